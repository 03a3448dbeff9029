package com.belsatro.sdk.util.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

/**
 * Header image that moves at half the scroll speed: as the view scrolls up past the top offset
 * (the action bar), its image is shifted down by half the distance, at most by the parallax.
 */
public class BelsatroParallaxImageView extends BelsatroModifiableImageView {

    private int parallax;
    private int parallaxTopOffset;
    private int shift;
    private final int[] location = new int[2];

    private final ViewTreeObserver.OnScrollChangedListener onScrollChanged = this::updateShift;

    public BelsatroParallaxImageView(Context context) {
        super(context);
    }

    public BelsatroParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParallax(int parallax) {
        this.parallax = parallax;
        updateShift();
    }

    public void setParallaxTopOffset(int offsetPx) {
        this.parallaxTopOffset = offsetPx;
        updateShift();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(onScrollChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(onScrollChanged);
        super.onDetachedFromWindow();
    }

    private void updateShift() {
        int newShift = 0;
        if (parallax > 0 && isAttachedToWindow()) {
            getLocationInWindow(location);
            int scrolled = parallaxTopOffset - location[1];
            newShift = Math.max(0, Math.min(parallax, scrolled / 2));
        }
        if (newShift != shift) {
            shift = newShift;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shift != 0) {
            canvas.save();
            canvas.translate(0, shift);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
