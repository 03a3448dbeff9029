/*
 * Adapts the sign-up screen for signing in. It relabels the buttons, shows the forgot-password
 * link, takes its phase from the profile's login entry, and logs in through emailAuth.login. The
 * secondary button switches to sign-up and carries the typed email and password.
 */
package com.belsatro.studio.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belsatro.sdk.db.realm.model.app.StudioAppProfile;
import com.belsatro.sdk.db.realm.model.app.StudioProfilePhase;
import com.belsatro.studio.android.R;

public class StudioSignInFragment extends StudioSignUpFragment {

    @Nullable
    @Override
    protected StudioProfilePhase getAppProfilePhase(@Nullable StudioAppProfile profile) {
        return profile.getLogin();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = super.onCreateView(inflater, container, savedInstanceState);
        okText.setText(R.string.studio_profile_ok_button_sign_in_placeholder);
        secondaryButton.setText(R.string.studio_profile_title_sign_up_placeholder);
        forgotPassordText.setVisibility(View.VISIBLE);
        return layout;
    }

    @Override
    protected void onSecondaryButtonClick(View v) {
        Fragment fragment = new StudioSignUpFragment();
        Bundle args = new Bundle(getArguments());
        // If this screen was itself opened with the flag set, it goes back to the screen below
        // instead of stacking another sign-up screen. Otherwise the flag is set on the copied
        // arguments handed to sign-up.
        if(args.getBoolean("intent_is_from_back_stack")) {
            pressBack();
            return;
        } else {
            args.putBoolean("intent_is_from_back_stack", true);
        }
        // The typed values are passed on so the sign-up form starts prefilled.
        args.putString("intent_filled_email", emailEditText.getText().toString());
        args.putString("intent_filled_password", passwordEditText.getText().toString());
        fragment.setArguments(args);
        addOnTop(fragment, true);
    }

    @Override
    protected void performEmailAuth(String email, String password) {
        // The result callbacks are handled by the shared login handlers in StudioSignUpFragment.
        emailAuth.login(email, password).onSuccess(this::onLoginSuccess).onError(this::onLoginError);
    }
}
