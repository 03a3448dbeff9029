/*
 * Builds a participant card with no vote button, registering the image, my-choice label and title
 * components with the base skin. onUpdate plays a one-time pop animation on the my-choice label
 * when the participant is voted. It also sets the image border from the user's votes. The
 * myChoiceAnimated flag carries state between updates so that repeated updates do not replay the
 * animation.
 */
package com.belsatro.sdk.util.view.contest.skin.normal;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.util.view.contest.skin.AbstractParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinImage;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinMyChoiceLabel;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinTitle;
import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;

public class NoButtonParticipantSkin extends AbstractParticipantSkin {

    private View rootView;
    private ImageView imageView;
    private ImageView myChoiceLabel;

    /**
     * True once the pop has played for the current voted state; it resets when the participant is
     * not voted, so voting again plays it again.
     */
    private boolean myChoiceAnimated;

    /**
     * Duration in milliseconds for the label animation.
     */
    private static final int ANIMATION_DURATION = 300;

    @Override
    protected View createView(Context context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.participant_skin_no_button, null, false);
        this.imageView = this.rootView.findViewById(R.id.participant_skin_default_image);
        this.myChoiceLabel = this.rootView.findViewById(R.id.participant_skin_default_my_choice);

        registerComponent(new ParticipantSkinImage((BelsatroModifiableImageView) this.rootView.findViewById(R.id.participant_skin_default_image)));
        registerComponent(new ParticipantSkinMyChoiceLabel((ImageView) this.rootView.findViewById(R.id.participant_skin_default_my_choice)));
        registerComponent(new ParticipantSkinTitle((TextView) this.rootView.findViewById(R.id.participant_skin_default_title)));

        return this.rootView;
    }

    @Override
    protected void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contestData) {
        // Only an update where the participant is voted and the flag is false starts the
        // animation.
        if(participant.isVoted()) {
            if(!this.myChoiceAnimated) {
                // Pop the label in once: start hidden and enlarged, then animate to full size
                this.myChoiceLabel.setAlpha(0.0f);
                this.myChoiceLabel.setScaleX(1.4f);
                this.myChoiceLabel.setScaleY(1.4f);
                this.myChoiceLabel.animate()
                        .alpha(1.0f)
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(ANIMATION_DURATION)
                        .setInterpolator(new OvershootInterpolator())
                        .start();
                this.myChoiceAnimated = true;
            }
        }
        else {
            this.myChoiceAnimated = false;
        }

        // No votes by the user in the contest gives a transparent background. Votes for this
        // participant give the my-choice border. Votes only for others give the nope border; for
        // example, 2 contest votes and 0 for this participant shows nope.
        if(contestData.getMyTotalVotes() >= 1) {
            if(participant.getMyTotalVotes() >= 1) {
                this.imageView.setBackgroundResource(R.drawable.my_choice_border);
            }
            else {
                this.imageView.setBackgroundResource(R.drawable.nope_border);
            }
        }
        else {
            this.imageView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
