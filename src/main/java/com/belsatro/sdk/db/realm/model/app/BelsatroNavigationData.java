/*
 * Describes one navigation target and turns it into navigation: its screen key, internal URL,
 * title, fallback URL, target frame and display assets. readNavigation builds an unmanaged
 * instance in two passes. First the Gson parser maps the scalar fields, then a loop over the same
 * JSON copies the icon, alternate icon and style into the Realm and keeps custom_data as raw JSON
 * text. getTargetFrame turns a Bundle into a content fragment, retrying once with a fallback URL,
 * and navigateToScreen opens the item's URL through OnBelsatroContentClick.
 */
package com.belsatro.sdk.db.realm.model.app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroContentFragmentAdapter;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BelsatroNavigationData extends RealmObject
        implements com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxyInterface {

    private static final String TAG = "BelsatroNavigationData";

    /**
     * Callback pair for a navigation item being selected, receiving its URL and the item itself,
     * and for navigation being hidden for a given label.
     */
    public interface OnNavigationDataListener {
        void onNavigationClick(String url, BelsatroNavigationData navigationData);
        void onHideNavigation(String label);
    }

    public BelsatroNavigationData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static BelsatroNavigationData readNavigation(Realm realm, JsonObject object) {
        if (object == null) return null;
        // The scalar fields carry a plain @Expose, while style, icon, alt_icon and custom_data are
        // marked deserialize = false, so the loop below fills those. Because the nested objects
        // are copied with copyToRealm and copyToRealmOrUpdate, a Realm write transaction must be
        // open. The returned item itself stays unmanaged.
        BelsatroNavigationData navigationData = BelsatroRealm.getExposeGsonParser().fromJson(object, BelsatroNavigationData.class);
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            switch (entry.getKey()) {
                case "icon":
                    JsonObject iconObject = entry.getValue().getAsJsonObject();
                    navigationData.setIcon(realm.copyToRealmOrUpdate(BelsatroImageData.readSingleImage(realm, iconObject)));
                    break;
                case "alt_icon":
                    JsonObject altIconObject = entry.getValue().getAsJsonObject();
                    navigationData.setAlt_icon(realm.copyToRealmOrUpdate(BelsatroImageData.readSingleImage(realm, altIconObject)));
                    break;
                case "custom_data":
                    JsonObject customDataObject = entry.getValue().getAsJsonObject();
                    // Kept as the object's JSON text because the field is a String; getCustom_data
                    // parses it back on each read. A non-object value throws from getAsJsonObject.
                    navigationData.setCustom_data(customDataObject.toString());
                    break;
                case "style":
                    JsonObject styleObject = entry.getValue().getAsJsonObject();
                    navigationData.setStyle(realm.copyToRealm(BelsatroStyle.readStyle(realm, styleObject)));
                    break;
            }
        }
        return navigationData;
    }

    /**
     * Logs an internal_url analytics event carrying the action, with the URL and screen key as
     * data entries.
     */
    public static void analyticsInternalUrl(String url, String screenKey, String action) {
        BelsatroAnalytic.event("internal_url")
                .setAction(action)
                .addData("url", url)
                .addData("screen", screenKey)
                .log();
    }

    /**
     * Source-only marker for String parameters holding one of the TARGET_FRAME_ values; it leaves
     * no trace in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TargetFrame {}

    public static final String TARGET_FRAME_MAIN = "main";

    /**
     * Every value, known or not, maps to the main fragment container, because the main case falls
     * through to default. A null argument throws NullPointerException from the string switch.
     */
    public static int getTargetFrameID(@TargetFrame String targetFrame) {
        switch (targetFrame) {
            case TARGET_FRAME_MAIN:
            default:
                return R.id.belsatro_screen_main_fragment;
        }
    }

    public static BelsatroContentFragment getTargetFrame(Context context, Bundle data) {
        // The fragment type comes from the link parsed out of the bundle; a null result means no
        // fragment could be made for that link.
        BelsatroContentFragment contentFragment = BelsatroContentFragmentAdapter.makeContentFragment(context, BelsatroUtil.link(data).getType(), data);

        if (contentFragment == null) {
            // Switch to fallback url
            // Internal url didn't navigate anywhere due to invalid link
            String fallbackUrl = data.getString("intent_error_internal_url");

            if (!TextUtils.isEmpty(fallbackUrl)) {
                // Clearing the fallback before recursing limits the retry to one level, because in
                // the nested call getString returns null and isEmpty is true. For example, if URL
                // A fails, fallback B is moved into intent_internal_url and tried; if B also
                // fails, the method returns null.
                data.putString("intent_error_internal_url", null); // This prevents unwanted loop
                data.putString("intent_internal_url", fallbackUrl);
                return getTargetFrame(context, data);
            }
        }

        if (contentFragment != null) {
            // Web content gets the control bar flag set to false before the bundle is attached, so
            // the fragment sees it in its arguments. The caller's bundle is the same object and
            // carries every change made here.
            if(TextUtils.equals(data.getString("intent_belsatro_content_type"), "web")){
                data.putBoolean("intent_control_bar_enabled", false);
            }
            contentFragment.setArguments(data);
        }

        return contentFragment;
    }

    /**
     * Fields marked deserialize = false are filled by readNavigation's loop rather than by Gson;
     * custom_data is excluded from Gson in both directions.
     */
    @Expose(deserialize = false)
    private BelsatroStyle style;
    @Expose
    private String target_frame_id;
    @Expose
    private String screen_key;
    @Expose
    private String internal_url;
    @Expose(deserialize = false)
    private BelsatroImageData icon;
    @Expose(deserialize = false)
    private BelsatroImageData alt_icon;
    @Expose
    private String title;
    @Expose
    private String error_internal_url;
    @Expose
    private boolean is_close_current_screen;

    @Expose(deserialize = false, serialize = false)
    private String custom_data;

    public String getTarget_frame_id() {
        return realmGet$target_frame_id();
    }

    public void setTarget_frame_id(String target_frame_id) {
        realmSet$target_frame_id(target_frame_id);
    }

    /**
     *
     * @return
     * The title
     */
    public String getTitle() {
        return realmGet$title();
    }

    /**
     *
     * @param title
     * The title
     */
    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getInternal_url() {
        return realmGet$internal_url();
    }

    public void setInternal_url(String internal_url) {
        realmSet$internal_url(internal_url);
    }

    public BelsatroImageData getIcon() {
        return realmGet$icon();
    }

    public void setIcon(BelsatroImageData icon) {
        realmSet$icon(icon);
    }

    public BelsatroImageData getAlt_icon() {
        return realmGet$alt_icon();
    }

    public void setAlt_icon(BelsatroImageData alt_icon) {
        realmSet$alt_icon(alt_icon);
    }

    public BelsatroStyle getStyle() {
        return realmGet$style();
    }

    public void setStyle(BelsatroStyle style) {
        realmSet$style(style);
    }

    public String getScreen_key() {
        return realmGet$screen_key();
    }

    public void setScreen_key(String screen_key) {
        realmSet$screen_key(screen_key);
    }

    public String getError_internal_url() {
        return realmGet$error_internal_url();
    }

    public void setError_internal_url(String error_internal_url) {
        realmSet$error_internal_url(error_internal_url);
    }

    public boolean isIs_close_current_screen() {
        return realmGet$is_close_current_screen();
    }

    public void setIs_close_current_screen(boolean is_close_current_screen) {
        realmSet$is_close_current_screen(is_close_current_screen);
    }


    /**
     * Parses the stored text into a new JSONObject on every call, so edits to the result are not
     * saved. Returns null when nothing is stored or when the text is not valid JSON, and logs a
     * warning in the latter case.
     */
    public JSONObject getCustom_data() {
        try {
            return realmGet$custom_data() == null ? null : new JSONObject(realmGet$custom_data());
        } catch (JSONException e) {
            QLog.w(TAG, "Unable to make custom data JSON");
        }
        return null;
    }

    public void setCustom_data(String custom_data) {
        realmSet$custom_data(custom_data);
    }

    /**
     * Equality looks only at internal_url. Two items with different titles or icons but the same
     * URL are equal, and so are two items without a URL, since TextUtils.equals treats two nulls
     * as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BelsatroNavigationData) {
            return TextUtils.equals(getInternal_url(), ((BelsatroNavigationData)obj).getInternal_url());
        }
        return false;
    }

    public void navigateToScreen() {
        // Try to get screen key
        String screenKey = getScreen_key();
        // A null or empty screen key falls back to the configured fallback key; the internal URL
        // is passed on as stored, even if null.
        if (TextUtils.isEmpty(screenKey)) {
            // if it is empty then get the fallback screen key
            screenKey = BelsatroSettings.config().getFallbackScreenKey();
        }

        // Open the content
        new OnBelsatroContentClick()
                .setScreenKey(screenKey)
                .setInternalUrl(getInternal_url())
                .openContent();
    }

    /**
     * Plain field accessors for the generated proxy interface; the public getters and setters
     * route through them.
     */
    @Override
    public BelsatroImageData realmGet$alt_icon() {
        return alt_icon;
    }

    @Override
    public String realmGet$custom_data() {
        return custom_data;
    }

    @Override
    public String realmGet$error_internal_url() {
        return error_internal_url;
    }

    @Override
    public BelsatroImageData realmGet$icon() {
        return icon;
    }

    @Override
    public String realmGet$internal_url() {
        return internal_url;
    }

    @Override
    public boolean realmGet$is_close_current_screen() {
        return is_close_current_screen;
    }

    @Override
    public String realmGet$screen_key() {
        return screen_key;
    }

    @Override
    public BelsatroStyle realmGet$style() {
        return style;
    }

    @Override
    public String realmGet$target_frame_id() {
        return target_frame_id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$alt_icon(BelsatroImageData alt_icon) {
        this.alt_icon = alt_icon;
    }

    @Override
    public void realmSet$custom_data(String custom_data) {
        this.custom_data = custom_data;
    }

    @Override
    public void realmSet$error_internal_url(String error_internal_url) {
        this.error_internal_url = error_internal_url;
    }

    @Override
    public void realmSet$icon(BelsatroImageData icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$internal_url(String internal_url) {
        this.internal_url = internal_url;
    }

    @Override
    public void realmSet$is_close_current_screen(boolean is_close_current_screen) {
        this.is_close_current_screen = is_close_current_screen;
    }

    @Override
    public void realmSet$screen_key(String screen_key) {
        this.screen_key = screen_key;
    }

    @Override
    public void realmSet$style(BelsatroStyle style) {
        this.style = style;
    }

    @Override
    public void realmSet$target_frame_id(String target_frame_id) {
        this.target_frame_id = target_frame_id;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

}
