package com.belsatro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.feed.BelsatroFeedFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Splash and landing screen: the launcher's SplashActivity loads the app data and opens
 * the default screen with its toolbar, bottom navigation and main frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LandingScreenTest {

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
    public void splashOpensTheLandingScreenOfTheAppData() throws Exception {
        KetteraHost host = new KetteraHost();
        Activity top = host.start(null);

        assertTrue(String.valueOf(top), top instanceof BelsatroScreenActivity);
        BelsatroScreenActivity screen = (BelsatroScreenActivity) top;
        assertEquals("home", screen.getScreenKey());

        List<String> texts = KetteraHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Kettera", "Feed", "Photo contest", "Poll", "Stars")));

        // The home screen has no default item of its own: the first bottom item fills the main frame.
        Fragment main = screen.getSupportFragmentManager().findFragmentById(R.id.belsatro_screen_main_fragment);
        assertTrue(String.valueOf(main), main instanceof BelsatroFeedFragment);
        // The feed's first item, from the backend stand-in.
        assertTrue(KetteraHost.describe(screen), host.waitFor(activity -> KetteraHost.visibleTexts(activity).stream().anyMatch(text -> text.contains("Welcome to Kettera"))));
    }
}
