package com.belsatro.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.util.view.contest.BelsatroRatingBar;
import com.belsatro.sdk.util.view.contest.skin.BelsatroParticipantView;
import com.belsatro.start.KetteraHost;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * In a contest rated on sub-ratings, the tile's rating bar opens the participant's sub-rating
 * controls; the ratings given there reach the backend stand-in when saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SubRatingTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BelsatroBackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void subRatingsReachTheBackend() throws Exception {
        Activity screen = ContestScreen.open("belsatro://contest/dish-rating");
        ContestScreen.showRows(screen, 1);
        BelsatroParticipantView tile = ContestScreen.around(screen, "Salmon soup", BelsatroParticipantView.class);
        assertNotNull(tile);
        JsonObject before = backend.get("participants", "d-soup");

        ContestScreen.tap(screen, tile.findViewById(R.id.participant_skin_default_rating_bar), 0.5f);
        Activity voteScreen = ContestScreen.openStarted();
        ViewGroup subRatings = voteScreen.findViewById(R.id.vote_controls_sub_rating_layout);
        for (BelsatroRatingBar bar : ContestScreen.all(subRatings, BelsatroRatingBar.class)) {
            ContestScreen.tap(voteScreen, bar, 0.9f);
        }
        ContestScreen.tap(voteScreen, voteScreen.findViewById(R.id.vote_control_sub_rating_vote_layout), 0.5f);
        ContestScreen.run(3000);

        // Full marks on both sub-ratings (five votes each) from one new rater.
        JsonObject after = backend.get("participants", "d-soup");
        assertEquals(before.get("vote_count").getAsLong() + 10, after.get("vote_count").getAsLong());
        assertEquals(before.get("rater_count").getAsLong() + 1, after.get("rater_count").getAsLong());
        // The tile's average stays within the contest's five stars.
        TextView average = tile.findViewById(R.id.participant_skin_default_average_rating);
        float shown = Float.parseFloat(average.getText().toString().replace(',', '.'));
        assertTrue(average.getText().toString(), shown > 0 && shown <= 5);
    }

    /**
     * Without sub-ratings the tile's bar rates directly, and a tap stores the votes the bar
     * computes (10 votes on 5 stars here), not its stars. The app keeps its set-up in static
     * singletons, so this test asks for a sandbox of its own (a different instrumentation
     * configuration), in which the app starts afresh.
     */
    @Test
    @Config(instrumentedPackages = "com.belsatro.contest")
    public void plainRatingStoresTheBarsVotes() throws Exception {
        backend.stop();
        File data = ContestScreen.dataWith(folder.newFolder("data"), "dish-rating",
                contest -> contest.getAsJsonObject("rating_config").remove("subrating_configs"));
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT, data, new File("src/main/res/values")).start();
        Activity screen = ContestScreen.open("belsatro://contest/dish-rating");
        ContestScreen.showRows(screen, 1);
        BelsatroParticipantView tile = ContestScreen.around(screen, "Salmon soup", BelsatroParticipantView.class);
        long before = backend.get("participants", "d-soup").get("vote_count").getAsLong();

        BelsatroRatingBar bar = tile.findViewById(R.id.participant_skin_default_rating_bar);
        ContestScreen.touch(screen, bar, 0.8f);
        float rating = bar.getRating();
        ContestScreen.run(3000);

        assertEquals(before + (int) (10 * rating / 5), backend.get("participants", "d-soup").get("vote_count").getAsLong());
        assertEquals(rating, bar.getRating(), 0f);
    }
}
