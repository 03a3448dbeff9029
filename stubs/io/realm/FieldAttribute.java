// Stand-in for Realm Java's io.realm.FieldAttribute: attributes of fields added through the in-memory migration schema.
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
