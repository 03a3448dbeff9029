package com.belsatro.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.util.view.contest.skin.BelsatroParticipantView;
import com.belsatro.start.KetteraHost;
import com.belsatro.studio.profile.StudioSignUpFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * An anonymous user's vote in a contest that does not allow anonymous voting is not sent; the
 * app says so and opens the sign-up screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AnonymousVoteRefusedTest {

    /**
     * Gives each test a fresh folder for the edited data copy, removed by JUnit afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BelsatroBackendServer backend;

    /**
     * The data must be edited before the server starts, since the server is given the folder once.
     */
    @Before
    public void startBackend() throws Exception {
        // The stand-in's data, with anonymous voting turned off in the photo contest.
        File data = ContestScreen.dataWith(folder.newFolder("data"), "photo-contest",
                contest -> contest.getAsJsonObject("contest_config").addProperty("anonymous_voting", false));
        // Every test class here starts its server on the same KetteraHost.BACKEND_PORT, so only
        // one can run at a time.
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT, data, new File("src/main/res/values")).start();
    }

    @After
    public void stopBackend() {
        // Stopped after each test so the next test can start its own server on the same port.
        backend.stop();
    }

    @Test
    public void voteOpensTheSignUpScreenAndIsNotCounted() throws Exception {
        Activity screen = ContestScreen.open("belsatro://contest/photo-contest");
        // Scrolls every list to position 2 so the participant rows there are bound before
        // searching for them.
        ContestScreen.showRows(screen, 2);
        // Finds the text "Morning forest" and walks up to its nearest BelsatroParticipantView;
        // null means the tile is not on screen.
        BelsatroParticipantView tile = ContestScreen.around(screen, "Morning forest", BelsatroParticipantView.class);
        assertNotNull(tile);

        tile.findViewById(R.id.participant_skin_default_vote_button).performClick();
        ContestScreen.run(1000);
        // The refusal is checked by the text of the latest toast, compared with the app's string
        // resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.anonymous_voting_disabled), ShadowToast.getTextOfLatestToast());
        // Takes the intent of the next started activity and builds it; throws AssertionError if
        // the app started none.
        Activity signUp = ContestScreen.openStarted();

        boolean shown = false;
        for (Fragment fragment : ((FragmentActivity) signUp).getSupportFragmentManager().getFragments()) {
            // Ors over all fragments, so any one StudioSignUpFragment makes the check pass.
            shown |= fragment instanceof StudioSignUpFragment;
        }
        assertTrue(KetteraHost.describe(signUp), shown);
        assertEquals(19, backend.get("participants", "p-forest").get("vote_count").getAsLong());
    }
}
