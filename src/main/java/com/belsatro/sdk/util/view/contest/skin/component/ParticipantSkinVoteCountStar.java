/*
 * Displays the user's free (green) and star (gold) vote counts for a participant on two optional
 * star views. Each star is hidden when its count is zero. The component remembers the participant
 * key and both counts from the previous update. When the same participant comes back with a higher
 * count, that star is animated.
 */
package com.belsatro.sdk.util.view.contest.skin.component;

import android.text.TextUtils;
import android.view.View;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.util.view.contest.BelsatroVoteCountStar;

/**
 * <p>
 * Shows the user's free and star vote counts for the participant.
 * <p>
 * The counts are animated when they grow for the same participant.
 * </p>
 */
public class ParticipantSkinVoteCountStar implements SkinComponent {

    /**
     * Either star view may be null. That count is then not displayed, though it is still
     * remembered.
     */
    private BelsatroVoteCountStar freeVoteCountStar;
    private BelsatroVoteCountStar goldVoteCountStar;

    /**
     * State from the previous onUpdate. It is used only to decide whether to animate.
     */
    private String participantKey;
    private int greenVoteCount;
    private int goldVoteCount;

    public ParticipantSkinVoteCountStar(BelsatroVoteCountStar freeVoteCountStar, BelsatroVoteCountStar goldVoteCountStar) {
        this.freeVoteCountStar = freeVoteCountStar;
        this.goldVoteCountStar = goldVoteCountStar;
    }

    @Override
    public void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contest) {
        int my_free_vote_count = participant.getMy_free_vote_count();
        if(freeVoteCountStar != null) {
            // Animation requires the same participant key as last time and a larger count, for
            // example 2 then 3. On the first update the key is null, so nothing animates.
            // Switching to another participant also shows its counts without animation.
            if(TextUtils.equals(participantKey, participant.getParticipant_key())) {
                if(greenVoteCount < my_free_vote_count) BelsatroVoteService.animateVotes(freeVoteCountStar, null);
            }
            // A zero count hides the star instead of showing "0".
            if(my_free_vote_count > 0) {
                freeVoteCountStar.setText(String.valueOf(my_free_vote_count));
                freeVoteCountStar.setVisibility(View.VISIBLE);
            } else {
                freeVoteCountStar.setVisibility(View.GONE);
            }
        }

        int my_star_vote_count = participant.getMy_star_vote_count();
        if(goldVoteCountStar != null) {
            if(TextUtils.equals(participantKey, participant.getParticipant_key())) {
                if(goldVoteCount < my_star_vote_count) BelsatroVoteService.animateVotes(goldVoteCountStar, null);
            }
            if(my_star_vote_count > 0) {
                goldVoteCountStar.setText(String.valueOf(my_star_vote_count));
                goldVoteCountStar.setVisibility(View.VISIBLE);
            } else {
                goldVoteCountStar.setVisibility(View.GONE);
            }
        }
        // Stored after both stars are handled, so the next update compares against these values.
        this.participantKey = participant.getParticipant_key();
        this.greenVoteCount = my_free_vote_count;
        this.goldVoteCount = my_star_vote_count;
    }

    @Override
    public void onUpdateStyle(BelsatroStyle style) {
        SkinComponentDefaults.onUpdateStyle(this, style);
    }
}
