package com.belsatro.sdk.util.view.contest.skin.rounded;

import android.content.Context;
import android.view.View;

import com.belsatro.sdk.util.view.contest.skin.normal.DefaultRatingParticipantSkin;

/**
 * The rating tile with the image's corners rounded.
 */
public class RoundedRatingParticipantSkin extends DefaultRatingParticipantSkin {

    @Override
    protected View createView(Context context) {
        View root = super.createView(context);
        RoundedParticipantSkin.roundCorners(getImageView());
        return root;
    }
}
