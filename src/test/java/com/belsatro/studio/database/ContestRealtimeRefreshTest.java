/*
 * Before each test it starts the backend and the SDK and points the realtime helper at the app's
 * database URL. The test loads the photo contest's participants into the store, opens the
 * contest's realtime connection and writes new counts under that contest. It then waits until the
 * written count reaches one stored participant and checks that another keeps its loaded count.
 */
package com.belsatro.studio.database;

import static com.belsatro.sdk.service.web.SdkTestSupport.startSdk;
import static com.belsatro.sdk.service.web.SdkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.firebase.ContestFirebaseConnection;
import com.belsatro.studio.android.R;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** A contest's vote counts in the realtime database reach the stored participants. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContestRealtimeRefreshTest {

    private BelsatroBackendServer backend;
    private String databaseUrl;

    @Before
    public void setUp() throws Exception {
        // This runs per test on the backend's default port and is stopped after each test.
        backend = new BelsatroBackendServer(BelsatroBackendServer.DEFAULT_PORT).start();
        startSdk();
        databaseUrl = RuntimeEnvironment.getApplication().getString(R.string.firebase_url);
        // The same URL is used below to build the reference that the test writes to, so the
        // connection and the write meet at one path.
        FirebaseDatabaseHelper.init(databaseUrl);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void voteCountChangeIsStored() {
        List<List<BelsatroContestParticipant>> loaded = new CopyOnWriteArrayList<>();
        BelsatroSDK.getContestParticipants("photo-contest", null).onData(loaded::add).load();
        // The connection starts only once p-sunset is stored, so the new counts have a stored
        // participant to land on.
        waitUntil(() -> !loaded.isEmpty() && voteCount("p-sunset") != null);
        ContestFirebaseConnection.init("photo-contest").startConnection(ProcessLifecycleOwner.get());

        // A count that is not a participant's map is passed over.
        Map<String, Object> counts = new LinkedHashMap<>();
        // "total" holds a plain number rather than a map with vote_count, while p-sunset's entry
        // carries 40.
        counts.put("total", 5);
        counts.put("p-sunset", Collections.singletonMap("vote_count", 40));
        FirebaseDatabase.getInstance().getReferenceFromUrl(databaseUrl + "contests/photo-contest")
                .setValue(Collections.singletonMap("counts", counts));

        // The value is compared as a Long because the store returns a Long; an Integer 40 would
        // never equal it.
        waitUntil(() -> Long.valueOf(40).equals(voteCount("p-sunset")));
        // p-forest has no entry in the written counts, so it keeps the 19 it was loaded with.
        assertEquals(Long.valueOf(19), voteCount("p-forest"));
    }

    /**
     * Returns null while the participant is not stored yet, so waitUntil can poll it before the
     * load finishes.
     */
    private static Long voteCount(String participantKey) {
        return BelsatroRealmHelper.read(realm -> {
            BelsatroContestParticipant participant = BelsatroContestParticipant.getContestParticipant(realm, participantKey);
            return participant != null ? participant.getVote_count() : null;
        }).getData();
    }
}
