package com.belsatro.sdk.util.view.contest.skin.rounded;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.belsatro.sdk.R;
import com.belsatro.sdk.util.view.contest.skin.normal.DefaultParticipantSkin;

/**
 * The default tile with the image's corners rounded.
 */
public class RoundedParticipantSkin extends DefaultParticipantSkin {

    @Override
    protected View createView(Context context) {
        View root = super.createView(context);
        roundCorners(getImageView());
        return root;
    }

    static void roundCorners(View view) {
        final float radius = view.getResources().getDimension(R.dimen.margin_normal);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
