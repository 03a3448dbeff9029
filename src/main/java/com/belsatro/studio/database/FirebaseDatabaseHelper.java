/*
 * Connects SDK data connections to the Firebase Realtime Database. Each connection gets one cached
 * value listener that forwards map snapshots to it. Each path gets one shared database reference
 * plus a list of the listeners on it, and the reference is dropped when its last listener is
 * removed. init must run before getInstance returns anything; it also registers the helper with
 * the SDK config and starts app-lifecycle tracking.
 */
package com.belsatro.studio.database;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.belsatro.sdk.service.firebase.AppFirebaseConnection;
import com.belsatro.sdk.service.firebase.FirebaseConnection;
import com.belsatro.sdk.service.firebase.FirebaseConnectionInterface;
import com.belsatro.sdk.service.firebase.FirebaseConnectionAccess;
import com.belsatro.sdk.service.log.BelsatroLogService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.studio.android.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabaseHelper extends BelsatroLogService implements FirebaseConnectionInterface {

    private static FirebaseDatabaseHelper instance;

    private final Map<String, DatabaseReference> referenceMap = new HashMap<>();
    /**
     * One listener per connection, looked up with the connection as the map key, so starting the
     * same connection again reuses its listener.
     */
    private final Map<FirebaseConnection, ValueEventListener> connectionValueEventListenerMap = new HashMap<>();
    /**
     * Maps each path to the listeners attached to that path's reference; removeListening deletes
     * the entry together with the reference once the list is empty.
     */
    private final Map<String, List<ValueEventListener>> valueListenerMap = new HashMap<>();
    private final String baseUrl;
    private FirebaseDatabase database;

    private FirebaseDatabaseHelper(@NonNull String firebaseUrl) {
        super("FirebaseHelper");
        this.baseUrl = firebaseUrl;
        this.database = FirebaseDatabase.getInstance();
    }

    public static FirebaseDatabaseHelper getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the helper, so later calls keep the first URL; every call still
     * re-registers the helper with the SDK config and starts lifecycle listening again.
     */
    public static void init(String firebaseUrl) {
        if (FirebaseDatabaseHelper.instance == null) {
            FirebaseDatabaseHelper.instance = new FirebaseDatabaseHelper(firebaseUrl);
        }

        BelsatroSettings.config().setFirebaseConnectionInterface(FirebaseDatabaseHelper.instance);

        FirebaseDatabaseHelper.instance.startApplicationLifecycleListening();
    }

    /**
     * Detaches the listener from the path's reference. Example: with two connections on path p,
     * stopping the first leaves one listener and keeps the reference. Stopping the second empties
     * the list, so both map entries for p are removed and the next start resolves the reference
     * again.
     */
    private void removeListening(String path, ValueEventListener listener) {
        // The locks are taken in startListening's order, referenceMap first.
        synchronized (referenceMap) {
            List<ValueEventListener> listeners = valueListenerMap.get(path);
            if (listeners != null) {
                listeners.remove(listener);
            }

            synchronized (valueListenerMap) {
                DatabaseReference reference = referenceMap.get(path);
                if (reference != null && listener != null) {
                    reference.removeEventListener(listener);
                }
                if (listeners == null || listeners.isEmpty()) {
                    valueListenerMap.remove(path);
                    referenceMap.remove(path);
                    d("Reference [%s] closed", path);
                }
            }
        }

    }

    private void startApplicationLifecycleListening() {
        AppFirebaseConnection.init(BelsatroSettings.getString(R.string.belsatro_app_key))
                .startConnection(ProcessLifecycleOwner.get());
    }

    @Override
    public void startListening(@NonNull FirebaseConnection connection) {
        ValueEventListener listener;
        synchronized (connectionValueEventListenerMap) {
            listener = connectionValueEventListenerMap.get(connection);
        }

        // A new listener is made only when the connection has none cached.
        if (listener == null) {
            listener = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    Object data = dataSnapshot.getValue();
                    // Only map-valued snapshots are forwarded; null, scalar or list values are
                    // dropped without notice.
                    if (!(data instanceof Map)) {
                        return;
                    }
                    Map<String, Object> map = (Map<String, Object>) data;
                    FirebaseConnectionAccess.dispatchDataChange(connection, map);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                }
            };
            synchronized (connectionValueEventListenerMap) {
                connectionValueEventListenerMap.put(connection, listener);
            }
        }

        startListening(FirebaseConnectionAccess.path(connection), listener);
    }

    @Override
    public void stopListening(@NonNull FirebaseConnection connection) {
        ValueEventListener listener;
        synchronized (connectionValueEventListenerMap) {
            // Removing the cache entry first means a later startListening for this connection
            // builds a fresh listener; stopping a connection that was never started does nothing.
            listener = connectionValueEventListenerMap.remove(connection);
        }
        if (listener != null) {
            removeListening(FirebaseConnectionAccess.path(connection), listener);
        }
    }

    /**
     * The database URL is baseUrl and postFix joined as plain strings, so one of them must carry
     * the slash between them.
     */
    private void startListening(String postFix, ValueEventListener listener) {
        synchronized (referenceMap) {
            DatabaseReference reference = referenceMap.get(postFix);

            if (reference == null) {
                try {
                    reference = database.getReferenceFromUrl(baseUrl + postFix);
                    QLog.d(TAG, baseUrl + postFix);
                } catch (DatabaseException exception) {
                    // On a bad URL nothing is registered, but the connection's listener stays
                    // cached, so a later start retries with the same listener.
                    QLog.w(TAG, "Database does not contain path %s", baseUrl + postFix);
                    return;
                }
                d("DB[" + database.getApp().getName() + "] open: " + reference.toString());

                referenceMap.put(postFix, reference);
            } else {
                d("Reference[%s] already open", postFix);
            }

            synchronized (valueListenerMap) {
                List<ValueEventListener> listeners = valueListenerMap.get(postFix);
                if (listeners == null) {
                    listeners = new ArrayList<>();
                    valueListenerMap.put(postFix, listeners);
                }

                // Removing before adding keeps each listener in the list once. The reference
                // mirrors this by getting removeEventListener before addValueEventListener with the same listener.
                listeners.remove(listener);
                reference.removeEventListener(listener);

                listeners.add(listener);
                reference.addValueEventListener(listener);
            }
        }

        d("startListening: %s", postFix);
    }
}
