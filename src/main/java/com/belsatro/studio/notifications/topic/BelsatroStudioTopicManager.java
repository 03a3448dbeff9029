/*
 * Keeps Firebase topic subscriptions and the locally stored TopicData records in step. Follow and
 * unfollow each log an analytics event, change the Firebase subscription, and only after that
 * succeeds update Realm asynchronously before reporting to the optional listener. isFollowing
 * reads Realm alone, so it reflects local storage rather than Firebase state.
 * recoverFollowsFromSharedPreferences seeds Realm from the settings follow set when no topics are
 * stored yet.
 */
package com.belsatro.studio.notifications.topic;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.feed.TopicData;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.service.log.BelsatroLogService;
import com.belsatro.sdk.service.notifications.topic.TopicInterface;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.google.firebase.messaging.FirebaseMessaging;

import io.realm.Realm;

import java.util.List;
import java.util.Set;

public class BelsatroStudioTopicManager extends BelsatroLogService implements TopicInterface {

    public BelsatroStudioTopicManager() {

    }

    private void analyticTopicFollow(String topic_id) {
        BelsatroAnalytic.event("topic").setAction("follow").addData("id", topic_id).log();
    }

    private void analyticTopicUnFollow(String topic_id) {
        BelsatroAnalytic.event("topic").setAction("unfollow").addData("id", topic_id).log();
    }

    @Override
    public void followTopic(String topic_id, FollowOperationListener listener) {
        // The analytics event is logged before the Firebase call, so it is recorded even when the
        // subscription then fails.
        analyticTopicFollow(topic_id);
        FirebaseMessaging.getInstance().subscribeToTopic(topic_id).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // First subscribe to a topic in Firebase then add the topic in local user storage
                BelsatroRealmHelper.transaction((Realm realm) -> TopicData.follow(realm, topic_id)).onSuccess(() -> {
                    d(TAG, "Topic %s followed!", topic_id);
                    if (listener != null) {
                        // The flag given to the listener is the resulting follow state: true only
                        // after both Firebase and Realm succeed.
                        listener.onFinishOperation(topic_id, true);
                    }
                }).onError(e -> {
                    d(TAG, "Topic %s follow attempt failed!", topic_id);
                    // Here Firebase is already subscribed, but local storage does not hold the
                    // topic, so isFollowing still returns false.
                    if (listener != null) {
                        listener.onFinishOperation(topic_id, false);
                    }
                }).runTransactionAsync();
            } else {
                d(TAG, "Firebase subscription to a topic failed!\nTopic id: %s", topic_id);
                if (listener != null) {
                    listener.onFinishOperation(topic_id, false);
                }
            }
        });
    }

    @Override
    public void unfollowTopic(String topic_id, FollowOperationListener listener) {
        analyticTopicUnFollow(topic_id);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic_id).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // First unsubscribe from a topic in Firebase then remove the topic from local user storage
                BelsatroRealmHelper.transaction((Realm realm) -> TopicData.unFollow(realm, topic_id)).onSuccess(() -> {
                    d(TAG, "Topic %s unfollowed!", topic_id);
                    if (listener != null) {
                        // Same follow-state flag as in followTopic: false after a successful
                        // unfollow, and true on either failure path below.
                        listener.onFinishOperation(topic_id, false);
                    }
                }).onError(e -> {
                    d(TAG, "Topic %s unfollow attempt failed!", topic_id);
                    if (listener != null) {
                        listener.onFinishOperation(topic_id, true);
                    }
                }).runTransactionAsync();
            } else {
                d(TAG, "Firebase unsubscription to a topic failed!\nTopic id: %s", topic_id);
                if (listener != null) {
                    listener.onFinishOperation(topic_id, true);
                }
            }
        });

    }

    @Override
    public boolean isFollowing(String topic_id) {
        // A null read result counts as not following.
        Boolean following = BelsatroRealmHelper.read(r -> (TopicData.isFollowingTopic(r, topic_id))).getData();
        return following != null && following;
    }


    public void recoverFollowsFromSharedPreferences() {
        // Unlike follow and unfollow, which use runTransactionAsync, this transaction is started
        // with runOnUiThread.
        BelsatroRealmHelper.transaction(realm -> {
            List<TopicData> topics = TopicData.getAllTopics(realm);
            // The settings set is imported only when Realm holds no topics, so calling this again
            // after any topic exists changes nothing.
            if (topics == null || topics.isEmpty()) {
                Set<String> follows = BelsatroSettings.user().getTopicFollowSet();
                for (String follow : follows) {
                    TopicData.follow(realm, follow);
                }
            }
        }).runOnUiThread();
    }
}
