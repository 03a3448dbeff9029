package com.belsatro.contest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.start.KetteraHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A participant link (no contest key) opens that participant's vote screen, its contest
 * and count loaded from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ParticipantLinkTest {

    private BelsatroBackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Built with the port only, unlike tests that pass an edited data folder.
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
    }

    @After
    public void stopBackend() {
        // Stopped so the next test can start a server on the same port.
        backend.stop();
    }

    @Test
    public void participantLinkShowsTheParticipantsVoteScreen() throws Exception {
        Activity voteScreen = ContestScreen.open("belsatro://participant/p-forest");

        assertEquals("19", ((TextView) voteScreen.findViewById(R.id.vote_control_total_vote_count)).getText().toString());
    }
}
