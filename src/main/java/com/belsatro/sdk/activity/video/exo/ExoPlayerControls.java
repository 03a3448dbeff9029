/*
 * Draws the player's control layer and decides when its fadeable part is shown or hidden. State
 * flags (started, playing, ended, seeking, plus two enable switches) are pushed in by the caller
 * through the setters. shouldFadeControls() combines them to decide whether a delayed fade task
 * may run on fadeableControlsRoot. Taps on the layout toggle the controls, any touch restarts the
 * fade countdown, and seek bar drags pause fading and report the final progress to a
 * SeekBarListener. The setters must run on the UI thread, because they touch views and post
 * runnables.
 */
package com.belsatro.sdk.activity.video.exo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.belsatro.sdk.R;
import com.belsatro.sdk.util.view.BelsatroLifecycleFrameLayout;

public class ExoPlayerControls extends BelsatroLifecycleFrameLayout {

    private static final long DEFAULT_CONTROLS_ANIMATION_LENGTH = 400L;
    private static final long DEFAULT_CONTROLS_FADE_DELAY = 800L;

    private ViewGroup fadeableControlsRoot;
    private ExoPlayerJumpView jumpBackButton;
    private ExoPlayerJumpView jumpForwardButton;
    private SeekBar seekBar;
    private ImageButton playPauseButton;
    private ImageButton fullScreenButton;

    private SeekBarListener seekBarListener;

    private boolean seeking;
    private long controlsAnimationLength = DEFAULT_CONTROLS_ANIMATION_LENGTH;
    private long controlsFadeDelay = DEFAULT_CONTROLS_FADE_DELAY;
    private boolean fadeToggleEnabled = true;
    private boolean automaticFadeEnabled = true;
    private boolean started = false;
    private boolean playing = false;
    private boolean ended = false;
    private boolean controlsVisible = true;

    /**
     * Hides with the animated path (force false), so the fade-out is gradual rather than instant.
     */
    private final Runnable fadeControlsTask = () -> changeControlsVisibility(false, false);

    /**
     * Before playback has started, or after it has ended, a tap always forces the controls visible
     * so play or replay stays reachable; otherwise it flips visibility with an animation.
     */
    private final OnClickListener toggleControlsOnClickListener = view -> {
        if (!fadeToggleEnabled) return;
        if (!started || ended) changeControlsVisibility(true, true);
        else changeControlsVisibility(!controlsVisible, false);
    };

    public ExoPlayerControls(Context context) {
        super(context);
        init();
    }

    public ExoPlayerControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExoPlayerControls(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Removes a pending fade only when fading is no longer allowed; while fading is allowed, an
     * already scheduled fade is left to run.
     */
    private void cancelFadeIfShould() {
        if (!shouldFadeControls()) {
            fadeableControlsRoot.removeCallbacks(fadeControlsTask);
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.exo_player_controls, this, true);
        fadeableControlsRoot = findViewById(R.id.exo_player_controls_fadeable_controls_layout);
        jumpBackButton = findViewById(R.id.exo_player_controls_jump_back);
        jumpForwardButton = findViewById(R.id.exo_player_controls_jump_forward);
        seekBar = findViewById(R.id.exo_player_controls_seek_bar);
        playPauseButton = findViewById(R.id.exo_player_controls_play_pause_button);
        fullScreenButton = findViewById(R.id.exo_player_controls_full_screen_button);
        setFocusable(true);
        setClickable(true);
        setOnClickListener(toggleControlsOnClickListener);
        // Forcing the initial state sets alpha 1 and VISIBLE without animating; no fade is
        // scheduled because started is still false.
        changeControlsVisibility(controlsVisible, true);
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

        jumpBackButton.setForward(false);
        jumpForwardButton.setForward(true);
    }

    /**
     * Fading needs all five conditions, so pausing, ending, dragging the seek bar or disabling
     * auto fade each keeps the controls on screen.
     */
    private boolean shouldFadeControls() {
        return automaticFadeEnabled && started && playing && !ended && !seeking;
    }

    /**
     * With visible already matching and no force, nothing changes except dropping a fade that is
     * no longer allowed; this lets callers re-request the current state cheaply.
     */
    public void changeControlsVisibility(boolean visible, boolean force) {
        if (controlsVisible == visible && !force) {
            cancelFadeIfShould();
            return;
        }
        controlsVisible = visible;
        // Any pending fade and running alpha animation are stopped first, so an earlier show or
        // hide cannot finish after this one and override it.
        fadeableControlsRoot.removeCallbacks(fadeControlsTask);

        fadeableControlsRoot.animate().cancel();

        // Forced changes apply alpha and visibility at once; if shown while fading is allowed, the
        // fade countdown starts immediately.
        if (force) {
            fadeableControlsRoot.setAlpha(visible ? 1F : 0F);
            fadeableControlsRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible && shouldFadeControls()) {
                fadeableControlsRoot.removeCallbacks(fadeControlsTask);
                fadeableControlsRoot.postDelayed(fadeControlsTask, controlsFadeDelay);
            }
            return;
        }

        ViewPropertyAnimatorListener fadeListener = new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                // The view must be VISIBLE before its alpha rises, or the fade-in would animate an
                // invisible view.
                if (visible) view.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(View view) {
                // GONE is set only after the fade-out completes, so the hide stays visible as an
                // animation; a completed fade-in starts the auto-fade countdown.
                if (!visible) {
                    view.setVisibility(View.GONE);
                } else if (shouldFadeControls()) {
                    fadeableControlsRoot.removeCallbacks(fadeControlsTask);
                    fadeableControlsRoot.postDelayed(fadeControlsTask, controlsFadeDelay);
                }
            }

            @Override
            public void onAnimationCancel(View view) {
            }
        };

