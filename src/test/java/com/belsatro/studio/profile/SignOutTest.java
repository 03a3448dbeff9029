/*
 * Checks sign-out. A fresh email user is signed up through ProfileSteps.signUp and "Sign out" is
 * clicked on the resulting screen. After settling, the top activity must be a FragmentActivity
 * whose main fragment container holds BelsatroFeedFragment. The user must then be either logged
 * out or anonymous.
 */
package com.belsatro.studio.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.feed.BelsatroFeedFragment;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.start.KetteraHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sign out: "Sign out" on the profile closes it and leaves the landing screen open, signed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SignOutTest {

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
    public void signOutReturnsToTheLandingScreenSignedOut() throws Exception {
        KetteraHost host = new KetteraHost();
        // click only performs the tap; unlike tap it neither settles nor opens started activities,
        // hence the settle that follows.
        ProfileSteps.click(ProfileSteps.signUp(host, "leaving@example.com"), "Sign out");
        host.settle();

        Activity top = host.top();
        // Checking instanceof before the cast turns a wrong top activity into a failed assertion,
        // with the activity as its message, instead of a ClassCastException.
        assertTrue(String.valueOf(top), top instanceof FragmentActivity && ((FragmentActivity) top).getSupportFragmentManager()
                .findFragmentById(R.id.belsatro_screen_main_fragment) instanceof BelsatroFeedFragment);
        // Passes unless the user is logged in and not anonymous: logged in and anonymous gives
        // false && ... = false, which passes.
        assertFalse(BelsatroSettings.user().isLoggedIn() && !BelsatroSettings.user().isAnonymous());
    }
}
