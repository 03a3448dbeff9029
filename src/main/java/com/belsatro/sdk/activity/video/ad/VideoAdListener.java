package com.belsatro.sdk.activity.video.ad;

/**
 * Told when an ad shown over a video is dismissed, so the video can go on.
 */
public interface VideoAdListener {
    void onAdDismiss();
}
