// Stand-in for Realm Java's io.realm.OrderedCollectionChangeSet: handed to collection listeners of the in-memory store
// (no caller reads it, so it has no members).
package io.realm;

public interface OrderedCollectionChangeSet {
}
