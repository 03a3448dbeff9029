/*
 * Watches one feed's Firebase node and refetches the feed when the remote update timestamp is
 * newer than the one stored locally. The base class registers this connection. Incoming values
 * reach internalFirebaseDataChange, which compares the Firebase date against the date read from
 * Realm. When a fetch is needed it runs FetchSingleFeed, whose success callback notifies the
 * registered update listener.
 */
package com.belsatro.sdk.service.firebase;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.feed.BelsatroFeedData;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.service.web.request.feed.FetchSingleFeed;

import java.util.Date;
import java.util.Map;

/**
 * Feed class can be used to fetch a single feed from Firebase and to send data change updates when change has been detected.
 *
 * Create an instance of Feed class by calling {@link FeedFirebaseConnection#init(String)}
 */
public class FeedFirebaseConnection extends FirebaseConnection {

    private static final String FEED_PATH = "feeds/";
    private final String feedKey;

    private FeedFirebaseConnection(final String feedKey) {
        this.feedKey = feedKey;
    }

    private void fetchFeed(final Date updateDate) {
        BelsatroApi.getInstance().runCommand(new FetchSingleFeed(feedKey, updateDate)
                .setOnSuccessListener(this::onUpdate));
    }

    private Date getInternalUpdate() {
        // Returns null when no feed data is stored for this key, which forces a fetch.
        return BelsatroRealmHelper.read(realm1 -> {
            final BelsatroFeedData feedData = BelsatroFeedData.getFeedData(realm1, feedKey);
            if (feedData != null) {
                return feedData.getInternalUpdateTime();
            }
            return null;
        }).getData();
    }

    public static FeedFirebaseConnection init(final String feedKey) {
        return new FeedFirebaseConnection(feedKey);
    }

    @Override
    String getPath() {
        return FEED_PATH + feedKey;
    }

    @Override
    protected void internalFirebaseDataChange(final Map<String, Object> values) {
        QLog.d(getTag(), "internalFirebaseDataChange");

        final Date firebaseDate = FirebaseUtil.getFirebaseUpdateTimestamp(values);
        final Date internalDate = getInternalUpdate();
        // Fetches when either date is missing or the remote one is strictly later: remote 10:05
        // against local 10:00 fetches, and equal times do not.
        if (firebaseDate == null || internalDate == null || firebaseDate.after(internalDate)) {
            fetchFeed(firebaseDate);
        }
    }
}
