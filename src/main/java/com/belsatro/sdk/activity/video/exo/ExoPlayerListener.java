package com.belsatro.sdk.activity.video.exo;

import com.google.android.exoplayer2.w;

/**
 * Callbacks for player errors, playback state and control visibility.
 */
public interface ExoPlayerListener {
    void onExoError(w error);
    void onExoPlay();
    void onExoPause();
    void onExoToggleControls(boolean visible);
    void onExoVideoStart();
    void onExoVideoEnd();
}
