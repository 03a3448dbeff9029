/*
 * Stand-in for Firebase Authentication's FacebookAuthProvider: the provider id of Facebook sign-in.
 */
package com.google.firebase.auth;

public class FacebookAuthProvider {

    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }
}
