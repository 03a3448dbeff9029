/*
 * Hosts a web page inside an SDK screen, loaded either from a URL or embed markup passed in the
 * extras or from web data fetched by key through BelsatroSDK. onCreateView wires the views and
 * WebView clients and then triggers the content load, whose callbacks pick between showing the
 * page, handing the URL to an external browser, or reporting a network error. The WebView client
 * callbacks keep the back/forward buttons in step with the history, and the chrome client feeds
 * load progress into an animated progress bar. The key-based load shares lastRequestFailed across
 * requests to choose its update interval.
 */
package com.belsatro.sdk.activity.content;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.article.BelsatroWebControls;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.util.OnBackListener;
import com.belsatro.sdk.util.view.web.BelsatroWebEmbedView;
import com.belsatro.sdk.util.view.web.client.BelsatroWebViewClient;

import java.util.concurrent.TimeUnit;

public class BelsatroWebFragment extends BelsatroContentFragment implements OnBackListener {

    private static final String MIME_TYPE = "text/html";
    private static final String ENCODING = "UTF-8";

    /**
     * Progress value WebChromeClient reports for a fully loaded page; reaching it schedules the
     * bar to hide.
     */
    private static final int MAX_PROGRESS = 100;
    private ViewGroup controlsBar;
    private ImageButton backButton;
    private ImageButton forwardButton;
    private ImageButton refreshButton;
    private Button openInBrowserButton;

    private BelsatroWebEmbedView webEmbedView;
    private WebView webView;
    private ProgressBar progressBar;
    private ObjectAnimator progressBarAnimator;

    /**
     * Resets progress to 0 as well as hiding, so the next load animates up from zero rather than
     * from a full bar.
     */
    private Runnable hideProgressBar = () -> {
        progressBar.setVisibility(View.GONE);
        progressBar.setProgress(0);
    };

    /**
     * Set on each fetch error and cleared on each successful data callback; updateContent reads it
     * to choose the update interval of the next fetch.
     */
    private boolean lastRequestFailed;

    /**
     * Only moves when history allows it, then re-evaluates both buttons since going back can
     * enable forward.
     */
    private void goBack() {
        d("Trying to go back!");
        if (webView.canGoBack()) {
            webView.goBack();
            checkNavigationState();
        }
    }

    private void goForward() {
        d("Trying to go forward!");
        if (webView.canGoForward()) {
            webView.goForward();
            checkNavigationState();
        }
    }

    /**
     * Sent from onPageStarted, so each page start, including the first load and reloads, is logged
     * with its URL.
     */
    private void log(String url) {
        BelsatroAnalytic.event("web")
                .setAction("click")
                .addData("url", url)
                .log();
    }

    /**
     * Binds "open" and "close" actions to this fragment's lifecycle instead of logging them by
     * hand.
     */
    private void openAnalytics() {
        BelsatroAnalytic.event("web")
                .setAction("open", "close")
                .startObservingLifecycle(this);
    }

