/*
 * Participant skin made of a single vote button. createView wraps the button in a vote-button
 * component registered with the base skin, and returns the button itself as the skin's whole view.
 */
package com.belsatro.sdk.util.view.contest.skin.button;

import android.content.Context;
import android.view.View;

import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.util.view.contest.BelsatroVoteButton;
import com.belsatro.sdk.util.view.contest.skin.AbstractParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinVoteButton;

/**
 * Skin that is nothing but the vote button.
 */
public class OnlyButtonParticipantSkin extends AbstractParticipantSkin {

    @Override
    protected View createView(Context context) {
        // The button is built in code, with no layout inflation, so it has no parent or layout
        // params until the host attaches it.
        BelsatroVoteButton voteButton = new BelsatroVoteButton(context);
        registerComponent(new ParticipantSkinVoteButton(voteButton));
        // The returned view and the view given to the component are the same object.
        return voteButton;
    }

    @Override
    protected void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contestData) {
        // The button component does all the work.
    }
}
