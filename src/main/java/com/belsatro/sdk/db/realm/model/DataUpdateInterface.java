package com.belsatro.sdk.db.realm.model;

import java.util.Date;

/**
 * A model that records when it was last stored from the server. Models with data that changes
 * while shown (votes, counts) also report when that active data was last updated.
 */
public interface DataUpdateInterface {

    Date getInternalUpdateTime();

    void setInternalUpdateTime(Date internalUpdateTime);

    default Date getInternalActiveUpdateTime() {
        return DataUpdateInterfaceDefaults.getInternalActiveUpdateTime(this);
    }

    default boolean hasActiveData() {
        return DataUpdateInterfaceDefaults.hasActiveData(this);
    }
}
