/*
 * Checks that a vote sent through PerformBackendVote raises a participant's count on
 * BelsatroBackendServer. It also checks that the next FetchSingleParticipant stores that count
 * along with the user's own free vote. The test registers an anonymous user, reads the count
 * straight from the server, votes, fetches, then reads the stored participant through the SDK. run
 * drives each request and returns its success flag.
 */
package com.belsatro.sdk.service.web;

import static com.belsatro.sdk.service.web.SdkTestSupport.startSdk;
import static com.belsatro.sdk.service.web.SdkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.web.ok.OkCommand;
import com.belsatro.sdk.service.web.request.contest.FetchSingleParticipant;
import com.belsatro.sdk.service.web.request.user.ProviderAnonymousRegistrationRequest;
import com.belsatro.sdk.service.web.request.vote.PerformBackendVote;
import com.belsatro.start.KetteraHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** A vote sent to the backend stand-in changes the count the next participant fetch returns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PerformBackendVoteTest {

    /**
     * A fresh server for each test, stopped in tearDown so the port is free for the next.
     */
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

    /**
     * Sets the after-request listener, runs the request and waits, idling the main looper, until
     * the flag is set; a listener that never fires ends in the wait's timeout failure.
     */
    private static boolean run(OkCommand<?, ?> request) {
        AtomicReference<Boolean> done = new AtomicReference<>();
        request.setOnAfterRequestListener(done::set).runRequest();
        waitUntil(() -> done.get() != null);
        return done.get();
    }

    @Test
    public void voteRaisesTheCountOfTheNextParticipantFetch() {
        // Registration for kettera-provider runs first and must succeed before the vote is sent.
        assertTrue(run(new ProviderAnonymousRegistrationRequest("kettera-provider")));
        // Read from the server's own participant data before voting, so the check is relative to
        // whatever count it starts with.
        long before = backend.get("participants", "p-harbour").get("vote_count").getAsLong();

        assertTrue(run(new PerformBackendVote("p-harbour", 1, 0, 0)));
        // Fetching after the vote stores the participant as the server now holds it.
        assertTrue(run(new FetchSingleParticipant("p-harbour")));

        // Read from the store the fetch filled, not from the vote's answer.
        BelsatroContestParticipant participant = BelsatroSDK.getSingleParticipant("p-harbour").getData();
        // A count of 4 on the server before the vote must be stored as 5.
        assertEquals(before + 1, participant.getVote_count());
        assertEquals(1, participant.getMy_votes().getFree_count());
    }
}
