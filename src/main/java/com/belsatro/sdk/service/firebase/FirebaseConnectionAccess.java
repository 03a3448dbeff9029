/*
 * Lets SDK code in other packages deliver Firebase values to a connection and read its path,
 * reaching members that are package-private or protected.
 */
package com.belsatro.sdk.service.firebase;

import java.util.Map;

/**
 * An access class for internal sdk usage
 */
public final class FirebaseConnectionAccess {

    public static void dispatchDataChange(final FirebaseConnection firebaseConnection, final Map<String, Object> values) {
        firebaseConnection.internalFirebaseDataChange(values);
    }

    public static String path(final FirebaseConnection firebaseConnection) {
        return firebaseConnection.getPath();
    }
}
