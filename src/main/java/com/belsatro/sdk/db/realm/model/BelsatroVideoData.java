package com.belsatro.sdk.db.realm.model;

import android.text.TextUtils;

import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class containing all the data related to video assets.
 */
@SuppressWarnings("unused")
public class BelsatroVideoData extends RealmObject {
    private static final String TAG = "BelsatroVideoData";

    /**
     * Primary key; readSingleVideo looks up and reuses the stored record with this id instead of
     * creating a second one.
     */
    @PrimaryKey
    private String video_id;
    private Date created;

    private String title;
    private BelsatroImageData image;
    private String source;

    private int width;
    private int height;
    private long duration;
    private String file_extension;
    private String external_link;
    private String embedded;

    private BelsatroVideoStream small;
    private BelsatroVideoStream medium;
    private BelsatroVideoStream large;
    private BelsatroVideoStream hls;

    private BelsatroAdData ad_preroll;    // Ad videos that will interrupt the viewing at the start of the video
    private BelsatroAdData ad_midroll;    // Ad videos that will interrupt the viewing during the video
    private BelsatroAdData ad_postroll;    // Ad videos that will interrupt the viewing at the end of the video
    private BelsatroAdData ad_pause;      // Ad videos that will pop up when the video is paused

    private String custom_data;

    /**
     * Returns null when no stored video has this id.
     */
    public static BelsatroVideoData getSingleVideo(Realm realm, String id) {
        return realm.where(BelsatroVideoData.class).equalTo("video_id", id).findFirst();
    }

    /**
     * True when any playable source exists: the link of the first available stream, an external
     * link or an embedded link. A null video gives false. Only the highest-priority stream is
     * checked, so an hls stream with an empty link hides a large stream's link.
     */
    public static boolean hasVideo(BelsatroVideoData video) {
        return video != null && (!TextUtils.isEmpty(video.getVideoUrl()) ||
                !TextUtils.isEmpty(video.getExternal_link()) ||
                !TextUtils.isEmpty(video.getEmbedded()));
    }

    public static BelsatroVideoData readSingleVideo(Realm realm, com.google.gson.stream.JsonReader reader) {
        JsonObject json = BelsatroUtil.api().readJsonObject(reader);
        return readSingleVideo(realm, json);
    }

    /**
     * Returns null for null JSON or JSON without video_id. An existing record is updated in place;
     * otherwise a new object is returned that is not yet stored in the Realm. Keys missing from
     * the JSON keep their stored values, and unknown keys are ignored. Must run inside a Realm
     * write transaction because nested objects are copied into the Realm here.
     */
    public static BelsatroVideoData readSingleVideo(Realm realm, JsonObject json) {
        if(json == null)
            return null;

        JsonElement videoIdJson = json.get("video_id");
        if(videoIdJson == null) {
            return null;
        }
        String videoId = videoIdJson.getAsString();

        // May return a managed object, so the setters below write straight to the database.
        BelsatroVideoData video = getSingleVideo(realm, videoId);
        if(video == null) {
            video = new BelsatroVideoData();
            video.setVideo_id(videoId);
        }

        Gson gson = BelsatroRealm.getGsonParser();
        for(Map.Entry<String, JsonElement> entry : json.entrySet()) {

            switch (entry.getKey()) {
                // The id is already set above; Realm does not allow changing the primary key of a
                // managed object.
                case "video_id":
                    break;

                case "created":
                    video.setCreated(BelsatroUtil.time().parseServerTime(entry.getValue().getAsString()));
                    break;

                // Stored as a string and parsed again by getCustom_data on every call.
                case "custom_data":
                    video.setCustom_data(entry.getValue().getAsJsonObject().toString());
                    break;

                case "title":
                    video.setTitle(entry.getValue().getAsString());
                    break;

                case "source":
                    video.setSource(entry.getValue().getAsString());
                    break;

                case "width":
                    video.setWidth(entry.getValue().getAsInt());
                    break;

                case "height":
                    video.setHeight(entry.getValue().getAsInt());
                    break;

                case "duration":
                    video.setDuration(entry.getValue().getAsLong());
                    break;

                case "file_extension":
                    video.setFile_extension(entry.getValue().getAsString());
                    break;

                case "external_link":
                    video.setExternal_link(entry.getValue().getAsString());
                    break;

                case "embedded":
                    video.setEmbedded(entry.getValue().getAsString());
                    break;

                // Each read inserts new stream objects with copyToRealm, while image and ads below
                // go through copyToRealmOrUpdate.
                case "small":
                    video.setSmall(realm.copyToRealm(gson.fromJson(entry.getValue(), BelsatroVideoStream.class)));
                    break;

                case "medium":
                    video.setMedium(realm.copyToRealm(gson.fromJson(entry.getValue(), BelsatroVideoStream.class)));
                    break;

                case "large":
                    video.setLarge(realm.copyToRealm(gson.fromJson(entry.getValue(), BelsatroVideoStream.class)));
                    break;

                case "hls":
                    video.setHls(realm.copyToRealm(gson.fromJson(entry.getValue(), BelsatroVideoStream.class)));
                    break;

                case "image":
                    video.setImage(realm.copyToRealmOrUpdate(BelsatroImageData.readSingleImage(realm, entry.getValue().getAsJsonObject())));
                    break;

                case "ad_preroll":
                    video.setAd_preroll(realm.copyToRealmOrUpdate(BelsatroAdData.readAdData(realm, entry.getValue().getAsJsonObject())));
                    break;

                case "ad_midroll":
                    video.setAd_midroll(realm.copyToRealmOrUpdate(BelsatroAdData.readAdData(realm, entry.getValue().getAsJsonObject())));
                    break;

                case "ad_postroll":
                    video.setAd_postroll(realm.copyToRealmOrUpdate(BelsatroAdData.readAdData(realm, entry.getValue().getAsJsonObject())));
                    break;

                case "ad_pause":
                    video.setAd_pause(realm.copyToRealmOrUpdate(BelsatroAdData.readAdData(realm, entry.getValue().getAsJsonObject())));
                    break;
            }
        }

        return video;
    }

