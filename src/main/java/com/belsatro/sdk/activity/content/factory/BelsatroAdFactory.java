/*
 * Declares the hooks an app uses to draw its own ads: a view for each ad, updates to that view,
 * and a per-video config naming the ads that interrupt playback. VideoAdConfig is built by
 * chaining its setters.
 */
package com.belsatro.sdk.activity.content.factory;

import android.content.Context;
import android.view.View;

import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;

/**
 * Ads the app draws itself (BelsatroSettings.factory().getAdFactory()). A null view from
 * makeAdView leaves the ad to the SDK's own view.
 */
public interface BelsatroAdFactory {

    View makeAdView(BelsatroAdData adData, Context context);

    void updateAdView(View adView, BelsatroAdData adData, int parameter);

    VideoAdConfig createVideoAdConfig(BelsatroVideoData videoData);

    /**
     * Which ads interrupt a video, and whether only in full screen.
     */
    class VideoAdConfig {

        /**
         * Starts false, like any boolean field left unset, until setFullScreenOnly is called.
         */
        private boolean fullScreenOnly;
        private BelsatroAdData preroll;
        private BelsatroAdData midroll;
        private BelsatroAdData postroll;
        private BelsatroAdData pause;

        /**
         * Each setter stores its value and returns this, so one chained expression builds the
         * whole config; any ad slot never set stays null.
         */
        public VideoAdConfig setFullScreenOnly(boolean fullScreenOnly) {
            this.fullScreenOnly = fullScreenOnly;
            return this;
        }

        public boolean isFullScreenOnly() {
            return fullScreenOnly;
        }

        public VideoAdConfig setPreroll(BelsatroAdData preroll) {
            this.preroll = preroll;
            return this;
        }

        public VideoAdConfig setMidroll(BelsatroAdData midroll) {
            this.midroll = midroll;
            return this;
        }

        public VideoAdConfig setPostroll(BelsatroAdData postroll) {
            this.postroll = postroll;
            return this;
        }

        public VideoAdConfig setPause(BelsatroAdData pause) {
            this.pause = pause;
            return this;
        }

        public BelsatroAdData getPreroll() {
            return preroll;
        }
    }
}
