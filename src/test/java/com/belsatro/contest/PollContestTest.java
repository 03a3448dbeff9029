package com.belsatro.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.start.KetteraHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Poll: a contest with the poll skin opens the poll screen, which lists the stand-in's options
 * on screen; a tap on a row votes for it in the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PollContestTest {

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
    public void pollListsItsOptionsAndARowTapVotes() throws Exception {
        Activity screen = ContestScreen.open("belsatro://contest/poll-weekend");
        for (String option : new String[]{"On a hike", "At the beach", "At home"}) {
            TextView row = ContestScreen.around(screen, option, TextView.class);
            assertTrue(option, row != null && row.getWidth() > 0);
        }

        // The row's root holds the title's column.
        ((View) ContestScreen.around(screen, "At the beach", LinearLayout.class).getParent()).performClick();
        ContestScreen.run(3000);

        assertEquals(10, backend.get("participants", "poll-beach").get("vote_count").getAsLong());
    }
}
