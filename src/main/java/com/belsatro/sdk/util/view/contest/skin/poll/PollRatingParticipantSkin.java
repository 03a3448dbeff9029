package com.belsatro.sdk.util.view.contest.skin.poll;

import android.view.View;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.util.view.contest.BelsatroRatingBar;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinAverageRatingText;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinRatingBar;

/**
 * A poll row of a rating contest: the rating bar in place of the vote bar, and the average rating
 * in place of the percentage.
 */
public class PollRatingParticipantSkin extends PollParticipantSkin {

    @Override
    protected void registerVoteComponents() {
        registerComponent(new ParticipantSkinRatingBar((BelsatroRatingBar) this.rootView.findViewById(R.id.participant_skin_poll_rating_bar)));
        registerComponent(new ParticipantSkinAverageRatingText((TextView) this.rootView.findViewById(R.id.participant_skin_poll_percentage)));
        this.rootView.findViewById(R.id.participant_skin_poll_progress).setVisibility(View.GONE);
    }
}
