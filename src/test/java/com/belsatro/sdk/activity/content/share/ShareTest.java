package com.belsatro.sdk.activity.content.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.ContentLinks;
import com.belsatro.start.KetteraHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Share: belsatro://share/URL lists the apps that take shared text, and the one tapped gets
 * the URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShareTest {

    /**
     * Shared by every test in the class; created in startBackend and stopped in stopBackend.
     */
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
    public void shareLinkOffersTheUrlToTheShareTargets() throws Exception {
        // A messaging app on the device that takes shared text.
        ComponentName messages = new ComponentName("org.example.messages", "org.example.messages.ShareActivity");
        // ACTION_SEND with the text/plain type matches a plain-text share; CATEGORY_DEFAULT is
        // what lets an implicit activity intent resolve to this filter.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        // The activity has to be known to the package manager before a filter can be attached to
        // it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(messages);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(messages, filter);

        KetteraHost host = new KetteraHost();
        Activity top = ContentLinks.open(host, "belsatro://share/https://kettera.example.invalid/article/welcome");
        ShareFragmentBelsatro share = ContentLinks.fragment(top, ShareFragmentBelsatro.class);
        ListView list = share.getView().findViewById(R.id.share_list);
        // A count of 1 relies on the registered activity being the only text share target in this
        // environment.
        assertEquals(1, list.getAdapter().getCount());

        // performItemClick with position 0 runs the list's item click listener the way a tap
        // would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        // Robolectric records startActivity calls instead of launching anything, so the sent
        // intent can be read back here.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The intent is pinned to the chosen package, so it goes straight to that app rather than
        // to a chooser.
        assertEquals(messages.getPackageName(), sent.getPackage());
        assertEquals("https://kettera.example.invalid/article/welcome", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
