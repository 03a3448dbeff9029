package com.belsatro.studio.splash;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.start.KetteraHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The splash's 10 second fallback: a splash task that is still pending then does not hold the
 * landing screen back, and its late completion does not open the landing screen a second time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplashFallbackTest {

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
    public void taskDoneAfterTheFallbackOpensNoSecondLandingScreen() throws Exception {
        // A splash fragment's task that is still running when the fallback fires.
        FutureTask<Boolean> slowTask = new FutureTask<>(() -> true);
        AtomicReference<SplashActivity> splash = new AtomicReference<>();
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                if (activity instanceof SplashActivity && splash.get() == null) {
                    splash.set((SplashActivity) activity);
                    splash.get().addSplashTask(slowTask, "Slow splash fragment task");
                }
            }

            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });

        Activity landing = new KetteraHost().start(null);
        assertTrue(String.valueOf(landing), landing instanceof BelsatroScreenActivity);

        // The task ends and asks for the ready check, as a splash fragment does.
        slowTask.run();
        splash.get().scheduleSplashReady();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
