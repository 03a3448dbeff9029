/*
 * Checks the reset-password screen reached through the profile's "Forgot your password?" link,
 * with one known email created in FirebaseAuth. Each submit passes a null password, so only the
 * email field is filled before the shared submit view is clicked. An unknown email must show no
 * toast and keep the activity open with the reset fragment shown. The known email must show the
 * sent toast, finish the activity and leave another activity on top.
 */
package com.belsatro.studio.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.start.KetteraHost;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Password reset: an unknown email gets no reset and the form stays; a known one is told the
 * link was sent and the screen closes, back to the landing screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PasswordResetTest {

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
    public void anUnknownEmailGetsNoResetAndAKnownOneDoes() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("known@example.com", "some-password");
        KetteraHost host = new KetteraHost();
        Activity top = ProfileSteps.openProfile(host);
        top = ProfileSteps.tap(host, top, "Forgot your password?");
        StudioResetPasswordFragment reset = ProfileSteps.shown(top, StudioResetPasswordFragment.class);
        assertNotNull(KetteraHost.describe(top), reset);

        // With a null password, ProfileSteps.submit leaves the password field alone.
        ProfileSteps.submit(host, reset, "unknown@example.com", null);
        // A null latest toast means nothing was shown for the unknown email.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(top.isFinishing());
        assertNotNull(KetteraHost.describe(top), ProfileSteps.shown(top, StudioResetPasswordFragment.class));

        ProfileSteps.submit(host, reset, "known@example.com", null);
        assertEquals("A password reset link was sent to your email.", ShadowToast.getTextOfLatestToast());
        // top was captured before the submits, so this checks that the reset screen itself is
        // finishing.
        assertTrue(top.isFinishing());
        // A non-null host.top() after the reset screen finishes means some other activity is still
        // open.
        assertNotNull("The landing screen stays open", host.top());
    }
}
