// Stand-in for Realm Java's io.realm.ImportFlag: accepted by the in-memory copyToRealm* methods, which ignore it.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
