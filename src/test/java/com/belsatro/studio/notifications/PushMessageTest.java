/*
 * Checks that a Firebase messaging event delivered to BelsatroCloudMessagingService posts exactly
 * one notification with the event's title and body. It also checks that the notification's tap
 * intent targets SplashActivity and carries the internal_url extra. A backend server is started
 * once for the class on KetteraHost.BACKEND_PORT and stopped after all its tests. Starting the
 * host with that tap intent must end on a resumed, visible BelsatroArticleFragment.
 */
package com.belsatro.studio.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.activity.content.article.BelsatroArticleFragment;
import com.belsatro.start.KetteraHost;
import com.belsatro.studio.profile.ProfileSteps;
import com.belsatro.studio.splash.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Push message: a data message posts a notification with its title and body, and its tap
 * opens the splash, which opens the message's internal URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PushMessageTest {

    /**
     * Shared by every test of the class, so one server serves them all.
     */
    private static BelsatroBackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // start() returns the server itself, so starting and keeping the reference happen in one
        // step.
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void aMessageWithAnInternalUrlPostsANotificationThatOpensIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The extras play the part of the message's data: an id, the title and body the
        // notification must show, and the URL the tap must carry.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("id", "news-1")
                .putExtra("title", "New article")
                .putExtra("body", "Read the welcome article")
                .putExtra("internal_url", "belsatro://article/welcome");
        // create() followed by startCommand(flags 0, startId 1) hands the intent to the service as
        // a started command.
        Robolectric.buildService(BelsatroCloudMessagingService.class, message).create().startCommand(0, 1);
        KetteraHost host = new KetteraHost();
        host.settle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow lists every notification posted so far, so a second post of the same message
        // makes the size check below fail.
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // String.valueOf turns a missing title into "null", so the assertion fails with a message
        // instead of a NullPointerException.
        assertEquals("New article", String.valueOf(notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE)));
        assertEquals("Read the welcome article", String.valueOf(notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)));

        // getSavedIntent reads the intent wrapped in the PendingIntent without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("belsatro://article/welcome", tap.getStringExtra("internal_url"));

        Activity top = host.startWith(tap);
        // shown returns non-null only for a fragment of that class that is both resumed and
        // visible; describe(top) is the failure message.
        assertNotNull(KetteraHost.describe(top), ProfileSteps.shown(top, BelsatroArticleFragment.class));
    }
}
