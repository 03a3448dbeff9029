/*
 * Stand-in for FirebaseUI Auth's IdpResponse: what a sign-in Intent came back with; when sign-in
 * did not happen, the error.
 */
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {

    private static final String EXTRA_ERROR = "com.firebase.ui.auth.response.error";

    private final FirebaseUiException error;

    private IdpResponse(FirebaseUiException error) {
        this.error = error;
    }

    static Intent toIntent(String errorMessage) {
        return new Intent().putExtra(EXTRA_ERROR, errorMessage);
    }

    /**
     * Null when the Intent holds no response (such as a sign-in left with the back key).
     */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null || !resultIntent.hasExtra(EXTRA_ERROR)) {
            return null;
        }
        return new IdpResponse(new FirebaseUiException(resultIntent.getStringExtra(EXTRA_ERROR)));
    }

    public FirebaseUiException getError() {
        return error;
    }
}
