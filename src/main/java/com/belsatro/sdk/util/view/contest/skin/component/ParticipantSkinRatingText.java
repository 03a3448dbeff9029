/*
 * Shows the current user's own rating of a participant as text with one decimal. It scales the
 * user's total vote count into the contest's rating range.
 */
package com.belsatro.sdk.util.view.contest.skin.component;

import android.widget.TextView;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.contest.MyVotes;
import com.belsatro.sdk.db.realm.model.contest.RatingConfig;

/**
 * <p>
 * A custom Rating text component, that displays the user's own rating of the participant.
 */
public class ParticipantSkinRatingText implements SkinComponent {

    private TextView ratingTextView;

    public ParticipantSkinRatingText(TextView ratingTextView) {
        this.ratingTextView = ratingTextView;
    }

    @Override
    public void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contest) {
        RatingConfig config = contest.getRatingConfig();
        // Non-rating contests leave the text untouched.
        if(config == null) return;

        MyVotes votes = participant.getMy_votes();
        // The user's total count is scaled from maxVotes to maxRating. For example, a total of 6
        // with maxVotes 10 and maxRating 5 gives 3.0. When the participant has no vote record, the
        // rating stays 0 and shows "0.0".
        float rating = 0;
        if(votes != null) {
            int max = config.getMaxVotes();
            int count = votes.getTotal_count();
            rating = (float) count / (float) max * config.getMaxRating();
        }

        ratingTextView.setText(String.format("%.1f",rating));
    }

    @Override
    public void onUpdateStyle(BelsatroStyle style) {
        SkinComponentDefaults.onUpdateStyle(this, style);
    }
}
