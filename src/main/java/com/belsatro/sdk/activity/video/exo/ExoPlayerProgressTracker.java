/*
 * Reports the player's position every 250 ms by reposting itself on a view. It holds both the
 * player and the view weakly, and stops rescheduling once either has been collected. The listener
 * is held strongly.
 */
package com.belsatro.sdk.activity.video.exo;

import android.view.View;

import com.google.android.exoplayer2.Player;

import java.lang.ref.WeakReference;

public class ExoPlayerProgressTracker implements Runnable {

    private final WeakReference<Player> weakPlayer;
    private final ExoPlayerProgressListener progressListener;
    private final WeakReference<View> weakView;

    public ExoPlayerProgressTracker(Player player, ExoPlayerProgressListener listener, View view) {
        weakPlayer = new WeakReference<>(player);
        progressListener = listener;
        weakView = new WeakReference<>(view);
    }

    @Override
    public void run() {
        Player player = weakPlayer.get();
        View view = weakView.get();
        if (player != null && view != null) {
            // Position is reported only while playWhenReady is set, and only when non-negative.
            // The loop keeps running while paused so reports resume on play.
            if (player.getPlayWhenReady()) {
                long position = player.getCurrentPosition();
                if (position >= 0) {
                    progressListener.onProgress(position);
                }
            }
            view.postDelayed(this, 250);
        }
    }

}
