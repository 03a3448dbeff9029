/*
 * Stand-in for the Firebase Realtime Database client's DatabaseException (such as a URL that
 * names no database location).
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
