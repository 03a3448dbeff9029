/*
 * Stand-in for Firebase Authentication's GoogleAuthProvider: the provider id of Google sign-in.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }
}
