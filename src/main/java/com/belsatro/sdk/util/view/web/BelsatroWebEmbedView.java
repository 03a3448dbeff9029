/*
 * Hosts one WebView and a loading spinner in a frame, and loads either an HTML embed snippet or a
 * URL into it; the load is skipped when the cache's setLoadedEmbed or setLoadedUrl returns false.
 * Sizing starts with the style's width and height in applySize. onMeasure then fills any missing
 * side from a 9:16 ratio, or once from a ratio cached for the embed. After a page finishes,
 * injected script polls the body height and calls back through the resizeWithHeight bridge, which
 * resizes the WebView on the UI thread and stores the new aspect ratio. The widthProvided,
 * heightProvided and shouldLoadAspectRatioFromCache flags carry state between these steps.
 */
package com.belsatro.sdk.util.view.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.article.BelsatroRectangle;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.article.BelsatroWebContent;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.web.client.BelsatroWebChromeClient;
import com.belsatro.sdk.util.view.web.client.BelsatroWebViewClient;

public class BelsatroWebEmbedView extends FrameLayout {

    /**
     * Skeleton that updateWithEmbed wraps snippets in; the literal "<body></body>" and "</head>"
     * must stay, because the code finds them with String.replace.
     */
    public static final String EMPTY_PAGE = "<!DOCTYPE html><html lang=\"en\"><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\"><title>BelsatroWebEmbedView</title></head><body></body></html>";
    private static final String TAG = "BelsatroWebEmbedView";
    /**
     * Name under which this view is exposed to page scripts; the injected resize scripts and
     * WebUtils.jsPollOrientationAngle build their calls from this constant.
     */
    public static final String JAVASCRIPT_INTERFACE = "BelsatroWebEmbedView";
    /**
     * Polling period in milliseconds, formatted into the injected script's setTimeout.
     */
    private static final int RESIZE_CALLBACK_INTERVAL = 400;

    private static final String MIME_TYPE = "text/html";
    private static final String ENCODING = "UTF-8";
    private static final String ASSETS_DIRECTORY = "file:///android_asset/";
    /**
     * Base URLs passed to loadDataWithBaseURL, chosen by the class marker in the embed, so the
     * snippet loads under that site's origin.
     */
    private static final String BASE_URL_INSTAGRAM = "https://www.instagram.com";
    private static final String BASE_URL_TWITTER = "https://twitter.com";
    private static final String BASE_URL_TIKTOK = "https://www.tiktok.com/";

    /**
     * Width over height, 9/16 = 0.5625; the fallback sizes keep the same ratio (225/400 = 0.5625).
     */
    private static final float ASPECT_RATIO = 9f / 16f;
    private static final int FALLBACK_HEIGHT = 400;
    private static final int FALLBACK_WIDTH = 225;
    private View layoutRoot;
    protected WebView webView;
    protected ProgressBar loadingSpinner;
    private BelsatroWebChromeClient webChromeClient;
    private BelsatroWebViewClient webViewClient;

    /**
     * True once a side is known, either from the style or filled in by onMeasure; false tells
     * onMeasure to derive that side.
     */
    private boolean widthProvided;
    private boolean heightProvided;

    /**
     * Tracks the last loaded embed or URL and its saved aspect ratio; reset clears it so the same
     * content can load again.
     */
    protected final WebViewCache cache = new WebViewCache();
    /**
     * Set when a new embed starts loading; onMeasure consumes it once to restore a cached ratio,
     * and onPageFinished clears it.
     */
    private boolean shouldLoadAspectRatioFromCache;
    /**
     * While false, the touch listener swallows ACTION_MOVE events.
     */
    private boolean scrollingEnabled = false;
    private boolean disableLoadingSpinner = false;

    public BelsatroWebEmbedView(Context context) {
        super(context);
        init();
    }

