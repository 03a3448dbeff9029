package com.belsatro.sdk.util.view.time;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc shows progress from 0 to 1, clockwise from the top, over a ring of the
 * secondary colour.
 */
public class RoundProgressView extends View {

    private static final long ANIMATION_DURATION = 250;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private ValueAnimator animator;

    public RoundProgressView(Context context) {
        super(context);
        init();
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setColor(Color.GRAY);
        setProgressWidth(8);
    }

    public void animateProgress(float progress) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> setProgress((float) animation.getAnimatedValue()));
        animator.start();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setSecondaryColor(int color) {
        secondaryPaint.setColor(color);
        invalidate();
    }

    public void setProgressWidth(int width) {
        paint.setStrokeWidth(width);
        secondaryPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, secondaryPaint);
        canvas.drawArc(bounds, -90, Math.max(0f, Math.min(1f, progress)) * 360f, false, paint);
    }
}
