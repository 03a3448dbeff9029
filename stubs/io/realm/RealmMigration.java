// Stand-in for Realm Java's io.realm.RealmMigration: run by the in-memory Realm.getInstance when a store is opened
// with a higher schema version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
