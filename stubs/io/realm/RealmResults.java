// Stand-in for Realm Java's io.realm.RealmResults: the rows a RealmQuery of the in-memory store matches. It runs its
// query again once the store has changed, so it sees later commits; iteration runs over a snapshot.
package io.realm;

import io.realm.internal.ManageableObject;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> implements ManageableObject {
    private final RealmQuery<E> query;
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> rows() {
        long current = query.store.version;
        if (rows == null || version != current) {
            rows = query.evaluate();
            version = current;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public boolean deleteAllFromRealm() {
        query.store.checkInTransaction();
        List<E> snapshot = new ArrayList<>(rows());
        for (E row : snapshot) {
            query.store.delete((RealmObject) row);
        }
        return !snapshot.isEmpty();
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        query.store.addListener(this, listener);
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isFrozen() {
        return false;
    }
}
