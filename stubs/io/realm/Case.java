// Stand-in for Realm Java's io.realm.Case: case sensitivity of the in-memory RealmQuery string conditions.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
