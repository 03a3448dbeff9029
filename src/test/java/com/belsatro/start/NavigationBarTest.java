/*
 * Starts the app on its landing screen and finds the bottom navigation item titled "Photo
 * contest". It clicks that item and checks three things: the same screen activity is still on top,
 * a contest fragment fills the main frame, and the item is selected.
 */
package com.belsatro.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.contest.BelsatroContestFragment;
import com.belsatro.sdk.util.view.navigation.BelsatroNavigationView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Navigation bar: an item of the landing screen's bottom navigation puts its content into the
 * main frame and becomes the selected one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NavigationBarTest {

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
    public void bottomItemOpensItsContentInTheMainFrame() throws Exception {
        KetteraHost host = new KetteraHost();
        // If the top activity is not a BelsatroScreenActivity, the test fails here with a
        // ClassCastException rather than an assertion.
        BelsatroScreenActivity screen = (BelsatroScreenActivity) host.start(null);

        ViewGroup bottom = screen.findViewById(R.id.belsatro_screen_bottom_navigation);
        BelsatroNavigationView contestItem = null;
        // Only the bar's direct children are examined and other view types are skipped; if two
        // items share the title, the last one wins.
        for (int i = 0; i < bottom.getChildCount(); i++) {
            View child = bottom.getChildAt(i);
            if (child instanceof BelsatroNavigationView
                    && "Photo contest".equals(((BelsatroNavigationView) child).getNavigationData().getTitle())) {
                contestItem = (BelsatroNavigationView) child;
            }
        }
        assertTrue(KetteraHost.describe(screen), contestItem != null);

        contestItem.performClick();
        // settle runs the click's fragment change before the main frame is read.
        host.settle();

        Activity top = host.top();
        // Identity check: the item must swap the fragment inside the current activity, because a
        // newly started activity would be on top instead.
        assertTrue(String.valueOf(top), top == screen);
        Fragment main = screen.getSupportFragmentManager().findFragmentById(R.id.belsatro_screen_main_fragment);
        assertTrue(String.valueOf(main), main instanceof BelsatroContestFragment);
        assertTrue(contestItem.isSelected());
    }
}
