package com.belsatro.sdk.activity.video.ad;

/**
 * Something that shows ads over a video. It tells the listener set here when its ad is dismissed.
 */
public interface VideoAdDisplayer {
    void setVideoAdListener(VideoAdListener listener);
}
