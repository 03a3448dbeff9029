/*
 * Checks that opening the home feed through a content link does two things. It logs an open event
 * under the FirebaseAnalytics log tag, and it writes a row to the local Realm analytics store. A
 * backend server is started once for the whole class and stopped after the last test. The test
 * opens the feed, then reads Robolectric's captured log and the stored analytics rows.
 */
package com.belsatro.sdk.service.analytics;

import static org.junit.Assert.assertTrue;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.activity.content.ContentLinks;
import com.belsatro.sdk.activity.feed.BelsatroFeedFragment;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.analytics.BelsatroAnalyticsData;
import com.belsatro.start.KetteraHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Analytics: a screen's open event reaches Firebase Analytics (the stand-in logs what it gets)
 * and the local analytics store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AnalyticsTest {

    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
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
    public void openEventReachesFirebaseAnalyticsAndTheLocalStore() throws Exception {
        // Opening the link and resolving the feed fragment triggers the screen open whose event
        // the asserts look for; the returned fragment is not kept.
        ContentLinks.fragment(ContentLinks.open(new KetteraHost(), "belsatro://feed/home-feed"), BelsatroFeedFragment.class);

        List<String> firebase = new ArrayList<>();
        // ShadowLog keeps the log calls made during the test, so the messages under this tag show
        // what was handed to analytics.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            firebase.add(item.msg);
        }
        // The whole message list is the failure text, so a miss shows every event that was logged.
        assertTrue(firebase.toString(), firebase.contains("Event: feed action=open key=home-feed"));

        @SuppressWarnings("unchecked")
        List<String> stored = BelsatroRealmHelper.read(realm -> {
            List<String> rows = new ArrayList<>();
            for (BelsatroAnalyticsData data : realm.where(BelsatroAnalyticsData.class).findAll()) {
                rows.add(data.getJsonString());
            }
            return rows;
        }).getData();
        // Compared as exact JSON text, so a different field order or spacing in the stored row
        // fails this check.
        assertTrue(String.valueOf(stored), stored.contains("{\"event\":\"open\"}"));
    }
}
