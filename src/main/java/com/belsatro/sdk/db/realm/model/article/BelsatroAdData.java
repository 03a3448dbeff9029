/*
 * Stores one ad as a Realm row keyed by ad_key and fills or refreshes it from API JSON. Both
 * readAdData overloads end in the JsonObject version, which looks up the existing row by key. If
 * BelsatroRealmHelper.isOutdated reports true for the "updated" field, that row comes back
 * untouched; otherwise the row is stamped and each recognised key is copied in. Nested objects are
 * written with copyToRealm calls, so the caller must hold an open write transaction. A newly
 * created ad is returned unmanaged, so the caller still has to persist it.
 */
package com.belsatro.sdk.db.realm.model.article;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroRealmInteger;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.DataUpdateInterface;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field names match the JSON keys read in readAdData, so a new server field needs a field,
 * accessors and a switch case.
 */
public class BelsatroAdData extends RealmObject implements DataUpdateInterface {
    private static final String TAG = "BelsatroAdData";

    /**
     * Set only when readAdData creates a new object; an existing row keeps the key it was found
     * by.
     */
    @PrimaryKey
    private String ad_key;

    private String title;
    private String type;
    private int frequency;
    private String position;
    /**
     * Each element is a separate Realm object wrapping one int, built in the "positions" case.
     */
    private RealmList<BelsatroRealmInteger> positions;
    private int show_per_user;
    private BelsatroNavigationData navigation;
    private String admob_ad_format_android;
    private String admob_unit_id_android;
    private BelsatroImageData image;
    private BelsatroArticleData article;
    private BelsatroVideoData video;
    private BelsatroStyle style;
    /**
     * Kept as raw JSON text; getCustom_data parses it again on every call.
     */
    private String custom_data;

    /**
     * readAdData never touches this flag, so only setAsk_server changes it.
     */
    private boolean ask_server;
    /**
     * Set to the current time each time readAdData applies JSON, but not when it returns early.
     */
    private Date internalUpdateTime;

    public BelsatroAdData() {
    }

    /**
     * Returns null when no row has this key.
     */
    public static BelsatroAdData getAd(Realm realm, String adKey) {
        return realm.where(BelsatroAdData.class)
                .equalTo("ad_key", adKey)
                .findFirst();
    }

    public static BelsatroAdData readAdData(Realm realm, com.google.gson.stream.JsonReader jsonReader) {
        // Turns the stream into a JsonObject first, so the null and missing-key checks below apply
        // to stream input too.
        return BelsatroAdData.readAdData(realm, BelsatroUtil.api().readJsonObject(jsonReader));
    }

