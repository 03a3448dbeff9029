/*
 * Stores one app's configuration under its app_key and builds it from server JSON. readAppData
 * first looks up an existing row by key and may return it untouched. Otherwise it stamps the local
 * update time and walks the JSON entries, turning each known key into a field: nested objects go
 * through their own readers and are copied into the realm, screens become a new RealmList, and
 * custom_data is kept as text. Because it copies into the realm and may set fields on a managed
 * row, it has to run inside a write transaction. getAppData is the plain query by key.
 */
package com.belsatro.sdk.db.realm.model.app;

import android.text.TextUtils;

import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.DataUpdateInterface;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.feed.TopicData;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BelsatroAppData extends RealmObject implements DataUpdateInterface {

    private static final String DS_ENABLED = "ds_enabled";

    private static final String TAG = "BelsatroAppData";

    /**
     * Primary key: both readAppData and getAppData find rows by this value, so it must be set
     * before the object is copied into the realm.
     */
    @PrimaryKey
    private String app_key;
    private String app_name;
    private BelsatroImageData image;

    private BelsatroNavigationData default_nav_item;
    private Date updated;
    private RealmList<BelsatroScreenData> app_screens;
    private BelsatroStyle style;
    private StudioAppProfile studio_app_profile;
    private String navigation_fallback_screen_key;
    private BelsatroSplashData splash_screen;
    private String custom_data;
    private BelsatroToolbarData toolbar;
    private BelsatroAppConfig config;
    private BelsatroUpdatePolicy update_policy;
    private TopicData app_wide_topic;

    // Internal fields
    private Date internalUpdateTime; // Local time when the data was added/updated

    public BelsatroAppData() {    }

    /**
     * Returns the first row whose app_key equals key, or null when there is none. No JSON is read
     * here.
     */
    public static BelsatroAppData getAppData(Realm realm, String key) {
        return realm.where(BelsatroAppData.class).equalTo("app_key", key).findFirst();
    }

    /**
     * Reads the next JSON object from the stream through the shared util, then follows the
     * JsonObject overload's rules, including returning null for a missing object or key.
     */
    public static BelsatroAppData readAppData(Realm realm, JsonReader reader) {
        JsonObject jObj = BelsatroUtil.api().readJsonObject(reader);
        return readAppData(realm, jObj);
    }

    /**
     * Returns null for a null object or a missing app_key. A stored row is either returned as it
     * is or updated in place. A new object is left unmanaged for the caller to copy in.
     */
    public static BelsatroAppData readAppData(Realm realm, JsonObject appJsonObj) {
        if(appJsonObj == null) {
            return null;
        }

        // Check the primary key
        JsonElement appKey = appJsonObj.get("app_key");
        if(appKey == null) {
            return null;
        }

        // Check if we can skip using the cached values and just return it
        BelsatroAppData appData = BelsatroRealmHelper.getWithPrimaryKey(realm, BelsatroAppData.class, appKey.getAsString());
        if(appData != null) {
            // If stored and the data has not changed
            if(BelsatroRealmHelper.isOutdated(appData, "updated", appJsonObj)) {
                return appData;
            }
        } else {
            // Create new
            appData = new BelsatroAppData();
            appData.setApp_key(appKey.getAsString());
        }

        // Store when we updated
        appData.setInternalUpdateTime(new Date());

        Gson gsonParser = BelsatroRealm.getGsonParser();
        Set<Map.Entry<String, JsonElement>> jObjSet = appJsonObj.entrySet();
        // Entries are applied in JSON order and unknown keys are ignored. A key absent from the
        // JSON leaves that field's earlier value in place on an updated row.
        for (Map.Entry<String, JsonElement> entry : jObjSet) {
            switch (entry.getKey()) {
                case "navigation_fallback_screen_key": appData.setNavigation_fallback_screen_key(entry.getValue().getAsString()); break;
                // copyToRealmOrUpdate merges with an existing row that has the same primary key.
                // copyToRealm, used for style, toolbar and several others, inserts a new managed
                // copy instead.
                case "image": appData.setImage(realm.copyToRealmOrUpdate(BelsatroImageData.readSingleImage(realm, entry.getValue().getAsJsonObject()))); break;
                case "style": appData.setStyle(realm.copyToRealm(BelsatroStyle.readStyle(realm, entry.getValue().getAsJsonObject()))); break;
                case "toolbar": appData.setToolbar(realm.copyToRealm(BelsatroToolbarData.readToolbarData(realm, entry.getValue().getAsJsonObject()))); break;
                case "splash_screen":
                    appData.setSplash_screen(realm.copyToRealm(BelsatroSplashData.readSingleSplashData(realm, entry.getValue().getAsJsonObject())));
                    break;
                case "app_screens":
                    JsonArray screenJArr = entry.getValue().getAsJsonArray();
                    // A fresh list replaces the old one each time, so screens missing from this
                    // array drop out of the app's list. This code does not delete those screen
                    // rows.
                    RealmList<BelsatroScreenData> rScreens = new RealmList<>();
                    for (int i = 0; i < screenJArr.size(); i++) {
                        // Each element must be a JSON object, or getAsJsonObject throws and the
                        // whole read fails.
                        JsonObject sd = screenJArr.get(i).getAsJsonObject();
                        rScreens.add(realm.copyToRealmOrUpdate(BelsatroScreenData.readScreenData(realm, sd)));
                    }
                    appData.setApp_screens(rScreens);
                    break;

                case "app_name": appData.setApp_name(entry.getValue().getAsString()); break;
                case "app_wide_topic": appData.setApp_wide_topic(realm.copyToRealmOrUpdate(TopicData.readTopicData(realm, entry.getValue().getAsJsonObject()))); break;
                case "update_policy": appData.setUpdate_policy(realm.copyToRealm(BelsatroUpdatePolicy.readUpdatePolicy(realm, entry.getValue().getAsJsonObject()))); break;
                case "config":
                    // The config is mapped by the general Gson parser rather than a dedicated
                    // reader, and only then copied into the realm.
                    BelsatroAppConfig config = gsonParser.fromJson(entry.getValue(), BelsatroAppConfig.class);
                    appData.setConfig(realm.copyToRealm(config));
                    break;
                case "default_nav_item":
                    appData.setDefault_nav_item(realm.copyToRealm(BelsatroNavigationData.readNavigation(realm, entry.getValue().getAsJsonObject())));
                    break;
                case "updated":
                    String dateStr = entry.getValue().getAsString();
                    // An empty string leaves updated as it was. For example, an updated value of
                    // "" on a stored row keeps the earlier date.
                    if(!TextUtils.isEmpty(dateStr)) {
                        appData.setUpdated(BelsatroUtil.time().parseServerTime(dateStr));
                    }

                    break;
                case "custom_data":
                    // Kept as compact JSON text; getCustom_data parses it back on demand.
                    appData.setCustom_data(entry.getValue().getAsJsonObject().toString());
                    break;
                case "studio_app_profile":
                    appData.setStudio_app_profile(realm.copyToRealm(StudioAppProfile.readAppProfile(realm, entry.getValue().getAsJsonObject())));
                    break;

            }
        }
        return appData;
    }

    //region Realm model getters & setters

    public String getApp_key() {
        return app_key;
    }

    public String getApp_name() {
        return app_name;
    }

    public BelsatroImageData getImage() {
        return image;
    }

    @Override
    public Date getInternalUpdateTime() {
        return internalUpdateTime;
    }

    public String getNavigation_fallback_screen_key() {
        return navigation_fallback_screen_key;
    }

    public BelsatroStyle getStyle() {
        return style;
    }

    public StudioAppProfile getStudio_app_profile() {
        return studio_app_profile;
    }

    public RealmList<BelsatroScreenData> getApp_screens() {
        return app_screens;
    }

    public BelsatroNavigationData getDefault_nav_item() {
        return default_nav_item;
    }

    public Date getUpdated() {
        return updated;
    }

    public BelsatroSplashData getSplash_screen() {
        return splash_screen;
    }

    public BelsatroToolbarData getToolbar() {
        return toolbar;
    }

    public BelsatroAppConfig getConfig() {
        return config;
    }

    public TopicData getApp_wide_topic() {
        return app_wide_topic;
    }

    public BelsatroUpdatePolicy getUpdate_policy() {
        return update_policy;
    }

    /**
     * Builds a new JSONObject from the stored text on each call. Returns null if nothing was
     * stored, or if parsing fails, in which case a warning is logged.
     */
    public JSONObject getCustom_data() {
        try {
            if(custom_data == null) return null;
            return new JSONObject(custom_data);
        } catch (JSONException e) {
            QLog.w(TAG, "Unable to make custom data JSON");
            return null;
        }
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setImage(BelsatroImageData image) {
        this.image = image;
    }

    @Override
    public void setInternalUpdateTime(Date internalUpdateTime) {
        this.internalUpdateTime = internalUpdateTime;
    }

    public void setNavigation_fallback_screen_key(String navigation_fallback_screen_key) {
        this.navigation_fallback_screen_key = navigation_fallback_screen_key;
    }

    public void setStyle(BelsatroStyle style) {
        this.style = style;
    }

    public void setStudio_app_profile(StudioAppProfile studio_app_profile) {
        this.studio_app_profile = studio_app_profile;
    }

    public void setApp_screens(RealmList<BelsatroScreenData> app_screens) {
        this.app_screens = app_screens;
    }

    public void setDefault_nav_item(BelsatroNavigationData default_nav_item) {
        this.default_nav_item = default_nav_item;
    }

    /**
     * Returns this so calls can be chained; setApp_wide_topic does the same.
     */
    public BelsatroAppData setUpdated(Date updated) {
        this.updated = updated;
        return this;
    }

    public void setSplash_screen(BelsatroSplashData splash_screen) {
        this.splash_screen = splash_screen;
    }

    public void setToolbar(BelsatroToolbarData toolbar) {
        this.toolbar = toolbar;
    }

    public void setConfig(BelsatroAppConfig config) {
        this.config = config;
    }

    public BelsatroAppData setApp_wide_topic(TopicData app_wide_topic) {
        this.app_wide_topic = app_wide_topic;
        return this;
    }

    public void setUpdate_policy(BelsatroUpdatePolicy update_policy) {
        this.update_policy = update_policy;
    }

    public void setCustom_data(String custom_data) {
        this.custom_data = custom_data;
    }

    //endregion

}
