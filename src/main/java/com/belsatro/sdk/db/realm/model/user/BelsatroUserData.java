/*
 * Maps a user record from JSON onto a Realm-stored object and looks users up by id, name or
 * recommendation flag. readSingleUser finds the stored row by user_id or makes a new unmanaged
 * one, stamps the update time, then copies over only the keys that are present in the JSON. Linked
 * profile and cover images go through BelsatroImageData.readSingleImage and copyToRealmOrUpdate,
 * so the caller must already hold a Realm write transaction. getImage_id and setImage keep the
 * image id in step with the linked image.
 */
package com.belsatro.sdk.db.realm.model.user;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.DataUpdateInterface;
import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Map;

public class BelsatroUserData extends RealmObject implements ImageIdentifierInterface, DataUpdateInterface {
    /**
     * Log tag passed to every QLog call in readSingleUser.
     */
    private static final String TAG = "UserData";

    /**
     * Primary key, so at most one stored row exists per id, and copyToRealmOrUpdate matches on it.
     */
    @PrimaryKey
    private String user_id;
    private String image_id;
    private String user_name;
    private String profile_text;
    /**
     * readSingleUser never sets this from JSON, so it changes only through setRecommended; a user
     * that is already stored keeps its value, and a new one starts as false.
     */
    private boolean isRecommended;
    private int follower_count;
    private int following_count;
    private int contest_count;
    private int image_count;

    private BelsatroImageData cover;
    private BelsatroImageData image;

    /**
     * Set to the current time on every readSingleUser call, even when the JSON carries only
     * user_id.
     */
    private Date internalUpdateTime;

    /**
     * Substring match on user_name, which Realm treats as case-sensitive by default, sorted
     * ascending by name; when nothing matches the result is empty, not null.
     */
    public static RealmResults<BelsatroUserData> findUsers(Realm realm, String username) {
        return realm.where(BelsatroUserData.class)
                .contains("user_name", username).sort("user_name")
                .findAll();
    }

    /**
     * Returns null when no row has this id; readSingleUser uses that null to decide whether to
     * create a new object.
     */
    public static BelsatroUserData getSingleUser(Realm realm, String user_id) {
        return realm.where(BelsatroUserData.class).equalTo("user_id", user_id).findFirst();
    }

    /**
     * user_name is not a key, so when several rows share a name only the first match is returned.
     */
    public static BelsatroUserData getSingleUserWithName(Realm realm, String user_name) {
        return realm.where(BelsatroUserData.class).equalTo("user_name", user_name).findFirst();
    }

    public static RealmResults<BelsatroUserData> getRecommendedUsers(Realm realm) {
        return realm.where(BelsatroUserData.class)
                .equalTo("isRecommended", true)
                .findAll();
    }

    /**
     * Parses the reader into a JsonObject and hands it to the other overload, which logs and
     * returns null if no object comes back.
     */
    public static BelsatroUserData readSingleUser(Realm realm, JsonReader reader) {
        return readSingleUser(realm, BelsatroUtil.api().readJsonObject(reader));
    }

    @Override
    public String toString() {
        return user_name;
    }

    /**
     * Returns the stored object, changed in place, when the id exists; otherwise it returns a new
     * unmanaged object that the caller must still copy into the Realm.
     */
    public static BelsatroUserData readSingleUser(Realm realm, JsonObject jsonObject) {
        if (jsonObject == null) {
            QLog.w(TAG, "Error loading JSON");
            return null;
        }

        // The JSON must carry user_id as a string, because this value is read before any other
        // key.
        final String user_id = jsonObject.get("user_id").getAsString();

        BelsatroUserData userData = getSingleUser(realm, user_id);

        if (userData == null) {
            userData = new BelsatroUserData();
            userData.setUser_id(user_id);
        }

        userData.setInternalUpdateTime(new Date());

        // Only keys present in the JSON are written, so this acts as a partial update: a missing
        // key keeps the stored value.
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            switch (entry.getKey()) {
                case "user_id":
                    continue;
                case "profile_text":
                    // profile_text is the only field here that turns JSON null into Java null; for
                    // the other fields, getAsString or getAsInt on a JSON null throws in Gson.
                    userData.setProfile_text(entry.getValue().isJsonNull() ? null : entry.getValue().getAsString());
                    break;
                case "user_name":
                    userData.setUser_name(entry.getValue().getAsString());
                    break;
                case "image_id":
                    userData.setImage_id(entry.getValue().getAsString());
                    break;
                case "image": {
                    // copyToRealmOrUpdate stores the image and returns its managed copy, which
                    // needs an open write transaction; setImage then also replaces image_id with
                    // the id of the linked image.
                    userData.setImage(realm.copyToRealmOrUpdate(
                            BelsatroImageData.readSingleImage(realm, entry.getValue().getAsJsonObject())
                    ));
                    break;
                }
                case "cover": {
                    // Stored the same way as the profile image, but the cover does not change
                    // image_id.
                    userData.setCover(realm.copyToRealmOrUpdate(
                            BelsatroImageData.readSingleImage(realm, entry.getValue().getAsJsonObject())
                    ));
                    break;
                }
                case "follower_count":
                    userData.setFollower_count(entry.getValue().getAsInt());
                    break;
                case "following_count":
                    userData.setFollowing_count(entry.getValue().getAsInt());
                    break;
                case "contest_count":
                    userData.setContest_count(entry.getValue().getAsInt());
                    break;
                case "image_count":
                    userData.setImage_count(entry.getValue().getAsInt());
                    break;
                // Unknown keys are logged at debug level and ignored.
                default:
                    QLog.d(TAG, "Skipping: %s", entry.getKey());
            }
        }
        return userData;
    }

    @Override
    public void setInternalUpdateTime(Date internalUpdateTime) {
        this.internalUpdateTime = internalUpdateTime;
    }

    @Override
    public Date getInternalUpdateTime() {
        return this.internalUpdateTime;
    }

    public BelsatroUserData() {
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    /**
     * A linked image overrides the stored field; for example, if image_id is "a" and the linked
     * image has id "b", this returns "b" whatever order the JSON keys came in.
     */
    @Override
    public String getImage_id() {
        if (getImage() != null) {
            return getImage().getImage_id();
        }
        return image_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setProfile_text(String profile_text) {
        this.profile_text = profile_text;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public void setContest_count(int contest_count) {
        this.contest_count = contest_count;
    }

    public int getContest_count() {
        return contest_count;
    }

    public BelsatroImageData getCover() {
        return cover;
    }

    public void setCover(BelsatroImageData cover) {
        this.cover = cover;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getProfile_text() {
        return profile_text;
    }

    @Override
    public BelsatroImageData getImage() {
        return image;
    }

    /**
     * A null image clears the link but leaves image_id as it was, so getImage_id falls back to the
     * stored string.
     */
    public void setImage(BelsatroImageData image) {
        this.image = image;
        if (image != null) {
            setImage_id(image.getImage_id());
        }
    }

    public int getFollowing_count() {
        return following_count;
    }

    public void setFollowing_count(int following_count) {
        this.following_count = following_count;
    }

    public int getImage_count() {
        return image_count;
    }

    public void setImage_count(int image_count) {
        this.image_count = image_count;
    }
}
