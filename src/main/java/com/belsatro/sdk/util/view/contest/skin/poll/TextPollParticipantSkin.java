/*
 * Poll answer row that keeps the text and vote parts of PollParticipantSkin but drops the image:
 * the image hook hides the view instead of registering a component.
 */
package com.belsatro.sdk.util.view.contest.skin.poll;

import android.view.View;

import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;

/**
 * A poll answer row without the image.
 */
public class TextPollParticipantSkin extends PollParticipantSkin {

    @Override
    protected void registerImage(BelsatroModifiableImageView imageView) {
        // No image component is registered, so the participant's image is never loaded into this
        // view.
        imageView.setVisibility(View.GONE);
    }
}
