/*
 * Opens the home feed through a deep link against a local backend started once for the class,
 * finds the feed's image ad view and waits for its image to load. The image arrives
 * asynchronously, so the test polls. It sleeps briefly, runs the main looper's pending work, and
 * reads the ImageView's drawable, repeating until a bitmap appears or the rounds run out. Native
 * graphics mode makes Robolectric decode images for real, so the bitmap's size can be checked.
 */
package com.belsatro.sdk.util.view.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.ContentLinks;
import com.belsatro.sdk.activity.feed.BelsatroFeedFragment;
import com.belsatro.start.KetteraHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Ads: the feed's image ad shows the ad's image, fetched from the stand-in's media host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {

    private static BelsatroBackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One server is shared by every test in the class and stopped in stopBackend.
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void imageAdShowsItsImage() throws Exception {
        Activity top = ContentLinks.open(new KetteraHost(), "belsatro://feed/home-feed");
        BelsatroFeedFragment feed = ContentLinks.fragment(top, BelsatroFeedFragment.class);
        BelsatroAdImageView ad = ContentLinks.find(feed.getView(), BelsatroAdImageView.class);
        // describe(top) is the failure message, so a missing ad reports what the top activity was
        // showing.
        assertNotNull(KetteraHost.describe(top), ad);

        ImageView image = ad.findViewById(R.id.belsatro_ad_image_view_image);
        Bitmap shown = null;
        // Up to 200 rounds of a 25 ms sleep, 5000 ms of sleeping in all. Each round is followed by
        // running the main looper's pending work, so callbacks that set the drawable get their
        // turn.
        for (int i = 0; i < 200 && shown == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            shown = bitmapOf(image.getDrawable());
        }
        // img-ad.png is 64x16.
        assertNotNull(shown);
        assertEquals(64, shown.getWidth());
        assertEquals(16, shown.getHeight());
    }

    /**
     * For a LayerDrawable the last layer is the one drawn on top, so that layer's bitmap is taken.
     * Anything other than a BitmapDrawable yields null, which keeps the polling loop going.
     */
    private static Bitmap bitmapOf(Drawable drawable) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            drawable = layers.getDrawable(layers.getNumberOfLayers() - 1);
        }
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
