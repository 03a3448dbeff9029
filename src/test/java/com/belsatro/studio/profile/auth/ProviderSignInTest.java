/*
 * Checks sign-in through a provider button on the profile screen. Clicking the button must start
 * an activity; that intent is used to build FirebaseUI's AuthUISignInActivity, and its result is
 * fed back to the profile screen. The edit-profile fragment must then show, and the backend
 * account under the current user ID must hold the expected email and an image_id.
 * FacebookSignInTest sets the button text and email fields in its constructor and inherits the
 * test, so the same steps run for each provider.
 */
package com.belsatro.studio.profile.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.start.KetteraHost;
import com.belsatro.studio.profile.ProfileSteps;
import com.belsatro.studio.profile.edit.StudioEditProfileFragment;
import com.firebase.ui.auth.AuthUISignInActivity;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Provider sign-in: "Continue with Google" signs in through FirebaseUI, registers a new user in
 * the backend, uploads the account's photo as the profile image and opens the profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProviderSignInTest {

    private static BelsatroBackendServer backend;

    // The provider's button and its local account's email; FacebookSignInTest sets Facebook's.
    protected String button = "Continue with Google";
    protected String email = "local.user@google.com";

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void providerSignInRegistersANewUserWithItsPhoto() throws Exception {
        KetteraHost host = new KetteraHost();
        Activity screen = ProfileSteps.openProfile(host);
        ProfileSteps.click(screen, button);

        // getNextStartedActivity returns the intent the click started, and null when nothing was
        // started.
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(signIn);
        // setup() creates, starts and resumes the activity, and the result it sets is read on the
        // next line.
        Activity authUi = Robolectric.buildActivity(AuthUISignInActivity.class, new Intent(signIn)).setup().get();
        // The result goes back to the profile screen as the answer to the intent it started, as if
        // the sign-in screen had returned.
        shadowOf(screen).receiveResult(signIn, shadowOf(authUi).getResultCode(), shadowOf(authUi).getResultIntent());
        host.settle();
        host.settle();

        assertNotNull(KetteraHost.describe(host.top()), ProfileSteps.shown(host.top(), StudioEditProfileFragment.class));
        JsonObject account = backend.getAccount(BelsatroSettings.user().getMyUserID());
        assertEquals(email, account.get("email").getAsString());
        // The whole account is the failure message, so a missing image_id shows what the backend
        // did store.
        assertTrue(account.toString(), account.has("image_id"));
    }
}
