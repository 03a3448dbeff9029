// Stand-in for Realm Java's io.realm.RealmObject, the base of every model. Realm's native engine cannot load on a JVM;
// here a managed object is the one instance the in-memory store (RealmStore) keeps for its row, so setters called on
// it inside a transaction are the writes.
package io.realm;

import io.realm.internal.ManageableObject;

public abstract class RealmObject implements RealmModel, ManageableObject {
    // transient and named with '$': Gson and the JSON key lookups of BelsatroRealmHelper never see them.
    transient RealmStore realm$store;
    transient boolean realm$deleted;

    @Override
    public boolean isManaged() {
        return realm$store != null;
    }

    @Override
    public boolean isValid() {
        return !realm$deleted;
    }

    @Override
    public boolean isFrozen() {
        return false;
    }

    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm$store.checkInTransaction();
        if (realm$deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        realm$store.delete(this);
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        addListener(listener);
    }

    public final <E extends RealmModel> void addChangeListener(RealmObjectChangeListener<E> listener) {
        addListener(listener);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        if (realm$store != null) {
            realm$store.removeListener(this, listener);
        }
    }

    private void addListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (realm$store == null) {
            throw new IllegalArgumentException("Cannot add listener to an unmanaged RealmObject");
        }
        realm$store.addListener(this, listener);
    }
}
