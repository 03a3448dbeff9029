/*
 * Applies a user's free, silver and star votes, ratings and choices to the local Realm contest and
 * participant records first, then reports them to the backend and notifies registered listeners. A
 * vote click passes through internalOnVoteClick, which checks permission, whether the contest is
 * running and the free-vote limits, and then through internalPerformVoteTransaction, which updates
 * the counters, records the change in pendingVoteMap, notifies listeners and schedules a
 * ScheduledVote. After VOTE_DELAY that runnable takes the participant's pending change and sends
 * it as one PerformBackendVote request. Listeners are kept in voteListenerMap under a participant
 * key, a contest key or a contest id, and each notification hands them unmanaged copies made with
 * copyFromRealm. The static helpers decide whether free or star votes are still possible and set
 * up vote icons, counters and animations. init must be called once before getInstance.
 */
package com.belsatro.sdk.service.vote;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroRealmString;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.contest.ChoicesConfig;
import com.belsatro.sdk.db.realm.model.contest.ContestConfig;
import com.belsatro.sdk.db.realm.model.contest.FreeVoteConfig;
import com.belsatro.sdk.db.realm.model.contest.MySubRatingVote;
import com.belsatro.sdk.db.realm.model.contest.MyVotes;
import com.belsatro.sdk.db.realm.model.contest.StarVoteConfig;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.log.BelsatroLogService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.service.web.request.vote.PerformBackendChoices;
import com.belsatro.sdk.service.web.request.vote.PerformBackendRating;
import com.belsatro.sdk.service.web.request.vote.PerformBackendVote;
import com.belsatro.sdk.util.BelsatroValues;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logging calls d, w, i and e and the TAG constant used below are not declared in this class,
 * so they come from BelsatroLogService.
 */
public class BelsatroVoteService extends BelsatroLogService {

    /**
     * Set only by init; getInstance throws until then, and a second init throws as well.
     */
    private static BelsatroVoteService instance;

    /**
     * Debounce delay in milliseconds for postDelayed. Each new vote for the same participant
     * within this window restarts the timer, so quick repeated taps end in a single backend
     * request.
     */
    private final static int VOTE_DELAY = 500;

    /**
     * Called when a vote or rating is refused because the user is not logged in, or is anonymous
     * in a contest without anonymous voting. While it is null, such refusals are dropped with no
     * callback to anyone.
     */
    private UnAuthorizedVoteListener unAuthorizedVoteListener;

    /**
     * Participant keys whose vote request has been started and whose onAfterRequest has not yet
     * run. ScheduledVote.run adds the key, the request callback removes it, and hasPendingVotes
     * reads it.
     */
    private final Set<String> pendingResultSet = new HashSet<>();
    /**
     * Vote changes per participant key that have not yet been sent. internalPerformVoteTransaction
     * merges into it, ScheduledVote.run removes the entry, and access is synchronized on the map
     * because transactions run asynchronously.
     */
    private final Map<String, PendingVote> pendingVoteMap = new HashMap<>();
    /**
     * The runnable currently posted for each participant key. The same instance is reused so
     * removeCallbacks can cancel the earlier posting before it is posted again.
     */
    private final Map<String, ScheduledVote> scheduledVoteRequests = new HashMap<>();

    /**
     * Keys are participant keys, contest keys or contest ids, as looked up by the notify methods.
     * Each value is a set, so registering the same listener twice under one key stores it once.
     */
    private final Map<String, Set<VoteListener>> voteListenerMap = new HashMap<>();
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates it, so
     * init has to run on a thread that has a Looper, and every ScheduledVote runs on that thread.
     */
    private final Handler voteHandler = new Handler();

    /**
     * Private so that init is the only way to create the singleton.
     */
    private BelsatroVoteService() {

    }

