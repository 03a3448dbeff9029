package com.belsatro.sdk.util.view.contest.skin.component;

import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.util.view.contest.BelsatroRatingBar;

/**
 * <p>
 * Simply sets up the rating bar to send the correct information to the server (when rating)
 * <p>
 * Otherwise see that the rating bar does not do anything.
 */
public class ParticipantSkinRatingBar implements SkinComponent {

    private BelsatroRatingBar ratingBar;

    public ParticipantSkinRatingBar(BelsatroRatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contest) {
        // The bar is filled from the data before its mode is chosen.
        ratingBar.setupRating(contest, participant);

        if (contest.getRatingConfig() == null) {
            // With no rating config the bar only displays.
            ratingBar.setRatingEnabled(false);
        } else if (!contest.getRatingConfig().hasSubRatings()) {
            // With a single rating the bar is editable only while the contest runs. The listener
            // is replaced on every update and sends the same proportional votes as the bar.
            ratingBar.setRatingEnabled(contest.isRunning());

            ratingBar.setOnRatingChangeListener(rating -> {
                // The config is read again at tap time; with sub-ratings the tap sends nothing.
                if (contest.getRatingConfig().hasSubRatings()) return;

                BelsatroVoteService.getInstance().setRating(contest.getContest_key(), participant.getParticipant_key(),
                        (int) (contest.getRatingConfig().getMaxVotes() * (rating / contest.getRatingConfig().getMaxRating())), null, null);
            });
        } else {
            ratingBar.setRatingEnabled(false);
            // With sub-ratings the bar is not edited directly; a tap opens the participant with
            // the sub-rating view.
            ratingBar.setOnClickListener(view -> new OnBelsatroContentClick()
                    .setData(participant)
                    .setOpenSubRating(true)
                    .openContent());
        }
    }

    @Override
    public void onUpdateStyle(BelsatroStyle style) {
        SkinComponentDefaults.onUpdateStyle(this, style);
    }
}
