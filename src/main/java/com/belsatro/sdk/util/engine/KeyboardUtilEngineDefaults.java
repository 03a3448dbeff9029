/*
 * Static helpers that show or hide the soft keyboard through the system InputMethodManager. Hiding
 * and toggling use the given view's context and window token, and opening uses an activity. Each
 * method skips the keyboard call when the manager lookup returns null.
 */
package com.belsatro.sdk.util.engine;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtilEngineDefaults {

    public static void hideKeyboard(KeyboardUtilEngine engine, View view) {
        InputMethodManager inputMethodManager =(InputMethodManager)view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void openKeyboard(KeyboardUtilEngine engine, Activity activity) {
        // A null activity returns at once, with no keyboard change.
        if (activity == null) {
            return;
        }

        // Show the keyboard
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // toggleSoftInput flips the current state, so if the keyboard is already shown this
            // call hides it rather than keeping it open.
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void toggleKeyboard(KeyboardUtilEngine engine, View view, boolean isVisible) {
        // Show or hide the keyboard
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if(isVisible) {
            // Focus is requested first because showSoftInput works for the view that holds input
            // focus, and without it the show request may have no effect.
            view.requestFocus();

            if (manager != null) {
                manager.showSoftInput(view, 0);
            }
        } else {
            if (manager != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

}
