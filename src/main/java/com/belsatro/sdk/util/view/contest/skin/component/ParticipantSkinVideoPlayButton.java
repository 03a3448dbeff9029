/*
 * Shows a play icon over a participant only when the participant has a video, and removes it
 * otherwise.
 */
package com.belsatro.sdk.util.view.contest.skin.component;

import android.view.View;
import android.widget.ImageView;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;

/**
 * <p>
 * A play icon that is shown only when the participant has a video.
 */
public class ParticipantSkinVideoPlayButton implements SkinComponent {

    private ImageView playImageView;

    public ParticipantSkinVideoPlayButton(ImageView playImageView) {
        this.playImageView = playImageView;
    }

    @Override
    public void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contest) {
        // GONE rather than INVISIBLE, so the icon takes no layout space for participants without a
        // video.
        if (participant.getVideo() != null) {
            playImageView.setVisibility(View.VISIBLE);
        } else {
            playImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdateStyle(BelsatroStyle style) {
        SkinComponentDefaults.onUpdateStyle(this, style);
    }
}
