/*
 * Checks BelsatroStudioTopicManager's follow and unfollow through their callbacks. Each callback
 * appends its following flag to a shared list, and the test waits until the list reaches the
 * expected size before it checks both the flag and isFollowing. The SDK is started before each
 * test. A topic name with spaces and "!" must report false and stay unfollowed.
 */
package com.belsatro.studio.notifications.topic;

import static com.belsatro.sdk.service.web.SdkTestSupport.startSdk;
import static com.belsatro.sdk.service.web.SdkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Following and unfollowing a push topic, kept in local storage once messaging agrees. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopicFollowTest {

    /**
     * JUnit 4 builds a new test instance per test, so each test gets a fresh manager and an empty
     * list.
     */
    private final BelsatroStudioTopicManager manager = new BelsatroStudioTopicManager();
    /**
     * A copy-on-write list lets a callback append from any thread while waitUntil reads its size.
     */
    private final List<Boolean> states = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        startSdk();
    }

    @Test
    public void followThenUnfollow() {
        manager.followTopic("kettera-news", (topic, following) -> states.add(following));
        // Waiting for size 1 puts the follow result at index 0.
        waitUntil(() -> states.size() == 1);
        assertTrue(states.get(0));
        assertTrue(manager.isFollowing("kettera-news"));

        manager.unfollowTopic("kettera-news", (topic, following) -> states.add(following));
        // The list already holds the follow result, so the unfollow result is the one at index 1.
        waitUntil(() -> states.size() == 2);
        assertFalse(states.get(1));
        assertFalse(manager.isFollowing("kettera-news"));
    }

    @Test
    public void topicThatMessagingRefusesIsNotFollowed() {
        manager.followTopic("no such topic!", (topic, following) -> states.add(following));
        waitUntil(() -> states.size() == 1);
        // assertEquals against Boolean.FALSE also fails cleanly if a null flag was stored, where
        // assertFalse would throw on unboxing.
        assertEquals(Boolean.FALSE, states.get(0));
        assertFalse(manager.isFollowing("no such topic!"));
    }
}
