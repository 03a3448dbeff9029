package com.belsatro.contest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.start.KetteraHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * On the vote screen of a contest that allows one choice, a second choice replaces the first
 * in the backend stand-in, and a tap on the chosen choice takes it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SingleChoiceTest {

    /**
     * Gives each test a fresh folder that is deleted afterwards, so the edited contest data never
     * outlives the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BelsatroBackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // The backend's data is built in the new folder, with poll-weekend's choices_config given
        // max_choice_count 1, so the contest accepts only one choice at a time.
        File data = ContestScreen.dataWith(folder.newFolder("data"), "poll-weekend",
                contest -> contest.getAsJsonObject("choices_config").addProperty("max_choice_count", 1));
        // The third argument points the server at the app's values resources.
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT, data, new File("src/main/res/values")).start();
    }

    @After
    public void stopBackend() {
        // Every test starts its server on the same fixed port, so the previous one has to be
        // stopped here.
        backend.stop();
    }

    /**
     * Reads the backend's current record on each call, so the value reflects every vote sent so
     * far.
     */
    private long votes() {
        return backend.get("participants", "poll-hike").get("vote_count").getAsLong();
    }

    private static int getColor(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    /**
     * The card's default background colour marks selection: belsatro_primary for the chosen choice
     * and belsatro_white for the others.
     */
    private static int cardColor(Activity screen, String text) {
        return ContestScreen.around(screen, text, androidx.cardview.widget.CardView.class).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void secondChoiceReplacesTheFirstAndATapAgainTakesItBack() throws Exception {
        // Starts the app with no link, so its set-up is done before the vote screen is built
        // directly below.
        new KetteraHost().start(null);
        Intent intent = new OnBelsatroContentClick().setContestKey("poll-weekend").setParticipantKey("poll-hike")
                .setTarget("participant").makeBelsatroContentIntent(RuntimeEnvironment.getApplication());
        Activity voteScreen = Robolectric.buildActivity(BelsatroScreenActivity.class, intent).setup().get();
        ContestScreen.run(3000);

        // A baseline, so the checks hold whatever vote_count the data starts with.
        long before = votes();

        ContestScreen.around(voteScreen, "Sunny", android.widget.LinearLayout.class).performClick();
        ContestScreen.run(3000);
        // Sunny, the first choice, adds exactly one vote.
        assertEquals(before + 1, votes());

        ContestScreen.around(voteScreen, "Rainy", android.widget.LinearLayout.class).performClick();
        ContestScreen.run(3000);
        // One choice counts once: Rainy took Sunny's place.
        assertEquals(before + 1, votes());
        // After the switch, Rainy's card carries the selected colour and Sunny's has gone back to
        // white.
        assertEquals(getColor(R.color.belsatro_primary), cardColor(voteScreen, "Rainy"));
        assertEquals(getColor(R.color.belsatro_white), cardColor(voteScreen, "Sunny"));

        // A tap on the chosen choice takes it back.
        ContestScreen.around(voteScreen, "Rainy", android.widget.LinearLayout.class).performClick();
        ContestScreen.run(3000);
        // The count returns to the baseline, so taking the vote back removed the one vote left
        // after the switch.
        assertEquals(before, votes());
        assertEquals(getColor(R.color.belsatro_white), cardColor(voteScreen, "Rainy"));
    }
}
