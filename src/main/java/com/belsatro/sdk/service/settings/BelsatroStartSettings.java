/*
 * Decides which app key and which screen the app starts on. Overrides saved in BelsatroSettings
 * take priority; otherwise the app key comes from the bundled resource and the screen from that
 * app's stored default navigation item. getStartingScreen resolves its fallback through
 * getAltStartingApp, so an app override also changes which app's default screen is used.
 */
package com.belsatro.sdk.service.settings;

import android.text.TextUtils;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppData;
import com.belsatro.sdk.service.log.QLog;

/**
 * Settings related to the starting phase of the app. By default the app key comes from the
 * "belsatro_app_key" string resource and the starting screen from the app's default navigation item.
 * Both can be overridden with {@link #setAltStartingApp(String)} and {@link #setAltStartingScreen(String)}.
 */
public class BelsatroStartSettings {
    private static final String TAG = "CStartSettings";

    /**
     * Preference keys for the two overrides; a missing or empty stored value counts as no
     * override.
     */
    private static final String BELSATRO_ALT_APP = "belsatro_alt_app";
    private static final String BELSATRO_ALT_SCREEN = "belsatro_alt_screen";


    /**
     * Package-private, so instances can only be created inside this settings package.
     */
    BelsatroStartSettings() {
    }

    public String getAltStartingApp() {
        // TextUtils.isEmpty treats both null and "" as unset, so storing an empty string falls
        // back to the resource key just like never storing one.
        String alt_default_app_id = BelsatroSettings.getInstance().loadString(BELSATRO_ALT_APP, null);
        if (TextUtils.isEmpty(alt_default_app_id))
            alt_default_app_id = BelsatroSettings.getString(R.string.belsatro_app_key);

        QLog.d(TAG, "Starting app: %s", alt_default_app_id);
        return alt_default_app_id;
    }

    /**
     * Always the bundled resource key, ignoring any override, unlike getAltStartingApp.
     */
    public String getAppKey() {
        return BelsatroSettings.getString(R.string.belsatro_app_key);
    }

    public String getStartingScreen() {
        String startingScreen = BelsatroSettings.getInstance().loadString(BELSATRO_ALT_SCREEN, null);
        if (TextUtils.isEmpty(startingScreen)) {

            BelsatroAppData data = BelsatroRealmHelper.read(r -> {
                // Looks up the effective starting app, override included; copyFromRealm returns a
                // detached copy so the data stays readable after the read closes.
                BelsatroAppData res = BelsatroAppData.getAppData(r, getAltStartingApp());
                if (res != null) {
                    res = r.copyFromRealm(res);
                }
                return res;
            }).getData();

            // The result is null when there is no screen override, no stored app data, or no
            // default navigation item.
            if (data != null && data.getDefault_nav_item() != null) {
                startingScreen = data.getDefault_nav_item().getScreen_key();
            }
        }

        QLog.d(TAG, "Starting screen: %s", startingScreen);
        return startingScreen;
    }

    /**
     * Also changes the fallback used by getStartingScreen.
     */
    public void setAltStartingApp(String altStartingAppKey) {
        BelsatroSettings.getInstance().storeString(BELSATRO_ALT_APP, altStartingAppKey);
    }

    public void setAltStartingScreen(String altStartingScreenKey) {
        BelsatroSettings.getInstance().storeString(BELSATRO_ALT_SCREEN, altStartingScreenKey);
    }
}