        ViewPropertyAnimatorCompat animation = ViewCompat.animate(fadeableControlsRoot);
        animation.setDuration(controlsAnimationLength);
        animation.alpha(visible ? 1F : 0F);
        animation.setListener(fadeListener);
        animation.start();
    }

    public ExoPlayerJumpView getJumpBackButton() {
        return jumpBackButton;
    }

    public ExoPlayerJumpView getJumpForwardButton() {
        return jumpForwardButton;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            fadeableControlsRoot.removeCallbacks(fadeControlsTask);
            if (controlsVisible && shouldFadeControls()) {
                fadeableControlsRoot.postDelayed(fadeControlsTask, controlsFadeDelay);
            }
        }
        return false;
    }

    private final SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Setting seeking makes shouldFadeControls() false, so the pending fade is removed
            // while the thumb is held.
            seeking = true;
            cancelFadeIfShould();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seeking = false;
            // Only the final thumb position is reported; intermediate onProgressChanged updates
            // are ignored.
            if (seekBarListener != null) {
                seekBarListener.onSeek(seekBar.getProgress());
            }
            fadeableControlsRoot.removeCallbacks(fadeControlsTask);
            if (shouldFadeControls()) {
                fadeableControlsRoot.postDelayed(fadeControlsTask, controlsFadeDelay);
            }
        }
    };

    /*
     * PUBLIC METHODS
     */

    public void setAutomaticFadeEnabled(boolean enabled) {
        automaticFadeEnabled = enabled;
        cancelFadeIfShould();
    }

    /**
     * Applies to the next animation started by changeControlsVisibility; one already running keeps
     * its length.
     */
    public void setControlsAnimationLength(long ms) {
        controlsAnimationLength = ms;
    }

    /**
     * Used the next time a fade is posted; a fade already posted keeps its old delay.
     */
    public void setControlsFadeDelay(long ms) {
        controlsFadeDelay = ms;
    }

    public void setFadeToggleEnabled(boolean enabled) {
        fadeToggleEnabled = enabled;
        cancelFadeIfShould();
    }

    public void setFullScreenToggleEnabled(boolean enabled) {
        fullScreenButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Playing implies started and clears ended. While ended, the icon is left alone so the replay
     * icon set by setIsVideoEnded stays.
     */
    public void setIsPlaying(boolean playing) {
        this.playing = playing;
        if (playing) {
            setStarted(true);
            ended = false;
        }

        if (!ended) {
            playPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }

        fadeableControlsRoot.removeCallbacks(fadeControlsTask);
        if (shouldFadeControls()) {
            fadeableControlsRoot.postDelayed(fadeControlsTask, controlsFadeDelay);
        }
    }

    /**
     * Ending forces the controls visible with the replay icon. Un-ending replays setIsPlaying with
     * the current flag to restore the play or pause icon.
     */
    public void setIsVideoEnded(boolean ended) {
        this.ended = ended;
        if (ended) {
            playPauseButton.setImageResource(R.drawable.ic_replay_white);
            changeControlsVisibility(true, true);
        } else {
            setIsPlaying(playing);
        }
        cancelFadeIfShould();
    }

    public void setOnFullScreenClick(OnClickListener listener) {
        fullScreenButton.setOnClickListener(listener);
    }

    public void setOnPlayPauseClick(OnClickListener listener) {
        playPauseButton.setOnClickListener(listener);
    }

    public void setOnSeekListener(SeekBarListener listener) {
        seekBarListener = listener;
    }

    public void setPlayButtonVisibility(boolean visible) {
        playPauseButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSeekBarMax(int viewMax) {
        seekBar.setMax(viewMax);
    }

    public void setSeekBarProgress(int viewProgress) {
        // Progress from the player is dropped while the user drags, so it cannot move the thumb
        // under their finger.
        if (!seeking) {
            seekBar.setProgress(viewProgress);
        }
    }

    /**
     * The seek bar stays GONE until playback has started.
     */
    public void setStarted(boolean started) {
        this.started = started;
        seekBar.setVisibility(started ? View.VISIBLE : View.GONE);
        cancelFadeIfShould();
    }

    public interface SeekBarListener {
        void onSeek(int progress);

    }

}
