// Stand-in for Realm Java's io.realm.RealmList. Unmanaged, it is a plain list. Managed (a list field of an object in
// the in-memory store), edits need a write transaction, persist, and copy unmanaged items into the store.
package io.realm;

import io.realm.internal.ManageableObject;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends AbstractList<E> implements ManageableObject {
    final ArrayList<E> items = new ArrayList<>();
    transient RealmStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        items.addAll(Arrays.asList(objects));
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E element) {
        items.add(location, managed(element));
        modCount++;
    }

    @Override
    public E set(int location, E element) {
        return items.set(location, managed(element));
    }

    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkInTransaction();
        }
        modCount++;
        return items.remove(location);
    }

    private E managed(E element) {
        if (store == null) {
            return element;
        }
        store.checkInTransaction();
        return store.copyItem(element);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        if (store == null) {
            throw new IllegalStateException("Only managed lists can have listeners");
        }
        store.addListener(this, listener);
    }

    @Override
    public boolean isManaged() {
        return store != null;
    }

    @Override
    public boolean isValid() {
        // This is always true here; in Realm Java, a managed list becomes invalid once its Realm
        // is closed or its parent object is deleted.
        return true;
    }

    @Override
    public boolean isFrozen() {
        return false;
    }
}
