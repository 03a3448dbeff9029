/*
 * A flat horizontal progress bar that paints a full-size background rectangle, then a left-aligned
 * filled rectangle whose width is the progress fraction of the canvas width. setProgress computes
 * the fraction from the current max. Max must therefore be set before progress, and later changes
 * to max do not recompute it. Colours, max and progress come from XML attributes or setters, and
 * each setter asks for a redraw with postInvalidate.
 */
package com.belsatro.sdk.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.R;

public class BelsatroProgressBar extends View {

    private int max = 0;
    /**
     * Fraction of the width to fill. It is 0.4 until setProgress is first called, and it is not
     * clamped to the 0..1 range.
     */
    private float primaryProgress = 0.4f;
    private Paint backgroundPaint;
    private Paint primaryPaint;

    public BelsatroProgressBar(Context context) {
        super(context);
        init(null);
    }

    public BelsatroProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BelsatroProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.belsatro_light_gray));

        primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        primaryPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        primaryPaint.setColor(ContextCompat.getColor(getContext(), R.color.belsatro_primary));
        readAttrs(attrs);
    }

    /**
     * Walks only the attributes present in XML, in the order TypedArray reports them, and hands
     * each one to the public setter so XML and code share one path. The finally block recycles the
     * array even if a setter throws.
     */
    private void readAttrs(AttributeSet attrs) {
        if(attrs == null) return;

        TypedArray typedArray = null;
        try {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BelsatroProgressBar,
                    0, 0);

            // If attrs are provided in XML but we cannot open it, we return.
            if(typedArray == null) return;

            final int attrCount = typedArray.getIndexCount();

            for(int i = 0; i < attrCount; i++) {
                int attrIndex = typedArray.getIndex(i);

                if(attrIndex == R.styleable.BelsatroProgressBar_cpb_max) {
                    setMax(typedArray.getInteger(attrIndex, 0));
                } else if(attrIndex == R.styleable.BelsatroProgressBar_cpb_progress) {
                    // Uses max as it stands at this point in the loop.
                    setProgress(typedArray.getInteger(attrIndex, 0));
                } else if(attrIndex == R.styleable.BelsatroProgressBar_cpb_progress_color) {
                    // The current paint colour is the fallback, so the colour set in init stays if
                    // no value resolves.
                    setPrimaryColor(typedArray.getColor(attrIndex, primaryPaint.getColor()));
                } else if(attrIndex == R.styleable.BelsatroProgressBar_cpb_background_color) {
                    setBackgroundColor(typedArray.getColor(attrIndex, backgroundPaint.getColor()));
                }
            }
        } finally {
            if(typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int canvasWidth = canvas.getWidth();
        final int canvasHeight = canvas.getHeight();

        // Draw background
        canvas.drawRect(0, 0, canvasWidth, canvasHeight, backgroundPaint);

        // Draw primary progress bar
        canvas.drawRect(0, 0, canvasWidth * primaryProgress, canvasHeight, primaryPaint);
    }

    /**
     * Overrides View's version: the colour goes to backgroundPaint rather than to a background
     * drawable, so onDraw paints it under the progress fill.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        postInvalidate();
    }

    public void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    public void setPrimaryColor(int color) {
        primaryPaint.setColor(color);
        postInvalidate();
    }

    /**
     * Example: max 200 and progress 50 give 0.25, so on a 400-pixel-wide canvas the fill ends at
     * 100 pixels. A max of 0 gives 0 instead of dividing by zero. It is synchronized and redraws
     * through postInvalidate, so it can be called off the UI thread.
     */
    public synchronized void setProgress(int progress) {
        if(max == 0) {
            primaryProgress = 0;
        } else {
            primaryProgress = (float) progress / (float) max;
        }
        postInvalidate();
    }
}
