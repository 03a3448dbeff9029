/*
 * Participant skin made of a single rating bar. createView wraps the bar in a rating-bar component
 * registered with the base skin, and returns the bar itself as the skin's whole view.
 */
package com.belsatro.sdk.util.view.contest.skin.button;

import android.content.Context;
import android.view.View;

import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.util.view.contest.BelsatroRatingBar;
import com.belsatro.sdk.util.view.contest.skin.AbstractParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinRatingBar;

/**
 * Skin that is nothing but the rating bar.
 */
public class OnlyButtonRatingParticipantSkin extends AbstractParticipantSkin {

    @Override
    protected View createView(Context context) {
        // The bar is built in code, with no layout inflation, so it has no parent or layout params
        // until the host attaches it.
        BelsatroRatingBar ratingBar = new BelsatroRatingBar(context);
        registerComponent(new ParticipantSkinRatingBar(ratingBar));
        // The returned view and the view given to the component are the same object.
        return ratingBar;
    }

    @Override
    protected void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contestData) {
        // The rating bar component does all the work.
    }
}
