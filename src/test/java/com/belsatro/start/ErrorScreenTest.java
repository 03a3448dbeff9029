/*
 * Launches the app with a link to an article key that the backend does not know and waits until
 * the screen activity shows the content-does-not-exist text.
 */
package com.belsatro.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Error screen: content whose key the backend does not know ends on the error card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ErrorScreenTest {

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
    public void unknownArticleShowsTheErrorTexts() throws Exception {
        KetteraHost host = new KetteraHost();
        Activity top = host.start("belsatro://article/no-such-article");

        assertTrue(String.valueOf(top), top instanceof BelsatroScreenActivity);
        // The expected text comes from the SDK's string resource, so the check follows that
        // resource's wording.
        String description = top.getString(R.string.belsatro_content_does_not_exist);
        // The error shows only after the backend answers, hence the wait; the screen's description
        // becomes the failure message.
        assertTrue(KetteraHost.describe(top), host.waitFor(activity -> KetteraHost.visibleTexts(activity).contains(description)));
    }
}
