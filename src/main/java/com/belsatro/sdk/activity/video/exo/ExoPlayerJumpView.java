/*
 * Shows a jump-back or jump-forward tap area that reacts only to double clicks. The click listener
 * compares each click's time with the previous click's. When two clicks fall within 300 ms,
 * onDoubleClick flashes the background view in and out and calls the caller's listener. Touches
 * are also handed to the view two levels up, so that view still sees taps made here.
 */
package com.belsatro.sdk.activity.video.exo;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.sdk.R;

public class ExoPlayerJumpView extends FrameLayout {

    private static final long DOUBLE_CLICK_MAX_INTERVAL = 300L;
    private static final long AFTER_DOUBLE_CLICK_DELAY = 200L;

    private View backgroundView;
    private LinearLayout contentLayout;
    private ImageView directionIcon;
    private TextView secondsJumpedTextView;

    private long lastClickTime;
    private OnClickListener onDoubleClickListener;

    public ExoPlayerJumpView(Context context) {
        super(context);
        init();
    }

    public ExoPlayerJumpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExoPlayerJumpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.exo_player_jump_view, this, true);
        backgroundView = findViewById(R.id.exo_player_jump_view_background);
        contentLayout = findViewById(R.id.exo_player_jump_view_content);
        directionIcon = findViewById(R.id.exo_player_jump_view_direction_icon);
        secondsJumpedTextView = findViewById(R.id.exo_player_jump_view_seconds_jumped_text);
        setFocusable(true);
        setClickable(true);
        setClipChildren(false);
        setOnClickListener(onClickListener);
    }

    private final OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // lastClickTime starts at 0, so the first click is never a double. It is updated on
            // every click, so clicks at 1000, 1250 and 1400 ms give two double clicks (250 and 150
            // ms gaps).
            long now = System.currentTimeMillis();
            if (now - lastClickTime <= DOUBLE_CLICK_MAX_INTERVAL) {
                onDoubleClick();
            }
            lastClickTime = now;
        }
    };

    /**
     * Fades the background back out over 200 ms after a double click has lit it.
     */
    private final Runnable afterDoubleClick = new Runnable() {
        @Override
        public void run() {
            backgroundView.animate()
                    .alpha(0F)
                    .setDuration(AFTER_DOUBLE_CLICK_DELAY)
                    .start();
        }
    };

    protected void onDoubleClick() {
        // Removing the pending fade-out lets rapid double clicks keep the background lit instead
        // of dimming mid-flash.
        removeCallbacks(afterDoubleClick);

        backgroundView.animate()
                .alpha(1F)
                .setDuration(AFTER_DOUBLE_CLICK_DELAY)
                .start();

        // The fade-out is posted at the same 200 ms as the fade-in's length, so it begins as the
        // fade-in finishes.
        postDelayed(afterDoubleClick, AFTER_DOUBLE_CLICK_DELAY);

        if (onDoubleClickListener != null) onDoubleClickListener.onClick(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ((View) getParent().getParent()).onTouchEvent(event); // Also pass the touch to the enclosing view two levels up
        return super.onTouchEvent(event);
    }

    /*
     * PUBLIC METHODS
     */

    public void setForward(boolean isForward) {
        // The gravity is changed on the existing params and then set back, so the content layout
        // is laid out again with the new alignment.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        if (isForward) {
            directionIcon.setImageResource(R.drawable.ic_arrow_forward);
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        } else {
            directionIcon.setImageResource(R.drawable.ic_arrow_back);
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        }
        contentLayout.setLayoutParams(params);
    }

    public void setJumpAmountSeconds(int seconds) {
        Resources resources = getResources();
        // The count chooses the plural form and is also the format argument, e.g. 10 fills the
        // string's number with 10.
        String secondsText = resources.getQuantityString(R.plurals.belsatro_plural_time_seconds, seconds, seconds);
        secondsJumpedTextView.setText(secondsText);
    }

    /**
     * Returns this so the call can be chained after setJumpAmountSeconds or setForward.
     */
    public ExoPlayerJumpView setOnDoubleClickListener(OnClickListener listener) {
        onDoubleClickListener = listener;
        return this;
    }

}
