/*
 * Keeps a vote button in sync with a participant and its contest. It shows the button only while
 * the contest is running and binds its click to a vote through the shared skin utilities.
 */
package com.belsatro.sdk.util.view.contest.skin.component;

import android.view.View;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.util.view.contest.BelsatroVoteButton;
import com.belsatro.sdk.util.view.contest.skin.ParticipantSkinUtils;

/**
 * <p>
 * A simple {@link BelsatroVoteButton} for updating any gained actions.
 */
public class ParticipantSkinVoteButton implements SkinComponent {

    private BelsatroVoteButton voteButton;

    public ParticipantSkinVoteButton(BelsatroVoteButton voteButton) {
        this.voteButton = voteButton;
    }

    @Override
    public void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contest) {
        // Update the vote button information.
        voteButton.updateContent(contest, participant);

        // Only show if your able to vote.
        if (contest.isRunning() == false) {
            // A finished or not yet running contest removes the button from the layout. Its
            // content is still updated above.
            voteButton.setVisibility(View.GONE);
        } else {
            voteButton.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every update, so a click votes with the contest and
        // participant from the latest onUpdate. performVote does nothing if either is null.
        voteButton.setOnClickListener(v -> ParticipantSkinUtils.performVote(contest, participant));
    }

    @Override
    public void onUpdateStyle(BelsatroStyle style) {
        SkinComponentDefaults.onUpdateStyle(this, style);
    }
}
