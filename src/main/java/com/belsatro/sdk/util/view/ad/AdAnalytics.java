/*
 * Tracks one ad's analytics state and sends ad start, click and close events under the current
 * key. The ad is active when its key is non-empty. A start event is sent once per key, when the ad
 * is both active and visible, and at that moment the close and click events are built with their
 * start time set. logClose sends once and then deactivates, while logClick can send repeatedly
 * while active.
 */
package com.belsatro.sdk.util.view.ad;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;

public class AdAnalytics {
    private BelsatroAnalytic closeAnalytic;
    private BelsatroAnalytic clickAnalytic;
    private String adKey;
    private String screenName;
    private boolean active;
    private boolean shown;
    private boolean visible;

    /**
     * Prefers the class name of the fragment in the main screen container of a
     * BelsatroScreenActivity. Otherwise it uses the context's own class name.
     */
    private static String getScreenName(Context context) {
        if(context == null) return null;

        if (context instanceof BelsatroScreenActivity) {
            BelsatroScreenActivity activity = (BelsatroScreenActivity) context;
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.belsatro_screen_main_fragment);
            if (fragment != null) {
                return fragment.getClass().getSimpleName();
            }
        }

        if(context != null) {
            return context.getClass().getSimpleName();
        }

        return null;
    }

    public void logAdLoad(String key, Context context) {
        screenName = getScreenName(context);
        // Only a new non-empty key resets shown. The key and active are updated first, so logShow
        // sees the new key.
        boolean keyChanged = !TextUtils.isEmpty(key) && !TextUtils.equals(this.adKey, key);
        this.adKey = key;
        active = !TextUtils.isEmpty(key);
        if(keyChanged) {
            shown = false;
            if(visible) {
                logShow();
            }
        }
    }

    public void logClose() {
        if(!active) return;

        closeAnalytic.log();
        active = false;
    }

    public void logClick() {
        if(!active) return;

        clickAnalytic.log();
    }

    public void notifyAdVisible(boolean isVisible) {
        visible = isVisible;
        // Visibility is stored even while inactive, so a later logAdLoad can send start as soon as
        // a key arrives.
        if(!active) return;

        if(visible && !shown) {
            logShow();
        }
    }

    private void logShow() {
        if(!active) return;

        shown = true;
        BelsatroAnalytic.event("ad").setAction("start").addData("key", adKey).log();
        // These are built now but logged later, so their start time marks the moment the ad was
        // shown.
        closeAnalytic = BelsatroAnalytic.event("ad").setAction("close").addData("key", adKey).setStartTimeNow().build();
        clickAnalytic = BelsatroAnalytic.event("ad").setAction("click").addData("key", adKey).setStartTimeNow().build();
    }
}
