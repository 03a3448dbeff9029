package com.belsatro.sdk.activity.video.exo;

/**
 * Gets the player position from ExoPlayerProgressTracker while the player plays.
 */
public interface ExoPlayerProgressListener {
    void onProgress(long timeMs);
}
