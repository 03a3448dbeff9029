// Stand-in for Realm Java's RealmMigrationNeededException: a store opened with a higher schema version and no migration.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String path, String message) {
        super(message + " (" + path + ")");
    }
}
