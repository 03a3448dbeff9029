/*
 * Turns any view into a vote toggle for a participant. On each update it works out, from the
 * contest's free and star vote limits and the user's own counts, whether a click should vote or
 * unvote. It then installs a click listener that acts on that decision at most once until the next
 * update.
 */
package com.belsatro.sdk.util.view.contest.skin.component;

import android.view.View;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.contest.FreeVoteConfig;
import com.belsatro.sdk.db.realm.model.contest.MyVotes;
import com.belsatro.sdk.db.realm.model.contest.StarVoteConfig;
import com.belsatro.sdk.service.vote.BelsatroVoteService;

/**
 * <p>
 * A view that votes for the participant when clicked, or removes the vote when no more votes
 * can be given and vote removal is allowed.
 */
public class ParticipantSkinVoteComponent implements SkinComponent {

    /**
     * The view whose enabled state and click listener this component controls.
     */
    private View view;

    // Allows only one vote action per update.
    private boolean canChangeVote;

    public ParticipantSkinVoteComponent(View view) {
        this.view = view;
    }

    @Override
    public void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contest) {

        FreeVoteConfig freeVoteConfig = contest.getFree_vote_config();
        StarVoteConfig starVoteConfig = contest.getStar_vote_config();

        MyVotes my_participant_votes = participant.getMy_votes();
        MyVotes my_contest_votes = contest.getMy_votes();

        // The vote decision below is true when the contest runs and either vote record is missing,
        // or both free limits leave room, or both star limits leave room. A limit of -1 means
        // unlimited. For example, a contest free limit of 10 with 10 used gives 0, which is not
        // above 0, so free votes are blocked. Star votes may still allow voting.
        boolean is_contest_running = contest.isRunning();

        // decide if user can do free or star votes
        boolean can_do_free_or_star_vote = is_contest_running && ((my_participant_votes == null || my_contest_votes == null)
                || ((freeVoteConfig.getMax_free_votes_in_contest() == -1 || (freeVoteConfig.getMax_free_votes_in_contest() - my_contest_votes.getFree_count()) > 0)
                && (freeVoteConfig.getMax_free_votes_per_participant() == -1 || (freeVoteConfig.getMax_free_votes_per_participant() - my_participant_votes.getFree_count()) > 0))
                ||  ((starVoteConfig.getMax_star_votes_in_contest() == -1 || (starVoteConfig.getMax_star_votes_in_contest() - my_contest_votes.getStar_count()) > 0)
                        && (starVoteConfig.getMax_star_votes_per_participant() == -1  || (starVoteConfig.getMax_star_votes_per_participant() - my_participant_votes.getStar_count()) > 0)));

        // Votes can be removed only while the contest is running and removal is allowed.
        boolean can_unvote = contest.getContest_config().isIs_vote_removal_allowed() && is_contest_running;

        // Reset on every update, so each fresh set of data permits exactly one vote action.
        // Repeated clicks are ignored until the next onUpdate.
        this.canChangeVote = true;
        // Disabled outside the running period. The listener also checks this flag.
        view.setEnabled(is_contest_running);

        boolean finalCan_do_free_or_star_vote = can_do_free_or_star_vote;
        boolean finalCan_unvote = can_unvote;

        // The listener captures the decision made for this update. Later changes to the data take
        // effect only after the next onUpdate.
        view.setOnClickListener(v -> {
            if (!is_contest_running) {
                return;
            }

            if (!canChangeVote) {
                return;
            }

            // The action is consumed before the service call. A click that neither votes nor
            // unvotes also uses it up.
            canChangeVote = false;

            // Voting takes precedence. Unvoting happens only when no free or star vote is possible
            // and removal is allowed.
            if (finalCan_do_free_or_star_vote) {
                //set vote
                BelsatroVoteService.getInstance().setVote(participant.getContest_key(), participant.getParticipant_key());
            } else if (finalCan_unvote) {
                //undo vote
                BelsatroVoteService.getInstance().setUnVote(participant.getContest_key(), participant.getParticipant_key());
            }
        });
    }

    @Override
    public void onUpdateStyle(BelsatroStyle style) {
        SkinComponentDefaults.onUpdateStyle(this, style);
    }
}
