package com.belsatro.sdk.activity.video;

import com.belsatro.sdk.service.analytics.BelsatroAnalytic;

/**
 * Tracks the plays of one player. It logs a start event when the played URL starts, and one end or
 * cancel event for that start, timed from it.
 */
public class BelsatroVideoAnalytics {
    private String videoUrl;
    private BelsatroAnalytic endAnalytic;
    private BelsatroAnalytic cancelAnalytic;

    public void setPlayedVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void logPlayStart() {
        BelsatroAnalytic.event("video").setAction("start").addData("url", videoUrl).log();
        // End and cancel are built at start, so their timing starts when the play started.
        endAnalytic = BelsatroAnalytic.event("video").setAction("end").addData("url", videoUrl).setStartTimeNow().build();
        cancelAnalytic = BelsatroAnalytic.event("video").setAction("cancel").addData("url", videoUrl).setStartTimeNow().build();
    }

    public void logVideoEnd() {
        if(endAnalytic == null) return;

        endAnalytic.log();
        // One end or cancel per start.
        endAnalytic = null;
        cancelAnalytic = null;
    }

    public void logVideoCancel() {
        if(cancelAnalytic == null) return;

        cancelAnalytic.log();
        endAnalytic = null;
        cancelAnalytic = null;
    }
}