    private void openInBrowser(String url) {
        d("Open in browser!");
        Context context = getContext();
        // Does nothing without an attached context or with a null or empty URL.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting only when some activity resolves the intent avoids an ActivityNotFoundException
        // on devices without a matching app.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * A non-empty URL always wins; the embed is used only when the URL is null or empty, and may
     * itself be null.
     */
    private void openWeb(String url, String embed) {
        if (!TextUtils.isEmpty(url)) {
            webEmbedView.updateWithUrl(url);
        } else {
            webEmbedView.updateWithEmbed(embed);
        }
    }

    private void refreshPage() {
        d("Refreshing page!");
        webView.reload();
    }

    private void updateControlsBar(BelsatroWebControls controls) {
        // Without server controls, the bar's visibility comes from the
        // belsatro_web_control_default resource and the buttons keep their layout visibility.
        if (controls == null) {
            controlsBar.setVisibility(getResources().getBoolean(R.bool.belsatro_web_control_default) ? View.VISIBLE : View.GONE);
            return;
        }
        controlsBar.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(controls.isIs_refresh() ? View.VISIBLE : View.GONE);
        backButton.setVisibility(controls.isIs_back() ? View.VISIBLE : View.GONE);
        forwardButton.setVisibility(controls.isIs_forward() ? View.VISIBLE : View.GONE);
        openInBrowserButton.setVisibility(controls.isIs_open_in_browser() ? View.VISIBLE : View.GONE);
    }

    /**
     * Enabled buttons are black and clickable; disabled ones are light gray and ignore taps, so
     * the colour always matches clickability.
     */
    protected void checkNavigationState() {
        if (webView.canGoBack()) {
            backButton.setColorFilter(Color.BLACK);
            backButton.setClickable(true);
        } else {
            backButton.setClickable(false);
            backButton.setColorFilter(Color.LTGRAY);
        }

        if (webView.canGoForward()) {
            forwardButton.setColorFilter(Color.BLACK);
            forwardButton.setClickable(true);
        } else {
            forwardButton.setClickable(false);
            forwardButton.setColorFilter(Color.LTGRAY);
        }
    }

    protected WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                d("progress: %d", newProgress);
                updateProgress(newProgress);
            }
        };
    }

    protected WebView getWebView() {
        return webView;
    }

    /**
     * Links stay in the WebView, fullscreen is not forced, autoplay is off, and the URI handler
     * comes from getUriHandler.
     */
    protected WebViewClient getWebViewClient() {
        return new BelsatroWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                checkNavigationState();
                // Runs after the navigation check, once each finished page load.
                startContentPhase();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                d("onPageStarted: %s", url);
                log(url);
                checkNavigationState();
            }

        }.setOpenLinksInBrowser(false)
                .setUriHandler(getUriHandler())
                .setForceFullscreen(false)
                .setAutoPlay(false);
    }

    @Override
    public boolean onBackPressed() {
        // Lets the caller handle back when this fragment is not on top, even if the page has
        // history.
        if (!isFragmentOnTop) {
            return false;
        }
        // Returns true only when it consumed the press by stepping back in the page history.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.belsatro_web_fragment, container, false);

        progressBar = findViewById(R.id.web_fragment_horizontal_progress_bar);
        webEmbedView = layout.findViewById(R.id.web_fragment_web_embed_view);
        webEmbedView.disableLoadingSpinner(true);
        webView = webEmbedView.getWebView();

        controlsBar = layout.findViewById(R.id.web_fragment_controls_bar);
        backButton = layout.findViewById(R.id.web_fragment_back_button);
        forwardButton = layout.findViewById(R.id.web_fragment_forward_button);
        refreshButton = layout.findViewById(R.id.web_fragment_refresh_button);
        openInBrowserButton = layout.findViewById(R.id.web_fragment_open_in_browser_button);

        webEmbedView.setWebViewToMaxSize();
        webEmbedView.setScrollingEnabled(true);

        backButton.setOnClickListener(view -> goBack());
        forwardButton.setOnClickListener(view -> goForward());
        refreshButton.setOnClickListener(view -> refreshPage());
        openInBrowserButton.setOnClickListener(view -> openInBrowser(webView.getUrl()));

        // Clients are installed before updateContent so the first load already drives progress,
        // analytics and button state.
        webView.setWebViewClient(getWebViewClient());
        webView.setWebChromeClient(getWebChromeClient());
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        updateContent();
        openAnalytics();
        return layout;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Replaces the current page before destroy, and the null check covers a view that was
            // never created.
            webView.loadUrl("about:blank");
            webView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    protected void updateContent(BelsatroScreenActivity activity,
                                 @NonNull Bundle extras) {
        String webKey = extras.getString("intent_web_key");
        if (!TextUtils.isEmpty(webKey)) {
            BelsatroSDK
                    .getWebData(webKey)
                    .setUpdateInterval(!lastRequestFailed ? TimeUnit.MINUTES.toMillis(30) : 0)
                    .onData(contentAsset -> {
                        // Callbacks can arrive after the fragment has detached; ignore them then,
                        // without touching lastRequestFailed.
                        if (getContext() == null) {
                            return;
                        }
                        lastRequestFailed = false;
                        if (contentAsset == null) {
                            return;
                        }
                        final String url = contentAsset.getUrl();
                        if (!TextUtils.isEmpty(url) &&
                                contentAsset.isIs_open_in_browser()) {
                            // Inside a screen fragment the external-browser flag is ignored and
                            // the URL loads in place.
                            if (extras.getBoolean("intent_in_screen_frgament", false)) {
                                // don't open
                            } else {
                                // open in browser
                                openInBrowser(url);
                                // this activity is finished as soon as we know it should be opened in browser
                                finish();
                                return;
                            }
                        }
                        final String embed = contentAsset.getEmbed();
                        updateControlsBar(contentAsset.getControls());
                        openWeb(url, embed);
                    })
                    .onError((errorCode, message) -> {
                        if (getContext() == null) {
                            return;
                        }
                        lastRequestFailed = true;
                        invokeNetworkError(errorCode);
                    })
                    .load();
        } else {
            String url = extras.getString("intent_url");
            String internalUrl = extras.getString("intent_internal_url");
            // An explicit "intent_url" wins; only when it is empty is the URL taken from the "url"
            // query parameter of the internal URL, which yields null if that parameter is absent.
            if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(internalUrl)) {
                Uri uri = Uri.parse(internalUrl);
                url = uri.getQueryParameter("url");
            }

            openWeb(url, extras.getString("intent_web_embed"));
        }
    }

    protected void updateProgress(int progress) {
        progressBar.setVisibility(View.VISIBLE);
        // Cancelling first keeps a slower earlier animation from fighting the new one over the
        // same property.
        if (progressBarAnimator != null) {
            progressBarAnimator.cancel();
        }
        int currentProgress = progressBar.getProgress();
        // Only forward movement animates: from a bar at 40 a report of 70 animates 40 to 70 over
        // 300 ms, while a report of 30 leaves the bar at its current value.
        if (currentProgress < progress) {
            progressBarAnimator = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, progress);
            progressBarAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            progressBarAnimator.setDuration(300);
            progressBarAnimator.start();
        }

        if (progress == MAX_PROGRESS) {
            // Removing a pending hide first means repeated 100 reports leave just one hide, 300 ms
            // after the latest.
            progressBar.removeCallbacks(hideProgressBar);
            progressBar.postDelayed(hideProgressBar, 300);
        }
    }

    /**
     * Returns null here; subclasses can override it to supply the handler passed to the WebView
     * client.
     */
    protected BelsatroWebViewClient.BelsatroUriHandler getUriHandler() {
        return null;
    }
}
