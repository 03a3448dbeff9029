/*
 * Checks that the app data BelsatroBackendServer serves for the SDK's own app key is stored with
 * its screens and default nav item. It also checks that, after the fetch, BelsatroSettings' config
 * holds the provider id kettera-provider. The server is started before the SDK in each test and
 * stopped after it.
 */
package com.belsatro.sdk.service.web;

import static com.belsatro.sdk.service.web.SdkTestSupport.startSdk;
import static com.belsatro.sdk.service.web.SdkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.request.app.FetchAppData;
import com.belsatro.start.KetteraHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** The app data the backend stand-in serves is stored and configures the SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FetchAppDataTest {

    private BelsatroBackendServer backend;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, stopped in tearDown so the port is free for the next.
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
        startSdk();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void servedAppDataIsStoredWithItsScreensAndProvider() {
        // Stays null until the after-request listener runs with the success flag, which ends the
        // wait either way.
        AtomicReference<Boolean> done = new AtomicReference<>();
        new FetchAppData(BelsatroSDK.getAppKey()).setOnAfterRequestListener(done::set).runRequest();
        waitUntil(() -> done.get() != null);

        // Read back through the SDK from the store, not from the response itself.
        BelsatroAppData app = BelsatroSDK.getBelsatroAppData(BelsatroSDK.getAppKey()).getData();
        assertEquals("Kettera", app.getApp_name());
        assertEquals(3, app.getApp_screens().size());
        assertEquals("home", app.getDefault_nav_item().getScreen_key());
        // The provider id in settings after the fetch shows the app data reached the SDK's
        // configuration.
        assertEquals("kettera-provider", BelsatroSettings.config().getProviderID());
    }
}
