// Stand-in for Realm Java's io.realm.RealmChangeListener: called on the registering Looper after a commit changed the object.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
