/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database is not
 * served, and its server cannot be reached). The database is an in-memory tree in this process.
 * A value listener gets a DataSnapshot of what is stored at its path when it is added and each time
 * that changes, on the main thread, as the real client calls back.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public FirebaseApp getApp() {
        return FirebaseApp.getInstance();
    }

    /**
     * The URL is the database's address with the path of a location in it.
     */
    public DatabaseReference getReferenceFromUrl(String url) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            throw new DatabaseException("Invalid Firebase Database url: " + url);
        }
        if (uri.getHost() == null || !("https".equals(uri.getScheme()) || "http".equals(uri.getScheme()))) {
            throw new DatabaseException("Invalid Firebase Database url: " + url);
        }
        return new DatabaseReference(this, uri.getScheme() + "://" + uri.getRawAuthority(), normalize(uri.getPath()));
    }

    static String normalize(String path) {
        StringBuilder builder = new StringBuilder();
        for (String segment : path == null ? new String[0] : path.split("/")) {
            if (!segment.isEmpty()) {
                builder.append(builder.length() == 0 ? "" : "/").append(segment);
            }
        }
        return builder.toString();
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        list.add(listener);
        deliver(path, listener, copy(get(path)));
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                listeners.remove(path);
            }
        }
    }

    synchronized void set(String path, Object value) {
        // What every listener at, above or below the path sees before the change.
        Map<String, Object> before = new HashMap<>();
        for (String listened : listeners.keySet()) {
            if (related(listened, path)) {
                before.put(listened, copy(get(listened)));
            }
        }

        Object stored = store(value);
        if (path.isEmpty()) {
            root.clear();
            if (stored instanceof Map) {
                root.putAll((Map<String, Object>) stored);
            }
        } else {
            put(root, path.split("/"), 0, stored);
        }

        for (Map.Entry<String, Object> entry : before.entrySet()) {
            Object after = copy(get(entry.getKey()));
            if (after == null ? entry.getValue() != null : !after.equals(entry.getValue())) {
                for (ValueEventListener listener : new ArrayList<>(listeners.get(entry.getKey()))) {
                    deliver(entry.getKey(), listener, after);
                }
            }
        }
    }

    private void deliver(String path, ValueEventListener listener, Object value) {
        mainHandler.post(() -> {
            synchronized (this) {
                List<ValueEventListener> list = listeners.get(path);
                // A listener removed before the call is due hears nothing more.
                if (list == null || !list.contains(listener)) {
                    return;
                }
            }
            listener.onDataChange(new DataSnapshot(value));
        });
    }

    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    private Object get(String path) {
        Object node = root.isEmpty() ? null : root;
        if (path.isEmpty()) {
            return node;
        }
        for (String segment : path.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(segment);
        }
        return node;
    }

    /**
     * Sets the child at segments[index..] of the node; a null value removes it, and a node left
     * without children goes too (the tree holds no empty nodes).
     */
    private static void put(Map<String, Object> node, String[] segments, int index, Object value) {
        String key = segments[index];
        if (index == segments.length - 1) {
            if (value == null) {
                node.remove(key);
            } else {
                node.put(key, value);
            }
            return;
        }
        Object child = node.get(key);
        if (!(child instanceof Map)) {
            if (value == null) {
                return;
            }
            child = new LinkedHashMap<String, Object>();
            node.put(key, child);
        }
        put((Map<String, Object>) child, segments, index + 1, value);
        if (((Map<String, Object>) child).isEmpty()) {
            node.remove(key);
        }
    }

    /**
     * The stored form of a value: maps keep their non-null entries (an empty map is no value),
     * whole numbers become Long and other numbers Double.
     */
    private static Object store(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = store(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(store(item));
            }
            return list.isEmpty() ? null : list;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    /**
     * A deep copy, so that what a listener gets is its own.
     */
    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                map.put(entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        return value;
    }
}
