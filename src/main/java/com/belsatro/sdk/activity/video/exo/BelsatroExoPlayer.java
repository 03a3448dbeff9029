package com.belsatro.sdk.activity.video.exo;

import android.content.Context;

import com.google.android.exoplayer2.c1.q;
import com.google.android.exoplayer2.t;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.b;
import com.google.android.exoplayer2.u0;
import com.google.android.exoplayer2.v;
import com.google.android.exoplayer2.x;

/**
 * Holds at most one shared player at a time. Creating a new one first gives up the previous
 * instance and its stored callback.
 */
public final class BelsatroExoPlayer {

    private static u0 playerInstance;
    private static Runnable onRelease;

    private BelsatroExoPlayer() {
    }

    /**
     * The previous caller's onRelease runs before its instance is passed to R() and dropped, so
     * that caller learns its player is gone. The new callback is kept until the next replacement.
     */
    public static synchronized u0 createInstance(Context context, Runnable onRelease) {
        if (BelsatroExoPlayer.onRelease != null) {
            BelsatroExoPlayer.onRelease.run();
            BelsatroExoPlayer.onRelease = null;
        }

        if (playerInstance != null) {
            playerInstance.R();
            playerInstance = null;
        }

        BelsatroExoPlayer.onRelease = onRelease;

        q loadControl = new q.b(context).a();
        //Build a video track selection factory
        b.d_2 trackSelectionFactory = new b.d_2();

        // Create a track selector with a default video track selection factory
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);

        v renderersFactory = new v(context);
        t analyticsCollector = new t();

        playerInstance = x.a(context, renderersFactory, trackSelector, analyticsCollector, null, loadControl);

        return playerInstance;
    }

    /**
     * Drops the instance and clears the stored callback without running it.
     */
    public static void release() {
        if (playerInstance != null) {
            playerInstance.R();
            playerInstance = null;
        }
        onRelease = null;
    }

}
