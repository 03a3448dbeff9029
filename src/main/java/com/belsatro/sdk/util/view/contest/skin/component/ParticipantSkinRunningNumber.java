package com.belsatro.sdk.util.view.contest.skin.component;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.web.request.contest.FetchContestParticipants;

/**
 * <p>
 * A simple number component that changes the {@link BelsatroContestParticipant}'s
 * running number when {@link #onUpdate(BelsatroContestParticipant, BelsatroContestData)} is called.
 */
public class ParticipantSkinRunningNumber implements SkinComponent {

    private TextView runningNumberLabel;

    // Defaulted to white.
    private int defaultTextColor = Color.WHITE;

    public ParticipantSkinRunningNumber(TextView runningNumberLabel) {
        this.runningNumberLabel = runningNumberLabel;
    }

    /**
     * Updates the textView with the participants number string
     * <p>
     * If contests votes are hidden, and the contests participant order is most voted,
     * the label is hidden.
     *
     * @param participant the components data, to update from
     * @param contest     the contest properties, considering the component data has a reference to them
     */
    @Override
    public void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contest) {
        boolean visible = true;
        if (contest.isVotesHidden()) {
            // The label hides only when votes are hidden and the order is most voted; hidden votes
            // alone keep it shown. The contest config is read only when votes are hidden.
            if (FetchContestParticipants.ParticipantOrder.MOST_VOTED.apiString.equals(contest.getContest_config().getParticipant_order())) {
                visible = false;
            }
        }
        // GONE also removes the label's space from the layout.
        runningNumberLabel.setVisibility(visible ? View.VISIBLE : View.GONE);

        String number = participant.getNumber_string();

        runningNumberLabel.setText(number);
        int textColor = defaultTextColor;

        // The color is set on every update, so a reused view drops any color set earlier.
        runningNumberLabel.setTextColor(textColor);
    }

    /**
     * Returns this for chaining. The new color applies from the next onUpdate.
     */
    public ParticipantSkinRunningNumber setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
        return this;
    }

    @Override
    public void onUpdateStyle(BelsatroStyle style) {
        SkinComponentDefaults.onUpdateStyle(this, style);
    }
}
