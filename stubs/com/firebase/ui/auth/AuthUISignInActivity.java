/*
 * Stand-in for FirebaseUI Auth's sign-in screen. Phone, Google and Facebook sign-in need those
 * providers' services, which cannot be reached here: the activity answers at once that sign-in
 * did not happen, with an IdpResponse that carries the reason.
 */
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

public class AuthUISignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, IdpResponse.toIntent("Sign-in with "
                + getIntent().getStringArrayListExtra(AuthUI.EXTRA_PROVIDERS) + " is not available here."));
        finish();
    }
}
