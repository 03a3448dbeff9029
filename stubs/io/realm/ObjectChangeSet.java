// Stand-in for Realm Java's io.realm.ObjectChangeSet: what a commit changed in one object of the in-memory store.
package io.realm;

public interface ObjectChangeSet {
    boolean isDeleted();

    String[] getChangedFields();

    boolean isFieldChanged(String fieldName);
}
