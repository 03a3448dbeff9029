/*
 * Fetches a contest and either one participant or the contest's participant list through
 * BelsatroSDK requests, and reports them together to one data listener on the UI thread. Each
 * request is paired with a FutureTask used only as a completion marker and stored in a map by
 * request type. A response runs its marker and an error cancels it; after either, the map is
 * checked, and once every marker is done the map is cleared and the listener notified. The empty
 * map is also what lets load start again. When enabled, vote changes make the loader re-read both
 * from Realm and notify again.
 */
package com.belsatro.sdk.util.view.contest.skin;

import android.text.TextUtils;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.BelsatroSdkHelper;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.service.vote.VoteListener;
import com.belsatro.sdk.service.web.request.contest.FetchContestParticipants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class ContestDataLoader implements VoteListener {

    private static final String TAG = "ContestDataLoader";

    public static final class Builder {
        private boolean needsParticipantList;
        private boolean needsVoteListener;
        /**
         * Unless the builder overrides them, active data is fetched, static data refreshes every
         * 24 hours and active data every hour.
         */
        private boolean needsActiveData = true;
        private long dataUpdateInterval = TimeUnit.HOURS.toMillis(24);
        private long activeDataUpdateInterval = TimeUnit.HOURS.toMillis(1);
        private String contestKey;
        private String singleParticipantKey;
        private FetchContestParticipants.ParticipantOrder participantOrder;

        public Builder setNeedsParticipantList() {
            this.needsParticipantList = true;
            return this;
        }

        public Builder setNeedsVoteListener() {
            this.needsVoteListener = true;
            return this;
        }

        public Builder setNeedsActiveData(boolean needsActiveData) {
            this.needsActiveData = needsActiveData;
            return this;
        }

        public Builder setDataUpdateInterval(long dataUpdateInterval) {
            this.dataUpdateInterval = dataUpdateInterval;
            return this;
        }

        public Builder setActiveDataUpdateInterval(long activeDataUpdateInterval) {
            this.activeDataUpdateInterval = activeDataUpdateInterval;
            return this;
        }

        public Builder setContestKey(String contestKey) {
            this.contestKey = contestKey;
            return this;
        }

        public Builder setSingleParticipantKey(String singleParticipantKey) {
            this.singleParticipantKey = singleParticipantKey;
            return this;
        }

        public Builder setParticipantOrder(FetchContestParticipants.ParticipantOrder order) {
            this.participantOrder = order;
            return this;
        }

        public ContestDataLoader build() {
            return new ContestDataLoader(this);
        }
    }

    public interface OnDataListener {
        void onData(BelsatroContestData contestData, List<BelsatroContestParticipant> participantList);
    }

    private final boolean needsParticipantList;
    private final boolean needsVoteListener;
    private final boolean needsActiveData;
    private final long dataUpdateInterval;
    private final long activeDataUpdateInterval;
    private final String contestKey;
    private final String singleParticipantKey;

    /**
     * Keyed by request type, so a second task of the same type replaces the first. All access is
     * synchronized on the map itself.
     */
    private final Map<String, Future<Boolean>> tasks = new HashMap<>();

    private OnDataListener onDataListener;
    private BelsatroSdkHelper.OnErrorListener onErrorListener;

    private ContestDataLoader(Builder builder) {
        this.needsParticipantList = builder.needsParticipantList;
        this.needsVoteListener = builder.needsVoteListener;
        this.needsActiveData = builder.needsActiveData;
        this.dataUpdateInterval = builder.dataUpdateInterval;
        this.activeDataUpdateInterval = builder.activeDataUpdateInterval;
        this.contestKey = builder.contestKey;
        this.singleParticipantKey = builder.singleParticipantKey;
        this.participantOrder = builder.participantOrder;
    }

    private List<BelsatroContestParticipant> participantList;
    private BelsatroContestData contestData;

    /**
     * The key from loaded contest data wins. The builder's key is used while nothing is loaded or
     * when the loaded key is empty.
     */
    private String getContestKey() {
        String contestKey = null;
        if (contestData != null) {
            contestKey = contestData.getContest_key();
        }

        if (TextUtils.isEmpty(contestKey)) {
            return this.contestKey;
        }

        return contestKey;
    }

    private FetchContestParticipants.ParticipantOrder participantOrder;

    private void addTask(Future<Boolean> task, String type) {
        if (task == null) return;
        synchronized (tasks) {
            tasks.put(type, task);
        }
    }

    /**
     * Cancelled tasks count as done because Future.isDone is true after cancel, and null entries
     * are skipped. When every task is done the map is cleared, so an empty map also reports true.
     */
    private boolean isAllTasksCompleted() {
        synchronized (tasks) {
            boolean isAllCompleted = true;

            Set<String> keys = tasks.keySet();
            Future<Boolean> task;

            for (String key : keys) {
                task = tasks.get(key);

                if (task == null) {
                    QLog.w(TAG, "task[%s] is null", key);
                    continue;
                }

                if (!task.isDone()) {
                    QLog.d(TAG, "task[%s] not done", key);
                    isAllCompleted = false;
                    continue;
                }

                if (task.isCancelled()) {
                    QLog.w(TAG, "task[%s] is canceled", key);
                } else {
                    QLog.i(TAG, "task[%s] is done", key);
                }
            }

            if (isAllCompleted) {
                tasks.clear();
            }

            return isAllCompleted;
        }
    }

    private void notifyIfAllTasksCompleted() {
        boolean allTasksCompleted = isAllTasksCompleted();

        if (!allTasksCompleted) {
            return;
        }

        // The listener is checked again inside the posted runnable, so a listener cleared before
        // it runs is not called.
        if (onDataListener != null) {
            BelsatroWorkService.runOnUiThread(() -> {
                if (onDataListener != null) onDataListener.onData(contestData, participantList);
            });
        }
    }

    /**
     * Running or cancelling only marks the task done: run evaluates the callable that returns
     * true, and cancel(true) marks it cancelled. A task that is already done just triggers the
     * check again.
     */
    private void completeTask(FutureTask<Boolean> task, boolean runOrCancel) {
        if (task.isDone()) {
            notifyIfAllTasksCompleted();
            return;
        }

        if (runOrCancel) {
            task.run();
        } else {
            task.cancel(true);
        }

        notifyIfAllTasksCompleted();
    }

    /**
     * A failed request still counts as finished. The completion check, which may post the data
     * listener with partial or null data, runs before the error listener is called.
     */
    private void onError(FutureTask<Boolean> task, int errorCode, String errorMessage) {
        QLog.w(TAG, "Error[%d] msg: %s", errorCode, errorMessage);
        completeTask(task, false);

        if (onErrorListener != null) {
            onErrorListener.onError(errorCode, errorMessage);
        }
    }

    private void createRequests() {
        // A single participant key takes priority over the list flag; with neither, no participant
        // request is made. The contest request is made every time.
        if (!TextUtils.isEmpty(singleParticipantKey)) {
            addTask(createRequestForParticipantStaticData(), "SingleParticipant-STATIC");
        } else if (needsParticipantList) {
            addTask(createRequestForAllParticipants(), "Participants-STATIC");
        }

        addTask(createRequestForContestStaticData(), "Contest-STATIC");
    }

    private Future<Boolean> createRequestForContestStaticData() {
        // Nothing here reads the callable's result; the task only records whether it is done or
        // cancelled.
        FutureTask<Boolean> task = new FutureTask<>(() -> true);

        BelsatroSDK.getContest(getContestKey())
                .setUpdateInterval(dataUpdateInterval)
                .setActiveDataUpdateInterval(activeDataUpdateInterval)
                .setFetchActiveData(needsActiveData)
                .onError((code, msg) -> onError(task, code, msg))
                .onData(data -> {
                    // Stored before the task completes, so the notification that may follow reads
                    // the new data.
                    contestData = data;
                    completeTask(task, true);
                })
                .load();

        return task;
    }

    private Future<Boolean> createRequestForAllParticipants() {
        FutureTask<Boolean> task = new FutureTask<>(() -> true);

        BelsatroSDK.getContestParticipants(getContestKey(), null, participantOrder)
                .setUpdateInterval(dataUpdateInterval)
                .setActiveDataUpdateInterval(activeDataUpdateInterval)
                .setFetchActiveData(needsActiveData)
                .onError((code, msg) -> onError(task, code, msg))
                .onData(participants -> {
                    participantList = participants;
                    completeTask(task, true);
                })
                .load();

        return task;
    }

    private Future<Boolean> createRequestForParticipantStaticData() {
        FutureTask<Boolean> task = new FutureTask<>(() -> true);

        BelsatroSDK.getSingleParticipant(singleParticipantKey)
                .setUpdateInterval(dataUpdateInterval)
                .setActiveDataUpdateInterval(activeDataUpdateInterval)
                .setFetchActiveData(needsActiveData)
                .onError((code, msg) -> onError(task, code, msg))
                .onData(participant -> {
                    // The single participant is wrapped in a one-element list, so the data
                    // listener gets the same shape as from the list request.
                    participantList = new ArrayList<>();
                    participantList.add(participant);
                    completeTask(task, true);
                })
                .load();

        return task;
    }

    public ContestDataLoader connectVoteListener() {
        // Uses the builder's key, not getContestKey, and does nothing unless the vote listener was
        // requested.
        if (!needsVoteListener || TextUtils.isEmpty(contestKey)) return this;

        BelsatroVoteService.getInstance().addContestListener(contestKey, this);
        return this;
    }

    public ContestDataLoader disconnectVoteListener() {
        if (!needsVoteListener || TextUtils.isEmpty(contestKey)) return this;

        BelsatroVoteService.getInstance().removeContestListener(contestKey, this);
        return this;
    }

    public void load() {
        // A non-empty map means a load is still in progress, so a second call returns without
        // making new requests.
        synchronized (tasks) {
            if (!tasks.isEmpty()) {
                return;
            }
        }

        connectVoteListener();
        createRequests();
    }

    @Override public void onVoteChange(BelsatroContestData contestData, BelsatroContestParticipant participant, int i) {
        // The vote arguments are not used. Contest and participants are re-read from Realm
        // asynchronously and copied out of Realm, and the old contest data is kept if Realm has
        // none. The participant list uses the builder's key. The notify fires only when no load is
        // pending, because pending tasks keep the map non-empty.
        BelsatroRealmHelper.read((realm) -> {
            BelsatroContestData contestDataInRealm = BelsatroContestData.getContest(realm, getContestKey());
            if (contestDataInRealm != null) {
                this.contestData = realm.copyFromRealm(contestDataInRealm);
            }
            participantList = realm.copyFromRealm(BelsatroContestParticipant.getContestParticipants(realm, contestKey, participantOrder));
            notifyIfAllTasksCompleted();
        }).runTransactionAsync();
    }

    /**
     * Vote errors are ignored.
     */
    @Override public void onVoteError(BelsatroContestData contest, BelsatroContestParticipant participant, JSONObject responseJson) {
    }

    public ContestDataLoader setOnDataListener(OnDataListener onDataListener) {
        this.onDataListener = onDataListener;
        return this;
    }

    public ContestDataLoader setOnErrorListener(BelsatroSdkHelper.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
        return this;
    }
}
