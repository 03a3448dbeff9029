// Stand-in for Realm Java's io.realm.RealmObjectChangeListener: called on the registering Looper after a commit changed the object.
package io.realm;

public interface RealmObjectChangeListener<T extends RealmModel> {
    void onChange(T t, ObjectChangeSet changeSet);
}
