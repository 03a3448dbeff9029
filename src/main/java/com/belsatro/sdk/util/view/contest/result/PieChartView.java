/*
 * View that draws a pie chart from slices added in order, each one a percentage and a colour.
 * Every slice starts where the one before it ended, beginning at the top and running clockwise.
 * addAngle triggers a redraw, and onDraw fits a square circle inside the padding.
 */
package com.belsatro.sdk.util.view.contest.result;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart of a result group: each added slice follows the previous one, clockwise from the top.
 */
public class PieChartView extends View {

    /**
     * Each entry is {percentage, colour}, in the order they were added.
     */
    private final List<int[]> slices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public PieChartView(Context context) {
        super(context);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param percentage share of the whole, 0 to 100
     * @param color      slice colour
     */
    public void addAngle(int percentage, int color) {
        slices.add(new int[]{percentage, color});
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The side of the square is the smaller padded dimension, so the pie stays round; it is
        // anchored at the top-left padding, not centred.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        bounds.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + size, getPaddingTop() + size);

        // Android measures angles from three o'clock, so -90 degrees starts the first slice at
        // twelve o'clock.
        float start = -90f;
        for (int[] slice : slices) {
            // 100 percent maps to 360 degrees; 25 gives a sweep of 90. If the slices add up to
            // less than 100, part of the circle stays undrawn.
            float sweep = slice[0] * 3.6f;
            paint.setColor(slice[1]);
            canvas.drawArc(bounds, start, sweep, true, paint);
            start += sweep;
        }
    }
}
