/*
 * Checks that loading an article BelsatroBackendServer does not hold makes the onError listener
 * receive code 404. The server is started before the SDK in each test and stopped after it.
 */
package com.belsatro.sdk.service.web;

import static com.belsatro.sdk.service.web.SdkTestSupport.startSdk;
import static com.belsatro.sdk.service.web.SdkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.start.KetteraHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/** An article the backend stand-in doesn't hold reaches the app as a 404. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FetchSingleArticleTest {

    private BelsatroBackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
        startSdk();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void unknownArticleGivesTheApp404() {
        // Starts at 0, so the wait ends as soon as any error code is set; a load that delivers
        // data never sets it, and the wait then times out.
        AtomicInteger code = new AtomicInteger();
        BelsatroSDK.getArticle("no-such-article").setUpdateInterval(0).onError((errorCode, message) -> code.set(errorCode)).load();
        waitUntil(() -> code.get() != 0);
        assertEquals(404, code.get());
    }
}
