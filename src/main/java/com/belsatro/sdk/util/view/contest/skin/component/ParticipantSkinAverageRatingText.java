/*
 * Shows a participant's average rating as text with one decimal, derived from the participant's
 * vote and rater counts and the contest's rating configuration. Hidden entirely when the contest
 * hides votes.
 */
package com.belsatro.sdk.util.view.contest.skin.component;

import android.view.View;
import android.widget.TextView;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.contest.RatingConfig;

/**
 * <p>
 * A Rating text that displays data correctly.
 */
public class ParticipantSkinAverageRatingText implements SkinComponent {

    private TextView averageRatingText;

    public ParticipantSkinAverageRatingText(TextView averageRatingText) {
        this.averageRatingText = averageRatingText;
    }

    @Override
    public void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contest) {
        boolean hidden = contest.isVotesHidden();
        averageRatingText.setVisibility(!hidden ? View.VISIBLE : View.GONE);

        // Without a rating config the text is not touched, but the visibility set above still
        // applies.
        RatingConfig config = contest.getRatingConfig();
        if(config == null) return;

        // The average votes per rater is scaled from the maxVotes range to the maxRating range.
        // For example, 40 votes from 5 raters gives 8, and with maxVotes 10 and maxRating 5 that
        // gives 4.0. With no raters the value stays 0 and shows as "0.0".
        float rating = 0;
        if(participant.getRater_count() > 0) {
            rating = ((float) participant.getVote_count() / participant.getRater_count()) / (float) config.getMaxVotes() * config.getMaxRating();
        }
        averageRatingText.setText(String.format("%.1f", rating));
    }

    @Override
    public void onUpdateStyle(BelsatroStyle style) {
        SkinComponentDefaults.onUpdateStyle(this, style);
    }
}
