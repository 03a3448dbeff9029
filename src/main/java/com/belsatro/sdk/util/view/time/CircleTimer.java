/*
 * Displays a countdown as a ring progress view and a text label inflated from a layout, and keeps
 * both current by reposting one runnable on a Handler created in init. startTimer stores the end
 * time and total duration, sets the starting ring value and posts the first tick. Each tick
 * rewrites the text, animates the ring and schedules itself again with a delay that shrinks as the
 * end nears. Once the end time is reached the tick stops rescheduling and runs the optional finish
 * listener. pauseUpdate and resumeUpdate remove or repost the same runnable, so they depend on
 * startTimer having set endTime and maxTime first.
 */
package com.belsatro.sdk.util.view.time;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.service.log.QLog;

import java.util.concurrent.TimeUnit;

/**
 * Shows a circle timer counting down to an end time
 */
public class CircleTimer extends FrameLayout {

    private static final String TAG = "CircleTimer";
    private Handler handler;
    private RoundProgressView roundProgressView;
    private TextView textView;
    /**
     * Total duration in milliseconds, held as a float so the progress division in updateProgress
     * and startTimer is done in floating point.
     */
    private float maxTime = 0;
    /**
     * Absolute end time in epoch milliseconds; stays 0 until startTimer accepts a future time.
     */
    private long endTime = 0;
    private Runnable onTimerFinishesListener;

    /**
     * One tick: refreshes the text and ring, then either schedules the next tick or, when the end
     * time is no longer in the future, runs the finish listener and posts nothing more.
     */
    private Runnable updateTime = new Runnable() {
        @Override
        public void run() {
            setText(getTimeText());
            updateProgress();
            if (endTime > System.currentTimeMillis()) {
                // Drops any already queued copy of this runnable, so only the newly delayed tick
                // stays pending even if resumeUpdate or startTimer also posted one.
                handler.removeCallbacks(updateTime);
                handler.postDelayed(updateTime, getUpdateInterval());
            } else {
                if (onTimerFinishesListener != null) {
                    onTimerFinishesListener.run();
                }
            }
        }
    };

    public CircleTimer(Context context) {
        super(context);
        init(context);
    }

