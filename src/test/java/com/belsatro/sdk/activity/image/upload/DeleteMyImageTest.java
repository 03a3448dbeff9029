/*
 * Uploads a 600x400 photo, opens it in the image viewer, then deletes it through the API. The test
 * checks that the viewer finishes, the backend record is gone, the large stored file is removed
 * and the Realm record reads back null. The order matters: the viewer's drawable must have loaded,
 * and the large file and backend record must exist, before the delete. Without that, the later
 * "gone" checks would pass even if deletion did nothing. Upload helpers come from
 * ImageUploadSteps, and the backend is shared by the whole class.
 */
package com.belsatro.sdk.activity.image.upload;

import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.REQUEST;
import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.listenForPick;
import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.photo;
import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.upload;
import static com.belsatro.sdk.activity.image.upload.ImageUploadSteps.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.service.web.request.image.DeleteMyImage;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.image.BelsatroImageSize;
import com.belsatro.start.KetteraHost;
import com.ortiz.touchview.TouchImageView;

import io.realm.Realm;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Delete my image: the backend drops it, its stored files and record go, and the viewer that
 * shows it closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeleteMyImageTest {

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
    public void deletedImageGoesAndItsViewerCloses() throws Exception {
        new KetteraHost().start(null);
        Context app = RuntimeEnvironment.getApplication();
        String[] picked = listenForPick();
        upload(new BelsatroUploadImageFragment.UploadIntentBuilder()
                .setRequestID(REQUEST).setUri(Uri.fromFile(photo(app, 600, 400))).build(app), picked);
        // upload() only returns once the pick listener has filled picked[0] with the new image's
        // id.
        String imageId = picked[0];

        Intent open = new OnBelsatroContentClick().setInternalUrl("belsatro://image/" + imageId).makeBelsatroContentIntent(app);
        // Loads the activity class named by the intent's component and runs it through create,
        // start and resume with setup().
        Activity viewer = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open)
                .setup().get();
        TouchImageView image = viewer.findViewById(R.id.image_fragment_image);
        // The image loads asynchronously; waitUntil polls for up to 20 s, idling the main looper
        // between checks.
        waitUntil(() -> image.getDrawable() != null);
        // Location of the LARGE size stored for this image id, which must exist now and be gone
        // after the delete.
        File stored = BelsatroImageService.getInstance().getImageFile(BelsatroUtil.image().getImageChooserForId(imageId, BelsatroImageSize.LARGE));
        assertTrue(stored.exists());
        assertNotNull(backend.get("images", imageId));

        BelsatroApi.getInstance().runCommand(new DeleteMyImage(imageId));
        // The viewer finishing shows that the delete reached the screen; waitUntil fails after 20
        // s if it never does.
        waitUntil(viewer::isFinishing);

        assertNull(backend.get("images", imageId));
        assertFalse(stored.exists());
        // read runs the lookup in a Realm and getData returns its result; null means the record
        // was removed.
        assertNull(BelsatroRealmHelper.read((Realm realm) -> BelsatroImageData.getImage(realm, imageId)).getData());
    }
}