    public BelsatroWebEmbedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BelsatroWebEmbedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Applies a positive style size directly and marks it provided. A zero or negative size clears
     * the flag and, when this frame wraps content on that axis, resets the WebView to the fallback
     * dp size. Example: width 0 with a wrap_content frame width sets 225 dp, and onMeasure then
     * replaces it with measuredHeight × 0.5625.
     */
    private void applySize(int width, int height) {
        final ViewGroup.LayoutParams webViewLp = webView.getLayoutParams();

        if (webViewLp != null) {
            if (width > 0) {
                widthProvided = true;
                webViewLp.width = width;
            } else {
                widthProvided = false;

                if (canGrowHorizontallyDynamic()) {
                    webViewLp.width = BelsatroUtil.view().dpToPx(FALLBACK_WIDTH);
                }
            }

            if (height > 0) {
                heightProvided = true;
                webViewLp.height = height;
            } else {
                heightProvided = false;

                if (canGrowVerticallyDynamic()) {
                    webViewLp.height = BelsatroUtil.view().dpToPx(FALLBACK_HEIGHT);
                }
            }
        } else {
            // Without layout params on the WebView, neither side counts as provided.
            widthProvided = false;
            heightProvided = false;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // attachToRoot true puts the layout's children directly in this frame, so the findViewById
        // calls below find them.
        layoutRoot = LayoutInflater.from(getContext()).inflate(R.layout.belsatro_web_embed_view, this, true);
        setBackgroundColor(Color.BLACK);
        webView = findViewById(R.id.belsatro_web_embed_view_web_view);
        loadingSpinner = findViewById(R.id.belsatro_web_embed_view_loading_spinner);

        // Gives the WebView a nonzero height before any style or page size arrives.
        webView.getLayoutParams().height = BelsatroUtil.view().dpToPx(FALLBACK_HEIGHT);

        // Returning true skips the WebView's own onTouchEvent, so page content does not scroll
        // while scrolling is disabled; all other events are passed through.
        webView.setOnTouchListener((v, event) -> {
            if (!scrollingEnabled && event.getAction() == MotionEvent.ACTION_MOVE) {
                return true; // Handling ACTION_MOVE here will disable scrolling of the parent view
            } else {
                return webView.onTouchEvent(event);
            }
        });
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        this.webViewClient = new BelsatroWebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                showLoadingSpinner(false);
                shouldLoadAspectRatioFromCache = false;

                if (BelsatroWebEmbedView.this.canGrowVerticallyDynamic()) {
                    attachHeightResizeListener(RESIZE_CALLBACK_INTERVAL);
                }
            }
        };
        // Polling stops while a custom view is shown and height polling restarts when it hides;
        // the restart does not check canGrowVerticallyDynamic.
        this.webChromeClient = new BelsatroWebChromeClient(this) {
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                attachHeightResizeListener(RESIZE_CALLBACK_INTERVAL);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                detachResizeListener();
                super.onShowCustomView(view, callback);
            }
        }
        .setCustomPoster(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        .setLayoutMaintainee(this);

        this.webView.setWebViewClient(this.webViewClient);
        this.webView.setWebChromeClient(this.webChromeClient);

        // JavaScript is needed for the embed scripts and for the injected resize and video
        // helpers.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setAllowContentAccess(true);
        // Pages loaded from file URLs get no access to other files or origins.
        this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webView.getSettings().setMinimumFontSize(12);
        this.webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        // Only the @JavascriptInterface methods (notifyJsOrientation, resizeWithHeight,
        // resizeWithWidth) are callable from page scripts.
        this.webView.addJavascriptInterface(this, JAVASCRIPT_INTERFACE);
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // PUBLIC

    public void applyStyle(BelsatroStyle style) {
        // Defaults used for a null style: no padding or margin, color 0 (fully transparent) and
        // sizes of 0, which applySize treats as not provided.
        String backgroundColor = null;
        BelsatroRectangle padding = null;
        BelsatroRectangle margin = null;
        int width = 0;
        int height = 0;

        if (style != null) {
            backgroundColor = style.getBackground_color();

            width = style.getWidth();
            height = style.getHeight();

            padding = style.getPadding();
            margin = style.getMargin();
        }

        BelsatroUtil.view(webView)
            .applyPadding(padding)
            .applyMargin(margin)
            .setBackgroundColor(TextUtils.isEmpty(backgroundColor) ? 0 : BelsatroUtil.color().hexToColor(backgroundColor));

        applySize(width, height);
    }

    public BelsatroWebChromeClient getWebChromeClient() {
        return this.webChromeClient;
    }

    ///////////////////////////////////////////////////////////////////////////
    // LOADERS

    public void reset() {
        // Clears the flag first so that onMeasure does not apply a cached ratio to the blank page.
        this.shouldLoadAspectRatioFromCache = false;
        applyStyle(null);
        this.cache.clear();
        this.webView.loadUrl("about:blank");
        showLoadingSpinner(false);
    }

    public void update(BelsatroWebContent webContent) {
        String embed = null;
        String url = null;

        // Embed wins over URL when both are set; with neither, the view is reset. The style is
        // applied first in all three cases.
        if (webContent != null) {
            embed = webContent.getEmbed();
            url = webContent.getUrl();
        }

        applyStyle(webContent != null ? webContent.getStyle() : null);

        if (!TextUtils.isEmpty(embed)) {
            updateWithEmbed(embed);
        } else if (!TextUtils.isEmpty(url)) {
            updateWithUrl(url);
        } else {
            reset();
        }
    }

    // BelsatroWebContent
    public void updateWithEmbed(final String embedCode) {
        // The spinner is shown before the checks, so each early exit hides it again; reset also
        // hides it.
        showLoadingSpinner(true);

        if (TextUtils.isEmpty(embedCode)) {
            reset();
            return;
        }

        // A false result leaves the current page in place.
        if (!this.cache.setLoadedEmbed(embedCode)) {
            showLoadingSpinner(false);
            return;
        }

        // Lets the next onMeasure apply a ratio saved for this embed before the page reports its
        // size.
        this.shouldLoadAspectRatioFromCache = true;

        // Inject minimal HTML to the embed code
        String finalEmbedCode = embedCode;

        // Any "<html" text marks a full document, which is loaded unchanged. Fragments go into the
        // body of EMPTY_PAGE with max-width and min-width declarations removed. Example:
        // style="max-width:540px; min-width:326px;" becomes style=" ". A declaration without a
        // trailing semicolon is not matched.
        boolean isMinimalHtml = embedCode.contains("<html");

        if (!isMinimalHtml) {
            finalEmbedCode = EMPTY_PAGE.replace("<body></body>", "<body>" + embedCode.replaceAll("max-width:[^;]*;", "").replaceAll("min-width:[^;]*;", "") + "</body>");
        }

        if (finalEmbedCode.contains("class=\"instagram-media\"")) {
            this.webView.loadDataWithBaseURL(BASE_URL_INSTAGRAM, finalEmbedCode, MIME_TYPE, ENCODING, null);
        } else if (finalEmbedCode.contains("class=\"twitter-tweet\"")) {
            // Centers the tweet widget by adding a style block before "</head>"; a full document
            // without that tag is left unchanged.
            finalEmbedCode = finalEmbedCode.replace("</head>", "<style>twitter-widget {\n" +
                "margin:auto;\n" +
                "}</style></head>");
            this.webView.loadDataWithBaseURL(BASE_URL_TWITTER, finalEmbedCode, MIME_TYPE, ENCODING, null);
        } else if (finalEmbedCode.contains("class=\"tiktok-embed\"")) {
            this.webView.loadDataWithBaseURL(BASE_URL_TIKTOK, finalEmbedCode, MIME_TYPE, ENCODING, null);
        } else {
            // Unmatched snippets use the app's asset folder as base, so relative references
            // resolve to bundled assets.
            this.webView.loadDataWithBaseURL(ASSETS_DIRECTORY, finalEmbedCode, MIME_TYPE, ENCODING, null);
        }

        QLog.d(TAG, "embedCode: %s", finalEmbedCode);
    }

    // BelsatroWebContent
    public void updateWithUrl(final String url) {
        // Ratio restore applies only to embeds; onMeasure also checks cache.isUsingEmbed.
        this.shouldLoadAspectRatioFromCache = false;
        showLoadingSpinner(true);

        if (TextUtils.isEmpty(url)) {
            reset();
            return;
        }

        if (!this.cache.setLoadedUrl(url)) {
            showLoadingSpinner(false);
            return;
        }

        this.webView.loadUrl(url);
    }

    ///////////////////////////////////////////////////////////////////////////
    // JAVASCRIPT

    @JavascriptInterface
    public void notifyJsOrientation(int angle) {
        // Called from page script with window.screen.orientation.angle; the angle is passed
        // straight to the chrome client.
        this.webChromeClient.onJsReceiveOrientation(angle);
    }

    ///////////////////////////////////////////////////////////////////////////
    // ON RESIZE CALLBACK

    protected boolean canGrowHorizontallyDynamic() {
        // True when this frame has no layout params yet, or wraps its width; fixed and
        // MATCH_PARENT widths give false.
        final ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            return true;
        }

        return lp.width == ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected boolean canGrowVerticallyDynamic() {
        final ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            return true;
        }

        return lp.height == ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected void attachHeightResizeListener(final int interval) {
        // Detaching first keeps one timer chain per body. %d becomes the interval, so any literal
        // % added to this script must be written %%. The first tick sees no change, so no callback
        // fires until the height changes. The reported value is clientHeight plus vertical margins
        // and paddings in CSS px, e.g. 500 + 8 + 8 + 0 + 0 = 516.
        detachResizeListener();
        WebUtils.evaluateJavascript(webView,
            "function onElementHeightChange(elm, callback) {\n" +
            "    var sizeCheckInterval = %d;\n" +
            "    var lastHeight = elm.clientHeight, newHeight;\n" +
            "    (function run() {\n" +
            "        newHeight = elm.clientHeight;\n" +
            "        if (lastHeight != newHeight) {\n" +
            "            callback();\n" +
            "        }\n" +
            "        lastHeight = newHeight;\n" +
            "        if (elm.onElementHeightChangeTimer) {\n" +
            "            clearTimeout(elm.onElementHeightChangeTimer);\n" +
            "        }\n" +
            "        elm.onElementHeightChangeTimer = setTimeout(run, sizeCheckInterval);\n" +
            "    })();\n" +
            "}\n" +
            "onElementHeightChange(document.body, function () {\n" +
            JAVASCRIPT_INTERFACE + ".resizeWithHeight(\n" +
            "        (document.body.clientHeight\n" +
            "            + parseFloat(window.getComputedStyle(document.body).getPropertyValue('margin-top'))\n" +
            "            + parseFloat(window.getComputedStyle(document.body).getPropertyValue('margin-bottom'))\n" +
            "            + parseFloat(window.getComputedStyle(document.body).getPropertyValue('padding-top'))\n" +
            "            + parseFloat(window.getComputedStyle(document.body).getPropertyValue('padding-bottom'))));\n" +
            "});", interval);
    }

    protected void attachWidthResizeListener(final int interval) {
        // Mirror of the height listener for the horizontal axis, reporting through resizeWithWidth
        // with horizontal margins and paddings.
        detachResizeListener();
        WebUtils.evaluateJavascript(webView,
            "function onElementWidthChange(elm, callback) {\n" +
            "    var sizeCheckInterval = %d;\n" +
            "    var lastWidth = elm.clientWidth, newWidth;\n" +
            "    (function run() {\n" +
            "        newWidth = elm.clientWidth;\n" +
            "        if (lastWidth != newWidth) {\n" +
            "            callback();\n" +
            "        }\n" +
            "        lastWidth = newWidth;\n" +
            "        if (elm.onElementWidthChangeTimer) {\n" +
            "            clearTimeout(elm.onElementWidthChangeTimer);\n" +
            "        }\n" +
            "        elm.onElementWidthChangeTimer = setTimeout(run, sizeCheckInterval);\n" +
            "    })();\n" +
            "}\n" +
            "onElementWidthChange(document.body, function () {\n" +
            JAVASCRIPT_INTERFACE + ".resizeWithWidth(\n" +
            "        (document.body.clientWidth\n" +
            "            + parseFloat(window.getComputedStyle(document.body).getPropertyValue('margin-left'))\n" +
            "            + parseFloat(window.getComputedStyle(document.body).getPropertyValue('margin-right'))\n" +
            "            + parseFloat(window.getComputedStyle(document.body).getPropertyValue('padding-left'))\n" +
            "            + parseFloat(window.getComputedStyle(document.body).getPropertyValue('padding-right'))));\n" +
            "});", interval);
    }

    protected void detachResizeListener() {
        // Stops both the height and the width polling timers set on document.body
        WebUtils.evaluateJavascript(this.webView, "clearTimeout(document.body.onElementHeightChangeTimer); clearTimeout(document.body.onElementWidthChangeTimer);");
    }

    @JavascriptInterface
    public void resizeWithHeight(final float height) {
        // Bridge calls arrive off the UI thread, so the work is posted to it. CSS px are scaled by
        // density and rounded up: 516 × 2.625 = 1354.5 gives 1355. A height-wrapping frame gets a
        // MATCH_PARENT width and the new height; if neither axis wraps, the WebView fills the
        // frame. Early returns skip saveAspectRatio.
        BelsatroWorkService.runOnUiThread(() -> {
            final int newHeight = (int)(Math.ceil(height * BelsatroSettings.getContext().getResources().getDisplayMetrics().density));

            if (webView.getHeight() == newHeight) {
                return;
            }

            ViewGroup.LayoutParams lp = webView.getLayoutParams();

            if (canGrowVerticallyDynamic()) {
                if (lp != null && lp.height == newHeight) {
                    return;
                }
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight);
                } else {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = newHeight;
                }
                webView.setLayoutParams(lp);
            } else if (!canGrowHorizontallyDynamic()) {
                setWebViewToMaxSize();
            }

            requestLayout();
            saveAspectRatio();
        });
    }

    @JavascriptInterface
    public void resizeWithWidth(final float width) {
        // Horizontal mirror of resizeWithHeight: a width-wrapping frame gets the new width with
        // MATCH_PARENT height.
        BelsatroWorkService.runOnUiThread(() -> {
            final int newWidth = (int)(Math.ceil(width * BelsatroSettings.getContext().getResources().getDisplayMetrics().density));

            if (webView.getWidth() == newWidth) {
                return;
            }

            ViewGroup.LayoutParams lp = webView.getLayoutParams();

            if (canGrowHorizontallyDynamic()) {
                if (lp != null && lp.width == newWidth) {
                    return;
                }
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(newWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    lp.width = newWidth;
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                webView.setLayoutParams(lp);
            } else if (!canGrowVerticallyDynamic()) {
                setWebViewToMaxSize();
            }

            requestLayout();
            saveAspectRatio();
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // SAVE ASPECT RATIO

    protected void saveAspectRatio() {
        // Layout params are preferred, but MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative,
        // so those sides fall back to measured sizes. Example: width -1 measured at 1080 with
        // height 1355 stores about 0.797. Nothing is saved while either side is still 0.
        final ViewGroup.LayoutParams lp = webView.getLayoutParams();
        float width = 0f;
        float height = 0f;

        if (lp != null) {
            width = lp.width;
            height = lp.height;
        }

        if (width <= 0f) {
            width = webView.getMeasuredWidth();
        }

        if (height <= 0f) {
            height = webView.getMeasuredHeight();
        }

        if (width <= 0f || height <= 0f) {
            return;
        }

        this.cache.saveAspectRatio(width / height);
    }

    ///////////////////////////////////////////////////////////////////////////
    // HOOKS

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass provides measured sizes to derive missing sides from, e.g. a measured
        // width of 1080 with no height gives 1080 / 0.5625 = 1920. When both sides are derived,
        // each uses the other side's pre-change measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final boolean canGrowHorizontally = canGrowHorizontallyDynamic();
        final boolean canGrowVertically = canGrowVerticallyDynamic();

        if (canGrowHorizontally && !widthProvided) {
            float height = webView.getMeasuredHeight();
            webView.getLayoutParams().width = (int)(height * ASPECT_RATIO);
            widthProvided = true;
        }

        if (canGrowVertically && !heightProvided) {
            float width = webView.getMeasuredWidth();
            webView.getLayoutParams().height = (int)(width / ASPECT_RATIO);
            heightProvided = true;
        }

        // Applied once per new embed, and only when one of the axes can grow.
        if (this.shouldLoadAspectRatioFromCache && this.cache.isUsingEmbed()) {
            this.shouldLoadAspectRatioFromCache = false;

            final float oldWidth = webView.getMeasuredWidth();
            final float oldHeight = webView.getMeasuredHeight();
            final float aspectRatio = this.cache.tryLoadAspectRatio();

            if (aspectRatio > 0f && (canGrowHorizontally || canGrowVertically)) {
                if (canGrowHorizontally) {
                    webView.getLayoutParams().width = (int)(oldHeight * aspectRatio);
                    widthProvided = true;
                }

                if (canGrowVertically) {
                    webView.getLayoutParams().height = (int)(oldWidth / aspectRatio);
                    heightProvided = true;
                }
            }
        }

        // Measures again so the changed layout params take effect in this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Initial scale is a percentage: 100 × density, e.g. 300 at density 3.
        webView.setInitialScale((int)(100f * BelsatroSettings.getContext().getResources().getDisplayMetrics().density));
    }

    public void showLoadingSpinner(boolean show) {
        // No-op while the spinner is disabled.
        if(this.disableLoadingSpinner) return;
        loadingSpinner.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebViewToMaxSize() {
        // Creates MATCH_PARENT params when the WebView has none, so it fills the frame in both
        // directions.
        ViewGroup.LayoutParams lp = webView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        webView.setLayoutParams(lp);
    }

    public BelsatroWebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        // The touch listener reads this on every event, so the change takes effect immediately.
        this.scrollingEnabled = scrollingEnabled;
    }

    public void disableLoadingSpinner(boolean disable) {
        this.disableLoadingSpinner = disable;
        // Re-enabling does not show the spinner; it reappears on the next
        // showLoadingSpinner(true).
        if(disable){
            this.loadingSpinner.setVisibility(View.GONE);
        }
    }
}
