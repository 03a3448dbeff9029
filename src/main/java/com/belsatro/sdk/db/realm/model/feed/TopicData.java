/*
 * Stores which topics the user follows as Realm rows keyed by topic id, and keeps
 * BelsatroSettings.user() in step whenever follow or unFollow changes a row. Lookups return live
 * query results or a single row, and a topic with no row counts as not followed. follow and
 * unFollow write through copyToRealmOrUpdate, so they must run inside a Realm write transaction.
 */
package com.belsatro.sdk.db.realm.model.feed;

import com.belsatro.sdk.service.settings.BelsatroSettings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class TopicData extends RealmObject {

    @PrimaryKey
    private String topicId;
    private boolean following;

    /**
     * Returns the live RealmResults typed as a List, so it reflects later writes and is bound to
     * the realm's thread.
     */
    public static List<TopicData> getAllTopics(Realm realm) {
        return realm.where(TopicData.class).findAll();
    }

    public static RealmResults<TopicData> getFollowedTopics(Realm realm) {
        return realm.where(TopicData.class).equalTo("following", true).findAll();
    }

    /**
     * A topic with no stored row reads as not followed instead of raising an error.
     */
    public static boolean isFollowingTopic(Realm realm, String topicId) {
        TopicData topic = realm.where(TopicData.class).equalTo("topicId", topicId).findFirst();
        if (topic == null) return false;
        return topic.isFollowing();
    }

    public static TopicData getTopic(Realm realm, String topicId) {
        return realm.where(TopicData.class).equalTo("topicId",topicId).findFirst();
    }

    /**
     * Reads only the "topic" key and returns the stored row, or a new unmanaged TopicData with
     * following false that is not saved here.
     */
    public static TopicData readTopicData(Realm realm, JsonObject jsonObject) {
        if (jsonObject == null) return null;
        JsonElement topicElement = jsonObject.get("topic");
        if (topicElement == null) return null;
        String topic = topicElement.getAsString();
        TopicData data = getTopic(realm, topic);
        if (data == null) {
            data = new TopicData();
            data.setTopicId(topic);
        }
        return data;
    }

    /**
     * Creates the row when it is missing, so following an unknown topic works. The Realm write
     * comes before the settings update, so if the write throws, the settings are left unchanged.
     */
    public static void follow(Realm realm,String topicId){
        TopicData data = getTopic(realm,topicId);
        if (data == null){
            data = new TopicData();
            data.setTopicId(topicId);
        }
        data.setFollowing(true);
        realm.copyToRealmOrUpdate(data);
        BelsatroSettings.user().addTopicFollow(topicId);
    }

    /**
     * Keeps the row with following false instead of deleting it, so the topic still appears in
     * getAllTopics.
     */
    public static void unFollow(Realm realm,String topicId){
        TopicData data = getTopic(realm,topicId);
        if (data == null){
            data = new TopicData();
            data.setTopicId(topicId);
        }
        data.setFollowing(false);
        realm.copyToRealmOrUpdate(data);
        BelsatroSettings.user().removeTopicFollow(topicId);
    }

    public TopicData() {
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }
}
