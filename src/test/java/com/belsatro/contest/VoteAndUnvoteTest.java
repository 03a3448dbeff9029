package com.belsatro.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.util.view.contest.BelsatroVoteButton;
import com.belsatro.sdk.util.view.contest.skin.BelsatroParticipantView;
import com.belsatro.start.KetteraHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Vote and unvote: a vote from a tile of the contest screen raises the participant's
 * count in the backend stand-in and on the tile; the tile's image opens the participant's vote
 * screen, whose unvote button lowers it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VoteAndUnvoteTest {

    private BelsatroBackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private long votes(String participantKey) {
        return backend.get("participants", participantKey).get("vote_count").getAsLong();
    }

    @Test
    public void voteOnAContestTileRaisesTheCountAndUnvoteOnItsVoteScreenLowersIt() throws Exception {
        Activity screen = ContestScreen.open("belsatro://contest/photo-contest");
        ContestScreen.showRows(screen, 2);
        BelsatroParticipantView tile = ContestScreen.around(screen, "Morning forest", BelsatroParticipantView.class);
        assertNotNull(tile);
        TextView share = tile.findViewById(R.id.participant_skin_default_percentage);
        assertEquals("33%", share.getText().toString());

        ContestScreen.tap(screen, tile.findViewById(R.id.vote_button), 0.5f);
        ContestScreen.run(3000);

        assertEquals(20, votes("p-forest"));
        assertEquals("34%", share.getText().toString());

        // A tap on the tile's image opens the participant's vote screen, where the vote is taken back.
        tile.findViewById(R.id.participant_skin_default_image).performClick();
        Activity voteScreen = ContestScreen.openStarted();
        voteScreen.findViewById(R.id.skip_button).performClick();
        ContestScreen.run(3000);

        assertEquals(19, votes("p-forest"));
        assertEquals("19", ((TextView) voteScreen.findViewById(R.id.vote_control_total_vote_count)).getText().toString());
    }
}
