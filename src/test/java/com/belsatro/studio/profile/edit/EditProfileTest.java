package com.belsatro.studio.profile.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.start.KetteraHost;
import com.belsatro.studio.android.R;
import com.belsatro.studio.profile.ProfileSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J45 edit profile: a name edited on the profile screen and saved reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EditProfileTest {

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
    public void anEditedNameReachesTheBackend() throws Exception {
        KetteraHost host = new KetteraHost();
        Activity top = ProfileSteps.signUp(host, "editor@example.com");
        StudioEditProfileFragment profile = ProfileSteps.shown(top, StudioEditProfileFragment.class);
        assertNotNull(KetteraHost.describe(top), profile);

        ((EditText) profile.requireView().findViewById(R.id.studio_edit_profile_name_edit_text)).setText("Ada Lovelace");
        profile.requireView().findViewById(R.id.studio_edit_profile_save_button).performClick();
        host.settle();

        assertEquals("Ada Lovelace", backend.getAccount(BelsatroSettings.user().getMyUserID()).get("full_name").getAsString());
    }
}
