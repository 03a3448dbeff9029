/*
 * Checks BelsatroSDK.getBrandById in two cases. A fetch from BelsatroBackendServer hands the brand
 * to the onData listener and stores it in Realm. A second load of the same brand while the first
 * request is held makes no second HTTP call, yet it still reaches both listeners. The second test
 * uses LocalBackend's hold latch to keep the first answer pending. Each test starts its own server
 * and stops it in a finally block.
 */
package com.belsatro.sdk.service.web;

import static com.belsatro.sdk.service.web.SdkTestSupport.startSdk;
import static com.belsatro.sdk.service.web.SdkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/** BelsatroSDK.getBrandById fetches the brand profile, stores it and hands it to the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrandDataFetchTest {

    @Before
    public void setUp() {
        startSdk();
    }

    @Test
    public void brandIsFetchedStoredAndHandedToTheListener() throws Exception {
        // Uses 8089, the port LocalBackend binds, so only one of the two can run at a time;
        // stopping in finally frees the port for later tests.
        BelsatroBackendServer backend = new BelsatroBackendServer(8089).start();
        try {
            List<BelsatroBrandData> received = new CopyOnWriteArrayList<>();

            BelsatroSDK.getBrandById("kettera").onData(received::add).load();
            waitUntil(() -> !received.isEmpty());

            assertNotNull(received.get(0));
            assertEquals("Kettera Media", received.get(0).getFull_name());
            // Read back from Realm, apart from the listener value, to show the brand was stored
            // and not only delivered.
            String stored = BelsatroRealmHelper.transaction((Realm realm) -> {
                BelsatroBrandData brand = BelsatroBrandData.getSingleBrand(realm, "kettera");
                return brand != null ? brand.getFull_name() : null;
            }).getData();
            assertEquals("Kettera Media", stored);
        } finally {
            backend.stop();
        }
    }

    /** The backend holds its answer until the second fetch has been handed to the SDK. */
    @Test
    public void secondFetchOfTheSameBrandWhileOneRunsMakesNoSecondCall() throws Exception {
        LocalBackend backend = new LocalBackend();
        try {
            backend.answer("/data/brand/brand-twice", 200, "{\"brand_id\":\"brand-twice\",\"brand_name\":\"Twice\"}");
            CountDownLatch release = new CountDownLatch(1);
            backend.hold = release;
            List<BelsatroBrandData> first = new CopyOnWriteArrayList<>();
            List<BelsatroBrandData> second = new CopyOnWriteArrayList<>();

            BelsatroSDK.getBrandById("brand-twice").onData(first::add).load();
            // Waiting until the first request has arrived makes the second load start while the
            // first answer is still held, not after it finished.
            waitUntil(() -> backend.count("/data/brand/brand-twice") == 1);
            BelsatroSDK.getBrandById("brand-twice").onData(second::add).load();
            // Gives the second load half a second in which a duplicate request would reach the
            // backend and be counted; waitUntil idles the main looper meanwhile.
            long until = System.currentTimeMillis() + 500;
            waitUntil(() -> System.currentTimeMillis() > until);
            // Releases the held answer; any second request would be released here as well.
            release.countDown();
            waitUntil(() -> !first.isEmpty() && !second.isEmpty());

            // One call with both listeners filled means the second load was served by the first
            // fetch.
            assertEquals(1, backend.count("/data/brand/brand-twice"));
            assertEquals("Twice", first.get(0).getBrand_name());
            assertEquals("Twice", second.get(0).getBrand_name());
        } finally {
            backend.stop();
        }
    }
}
