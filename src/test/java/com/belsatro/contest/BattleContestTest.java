package com.belsatro.contest;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.start.KetteraHost;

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
 * Battle (1 vs 1): a contest with the 1vs1 skin opens the battle screen, which shows its first
 * two participants side by side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BattleContestTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BelsatroBackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // The edit sets skin_type on the contest object itself, not inside its contest_config.
        File data = ContestScreen.dataWith(folder.newFolder("data"), "dish-rating",
                contest -> contest.addProperty("skin_type", "1vs1"));
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT, data, new File("src/main/res/values")).start();
    }

    @After
    public void stopBackend() {
        // Stopped so the next test can start a server on the same port.
        backend.stop();
    }

    @Test
    public void battleShowsItsTwoParticipants() throws Exception {
        Activity screen = ContestScreen.open("belsatro://contest/dish-rating");
        for (String participant : new String[]{"Salmon soup", "Berry pie"}) {
            // Because the searched type is TextView, around returns the matching text view itself
            // on the first step up.
            TextView title = ContestScreen.around(screen, participant, TextView.class);
            // A width above zero means the title was laid out, not only created; the participant's
            // name is the failure message.
            assertTrue(participant, title != null && title.getWidth() > 0);
        }
    }
}
