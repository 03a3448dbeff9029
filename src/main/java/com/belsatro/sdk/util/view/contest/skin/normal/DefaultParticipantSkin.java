/*
 * Builds the contest grid tile from participant_skin_default. createView finds the image and
 * running-number views and registers the image, title, number and video-icon components. It then
 * calls the overridable registerVoteComponents, which adds the vote row and hides the rating row.
 * onUpdate runs per participant: it fills in the host's running number when the participant has
 * none, and makes the image open the participant.
 */
package com.belsatro.sdk.util.view.contest.skin.normal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.util.view.contest.BelsatroVoteButton;
import com.belsatro.sdk.util.view.contest.skin.AbstractParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinImage;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinMyChoiceLabel;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinPercentageText;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinRunningNumber;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinTitle;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinVideoPlayButton;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinVoteButton;
import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;

/**
 * The contest grid tile: image with running number, choice label and video icon, title, vote
 * share and a vote button. A tap on the image opens the participant.
 */
public class DefaultParticipantSkin extends AbstractParticipantSkin {

    /**
     * Protected so subclasses can look up their own views in registerVoteComponents; it is set in
     * createView before that hook is called.
     */
    protected View rootView;
    /**
     * Kept both for the component and for onUpdate, which uses it as the click target and the
     * shared element.
     */
    private BelsatroModifiableImageView imageView;
    /**
     * Kept so onUpdate can write the fallback number into it.
     */
    private TextView runningNumber;

    @Override
    protected View createView(Context context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.participant_skin_default, null, false);
        this.imageView = this.rootView.findViewById(R.id.participant_skin_default_image);
        this.runningNumber = this.rootView.findViewById(R.id.participant_skin_default_running_number);

        registerComponent(new ParticipantSkinImage(this.imageView));
        registerComponent(new ParticipantSkinTitle((TextView) this.rootView.findViewById(R.id.participant_skin_default_title)));
        registerComponent(new ParticipantSkinRunningNumber(this.runningNumber));
        registerComponent(new ParticipantSkinVideoPlayButton((ImageView) this.rootView.findViewById(R.id.participant_skin_default_video_play)));
        // Called last, after rootView is set, because overrides read this.rootView.
        // DefaultRatingParticipantSkin swaps in the rating row here.
        registerVoteComponents();

        return this.rootView;
    }

    /**
     * Registers the vote part of the tile and hides the rating row.
     */
    protected void registerVoteComponents() {
        registerComponent(new ParticipantSkinMyChoiceLabel((ImageView) this.rootView.findViewById(R.id.participant_skin_default_my_choice)));
        registerComponent(new ParticipantSkinPercentageText((TextView) this.rootView.findViewById(R.id.participant_skin_default_percentage)));
        registerComponent(new ParticipantSkinVoteButton((BelsatroVoteButton) this.rootView.findViewById(R.id.participant_skin_default_vote_button)));
        // The tile layout holds both rows; only the one this skin uses stays visible.
        this.rootView.findViewById(R.id.participant_skin_default_rating_layout).setVisibility(View.GONE);
    }

    /**
     * Gives subclasses the tile image, since the field itself is private.
     */
    protected BelsatroModifiableImageView getImageView() {
        return imageView;
    }

    @Override
    protected void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contestData) {
        // The number given by the host (its position) stands in when the participant has none.
        if (TextUtils.isEmpty(participant.getNumber_string())) {
            // getRunningNumber comes from the base skin and holds the number set through
            // setRunningNumber.
            this.runningNumber.setText(getRunningNumber());
        }
        // A fresh listener is bound on each update so that a recycled tile opens the participant
        // it now shows. The image is passed as the shared element for the opening transition.
        this.imageView.setOnClickListener(new OnBelsatroContentClick().setData(participant).setSharedElement(this.imageView));
    }
}
