/*
 * Stand-in for FirebaseUI Auth's sign-in screen, as a sign-in service with local accounts: the
 * provider asked for (phone, Google or Facebook) signs in its local account in FirebaseAuth, made at
 * its first sign-in. The Google and Facebook accounts have an email and a profile photo, a picture
 * drawn into the app's cache; the phone account has neither. It shows no screen and answers at once:
 * RESULT_OK when signed in, else RESULT_CANCELED with an IdpResponse that carries the reason.
 */
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class AuthUISignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> providers = getIntent().getStringArrayListExtra(AuthUI.EXTRA_PROVIDERS);
        String provider = providers == null || providers.isEmpty() ? null : providers.get(0);
        if (provider == null) {
            setResult(RESULT_CANCELED, IdpResponse.toIntent("No sign-in provider was given."));
            finish();
            return;
        }
        boolean hasProfile = !"phone".equals(provider);
        String email = hasProfile ? "local.user@" + provider : null;
        Uri photo = null;
        if (hasProfile) {
            try {
                photo = drawPhoto(provider);
            } catch (IOException e) {
                setResult(RESULT_CANCELED, IdpResponse.toIntent(e.getMessage()));
                finish();
                return;
            }
        }
        Task<AuthResult> task = FirebaseAuth.getInstance().signInWithCredential(new AuthCredential(provider, email, photo));
        if (task.isSuccessful()) {
            setResult(RESULT_OK, new Intent());
        } else {
            setResult(RESULT_CANCELED, IdpResponse.toIntent(String.valueOf(task.getException())));
        }
        finish();
    }

    private Uri drawPhoto(String provider) throws IOException {
        File file = new File(getCacheDir(), "authui_photo_" + provider.replace('.', '_') + ".png");
        if (!file.isFile()) {
            Bitmap bitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(66, 133, 244));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return Uri.fromFile(file);
    }
}
