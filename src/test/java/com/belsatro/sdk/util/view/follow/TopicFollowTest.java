/*
 * Opens the welcome article through the host app and scrolls its RecyclerView row by row until a
 * TopicFollowButton has been laid out, then clicks the button twice. After each click it checks
 * three places that must agree: BelsatroTopicManager's answer, the topic set stored in the user's
 * settings, and the label visible on screen. The find helper searches the view tree depth-first.
 */
package com.belsatro.sdk.util.view.follow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.service.notifications.topic.BelsatroTopicManager;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.start.KetteraHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Follow a topic: the article's follow button follows its topic, which is kept, and then
 * unfollows it, which drops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TopicFollowTest {

    private static final String TOPIC = "kettera-news";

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
    public void followingATopicIsKeptAndUnfollowingDropsIt() throws Exception {
        KetteraHost host = new KetteraHost();
        Activity top = host.start("belsatro://article/welcome");
        // The topic must start unfollowed, or the first click would unfollow it and every check
        // below would be inverted.
        assertFalse(BelsatroTopicManager.isFollowing(TOPIC));

        RecyclerView article = find(top.getWindow().getDecorView(), RecyclerView.class);
        TopicFollowButton button = null;
        // RecyclerView only creates views for rows near the screen, so each position is scrolled
        // to and settled before searching. The loop stops at the first button found or after the
        // last row.
        for (int i = 0; button == null && i < article.getAdapter().getItemCount(); i++) {
            article.scrollToPosition(i);
            host.settle();
            button = find(article, TopicFollowButton.class);
        }
        assertNotNull(KetteraHost.describe(top), button);
        assertTrue(KetteraHost.describe(top), KetteraHost.visibleTexts(top).contains("Follow news"));

        // The click goes to the inner button view, and settle() lets the work the click started
        // finish before the state is checked.
        button.findViewById(R.id.follow_button_button).performClick();
        host.settle();
        assertTrue(BelsatroTopicManager.isFollowing(TOPIC));
        assertTrue(BelsatroSettings.user().getTopicFollowSet().contains(TOPIC));
        assertTrue(KetteraHost.describe(top), KetteraHost.visibleTexts(top).contains("Unfollow news"));

        button.findViewById(R.id.follow_button_button).performClick();
        host.settle();
        assertFalse(BelsatroTopicManager.isFollowing(TOPIC));
        assertFalse(BelsatroSettings.user().getTopicFollowSet().contains(TOPIC));
        assertTrue(KetteraHost.describe(top), KetteraHost.visibleTexts(top).contains("Follow news"));
    }

    /**
     * Returns the first view of the given type in a pre-order walk that includes the starting view
     * itself, or null when none exists.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
