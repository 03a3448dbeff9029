package com.belsatro.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.service.web.request.image.UploadImageRequest;
import com.belsatro.sdk.util.view.contest.skin.BelsatroParticipantView;
import com.belsatro.start.KetteraHost;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * A photo uploaded for the contest (request 5001 of its add-image button) becomes the
 * user's entry, in the backend stand-in and on the contest screen, whose row of the user's images
 * holds it alone; its delete button removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ParticipateAndRemoveTest {

    private BelsatroBackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void pickedImageBecomesTheUsersEntryAndItsDeleteButtonRemovesIt() throws Exception {
        Activity screen = ContestScreen.open("belsatro://contest/photo-contest");

        // A photo the user uploads for the contest: the upload reports it picked for request 5001.
        File photo = new File(screen.getCacheDir(), "pie.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        BelsatroApi.getInstance().runCommand(new UploadImageRequest(5001, Uri.fromFile(photo), "Berry pie", ""));
        ContestScreen.run(3000);
        // The upload leaves the user's own file in place.
        assertTrue(photo.exists());

        // The user's entry is in the stand-in, and its card is in the contest's row of the user's images.
        String key = null;
        for (com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant p : com.belsatro.sdk.BelsatroSDK.getContestParticipants("photo-contest", null).getData()) {
            if ("Berry pie".equals(p.getTitle())) key = p.getParticipant_key();
        }
        assertNotNull(key);
        JsonObject entry = backend.get("participants", key);
        assertNotNull(entry);
        assertEquals("photo-contest", entry.get("contest_key").getAsString());
        View card = ContestScreen.around(screen, "Berry pie", androidx.cardview.widget.CardView.class);
        assertNotNull(card);
        // The row holds the user's own entry only, not the other users' entries of the contest.
        assertEquals(1, ContestScreen.all(screen.findViewById(R.id.gig_header_my_images_recycler), androidx.cardview.widget.CardView.class).size());

        card.findViewById(R.id.image_grid_delete_button).performClick();
        ContestScreen.run(3000);

        assertNull(backend.get("participants", key));
        // With no entry of the user's left, the row of the user's images is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.gig_header_my_images_recycler).getVisibility());
        View removed = ContestScreen.around(screen, "Berry pie", androidx.cardview.widget.CardView.class);
        assertTrue(removed == null || !removed.isShown());
    }
}
