/*
 * Stand-in for Firebase Authentication's EmailAuthProvider: the provider id of email and password sign-in.
 */
package com.google.firebase.auth;

public class EmailAuthProvider {

    public static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {
    }
}
