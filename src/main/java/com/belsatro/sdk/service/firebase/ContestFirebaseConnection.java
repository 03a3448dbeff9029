/*
 * Keeps one contest in Realm in step with Firebase. The node watched is either "contests/<key>"
 * or, after setDataOnly(true), "contests/<key>/data", and getPath reads the flag each time. In
 * data-only mode a newer timestamp triggers fetchContest, which sends a contest request and a
 * participants request. Otherwise handleContestData runs inside an async Realm transaction: it
 * applies the "counts" child to the stored contest and participants, refetches when the "data"
 * timestamp is newer, and notifies BelsatroVoteService on change. onUpdate reaches the base class
 * only after both fetch flags have been set since the last fetchContest.
 */
package com.belsatro.sdk.service.firebase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.service.web.request.contest.FetchContestParticipants;
import com.belsatro.sdk.service.web.request.contest.FetchSingleContest;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import io.realm.Realm;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContestFirebaseConnection extends FirebaseConnection {

    private static final String CONTEST_PATH = "contests/";
    /**
     * The %s is filled with contestKey by getPath.
     */
    private static final String CONTEST_DATA_ONLY = CONTEST_PATH + "%s" + "/data";
    private final String contestKey;

    /**
     * Selects both the watched path and the branch taken in internalFirebaseDataChange.
     */
    private boolean isDataOnly = false;

    /**
     * Both flags are reset by fetchContest and each one is set by its request's success listener,
     * so onUpdate waits for both, in either order.
     */
    private boolean isContestDataFetched = false;
    private boolean isParticipantDataFetched = false;

    private ContestFirebaseConnection(String contestKey) {
        this.contestKey = contestKey;
    }

    /**
     * The two requests run independently. A request that does not succeed leaves its flag false,
     * and onUpdate then never passes on for that fetch.
     */
    private void fetchContest(Date time) {
        isContestDataFetched = false;
        isParticipantDataFetched = false;

        FetchSingleContest contest = new FetchSingleContest(contestKey, "data_type_static", time);
        contest.setOnSuccessListener(() -> {
            isContestDataFetched = true;
            onUpdate();
        });
        BelsatroApi.getInstance().runCommand(contest);

        final FetchContestParticipants participants = new FetchContestParticipants(contestKey, null,
                FetchContestParticipants.ParticipantOrder.MOST_VOTED, "data_type_static", time);
        participants.setOnSuccessListener(() -> {
            isParticipantDataFetched = true;
            onUpdate();
        });
        BelsatroApi.getInstance().runCommand(participants);
    }

    @Nullable
    private Date getInternalUpdate() {
        return BelsatroRealmHelper.read(realm -> {
            BelsatroContestData contestData = BelsatroContestData.getContest(realm, contestKey);
            if (contestData != null) {
                return contestData.getInternalUpdateTime();
            }
            return null;
        }).getData();
    }

    /**
     * Works on the Realm of the surrounding transaction. When contestData is null, the contest
     * counts and the "data" key are skipped, but participant counts are still checked.
     */
    private void handleContestData(Map<String, Object> map, Realm realm) {
        final BelsatroVoteService voteService = BelsatroVoteService.getInstance();
        final BelsatroContestData contestData = BelsatroContestData.getContest(realm, contestKey);

        if (contestData == null) {
            QLog.d(getTag(), "ContestData[%s] is null", contestKey);
        }
        // doUpdate records whether anything changed, and update collects the participants whose
        // vote count changed.
        boolean doUpdate = false;
        final List<BelsatroContestParticipant> update = new ArrayList<>();
        for (String key : map.keySet()) {
            switch (key) {
                case "counts": {
                    // Each child of "counts" is handled only if it is a Map. The key "contest"
                    // holds contest totals, and any other key is a participant key.
                    HashMap hashMap = (HashMap) map.get(key);

                    //Counts keys
                    for (Object childKeyObj : hashMap.keySet()) {
                        String childKey = (String) childKeyObj;

                        //Counts values
                        Object childValObj = hashMap.get(childKey);
                        if (!(childValObj instanceof Map)) {
                            continue;
                        }

                        switch (childKey) {

                            // Contest data -> vote and participant counts
                            case "contest": {
                                if (contestData == null) break;
                                HashMap<String, Object> contestCounts = (HashMap<String, Object>) childValObj;

                                // Without "updated_firebase" the contest totals are ignored
                                // entirely.
                                if (!contestCounts.containsKey("updated_firebase")) break;

                                String timestamp = (String) contestCounts.get("updated_firebase");
                                Date updatedFirebase = BelsatroUtil.time().parseServerTime(timestamp);
                                // Totals apply when the new time fails to parse, when no time is
                                // stored, or when the stored time is earlier. For example, stored
                                // 10:00 and new 10:01 applies, while equal times skip.
                                boolean countsUpdate = (updatedFirebase == null || contestData.getFirebaseVoteUpdate() == null
                                        || contestData.getFirebaseVoteUpdate().before(updatedFirebase));
                                doUpdate |= countsUpdate;

                                // Missing totals default to 0, and when applied they overwrite the
                                // stored value with 0.
                                long unique_voters = contestCounts.containsKey("unique_voter_count") ? (long) contestCounts.get("unique_voter_count") : 0;
                                long unique_participants = contestCounts.containsKey("unique_participant_count") ? (long) contestCounts.get("unique_participant_count") : 0;
                                long total_vote = contestCounts.containsKey("total_vote_count") ? (long) contestCounts.get("total_vote_count") : 0;
                                long contestParticipants = contestCounts.containsKey("participant_count") ? (long) contestCounts.get("participant_count") : 0;

                                if (countsUpdate) {
                                    // When the new time is null, the stored vote time is left as
                                    // it was.
                                    if (updatedFirebase != null) {
                                        QLog.d(getTag(), "[%s]Firebase updated at: %s", contestData.getTitle(), DateFormat.getDateTimeInstance().format(updatedFirebase));
                                        contestData.setFirebaseVoteUpdate(updatedFirebase);
                                    }
                                    contestData.setUnique_voter_count(unique_voters);
                                    contestData.setUnique_participant_count(unique_participants);
                                    contestData.setTotal_vote_count(total_vote);
                                    contestData.setParticipant_count(contestParticipants);
                                }
                                break;
                            }

                            // Participant data -> contest participant vote count
                            default: {
                                // If pending votes do nothing and continue on
                                if (voteService.hasPendingVotes(childKey)) {
                                    continue;
                                }

                                HashMap dataMap = (HashMap) childValObj;
                                BelsatroContestParticipant participant = BelsatroContestParticipant.getContestParticipant(realm, childKey);

                                // Participants not yet in Realm are ignored, and no row is
                                // created.
                                if (participant == null) {
                                    continue;
                                }

                                long storedCount = participant.getVote_count();
                                // A missing "vote_count" keeps the stored count, so nothing
                                // changes. Stored 42 and Firebase 45 sets 45, queues the
                                // participant and logs it.
                                long newCount = storedCount;
                                if (dataMap.containsKey("vote_count")) {
                                    newCount = (long) dataMap.get("vote_count");
                                }

                                if (storedCount != newCount) {
                                    participant.setVote_count(newCount);
                                    update.add(participant);
                                    doUpdate = true;
                                    String participantName = childKey;
                                    if (participant.getTitle() != null) participantName = participant.getTitle();
                                    QLog.d(getTag(), "%s: %d", participantName, newCount);
                                }
                                break;
                            }
                        }
                    }
                    break;
                }

                case "data": {
                    if (contestData == null) {
                        break;
                    }

                    HashMap hashMap = (HashMap) map.get(key);
                    String timeStamp = (String) hashMap.get("updated_firebase");

                    QLog.d(getTag(), "[%s]data updated: %s", contestData.getTitle(), timeStamp);

                    Date updatedFirebase = BelsatroUtil.time().parseServerTime(timeStamp);
                    // An unparsable time stops here, before anything is stored or fetched.
                    if (updatedFirebase == null) {
                        break;
                    }
                    Date lastFirebaseContestDataUpdate = contestData.getFirebaseDataUpdate();
                    // Refetches only when no time is stored or the stored time is earlier. After a
                    // successful parse the stored time is updated either way, so an equal time
                    // arriving later does not refetch.
                    if (lastFirebaseContestDataUpdate == null || lastFirebaseContestDataUpdate.before(updatedFirebase)) {
                        QLog.d(getTag(), "[%s]updating contest data \nlast[%s]\nfire[%s]", contestData.getTitle(),
                                lastFirebaseContestDataUpdate != null ? BelsatroUtil.time().formatTime(lastFirebaseContestDataUpdate) : "null",
                                BelsatroUtil.time().formatTime(updatedFirebase));
                        fetchContest(updatedFirebase);
                    }
                    contestData.setFirebaseDataUpdate(updatedFirebase);
                    break;
                }

                // Any other top-level key is only logged.
                default: {
                    if (contestData != null) {
                        QLog.d(getTag(), "[%s]skipping: %s", contestData.getTitle(), key);
                    }
                    break;
                }
            }
        }
        // If has updates
        if (doUpdate && contestData != null) {
            // Written back only when the contest row exists, but the notification below goes out
            // whenever doUpdate is true.
            realm.copyToRealmOrUpdate(contestData);
            realm.copyToRealmOrUpdate(update);
        }
        if (doUpdate) {
            voteService.notifyContestUpdate(contestKey);
        }
    }

    public static ContestFirebaseConnection init(String contestKey) {
        return new ContestFirebaseConnection(contestKey);
    }

    @Override
    String getPath() {
        // For example, key "abc" gives "contests/abc/data" here and "contests/abc" below.
        if (isDataOnly) {
            return String.format(CONTEST_DATA_ONLY, contestKey);
        }
        return CONTEST_PATH + contestKey;
    }

    @Override
    protected void internalFirebaseDataChange(@NonNull Map<String, Object> map) {
        QLog.d(getTag(), "onContestVoteChange: %s", contestKey);
        if (isDataOnly) {
            Date firebaseTime = FirebaseUtil.getFirebaseUpdateTimestamp(map);
            Date internalTime = getInternalUpdate();
            // Fetches when either time is missing or Firebase is later. Equal times do nothing.
            if (firebaseTime == null || internalTime == null || firebaseTime.after(internalTime)) {
                fetchContest(firebaseTime);
            }
            return;
        }
        // Full-node changes are handled asynchronously, and all writes commit in one transaction.
        BelsatroRealmHelper.transaction(realm -> {
            handleContestData(map, realm);
        }).runTransactionAsync();
    }

    public void setDataOnly(boolean dataOnly) {

        isDataOnly = dataOnly;
    }

    @Override
    void onUpdate() {
        // For example, if the contest request finishes first, this returns, and when the
        // participants request finishes the base onUpdate runs.
        if (!isContestDataFetched || !isParticipantDataFetched) {
            return;
        }
        super.onUpdate();
    }
}
