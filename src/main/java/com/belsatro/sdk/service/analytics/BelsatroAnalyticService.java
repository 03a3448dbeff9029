/*
 * Static hub for BelsatroAnalytic events. log() first calls every registered listener
 * synchronously. It then posts a UI-thread task that wraps the event's action in a
 * BelsatroAnalyticAction and stores its JSON in Realm under a random UUID key with the sent flag
 * set to false. Inside the same async transaction the stored rows are counted, and past the
 * threshold the upload JSON is built. The listener set is static and shared by all callers.
 */
package com.belsatro.sdk.service.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.analytics.BelsatroAnalyticsData;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.web.request.analytics.UploadBelsatroAnalytics;

import io.realm.Realm;

import org.json.JSONArray;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

@SuppressWarnings("WeakerAccess")
public class BelsatroAnalyticService {

    private static final String TAG = "BelsatroAnalytics";

    /**
     * Compared against the count of all stored rows with ">", so the insert that brings the total
     * to 11 is the first to trigger.
     */
    private static final long UPLOAD_TO_SERVER_THRESHOLD = 10;

    /**
     * A HashSet, so registering the same listener twice keeps one entry.
     */
    private static final Set<BelsatroAnalyticListener> listeners = new HashSet<>();

    /**
     * The insert and the count run in one async transaction, so the count already includes the new
     * row.
     */
    private static void log(final BelsatroAnalyticAction analytics) {
        BelsatroRealmHelper.transaction(realm -> {

            BelsatroAnalyticsData data = new BelsatroAnalyticsData();
            data.setKey(UUID.randomUUID().toString());
            data.setJsonString(analytics.getJson().toString());
            data.setSentToServer(false);
            realm.copyToRealmOrUpdate(data);

            // Upload to server
            long count = realm.where(BelsatroAnalyticsData.class)
                    .count();

            if (count > UPLOAD_TO_SERVER_THRESHOLD) {
                sendBelsatroAnalyticsToServer(realm);
            }
        }).runTransactionAsync();
    }

    /**
     * The body runs on the UI thread after log() has returned, and only the action name is copied
     * into the stored record.
     */
    private static void logToBelsatro(final BelsatroAnalytic action) {
        BelsatroWorkService.runOnUiThread(() -> {
            BelsatroAnalyticAction analytic = new BelsatroAnalyticAction();
            analytic.setEvent(action.getAction());
            action.getData();
            log(analytic);
        });

    }

    public static void removeListener(BelsatroAnalyticListener listener) {
        listeners.remove(listener);
    }

    private static void sendBelsatroAnalyticsToServer(Realm realm) {
        JSONArray array = UploadBelsatroAnalytics.getSendJson(realm, false);
        // An empty array ends the call with a debug line.
        if (array.length() == 0) {
            QLog.d(TAG, "No analytics to send to server");
            return;
        }
    }

    public static void setListener(@NonNull BelsatroAnalyticListener listener) {
        listeners.add(listener);
    }

    /**
     * Listeners run before persistence is queued, and a null event only produces a warning.
     */
    static void log(@Nullable BelsatroAnalytic analytic) {
        if (analytic == null) {
            QLog.w(TAG, "AnalyticAction was null");
            return;
        }
        for (BelsatroAnalyticListener listener : listeners) {
            listener.onBelsatroAnalyticAction(analytic);
        }
        logToBelsatro(analytic);
        QLog.d(TAG, analytic.toString());
    }

    public interface BelsatroAnalyticListener {

        void onBelsatroAnalyticAction(@NonNull final BelsatroAnalytic action);
    }
}
