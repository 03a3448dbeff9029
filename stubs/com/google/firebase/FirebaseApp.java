/*
 * Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common needs a project's
 * configuration and Google's services): the one default app of this process, by its name.
 */
package com.google.firebase;

public class FirebaseApp {

    private static final FirebaseApp DEFAULT = new FirebaseApp("[DEFAULT]");

    private final String name;

    private FirebaseApp(String name) {
        this.name = name;
    }

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    public String getName() {
        return name;
    }
}
