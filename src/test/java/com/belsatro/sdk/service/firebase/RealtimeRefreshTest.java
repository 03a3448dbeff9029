/*
 * Checks that an open feed fetches again when a newer update time is written under its key in the
 * Firebase realtime database. The test opens the home feed and reads the feed's stored internal
 * update time from Realm. It then writes the database value, lets the host settle and reads the
 * time again. The second time must be strictly later. feedFetchTime does both reads.
 */
package com.belsatro.sdk.service.firebase;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.ContentLinks;
import com.belsatro.sdk.activity.feed.BelsatroFeedFragment;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.feed.BelsatroFeedData;
import com.belsatro.start.KetteraHost;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;

/**
 * Live refresh: a newer update time set under feeds/KEY in the realtime database makes the
 * open feed fetch its feed again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RealtimeRefreshTest {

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
    public void newerTimeInTheDatabaseMakesTheFeedFetchAgain() throws Exception {
        KetteraHost host = new KetteraHost();
        ContentLinks.fragment(ContentLinks.open(host, "belsatro://feed/home-feed"), BelsatroFeedFragment.class);
        // Read after the open, so it holds the first fetch's time; null means the feed was never
        // stored.
        Date fetched = feedFetchTime();
        assertNotNull(fetched);

        // Dates compare by millisecond, so a pause keeps a refetch in the same millisecond from
        // making after() false.
        Thread.sleep(20);
        FirebaseDatabase.getInstance()
                .getReferenceFromUrl(RuntimeEnvironment.getApplication().getString(R.string.firebase_url) + "feeds/home-feed")
                .setValue(Collections.singletonMap("updated_firebase", "2099-01-01T00:00:00Z"));
        host.settle();

        Date refetched = feedFetchTime();
        // after is strict, so equal times fail the check.
        assertTrue(fetched + " -> " + refetched, refetched.after(fetched));
    }

    /**
     * Reads the home-feed row inside a Realm read and returns its internal update time, or null
     * when no row exists.
     */
    private static Date feedFetchTime() {
        return BelsatroRealmHelper.read(realm -> {
            BelsatroFeedData feed = BelsatroFeedData.getFeedData(realm, "home-feed");
            return feed == null ? null : feed.getInternalUpdateTime();
        }).getData();
    }
}
