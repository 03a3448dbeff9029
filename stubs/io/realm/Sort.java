// Stand-in for Realm Java's io.realm.Sort: sort order of the in-memory RealmQuery.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
