// Stand-in for Realm Java's RealmPrimaryKeyConstraintException: the in-memory store already holds a row with that key.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
