/*
 * Builds a compact participant card with an image, a name, vote stars and one vote button.
 * createView inflates the layout and registers the image, title and star components with the base
 * skin. onUpdate then puts the button into one of three states: a green vote button, a gold
 * buy-votes button, or a disabled voted button. The first state whose check passes is used.
 */
package com.belsatro.sdk.util.view.contest.skin.mini;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.view.contest.BelsatroVoteCountStar;
import com.belsatro.sdk.util.view.contest.skin.AbstractParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.ParticipantSkinUtils;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinImage;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinTitle;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinVoteCountStar;
import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;

public class MiniVoteParticipantSkin extends AbstractParticipantSkin {

    private View rootView;
    private Button voteButton;

    @Override
    protected View createView(Context context) {
        // With a null root, the attachToRoot flag has no effect, and the inflated view itself is
        // returned.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.participant_skin_mini_vote, null, true);
        this.voteButton = this.rootView.findViewById(R.id.participant_skin_mini_vote_button);

        registerComponent(new ParticipantSkinImage((BelsatroModifiableImageView) this.rootView.findViewById(R.id.participant_skin_mini_vote_image)));
        registerComponent(new ParticipantSkinTitle((TextView) this.rootView.findViewById(R.id.participant_skin_mini_vote_name)));
        // The star component is given two star views, the green and the gold stamp from the
        // layout.
        ParticipantSkinVoteCountStar voteCountStar = new ParticipantSkinVoteCountStar(
                (BelsatroVoteCountStar) this.rootView.findViewById(R.id.participant_skin_mini_vote_star_green_stamp),
                (BelsatroVoteCountStar) this.rootView.findViewById(R.id.participant_skin_mini_vote_star_gold_stamp)
        );

        registerComponent(voteCountStar);

        return this.rootView;
    }

    @Override
    protected void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contestData) {
        // The normal vote check comes before the buy-votes check, so when both pass the green vote
        // button is shown.
        if(ParticipantSkinUtils.canShowNormalVoteButton(contestData, participant)) {
            this.voteButton.setEnabled(true);
            this.voteButton.setBackgroundTintList(ColorStateList.valueOf(BelsatroSettings.getContext().getResources().getColor(R.color.belsatro_green)));
            this.voteButton.setText(R.string.belsatro_vote);
            // The click captures this update's contest and participant; the next onUpdate replaces
            // the listener.
            this.voteButton.setOnClickListener(click -> ParticipantSkinUtils.performVote(contestData, participant));
            return;
        }

        if(ParticipantSkinUtils.canShowBuyVotesButton(contestData, participant)) {
            this.voteButton.setEnabled(true);
            this.voteButton.setBackgroundTintList(ColorStateList.valueOf(BelsatroSettings.getContext().getResources().getColor(R.color.belsatro_gold)));
            this.voteButton.setText(R.string.belsatro_buy_votes);
            // Buying votes uses the same performVote call as a normal vote; only the tint and
            // label differ.
            this.voteButton.setOnClickListener(click -> ParticipantSkinUtils.performVote(contestData, participant));
            return;
        }
        // The listener is cleared so the disabled button keeps no click bound to an earlier
        // participant.
        this.voteButton.setOnClickListener(null);
        this.voteButton.setEnabled(false);
        // A participant who has star votes from this user gets a gold tint, and any other
        // participant gets green.
        if(participant.getMy_star_vote_count() > 0)
            this.voteButton.setBackgroundTintList(ColorStateList.valueOf(BelsatroSettings.getContext().getResources().getColor(R.color.belsatro_gold)));
        else
            this.voteButton.setBackgroundTintList(ColorStateList.valueOf(BelsatroSettings.getContext().getResources().getColor(R.color.belsatro_green)));
        this.voteButton.setText(R.string.belsatro_voted);
    }
}
