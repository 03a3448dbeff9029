/*
 * Checks the fallback from the /data paths to the /api paths on LocalBackend. When /data fails,
 * the same fetch is tried under /api. After two fetches fail on /data, a later fetch goes straight
 * to /api. Per-path request counts prove which hosts were asked. Each test uses a fresh
 * LocalBackend and waits on SDK listeners.
 */
package com.belsatro.sdk.service.web;

import static com.belsatro.sdk.service.web.SdkTestSupport.startSdk;
import static com.belsatro.sdk.service.web.SdkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppData;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Fetches use the data service, and the plain API host when it fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataServiceFallbackTest {

    /**
     * New for each test, so answers and request counts never carry into the next.
     */
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend();
        startSdk();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void dataServiceFailureFallsBackToTheApiHost() {
        // A 500 on /data and a valid body on /api, so any data reaching the listener can only have
        // come from /api.
        backend.answer("/data/app/app-fallback", 500, "{}");
        backend.answer("/api/app/app-fallback", 200, "{\"app_key\":\"app-fallback\"}");
        List<BelsatroAppData> received = new CopyOnWriteArrayList<>();

        BelsatroSDK.getBelsatroAppData("app-fallback").onData(received::add).load();
        waitUntil(() -> !received.isEmpty());

        assertNotNull(received.get(0));
        assertEquals("app-fallback", received.get(0).getApp_key());
        // One call each: /data was not retried, and the fallback ran once.
        assertEquals(1, backend.count("/data/app/app-fallback"));
        assertEquals(1, backend.count("/api/app/app-fallback"));
    }

    @Test
    public void dataServiceIsLeftOutAfterTwoFailuresOfTheSameFetch() {
        // Only /data answers, both 500, are set for ad-one and ad-two; any other path gets
        // LocalBackend's 404, so each load ends in an error.
        backend.answer("/data/ad/ad-one", 500, "{}");
        backend.answer("/data/ad/ad-two", 500, "{}");
        backend.answer("/api/ad/ad-three", 200, "{\"ad_key\":\"ad-three\",\"title\":\"Third\"}");
        List<Integer> errors = new CopyOnWriteArrayList<>();
        List<BelsatroAdData> received = new CopyOnWriteArrayList<>();

        BelsatroSDK.getAdData("ad-one").onError((code, message) -> errors.add(code)).load();
        // Each wait makes one failure finish before the next load starts, so the failures count in
        // order.
        waitUntil(() -> errors.size() == 1);
        BelsatroSDK.getAdData("ad-two").onError((code, message) -> errors.add(code)).load();
        waitUntil(() -> errors.size() == 2);
        BelsatroSDK.getAdData("ad-three").onData(received::add).load();
        waitUntil(() -> !received.isEmpty());

        assertEquals("Third", received.get(0).getTitle());
        // No request to /data for ad-three shows the data service was skipped, not tried and
        // failed.
        assertEquals(0, backend.count("/data/ad/ad-three"));
        assertEquals(1, backend.count("/api/ad/ad-three"));
    }
}
