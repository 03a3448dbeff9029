/*
 * Stand-in for FirebaseUI Auth's FirebaseUiException: why a sign-in did not happen.
 */
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {

    public FirebaseUiException(String message) {
        super(message);
    }
}
