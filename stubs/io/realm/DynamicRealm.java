// Stand-in for Realm Java's io.realm.DynamicRealm: gives a migration the in-memory store's recorded schema.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
