package com.belsatro.sdk.util.view.contest.skin.reaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinMyChoiceLabel;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinPercentageText;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinVoteComponent;
import com.belsatro.sdk.util.view.contest.skin.poll.PollParticipantSkin;

/**
 * A reaction of an inline voting block: the reaction's image and title with the share of votes;
 * a tap reacts, or takes the reaction back when no vote is left.
 */
public class ReactionParticipantSkin extends PollParticipantSkin {

    @Override
    protected void registerVoteComponents() {
        registerComponent(new ParticipantSkinMyChoiceLabel((ImageView) this.rootView.findViewById(R.id.participant_skin_poll_my_choice)));
        registerComponent(new ParticipantSkinPercentageText((TextView) this.rootView.findViewById(R.id.participant_skin_poll_percentage)));
        registerComponent(new ParticipantSkinVoteComponent(this.rootView));
        this.rootView.findViewById(R.id.participant_skin_poll_progress).setVisibility(View.GONE);
        this.rootView.findViewById(R.id.participant_skin_poll_rating_bar).setVisibility(View.GONE);
    }
}
