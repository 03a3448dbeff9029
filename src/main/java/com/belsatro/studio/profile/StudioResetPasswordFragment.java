/*
 * Reuses the sign-up screen as a forgot-password form. It hides the password, provider and
 * secondary controls, validates only the email, and performEmailAuth sends a reset mail instead of
 * signing in. Success shows a toast and closes the screen. An error only clears the loading state.
 */
package com.belsatro.studio.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.db.realm.model.app.StudioAppProfile;
import com.belsatro.sdk.db.realm.model.app.StudioProfilePhase;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.request.ErrorData;
import com.belsatro.studio.android.R;

import java.util.List;

public class StudioResetPasswordFragment extends StudioSignUpFragment {

    private void onPasswordResetError(int code, List<ErrorData> error_list) {
        setIsLoadingRequest(false);
    }

    private void onPasswordResetSuccess() {
        Toast.makeText(getContext(), BelsatroSettings.getString(R.string.belsatro_profile_password_reset_success), Toast.LENGTH_SHORT).show();
        setIsLoadingRequest(false);
        finish();
    }

    @Override
    protected boolean isAllInputsValid() {
        // Without an email provider the form never counts as valid, so no request is sent.
        if (emailAuth == null) {
            return false;
        }
        String error = emailAuth.checkForErrorEmail(emailEditText.getText().toString());
        // A true result from setError marks the input invalid. A null message from
        // checkForErrorEmail therefore makes the form valid.
        return !setError(emailEditText, error);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = super.onCreateView(inflater, container, savedInstanceState);
        providersLayout.setVisibility(View.GONE);
        passwordInputLayout.setVisibility(View.GONE);
        providersDivider.setVisibility(View.GONE);
        secondaryButtonDivider.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        okText.setText(R.string.belsatro_forgot_password_question);
        return layout;
    }

    @Override
    protected void onSecondaryButtonClick(View v) {
        // The secondary button is hidden in onCreateView; if it is triggered anyway, it just goes
        // back.
        pressBack();
    }

    @Override
    protected void performEmailAuth(String email, String password) {
        // The password argument is ignored. The error callback shows no message and only stops the
        // loading state.
        emailAuth.resetPassword(email).onSuccess((isNewUser) -> onPasswordResetSuccess()).onError(this::onPasswordResetError);
    }

    @Override
    protected void updateContent(BelsatroScreenActivity screenActivity, Bundle extras) {
        super.updateContent(screenActivity, extras);
        setTitle(screenActivity.getString(R.string.belsatro_forgot_password_question));
    }

    @Nullable
    @Override
    protected StudioProfilePhase getAppProfilePhase(@Nullable StudioAppProfile profile) {
        return null;
    }

    /**
     * Intentionally empty, because the providers layout is hidden in onCreateView.
     */
    @Override
    protected void updateAuthProviders() {

    }
}
