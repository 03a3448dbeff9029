/*
 * Opens the photo contest, saves and uploads a female gender in the user's profile, votes for a
 * participant, triggers a refresh, and checks the share shown for each group. The helper share
 * looks up a result row's percentage inside the first ContestResultsView.
 */
package com.belsatro.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.view.contest.result.ContestResultsView;
import com.belsatro.sdk.util.view.contest.skin.BelsatroParticipantView;
import com.belsatro.start.KetteraHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.realm.Realm;

import java.lang.reflect.Field;

/**
 * The contest's results show each group's share of the voters, as the backend stand-in counts
 * them from the voters' profiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ResultSharesTest {

    private BelsatroBackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Started with its default data; each test's vote changes the counts, so the server is new
        // per test.
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
    }

    @After
    public void stopBackend() {
        // Stopped so the next test can start a server on the same port.
        backend.stop();
    }

    /** The share shown next to the given row title in the results (not the fill-in-profile view). */
    private static String share(Activity screen, String title) {
        // get(0) throws if the screen holds no ContestResultsView, so a missing results view fails
        // the test at once.
        ContestResultsView results = ContestScreen.all(screen.getWindow().getDecorView(), ContestResultsView.class).get(0);
        for (TextView text : ContestScreen.all(results, TextView.class)) {
            // Hidden copies of the title are skipped, so only a shown row answers.
            if (!title.contentEquals(text.getText()) || !text.isShown()) continue;
            // The percentage is looked up inside the title's parent row, not across the whole
            // results view.
            View row = (View) text.getParent();
            TextView percentage = row.findViewById(R.id.contest_result_statistic_percentage);
            if (percentage != null && percentage.isShown()) return percentage.getText().toString();
        }
        // Null when no shown row with this title has a shown percentage.
        return null;
    }

    @Test
    public void aWomansVoteMakesWomenTheWholeShare() throws Exception {
        Activity screen = ContestScreen.open("belsatro://contest/photo-contest");
        // Before any vote there are no voters, so the women's share starts at 0%.
        assertEquals("0%", share(screen, "Women"));

        // The user's profile says female, and the app sends it to the server.
        BelsatroRealmHelper.transaction((Realm realm) -> {
            BelsatroMyProfile profile = BelsatroSettings.user().getMyProfile(realm);
            profile.setGender("female");
            // The edited profile is written back to the database within the transaction, which
            // runTransactionSync runs before the next line.
            realm.copyToRealmOrUpdate(profile);
            BelsatroSettings.user().updateMyProfile(profile);
        }).runTransactionSync();
        BelsatroSettings.user().updateProfileToServer();
        ContestScreen.run(2000);

        // Scrolls to position 2 so the Morning forest tile is bound.
        ContestScreen.showRows(screen, 2);
        BelsatroParticipantView tile = ContestScreen.around(screen, "Morning forest", BelsatroParticipantView.class);
        assertNotNull(tile);
        tile.findViewById(R.id.participant_skin_default_vote_button).performClick();
        ContestScreen.run(3000);

        // The user pulls the contest down to refresh it.
        SwipeRefreshLayout refresh = ContestScreen.all(screen.getWindow().getDecorView(), SwipeRefreshLayout.class).get(0);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private in SwipeRefreshLayout, so reflection reaches it to run the refresh
        // a pull would start, without a touch gesture.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        ContestScreen.run(3000);
        // Scrolls back to the top, where the results are, before reading the shares.
        ContestScreen.showRows(screen, 0);

        // One voter, who is female: women 1 of 1 is 100%, men 0 of 1 is 0%.
        assertEquals("100%", share(screen, "Women"));
        assertEquals("0%", share(screen, "Men"));
    }
}
