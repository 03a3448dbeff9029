package com.belsatro.sdk.util.view.contest.skin.component;

import android.view.View;
import android.widget.ImageView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.vote.BelsatroVoteService;

/**
 * <p>
 * A simple vote icon
 * <p>
 * If contest votes are hidden, the icon is hidden.
 * </p>
 */
public class ParticipantSkinVoteCountIcon implements SkinComponent {

    private ImageView voteCountIcon;

    // Color used when not voted, defaulted to white.
    private int notVotedColor = -1;

    public ParticipantSkinVoteCountIcon(ImageView voteCountIcon) {
        this.voteCountIcon = voteCountIcon;
    }

    /**
     * Sets up the vote icon for the participant
     * <p>
     * If contests votes are hidden the icon is removed, otherwise it is shown.
     *
     * @param participant the components data, to update from
     * @param contest     the contest properties, considering the component data has a reference to them
     */
    @Override
    public void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contest) {
        // Sets up the icon with notVotedColor when there is no vote and the theme's primary dark
        // color when there is, before visibility is chosen.
        BelsatroVoteService.setupVoteIcon(voteCountIcon, participant, notVotedColor, voteCountIcon.getContext().getResources().getColor(R.color.belsatro_primary_dark));

        if (!contest.isVotesHidden()) {
            voteCountIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the icon's space while votes are hidden.
            voteCountIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this for chaining. The new color takes effect at the next onUpdate.
     */
    public ParticipantSkinVoteCountIcon setNotVotedColor(int notVotedColor) {
        this.notVotedColor = notVotedColor;
        return this;
    }

    @Override
    public void onUpdateStyle(BelsatroStyle style) {
        SkinComponentDefaults.onUpdateStyle(this, style);
    }
}
