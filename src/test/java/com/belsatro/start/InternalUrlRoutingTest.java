/*
 * Launches the app with internal links. An article link must leave a resumed article fragment on
 * the top screen activity. A contest link with no key must still leave an activity that is not
 * finishing.
 */
package com.belsatro.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.content.article.BelsatroArticleFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Internal url routing (with a link that opens the app): the link's content type picks
 * the fragment of the screen that opens over the landing screen; a contest link without a key
 * opens it too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InternalUrlRoutingTest {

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
    public void articleLinkOpensTheArticleFragment() throws Exception {
        Activity top = new KetteraHost().start("belsatro://article/welcome");

        assertTrue(String.valueOf(top), top instanceof BelsatroScreenActivity);
        // The article may sit in any of the activity's fragments, so the flag is ORed over all of
        // them; only a resumed article fragment counts.
        boolean shown = false;
        for (Fragment fragment : ((BelsatroScreenActivity) top).getSupportFragmentManager().getFragments()) {
            shown |= fragment instanceof BelsatroArticleFragment && fragment.isResumed();
        }
        assertTrue(KetteraHost.describe(top), shown);
    }

    @Test
    @Config(instrumentedPackages = "com.belsatro.start")
    public void contestLinkWithoutAKeyStillOpensTheApp() throws Exception {
        Activity top = new KetteraHost().start("belsatro://contest");

        // top() gives null when every started activity is finishing, so the null check also
        // catches an app that closed itself.
        assertTrue(String.valueOf(top), top != null && !top.isFinishing());
    }
}
