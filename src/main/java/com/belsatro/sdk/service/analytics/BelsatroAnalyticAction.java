/*
 * Holds one analytics event name and turns it into a JSON object with a single "event" key.
 */
package com.belsatro.sdk.service.analytics;

import com.belsatro.sdk.service.log.QLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One analytics event as stored for upload to Belsatro.
 */
public class BelsatroAnalyticAction {

    private static final String TAG = "BelsatroAnalyticAction";

    private String event;

    public void setEvent(String event) {
        this.event = event;
    }

    public JSONObject getJson() {
        JSONObject json = new JSONObject();
        try {
            // A null event removes the key rather than storing null, so the object returned is
            // then empty.
            json.put("event", event);
        } catch (JSONException e) {
            QLog.w(e, TAG, "Error writing analytic event");
        }
        return json;
    }
}
