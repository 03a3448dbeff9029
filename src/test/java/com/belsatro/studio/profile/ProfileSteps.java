package com.belsatro.studio.profile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belsatro.start.KetteraHost;
import com.belsatro.studio.android.R;

/**
 * Steps of the profile tests on top of the host (KetteraHost): tap what a screen shows, open the
 * activities the tap asks for, fill and send the sign-up form.
 */
public final class ProfileSteps {

    private ProfileSteps() {
    }

    /**
     * Taps the visible view that shows text (or its clickable parent) and opens what it asks for.
     */
    public static Activity tap(KetteraHost host, Activity activity, String text) throws ClassNotFoundException {
        click(activity, text);
        host.settle();
        return host.openStarted();
    }

    /**
     * Taps the visible view that shows text (or its clickable parent).
     */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("No \"" + text + "\" in\n" + KetteraHost.describe(activity));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (text.equals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        if (activity == null) return null;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed() && fragment.isVisible()) return type.cast(fragment);
        }
        return null;
    }

    /**
     * Opens the profile from the landing screen's Profile button.
     */
    public static Activity openProfile(KetteraHost host) throws ClassNotFoundException {
        return tap(host, host.start(null), "Profile");
    }

    /**
     * Signs up with a new email from the landing screen's Profile button; returns the top then.
     */
    public static Activity signUp(KetteraHost host, String email) throws ClassNotFoundException {
        Activity top = openProfile(host);
        Fragment form = shown(top, StudioSignUpFragment.class);
        if (form == null) throw new AssertionError(KetteraHost.describe(top));
        submit(host, form, email, "secret-password");
        return host.top();
    }

    public static void submit(KetteraHost host, Fragment form, String email, String password) {
        ((EditText) form.requireView().findViewById(R.id.studio_profile_input_email_edit_text)).setText(email);
        if (password != null) {
            ((EditText) form.requireView().findViewById(R.id.studio_profile_input_password_edit_text)).setText(password);
        }
        form.requireView().findViewById(R.id.studio_sign_up_ok_text).performClick();
        host.settle();
    }
}