    /**
     * Get video's external link
     * @return Web address if video is linking directly to some external video source
     */
    public String getExternal_link() {
        return external_link;
    }

    /**
     * Get video's embedded link
     * @return Embedded link (like Youtube link) if this video is linking to something like Youtube
     */
    public String getEmbedded() {
        return embedded;
    }

    /**
     * Get video source.
     * @return Video source.
     */
    public String getSource() {
        return source;
    }

    /**
     * Get video aspect ratio using first available video stream
     * @return Aspect ratio if stream available, -1 for unknown
     */
    public float getAspectRatio() {
        // Priority is hls, then large, medium, small. With only medium (1280x720) and small
        // streams set, medium's ratio is used; with no streams the result is -1.
        if(getHls() != null) {
            return getHls().getAspectRatio();

        } else if(getLarge() != null) {
            return getLarge().getAspectRatio();

        } else if(getMedium() != null) {
            return getMedium().getAspectRatio();

        } else if(getSmall() != null) {
            return getSmall().getAspectRatio();
        }

        return -1f;
    }

    /**
     * Get video real video url
     * @return Video link
     */
    public String getVideoUrl() {
        // Same priority as getAspectRatio. The link of the first non-null stream is returned even
        // if it is empty; lower streams are not consulted.
        if(getHls() != null) {
            return getHls().getLink();

        } else if(getLarge() != null) {
            return getLarge().getLink();

        } else if(getMedium() != null) {
            return getMedium().getLink();

        } else if(getSmall() != null) {
            return getSmall().getLink();
        }

        return null;
    }

    /**
     * Get video creation date.
     * @return Video creation date.
     */
    public Date getCreated() {
        return created;
    }

    /**
     * Get video asset custom data
     * @return Custom data if set for this video
     */
    public JSONObject getCustom_data() {
        // A new JSONObject is built on each call, so changes to it are not saved. Invalid JSON is
        // logged and gives null.
        JSONObject json = null;
        try {
            if(custom_data == null)
                return null;
            json = new JSONObject(custom_data);
        } catch (JSONException e) {
            QLog.w(TAG, "Unable to make custom data JSON");
        }
        return json;
    }

    /**
     * Get video title
     * @return Video title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Get video length
     * @return Video duration
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Get video file extension
     * @return Video file extension if any
     */
    public String getFile_extension() {
        return file_extension;
    }

    /**
     * Get video preview image
     * @return Video preview image
     */
    public BelsatroImageData getImage() {
        return image;
    }

    /**
     * Get video small stream
     * @return Video small stream
     */
    public BelsatroVideoStream getSmall() {
        return small;
    }

    /**
     * Get video medium stream
     * @return Video medium stream
     */
    public BelsatroVideoStream getMedium() {
        return medium;
    }

    /**
     * Get video large stream
     * @return Video large stream
     */
    public BelsatroVideoStream getLarge() {
        return large;
    }

    /**
     * Get video hls stream
     * @return Video hls stream
     */
    public BelsatroVideoStream getHls() {
        return hls;
    }

    /**
     * Get video asset id
     * @return video asset id
     */
    public String getVideo_id() {
        return video_id;
    }

    /**
     * Get pre roll ad if configured
     * @return Ad data
     */
    public BelsatroAdData getAd_preroll() {
        return ad_preroll;
    }

    /**
     * Get mid roll ad if configured
     * @return Ad data
     */
    public BelsatroAdData getAd_midroll() {
        return ad_midroll;
    }

    /**
     * Get post roll ad if configured
     * @return Ad data
     */
    public BelsatroAdData getAd_postroll() {
        return ad_postroll;
    }

    /**
     * Get pause ad if configured
     * @return Ad data
     */
    public BelsatroAdData getAd_pause() {
        return ad_pause;
    }

    /**
     * Get video source file width
     * @return Video source file width
     */
    public int getWidth() {
        return width;
    }

    /**
     * Get video source file height
     * @return Video source file height
     */
    public int getHeight() {
        return height;
    }

    //<editor-fold desc="Setters">
    public void setAd_midroll(BelsatroAdData ad_midroll) {
        this.ad_midroll = ad_midroll;
    }

    public void setAd_pause(BelsatroAdData ad_pause) {
        this.ad_pause = ad_pause;
    }

    public void setAd_postroll(BelsatroAdData ad_postroll) {
        this.ad_postroll = ad_postroll;
    }

    public void setAd_preroll(BelsatroAdData ad_preroll) {
        this.ad_preroll = ad_preroll;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setCustom_data(String customData) {
        this.custom_data = customData;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExternal_link(String external_link) {
        this.external_link = external_link;
    }

    public void setEmbedded(String embedded) {
        this.embedded = embedded;
    }

    public void setSource(String source) { this.source = source; }

    public void setFile_extension(String file_extension) {
        this.file_extension = file_extension;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHls(BelsatroVideoStream hls) {
        this.hls = hls;
    }

    public void setImage(BelsatroImageData image) {
        this.image = image;
    }

    public void setLarge(BelsatroVideoStream large) {
        this.large = large;
    }

    public void setMedium(BelsatroVideoStream medium) {
        this.medium = medium;
    }

    public void setSmall(BelsatroVideoStream small) {
        this.small = small;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setWidth(int width) {
        this.width = width;
    }
    //</editor-fold>
}
