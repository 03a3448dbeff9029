package com.belsatro.sdk.db.realm.model.location;

import io.realm.RealmObject;

/**
 * A country, by its location code. A city read under a country takes that code.
 */
public class BelsatroCountryData extends RealmObject {
    private String code;

    public String getCode() {
        return code;
    }
}
