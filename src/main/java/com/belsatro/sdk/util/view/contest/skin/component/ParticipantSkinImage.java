/*
 * Skin component that loads the participant's image into the image view it was given. The image
 * chooser does the loading, and style updates go to the shared defaults.
 */
package com.belsatro.sdk.util.view.contest.skin.component;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;

/**
 * <p>
 * Shows the participant's image.
 */
public class ParticipantSkinImage implements SkinComponent {

    private BelsatroModifiableImageView imageView;

    public ParticipantSkinImage(BelsatroModifiableImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contest) {
        // The participant's image chooser is aimed at this view on each update, so a recycled view
        // gets the new participant's image.
        participant.getImageChooser().to(imageView);
    }

    @Override
    public void onUpdateStyle(BelsatroStyle style) {
        // Does the same as the interface default, delegating to SkinComponentDefaults.
        SkinComponentDefaults.onUpdateStyle(this, style);
    }
}
