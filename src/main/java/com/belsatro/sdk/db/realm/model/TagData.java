/*
 * Realm-stored tags keyed by tag_id, each with a recommended flag. Static helpers query stored
 * tags or turn one streamed JSON object into a TagData, reusing the stored row for the same id
 * when there is one.
 */
package com.belsatro.sdk.db.realm.model;

import android.text.TextUtils;

import com.belsatro.sdk.service.log.QLog;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.io.IOException;

public class TagData extends RealmObject {
    private static final String TAG = "TagData";

    @PrimaryKey
    private String tag_id;
    private boolean isRecommended;

    /**
     * Substring match, not equality: "art" also returns "party" and "cart", ordered by tag_id.
     */
    public static RealmResults<TagData> findTags(Realm realm, String tag) {
        RealmResults<TagData> tags = realm.where(TagData.class)
                                          .contains("tag_id", tag)
                                          .sort("tag_id")
                                          .findAll();
        return tags;
    }

    public static TagData getSingleTag(Realm realm, String tagId) {
        return realm.where(TagData.class).equalTo("tag_id", tagId).findFirst();
    }

    public static TagData readSingleTag(Realm realm, com.google.gson.stream.JsonReader reader) {
        return readSingleTag(realm, reader, null);
    }

    /**
     * Only "tag_id" is kept and every other key is skipped. A null isRecommended leaves the flag
     * as stored, or false for a new tag; a non-null value overwrites it.
     */
    public static TagData readSingleTag(Realm realm, com.google.gson.stream.JsonReader reader, Boolean isRecommended) {
        String tagId = null;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "tag_id":
                        tagId = reader.nextString();
                        break;

                    default:
                        reader.skipValue();
                        QLog.d(TAG, "Skipping: %s", name);
                        break;
                }
            }

            reader.endObject();

        } catch (IOException e) {
            QLog.w(TAG, "Error reading JSON");
        }

        // A missing or empty tag_id yields null, so callers must check the result.
        if(TextUtils.isEmpty(tagId))
            return null;

        // A found row is managed, so setting its flag needs an open write transaction; a new
        // TagData stays unmanaged until copied into Realm.
        TagData tag = getSingleTag(realm, tagId);
        if(tag == null) {
            tag = new TagData();
            tag.setTag_id(tagId);
        }

        if(isRecommended != null)
            tag.setRecommended(isRecommended);

        return tag;
    }

    public static RealmResults<TagData> getRecommendedTags(Realm realm) {
        RealmResults<TagData> tags = realm.where(TagData.class)
                                          .equalTo("isRecommended", Boolean.TRUE)
                                          .findAll();
        return tags;
    }

    public String getTag_id() {
        return tag_id;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean b) {
        isRecommended = b;
    }

    public void setTag_id(String tagId) {
        tag_id = tagId;
    }
}