    public CircleTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        readAttributes(context, attrs);
    }

    public CircleTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        readAttributes(context, attrs);
    }

    private void init(Context context) {
        // The Handler is created only at runtime, not in the layout editor preview.
        if (!isInEditMode()) {
            handler = new Handler();
        }
        LayoutInflater.from(context).inflate(R.layout.circle_timer_layout, this, true);
        textView = findViewById(R.id.circle_timer_text);
        roundProgressView = findViewById(R.id.circle_timer_round_progress);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.CircleTimer, 0, 0);
            if (ta == null) {
                return;
            }
            // Only attributes actually set in the XML are visited; any that are not set keep the
            // values from the inflated layout.
            for (int i = 0; i < ta.getIndexCount(); i++) {
                int index = ta.getIndex(i);
                if (index == R.styleable.CircleTimer_circleColor) {
                    setProgressColor(ta.getColor(index, Color.BLACK));
                } else if (index == R.styleable.CircleTimer_circleSecondaryColor) {
                    setSecondaryProgressColor(ta.getColor(index, Color.GRAY));
                } else if (index == R.styleable.CircleTimer_circleProgress) {
                    setProgress(ta.getFloat(index, 1));
                } else if (index == R.styleable.CircleTimer_circleWidth) {
                    setProgressWidth(ta.getDimensionPixelSize(index, context.getResources().getDimensionPixelSize(R.dimen.margin_normal)));
                } else if (index == R.styleable.CircleTimer_circleText) {
                    setText(ta.getString(index));
                } else if (index == R.styleable.CircleTimer_circleTextSize) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(index, context.getResources().getDimensionPixelSize(R.dimen.margin_normal)));
                } else if (index == R.styleable.CircleTimer_circleTextColor) {
                    setTextColor(ta.getColor(index, Color.BLACK));
                }
            }
        } finally {
            if (ta != null) {
                // Recycling in the finally block returns the TypedArray even when one of the
                // setters throws.
                ta.recycle();
            }
        }
    }

    /**
     * Creates remaining time text for textView depending on how much time is left
     *
     * @return String for textview
     */
    private String getTimeText() {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(endTime - System.currentTimeMillis());
        seconds = Math.max(seconds, 0);
        String text;
        // Example: 3700 s shows 1 hour, since toHours truncates; 200 s is over 90, so it shows 3 +
        // 1 = 4 minutes; 60 s shows 60 seconds. Negative remaining time was clamped to 0 just
        // above.
        if (seconds > TimeUnit.HOURS.toSeconds(1)) {
            text = getResources().getString(R.string.belsatro_time_hours, TimeUnit.SECONDS.toHours(seconds));
        } else if (seconds > 90) {
            text = getResources().getString(R.string.belsatro_time_min, TimeUnit.SECONDS.toMinutes(seconds) + 1);
        } else {
            text = getResources().getString(R.string.belsatro_time_sec, seconds);
        }
        return text;
    }

    /**
     * Update progress view
     */
    private void updateProgress() {
        long milliLeft = endTime - System.currentTimeMillis();
        // Fraction elapsed: with maxTime 60000 and 15000 ms left, the result is 1 - 0.25 = 0.75.
        float currentProgress = 1 - (milliLeft / maxTime);
        animateProgress(currentProgress);
    }


    /**
     * Animate progress change to preferred progress
     *
     * @param progress target progress
     */
    public void animateProgress(float progress) {
        roundProgressView.animateProgress(progress);
    }

    /**
     * Get how long to wait until updating the time again
     *
     * @return delay in milliseconds
     */
    public long getUpdateInterval() {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(endTime - System.currentTimeMillis());
        // Uses the same thresholds as getTimeText: over an hour it refreshes every 30 s, over 90 s
        // every second, and in the last 90 s every 250 ms.
        if (seconds > TimeUnit.HOURS.toSeconds(1)) {
            return DateUtils.MINUTE_IN_MILLIS / 2;
        } else if (seconds > 90) {
            return 1000;
        } else {
            return 250;
        }
    }

    /**
     * Stops ticking without clearing endTime, so resumeUpdate continues the same countdown.
     */
    public void pauseUpdate() {
        handler.removeCallbacks(updateTime);
    }

    public void resumeUpdate() {
        handler.post(updateTime);
    }

    public void setOnTimerFinishesListener(Runnable onTimerFinishesListener) {
        this.onTimerFinishesListener = onTimerFinishesListener;
    }

    public void setProgress(float percent) {
        roundProgressView.setProgress(percent);
    }

    public void setProgressColor(int color) {
        roundProgressView.setColor(color);
    }

    public void setProgressWidth(int width) {
        roundProgressView.setProgressWidth(width);
    }

    public void setSecondaryProgressColor(int color) {
        roundProgressView.setSecondaryColor(color);
    }

    public void setText(int stringId) {
        textView.setText(stringId);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
    }

    /**
     * Start timer
     *
     * @param endTime - End time in Unix Time Milliseconds
     * @param maxTime - Max duration for this timer in milliseconds
     */
    public void startTimer(long endTime, long maxTime) {
        // A past end time leaves the earlier timer state untouched and posts nothing, so the
        // finish listener does not run.
        if (endTime < System.currentTimeMillis()) {
            QLog.d(TAG, "End time already passed");
            return;
        }
        this.maxTime = maxTime;
        this.endTime = endTime;
        float milliLeft = endTime - System.currentTimeMillis();
        // Sets the ring directly, without animation, to the elapsed fraction; the first tick then
        // animates from there.
        roundProgressView.setProgress(1 - (milliLeft / maxTime));
        handler.post(updateTime);
    }
}
