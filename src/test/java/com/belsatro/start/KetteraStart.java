package com.belsatro.start;

import android.app.Activity;

import com.belsatro.backend.BelsatroBackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command's program (scripts/start.sh): starts the backend stand-in, runs the app under
 * Robolectric from its manifest, prints what the screen shows and writes a PNG screenshot.
 * Arguments: [internal url, e.g. belsatro://article/KEY] ; system property kettera.screenshot
 * names the PNG (default target/kettera-start.png).
 */
public final class KetteraStart {

    static final String LINK_PROPERTY = "kettera.link";
    static final String SCREENSHOT_PROPERTY = "kettera.screenshot";

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty(LINK_PROPERTY, args[0]);
        }
        BelsatroBackendServer backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
        Result result;
        try {
            result = new JUnitCore().run(Run.class);
        } finally {
            backend.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The app's run inside Robolectric's sandbox (not a test: surefire skips nested classes).
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
    public static class Run {
        @Test
        public void start() throws Exception {
            KetteraHost host = new KetteraHost();
            Activity top = host.start(System.getProperty(LINK_PROPERTY));
            if (top == null) {
                throw new IllegalStateException("No activity is left open");
            }
            System.out.print(KetteraHost.describe(top));
            File png = new File(System.getProperty(SCREENSHOT_PROPERTY, "target/kettera-start.png"));
            KetteraHost.screenshot(top, png);
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
    }
}
