/*
 * Holds the shared steps of the image upload tests. They cover writing a JPEG photo to the cache
 * dir and registering a pick listener that captures the new image id. They also open the upload
 * screen and tap its OK button, fetch the image the backend serves at /media/ID, and poll a
 * condition while idling the main looper. Tests call them in this order: photo, listenForPick,
 * then upload with the same array, then served with picked[0]. The one-element array lets the
 * listener hand its result back to the test.
 */
package com.belsatro.sdk.activity.image.upload;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.service.image.PickImageListener;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.start.KetteraHost;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

/**
 * The user's steps on the upload screen, and what the media host then serves.
 */
final class ImageUploadSteps {

    /**
     * Tests pass this id both to the listener registration and to the intents they build.
     */
    static final int REQUEST = 4711;

    private ImageUploadSteps() {
    }

    /**
     * Registers for the result of REQUEST; element 0 becomes the picked image's id.
     */
    static String[] listenForPick() {
        // A local captured by the anonymous listener must be effectively final, so the id is
        // written into an array element instead.
        String[] picked = new String[1];
        BelsatroSettings.image().addImagePickListener(REQUEST, new PickImageListener() {
            @Override
            public void onImagePicked(String imageId) {
                // Only a single pick is recorded; the other callbacks do nothing, so a cancel or
                // failure leaves picked[0] null and upload() times out.
                picked[0] = imageId;
            }

            @Override
            public void onImagePickCanceled() {
            }

            @Override
            public void onMultipleImagesPicked(String[] imageIds) {
            }

            @Override
            public void onImageUploadStarted() {
            }

            @Override
            public void onImageUploadFailed() {
            }
        });
        return picked;
    }

    /**
     * Opens the upload screen, waits for the photo in its crop view and taps done.
     */
    static void upload(Intent uploadIntent, String[] picked) {
        Activity uploadScreen = Robolectric.buildActivity(BelsatroScreenActivity.class, uploadIntent).setup().get();
        CropImageView crop = uploadScreen.findViewById(R.id.upload_image_crop_image);
        // getCroppedImage stays null until the crop view has loaded the photo, so tapping done
        // earlier would have nothing to send.
        waitUntil(() -> crop.getCroppedImage() != null);
        // Looks in the toolbar for a Button labelled with the platform's OK string.
        Button done = findButton(((BelsatroScreenActivity) uploadScreen).getToolbar(), uploadScreen.getString(android.R.string.ok));
        assertNotNull(done);
        done.performClick();
        // The listener receiving the id marks the end of the upload.
        waitUntil(() -> picked[0] != null);
    }

    static Bitmap served(String imageId) throws Exception {
        // Reads directly from the local backend's HTTP port; decodeStream yields null if the body
        // is not an image.
        try (InputStream in = new URL("http://127.0.0.1:" + KetteraHost.BACKEND_PORT + "/media/" + imageId).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    static File photo(Context context, int width, int height) throws Exception {
        // A solid-colour bitmap saved as JPEG at quality 90; the name carries the size, e.g.
        // 1000x600 becomes photo_1000x600.jpg, so a repeat call with the same size overwrites it.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(40, 120, 200));
        File file = new File(context.getCacheDir(), "photo_" + width + "x" + height + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Depth-first; returns the first matching button, or null when none matches.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitUntil(BooleanSupplier condition) {
        // 20-second deadline; each round sleeps 25 ms and then runs pending main-looper tasks so
        // posted callbacks can change the condition.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure rather than swallowed.
                throw new AssertionError(e);
            }
            idle();
        }
    }
}
