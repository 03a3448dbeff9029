/*
 * Wraps an ExoPlayer instance in a frame layout with a thumbnail, custom controls, an overlay and
 * a loading spinner, and plays one BelsatroVideoData at a time. The player is created lazily:
 * setVideo or a play tap calls setPlayWhenReady, which goes through loadMediaSource and
 * initPlayer, and releasePlayer tears it down. Pause, detach or a shared-player release sets a bit
 * in invalidContextFlags and releases the player, caching play intent and position first. Resume
 * or reattach reloads it only when that bit is the sole one left. Player state changes flow
 * through onPlayerStateChanged into the onExo* callbacks, which update the controls and analytics
 * and fan out to registered listeners.
 */
package com.belsatro.sdk.activity.video.exo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.ActivityEvent;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.activity.video.BelsatroVideoAnalytics;
import com.belsatro.sdk.activity.video.BelsatroVideoView;
import com.belsatro.sdk.activity.video.VideoPlayer;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.BelsatroLifecycleFrameLayout;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Custom implementation using ExoPlayer
 */
public class ExoPlayerView extends
        BelsatroLifecycleFrameLayout implements VideoPlayer, Player.EventListener, ExoPlayerListener {

    private static final String TAG = "ExoPlayerView";

    // Default 16:9 aspect ratio, used when the video data has none
    private static final float ASPECT_RATIO = 16.0f / 9.0f;

    private static final int INVALID_CONTEXT_LIFECYCLE = 0b0001;   // lifecycle paused or destroyed
    private static final int INVALID_CONTEXT_WINDOW_ATTACH = 0b0010;   // detached from window
    /**
     * Set from the release callback passed to the shared player in initPlayer, and cleared again
     * only when initPlayer builds the next player.
     */
    private static final int INVALID_CONTEXT_PLAYER_RELEASED = 0b0100;

    /**
     * Converted in init to 10 seconds for the jump button labels, and used as-is in milliseconds
     * for the seeks.
     */
    private static final int JUMP_AMOUNT = 10000; //amount of milliseconds to jump fwd/back

    private final ExoPlayerProgressListener progressListener = new ExoPlayerProgressListener() {
        @Override
        public void onProgress(long timeMs) {
            // The position in milliseconds is cast to int to match the seek bar, whose max is set
            // from the player duration in the same unit.
            controlsLayout.setSeekBarProgress((int) timeMs);
        }
    };

    private final BelsatroVideoAnalytics analytics = new BelsatroVideoAnalytics();

    /**
     * Every add, remove and dispatch below locks on this list itself.
     */
    private final List<ExoPlayerListener> listeners = new ArrayList<>();

    private ViewGroup exoPlayerContainer;
    private ExoPlayerProgressTracker progressTracker;
    private MediaSourceFactory mediaSourceFactory;
    private ExoPlayerControls controlsLayout;
    private BelsatroVideoData videoData;
    private BelsatroImageData thumbnailImageData;
    private ProgressBar loadingIndicator;
    private BelsatroImageService imageService;
    private PlayerView simpleExoPlayerView;
    private SimpleExoPlayer player;
    /**
     * Taken from the video data so getDuration has a value while no player exists.
     */
    private long contentDuration;
    /**
     * Kept so that each new PlayerView made in initPlayer gets the last mode requested by
     * setScaleType.
     */
    private int resizeMode = 0;

    /**
     * While true and not in full screen, a play tap opens full screen instead of playing inline;
     * setVideo(null) resets it to true.
     */
    private boolean fullScreenOnly = true;
    /**
     * Play intent and position survive player release here; initPlayer and loadMediaSource reapply
     * them to the next player.
     */
    private boolean cachedPlayWhenReady = false;
    private long cachedContentPosition = 0;

    /**
     * Derived in onPlayerStateChanged and compared with its previous value there to decide whether
     * to fire a play or a pause event.
     */
    private boolean isPlaying = false;
    /**
     * videoStarted turns true on the first READY state and false at the end, videoEnded the
     * reverse; both false means the current video was never played.
     */
    private boolean videoStarted = false;
    private ImageView thumbnailImageView;
    private ExoPlayerOverlay overlayLayout;
    private boolean videoEnded = false;

    /**
     * Bitmask of INVALID_CONTEXT_* reasons the player must stay released; zero means no reason is
     * active.
     */
    private int invalidContextFlags = 0;
    private boolean inFullScreen = false;

    public ExoPlayerView(Context context) {
        super(context);
        init();
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setStyle(BelsatroStyle style) {
        // No style is applied to this view.
    }

    private void clearInvalidContextFlags() {
        this.invalidContextFlags = 0;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.exo_player_layout, this, true);

        thumbnailImageView = findViewById(R.id.exo_player_thumbnail_image_view);

        exoPlayerContainer = findViewById(R.id.exo_player_player_container);
        controlsLayout = findViewById(R.id.exo_player_controls_root);
        loadingIndicator = findViewById(R.id.exo_player_loading_indicator);

        overlayLayout = findViewById(R.id.exo_player_overlay);
        controlsLayout.setPlayButtonVisibility(true);

        // set up controls
        controlsLayout.setFullScreenToggleEnabled(true);
        controlsLayout.setOnSeekListener(seekBarListener);
        controlsLayout.setOnFullScreenClick(onFullScreenClick);
        controlsLayout.setOnPlayPauseClick(onPlayClick);

        // Converts 10000 ms to 10 so both jump buttons show the jump in seconds.
        controlsLayout.getJumpBackButton().setJumpAmountSeconds((int) TimeUnit.MILLISECONDS.toSeconds(JUMP_AMOUNT));
        controlsLayout.getJumpForwardButton().setJumpAmountSeconds((int) TimeUnit.MILLISECONDS.toSeconds(JUMP_AMOUNT));
        controlsLayout.getJumpBackButton().setOnDoubleClickListener(v -> {
            if (player != null){
                // Jumps relative to the live position; with no player the double tap does nothing.
                player.seekTo(player.getCurrentPosition() - JUMP_AMOUNT);
            }
        });
        controlsLayout.getJumpForwardButton().setOnDoubleClickListener(v -> {
            if (player != null){
                player.seekTo(player.getCurrentPosition() + JUMP_AMOUNT);
            }
        });

        // keep the screen on
        setKeepScreenOn(true);

        // the layout itself takes no focus or clicks
        setFocusable(false);
        setClickable(false);

        setBackgroundColor(Color.BLACK);

        if (!isInEditMode()) {
            imageService = BelsatroImageService.getInstance();
            BelsatroUtil.color().setupSpinnerColorResource(loadingIndicator, R.color.belsatro_primary);
        }

        // Logs a video cancel when the hosting context is destroyed; being a static nested class,
        // the runnable holds only the analytics object, not this view.
        CancelAnalytic analytic = new CancelAnalytic(analytics);
        ActivityEvent.onDestroy(getContext(), analytic);
    }

    private boolean isOnlyInvalidContextFlag(int flag) {
        // True only when flag is exactly the full set. For example, flags 0b0011 and flag 0b0010:
        // the AND gives 0b0010, a match, but the OR gives 0b0011, so the result is false.
        return ((invalidContextFlags & flag) == flag) && ((invalidContextFlags | flag) == flag);
    }

    /**
     * Handles app going into background/lifecycle change etc
     */
    private void onInvalidContext() {
        // Saving before the release lets getContentPosition and onValidContext resume at the same
        // point with the same play intent.
        if (player != null) {
            cachedPlayWhenReady = player.getPlayWhenReady();
            cachedContentPosition = getContentPosition();
        }
        releasePlayer();
    }

    private void onValidContext() {

        // A video that was never started stays unloaded, so becoming visible again does not begin
        // fetching media by itself.
        if (videoData == null || !(videoStarted || videoEnded)) {
            return;
        }

        if (player == null) {
            // The new player picks up cachedPlayWhenReady in initPlayer and seeks to
            // cachedContentPosition in loadMediaSource.
            loadMediaSource();
        }

        // If player was playing we restore playing
        if (cachedPlayWhenReady) {
            setPlayWhenReady(cachedPlayWhenReady);
        }
    }

    private void setExoPlayerResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        if (simpleExoPlayerView != null) {
            simpleExoPlayerView.setResizeMode(resizeMode);
        }
    }

    private void setInvalidContextFlag(int flag) {
        this.invalidContextFlags = this.invalidContextFlags | flag;
    }

    private void updateControlsLock() {
        // Until playback starts, and outside full screen, the controls take no clicks and do not
        // fade.
        if (videoStarted || inFullScreen) {
            controlsLayout.setClickable(true);
            controlsLayout.setFadeToggleEnabled(true);
        } else {
            controlsLayout.setClickable(false);
            controlsLayout.setFadeToggleEnabled(false);
            controlsLayout.changeControlsVisibility(true, true);
        }
    }

    // ---- Events & Callbacks ---- //

    private final ExoPlayerControls.SeekBarListener seekBarListener = this::seekTo;

    /**
     * In full screen this view is the player screen, so the button releases the player, logs a
     * cancel and finishes the hosting activity. Inline, it opens full screen and keeps the current
     * play state.
     */
    private final OnClickListener onFullScreenClick = (clickedView) -> {
        if (inFullScreen) {
            releasePlayer();
            analytics.logVideoCancel();
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (videoData != null) {
            openInFullScreen(isPlaying());
        }
    };

    /**
     * Checked in order: the full-screen redirect, then first play, replay after end, pause while
     * playing, and otherwise resume.
     */
    private final OnClickListener onPlayClick = (clickedView) -> {
        if (fullScreenOnly && !inFullScreen) {
            openInFullScreen(true);
        } else if (!videoStarted && !videoEnded) {
            setPlayWhenReady(true);
        } else if (videoEnded) {
            // Rewinds an ended video, which also sets cachedContentPosition to 0, before playing
            // it again.
            seekTo(0);
            setPlayWhenReady(true);
        } else if (isPlaying()) {
            setPlayWhenReady(false);
        } else {
            setPlayWhenReady(true);
        }
    };

    public void addListener(ExoPlayerListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(ExoPlayerListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    // ---- Player ---- //

    public ExoPlayerProgressTracker addProgressListener(ExoPlayerProgressListener listener) {
        // The tracker takes the player as it is at this call and is posted to this view's message
        // queue; removeProgressListener cancels it with removeCallbacks.
        ExoPlayerProgressTracker tracker = new ExoPlayerProgressTracker(getPlayer(), listener, this);
        post(tracker);
        return tracker;
    }

    public void removeProgressListener(ExoPlayerProgressTracker tracker) {
        removeCallbacks(tracker);
    }

    @Override
    public void attach(ViewGroup container) {
        // Fills the container in both dimensions.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
    }

    protected MediaSource buildMediaSource(Uri uri) {
        // A custom factory takes precedence; a null result from it falls through to the default
        // source below.
        if (mediaSourceFactory != null) {
            MediaSource src = mediaSourceFactory.buildMediaSource(uri);
            if (src != null) {
                return src;
            }
        }

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(getContext()).build();
        // HTTP connect and read timeouts are both 8000 ms, and the last argument lets redirects
        // switch between HTTP and HTTPS.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), bandwidthMeter,
                new com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory(Util.getUserAgent(getContext(), "com.belsatro.sdk"),
                        null,
                        8000,
                        8000,
                        true));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // A progressive source reads a single media file with the default extractors, not an
        // adaptive manifest.
        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(uri);
    }

    public void clearInvalidContextFlag(int flag) {
        // Clears only the given bits; for example, flags 0b0101 with flag 0b0100 leave 0b0001.
        this.invalidContextFlags = this.invalidContextFlags & (~flag);
    }

    @Override
    public void detach(ViewGroup container) {
        container.removeView(this);
    }

    // ---- public functions ---- //

    public long getContentPosition() {
        // With no player, the cached value returns the position saved by onInvalidContext or
        // seekTo.
        return player == null ? cachedContentPosition : player.getCurrentPosition();
    }

    public ExoPlayerControls getControlsLayout() {
        return controlsLayout;
    }

    public long getDuration() {
        // With no player, the duration from setVideo is returned instead of the player's.
        return player == null ? contentDuration : player.getDuration();
    }

    public ExoPlayerOverlay getOverlayLayout() {
        return overlayLayout;
    }

    // ---- Getters ---- //

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    @Override
    public long getPosition() {
        return getContentPosition();
    }

    /**
     * Creates a new instance of ExoPlayer and adds its view to the player container.
     *
     */
    protected void initPlayer() {
        // Releasing first keeps at most one player per view, and removes the old PlayerView from
        // the container.
        releasePlayer();

        clearInvalidContextFlag(INVALID_CONTEXT_PLAYER_RELEASED);

        // Marks the context invalid if the shared player instance gets released
        player = BelsatroExoPlayer.createInstance(getContext(), () -> {
            setInvalidContextFlag(INVALID_CONTEXT_PLAYER_RELEASED);
            onInvalidContext();
        });
        player.addListener(this);
        // Applies the saved play intent, so a player created by setPlayWhenReady(true) starts as
        // soon as it is ready.
        player.setPlayWhenReady(cachedPlayWhenReady);

        simpleExoPlayerView = new PlayerView(getContext());
        simpleExoPlayerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        simpleExoPlayerView.setResizeMode(resizeMode);
        // The built-in controller is turned off because ExoPlayerControls handles all input.
        simpleExoPlayerView.setUseController(false);
        simpleExoPlayerView.setControllerAutoShow(false);
        simpleExoPlayerView.setBackgroundColor(Color.BLACK);
        simpleExoPlayerView.setPlayer(player);

        // Index 0 places the video beneath any other children of the container.
        exoPlayerContainer.addView(simpleExoPlayerView, 0);
    }

    // ---- Utility ---- //

    @Override
    public boolean isPlaying() {
        // Reports play intent, so it is true while buffering with playWhenReady set.
        return player != null && player.getPlayWhenReady();
    }

    protected void loadMediaSource() {

        removeProgressListener(progressTracker);

        if (videoData == null) {
            return;
        }

        if (!videoStarted && inFullScreen) {
            controlsLayout.changeControlsVisibility(false, true);
        }

        String videoUrl = videoData.getVideoUrl();

        //if type is "external" or video url is null/empty we try external link
        if ("external".equals(videoData.getSource()) || TextUtils.isEmpty(videoUrl)) {
            videoUrl = videoData.getExternal_link();
        }

        if (TextUtils.isEmpty(videoUrl)) {
            releasePlayer();
            return;
        }

        initPlayer();

        analytics.setPlayedVideoUrl(videoUrl);

        MediaSource videoSource = buildMediaSource(Uri.parse(videoUrl));
        player.prepare(videoSource);
        // cachedContentPosition is 0 on a fresh view, or the point saved by onInvalidContext or
        // seekTo.
        player.seekTo(cachedContentPosition);

        addProgressListener(progressListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check runs before the clear, so playback comes back only if detaching was the only
        // reason it stopped.
        if (isOnlyInvalidContextFlag(INVALID_CONTEXT_WINDOW_ATTACH)) {
            onValidContext();
        }
        clearInvalidContextFlag(INVALID_CONTEXT_WINDOW_ATTACH);
    }

    @Override
    public void onDestroy() {
        // Sets the lifecycle flag and releases the player before the superclass handles
        // destruction.
        setInvalidContextFlag(INVALID_CONTEXT_LIFECYCLE);
        releasePlayer();
        analytics.logVideoCancel();
        super.onDestroy();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching alone releases the player; onAttachedToWindow restores it only if no other
        // flag has been set since.
        setInvalidContextFlag(INVALID_CONTEXT_WINDOW_ATTACH);
        onInvalidContext();
    }

    @Override
    public void onExoError(ExoPlaybackException error) {
        // Stays empty for error types other than the three handled below, and the log line then
        // shows an empty message.
        String errMsg = "";

        if (error == null) {
            errMsg = "error NULL";
        } else {
            switch (error.type) {
                case ExoPlaybackException.TYPE_SOURCE: // source error
                    errMsg = "SourceException: \n" + error.getSourceException().getMessage();
                    break;
                case ExoPlaybackException.TYPE_RENDERER: // renderer error
                    errMsg = "RendererException: \n" + error.getRendererException().getMessage();
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED: // unexpected error
                    errMsg = "UnexpectedException: \n" + error.getUnexpectedException().getMessage();
                    break;
            }
        }

        // Listeners get the raw error, including null, before the log line is written.
        synchronized (listeners) {
            for (ExoPlayerListener listener : listeners) {
                listener.onExoError(error);
            }
        }

        QLog.w(TAG, "onExoError: %s", errMsg);
    }

    @Override
    public void onExoPause() {

        QLog.d(TAG, "onExoPause");

        controlsLayout.setIsPlaying(false);

        synchronized (listeners) {
            for (ExoPlayerListener listener : listeners) {
                listener.onExoPause();
            }
        }
    }

    @Override
    public void onExoPlay() {

        QLog.d(TAG, "onExoPlay");

        videoEnded = false;

        controlsLayout.setIsPlaying(true);

        synchronized (listeners) {
            for (ExoPlayerListener listener : listeners) {
                listener.onExoPlay();
            }
        }
    }

    @Override
    public void onExoToggleControls(boolean isVisible) {
        synchronized (listeners) {
            for (ExoPlayerListener listener : listeners) {
                listener.onExoToggleControls(isVisible);
            }
        }
    }

    @Override
    public void onExoVideoEnd() {

        // Brings the thumbnail back over the last frame once playback ends.
        thumbnailImageView.setVisibility(View.VISIBLE);

        videoEnded = true;
        // Clearing videoStarted locks the controls again in updateControlsLock unless the view is
        // in full screen.
        videoStarted = false;

        updateControlsLock();
        controlsLayout.setIsVideoEnded(true);

        synchronized (listeners) {
            for (ExoPlayerListener listener : listeners) {
                listener.onExoVideoEnd();
            }
        }

        analytics.logVideoEnd();
    }

    /**
     * Handle first time video play action
     */
    @Override
    public void onExoVideoStart() {
        // Hides the thumbnail so the first video frame is visible.
        thumbnailImageView.setVisibility(GONE);

        videoEnded = false;
        videoStarted = true;

        updateControlsLock();
        controlsLayout.setStarted(true);
        controlsLayout.setIsPlaying(true);

        synchronized (listeners) {
            for (ExoPlayerListener listener : listeners) {
                listener.onExoVideoStart();
            }
        }

        analytics.logPlayStart();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // When a dimension is unspecified, size the view from the video aspect ratio
        float widthMode = MeasureSpec.getMode(widthMeasureSpec);
        float heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            float ratio = videoData != null ? videoData.getAspectRatio() : 0.0f;
            if (ratio <= 0.0f) { // fall back to the default ratio when none is set
                ratio = ASPECT_RATIO;
            }
            // Remeasures with exact sizes; when both specs are constrained, the first measure
            // stands.
            int[] dimens = BelsatroVideoView.getDimensFromRatio(this, widthMeasureSpec, heightMeasureSpec, ratio);
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(dimens[0], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(dimens[1], MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause releases the player through onInvalidContext; onResume restores it only if the
        // lifecycle flag is the only one set.
        setInvalidContextFlag(INVALID_CONTEXT_LIFECYCLE);
        onInvalidContext();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int newState) {

        boolean wasPlaying = isPlaying;

        // player states: 1 idle, 2 buffering, 3 ready, 4 ended
        switch (newState) {
            case Player.STATE_BUFFERING:
                QLog.d(TAG, "State: BUFFERING");
                // Buffering counts as playing only after the first start, so the first load is not
                // reported as a play event.
                isPlaying = playWhenReady && videoStarted;
                break;
            case Player.STATE_ENDED:
                QLog.d(TAG, "State: ENDED");
                isPlaying = false;
                // The end event fires once for each transition into ENDED that the player reports.
                onExoVideoEnd();
                break;
            case Player.STATE_READY:
                QLog.d(TAG, "State: READY");
                isPlaying = playWhenReady;
                if (player != null) {
                    // The seek bar max is taken from the player once it is ready, because only
                    // then does it report the media duration.
                    controlsLayout.setSeekBarMax((int) player.getDuration());
                }
                break;
            case Player.STATE_IDLE:
                QLog.d(TAG, "State: IDLE");
                isPlaying = false;
                break;
        }

        QLog.d(TAG, "isPlaying: %s", isPlaying);

        if (newState != Player.STATE_BUFFERING && newState != Player.STATE_IDLE) {
            controlsLayout.setPlayButtonVisibility(true);
        }

        // The spinner is posted with a 200 ms delay, and any earlier post is removed first, so a
        // buffer that ends quickly shows no spinner. For example, buffering mid-playback with
        // playWhenReady true skips this and hides the spinner.
        if ((newState == Player.STATE_BUFFERING || newState == Player.STATE_IDLE) && (!videoStarted || !playWhenReady)) {
            loadingIndicator.removeCallbacks(showLoadingIndicator);
            loadingIndicator.postDelayed(showLoadingIndicator, 200);
        } else {
            loadingIndicator.removeCallbacks(showLoadingIndicator);
            loadingIndicator.setVisibility(GONE);
        }

        // The first READY state is the start event; after that, play and pause events fire only
        // when isPlaying actually changes.
        if (newState != Player.STATE_IDLE && newState != Player.STATE_ENDED) {
            if (!videoStarted && newState == Player.STATE_READY) {
                onExoVideoStart();
            } else {
                if (wasPlaying != isPlaying && videoStarted) {
                    if (isPlaying) {
                        onExoPlay();
                    } else {
                        onExoPause();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs before the clear, so a resume while still detached or released does not
        // reload the player.
        if (isOnlyInvalidContextFlag(INVALID_CONTEXT_LIFECYCLE)) {
            onValidContext();
        }
        clearInvalidContextFlag(INVALID_CONTEXT_LIFECYCLE);
    }

    public void openInFullScreen(boolean isPlaying) {
        if (videoData == null) {
            return;
        }

        // Opening content this way hands the video, thumbnail id, play state and position, when a
        // player exists, to the full-screen screen.
        OnBelsatroContentClick businessEvent = new OnBelsatroContentClick()
                .setData(videoData);
        if (thumbnailImageData != null) {
            businessEvent.setImageID(thumbnailImageData.getImage_id());
        }
        businessEvent.setIsPlaying(isPlaying);

        if (player != null) {
            businessEvent.setPosition(getContentPosition());
        }

        businessEvent.openContent();
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    /**
     * Removes the simpleExoPlayerView from the layout and releases the player
     * instance.
     */
    public void releasePlayer() {
        // The controls show the paused state even when no player existed.
        controlsLayout.setIsPlaying(false);

        if (simpleExoPlayerView != null) {
            removeView(simpleExoPlayerView);
            // The PlayerView is a child of exoPlayerContainer, so emptying the container detaches
            // it; any other child of the container is removed too.
            exoPlayerContainer.removeAllViews();
            simpleExoPlayerView = null;
        }

        if (player != null) {

            player.release();
            player = null;

            // Also called so that BelsatroExoPlayer can update its own instance handling after
            // this player is released.
            BelsatroExoPlayer.release();
        }
    }

    @Override
    public void seekTo(long timeMs) {
        // Caching first lets a seek made before any player exists take effect when loadMediaSource
        // seeks the new player.
        cachedContentPosition = timeMs;
        if (player != null) {
            player.seekTo(timeMs);
        }
    }

    // ---- Setters ---- //

    @Override
    public void setFullScreenOnly(boolean fullScreenOnly) {
        this.fullScreenOnly = fullScreenOnly;
    }

    @Override
    public void setInFullScreen(boolean inFullScreen) {
        this.inFullScreen = inFullScreen;
        // Entering or leaving full screen may unlock or lock the controls before the video starts.
        updateControlsLock();
    }

    public void setMediaSourceFactory(MediaSourceFactory mediaSourceFactory) {
        this.mediaSourceFactory = mediaSourceFactory;
    }

    public void setPlayWhenReady(boolean playWhenReady) {

        // For example, the first play tap on an unplayed video shows the spinner at once and hides
        // the play button, since the player does not exist yet.
        boolean needShowLoadingSpinner = playWhenReady && !videoStarted && !videoEnded;
        if (needShowLoadingSpinner) {
            showLoadingIndicator.run();
            controlsLayout.setPlayButtonVisibility(false);
        }

        // Cached before loadMediaSource, because initPlayer reads this value to start the new
        // player.
        cachedPlayWhenReady = playWhenReady;
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        } else if (playWhenReady) {
            loadMediaSource();
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // Only FIT_CENTER selects fit for the video; every other scale type selects fill, while
        // the thumbnail takes the scale type as given.
        thumbnailImageView.setScaleType(scaleType);
        // Only FIT_CENTER maps to the fit mode. Every other scale type maps to fill.
        switch (scaleType) {
            case FIT_CENTER:
                setExoPlayerResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT); // fit
                break;
            default:
                setExoPlayerResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL); // fill
                break;
        }
    }

    @Override
    public void setThumbnail(BelsatroImageData imageData) {
        this.thumbnailImageData = imageData;
        // With no image, the image service tag and the bitmap are cleared so that no earlier image
        // stays on screen.
        if (thumbnailImageData != null) {
            imageData.getImageChooser().to(thumbnailImageView);
        } else {
            imageService.clearTag(thumbnailImageView);
            thumbnailImageView.setImageBitmap(null);
        }
        // The thumbnail is made visible even when empty, until the video starts.
        thumbnailImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVideo(BelsatroVideoData videoData) {

        boolean videoIdsMatch = false;
        // The same instance, or two objects with equal video ids, count as the same video, so the
        // player is kept.
        if (this.videoData == videoData ||
                (this.videoData != null && videoData != null && this.videoData.getVideo_id().equals(videoData.getVideo_id()))) {
            videoIdsMatch = true;
        }

        this.videoData = videoData;

        // A null video resets all cached state, including fullScreenOnly, and frees the player.
        if (videoData == null) {
            setThumbnail(null);
            contentDuration = 0L;
            cachedContentPosition = 0L;
            cachedPlayWhenReady = false;
            fullScreenOnly = true;
            releasePlayer();
            return;
        }

        setThumbnail(videoData.getImage());

        // For the same video only the thumbnail is refreshed and playback continues undisturbed.
        if (videoIdsMatch) return;

        releasePlayer();

        updateControlsLock();

        contentDuration = videoData.getDuration();

        // Loads the new video right away only if the previous one was set to play; otherwise
        // loading waits for a play tap.
        setPlayWhenReady(cachedPlayWhenReady);
    }

    /**
     * Shows the loading indicator
     */
    private final Runnable showLoadingIndicator = () -> loadingIndicator.setVisibility(VISIBLE);

    /**
     * These callbacks defer to the interface defaults; of the player events, this class handles
     * only state changes and errors.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Routes player errors through onExoError so listeners and the log see them.
        onExoError(error);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int timelineChangeReason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, timelineChangeReason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray tracks, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(tracks, trackSelections);
    }

    /**
     * Holds just the analytics object so that the destroy callback keeps no reference to the view.
     */
    private static class CancelAnalytic implements Runnable {
        private BelsatroVideoAnalytics videoAnalytics;
        public CancelAnalytic(BelsatroVideoAnalytics videoAnalytics) {
            this.videoAnalytics = videoAnalytics;
        }

        @Override
        public void run() {
            if (videoAnalytics != null) {
                videoAnalytics.logVideoCancel();
            }
        }
    }

    /**
     * Hook that supplies no DRM session manager here; subclasses can override it.
     */
    protected DrmSessionManager createDrmSessionManager() {
        return null;
    }
}
