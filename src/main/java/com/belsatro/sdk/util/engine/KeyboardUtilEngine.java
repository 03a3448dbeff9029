package com.belsatro.sdk.util.engine;

import android.app.Activity;
import android.view.View;

/**
 * Keyboard helpers shared by the text engines; the bodies are in KeyboardUtilEngineDefaults.
 */
public interface KeyboardUtilEngine {

    default void hideKeyboard(View view) {
        KeyboardUtilEngineDefaults.hideKeyboard(this, view);
    }

    default void openKeyboard(Activity activity) {
        KeyboardUtilEngineDefaults.openKeyboard(this, activity);
    }

    default void toggleKeyboard(View view, boolean isVisible) {
        KeyboardUtilEngineDefaults.toggleKeyboard(this, view, isVisible);
    }
}
