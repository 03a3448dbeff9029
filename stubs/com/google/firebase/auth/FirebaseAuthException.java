/*
 * Stand-in for Firebase Authentication's FirebaseAuthException: a failed auth call and its error
 * code (such as ERROR_EMAIL_ALREADY_IN_USE).
 */
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {

    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
