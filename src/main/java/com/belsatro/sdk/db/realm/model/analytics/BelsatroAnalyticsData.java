package com.belsatro.sdk.db.realm.model.analytics;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One analytics event stored until it is uploaded, keyed by a random id.
 */
public class BelsatroAnalyticsData extends RealmObject {
    @PrimaryKey
    private String key;
    private String jsonString;
    private boolean sentToServer;

    public void setKey(String key) {
        this.key = key;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setSentToServer(boolean sentToServer) {
        this.sentToServer = sentToServer;
    }
}
