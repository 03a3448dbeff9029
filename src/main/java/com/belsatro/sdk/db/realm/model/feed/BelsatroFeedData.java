/*
 * Maps one feed object from server JSON onto a Realm record keyed by feed_key, reusing the stored
 * record when one exists and otherwise building a new unmanaged one. parseSingleFeed is the entry
 * point: it checks freshness through BelsatroRealmHelper.isOutdated, stamps internalUpdateTime,
 * then walks the JSON keys. Nested objects go to the parsers of BelsatroFeedPageData,
 * BelsatroStyle, BelsatroAdData, BelsatroFollowData and BelsatroArticleData, and their results are
 * copied into Realm. Because parsing changes managed objects and calls copyToRealm, callers must
 * run it inside an open Realm write transaction. The custom payload is kept as a JSON string and
 * turned back into a JSONObject on each read.
 */
package com.belsatro.sdk.db.realm.model.feed;

import android.text.TextUtils;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.DataUpdateInterface;
import com.belsatro.sdk.db.realm.model.app.BelsatroFollowData;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BelsatroFeedData extends RealmObject implements DataUpdateInterface {
    public static final int DEFAULT_DIVIDER_HEIGHT = -1;
    private static final String TAG = "BelsatroFeedData";
    @PrimaryKey
    private String feed_key;
    private String title;
    private boolean is_followable;
    private boolean is_push_enabled;
    private BelsatroStyle style;
    private int divider_height;
    private BelsatroAdData ad;
    private Date updated;
    private int total_pages;
    private int total_count;
    private BelsatroFeedPageData first_page;
    private BelsatroFollowData follow;
    private BelsatroArticleData header_article;
    private BelsatroArticleData footer_article;
    /**
     * Holds the raw text of the custom_data JSON object; the getter parses it again on every call
     * instead of caching the result.
     */
    private String custom_data;
    /**
     * parseSingleFeed never writes this field, so a value set elsewhere survives when the same
     * feed is parsed again.
     */
    private String internal_owner;

    /**
     * Local time of the last parse that actually applied JSON to this record; it is left alone
     * when the stored copy is returned as outdated.
     */
    private Date internalUpdateTime;

    /**
     * Returns the managed record, or null when no row has this key; the result is live and tied to
     * the thread that owns realm.
     */
    public static BelsatroFeedData getFeedData(Realm realm, String feed_key) {
        return realm.where(BelsatroFeedData.class).equalTo("feed_key", feed_key).findFirst();
    }

    /**
     * Reads one object from the stream through BelsatroUtil.api() and delegates to the JsonObject
     * overload, which turns a null read into a null result.
     */
    public static BelsatroFeedData parseSingleFeed(Realm realm, JsonReader reader) {
        return parseSingleFeed(realm, BelsatroUtil.api().readJsonObject(reader));
    }

    public static BelsatroFeedData parseSingleFeed(Realm realm, JsonObject jsonObject) {
        // Input without a feed_key cannot be stored under a primary key, so it is dropped and null
        // is returned instead of creating a keyless record.
        if (jsonObject == null) return null;
        JsonElement feedKeyElement = jsonObject.get("feed_key");
        if (feedKeyElement == null) return null;

        String feedKey = feedKeyElement.getAsString();
        BelsatroFeedData data = BelsatroRealmHelper.getWithPrimaryKey(realm, BelsatroFeedData.class, feedKey);
        // When a stored record exists and isOutdated reports so for the "updated" field against
        // this JSON, the stored record is returned as is and none of the JSON is applied; a key
        // with no stored record always goes on to a full parse.
        if (data != null && BelsatroRealmHelper.isOutdated(data, "updated", jsonObject)) {
            return data;
        }
        // A new record starts unmanaged and is returned unmanaged, so the caller must copy it into
        // Realm to keep it.
        if (data == null) {
            data = new BelsatroFeedData();
            data.setFeed_key(feedKey);
        }

        data.setInternalUpdateTime(new Date());
        // Clearing ad, header and footer first means a refresh whose JSON omits one of these keys
        // removes that link. Title, style, follow, first_page and the counters keep their earlier
        // values when their keys are missing.
        data.setAd(null);

        data.setHeader_article(null);
        data.setFooter_article(null);

        // Keys are handled in the order the JSON gives them and unknown keys are ignored; a JSON
        // null on a scalar key makes getAsString, getAsBoolean or getAsInt throw and aborts the
        // parse.
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            switch (entry.getKey()) {
                case "title":
                    data.setTitle(entry.getValue().getAsString());
                    break;
                case "is_followable":
                    data.setIs_followable(entry.getValue().getAsBoolean());
                    break;
                case "is_push_enabled":
                    data.setIs_push_enabled(entry.getValue().getAsBoolean());
                    break;
                case "style":
                    // Style and follow go through copyToRealm rather than copyToRealmOrUpdate, and
                    // the objects they replace are not deleted here.
                    data.setStyle(realm.copyToRealm(BelsatroStyle.readStyle(realm, entry.getValue().getAsJsonObject())));
                    break;
                case "divider_height":
                    data.setDivider_height(entry.getValue().getAsInt());
                    break;
                case "updated":
                    String time = entry.getValue().getAsString();
                    // An empty timestamp string is not parsed and leaves the previous updated
                    // value in place.
                    if (!TextUtils.isEmpty(time)) {
                        data.setUpdated(BelsatroUtil.time().parseServerTime(time));
                    }
                    break;
                case "total_pages":
                    data.setTotal_pages(entry.getValue().getAsInt());
                    break;
                case "total_count":
                    data.setTotal_count(entry.getValue().getAsInt());
                    break;
                case "first_page":
                    BelsatroFeedPageData firstPage = BelsatroFeedPageData.parseSinglePage(realm, entry.getValue().getAsJsonObject());
                    // A page without a page_key comes back null, and the old first_page link is
                    // then kept unchanged.
                    if (firstPage != null) data.setFirst_page(realm.copyToRealmOrUpdate(firstPage));
                    break;
                case "ad":
                    BelsatroAdData adData = BelsatroAdData.readAdData(realm, entry.getValue().getAsJsonObject());
                    data.setAd(realm.copyToRealmOrUpdate(adData));
                    break;
                case "follow":
                    data.setFollow(realm.copyToRealm(BelsatroFollowData.readFollow(realm, entry.getValue().getAsJsonObject())));
                    break;
                case "header_article":
                    data.setHeader_article(realm.copyToRealmOrUpdate(BelsatroArticleData.readSingleArticle(realm, entry.getValue().getAsJsonObject())));
                    break;
                case "footer_article":
                    data.setFooter_article(realm.copyToRealmOrUpdate(BelsatroArticleData.readSingleArticle(realm, entry.getValue().getAsJsonObject())));
                    break;
                case "custom_data":
                    // The custom_data value must be a JSON object; it is serialized back to text
                    // so Realm can store it in a String field.
                    data.setCustom_data(entry.getValue().getAsJsonObject().toString());
                    break;
            }
        }
        return data;
    }

    public BelsatroFeedData() {
    }

    /**
     * Builds a fresh org.json JSONObject on each call, so edits to the returned object are not
     * saved. Null text gives null, and text that fails to parse logs a warning and also gives
     * null.
     */
    public JSONObject getCustom_data() {
        try {
            if (custom_data == null) return null;
            return new JSONObject(custom_data);
        } catch (JSONException e) {
            QLog.w(TAG, "Unable to make custom data JSON");
        }
        return null;
    }

    public void setCustom_data(String custom_data) {
        this.custom_data = custom_data;
    }

    public String getInternal_owner() {
        return internal_owner;
    }

    public void setInternal_owner(String internal_owner) {
        this.internal_owner = internal_owner;
    }

    public BelsatroAdData getAd() {
        return ad;
    }

    public void setAd(BelsatroAdData ad) {
        this.ad = ad;
    }

    public BelsatroArticleData getFooter_article() {
        return footer_article;
    }

    public void setFooter_article(BelsatroArticleData footer_article) {
        this.footer_article = footer_article;
    }

    public BelsatroArticleData getHeader_article() {
        return header_article;
    }

    public void setHeader_article(BelsatroArticleData header_article) {
        this.header_article = header_article;
    }

    public BelsatroFollowData getFollow() {
        return follow;
    }

    public void setFollow(BelsatroFollowData follow) {
        this.follow = follow;
    }

    public BelsatroFeedPageData getFirst_page() {
        return first_page;
    }

    public void setFirst_page(BelsatroFeedPageData first_page) {
        this.first_page = first_page;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public int getDivider_height() {
        return divider_height;
    }

    public void setDivider_height(int divider_height) {
        this.divider_height = divider_height;
    }

    public BelsatroStyle getStyle() {
        return style;
    }

    public void setStyle(BelsatroStyle style) {
        this.style = style;
    }

    public boolean isIs_push_enabled() {
        return is_push_enabled;
    }

    public void setIs_push_enabled(boolean is_push_enabled) {
        this.is_push_enabled = is_push_enabled;
    }

    public boolean isIs_followable() {
        return is_followable;
    }

    public void setIs_followable(boolean is_followable) {
        this.is_followable = is_followable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFeed_key() {
        return feed_key;
    }

    public void setFeed_key(String feed_key) {
        this.feed_key = feed_key;
    }

    @Override
    public Date getInternalUpdateTime() {
        return internalUpdateTime;
    }

    @Override
    public void setInternalUpdateTime(Date internalUpdateTime) {
        this.internalUpdateTime = internalUpdateTime;
    }
}
