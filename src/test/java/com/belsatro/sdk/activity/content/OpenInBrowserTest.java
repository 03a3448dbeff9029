package com.belsatro.sdk.activity.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.start.KetteraHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Open in an external browser: web data marked open-in-browser opens its URL in the device's
 * browser and its own screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OpenInBrowserTest {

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
    public void openInBrowserWebDataOpensTheBrowser() throws Exception {
        // A browser on the device.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.BrowserActivity");
        // Without an activity that matches a default-category https VIEW intent, the package
        // manager resolves no browser.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // The activity is registered before its filter is attached to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);

        KetteraHost host = new KetteraHost();
        Activity landing = host.start(null);
        // The intent is built from the landing screen, as it would be for a tap there.
        Intent open = new OnBelsatroContentClick().setInternalUrl("belsatro://web/kettera-site").makeBelsatroContentIntent(landing);
        Activity top = host.open(open);

        // Takes the next intent from the application's record of started activities.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("https://kettera.example.invalid/", sent.getDataString());
        // The web screen finished: the landing screen is on top again.
        assertSame(KetteraHost.describe(top), landing, top);
    }
}
