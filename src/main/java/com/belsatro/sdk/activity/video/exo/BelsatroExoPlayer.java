package com.belsatro.sdk.activity.video.exo;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;

/**
 * Holds at most one shared player at a time. Creating a new one first gives up the previous
 * instance and its stored callback.
 */
public final class BelsatroExoPlayer {

    private static SimpleExoPlayer playerInstance;
    private static Runnable onRelease;

    private BelsatroExoPlayer() {
    }

    /**
     * The previous caller's onRelease runs before its instance is passed to release() and dropped, so
     * that caller learns its player is gone. The new callback is kept until the next replacement.
     */
    public static synchronized SimpleExoPlayer createInstance(Context context, Runnable onRelease) {
        if (BelsatroExoPlayer.onRelease != null) {
            BelsatroExoPlayer.onRelease.run();
            BelsatroExoPlayer.onRelease = null;
        }

        if (playerInstance != null) {
            playerInstance.release();
            playerInstance = null;
        }

        BelsatroExoPlayer.onRelease = onRelease;

        DefaultBandwidthMeter loadControl = new DefaultBandwidthMeter.Builder(context).build();
        //Build a video track selection factory
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();

        // Create a track selector with a default video track selection factory
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        DefaultLoadControl analyticsCollector = new DefaultLoadControl();

        playerInstance = new SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(analyticsCollector).setBandwidthMeter(loadControl).build();

        return playerInstance;
    }

    /**
     * Drops the instance and clears the stored callback without running it.
     */
    public static void release() {
        if (playerInstance != null) {
            playerInstance.release();
            playerInstance = null;
        }
        onRelease = null;
    }

}
