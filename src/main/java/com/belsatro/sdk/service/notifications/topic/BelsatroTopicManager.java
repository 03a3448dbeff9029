/*
 * Forwards topic calls from static entry points to one shared TopicInterface kept in a static
 * field, so the interface must be installed before any follow call can take effect. Each follow or
 * unfollow first checks for that interface. When it is missing, the call logs a warning and
 * reports failure only if a listener was passed.
 */
package com.belsatro.sdk.service.notifications.topic;

import com.belsatro.sdk.service.log.QLog;

/**
 * Static access to the installed TopicInterface. Without one nobody follows anything: isFollowing
 * is false and follow operations fail.
 */
public class BelsatroTopicManager {

    private static final String TAG = "BelsatroTopicManager";

    /**
     * Replaced by each setTopicInterface call; setting null puts every call back into the failing
     * state.
     */
    private static TopicInterface topicInterface;

    public static void setTopicInterface(TopicInterface topicInterface) {
        BelsatroTopicManager.topicInterface = topicInterface;
    }

    public static boolean isFollowing(String topicId) {
        return topicInterface != null && topicInterface.isFollowing(topicId);
    }

    /**
     * This form takes no listener, so a missing interface is only logged and the caller is never
     * told. With an interface installed, the call goes to that interface's own
     * followTopic(String).
     */
    public static void followTopic(String topicId) {
        if (topicInterface == null) {
            QLog.w(TAG, "No topic interface set, unable to follow %s", topicId);
            return;
        }
        topicInterface.followTopic(topicId);
    }

    public static void followTopic(String topicId, TopicInterface.FollowOperationListener listener) {
        if (topicInterface == null) {
            QLog.w(TAG, "No topic interface set, unable to follow %s", topicId);
            // The listener is optional; onFailOperation gets the same topic id the caller passed
            // in.
            if (listener != null) {
                listener.onFailOperation(topicId);
            }
            return;
        }
        topicInterface.followTopic(topicId, listener);
    }

    public static void unfollowTopic(String topicId, TopicInterface.FollowOperationListener listener) {
        if (topicInterface == null) {
            QLog.w(TAG, "No topic interface set, unable to unfollow %s", topicId);
            if (listener != null) {
                listener.onFailOperation(topicId);
            }
            return;
        }
        topicInterface.unfollowTopic(topicId, listener);
    }
}
