/*
 * Starts the app, reads the update policy from the app data that the splash loaded, and builds a
 * content intent from it with the landing activity as context. Opening that intent must give a
 * screen activity with a resumed update fragment. Its close button must be shown and its update
 * button must read "Update".
 */
package com.belsatro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.content.BelsatroUpdateFragment;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.model.app.BelsatroUpdatePolicy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Update prompt: the content intent that the splash builds from the app data's update policy
 * (when the Play Store reports an update) opens the update fragment, closable for a suggested update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UpdatePromptTest {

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
    public void updatePolicyOpensTheUpdateFragment() throws Exception {
        KetteraHost host = new KetteraHost();
        Activity landing = host.start(null);
        // The app data is read only after host.start has let the splash finish loading it.
        BelsatroUpdatePolicy policy = BelsatroSDK.getBelsatroAppData().getUpdate_policy();

        Intent intent = new OnBelsatroContentClick().setData(policy).makeBelsatroContentIntent(landing);
        // open launches the intent directly and settles, rather than waiting for the app to start
        // it.
        Activity top = host.open(intent);

        assertTrue(String.valueOf(top), top instanceof BelsatroScreenActivity);
        // Any of the activity's fragments may be the update fragment; only a resumed one counts.
        boolean shown = false;
        for (Fragment fragment : ((BelsatroScreenActivity) top).getSupportFragmentManager().getFragments()) {
            shown |= fragment instanceof BelsatroUpdateFragment && fragment.isResumed();
        }
        assertTrue(KetteraHost.describe(top), shown);
        // A "suggested" update can be closed; only a "forced" one hides the close button.
        assertTrue(top.findViewById(R.id.belsatro_update_fragment_close_button).isShown());
        // This is an exact text comparison, so rewording the button's string breaks the test.
        assertEquals("Update", ((TextView) top.findViewById(R.id.belsatro_update_fragment_update_button)).getText().toString());
    }
}
