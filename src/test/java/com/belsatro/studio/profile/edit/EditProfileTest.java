/*
 * Checks two profile edits for a user signed up with a new email. A name typed into the
 * edit-profile field and saved must reach the backend as full_name. A photo picked through the
 * image picker must end with an image_id on the same account. The photo takes this order of
 * activities: the profile image opens a picker, whose "Gallery" entry starts a gallery screen. A
 * PNG written to that screen's cache directory comes back as the pick result, an upload screen
 * crops it and "OK" sends it, and the uploaded image is tapped in the picker's grid.
 */
package com.belsatro.studio.profile.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.start.KetteraHost;
import com.belsatro.studio.android.R;
import com.belsatro.studio.profile.ProfileSteps;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Edit profile: a name edited on the profile screen and saved reaches the backend; a photo
 * picked from the gallery becomes the profile image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileTest {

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
    public void anEditedNameAndAPickedPhotoReachTheBackend() throws Exception {
        KetteraHost host = new KetteraHost();
        // signUp submits the form with a fixed password and returns the activity on top
        // afterwards.
        Activity top = ProfileSteps.signUp(host, "editor@example.com");
        StudioEditProfileFragment profile = ProfileSteps.shown(top, StudioEditProfileFragment.class);
        assertNotNull(KetteraHost.describe(top), profile);

        ((EditText) profile.requireView().findViewById(R.id.studio_edit_profile_name_edit_text)).setText("Ada Lovelace");
        profile.requireView().findViewById(R.id.studio_edit_profile_save_button).performClick();
        // The backend is read only after the host has settled following the save.
        host.settle();

        assertEquals("Ada Lovelace", backend.getAccount(BelsatroSettings.user().getMyUserID()).get("full_name").getAsString());

        // The image view is found through the activity, so the lookup covers its whole content.
        top.findViewById(R.id.studio_edit_profile_image).performClick();
        host.settle();
        // openStarted opens the activity that the image click asked for, and returns it.
        Activity picker = host.openStarted();
        // tap clicks "Gallery" and returns the activity that click started.
        Activity gallery = ProfileSteps.tap(host, picker, "Gallery");

        File photo = new File(gallery.getCacheDir(), "profile-photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 400 by 400 ARGB_8888 bitmap is written as PNG; try-with-resources closes the
            // stream before the file's URI is handed back.
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The shadow gives the intent the gallery screen started for a result, so receiveResult
        // can answer that same request with RESULT_OK and the file's URI.
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        host.settle();
        Activity upload = host.openStarted();
        // Waits until the crop view holds a cropped image before "OK" is clicked.
        host.waitFor(shown -> ((CropImageView) shown.findViewById(R.id.upload_image_crop_image)).getCroppedImage() != null);
        ProfileSteps.click(upload, "OK");
        // The uploaded photo joins my images in the picker, where a tap picks it.
        host.waitFor(shown -> picker.findViewById(R.id.image_grid_row_button) != null);
        // picker is the activity opened earlier, still holding the grid where the uploaded image
        // appears.
        picker.findViewById(R.id.image_grid_row_button).performClick();

        String userId = BelsatroSettings.user().getMyUserID();
        // The failure message is built before waitFor runs, so on failure it shows the account as
        // it was before the wait.
        assertTrue(backend.getAccount(userId).toString(), host.waitFor(shown -> backend.getAccount(userId).has("image_id")));
    }
}
