package com.belsatro.sdk.util.view.contest.skin.normal;

import android.view.View;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.util.view.contest.BelsatroRatingBar;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinAverageRatingText;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinRatingBar;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinRatingText;

/**
 * The contest grid tile of a rating contest: the vote row is replaced by the rating bar, the
 * user's own rating and the average rating.
 */
public class DefaultRatingParticipantSkin extends DefaultParticipantSkin {

    @Override
    protected void registerVoteComponents() {
        registerComponent(new ParticipantSkinRatingBar((BelsatroRatingBar) this.rootView.findViewById(R.id.participant_skin_default_rating_bar)));
        registerComponent(new ParticipantSkinRatingText((TextView) this.rootView.findViewById(R.id.participant_skin_default_rating_text)));
        registerComponent(new ParticipantSkinAverageRatingText((TextView) this.rootView.findViewById(R.id.participant_skin_default_average_rating)));
        this.rootView.findViewById(R.id.participant_skin_default_vote_layout).setVisibility(View.GONE);
    }
}
