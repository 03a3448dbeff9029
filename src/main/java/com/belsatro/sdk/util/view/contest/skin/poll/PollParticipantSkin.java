package com.belsatro.sdk.util.view.contest.skin.poll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.util.view.BelsatroProgressBar;
import com.belsatro.sdk.util.view.contest.skin.AbstractParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinImage;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinMyChoiceLabel;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinPercentageText;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinTitle;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinVoteComponent;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinVoteProgressBar;
import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;

/**
 * A poll answer row: image, title, the share of votes as a bar and a percentage, and the user's
 * choice. A tap on the row votes, or takes the vote back when no vote is left.
 */
public class PollParticipantSkin extends AbstractParticipantSkin {

    protected View rootView;

    @Override
    protected View createView(Context context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.participant_skin_poll, null, false);

        registerImage((BelsatroModifiableImageView) this.rootView.findViewById(R.id.participant_skin_poll_image));
        registerComponent(new ParticipantSkinTitle((TextView) this.rootView.findViewById(R.id.participant_skin_poll_title)));
        registerVoteComponents();

        return this.rootView;
    }

    protected void registerImage(BelsatroModifiableImageView imageView) {
        registerComponent(new ParticipantSkinImage(imageView));
    }

    /**
     * Registers the vote part of the row and hides the rating bar.
     */
    protected void registerVoteComponents() {
        registerComponent(new ParticipantSkinMyChoiceLabel((ImageView) this.rootView.findViewById(R.id.participant_skin_poll_my_choice)));
        registerComponent(new ParticipantSkinPercentageText((TextView) this.rootView.findViewById(R.id.participant_skin_poll_percentage)));
        registerComponent(new ParticipantSkinVoteProgressBar((BelsatroProgressBar) this.rootView.findViewById(R.id.participant_skin_poll_progress)));
        registerComponent(new ParticipantSkinVoteComponent(this.rootView));
        this.rootView.findViewById(R.id.participant_skin_poll_rating_bar).setVisibility(View.GONE);
    }

    @Override
    protected void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contestData) {
        // Everything shown is kept up to date by the components.
    }
}
