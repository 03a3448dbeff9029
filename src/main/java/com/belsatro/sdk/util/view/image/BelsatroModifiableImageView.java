package com.belsatro.sdk.util.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Image view (able to play Lottie animations) whose image is cut to a shape: modifier 1 draws it
 * in a circle, modifier 2 in a square-cornered rectangle of the view's bounds.
 */
public class BelsatroModifiableImageView extends LottieAnimationView {

    public static final int MODIFIER_CIRCLE = 1;
    public static final int MODIFIER_SQUARE = 2;

    private static final ViewOutlineProvider CIRCLE_OUTLINE = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setOval(0, 0, view.getWidth(), view.getHeight());
        }
    };

    private int imageModifiers;
    private final Path clipPath = new Path();

    public BelsatroModifiableImageView(Context context) {
        super(context);
    }

    public BelsatroModifiableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelsatroModifiableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageModifiers(int modifiers) {
        this.imageModifiers = modifiers;
        if ((modifiers & MODIFIER_CIRCLE) != 0) {
            setOutlineProvider(CIRCLE_OUTLINE);
            setClipToOutline(true);
        } else if ((modifiers & MODIFIER_SQUARE) != 0) {
            setOutlineProvider(ViewOutlineProvider.BOUNDS);
            setClipToOutline(true);
        } else {
            setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            setClipToOutline(false);
        }
        invalidateOutline();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline clips only where drawing is hardware accelerated; the circle is also cut
        // here so that software drawing shows it too.
        if ((imageModifiers & MODIFIER_CIRCLE) != 0 && getWidth() > 0 && getHeight() > 0) {
            clipPath.reset();
            clipPath.addOval(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