    /**
     * Applies a star-vote change of i to the local records in an async transaction, without the
     * login, running-contest or limit checks that normal votes get. It passes isTransaction true,
     * so no send is scheduled: the change waits in pendingVoteMap until a later normal vote for
     * the same participant schedules sending.
     */
    public void deviceStarVoteChange(String contest_key, String participant_key, int i) {
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestParticipant participant = BelsatroContestParticipant.getContestParticipant(realm, participant_key);
            BelsatroContestData contest = BelsatroContestData.getContest(realm, contest_key);

            if (participant != null && contest != null) {
                d("onStarVoteChange[%s]: %s", participant.getTitle(), false);
                internalPerformVoteTransaction(realm, contest, participant, 0, 0, i, null, true);
            } else {
                if (contest == null) {
                    w("Contest[%s] data is null", contest_key);
                }
                if (participant == null) {
                    w("Contest[%s] participant is null", contest_key);
                }
                detachNotifyOnVoteError(realm, contest, participant, null, makeErrorJson(BelsatroValues.ErrorJson.CODE_CONTEST_ENDED, BelsatroSettings.getString(R.string.belsatro_vote_service_contest_ended_title), ""));
            }
        }).runTransactionAsync();
    }

    /**
     * Overload with no per-call listener, so only the registered listeners are told.
     */
    final void internalNotifyOnVoteChange(String contest_key, String participant_key) {
        internalNotifyOnVoteChange(contest_key, participant_key, null);
    }

    /**
     * Overload with no per-call listener, so only the registered listeners are told.
     */
    final void internalNotifyOnVoteError(String contest_key, String participant_key, JSONObject error) {
        internalNotifyOnVoteError(contest_key, participant_key, error, null);
    }

    /**
     * Shared by setVote and setUnVote. The gates run in a fixed order: permission, then whether
     * the contest is running, then the free-vote limits, and only then the local change. Any gate
     * that refuses returns before anything is written.
     */
    private void internalOnVoteClick(String contest_key, String participant_key, VoteListener voteListener, boolean isUnVote) {
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestParticipant participant = BelsatroContestParticipant.getContestParticipant(realm, participant_key);
            BelsatroContestData contest = BelsatroContestData.getContest(realm, contest_key);

            if (participant != null && contest != null) {
                ContestConfig contestConfig = contest.getContest_config();
                // Voting is allowed for a logged-in user when the contest has no config, when the
                // config allows anonymous voting, or when the user is not anonymous. For example,
                // a logged-in anonymous user in a contest whose config has anonymous_voting false
                // is refused.
                if (BelsatroSDK.isLoggedIn() && (contestConfig == null || contestConfig.isAnonymous_voting() || !BelsatroSettings.user().isAnonymous())) {
                    d("onVote[%s]: %s", participant.getTitle(), isUnVote);
                } else {
                    // The caller's listener gets onVoteError with a null error only when an
                    // unauthorized-vote listener is set; otherwise the refusal produces no
                    // callback.
                    if (unAuthorizedVoteListener != null) {
                        if (voteListener != null) {
                            voteListener.onVoteError(contest, participant, null);
                        }
                        unAuthorizedVoteListener.onUnAuthorizedVote(contest.getContest_key());
                    }
                    // Returning from the lambda ends the transaction block without writing
                    // anything.
                    return;
                }

                if (!contest.isRunning()) {
                    detachNotifyOnVoteError(realm, contest, participant, voteListener, makeErrorJson(BelsatroValues.ErrorJson.CODE_CONTEST_ENDED, BelsatroSettings.getString(R.string.belsatro_vote_service_contest_ended_title), ""));
                    return;
                }

                // Each click moves exactly one free vote: +1 for a vote, -1 for an un-vote.
                int change = isUnVote ? -1 : 1;

                // A null result means the vote may proceed. A JSON object without error_code is a
                // refusal that is only logged, while one with error_code is passed on to the
                // listeners.
                JSONObject freeVoteError = isFreeVoteOk(change, contest, participant, isUnVote);
                if (freeVoteError != null) {
                    if (freeVoteError.has("error_code")) {
                        w("Voting FREE not ok: %s", freeVoteError.toString());
                        detachNotifyOnVoteError(realm, contest, participant, voteListener, freeVoteError);
                    }
                    return;
                }

                // Silver and star changes are zero for a click, and isTransaction false makes the
                // change get scheduled for sending.
                internalPerformVoteTransaction(realm, contest, participant, change, 0, 0, voteListener, false);
            } else {
                if (contest == null) {
                    w("Contest[%s] data is null", contest_key);
                }
                if (participant == null) {
                    w("Contest[%s] participant is null", contest_key);
                }
                detachNotifyOnVoteError(realm, contest, participant, voteListener, makeErrorJson(BelsatroValues.ErrorJson.CODE_CONTEST_ENDED, BelsatroSettings.getString(R.string.belsatro_vote_service_contest_ended_title), ""));
            }
        }).runTransactionAsync();
    }

    /**
     * Must run inside a Realm write transaction, because it creates MyVotes objects and writes
     * with copyToRealmOrUpdate. It updates the participant's public count and its my_votes, then
     * the contest's totals and my_votes, clamps every count at zero, records the change for
     * sending and notifies listeners.
     */
    private void internalPerformVoteTransaction(Realm realm, BelsatroContestData contest, BelsatroContestParticipant participant, int freeVoteChange, int silverVoteChange, int starVoteChange, VoteListener voteListener, boolean isTransaction) {
        String contest_key = contest.getContest_key();
        String participant_key = participant.getParticipant_key();

        // Sum of all three changes applied to the public count. For example, a free vote on a
        // participant with vote_count 10 gives 11, and an un-vote at 0 stays at 0 because of the
        // max.
        long totalVoteChange = freeVoteChange + starVoteChange + silverVoteChange;
        participant.setVote_count(Math.max(participant.getVote_count() + totalVoteChange, 0));

        // The new per-type counts start from the participant's my_*_vote_count getters, not from
        // the MyVotes object, and each is clamped at zero.
        int newFreeVoteCount = participant.getMy_free_vote_count() + freeVoteChange;
        newFreeVoteCount = Math.max(newFreeVoteCount, 0);

        int newSilverCount = participant.getMy_silver_vote_count() + silverVoteChange;
        newSilverCount = Math.max(newSilverCount, 0);

        int newStarVoteCount = participant.getMy_star_vote_count() + starVoteChange;
        newStarVoteCount = Math.max(newStarVoteCount, 0);

        MyVotes participantMyVotes = participant.getMy_votes();

        // A participant that has no MyVotes yet gets a new managed one.
        if (participantMyVotes == null) {
            participantMyVotes = realm.createObject(MyVotes.class);
        }

        participantMyVotes.setFree_count(Math.max(0, newFreeVoteCount));
        participantMyVotes.setSilver_count(Math.max(0, newSilverCount));
        participantMyVotes.setStar_count(Math.max(0, newStarVoteCount));
        // The total is recomputed from the three clamped counts. For example, free 2, silver 0 and
        // star 1 give a total of 3.
        participantMyVotes.setTotal_count(Math.max(0, participantMyVotes.getSilver_count() + newFreeVoteCount + newStarVoteCount));

        participant.setMy_votes(participantMyVotes);
        realm.copyToRealmOrUpdate(participant);

        contest.setTotal_vote_count(Math.max(contest.getTotal_vote_count() + totalVoteChange, 0));

        MyVotes contestMyVotes = contest.getMy_votes();
        if (contestMyVotes == null) {
            contestMyVotes = realm.createObject(MyVotes.class);
        }

        // Checked before the contest counts change: a contest total below 1 means this is the
        // user's first vote in the contest, so the unique voter count goes up by one, for example
        // from 5 to 6.
        if (contestMyVotes.getTotal_count() < 1) {
            contest.setUnique_voter_count(contest.getUnique_voter_count() + 1);
        }

        // Unlike the participant's counts, the contest's counts are adjusted by the changes rather
        // than recomputed from the participant getters.
        contestMyVotes.setFree_count(Math.max(0, contestMyVotes.getFree_count() + freeVoteChange));
        contestMyVotes.setSilver_count(Math.max(0, contestMyVotes.getSilver_count() + silverVoteChange));
        contestMyVotes.setStar_count(Math.max(0, contestMyVotes.getStar_count() + starVoteChange));
        contestMyVotes.setTotal_count(Math.max(0, contestMyVotes.getFree_count() + contestMyVotes.getStar_count() + contestMyVotes.getSilver_count()));

        contest.setMy_votes(contestMyVotes);

        realm.copyToRealmOrUpdate(contest);

        // Each change is passed to the participant's existing PendingVote, or to a new one keyed
        // by participant, and the entry is stored again so a newly created PendingVote is kept.
        synchronized (pendingVoteMap) {
            PendingVote pendingVote = pendingVoteMap.get(participant_key);
            if (pendingVote == null) {
                pendingVote = new PendingVote(contest_key, participant_key);
            }

            pendingVote.freeVoteChange(freeVoteChange);
            pendingVote.silverVoteChange(silverVoteChange);
            pendingVote.starVoteChange(starVoteChange);

            pendingVoteMap.put(participant_key, pendingVote);
        }

        d("onVote[%s] free[%d] star[%d]", participant_key, freeVoteChange, starVoteChange);

        // Listeners get free plus star change; a silver change is not included in the reported
        // number.
        detachNotifyOnVoteChange(realm, contest, participant, voteListener, freeVoteChange, starVoteChange);

        // Only changes made by a click are scheduled here; deviceStarVoteChange leaves its change
        // to be sent with the next scheduled vote for the participant.
        if (!isTransaction) {
            scheduleVoteSending(participant_key);
        }
    }

    /**
     * Returns null when the free vote may go ahead, an empty JSON object for a refusal that is
     * only logged, or an error JSON for the listeners. A limit of 0 means no free votes, and the
     * positive-only checks below mean a negative limit sets no cap.
     */
    private JSONObject isFreeVoteOk(int voteChange, BelsatroContestData contest, BelsatroContestParticipant participant, boolean isUnVote) {
        int maxFreeVotes = contest.getMaxFreeVotesInContest();

        // When the contest allows no free votes at all, users who may star-vote get the
        // not-enough-stars error with the buy-stars text; everyone else is refused without an
        // error.
        if (maxFreeVotes == 0) {
            if (contest.isStarVoteAllowed()) {
                return makeErrorJson(BelsatroValues.ErrorJson.CODE_NOT_ENOUGH_STARS, BelsatroSettings.getString(R.string.belsatro_vote_service_not_enough_free_votes), BelsatroSettings.getString(R.string.belsatro_vote_service_not_enough_free_buy_stars));
            } else {
                d("No free votes allowed");
                return new JSONObject();
            }
        }

        int userFreeVotes = contest.getMyUsedFreeVoteCount();

        MyVotes participantMyVotes = participant.getMy_votes();
        int participant_free_votes = participantMyVotes != null ? participantMyVotes.getFree_count() : 0;

        // An un-vote needs at least as many free votes on this participant as it removes. For
        // example, with 0 free votes and a change of -1, the un-vote is refused without an error.
        if (isUnVote) {
            if (participant_free_votes < Math.abs(voteChange)) {
                d("Not enough free votes on participant to remove");
                return new JSONObject();
            }
        } else {
            // Contest-wide cap. For example, with a max of 5, 5 already used and a change of 1, 0
            // < 1, so the vote is refused. The error text depends first on whether star voting is
            // allowed, and then on whether removing votes is allowed.
            if (maxFreeVotes > 0 && maxFreeVotes - userFreeVotes < voteChange) {
                d("Not enough free votes to vote[%d]", voteChange);
                if (contest.isStarVoteAllowed()) {
                    return makeErrorJson(BelsatroValues.ErrorJson.CODE_NOT_ENOUGH_STARS, BelsatroSettings.getString(R.string.belsatro_vote_service_not_enough_free_votes), BelsatroSettings.getString(R.string.belsatro_vote_service_not_enough_free_buy_stars));
                } else if (contest.isRemoveVoteAllowed()) {
                    return makeErrorJson(BelsatroValues.ErrorJson.CODE_NOT_ENOUGH_FREE_VOTES, BelsatroSettings.getString(R.string.belsatro_vote_service_not_enough_free_votes), BelsatroSettings.getString(R.string.belsatro_vote_service_not_enough_free_remove_votes));
                } else {
                    return makeErrorJson(BelsatroValues.ErrorJson.CODE_NOT_ENOUGH_FREE_VOTES, BelsatroSettings.getString(R.string.belsatro_vote_service_not_enough_free_votes), BelsatroSettings.getString(R.string.belsatro_vote_service_not_enough_free_no_remove_allowed));
                }
            }

            // Per-participant cap. For example, with a max of 3 and the participant already
            // holding 3, the result would be 4 > 3, so it is refused: with the stars error when
            // star voting is allowed, otherwise without an error.
            int max_votes_per_participant = contest.getMaxFreeVotesPerParticipant();
            int total_participant_votes_after_change = participant_free_votes + voteChange;
            if (max_votes_per_participant > 0 && total_participant_votes_after_change > max_votes_per_participant) {
                d("max free per participant");
                if (contest.isStarVoteAllowed()) {
                    return makeErrorJson(BelsatroValues.ErrorJson.CODE_NOT_ENOUGH_STARS, BelsatroSettings.getString(R.string.belsatro_vote_service_not_enough_free_votes), BelsatroSettings.getString(R.string.belsatro_vote_service_not_enough_free_buy_stars));
                } else {
                    return new JSONObject();
                }
            }
        }

        return null;
    }

    /**
     * Same contract as isFreeVoteOk for star votes, with counts read from the contest's and
     * participant's MyVotes. A contest maximum of 0 refuses every star vote, and all refusals here
     * are empty objects without error_code.
     */
    private JSONObject isStarVoteOk(int starChange, BelsatroContestData contest, BelsatroContestParticipant participant, boolean isUnVote) {
        int maxStarVotes = contest.getMaxStarVotesInContest();
        if (maxStarVotes == 0) {
            d("star votes not allowed");
            return new JSONObject();
        }

        MyVotes myVotesInContest = contest.getMy_votes();
        int starVotesInContest = myVotesInContest != null ? myVotesInContest.getStar_count() : 0;

        int maxStarVotesAllowedPerParticipant = contest.getMaxStarVotesAllowedPerParticipant();

        MyVotes myVotesInParticipant = participant.getMy_votes();
        int starVotesInParticipant = myVotesInParticipant != null ? myVotesInParticipant.getStar_count() : 0;

        if (isUnVote) {
            if (starVotesInParticipant < Math.abs(starChange)) {
                d("Not enough votes to remove on participant");
                return new JSONObject();
            }
        } else {
            // The contest cap refuses once the star count has reached the maximum, for example max
            // 10 with 10 used.
            if (maxStarVotes > 0 && maxStarVotes <= starVotesInContest) {
                d("All stars used");
                return new JSONObject();
            }

            // For example, a per-participant max of 2, 2 stars already given and a change of 1
            // give 3 > 2, so it is refused.
            if (maxStarVotesAllowedPerParticipant > 0 && starVotesInParticipant + starChange > maxStarVotesAllowedPerParticipant) {
                d("max stars used for this participant");
                return new JSONObject();
            }
        }

        return null;
    }

    /**
     * Builds the error object that listeners receive, with the keys error_code, title and
     * description. If a put throws, the object is returned with the keys set before the failure.
     */
    private JSONObject makeErrorJson(int code, String title, String description) {
        JSONObject error = new JSONObject();
        try {
            error.put("error_code", code);
            error.put("title", title);
            error.put("description", description);
        } catch (JSONException e) {
            w("Error creating Error JSON");
        }
        return error;
    }

    /**
     * Restarts the debounce for one participant. For example, taps at 0, 300 and 600 ms produce a
     * single run at about 1100 ms, which sends the accumulated change.
     */
    private void scheduleVoteSending(String participant_key) {
        synchronized (scheduledVoteRequests) {
            ScheduledVote scheduledVote = scheduledVoteRequests.get(participant_key);
            if (scheduledVote == null) {
                scheduledVote = new ScheduledVote(participant_key);
            }

            // Cancels any earlier posting of this same runnable before posting it again, so only
            // one is ever queued per participant.
            voteHandler.removeCallbacks(scheduledVote);
            voteHandler.postDelayed(scheduledVote, VOTE_DELAY);

            scheduledVoteRequests.put(participant_key, scheduledVote);
        }
    }

    /**
     * Runs on voteHandler's thread once a participant's debounce delay has passed, and turns the
     * accumulated pending change into one backend request.
     */
    private class ScheduledVote implements Runnable {
        private final String participantKey;

        @Override
        public void run() {
            // Removed first, so from here on hasPendingVotes depends on pendingResultSet for this
            // participant.
            synchronized (scheduledVoteRequests) {
                scheduledVoteRequests.remove(participantKey);
            }

            PendingVote postVote;

            synchronized (pendingVoteMap) {
                // Taking the entry out under the lock means votes made after this point start a
                // new PendingVote and are sent by a later run.
                postVote = pendingVoteMap.remove(participantKey);
            }

            // Nothing is left to send, for example when the entry was already taken out.
            if (postVote == null) {
                return;
            }

            i("Performing vote contest[%s] participant[%s] freeChange[%d] silverChange[%d] starChange[%d]", postVote.getContestKey(), postVote.getParticipantKey(), postVote.getFreeVoteChange(), postVote.getSilverVoteCount(), postVote.getStarVoteChange());
            // Marks the participant as having a request in progress; the key is removed in
            // onAfterRequest.
            synchronized (pendingResultSet) {
                pendingResultSet.add(participantKey);
            }

            // The request carries only the participant key and the three changes; no contest key
            // is passed.
            BelsatroApi.getInstance().runCommand(new PerformBackendVote(postVote.getParticipantKey(), postVote.getFreeVoteChange(), postVote.getSilverVoteCount(), postVote.getStarVoteChange()) {
                @Override
                public void onAfterRequest(boolean isSuccess) {
                    super.onAfterRequest(isSuccess);
                    synchronized (pendingResultSet) {
                        pendingResultSet.remove(ScheduledVote.this.participantKey);
                    }
                }
            });
        }

        private ScheduledVote(String participantKey) {
            this.participantKey = participantKey;
        }
    }

    /**
     * True when at least one of a free vote or a star vote is still possible.
     */
    public static boolean canGiveAnyVote(BelsatroContestData contest, BelsatroContestParticipant participant) {
        return canGiveFreeVote( contest, participant) || canGiveStarVote(contest, participant);
    }

    /**
     * False for a null contest or participant, a contest that is not running, or a missing
     * free-vote config. Here a negative limit means no cap while 0 blocks, for example a contest
     * max of 3 with 3 used gives false; a per-participant max of -1, or 2 with 1 given, gives
     * true.
     */
    public static boolean canGiveFreeVote(BelsatroContestData contest, BelsatroContestParticipant participant) {
        if(contest != null && participant != null) {
            if (contest.isRunning()) {
                MyVotes myVotesInContest = contest.getMy_votes();
                FreeVoteConfig freeVoteConfig = contest.getFree_vote_config();

                if(freeVoteConfig == null){
                    return false;
                }

                int myFreeVotesInContest = myVotesInContest != null ? myVotesInContest.getFree_count() : 0;
                if (freeVoteConfig.getMax_free_votes_in_contest() >= 0 && myFreeVotesInContest >= freeVoteConfig.getMax_free_votes_in_contest()) {
                    return false;
                }

                MyVotes participantVotes = participant.getMy_votes();
                int participantMyFreeVotes = participantVotes != null ? participantVotes.getFree_count() : 0;

                return freeVoteConfig.getMax_free_votes_per_participant() < 0 || freeVoteConfig.getMax_free_votes_per_participant() > participantMyFreeVotes;
            }
        }
        return false;
    }

    /**
     * Star-vote counterpart of canGiveFreeVote, with the same null, running and config checks and
     * the same rule that a negative limit means no cap.
     */
    public static boolean canGiveStarVote(BelsatroContestData contest, BelsatroContestParticipant participant) {
        if(contest != null && participant != null) {
            if (contest.isRunning()) {
                MyVotes myVotesInContest = contest.getMy_votes();
                StarVoteConfig starVoteConfig = contest.getStar_vote_config();

                if (starVoteConfig == null) {
                    return false;
                }

                int myStarVotesInContest = myVotesInContest != null ? myVotesInContest.getStar_count() : 0;
                if (starVoteConfig.getMax_star_votes_in_contest() >= 0 && myStarVotesInContest >= starVoteConfig.getMax_star_votes_in_contest()) {
                    return false;
                }

                MyVotes participantVotes = participant.getMy_votes();
                int participantMyStarVotes = participantVotes != null ? participantVotes.getStar_count() : 0;
                return starVoteConfig.getMax_star_votes_per_participant() < 0 || participantMyStarVotes < starVoteConfig.getMax_star_votes_per_participant();
            }
        }
        return false;
    }

    /**
     * Registers the listener under the contest key only.
     */
    public void addContestListener(String contest_key, VoteListener voteListener) {
        addVoteListener(contest_key, null, voteListener);
    }

    /**
     * When participant_key is non-null it replaces contest_key as the map key, so the listener
     * hears only about that participant and not about the whole contest.
     */
    public void addVoteListener(String contest_key, String participant_key, VoteListener voteListener) {
        if (participant_key != null)
            contest_key = participant_key;

        synchronized (voteListenerMap) {
            Set<VoteListener> listeners = voteListenerMap.get(contest_key);
            if (listeners == null) {
                listeners = new HashSet<>();
            }

            listeners.add(voteListener);
            voteListenerMap.put(contest_key, listeners);
        }

    }

    /**
     * Makes unmanaged copies so listeners can hold the objects after the transaction ends, may
     * open the shop, and then calls participant listeners, contest listeners and finally the
     * per-call listener, in that order.
     */
    private void detachNotifyOnVoteChange(Realm realm, BelsatroContestData contest, BelsatroContestParticipant participant, VoteListener voteListener, int freeVoteChange, int starVoteChange) {

        if (contest != null) {
            contest = realm.copyFromRealm(contest);
        }

        if (participant != null) {
            participant = realm.copyFromRealm(participant);
        }

        // Opens the shop when a free vote was just added, the contest has a shop key, no more free
        // votes are possible and star votes still are, which is the case right after the last free
        // vote is used. The "1vs1" skin is excluded. With a null participant both can-give checks
        // return false, so this branch is reached only with a participant.
        if (freeVoteChange > 0 && contest != null && !TextUtils.isEmpty(contest.getShop_key()) && !canGiveFreeVote(contest, participant) && canGiveStarVote(contest, participant)) {
            if (!"1vs1".equals(contest.getSkin_type())){
                new OnBelsatroContentClick()
                        .setTarget("shop")
                        .setShopKey(contest.getShop_key())
                        .setContestKey(contest.getContest_key())
                        .setParticipantKey(participant.getParticipant_key())
                        .openContent();
            }
        }

        // Silver changes are not part of the reported change.
        int voteChange = freeVoteChange + starVoteChange;

        // Listeners are copied into local sets under the lock and called after it is released, so
        // a listener can add or remove listeners without a ConcurrentModificationException. The
        // set also means a listener registered under both the contest id and the contest key is
        // called once.
        Set<VoteListener> contestListeners = new HashSet<>();
        Set<VoteListener> participantListeners = new HashSet<>();

        synchronized (voteListenerMap) {
            if (participant != null) {
                Set<VoteListener> listeners = voteListenerMap.get(participant.getParticipant_key());
                if (listeners != null && !listeners.isEmpty())
                    participantListeners.addAll(listeners);
            }

            if (contest != null) {
                // A contest can have listeners under its id as well as under its key, and both are
                // collected.
                Set<VoteListener> listeners = voteListenerMap.get(contest.getId());
                if (listeners != null && !listeners.isEmpty())
                    contestListeners.addAll(listeners);

                listeners = voteListenerMap.get(contest.getContest_key());
                if (listeners != null && !listeners.isEmpty())
                    contestListeners.addAll(listeners);
            }
        }

        for (VoteListener listener : participantListeners) {
            listener.onVoteChange(contest, participant, voteChange);
        }
        for (VoteListener listener : contestListeners) {
            listener.onVoteChange(contest, participant, voteChange);
        }

        if (voteListener != null)
            voteListener.onVoteChange(contest, participant, voteChange);
    }

    /**
     * Reads fresh copies of the contest and participant and notifies with a change of 0, so
     * listeners refresh without counting a vote.
     */
    final void internalNotifyOnVoteChange(String contest_key, String participant_key, VoteListener voteListener) {
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestData contest = BelsatroContestData.getContest(realm, contest_key);
            BelsatroContestParticipant participant = BelsatroContestParticipant.getContestParticipant(realm, participant_key);

            detachNotifyOnVoteChange(realm, contest, participant, voteListener, 0, 0);
        }).runTransactionAsync();
    }

    /**
     * Sums the sizes of every listener set, including empty sets that stay in the map after
     * removals.
     */
    public void logListenerCount() {
        int i = 0;
        synchronized (voteListenerMap) {
            for (Set<VoteListener> listeners : voteListenerMap.values()) {
                i += listeners.size();
            }
        }

        d("Listener count[%d]", i);
    }

    /**
     * Passing a null participant skips participant listeners, so only listeners under the contest
     * id or key are told.
     */
    public void notifyContestUpdate(String contest_key) {
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestData contest = BelsatroContestData.getContest(realm, contest_key);

            detachNotifyOnVoteChange(realm, contest, null, null, 0, 0);
        }).runTransactionAsync();
    }

    /**
     * Looks up the contest from the participant's contest key and copies both objects itself,
     * which is why realm is passed as null. If the participant or its contest is missing, no
     * listener is called.
     */
    public void notifyVoteFail(String participant_key, JSONObject error) {
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestParticipant participant = BelsatroContestParticipant.getContestParticipant(realm, participant_key);
            if (participant != null) {
                participant = realm.copyFromRealm(participant);
                BelsatroContestData contestData = BelsatroContestData.getContest(realm, participant.getContest_key());
                if (contestData != null) {
                    contestData = realm.copyFromRealm(contestData);
                }
                detachNotifyOnVoteError(null, contestData, participant, null, error);
            }
        }).runTransactionAsync();
    }

    /**
     * Notifies with a change of 0. If the contest cannot be found, only the participant listeners
     * are called, because the contest lookups are skipped when the contest is null.
     */
    public void notifyVoteSuccess(String participant_key) {
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestParticipant participant = BelsatroContestParticipant.getContestParticipant(realm, participant_key);
            if (participant != null) {
                BelsatroContestData contestData = BelsatroContestData.getContest(realm, participant.getContest_key());
                detachNotifyOnVoteChange(realm, contestData, participant, null, 0, 0);
            }
        }).runTransactionAsync();

    }

    public void removeContestListener(String contest_key, VoteListener voteListener) {
        removeListener(contest_key, null, voteListener);
    }

    /**
     * Uses the same key rule as addVoteListener, so a listener must be removed with the key it was
     * added under. Sets that become empty stay in the map.
     */
    public void removeListener(String contest_key, String participant_key, VoteListener voteListener) {
        if (participant_key != null)
            contest_key = participant_key;

        synchronized (voteListenerMap) {
            Set<VoteListener> listeners = voteListenerMap.get(contest_key);
            if (listeners != null && listeners.remove(voteListener)) {
                voteListenerMap.put(contest_key, listeners);
            }
        }
    }

    /**
     * Passing null turns off the unauthorized callbacks, so refused votes are dropped with no
     * callback.
     */
    public void setUnAuthorizedVoteListener(UnAuthorizedVoteListener unAuthorizedVoteListener) {
        this.unAuthorizedVoteListener = unAuthorizedVoteListener;
    }

    /**
     * Removes one free vote asynchronously; the outcome reaches only the registered listeners.
     */
    public void setUnVote(String contest_key, String participant_key) {
        internalOnVoteClick(contest_key, participant_key, null, true);
    }

    /**
     * Removes one free vote asynchronously; voteListener gets onVoteChange or onVoteError in
     * addition to the registered listeners.
     */
    public void setUnVote(String contest_key, String participant_key, VoteListener voteListener) {
        internalOnVoteClick(contest_key, participant_key, voteListener, true);
    }

    /**
     * Adds one free vote asynchronously; the outcome reaches only the registered listeners.
     */
    public void setVote(String contest_key, String participant_key) {
        internalOnVoteClick(contest_key, participant_key, null, false);
    }

    /**
     * Adds one free vote asynchronously; voteListener gets onVoteChange or onVoteError in addition
     * to the registered listeners.
     */
    public void setVote(String contest_key, String participant_key, VoteListener voteListener) {
        internalOnVoteClick(contest_key, participant_key, voteListener, false);
    }

    /**
     * Replaces the user's earlier rating of a participant, both locally and on the backend. A call
     * without a rating and without sub-ratings returns at once, with no transaction and no
     * callback.
     */
    public void setRating(String contest_key, String participant_key, Integer rating, Map<String, Integer> subRatings, VoteListener voteListener) {
        if (rating == null && (subRatings == null || subRatings.isEmpty())) {
            d("No rating or subRating given");
            return;
        }

        BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestData contest = BelsatroContestData.getContest(realm, contest_key);

            if (contest == null) {
                return;
            }

            BelsatroContestParticipant participant = BelsatroContestParticipant.getContestParticipant(realm, participant_key);

            ContestConfig contestConfig = contest.getContest_config();
            // Uses the same permission rule as a vote click; a refusal goes to the else branch at
            // the end.
            if (BelsatroSDK.isLoggedIn() && (contestConfig == null || contestConfig.isAnonymous_voting() || !BelsatroSettings.user().isAnonymous())) {
                if (participant == null) {
                    e("Unable to set Rating for participant[%s]", participant_key);
                    return;
                }

                MyVotes myVotes = participant.getMy_votes();

                realm.copyToRealmOrUpdate(contest);

                if (myVotes == null) {
                    myVotes = realm.createObject(MyVotes.class);
                }

                // The user's earlier total is taken out of the participant's count before the new
                // value is added.
                int totalVoteCountChange = myVotes.getTotal_count();
                int totalVoteChange;

                // Sub-ratings take precedence over the single rating when both are given, although
                // the single rating is still sent to the backend. Their values are summed, for
                // example {a: 4, b: 5} gives 9. A null value in the map throws a
                // NullPointerException when unboxed.
                if (subRatings != null && !subRatings.isEmpty()) {
                    RealmList<MySubRatingVote> realmSubRatings = new RealmList<>();
                    totalVoteChange = 0;
                    for (String subRatingKey : subRatings.keySet()) {
                        MySubRatingVote subRatingVote = realm.createObject(MySubRatingVote.class);
                        subRatingVote.setSubrating_id(subRatingKey);
                        int value = subRatings.get(subRatingKey);
                        totalVoteChange += value;
                        subRatingVote.setValue(value);
                        realmSubRatings.add(realm.copyToRealm(subRatingVote));
                        d("subRating[%s]: %d", subRatingVote.getSubrating_id(), subRatingVote.getValue());
                    }
                    myVotes.setSubratings(realmSubRatings);
                } else if (rating != null) {
                    totalVoteChange = rating;
                } else {
                    w("No sub-ratings or single rating given");
                    return;
                }

                // For example, vote_count 40, an earlier rating of 4 and a new rating of 3 give 40
                // - 4 + 3 = 39.
                long totalVoteCount = participant.getVote_count() - totalVoteCountChange + totalVoteChange;
                participant.setVote_count(totalVoteCount);

                // A participant the user has not rated before counts one more rater. The raised
                // count is used only for the average, for example 39 / (9 + 1) = 3.9, and is not
                // stored back.
                int raterCount = participant.getRater_count();
                if (!participant.isVoted()) {
                    raterCount += 1;
                }

                double averageVoteCount = raterCount > 0 ? ((double) totalVoteCount) / raterCount : 0;
                participant.setCalculatedAverageVoteCount(averageVoteCount);

                // The rating value is kept in both free_count and total_count, so hasVoted sees a
                // rated participant as voted.
                myVotes.setFree_count(totalVoteChange);
                myVotes.setTotal_count(totalVoteChange);
                participant.setMy_votes(realm.copyToRealm(myVotes));

                realm.copyToRealmOrUpdate(participant);

                // The request starts from inside the transaction block. On an HTTP error, a new
                // transaction sets the local free_count to 0, clears the sub-ratings and then
                // reports the error to voteListener; on success voteListener is told of the
                // change.
                BelsatroApi.getInstance().runCommand(new PerformBackendRating(participant.getParticipant_key(), participant.getContest_key(), rating, subRatings) {
                    @Override
                    public void onError(int httpCode, Response response) {
                        super.onError(httpCode, response);
                        BelsatroRealmHelper.transaction(realm -> {
                            BelsatroContestParticipant localParticipant = BelsatroContestParticipant.getContestParticipant(realm, participant_key);

                            if (localParticipant == null) {
                                e("Unable to set Rating for participant[%s]", participant_key);
                                return;
                            }

                            MyVotes myVotes1 = localParticipant.getMy_votes();
                            if (myVotes1 != null) {
                                myVotes1.setFree_count(0);
                                myVotes1.setSubratings(null);
                                localParticipant.setMy_votes(realm.copyToRealm(myVotes1));
                                realm.copyToRealmOrUpdate(localParticipant);
                            }
                        }).onAfterTransaction(isSuccess -> internalNotifyOnVoteError(contest_key, participant_key, null, voteListener)).runTransactionAsync();
                    }

                    @Override
                    public void onSuccess(int httpCode, Response response) {
                        super.onSuccess(httpCode, response);
                        internalNotifyOnVoteChange(contest_key, participant_key, voteListener);
                    }
                });
            } else {
                if (unAuthorizedVoteListener != null) {
                    if (voteListener != null) {
                        voteListener.onVoteError(contest, participant, null);
                    }
                    unAuthorizedVoteListener.onUnAuthorizedVote(contest.getContest_key());
                }
            }

        }).onSuccess(() -> {
            i("rating set!");
            internalNotifyOnVoteChange(contest_key, participant_key);
        }).onError(throwable -> {
            w(throwable, "Error setting Rating");
            internalNotifyOnVoteError(contest_key, participant_key, null);
        }).runTransactionAsync();
    }

    /**
     * Adds a choice to, or removes it from, the user's choices for a participant, with the local
     * list updated first. A null choice is ignored.
     */
    public void setChoice(String contest_key, String participant_key, String choice, boolean addNotRemove) {
        if (choice == null) {
            return;
        }

        BelsatroRealmHelper.transaction(realm -> {

            BelsatroContestData contest = BelsatroContestData.getContest(realm, contest_key);

            if (contest == null) {
                return;
            }

            if (!contest.isRunning()) {
                QLog.d(TAG, "Contest is not running");
                return;
            }

            BelsatroContestParticipant participant = BelsatroContestParticipant.getContestParticipant(realm, participant_key);

            if (participant == null) {
                e("Unable to set Rating for participant[%s]", participant_key);
                return;
            }

            ChoicesConfig choicesConfig = contest.getChoicesConfig();
            if (choicesConfig == null) {
                return;
            }

            int maxChoices = choicesConfig.getMax_choice_count();

            d("MaxChoices: %d", maxChoices);

            boolean alreadySelected = false;

            MyVotes myVotes = participant.getMy_votes();

            if (myVotes == null) {
                myVotes = realm.createObject(MyVotes.class);
            }

            RealmList<BelsatroRealmString> my_choices = myVotes.getMy_choices();

            if (my_choices == null) {
                my_choices = new RealmList<>();
            }

            // A max above 1 refuses any addition once the limit is reached, even of a choice
            // already in the list. A max of 1 is handled by replacing, and a max of 0 or less sets
            // no cap.
            if (addNotRemove && maxChoices > 1 && my_choices.size() >= maxChoices) {
                w("Too many choices");
                return;
            }

            // In single-choice contests the new choice replaces the old one. For example,
            // selecting B while A is chosen leaves only B.
            if (addNotRemove && maxChoices == 1) {
                my_choices.clear();
            } else {
                // The loop breaks right after a removal, so the iterator is never advanced after
                // the list has changed.
                for (BelsatroRealmString belsatroRealmString : my_choices) {
                    if (choice.equals(belsatroRealmString.getValue())) {
                        if (addNotRemove) {
                            alreadySelected = true;
                        } else {
                            my_choices.remove(belsatroRealmString);
                        }
                        break;
                    }
                }
            }

            // A new entry is added only when the choice is not already present, so adding twice
            // leaves one entry.
            if (addNotRemove && !alreadySelected) {
                BelsatroRealmString newSelectedChoice = realm.createObject(BelsatroRealmString.class);
                newSelectedChoice.setValue(choice);
                my_choices.add(newSelectedChoice);
            }

            participant.setMy_votes(realm.copyToRealm(myVotes));
            realm.copyToRealmOrUpdate(participant);
        }).onAfterTransaction(isSuccess -> {
            if (isSuccess) {
                i("Choice set");
                BelsatroApi.getInstance().runCommand(new PerformBackendChoices(participant_key) {
                    @Override
                    public void onError(int httpCode, Response response) {
                        super.onError(httpCode, response);

                        BelsatroRealmHelper.transaction(realm -> {
                            BelsatroContestParticipant localParticipant = BelsatroContestParticipant.getContestParticipant(realm, participant_key);

                            if (localParticipant == null) {
                                e("Unable to set choice for participant[%s]", participant_key);
                                return;
                            }

                            MyVotes myVotes1 = localParticipant.getMy_votes();
                            if (myVotes1 != null) {
                                RealmList<BelsatroRealmString> my_choices = myVotes1.getMy_choices();
                                for (BelsatroRealmString belsatroRealmString : my_choices) {
                                    if (choice.equals(belsatroRealmString.getValue())) {
                                        my_choices.remove(belsatroRealmString);
                                        break;
                                    }
                                }

                                myVotes1.setMy_choices(my_choices);
                                localParticipant.setMy_votes(realm.copyToRealm(myVotes1));
                                realm.copyToRealmOrUpdate(localParticipant);
                            }
                        }).onAfterTransaction(success -> internalNotifyOnVoteError(contest_key, participant_key, null)).runTransactionAsync();
                    }

                    @Override
                    public void onSuccess(int httpCode, Response response) {
                        super.onSuccess(httpCode, response);
                        internalNotifyOnVoteChange(contest_key, participant_key);
                    }
                });
                // This notification does not wait for the backend, so the UI shows the local
                // choice immediately.
                internalNotifyOnVoteChange(contest_key, participant_key);
            }
        }).onError(throwable -> {
            w(throwable, "Error setting Rating");
            internalNotifyOnVoteError(contest_key, participant_key, null);
        }).runTransactionAsync();
    }

    /**
     * True while a send for the participant is waiting out the debounce delay or its request is
     * still in progress. The scheduled map is checked first, and the in-progress set only when
     * nothing is scheduled.
     */
    public boolean hasPendingVotes(String participant_key) {

        boolean pendingVoteExists = false;

        synchronized (scheduledVoteRequests) {
            if (scheduledVoteRequests.containsKey(participant_key)) {
                pendingVoteExists = true;
            }
        }

        if (!pendingVoteExists) {
            synchronized (pendingResultSet) {
                if (pendingResultSet.contains(participant_key)) {
                    pendingVoteExists = true;
                }
            }
        }

        return pendingVoteExists;
    }

    /**
     * Reads fresh records and copies them out of Realm before notifying, which is why realm is
     * passed as null to detachNotifyOnVoteError.
     */
    final void internalNotifyOnVoteError(String contest_key, String participant_key, JSONObject error, VoteListener voteListener) {
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestData contestData = BelsatroContestData.getContest(realm, contest_key);
            BelsatroContestParticipant participant = BelsatroContestParticipant.getContestParticipant(realm, participant_key);

            if (contestData != null) {
                contestData = realm.copyFromRealm(contestData);
            }
            if (participant != null) {
                participant = realm.copyFromRealm(participant);
            }

            detachNotifyOnVoteError(null, contestData, participant, voteListener, error);
        }).runTransactionAsync();
    }

    /**
     * Returns without notifying anyone when either object is missing. With a realm, managed
     * objects are copied out first; with a null realm the caller must already have passed
     * unmanaged copies.
     */
    private void detachNotifyOnVoteError(Realm realm, BelsatroContestData contestData, BelsatroContestParticipant participant, VoteListener voteListener, JSONObject error) {
        if (contestData == null || participant == null) {
            return;
        }

        if (realm != null) {
            if (contestData.isManaged()) {
                contestData = realm.copyFromRealm(contestData);
            }
            if (participant.isManaged()) {
                participant = realm.copyFromRealm(participant);
            }
        }

        if (error != null) {
            // optInt gives 0 when the key is absent, so a null error or one without a code never
            // opens the shop.
            int error_code = error.optInt("error_code");

            // Error code 449 opens the contest's shop for this participant when a shop key exists,
            // except for the "1vs1" skin.
            if (449 == error_code && !TextUtils.isEmpty(contestData.getShop_key())) {
                if (!"1vs1".equals(contestData.getSkin_type())) {

                    new OnBelsatroContentClick()
                            .setTarget("shop")
                            .setShopKey(contestData.getShop_key())
                            .setContestKey(contestData.getContest_key())
                            .setParticipantKey(participant.getParticipant_key())
                            .openContent();
                }
            }
        }

        // Same copy-then-call approach as detachNotifyOnVoteChange: participant listeners first,
        // then contest listeners under the id and the key, then the per-call listener.
        Set<VoteListener> contestListeners = new HashSet<>();
        Set<VoteListener> participantListeners = new HashSet<>();

        synchronized (voteListenerMap) {
            Set<VoteListener> listeners = voteListenerMap.get(participant.getParticipant_key());
            if (listeners != null && !listeners.isEmpty()) {
                participantListeners.addAll(listeners);
            }

            listeners = voteListenerMap.get(contestData.getId());
            if (listeners != null && !listeners.isEmpty()) {
                contestListeners.addAll(listeners);
            }

            listeners = voteListenerMap.get(contestData.getContest_key());
            if (listeners != null && !listeners.isEmpty()) {
                contestListeners.addAll(listeners);
            }
        }

        for (VoteListener listener : participantListeners) {
            listener.onVoteError(contestData, participant, error);
        }
        for (VoteListener listener : contestListeners) {
            listener.onVoteError(contestData, participant, error);
        }

        if (voteListener != null)
            voteListener.onVoteError(contestData, participant, error);

    }

    /**
     * Must be called exactly once; a second call throws IllegalStateException.
     */
    public static void init() {
        if (instance != null) {
            throw new IllegalStateException("VoteService already initialized");
        }
        instance = new BelsatroVoteService();
    }

    public static BelsatroVoteService getInstance() {

        if (instance == null) {
            throw new IllegalStateException("VoteService not initialized");
        }

        return instance;
    }

    /**
     * True only when the contest's MyVotes exist and their total is above 0.
     */
    public static boolean hasVoted(BelsatroContestData contest) {
        if (contest == null)
            return false;

        MyVotes myVotes = contest.getMy_votes();

        return myVotes != null && myVotes.getTotal_count() > 0;
    }

    /**
     * True only when the participant's MyVotes exist and their total is above 0; a rating also
     * counts, because setRating stores it in total_count.
     */
    public static boolean hasVoted(BelsatroContestParticipant participant) {
        if (participant == null)
            return false;

        MyVotes myVotes = participant.getMy_votes();

        return myVotes != null && myVotes.getTotal_count() > 0;
    }

    /**
     * Uses -1 as the tint for not-voted and the primary dark color for voted without silver or
     * stars.
     */
    public static void setupVoteIcon(ImageView voteButton, BelsatroContestParticipant participant) {
        setupVoteIcon(voteButton, participant, -1, ContextCompat.getColor(voteButton.getContext(), R.color.belsatro_primary_dark));
    }

    /**
     * Reads every value on the calling thread and captures them in finals, so the lambda posted to
     * the UI thread uses only primitives and never touches the participant. For a voted
     * participant a star gives gold before silver is considered; otherwise voteNoneTintColor is
     * used. A participant not voted gets filter.
     */
    public static void setupVoteIcon(final ImageView voteButton, final BelsatroContestParticipant participant, final int filter, final int voteNoneTintColor) {
        if (voteButton == null || participant == null)
            return;

        final boolean hasVoted = participant.isVoted();

        int silverCount = 0;
        int starCount = 0;

        MyVotes myVotes = participant.getMy_votes();

        if (myVotes != null) {
            silverCount = myVotes.getSilver_count();
            starCount = myVotes.getStar_count();
        }

        final int finalSilverCount = silverCount;
        final int finalStarCount = starCount;
        BelsatroWorkService.runOnUiThread(() -> {
            if (hasVoted) {
                if (finalStarCount > 0) {
                    BelsatroUtil.image(voteButton).changeIconTint(ContextCompat.getColor(voteButton.getContext(), R.color.belsatro_gold));
                } else if (finalSilverCount > 0) {
                    BelsatroUtil.image(voteButton).changeIconTint(ContextCompat.getColor(voteButton.getContext(), R.color.belsatro_silver));
                } else {
                    BelsatroUtil.image(voteButton).changeIconTint(voteNoneTintColor);
                }
            } else {
                BelsatroUtil.image(voteButton).changeIconTint(filter);
            }
            voteButton.setActivated(hasVoted);
        });
    }

    /**
     * Returns without changing anything when the user is not logged in, or is anonymous in a
     * contest without anonymous voting. A contest that is not running hides parent but keeps its
     * space. parent and voteCountText are not null-checked.
     */
    public static void setupVoteButton(final View parent, final ImageView voteButton, final TextView voteCountText, BelsatroContestData contest, BelsatroContestParticipant participant) {
        if (voteButton == null || contest == null || participant == null)
            return;

        if (!contest.isRunning()) {
            BelsatroWorkService.runOnUiThread(() -> parent.setVisibility(View.INVISIBLE));
            return;
        }

        if (!BelsatroSettings.user().isLoggedIn()) {
            return;
        }

        if (BelsatroSettings.user().isAnonymous() && contest.getContest_config() != null && !contest.getContest_config().isAnonymous_voting()) {
            return;
        }

        int freeVotes = 0;
        int silverVotes = 0;
        int starVotes = 0;

        MyVotes myVotes = participant.getMy_votes();
        if (myVotes != null) {
            freeVotes = myVotes.getFree_count();
            silverVotes = myVotes.getSilver_count();
            starVotes = myVotes.getStar_count();
        }

        final boolean isFreeVotePossible = canGiveFreeVote(contest, participant);
        final boolean isStarVotePossible = canGiveStarVote(contest, participant);

        int maxVotesFreePerContest = contest.getMaxFreeVotesInContest();
        int maxVotesStarPerContest = contest.getMaxStarVotesInContest();
        int maxVotesFreePerParticipant = contest.getMaxFreeVotesPerParticipant();
        int maxVotesStarPerParticipant = contest.getMaxStarVotesAllowedPerParticipant();

        // Items left to show. A positive contest cap gives cap minus used, for example 10 - 4 = 6.
        // Otherwise the per-participant cap minus this participant's votes is used, for example 3
        // - 1 = 2, and this is negative when that cap is also negative.
        final int freeLeft = maxVotesFreePerContest > 0 ? maxVotesFreePerContest - contest.getMyUsedFreeVoteCount() : maxVotesFreePerParticipant - freeVotes;
        final int starLeft = maxVotesStarPerContest > 0 ? maxVotesStarPerContest - contest.getMyUsedStarVoteCount() : maxVotesStarPerParticipant - starVotes;

        final int finalSilverVotes = silverVotes;
        final int finalStarVotes = starVotes;

        BelsatroWorkService.runOnUiThread(() -> {
            voteButton.setEnabled(true);
            if (isFreeVotePossible) {
                voteCountText.setVisibility(View.VISIBLE);
                // The infinity symbol appears only when both caps are negative. A count appears
                // when some are left and the per-participant cap is not 1; otherwise the text is
                // cleared.
                if (maxVotesFreePerParticipant < 0 && maxVotesFreePerContest < 0) {
                    voteCountText.setText(R.string.belsatro_infinity_symbol);
                } else if (freeLeft > 0 && maxVotesFreePerParticipant != 1) {
                    BelsatroUtil.text(voteCountText).formatNumber(freeLeft);
                } else {
                    voteCountText.setText(null);
                }
                BelsatroUtil.image(voteButton).changeIconTint(ContextCompat.getColor(voteButton.getContext(), R.color.belsatro_primary_dark));
                BelsatroUtil.view(parent).changeViewElevation(parent.getResources().getDimensionPixelSize(R.dimen.margin_half)).changeViewAlpha(1);
            } else if (isStarVotePossible) {
                voteCountText.setVisibility(View.VISIBLE);
                if (maxVotesStarPerParticipant < 0 && maxVotesStarPerContest < 0) {
                    voteCountText.setText(R.string.belsatro_infinity_symbol);
                } else if (starLeft > 0 && maxVotesStarPerParticipant != 1) {
                    BelsatroUtil.text(voteCountText).formatNumber(starLeft);
                } else {
                    voteCountText.setText(null);
                }
                BelsatroUtil.image(voteButton).changeIconTint(ContextCompat.getColor(voteButton.getContext(), R.color.belsatro_gold));
                BelsatroUtil.view(parent).changeViewElevation(parent.getResources().getDimensionPixelSize(R.dimen.margin_half)).changeViewAlpha(1);
            } else {
                if (finalStarVotes > 0) {
                    BelsatroUtil.image(voteButton).changeIconTint(ContextCompat.getColor(voteButton.getContext(), R.color.belsatro_gold));
                } else if (finalSilverVotes > 0) {
                    BelsatroUtil.image(voteButton).changeIconTint(ContextCompat.getColor(voteButton.getContext(), R.color.belsatro_silver));
                } else {
                    BelsatroUtil.image(voteButton).changeIconTint(ContextCompat.getColor(voteButton.getContext(), R.color.belsatro_primary_dark));
                }
                voteCountText.setVisibility(View.GONE);
                BelsatroUtil.view(parent).changeViewElevation(parent.getResources().getDimensionPixelSize(R.dimen.margin_one)).changeViewAlpha(0);
                voteButton.setEnabled(false);
            }
        });

    }

    /**
     * Does nothing while the view is already animating. A view that is not visible grows in from
     * scale 0.2, overshoots to 1.3 and settles at 1 while fading in over 400 ms. A visible view
     * pulses 1 to 1.3 to 1 over 264 ms unless disablePulse is true, and null counts as false.
     */
    public static void animateVotes(final View view, final Boolean disablePulse) {
        if (BelsatroUtil.view().isAnimating(view)) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            ObjectAnimator enlarge = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0.2f, 1.3f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.2f, 1.3f, 1f),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0.2f, 1f));
            enlarge.setDuration(400);
            enlarge.setInterpolator(new AccelerateDecelerateInterpolator());
            enlarge.start();
        } else if (disablePulse == null || !disablePulse) {
            ObjectAnimator enlarge = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.3f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.3f, 1f));
            enlarge.setDuration(264);
            enlarge.setInterpolator(new AccelerateDecelerateInterpolator());
            enlarge.start();
        }
    }
}
