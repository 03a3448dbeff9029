/*
 * Implements the email and password provider. It is enabled only when the app's studio profile
 * lists "email" among its auth methods. It validates input locally with messages from settings
 * strings, and its login, register and resetPassword methods call Firebase Auth and route the
 * results into the base class. Login and register continue through internalOnSuccess to the
 * Belsatro registration. A reset reports success directly without registering. It has no view and
 * no activity-result handling.
 */
package com.belsatro.studio.profile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.db.realm.model.BelsatroRealmString;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppData;
import com.belsatro.sdk.db.realm.model.app.StudioAppProfile;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.studio.android.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public class StudioEmailAuth extends BelsatroStudioAuth {

    private static final String EMAIL_AUTH_ID = "email";

    private static final String TAG = "StudioEmailAuth";

    static final int ERROR_CODE_INVALID_EMAIL = 1301;
    static final int ERROR_CODE_EMAIL_ALREADY_IN_USE = 1302;

    static final int ERROR_CODE_INVALID_PASSWORD = 1103;

    public StudioEmailAuth() {
        super();
    }

    @Override
    public String getId() {
        return EMAIL_AUTH_ID;
    }

    @Override
    public boolean isEnabled() {
        BelsatroAppData belsatroAppData = BelsatroSDK.getBelsatroAppData();
        // Missing app data or a missing studio profile both mean the provider is disabled.
        if(belsatroAppData == null) {
            return false;
        }
        StudioAppProfile studioAppProfile = belsatroAppData.getStudio_app_profile();
        if(studioAppProfile == null) {
            return false;
        }
        for (BelsatroRealmString id : studioAppProfile.getAuth_methods()) {
            String value = id.getValue();
            QLog.d(TAG, "%s / %s", EMAIL_AUTH_ID, value);
            if(EMAIL_AUTH_ID.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a user-facing message, or null when the email is acceptable. The empty check runs
     * first, so a null email gets the "empty" message.
     */
    String checkForErrorEmail(String email) {
        if(TextUtils.isEmpty(email)) {
            return BelsatroSettings.getString(R.string.studio_profile_error_email_is_empty);
        }
        if(!BelsatroUtil.api().isValidServerEmail(email)) {
            return BelsatroSettings.getString(R.string.studio_profile_error_not_valid_email_address);
        }
        return null;
    }

    String checkForErrorPassword(String password) {
        if(TextUtils.isEmpty(password)) {
            return BelsatroSettings.getString(R.string.studio_profile_error_password_is_empty);
        }
        // Valid lengths are 6 to 100 inclusive: 5 characters is too short, 6 and 100 pass, and 101
        // is too long.
        if(password.length() < 6) {
            return BelsatroSettings.getString(R.string.studio_profile_error_password_is_too_short);
        }
        if(password.length() > 100) {
            return BelsatroSettings.getString(R.string.studio_profile_error_password_is_too_long);
        }
        return null;
    }

    @Override
    public void attachActivity(BelsatroBaseActivity activity) {

    }

    @Override
    public View getView(ViewGroup parent) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Returns this so the caller can chain onSuccess and onError immediately, before the Firebase
     * task reports back.
     */
    public StudioEmailAuth login(String mail, String password) {
        Task<AuthResult> task = FirebaseAuth.getInstance().signInWithEmailAndPassword(mail, password);
        task.addOnSuccessListener(this::internalOnSuccess);
        task.addOnFailureListener(this::internalOnError);
        task.addOnCanceledListener(() -> internalOnError(null));
        return this;
    }

    BelsatroStudioAuth resetPassword(String mail) {
        Task<Void> task = FirebaseAuth.getInstance().sendPasswordResetEmail(mail);
        // A successful reset sends false as isNewUser and skips the Belsatro registration
        // entirely.
        task.addOnSuccessListener(aVoid -> onSuccess(false));
        task.addOnFailureListener(this::internalOnError);
        task.addOnCanceledListener(() -> internalOnError(null));
        return this;
    }

    /**
     * The parameters are in the reverse order from login: password first, then mail.
     */
    public StudioEmailAuth register(String password, String mail) {
        Task<AuthResult> task = FirebaseAuth.getInstance().createUserWithEmailAndPassword(mail, password);
        task.addOnSuccessListener(this::internalOnSuccess);
        task.addOnFailureListener(this::internalOnError);
        task.addOnCanceledListener(() -> internalOnError(null));
        return this;
    }

}
