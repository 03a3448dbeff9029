package com.belsatro.sdk.util.view.contest.skin;

import android.text.TextUtils;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.service.vote.VoteListener;

import org.json.JSONObject;

/**
 * Utilize as needed.
 *
 * Static helper class for various checks that are generically needed for the components on the skin.
 */
public final class ParticipantSkinUtils {

    /**
     * Static helpers only; the private constructor keeps instances from being made.
     */
    private ParticipantSkinUtils() {
        // Prevent creating this class
    }

    /**
     * Returns true if the vote button should be disabled: when the contest or participant is missing,
     * or when the contest is not running.
     *
     * @see BelsatroContestData#isRunning() <- Returns true if the contest is currently running and ready for voting.
     */
    public static boolean voteButtonShouldBeDisabled(BelsatroContestData contest, BelsatroContestParticipant participant) {
        // Missing data counts as disabled, so callers need no null checks of their own before
        // asking.
        if(contest == null || participant == null) return true;

        // If disabled return
        return !contest.isRunning();
    }

    /**
     * Return true if this contest supports shop
     */
    public static boolean hasShop(BelsatroContestData contest) {
        // A null contest, or a null or empty shop key, both mean there is no shop.
        return contest != null && !TextUtils.isEmpty(contest.getShop_key());
    }

    /**
     * Useful to use only when showing a "normal vote button set"
     */
    public static boolean canShowNormalVoteButton(BelsatroContestData contest, BelsatroContestParticipant participant) {
        // Checks run in order: missing data, then a stopped contest, then the free-vote limits.
        if(contest == null || participant == null) return false;

        // If disabled return
        if(voteButtonShouldBeDisabled(contest, participant)) return false;

        // If we have reached our max free votes amount
        if((contest.getMaxFreeVotesInContest() != -1 && contest.getMyUsedFreeVoteCount() >= contest.getMaxFreeVotesInContest()) ||
            (contest.getMaxFreeVotesPerParticipant() != -1 && participant.getMy_free_vote_count() >= contest.getMaxFreeVotesPerParticipant())) {
            // A limit of -1 means unlimited. Reaching either the contest-wide or the
            // per-participant limit hides the button; for example, a contest max of 5 with 5 used
            // gives false.
            return false;
        }

        // Free votes remain.
        return true;
    }

    /**
     * Returns true if the buy votes button can be shown.
     */
    public static boolean canShowBuyVotesButton(BelsatroContestData contest, BelsatroContestParticipant participant) {
        // If disabled return
        if(voteButtonShouldBeDisabled(contest, participant)) return false;

        // If doesn't offer a shop.
        if(!hasShop(contest)) return false;

        // Contest could sell more votes.
        return true;
    }


    /**
     * Executes BelsatroVoteService setVote with the object
     * values of the skin.
     */
    public static void performVote(BelsatroContestData data, BelsatroContestParticipant participant) {
        // Missing data makes this a silent no-op, and no vote is sent.
        if (data == null || participant == null) return;

        String contest_key = data.getContest_key();
        String participant_key = participant.getParticipant_key();
        // Only the two keys go to the vote service, not the objects.
        BelsatroVoteService.getInstance().setVote(contest_key, participant_key);
    }

    /**
     * Used to undo a vote, from the contest
     */
    public static void performUnVote(BelsatroContestData contest, BelsatroContestParticipant participant) {
        if(contest == null || participant == null) return;

        String contest_key = contest.getContest_key();
        String participant_key = participant.getParticipant_key();
        // Uses the same keys as performVote, sent to the unvote call instead.
        BelsatroVoteService.getInstance().setUnVote(contest_key, participant_key);
    }


    /**
     * Creates a {@link VoteListener} and returns it.
     * Added event contains null checks for contest and participant.
     * Executed events contain UiThread safe runnables.
     *
     * Effectively gets the newest data to be applied to the skin.
     * @param participantSkin the skin to update
     */
    public static VoteListener createVoteListener(AbstractParticipantSkin participantSkin) {
        // Both callbacks refresh the skin the same way, so after a failed vote the skin shows the
        // stored data again.
        return new VoteListener() {
            @Override
            public void onVoteChange(BelsatroContestData contest, BelsatroContestParticipant participant, int vote) {
                if(contest == null || participant == null) return;

                // Get the keys.
                String contest_key = contest.getContest_key();
                String participant_key = participant.getParticipant_key();

                // Keys are read before posting, and the objects are fetched again on the UI
                // thread, so the skin gets the newest stored data rather than the event's objects.
                // updateContest takes the participant first.
                BelsatroWorkService.runOnUiThread(() -> {
                    // Get the new objects
                    BelsatroContestParticipant newestParticipant = BelsatroSDK.getSingleParticipant(participant_key).getData();
                    BelsatroContestData newestContest = BelsatroSDK.getContest(contest_key).getData();

                    // Apply the newest data to the skin.
                    participantSkin.updateContest(newestParticipant, newestContest);
                });
            }

            @Override
            public void onVoteError(BelsatroContestData contest, BelsatroContestParticipant participant, JSONObject data) {
                if(contest == null || participant == null) return;

                // Get the keys.
                String contest_key = contest.getContest_key();
                String participant_key = participant.getParticipant_key();

                // Same refresh as onVoteChange; the error payload is not used.
                BelsatroWorkService.runOnUiThread(() -> {
                    // Get the new objects
                    BelsatroContestParticipant newestParticipant = BelsatroSDK.getSingleParticipant(participant_key).getData();
                    BelsatroContestData newestContest = BelsatroSDK.getContest(contest_key).getData();

                    // Apply the newest data to the skin.
                    participantSkin.updateContest(newestParticipant, newestContest);
                });
            }
        };
    }

}
