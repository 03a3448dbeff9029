/*
 * Callbacks a player host implements for errors, play, pause, control visibility, video start and
 * video end.
 */
package com.belsatro.sdk.activity.video.exo;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface ExoPlayerListener {
    void onExoError(ExoPlaybackException error);
    void onExoPlay();
    void onExoPause();
    void onExoToggleControls(boolean visible);
    void onExoVideoStart();
    void onExoVideoEnd();
}
