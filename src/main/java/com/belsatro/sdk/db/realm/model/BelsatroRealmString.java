package com.belsatro.sdk.db.realm.model;

import io.realm.RealmObject;

/**
 * One String as a Realm object, so that it can be an item of a RealmList.
 */
public class BelsatroRealmString extends RealmObject {
    private String value;

    public static BelsatroRealmString of(String value) {
        BelsatroRealmString realmString = new BelsatroRealmString();
        realmString.setValue(value);
        return realmString;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
