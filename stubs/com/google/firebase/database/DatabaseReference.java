/*
 * Stand-in for the Firebase Realtime Database client's DatabaseReference: a location in the
 * in-memory tree of FirebaseDatabase. setValue is how a value gets there (the app itself only
 * reads); its listeners hear of it.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String origin;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String origin, String path) {
        this.database = database;
        this.origin = origin;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    public Task<Void> setValue(Object value) {
        database.set(path, value);
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return origin + "/" + path;
    }
}
