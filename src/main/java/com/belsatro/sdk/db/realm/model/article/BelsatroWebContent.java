/*
 * Stores embeddable web content as a Realm object keyed by web_data_key: a URL or embed string, a
 * style, controls, an open-in-browser flag and raw custom data. It builds or refreshes that object
 * from JSON. readWebContent looks up the existing row by key and may return it untouched,
 * depending on BelsatroRealmHelper.isOutdated. Otherwise it copies each known JSON key onto a new
 * or the stored object, parsing style through BelsatroStyle.readStyle and controls through Gson.
 * Custom data is kept as a string and parsed into a JSONObject on each read.
 */
package com.belsatro.sdk.db.realm.model.article;

import android.text.TextUtils;

import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.DataUpdateInterface;
import com.belsatro.sdk.service.log.QLog;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BelsatroWebContent extends RealmObject implements DataUpdateInterface {

    public static final String TAG = "BelsatroWebContent";

    /**
     * When the JSON lacks this key or has it empty, readWebContent generates a random UUID, so
     * such content never matches an existing row and is stored as new.
     */
    @PrimaryKey
    private String web_data_key;

    private String url;
    private String embed;
    private BelsatroStyle style;
    private BelsatroWebControls controls;
    private boolean is_open_in_browser;
    private String custom_data;

    /**
     * Set to the current time whenever readWebContent fills this object, and exposed through
     * DataUpdateInterface.
     */
    private Date internalUpdateTime;
    @Override
    public Date getInternalUpdateTime() {
        return internalUpdateTime;
    }

    @Override
    public void setInternalUpdateTime(Date internalUpdateTime) {
        this.internalUpdateTime = internalUpdateTime;
    }

    public BelsatroWebContent(){}

    /**
     * Must run inside a write transaction, because setters on a stored object and copyToRealm both
     * need one. A new object is returned unmanaged and has to be copied into Realm by the caller,
     * while a stored one is changed in place.
     */
    public static BelsatroWebContent readWebContent(Realm realm, JsonObject json) {
        if (json == null) { return null; }

        Gson gson = BelsatroRealm.getGsonParser();

        JsonElement webDataKeyElement = json.get("web_data_key");
        String webDataKey = webDataKeyElement != null ? webDataKeyElement.getAsString() : null;
        if (TextUtils.isEmpty(webDataKey)) {
            webDataKey = UUID.randomUUID().toString();
        }
        BelsatroWebContent webContent =
                BelsatroRealmHelper.getWithPrimaryKey(realm, BelsatroWebContent.class, webDataKey);

        // Return existing if its up to date
        if (webContent != null && BelsatroRealmHelper.isOutdated(webContent, "updated", json)) {
            return webContent;
        }

        // Otherwise make a new or update the old
        if (webContent == null) {
            webContent = new BelsatroWebContent();
            webContent.setWeb_data_key(webDataKey);
        }
        webContent.setInternalUpdateTime(new Date());
        // Only keys present in the JSON are written, so fields missing from an update keep their
        // stored values, and unknown keys are ignored.
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            switch (entry.getKey()) {
                case "url":
                    webContent.setUrl(entry.getValue().getAsString());
                    break;
                case "embed":
                    webContent.setEmbed(entry.getValue().getAsString());
                    break;
                case "style":
                    BelsatroStyle style = BelsatroStyle.readStyle(realm, entry.getValue().getAsJsonObject());
                    if (style != null) {
                        // readStyle returns an unmanaged style whose nested objects are already
                        // stored, so the style is copied in here before it is linked.
                        BelsatroStyle realStyle = realm.copyToRealm(style);
                        webContent.setStyle(realStyle);
                    }
                    break;
                case "controls":
                    // Controls are parsed by the general Gson parser and copied in as a new Realm
                    // object, and the link is replaced only when parsing yields an object.
                    BelsatroWebControls controls = gson.fromJson(entry.getValue().getAsJsonObject(), BelsatroWebControls.class);
                    if (controls != null) {
                        BelsatroWebControls realControls = realm.copyToRealm(controls);
                        webContent.setControls(realControls);
                    }
                    break;
                case "is_open_in_browser":
                    webContent.setIs_open_in_browser(entry.getValue().getAsBoolean());
                    break;
                case "custom_data":
                    webContent.setCustom_data(entry.getValue().getAsString());
                    break;
            }
        }
        return webContent;
    }

    public String getWeb_data_key() {
        return web_data_key;
    }

    public void setWeb_data_key(String web_data_key) {
        this.web_data_key = web_data_key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEmbed() {
        return embed;
    }

    public void setEmbed(String embed) {
        this.embed = embed;
    }

    public BelsatroStyle getStyle() {
        return style;
    }

    public void setStyle(BelsatroStyle style) {
        this.style = style;
    }

    public BelsatroWebControls getControls() {
        return controls;
    }

    public void setControls(BelsatroWebControls controls) {
        this.controls = controls;
    }

    public boolean isIs_open_in_browser() {
        return is_open_in_browser;
    }

    public void setIs_open_in_browser(boolean is_open_in_browser) {
        this.is_open_in_browser = is_open_in_browser;
    }

    /**
     * Parses the stored string on every call, so each call returns a new JSONObject and changes
     * made to it are not saved. It returns null when nothing is stored or when the string is not
     * valid JSON, logging a warning in the second case.
     */
    public JSONObject getCustom_data() {
        try {
            if (custom_data == null) {
                return null;
            }
            return new JSONObject(custom_data);
        } catch (JSONException e) {
            QLog.w(TAG, "Unable to make custom data JSON");
            return null;
        }
    }

    public void setCustom_data(String custom_data) {
        this.custom_data = custom_data;
    }
}
