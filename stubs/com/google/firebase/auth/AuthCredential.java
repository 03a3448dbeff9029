/*
 * Stand-in for Firebase Authentication's AuthCredential: what a provider's sign-in gives to
 * FirebaseAuth.signInWithCredential. Here it is made by FirebaseUI's stand-in for a provider's local
 * account: the provider, and the account's email and photo, if any.
 */
package com.google.firebase.auth;

import android.net.Uri;

public class AuthCredential {

    private final String provider;
    final String email;
    final Uri photoUrl;

    public AuthCredential(String provider, String email, Uri photoUrl) {
        this.provider = provider;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getProvider() {
        return provider;
    }
}