    public static BelsatroAdData readAdData(Realm realm, JsonObject jsonObject) {
        if (jsonObject == null) return null;

        JsonElement adKey = jsonObject.get("ad_key");
        // Without an "ad_key" there is no primary key to match or create a row by, so the input is
        // dropped.
        if (adKey == null) return null;

        BelsatroAdData result = BelsatroRealmHelper.getWithPrimaryKey(realm, BelsatroAdData.class, adKey.getAsString());

        // Only an existing row can be skipped. A first sighting is always built from the JSON,
        // whatever its "updated" value.
        if (result != null && BelsatroRealmHelper.isOutdated(result, "updated", jsonObject)) {
            return result;
        }

        if (result == null) {
            // This object is unmanaged; nothing in this method copies the ad itself into Realm.
            result = new BelsatroAdData();
            result.setAd_key(adKey.getAsString());
        }

        result.setInternalUpdateTime(new Date());
        // Keys missing from the JSON leave stored values as they were, so a partial object acts as
        // a partial update. Unknown keys are ignored.
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            switch (entry.getKey()) {
                case "title":
                    result.setTitle(entry.getValue().getAsString());
                    break;
                case "type":
                    result.setType(entry.getValue().getAsString());
                    break;
                case "position":
                    result.setPosition(entry.getValue().getAsString());
                    break;
                case "frequency":
                    // Gson's getAsInt rejects a JSON null or a non-numeric value by throwing. Of
                    // all the cases, only "positions" checks for JSON null.
                    result.setFrequency(entry.getValue().getAsInt());
                    break;
                case "positions":
                    // A fresh list replaces the whole previous one. For example, [2, 5] yields two
                    // wrapped values, 2 and 5, and JSON null yields an empty list.
                    RealmList<BelsatroRealmInteger> positionsList = new RealmList<>();
                    JsonArray positionsElement = entry.getValue().isJsonNull() ? null : entry.getValue().getAsJsonArray();
                    if (positionsElement != null) {
                        for (int i = 0; i < positionsElement.size(); i++) {
                            BelsatroRealmInteger positionValueObj = new BelsatroRealmInteger();
                            positionValueObj.setValue(positionsElement.get(i).getAsInt());
                            // Each wrapper is copied into Realm before being added, so the list
                            // holds managed objects.
                            positionsList.add(realm.copyToRealm(positionValueObj));
                        }
                    }
                    result.setPositions(positionsList);
                    break;
                case "show_per_user":
                    result.setShow_per_user(entry.getValue().getAsInt());
                    break;
                case "navigation":
                    // Navigation, like style, goes through plain copyToRealm, which adds a new row
                    // on every refresh instead of reusing an old one.
                    result.setNavigation(realm.copyToRealm(BelsatroNavigationData.readNavigation(realm, entry.getValue().getAsJsonObject())));
                    break;
                case "admob_ad_format_android":
                    result.setAdmob_ad_format_android(entry.getValue().getAsString());
                    break;
                case "admob_unit_id_android":
                    result.setAdmob_unit_id_android(entry.getValue().getAsString());
                    break;
                case "image":
                    // copyToRealmOrUpdate upserts by primary key, so an image already stored under
                    // the same key is overwritten, not duplicated. The same holds for article and
                    // video.
                    result.setImage(realm.copyToRealmOrUpdate(BelsatroImageData.readSingleImage(realm, entry.getValue().getAsJsonObject())));
                    break;
                case "article":
                    result.setArticle(realm.copyToRealmOrUpdate(BelsatroArticleData.readSingleArticle(realm, entry.getValue().getAsJsonObject())));
                    break;
                case "video":
                    result.setVideo(realm.copyToRealmOrUpdate(BelsatroVideoData.readSingleVideo(realm, entry.getValue().getAsJsonObject())));
                    break;
                case "style":
                    result.setStyle(realm.copyToRealm(BelsatroStyle.readStyle(realm, entry.getValue().getAsJsonObject())));
                    break;
                case "custom_data":
                    // The nested object is flattened to a JSON string, because the field holds
                    // text.
                    result.setCustom_data(entry.getValue().getAsJsonObject().toString());
                    break;
            }
        }
        return result;
    }

    public String getAd_key() {
        return ad_key;
    }

    public String getAdmob_ad_format_android() {
        return admob_ad_format_android;
    }

    public String getAdmob_unit_id_android() {
        return admob_unit_id_android;
    }

    public BelsatroArticleData getArticle() {
        return article;
    }

    /**
     * Returns null when nothing is stored or when the stored text is not a valid JSON object; the
     * second case also logs a warning.
     */
    public JSONObject getCustom_data() {
        try {
            return custom_data != null ? new JSONObject(custom_data) : null;
        } catch (JSONException e) {
            QLog.w(TAG, "Unable to make custom data JSON");
        }
        return null;
    }

    public int getFrequency() {
        return frequency;
    }

    public BelsatroImageData getImage() {
        return image;
    }

    /**
     * Exposes the stamp that readAdData sets, for callers working through DataUpdateInterface.
     */
    @Override
    public Date getInternalUpdateTime() {
        return internalUpdateTime;
    }

    public BelsatroNavigationData getNavigation() {
        return navigation;
    }

    public String getPosition() {
        return position;
    }

    public RealmList<BelsatroRealmInteger> getPositions() {
        // Holds the list built by readAdData, or null if no "positions" key was ever received.
        return positions;
    }

    public int getShow_per_user() {
        return show_per_user;
    }

    public BelsatroStyle getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public BelsatroVideoData getVideo() {
        return video;
    }

    public boolean isAsk_server() {
        // Stays false until setAsk_server is called, because parsing never sets it.
        return ask_server;
    }

    public void setAd_key(String ad_key) {
        this.ad_key = ad_key;
    }

    public void setAdmob_ad_format_android(String admob_ad_format_android) {
        this.admob_ad_format_android = admob_ad_format_android;
    }

    public void setAdmob_unit_id_android(String admob_unit_id_android) {
        this.admob_unit_id_android = admob_unit_id_android;
    }

    public void setArticle(BelsatroArticleData article) {
        this.article = article;
    }

    public void setAsk_server(boolean ask_server) {
        this.ask_server = ask_server;
    }

    public void setCustom_data(String custom_data) {
        this.custom_data = custom_data;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setImage(BelsatroImageData image) {
        this.image = image;
    }

    @Override
    public void setInternalUpdateTime(Date internalUpdateTime) {
        this.internalUpdateTime = internalUpdateTime;
    }

    public void setNavigation(BelsatroNavigationData navigation) {
        this.navigation = navigation;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositions(RealmList<BelsatroRealmInteger> positions) {
        // Replaces the reference only; rows from any earlier list are not removed here.
        this.positions = positions;
    }

    public void setShow_per_user(int show_per_user) {
        this.show_per_user = show_per_user;
    }

    public void setStyle(BelsatroStyle style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(BelsatroVideoData video) {
        this.video = video;
    }

    /**
     * String values for the type field. readAdData stores whatever the JSON sends without checking
     * it against these.
     */
    public interface AdType {
        String ADMOB = "admob";
        String ARTICLE = "article";
        String IMAGE = "image";
        String VIDEO = "video";
        String CUSTOM = "custom";
    }

    /**
     * Values for the position field, stored unchecked like the type values.
     */
    public interface AdPosition {
        String TOP = "top";
        String BOTTOM = "bottom";
        String OVER = "over";
    }

    /**
     * Values for admob_ad_format_android. Parsing does not enforce them either.
     */
    public interface AdMobAdType {
        String BANNER = "banner";
        String INTERSTITIAL = "interstitial";
        String REWARDED = "rewarded";
        String NATIVE = "native";
    }
}
