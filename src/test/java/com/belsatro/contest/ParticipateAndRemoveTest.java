package com.belsatro.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.view.contest.skin.BelsatroParticipantView;
import com.belsatro.start.KetteraHost;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J27 and J28: an image picked for the contest (request 5001 of its add-image button) becomes the
 * user's entry, in the backend stand-in and on the contest screen; its delete button removes it.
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

        // What the image selection screen reports when the user has picked an image.
        BelsatroSettings.image().onImagePicked(5001, "img-pie");
        ContestScreen.run(3000);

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

        card.findViewById(R.id.image_grid_delete_button).performClick();
        ContestScreen.run(3000);

        assertNull(backend.get("participants", key));
        assertNull(ContestScreen.around(screen, "Berry pie", androidx.cardview.widget.CardView.class));
    }
}
