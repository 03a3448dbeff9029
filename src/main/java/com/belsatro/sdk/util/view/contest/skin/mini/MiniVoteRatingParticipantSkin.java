/*
 * Compact rating skin built on the default tile layout. createView hides the running number, the
 * vote row and the average rating, then registers components for the image, title, rating bar and
 * the user's rating text. The returned root holds all of them.
 */
package com.belsatro.sdk.util.view.contest.skin.mini;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.util.view.contest.BelsatroRatingBar;
import com.belsatro.sdk.util.view.contest.skin.AbstractParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinImage;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinRatingBar;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinRatingText;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinTitle;
import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;

/**
 * Compact rating skin: image, title, the rating bar and the user's own rating.
 */
public class MiniVoteRatingParticipantSkin extends AbstractParticipantSkin {

    @Override
    protected View createView(Context context) {
        // Inflates the same layout as the default grid tile, with no parent. The host is
        // responsible for attaching it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.participant_skin_default, null, false);
        // No running-number component is registered here, so the view is hidden rather than left
        // blank.
        rootView.findViewById(R.id.participant_skin_default_running_number).setVisibility(View.GONE);
        rootView.findViewById(R.id.participant_skin_default_vote_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.participant_skin_default_average_rating).setVisibility(View.GONE);

        // The casts require the layout to hold these ids with these view types; any other type
        // throws ClassCastException when the skin is created.
        registerComponent(new ParticipantSkinImage((BelsatroModifiableImageView) rootView.findViewById(R.id.participant_skin_default_image)));
        registerComponent(new ParticipantSkinTitle((TextView) rootView.findViewById(R.id.participant_skin_default_title)));
        registerComponent(new ParticipantSkinRatingBar((BelsatroRatingBar) rootView.findViewById(R.id.participant_skin_default_rating_bar)));
        registerComponent(new ParticipantSkinRatingText((TextView) rootView.findViewById(R.id.participant_skin_default_rating_text)));

        return rootView;
    }

    @Override
    protected void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contestData) {
        // Everything shown is kept up to date by the components.
    }
}
