package com.belsatro.sdk.service.web;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.service.settings.BelsatroSettings;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Starts the SDK the way the application does (once per process: its singletons refuse a second
 * init) and lets the main looper run while background work finishes.
 */
public final class SdkTestSupport {

    private SdkTestSupport() {
    }

    public static void startSdk() {
        try {
            BelsatroSettings.getInstance();
        } catch (IllegalStateException notStarted) {
            BelsatroSDK.init(RuntimeEnvironment.getApplication());
            BelsatroSDK.setTestServer(true);
        }
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
