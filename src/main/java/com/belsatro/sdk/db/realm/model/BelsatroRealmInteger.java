package com.belsatro.sdk.db.realm.model;

import io.realm.RealmObject;

/**
 * One int as a Realm object, so that it can be an item of a RealmList.
 */
public class BelsatroRealmInteger extends RealmObject {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
