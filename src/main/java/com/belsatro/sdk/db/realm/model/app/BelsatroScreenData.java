/*
 * Maps a server JSON object that describes one app screen onto a Realm record keyed by screen_key,
 * and reads that record back. readScreenData walks each member of the object once. It sets plain
 * values directly and turns each nested object into a child model through that model's own reader,
 * storing the child in the Realm as it goes. Because children are written during parsing, the
 * reader must run inside a Realm write transaction, and the screen it returns is not stored until
 * the caller copies it in. getScreen later finds the record by key, and two getters compute their
 * result instead of returning the raw field.
 */
package com.belsatro.sdk.db.realm.model.app;

import com.belsatro.sdk.db.realm.model.DataUpdateInterface;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BelsatroScreenData extends RealmObject implements DataUpdateInterface {

    private static final String TAG = "BelsatroScreenData";

    /**
     * Primary key, so at most one stored screen exists per key, which lets getScreen treat
     * findFirst as an exact lookup.
     */
    @PrimaryKey
    private String screen_key;
    private String title;
    private BelsatroStyle style;
    /**
     * Both flags stay false when the JSON omits them, which is the Java default for boolean.
     */
    private boolean swipe_to_close;
    private boolean full_screen;



    private BelsatroNavigationData top_right_button;
    private BelsatroNavigationData top_left_button;
    private BelsatroNavigationBlockData menu_nav;
    private BelsatroNavigationBlockData top_nav;
    private BelsatroNavigationBlockData bottom_nav;
    private BelsatroAdData ad_top;
    private BelsatroAdData ad_bottom;
    private BelsatroAdData ad_over;
    /**
     * Explicit default item; when it is null, getDefault_nav_item falls back to the first entry of
     * bottom_nav.
     */
    private BelsatroNavigationData default_nav_item;
    private BelsatroToolbarData toolbar;

    /**
     * Holds the serialized text of the custom_data object from the feed; getCustom_data parses it
     * back on every call.
     */
    private String custom_data; // JSON to string


    /**
     * Set to the parse time by readScreenData and exposed through DataUpdateInterface.
     */
    @SuppressWarnings("unused")
    private Date internalUpdateTime;

    /**
     * Returns the stored screen with this key, or null when none is stored, since findFirst yields
     * null on no match.
     */
    public static BelsatroScreenData getScreen(Realm realm, String screen_key) {
        return realm.where(BelsatroScreenData.class)
                .equalTo("screen_key", screen_key).findFirst();
    }

    /**
     * Reads one JSON object from the stream with BelsatroUtil's API helper and passes it to the
     * JsonObject overload, so both entry points share the same parsing and null check.
     */
    public static BelsatroScreenData readScreenData(Realm realm, JsonReader reader) {
        return readScreenData(realm, BelsatroUtil.api().readJsonObject(reader));
    }

    /**
     * Returns null when json is null or has no screen_key member. Otherwise it sets the key and a
     * fresh update time first, applies each known member, and ignores unknown ones. A value of the
     * wrong JSON type, such as a string where an object is expected, makes the Gson getter throw
     * and ends the parse.
     */
    public static BelsatroScreenData readScreenData(Realm realm, JsonObject json) {
        if (json == null) return null;

        JsonElement screenKeyElement = json.get("screen_key");
        // Only a missing member is caught here; a screen_key given as JSON null gets past this
        // check.
        if (screenKeyElement == null) return null;
        String screenKey = screenKeyElement.getAsString();

        BelsatroScreenData screenData = new BelsatroScreenData();
        screenData.setScreen_key(screenKey);
        // Stamped when the JSON is parsed, not when the screen is written.
        screenData.setInternalUpdateTime(new Date());

        Iterator<Map.Entry<String, JsonElement>> jsonIterator = json.entrySet().iterator();

        while (jsonIterator.hasNext()) {
            Map.Entry<String, JsonElement> next = jsonIterator.next();

            switch (next.getKey()) {
                // Already applied before the loop, so it is skipped here.
                case "screen_key":
                    break;

                case "title":
                    screenData.setTitle(next.getValue().getAsString());
                    break;

                case "style":
                    // copyToRealm inserts the parsed style as a new Realm object and returns the
                    // managed copy, and the screen links to that copy.
                    screenData.setStyle(realm.copyToRealm(
                            BelsatroStyle.readStyle(realm, next.getValue().getAsJsonObject())));
                    break;

                case "swipe_to_close":
                    screenData.setSwipe_to_close(next.getValue().getAsBoolean());
                    break;

                case "full_screen":
                    screenData.setFull_screen(next.getValue().getAsBoolean());
                    break;

                case "top_right_button":
                    screenData.setTop_right_button(realm.copyToRealm(
                            BelsatroNavigationData.readNavigation(realm, next.getValue().getAsJsonObject())));
                    break;

                case "top_left_button":
                    screenData.setTop_left_button(realm.copyToRealm(
                            BelsatroNavigationData.readNavigation(realm, next.getValue().getAsJsonObject())));
                    break;

                case "menu_nav":
                    screenData.setMenu_nav(realm.copyToRealm(
                            BelsatroNavigationBlockData.readNavigationBlock(realm, next.getValue().getAsJsonObject())));
                    break;

                case "top_nav":
                    screenData.setTop_nav(realm.copyToRealm(
                            BelsatroNavigationBlockData.readNavigationBlock(realm, next.getValue().getAsJsonObject())));
                    break;

                case "bottom_nav":
                    screenData.setBottom_nav(realm.copyToRealm(
                            BelsatroNavigationBlockData.readNavigationBlock(realm, next.getValue().getAsJsonObject())));
                    break;

                case "ad_top":
                    // Ads use copyToRealmOrUpdate, which overwrites a stored object with the same
                    // primary key instead of adding a second one; the style, navigation and
                    // toolbar children use plain copyToRealm.
                    screenData.setAd_top(realm.copyToRealmOrUpdate(
                            BelsatroAdData.readAdData(realm, next.getValue().getAsJsonObject())));
                    break;

                case "ad_bottom":
                    screenData.setAd_bottom(realm.copyToRealmOrUpdate(
                            BelsatroAdData.readAdData(realm, next.getValue().getAsJsonObject())));
                    break;

                case "ad_over":
                    screenData.setAd_over(realm.copyToRealmOrUpdate(
                            BelsatroAdData.readAdData(realm, next.getValue().getAsJsonObject())));
                    break;

                case "default_nav_item":
                    screenData.setDefault_nav_item(realm.copyToRealm(
                            BelsatroNavigationData.readNavigation(realm, next.getValue().getAsJsonObject())));
                    break;

                case "toolbar":
                    screenData.setToolbar(realm.copyToRealm(
                            BelsatroToolbarData.readToolbarData(realm, next.getValue().getAsJsonObject())));
                    break;

                case "custom_data":
                    // Only an object value is accepted, and it is saved as compact JSON text, e.g.
                    // {"a": 1} is stored as {"a":1}.
                    screenData.setCustom_data(next.getValue().getAsJsonObject().toString());
                    break;
            }
        }

        return screenData;
    }

    public BelsatroAdData getAd_bottom() {
        return ad_bottom;
    }

    public BelsatroAdData getAd_over() {
        return ad_over;
    }

    public BelsatroAdData getAd_top() {
        return ad_top;
    }

    public BelsatroNavigationBlockData getBottom_nav() {
        return bottom_nav;
    }

    /**
     * Returns navigation item that should be opened by default, falling back to the first item of bottom_nav.
     * @return default navigation item or null.
     */
    public BelsatroNavigationData getDefault_nav_item() {
        // Example: with no explicit default and a bottom_nav holding three items, the first of the
        // three is returned; with an empty bottom_nav or none at all, the null field is returned.
        if (default_nav_item == null && bottom_nav != null) {
            RealmList<BelsatroNavigationData> navList = bottom_nav.getNav_list();
            if (!navList.isEmpty()) {
                return navList.get(0);
            }
        }
        return default_nav_item;
    }

    /**
     * Returns custom_data as JSONObject.
     * @return custom JSONObject or null.
     */
    public JSONObject getCustom_data() {
        JSONObject customDataJSON = null;
        try {
            if (custom_data == null) return null;
            // Parsed again on each call, so changes made to the returned object are never saved
            // back to custom_data.
            customDataJSON = new JSONObject(custom_data);
        } catch (JSONException e) {
            // Malformed text only logs a warning, and the method then returns null, just as when
            // nothing is stored.
            QLog.w(TAG, "Unable to make custom data JSON");
        }
        return customDataJSON;
    }

    @Override
    public Date getInternalUpdateTime() {
        return internalUpdateTime;
    }

    public BelsatroNavigationBlockData getMenu_nav() {
        return menu_nav;
    }

    public String getScreen_key() {
        return screen_key;
    }

    public BelsatroStyle getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public BelsatroToolbarData getToolbar() {
        return toolbar;
    }

    public BelsatroNavigationData getTop_left_button() {
        return top_left_button;
    }

    public BelsatroNavigationBlockData getTop_nav() {
        return top_nav;
    }

    public BelsatroNavigationData getTop_right_button() {
        return top_right_button;
    }

    public boolean isFull_screen() {
        return full_screen;
    }

    public boolean isSwipe_to_close() {
        return swipe_to_close;
    }

    public void setAd_bottom(BelsatroAdData ad_bottom) {
        this.ad_bottom = ad_bottom;
    }

    public void setAd_over(BelsatroAdData ad_over) {
        this.ad_over = ad_over;
    }

    public void setAd_top(BelsatroAdData ad_top) {
        this.ad_top = ad_top;
    }

    public void setBottom_nav(BelsatroNavigationBlockData bottom_nav) {
        this.bottom_nav = bottom_nav;
    }

    public void setCustom_data(String custom_data) {
        this.custom_data = custom_data;
    }

    public void setDefault_nav_item(BelsatroNavigationData defaultNavItem) {
        this.default_nav_item = defaultNavItem;
    }

    public void setFull_screen(boolean full_screen) {
        this.full_screen = full_screen;
    }

    @Override
    public void setInternalUpdateTime(Date internalUpdateTime) {
        this.internalUpdateTime = internalUpdateTime;
    }

    public void setMenu_nav(BelsatroNavigationBlockData menu_nav) {
        this.menu_nav = menu_nav;
    }

    public void setScreen_key(String screen_key) {
        this.screen_key = screen_key;
    }

    public void setStyle(BelsatroStyle style) {
        this.style = style;
    }

    public void setSwipe_to_close(boolean swipe_to_close) {
        this.swipe_to_close = swipe_to_close;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToolbar(BelsatroToolbarData toolbar) {
        this.toolbar = toolbar;
    }

    public void setTop_left_button(BelsatroNavigationData top_left_button) {
        this.top_left_button = top_left_button;
    }

    public void setTop_nav(BelsatroNavigationBlockData top_nav) {
        this.top_nav = top_nav;
    }

    public void setTop_right_button(BelsatroNavigationData top_right_button) {
        this.top_right_button = top_right_button;
    }
}
