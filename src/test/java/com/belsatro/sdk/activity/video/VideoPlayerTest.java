package com.belsatro.sdk.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.ContentLinks;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.activity.video.exo.ExoPlayerView;
import com.belsatro.start.KetteraHost;
import com.google.android.exoplayer2.MediaItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Video: a video that came with an article opens from belsatro://video/ID in the player; a tap
 * on play prepares it with the URL of the video's best stream on the stand-in's media host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VideoPlayerTest {

    private static BelsatroBackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void videoFragmentPreparesThePlayerWithTheStreamUrl() throws Exception {
        KetteraHost host = new KetteraHost();
        // The video is known from the article that holds it (there is no video endpoint).
        Activity article = ContentLinks.open(host, "belsatro://article/harbour-video");
        Activity top = host.open(new OnBelsatroContentClick().setInternalUrl("belsatro://video/harbour-clip").makeBelsatroContentIntent(article));

        BelsatroVideoFragment video = ContentLinks.fragment(top, BelsatroVideoFragment.class);
        ExoPlayerView player = ContentLinks.find(video.getView(), ExoPlayerView.class);
        assertNotNull(KetteraHost.describe(top), player);
        // The player is made when the user taps play.
        player.findViewById(R.id.exo_player_controls_play_pause_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaItem item = player.getPlayer().getCurrentMediaItem();
        assertNotNull(item);
        assertEquals("http://127.0.0.1:" + KetteraHost.BACKEND_PORT + "/media/videos/harbour-clip-720.mp4", item.playbackProperties.uri.toString());
    }
}
