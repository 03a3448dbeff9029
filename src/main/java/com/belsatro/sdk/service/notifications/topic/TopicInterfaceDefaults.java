/*
 * One-argument follow and unfollow helpers that forward the topic to the two-argument
 * TopicInterface methods, passing a null listener.
 */
package com.belsatro.sdk.service.notifications.topic;

public final class TopicInterfaceDefaults {

    public static void followTopic(TopicInterface topicInterface, String str) {
        topicInterface.followTopic(str, null);
    }

    public static void unfollowTopic(TopicInterface topicInterface, String str) {
        topicInterface.unfollowTopic(str, null);
    }
}
