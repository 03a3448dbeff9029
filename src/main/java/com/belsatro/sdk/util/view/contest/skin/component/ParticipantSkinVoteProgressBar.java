/*
 * Shows one participant's vote count as a progress bar whose maximum is the highest vote count
 * found in the same contest. onUpdate binds the bar to a contest, computes that maximum once per
 * contest and sets progress and visibility. A vote listener registered with the vote service for
 * the bound contest raises the maximum when any participant passes it. The bar's attach and detach
 * callbacks add and remove that listener, so onUpdate must run first to set contestKey. The
 * contestKey and topVotesInContest fields are shared by all three paths.
 */
package com.belsatro.sdk.util.view.contest.skin.component;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.service.vote.VoteListener;
import com.belsatro.sdk.util.view.BelsatroProgressBar;

import java.util.List;

import org.json.JSONObject;

public class ParticipantSkinVoteProgressBar implements SkinComponent {

    private BelsatroProgressBar resultProgressBar;

    private String contestKey;
    /**
     * Cached highest vote count for the bound contest; null means it must be recomputed from the
     * participant list.
     */
    private  Integer topVotesInContest;

    private VoteListener voteListener = new VoteListener() {
        @Override
        public void onVoteChange(BelsatroContestData contestData, BelsatroContestParticipant participant, int move) {
            if (contestData == null || participant == null)
                return;
            String contestKey = contestData.getContest_key();
            // An event for a contest other than the bound one means the bar has been rebound, so
            // the listener drops that old contest and ignores the event.
            if(!TextUtils.equals(contestKey, ParticipantSkinVoteProgressBar.this.contestKey)) {
                BelsatroVoteService.getInstance().removeContestListener(contestKey, voteListener);
                return;
            }
            long votes = participant.getVote_count();
            // The field and bar are changed on the UI thread; only the maximum is raised here,
            // while progress is set in onUpdate.
            BelsatroWorkService.runOnUiThread(() -> {
                if(topVotesInContest == null || votes > topVotesInContest) {
                    topVotesInContest = (int)votes;
                    resultProgressBar.setMax(topVotesInContest);
                }
            });
        }

        @Override
        public void onVoteError(BelsatroContestData contestData, BelsatroContestParticipant participant, JSONObject response) {

        }
    };

    private View.OnAttachStateChangeListener onAttachStateChangeListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            if(contestKey != null) {
                BelsatroVoteService.getInstance().removeContestListener(contestKey, voteListener);
                // Removing before adding keeps repeated attaches from adding the listener a second
                // time.
                BelsatroVoteService.getInstance().addContestListener(contestKey, voteListener);
            }
        }
        @Override
        public void onViewDetachedFromWindow(View view) {
            if(contestKey != null) {
                BelsatroVoteService.getInstance().removeContestListener(contestKey, voteListener);
            }
        }
    };

    public ParticipantSkinVoteProgressBar(BelsatroProgressBar progressBar) {
        this.resultProgressBar = progressBar;
        this.resultProgressBar.removeOnAttachStateChangeListener(onAttachStateChangeListener);
        this.resultProgressBar.addOnAttachStateChangeListener(onAttachStateChangeListener);
    }

    /**
     * Starts from the given participant's votes and keeps the largest count among non-null list
     * entries. For example, with 30 own votes and a list holding 50, null and 120, the result is
     * 120. A null list falls back to the participant's own count.
     */
    private long getTopVoteCount(BelsatroContestParticipant participant, BelsatroContestData contestData) {
        long p1Votes = participant.getVote_count();

        List<BelsatroContestParticipant> participants = BelsatroSDK.getContestParticipants(contestData.getContest_key(), null).getData();
        if(participants == null)
            return p1Votes;

        for(int i = 0; i < participants.size(); i++) {
            BelsatroContestParticipant p = participants.get(i);
            if(p == null)
                continue;
            long p2Votes = p.getVote_count();
            if(p2Votes > p1Votes)
                p1Votes = p2Votes;
        }
        return p1Votes;
    }

    @Override
    public void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contestData) {
        // Unregisters from the previously bound contest before switching to the new one.
        if(contestKey != null) {
            BelsatroVoteService.getInstance().removeContestListener(contestKey, voteListener);
        }
        String contestKey = contestData.getContest_key();
        if(contestKey != null) {
            BelsatroVoteService.getInstance().removeContestListener(contestKey, voteListener);
            BelsatroVoteService.getInstance().addContestListener(contestKey, voteListener);
            // Clears the cached maximum only when the contest changes, so the participant list is
            // scanned once per contest.
            if(!TextUtils.equals(contestKey, this.contestKey)) {
                this.topVotesInContest = null;
            }
        }
        this.contestKey = contestKey;

        if(topVotesInContest == null)
            topVotesInContest = (int)getTopVoteCount(participant, contestData);
        // With a maximum of 120 and 30 votes, the bar shows 30 of 120.
        resultProgressBar.setMax(topVotesInContest);
        resultProgressBar.setProgress((int)participant.getVote_count());

        // The bar is hidden when the contest has a rating config or hides votes.
        boolean hideResults = contestData.getRatingConfig() != null || contestData.isVotesHidden();
        resultProgressBar.setVisibility(hideResults ? View.GONE : View.VISIBLE);
        resultProgressBar.setPrimaryColor(ContextCompat.getColor(resultProgressBar.getContext(), R.color.belsatro_primary));
    }

    @Override
    public void onUpdateStyle(BelsatroStyle style) {
        SkinComponentDefaults.onUpdateStyle(this, style);
    }
}
