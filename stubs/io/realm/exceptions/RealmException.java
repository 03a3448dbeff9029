// Stand-in for Realm Java's io.realm.exceptions.RealmException, thrown by the in-memory store.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String message) {
        super(message);
    }
}
