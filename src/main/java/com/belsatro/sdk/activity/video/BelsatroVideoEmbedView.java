/*
 * Plays a video inside a web view. Embed code is shown as-is, while a page link is first rewritten
 * into a player URL for recognised YouTube, youtu.be and Vimeo addresses. A poster image is loaded
 * through the image service and applied on the UI thread, but only if it is still the current one.
 * In full-screen-only mode, outside full screen, the view swallows touches and acts as one
 * clickable target; in full screen it forces the page's JavaScript full-screen mode. When measured
 * without a size limit it takes a 16:9 shape.
 */
package com.belsatro.sdk.activity.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.image.ImageLoadListener;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.BelsatroLifecycleFrameLayout;
import com.belsatro.sdk.util.view.web.BelsatroWebEmbedView;
import com.belsatro.sdk.util.view.web.WebUtils;

import java.io.File;
import java.util.List;

public class BelsatroVideoEmbedView extends BelsatroLifecycleFrameLayout implements VideoPlayer {

    private static final String TAG = "BelsatroVideoEmbedView";

    /**
     * Width over height, used by onMeasure when a dimension is unspecified.
     */
    private static final float ASPECT_RATIO = 16f / 9f;

    private static final String VIMEO_AUTORITY = "(.+[.])?vimeo[.].+";
    private static final String VIMEO_EMBED_URL = "https://player.vimeo.com/video/%s?title=0&byline=0&playsinline=1&responsive=0";

    private static final String YOUTUBE_AUTHORITY = "(.+[.])?youtube[.].+";
    private static final String YOUTUBE_EMBED_URL = "https://www.youtube.com/embed/%s?enablejsapi=1&playsinline=1&rel=0&fs=1&autoplay=0&modestbranding=1";
    private static final String YOUTUBE_WATCH_PATH = "watch";
    private static final String YOUTUBE_VIDEO_ID_PARAMETER= "v";
    private static final String YOUTU_BE_AUTHORITY = "(.+[.])?youtu[.]be+";

    private BelsatroWebEmbedView webEmbedView;
    private BelsatroVideoData videoData;
    private Bitmap emptyBitmap;
    private BelsatroStyle style;
    private String posterImageId;

    private boolean fullScreenOnly = false;
    private boolean inFullScreen = false;

    public BelsatroVideoEmbedView(Context context) {
        super(context);
        init();
    }

    public BelsatroVideoEmbedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BelsatroVideoEmbedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Created lazily and again if recycled; this 1x1 bitmap is the blank poster used when there is
     * no image id or loading fails.
     */
    @NonNull
    private Bitmap getEmptyBitmap() {
        if (emptyBitmap == null || emptyBitmap.isRecycled()) {
            emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        return emptyBitmap;
    }

    /**
     * Shared by all three constructors. Links tapped in the page open in the browser rather than
     * inside the embed, and the screen is kept on while this view is shown.
     */
    private void init() {
        inflate(getContext(), R.layout.belsatro_video_embed_view, this);

        webEmbedView = findViewById(R.id.belsatro_video_embed_view_web_view);
        webEmbedView.setWebViewToMaxSize();
        webEmbedView.getWebViewClient().setOpenLinksInBrowser(true);
        setKeepScreenOn(true);
    }

    private void loadPosterImage(String imageId) {
        // Recorded before the request so the callbacks can tell whether a newer call, or reset,
        // has replaced this id since. A stale result is then dropped instead of overwriting the
        // current poster.
        posterImageId = imageId;
        if (!TextUtils.isEmpty(imageId)) {
            BelsatroImageService.getInstance().loadImageInThread(BelsatroUtil.image().getImageChooserForId(imageId).setImageLoadListener(new ImageLoadListener() {

                @Override
                public void onFail(int errorCode) {
                    // The poster change is posted to the UI thread, where the web view's chrome
                    // client is updated.
                    BelsatroWorkService.runOnUiThread(() -> {
                        if (imageId.equals(posterImageId)) {
                            webEmbedView.getWebChromeClient().setCustomPoster(getEmptyBitmap());
                        }
                    });
                }

                @Override
                public void onProgress(float progress) { }

                @Override
                public void onSuccess(File file) {
                    BelsatroWorkService.runOnUiThread(() -> {
                        if (imageId.equals(posterImageId)) {
                            webEmbedView.getWebChromeClient().setCustomPoster(BelsatroImageService.getInstance().getBitmap(file));
                        }
                    });
                }
            }));
        }
        else {
            webEmbedView.getWebChromeClient().setCustomPoster(getEmptyBitmap());
        }
    }

    private String modifyUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return url;
        }

        String authority = uri.getAuthority();
        // A URL without a host, such as a relative path, is returned as given.
        if (TextUtils.isEmpty(authority)) {
            return url;
        }
        else if (authority.matches(YOUTUBE_AUTHORITY)) {
            String lastSegment = uri.getLastPathSegment();
            if (YOUTUBE_WATCH_PATH.equals(lastSegment)) {
                String videoId = uri.getQueryParameter(YOUTUBE_VIDEO_ID_PARAMETER);
                if (!TextUtils.isEmpty(videoId)) {
                    url = String.format(YOUTUBE_EMBED_URL, videoId);
                }
            }
        }
        else if (authority.matches(YOUTU_BE_AUTHORITY)) {
            String lastSegment = uri.getLastPathSegment();
            if (!TextUtils.isEmpty(lastSegment)) {
                url = String.format(YOUTUBE_EMBED_URL, lastSegment);
            }
        }
        else if (authority.matches(VIMEO_AUTORITY)) {
            List<String> segments = uri.getPathSegments();
            if (segments.size() == 1) {
                String videoId = segments.get(0);
                url = String.format(VIMEO_EMBED_URL, videoId);
            }
        }

