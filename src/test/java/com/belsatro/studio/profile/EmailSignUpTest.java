/*
 * Checks email sign-up with one email already registered in FirebaseAuth, where opening the
 * profile shows StudioSignUpFragment directly. Three submits on that one form are checked in turn.
 * The taken email and a malformed one must each set an error on the email field. A valid new email
 * must open StudioEditProfileFragment showing the address. It must also store an account with that
 * email in the backend under the current user ID and leave the user non-anonymous.
 */
package com.belsatro.studio.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.start.KetteraHost;
import com.belsatro.studio.android.R;
import com.belsatro.studio.profile.edit.StudioEditProfileFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Email sign-up from belsatro://studio/profile: an email already used (with another password)
 * is marked on the email field; a new email registers a user in the backend and the profile opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EmailSignUpTest {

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
    public void signUpWithANewEmailRegistersAndShowsTheProfile() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("taken@example.com", "first-password");
        KetteraHost host = new KetteraHost();
        Activity top = ProfileSteps.openProfile(host);
        StudioSignUpFragment signUp = ProfileSteps.shown(top, StudioSignUpFragment.class);
        assertNotNull(KetteraHost.describe(top), signUp);

        ProfileSteps.submit(host, signUp, "taken@example.com", "another-password");
        // The email field is looked up once and reused, since every submit below goes through the
        // same fragment.
        EditText email = signUp.requireView().findViewById(R.id.studio_profile_input_email_edit_text);
        assertEquals("This email is already in use.", String.valueOf(email.getError()));

        // This address differs from the valid one submitted next only by a comma in place of the
        // dot, so its format alone sets the two apart.
        ProfileSteps.submit(host, signUp, "new,user@example.com", "secret-password");
        assertEquals("This is not a valid email address.", String.valueOf(email.getError()));

        ProfileSteps.submit(host, signUp, "new.user@example.com", "secret-password");
        // The profile may be shown by another activity, so the top is read again.
        top = host.top();
        StudioEditProfileFragment profile = ProfileSteps.shown(top, StudioEditProfileFragment.class);
        assertNotNull(KetteraHost.describe(top), profile);
        assertTrue(KetteraHost.describe(top), KetteraHost.visibleTexts(top).contains("new.user@example.com"));

        // The account is looked up by the ID the app now holds, so it must be stored under that
        // same ID.
        JsonObject account = backend.getAccount(BelsatroSettings.user().getMyUserID());
        assertNotNull(account);
        assertEquals("new.user@example.com", account.get("email").getAsString());
        assertTrue(!BelsatroSettings.user().isAnonymous());
    }
}
