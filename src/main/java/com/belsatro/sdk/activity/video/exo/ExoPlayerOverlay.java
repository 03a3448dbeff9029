/*
 * Covers the player with an opaque black layer that holds an image and a close button. The caller
 * loads content into the image view obtained from getImageView(). It also decides whether the
 * close button is shown and what happens when it is clicked.
 */
package com.belsatro.sdk.activity.video.exo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belsatro.sdk.R;

public class ExoPlayerOverlay extends FrameLayout {

    private ImageView imageView;
    private View closeButton;

    public ExoPlayerOverlay(Context context) {
        super(context);
        init();
    }

    public ExoPlayerOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExoPlayerOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.exo_player_overlay, this, true);
        imageView = findViewById(R.id.exo_player_overlay_image_view);
        closeButton = findViewById(R.id.exo_player_overlay_close_button);
        // Opaque black (alpha FF) keeps the player underneath hidden wherever the image does not
        // cover it.
        setBackgroundColor(0xFF000000);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setCloseButtonVisibility(boolean visible) {
        closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

}
