package com.belsatro.sdk.db.realm.model.location;

import io.realm.RealmObject;

/**
 * A state, by its location code. A city read under a state takes that code.
 */
public class BelsatroStateData extends RealmObject {
    private String code;

    public String getCode() {
        return code;
    }
}
