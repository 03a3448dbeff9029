/*
 * Stand-in for the Firebase Realtime Database client's DataSnapshot: what was stored at a
 * location (a Map for a node with children, else the value; null for nothing).
 */
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
