/*
 * Shows a "my choice" marker on a participant the user has voted for, only in regular contests
 * without a rating config.
 */
package com.belsatro.sdk.util.view.contest.skin.component;

import android.view.View;
import android.widget.ImageView;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;

/**
 * <p>
 * A simple circular image to display for users.
 * <p>
 * Only show if its a regular contest (not rating)
 */
public class ParticipantSkinMyChoiceLabel implements SkinComponent {

    private ImageView myChoiceLabel;

    public ParticipantSkinMyChoiceLabel(ImageView myChoiceLabel) {
        this.myChoiceLabel = myChoiceLabel;
    }

    @Override
    public void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contest) {
        // INVISIBLE rather than GONE keeps the label's space in the layout. This way, rows with
        // and without the marker keep the same alignment.
        int visibility = (contest.getRatingConfig() == null && participant.isVoted()) ? View.VISIBLE : View.INVISIBLE;
        myChoiceLabel.setVisibility(visibility);
    }

    @Override
    public void onUpdateStyle(BelsatroStyle style) {
        SkinComponentDefaults.onUpdateStyle(this, style);
    }
}
