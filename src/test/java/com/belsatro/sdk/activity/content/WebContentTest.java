package com.belsatro.sdk.activity.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.start.KetteraHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Web: belsatro://web/KEY fetches the web data and loads its URL in the screen's web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebContentTest {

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
    public void webFragmentLoadsTheWebDataUrl() throws Exception {
        Activity top = ContentLinks.open(new KetteraHost(), "belsatro://web/help");
        // Throws an AssertionError that describes the screen if no resumed web fragment is
        // present.
        BelsatroWebFragment web = ContentLinks.fragment(top, BelsatroWebFragment.class);

        WebView view = ContentLinks.find(web.getView(), WebView.class);
        // The shadow records the URL passed to load, so the check needs no network.
        assertEquals("https://kettera.example.invalid/help", shadowOf(view).getLastLoadedUrl());
    }
}
