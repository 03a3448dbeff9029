// Stand-in for Realm Java's io.realm.internal.ManageableObject: whether an object or collection lives in the in-memory store.
package io.realm.internal;

public interface ManageableObject {
    boolean isManaged();

    boolean isValid();

    boolean isFrozen();
}