        return url;
    }

    /**
     * Clearing posterImageId makes any poster load still in flight be ignored when it finishes.
     */
    private void reset() {
        videoData = null;
        posterImageId = null;
        webEmbedView.reset();
    }

    /**
     * This view handles taps only in full-screen-only mode, outside full screen, with a video set;
     * it then installs a click listener built from the video data and marked as playing. In every
     * other case it gives up clicks and focus, so touches reach the web content.
     */
    private void updateContext() {
        if (inFullScreen || !fullScreenOnly || videoData == null) {
            setOnClickListener(null);
            setFocusable(false);
            setClickable(false);
        }
        else {
            setOnClickListener(new OnBelsatroContentClick().setData(videoData).setIsPlaying(true));
            setFocusable(true);
            setClickable(true);
        }

        // Re-applied on every update while in full screen, so the forced page full-screen mode
        // stays on after a video or mode change.
        if (inFullScreen) {
            enterJSFullScreen();
        }
    }

    @Override
    public void attach(ViewGroup parent) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(this);
    }

    @Override
    public void detach(ViewGroup parent) {
        parent.removeView(this);
    }

    /**
     * Forces full screen in the page and hides the web view; exitJSFullScreen reverses both steps.
     */
    public void enterJSFullScreen() {
        setForceJSFullscreen(true);
        webEmbedView.getWebView().setVisibility(View.GONE);
    }

    public void exitJSFullScreen() {
        setForceJSFullscreen(false);
        webEmbedView.getWebView().setVisibility(View.VISIBLE);
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps every touch away from the web page, so the page cannot be played
        // inline and the click listener set in updateContext receives the tap.
        if (!inFullScreen && fullScreenOnly) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Inside a parent that puts no limit on one dimension, such as a scrolling container, the
        // size is derived from the 16:9 ratio and the view is measured again with exact specs.
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            int[] mDimens = BelsatroVideoView.getDimensFromRatio(this, widthMeasureSpec, heightMeasureSpec, ASPECT_RATIO);
            super.onMeasure(MeasureSpec.makeMeasureSpec(mDimens[0], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mDimens[1], MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void pause() {
        WebUtils.jsPauseVideo(webEmbedView.getWebView());
    }

    @Override
    public void play() {
        WebUtils.jsPlayVideo(webEmbedView.getWebView());
        webEmbedView.getWebViewClient().setAutoPlay(true);
    }

    @Override
    public void seekTo(long time) { }

    /**
     * When forcing, the page's own full-screen toggle is disabled. When releasing, the page is
     * also told to leave full screen through document.exitFullscreen().
     */
    public void setForceJSFullscreen(boolean force) {
        webEmbedView.getWebChromeClient().setFullScreenToggleEnabled(!force);
        webEmbedView.getWebViewClient().setForceFullscreen(force);
        if (!force) {
            WebUtils.evaluateJavascript(webEmbedView.getWebView(), "document.exitFullscreen();");
        }
    }

    @Override
    public void setFullScreenOnly(boolean fullscreenOnly) {
        fullScreenOnly = fullscreenOnly;
        updateContext();
    }

    @Override
    public void setInFullScreen(boolean inFullscreen) {
        inFullScreen = inFullscreen;
        updateContext();
    }

    public void setPosterImage(BelsatroImageData imageData) {
        setPosterImage(imageData != null ? imageData.getImage_id() : null);
    }

    @Override
    public void setStyle(BelsatroStyle style) {
        this.style = style;
        webEmbedView.applyStyle(style);
        webEmbedView.setWebViewToMaxSize();
    }

    @Override
    public void setThumbnail(BelsatroImageData imageData) {
        setPosterImage(imageData);
    }

    @Override
    public void setVideo(BelsatroVideoData videoData) {
        // updateContext runs before the null check, so clearing the video also removes the click
        // handling.
        this.videoData = videoData;
        updateContext();
        if (this.videoData == null) {
            reset();
            return;
        }
        setPosterImage(videoData.getImage());
        String embedded = this.videoData.getEmbedded();
        String url = this.videoData.getExternal_link();
        // external_link is preferred over videoUrl, and embed code, when present, wins over both.
        if (TextUtils.isEmpty(url)) {
            url = this.videoData.getVideoUrl();
        }
        if (!TextUtils.isEmpty(embedded)) {
            showEmbed(embedded);
        }
        else if (!TextUtils.isEmpty(url)) {
            url = modifyUrl(url);
            showUrl(url);
        }
        else {
            // With neither embed code nor a URL, the web view and poster state are cleared.
            reset();
        }
    }

    public void showEmbed(String embedCode) {
        webEmbedView.updateWithEmbed(embedCode);
    }

    public void showUrl(String url) {
        webEmbedView.updateWithUrl(url);
    }

    public void setPosterImage(String imageId) {
        loadPosterImage(imageId);
    }
}
