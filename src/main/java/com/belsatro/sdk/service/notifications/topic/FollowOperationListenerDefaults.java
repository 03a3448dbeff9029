/*
 * Gives the follow listener's failure callback a default that ignores both the listener and the
 * message.
 */
package com.belsatro.sdk.service.notifications.topic;

public final class FollowOperationListenerDefaults {
    public static void onFailOperation(TopicInterface.FollowOperationListener followOperationListener, String str) {
    }
}
