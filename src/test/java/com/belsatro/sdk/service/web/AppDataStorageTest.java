/*
 * Checks how app data fetched by FetchAppData is stored. A second, newer answer for the same key
 * replaces the one stored row and its screens. An answer with a screen missing its key leaves no
 * app row, no screen row and no extra style rows. Each test starts its own LocalBackend and starts
 * the SDK if needed, and fetch runs one request and waits for its after-request callback. The
 * backend is stopped after each test so the next one can bind its port again.
 */
package com.belsatro.sdk.service.web;

import static com.belsatro.sdk.service.web.SdkTestSupport.startSdk;
import static com.belsatro.sdk.service.web.SdkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppData;
import com.belsatro.sdk.db.realm.model.app.BelsatroScreenData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.service.web.request.app.FetchAppData;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** App data FetchAppData receives replaces the stored row of its key, or is not stored at all when it cannot be read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDataStorageTest {

    /**
     * New for each test, so answers set in one test never carry into the next.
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

    /**
     * Builds the JSON the backend returns. screens is put raw inside the app_screens array, so
     * callers pass comma-separated objects: two objects give a two-entry array.
     */
    private static String app(String appKey, String name, String updated, String screens) {
        return "{\"app_key\":\"" + appKey + "\",\"app_name\":\"" + name + "\",\"updated\":\"" + updated + "\","
                + "\"style\":{\"primary_color\":\"#1E5AC8\"},\"config\":{\"is_data_service_enabled\":true},"
                + "\"app_screens\":[" + screens + "]}";
    }

    private static void fetch(String appKey) {
        List<Boolean> done = new CopyOnWriteArrayList<>();
        // The listener receives the request's success flag; only the fact that it was called ends
        // the wait, so a failed request also returns.
        new FetchAppData(appKey).setOnAfterRequestListener(done::add).runRequest();
        waitUntil(() -> !done.isEmpty());
    }

    /**
     * Counts every stored style row, not just one app's, so the broken-data test compares the
     * totals before and after.
     */
    private static long styles() {
        return BelsatroRealmHelper.transaction((Realm realm) -> realm.where(BelsatroStyle.class).count()).getData();
    }

    @Test
    public void newerAppDataOverwritesTheOneRowOfItsKey() {
        // Both answers share the screen key b-home and differ in name, update time and title. One
        // row holding New and Start therefore proves the second answer replaced the first.
        backend.answer("/data/app/app-b", 200, app("app-b", "Old", "2026-01-01T10:00:00Z", "{\"screen_key\":\"b-home\",\"title\":\"Home\"}"));
        fetch("app-b");
        backend.answer("/data/app/app-b", 200, app("app-b", "New", "2026-02-01T10:00:00Z", "{\"screen_key\":\"b-home\",\"title\":\"Start\"}"));
        fetch("app-b");

        BelsatroAppData data = BelsatroSDK.getBelsatroAppData("app-b").getData();
        long rows = BelsatroRealmHelper.transaction((Realm realm) -> realm.where(BelsatroAppData.class).equalTo("app_key", "app-b").count()).getData();

        assertEquals(1, rows);
        // The returned data is not tied to an open Realm, so it can be read here outside a
        // transaction.
        assertFalse(data.isManaged());
        assertEquals("New", data.getApp_name());
        assertEquals(1, data.getApp_screens().size());
        assertEquals("Start", data.getApp_screens().get(0).getTitle());
    }

    @Test
    public void appDataWithAScreenWithoutKeyLeavesNothingStored() {
        long stylesBefore = styles();
        // The second screen has a title but no screen_key. The first screen, c-home, is valid, so
        // the asserts also show that the valid screen is not kept.
        backend.answer("/data/app/app-c", 200, app("app-c", "Broken", "2026-01-01T10:00:00Z", "{\"screen_key\":\"c-home\"},{\"title\":\"No key\"}"));

        fetch("app-c");

        assertNull(BelsatroRealmHelper.transaction((Realm realm) -> BelsatroAppData.getAppData(realm, "app-c")).getData());
        assertNull(BelsatroRealmHelper.transaction((Realm realm) -> BelsatroScreenData.getScreen(realm, "c-home")).getData());
        // The style in the rejected answer must not be left behind either.
        assertEquals(stylesBefore, styles());
    }
}
