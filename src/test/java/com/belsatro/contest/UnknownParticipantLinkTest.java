package com.belsatro.contest;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
 * The link of a participant that the backend stand-in does not know opens the vote screen,
 * which shows the error screen's texts for content that does not exist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UnknownParticipantLinkTest {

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
    public void unknownParticipantLinkShowsTheErrorScreen() throws Exception {
        KetteraHost host = new KetteraHost();
        Activity top = host.start("belsatro://participant/no-such-key");

        String description = top.getString(R.string.belsatro_content_does_not_exist);
        assertTrue(KetteraHost.describe(top), host.waitFor(activity -> KetteraHost.visibleTexts(activity).contains(description)));
    }
}
