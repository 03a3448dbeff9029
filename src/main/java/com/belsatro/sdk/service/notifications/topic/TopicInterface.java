/*
 * Contract for an installed topic backend. The listener-less follow and unfollow and the
 * listener's failure callback have default bodies that pass this object to helper classes. An
 * implementer therefore has to supply only the listener forms and isFollowing.
 */
package com.belsatro.sdk.service.notifications.topic;

/**
 * Follows and unfollows push notification topics (installed with BelsatroTopicManager).
 */
public interface TopicInterface {

    interface FollowOperationListener {
        /**
         * @param didFollowAfterOperation the follow state after the operation
         */
        void onFinishOperation(String topicId, boolean didFollowAfterOperation);

        /**
         * Passes the listener itself on to FollowOperationListenerDefaults; overriding this
         * replaces that handling.
         */
        default void onFailOperation(String topicId) {
            FollowOperationListenerDefaults.onFailOperation(this, topicId);
        }
    }

    void followTopic(String topicId, FollowOperationListener listener);

    void unfollowTopic(String topicId, FollowOperationListener listener);

    boolean isFollowing(String topicId);

    default void followTopic(String topicId) {
        TopicInterfaceDefaults.followTopic(this, topicId);
    }

    default void unfollowTopic(String topicId) {
        TopicInterfaceDefaults.unfollowTopic(this, topicId);
    }
}
