package com.belsatro.sdk.util.view.contest.skin.component;

import android.view.View;
import android.widget.TextView;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.util.engine.BelsatroUtil;

/**
 * <p>
 * A Percentage text component for a {@link BelsatroContestParticipant} and their respective {@link BelsatroContestData}.
 */
public class ParticipantSkinPercentageText implements SkinComponent {

    private TextView percentageTextView;

    public ParticipantSkinPercentageText(TextView percentageTextView) {
        this.percentageTextView = percentageTextView;
    }

    /**
     * Updates the components percentage text
     * <p>
     * If contests votes are hidden just clear any percentage text that might be on the layout.
     * <p>
     * Otherwise we calculate a percentage of the participants votes, from the total contests votes.
     *
     * @param participant the components data, to update from
     * @param contest     the contest properties, considering the component data has a reference to them
     */
    @Override
    public void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contest) {
        boolean visible = !contest.isVotesHidden();
        // INVISIBLE keeps the view's space, so hiding votes does not move the views around it.
        percentageTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

        if (visible) {
            // %d needs an integral result from getPercentage, and %% prints a literal percent
            // sign, giving for example "42%".
            percentageTextView.setText(String.format("%d%%", BelsatroUtil.text().getPercentage(participant.getVote_count(), contest.getTotal_vote_count())));
        } else {
            // Replaces any earlier percentage so no old value is kept while hidden.
            percentageTextView.setText(" ");
        }
    }

    @Override
    public void onUpdateStyle(BelsatroStyle style) {
        SkinComponentDefaults.onUpdateStyle(this, style);
    }
}
