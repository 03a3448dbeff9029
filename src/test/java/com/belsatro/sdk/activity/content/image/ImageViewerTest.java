/*
 * Checks the image viewer end to end. The class runs in native graphics mode, so images are really
 * decoded and their bitmaps keep their true size. The test starts the app, then builds whatever
 * activity the image link's content intent names. It polls until the viewer's image view holds a
 * bitmap. It then checks the bitmap's size, that the loading spinner is hidden, and the title
 * text.
 */
package com.belsatro.sdk.activity.content.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.start.KetteraHost;
import com.ortiz.touchview.TouchImageView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Image viewer: an image link tapped in the app opens the viewer, which fetches the image record from the
 * backend and shows the image that the media host serves, decoded, with its title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerTest {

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
    public void imageLinkShowsTheFetchedImageDecoded() throws Exception {
        // Starts the app with no link, so its set-up exists before the viewer is built.
        new KetteraHost().start(null);
        // A tap on an image link inside the app opens the viewer screen.
        Intent open = new OnBelsatroContentClick().setInternalUrl("belsatro://image/img-sunset")
                .makeBelsatroContentIntent(RuntimeEnvironment.getApplication());
        // The activity class comes from the intent's component, so the test builds the screen the
        // content click resolves to. setup runs it through create, start and resume.
        Activity top = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open)
                .setup().get();

        TouchImageView image = top.findViewById(R.id.image_fragment_image);
        Bitmap shown = null;
        // Polls for at most 200 rounds of 25 ms, about 5 seconds. Each round idles the main looper
        // so that results posted from background loading get applied.
        for (int i = 0; i < 200 && shown == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            shown = bitmapOf(image.getDrawable());
        }
        // img-sunset.png is 32x32: a large image is decoded at its own size, never enlarged.
        assertTrue(KetteraHost.describe(top), shown != null);
        assertEquals(32, shown.getWidth());
        assertEquals(32, shown.getHeight());
        // The spinner must be gone once the image is shown.
        assertEquals(View.GONE, top.findViewById(R.id.image_fragment_large_image_loading_progressbar).getVisibility());
        assertEquals("Sunset over the lake", ((TextView) top.findViewById(R.id.image_fragment_image_text_title)).getText().toString());
    }

    /**
     * For a LayerDrawable the top layer is taken. Any drawable that is not a BitmapDrawable yields
     * null, so the polling loop keeps waiting.
     */
    private static Bitmap bitmapOf(Drawable drawable) {
        if (drawable instanceof android.graphics.drawable.LayerDrawable) {
            android.graphics.drawable.LayerDrawable layers = (android.graphics.drawable.LayerDrawable) drawable;
            drawable = layers.getDrawable(layers.getNumberOfLayers() - 1);
        }
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
