/*
 * Holds a topic, the follow and unfollow labels and an optional style, built from JSON by
 * readFollow. readFollow copies each known string entry and puts a parsed style straight into the
 * realm.
 */
package com.belsatro.sdk.db.realm.model.app;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Map;
import java.util.Set;

public class BelsatroFollowData extends RealmObject {

    private String topic;
    private String follow_text;
    private String unfollow_text;
    private BelsatroStyle style;

    /**
     * Returns null for a null object, and otherwise a new unmanaged object. Its style, when
     * present, is already a managed copy, so the realm must be in a write transaction. Unknown
     * keys are skipped, and absent ones stay null.
     */
    public static BelsatroFollowData readFollow(Realm realm, JsonObject jObj) {
        if(jObj == null) {
            return null;
        }

        BelsatroFollowData cmd = new BelsatroFollowData();
        Set<Map.Entry<String, JsonElement>> entrySet = jObj.entrySet();
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            switch (entry.getKey()) {
                // The three text entries must be JSON primitives, since getAsString throws on an
                // object or array.
                case "topic": cmd.setTopic(entry.getValue().getAsString()); break;
                case "follow_text": cmd.setFollow_text(entry.getValue().getAsString()); break;
                case "unfollow_text": cmd.setUnfollow_text(entry.getValue().getAsString()); break;
                case "style": cmd.setStyle(realm.copyToRealm(BelsatroStyle.readStyle(realm, entry.getValue().getAsJsonObject()))); break;
            }
        }
        return cmd;
    }

    //region Realm model getters & setters
    public String getTopic() {
        return topic;
    }

    public String getFollow_text() {
        return follow_text;
    }

    public String getUnfollow_text() {
        return unfollow_text;
    }

    public BelsatroStyle getStyle() {
        return style;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setFollow_text(String follow_text) {
        this.follow_text = follow_text;
    }

    public void setUnfollow_text(String unfollow_text) {
        this.unfollow_text = unfollow_text;
    }

    public void setStyle(BelsatroStyle style) {
        this.style = style;
    }
    //endregion
}
