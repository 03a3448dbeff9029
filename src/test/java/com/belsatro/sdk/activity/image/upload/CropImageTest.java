/*
 * Uploads a generated 1000x600 photo through the upload screen without moving the crop window. The
 * server's copy must then be the window's content, 800x480, with a stored ratio of 800/480, while
 * the local file still decodes at 1000x600. The backend runs for the whole class. ImageUploadSteps
 * supplies the photo, the pick listener, the tap on done and the fetch of the served image. Native
 * graphics mode has Robolectric encode and decode real bitmaps, which the pixel-size checks rely
 * on.
 */
package com.belsatro.sdk.activity.image.upload;

import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.REQUEST;
import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.listenForPick;
import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.photo;
import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.served;
import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.upload;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.start.KetteraHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Crop: the upload screen sends the part of the photo that its crop window holds, and leaves the
 * photo as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest {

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
    public void cropSendsTheCroppedBitmapsSize() throws Exception {
        new KetteraHost().start(null);
        Context app = RuntimeEnvironment.getApplication();
        File photo = photo(app, 1000, 600);
        // Registered before the upload screen opens, so the id from the finished upload lands in
        // picked[0].
        String[] picked = listenForPick();

        Intent upload = new BelsatroUploadImageFragment.UploadIntentBuilder()
                .setRequestID(REQUEST).setUri(Uri.fromFile(photo)).build(app);
        upload(upload, picked);

        // The crop window starts at the middle 80% of the photo: 800x480, small enough to be
        // sent as it is.
        Bitmap served = served(picked[0]);
        // 80% of 1000x600 is 800x480.
        assertEquals(800, served.getWidth());
        assertEquals(480, served.getHeight());
        // The stored ratio is width over height: 800 / 480 ≈ 1.667, checked to within 0.001.
        assertEquals(800.0 / 480, backend.get("images", picked[0]).get("ratio").getAsDouble(), 0.001);
        // The user's photo itself is left whole.
        Bitmap kept;
        // try-with-resources closes the file stream once it has been decoded.
        try (InputStream in = new FileInputStream(photo)) {
            kept = BitmapFactory.decodeStream(in);
        }
        assertEquals(1000, kept.getWidth());
        assertEquals(600, kept.getHeight());
    }
}
