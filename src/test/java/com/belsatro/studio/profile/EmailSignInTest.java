/*
 * Checks email sign-in against a backend started once per class. A user is created in
 * FirebaseAuth, and the profile's "Have an account? Sign in" link leads to StudioSignInFragment. A
 * wrong password must leave that fragment showing, with no edit-profile fragment, an anonymous
 * user and the submit button still enabled. The right password on the same form must then show
 * StudioEditProfileFragment for a non-anonymous user.
 */
package com.belsatro.studio.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.start.KetteraHost;
import com.belsatro.studio.android.R;
import com.belsatro.studio.profile.edit.StudioEditProfileFragment;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Email sign-in: a wrong password leaves the user signed out on the sign-in form, ready to try
 * again; the right one signs in and shows the profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EmailSignInTest {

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
    public void aWrongPasswordFailsAndTheRightOneSignsIn() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@example.com", "right-password");
        KetteraHost host = new KetteraHost();
        Activity top = ProfileSteps.openProfile(host);
        // tap clicks the text, settles the host and returns the activity that the click asked to
        // start.
        top = ProfileSteps.tap(host, top, "Have an account? Sign in");
        StudioSignInFragment signIn = ProfileSteps.shown(top, StudioSignInFragment.class);
        assertNotNull(KetteraHost.describe(top), signIn);

        // submit fills both fields, clicks the studio_sign_up_ok_text view and settles before
        // returning.
        ProfileSteps.submit(host, signIn, "member@example.com", "wrong-password");
        assertNotNull(KetteraHost.describe(top), ProfileSteps.shown(top, StudioSignInFragment.class));
        assertNull(ProfileSteps.shown(top, StudioEditProfileFragment.class));
        assertTrue(BelsatroSettings.user().isAnonymous());
        // An enabled submit button is what lets the second attempt below go through on the same
        // form.
        assertTrue(signIn.requireView().findViewById(R.id.studio_sign_up_ok_text).isEnabled());

        // The same fragment instance is reused, so the form must have survived the failed attempt.
        ProfileSteps.submit(host, signIn, "member@example.com", "right-password");
        // The top is read again because a successful sign-in may show the profile in another
        // activity.
        top = host.top();
        assertNotNull(KetteraHost.describe(top), ProfileSteps.shown(top, StudioEditProfileFragment.class));
        assertTrue(!BelsatroSettings.user().isAnonymous());
    }
}
