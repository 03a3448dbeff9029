package com.belsatro.sdk.util.view.contest.skin.result;

import android.view.View;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinAverageRatingText;

/**
 * A results row of a rating contest: the average rating in place of the vote share.
 */
public class ResultRatingParticipantSkin extends ResultParticipantSkin {

    @Override
    protected void registerResultComponents() {
        registerComponent(new ParticipantSkinAverageRatingText((TextView) this.rootView.findViewById(R.id.participant_skin_result_percentage)));
        this.rootView.findViewById(R.id.participant_skin_result_progress).setVisibility(View.GONE);
        this.rootView.findViewById(R.id.participant_skin_result_vote_icon).setVisibility(View.GONE);
    }
}
