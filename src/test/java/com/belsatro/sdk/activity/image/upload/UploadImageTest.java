/*
 * Walks the gallery path of image selection. A select screen in gallery-only mode starts an
 * ACTION_OPEN_DOCUMENT request, which the test answers with a generated 3000x2000 photo. The test
 * then finds the upload screen the app started, uploads through it and checks that the served
 * image's longer side is 1440 px. Finally it opens a fresh select screen without gallery-only mode
 * and polls its grid until the new image id is listed. The backend serves for the whole class; the
 * helpers come from ImageUploadSteps.
 */
package com.belsatro.sdk.activity.image.upload;

import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.REQUEST;
import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.idle;
import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.listenForPick;
import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.photo;
import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.served;
import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.upload;
import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.activity.content.image.upload.SelectImageAdapter;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.start.KetteraHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * Select image and upload: a photo picked from the gallery opens the upload screen, which
 * uploads it scaled down; the picker's next fetch of my images lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadImageTest {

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
    public void pickedPhotoIsUploadedScaledDownAndListedByTheNextFetch() throws Exception {
        new KetteraHost().start(null);
        Context app = RuntimeEnvironment.getApplication();
        File photo = photo(app, 3000, 2000);
        String[] picked = listenForPick();

        // The picker in gallery-only mode asks for a document; the gallery answers with the photo.
        Intent select = new OnBelsatroContentClick().setImageRequestID(REQUEST).setGalleryOnly(true).makeBelsatroContentIntent(app);
        Activity selectScreen = Robolectric.buildActivity(BelsatroScreenActivity.class, select).setup().get();
        // Lets the select screen post its gallery request before it is read.
        idle();
        // The request for a result is only recorded by the shadow, not run.
        ShadowActivity.IntentForResult gallery = shadowOf(selectScreen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.intent.getAction());
        // Feeds RESULT_OK with the photo's file Uri back to the select screen, as if the gallery
        // had returned it.
        shadowOf(selectScreen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();

        // The select screen started the upload screen instead of showing it, so that intent is
        // taken from the started list and opened by upload().
        upload(uploadScreenStarted(), picked);

        // Shown at most 2048 px wide, cropped to its middle 80%, then scaled down to 1440 px.
        Bitmap served = served(picked[0]);
        // Worked through: 3000x2000 shown at 2048 wide is about 2048x1365, the 80% crop is about
        // 1638x1092, and scaling sets the longer side to 1440; only that side is checked, since
        // the shorter one depends on rounding.
        assertEquals(1440, Math.max(served.getWidth(), served.getHeight()));

        Activity mine = Robolectric.buildActivity(BelsatroScreenActivity.class,
                new OnBelsatroContentClick().setImageRequestID(REQUEST).makeBelsatroContentIntent(app)).setup().get();
        RecyclerView grid = mine.findViewById(R.id.select_image_recycler);
        // The grid fills from a fetch, so it is polled until the id shows up.
        waitUntil(() -> listed((SelectImageAdapter) grid.getAdapter(), picked[0]));
    }

    private static Intent uploadScreenStarted() {
        Intent next;
        // Drains started intents in order, skipping others, until one carries the upload screen's
        // content type; if the queue runs empty, the test fails.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if ("updload_image".equals(next.getStringExtra("intent_belsatro_content_type"))) {
                return next;
            }
        }
        throw new AssertionError("The upload screen was not opened");
    }

    private static boolean listed(SelectImageAdapter adapter, String imageId) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BelsatroImageData item = adapter.getItem(i);
            // Null items are skipped.
            if (item != null && imageId.equals(item.getImage_id())) {
                return true;
            }
        }
        return false;
    }
}
