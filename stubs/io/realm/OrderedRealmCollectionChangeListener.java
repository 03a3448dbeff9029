// Stand-in for Realm Java's io.realm.OrderedRealmCollectionChangeListener: called on the registering Looper after a commit changed the collection.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
