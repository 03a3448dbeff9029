/*
 * Decides which links clicked in a WebView leave it, and applies video playback settings after
 * each page load. Both shouldOverrideUrlLoading overloads route a URL through handleUri. handleUri
 * tries the registered handler, then the external browser, then the dial or mail app for tel and
 * mailto links. A handled link stops the load and reloads the current page. onPageStarted and
 * onPageFinished track whether a page is loading, and on finish the page video is played or paused
 * and optionally made fullscreen, as set through the setters.
 */
package com.belsatro.sdk.util.view.web.client;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.view.web.WebUtils;

/**
 * WebViewClient that passes clicked links to a uri handler, the external browser
 * or the dial and mail apps.
 */
public class BelsatroWebViewClient extends WebViewClient {

    private static final String TAG = "BelsatroWebViewClient";

    private BelsatroUriHandler uriHandler;
    /**
     * True by default, so any link the handler declines opens in the browser. In that case the tel
     * and mailto branch is never reached.
     */
    private boolean openLinksInBrowser = true;
    private boolean forceFullscreen = false;
    private boolean isAutoPlay = false;
    private boolean loadingPage = false;

    public interface BelsatroUriHandler {
        boolean handleUrl(@NonNull final Uri uri);
    }

    public BelsatroWebViewClient() {
        super();
    }

    /**
     *
     * @param uri Clicked link.
     * @return true if the link was handled outside of the WebView.
     */
    private boolean handleUri(@Nullable final Uri uri) {
        // A null uri counts as handled, so loading stops.
        if (uri == null) return true;

        // The handler gets first pick; the browser step runs only when it declines.
        boolean consumed = uriHandler != null && uriHandler.handleUrl(uri);
        if (!consumed && (openLinksInBrowser || shouldOpenInBrowser(uri))) {
            WebUtils.openInBrowser(uri);
            consumed = true;
        }

        // tel and mailto links start the dialer or mail app. This check runs only if the handler
        // or browser step did not consume the link.
        if (!consumed && uri.isOpaque()) {
            final String scheme = uri.getScheme();
            Intent intent;

            try {
                if ("tel".equals(scheme)) {
                    intent = new Intent(Intent.ACTION_DIAL, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BelsatroSettings.getContext().startActivity(intent);
                    consumed = true;
                } else if ("mailto".equals(scheme)) {
                    intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BelsatroSettings.getContext().startActivity(intent);
                    consumed = true;
                }
            } catch (ActivityNotFoundException e) {
                // A missing dialer or mail app is logged and still counts as handled, so the
                // WebView does not try to load the tel or mailto link itself.
                QLog.d(TAG, "no activity for uri: %s", uri);
                consumed = true;
            }
        }

        QLog.d(TAG, "handle[%s] uri: %s", consumed, uri);

        return consumed;
    }

    private boolean shouldOpenInBrowser(@Nullable final Uri uri) {
        // Opaque uris such as mailto:x have no query to read, so they give false.
        if (uri == null || uri.isOpaque()) return false;
        // For example, "?belsatro_open_in_browser=true" gives true, while "false", "0" or an
        // absent parameter give false.
        return uri.getBooleanQueryParameter("belsatro_open_in_browser", false);
    }

    // True between onPageStarted and onPageFinished.
    public boolean isLoadingPage() {
        return loadingPage;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loadingPage = false;
        // Runs after every finished load, including the reload that follows a handled link, so
        // play or pause is applied again each time.
        if (isAutoPlay) {
            WebUtils.jsPlayVideo(view);
        } else {
            WebUtils.jsPauseVideo(view);
        }
        if (forceFullscreen) {
            WebUtils.jsSetVideoToFullScreen(view);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadingPage = true;
    }

    public BelsatroWebViewClient setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
        return this;
    }

    public BelsatroWebViewClient setForceFullscreen(boolean forceFullscreen) {
        this.forceFullscreen = forceFullscreen;
        return this;
    }

    public BelsatroWebViewClient setOpenLinksInBrowser(boolean openLinksInBrowser) {
        this.openLinksInBrowser = openLinksInBrowser;
        return this;
    }

    public BelsatroWebViewClient setUriHandler(BelsatroUriHandler uriHandler) {
        this.uriHandler = uriHandler;
        return this;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        QLog.d(TAG, "shouldOverrideUrlLoading[%s]: %s", "string", url);

        // For an empty URL, stopLoading stays true, and unlike the other branch no reload happens.
        boolean stopLoading = true;
        if (TextUtils.isEmpty(url)) {
            // Stop.
        } else {
            Uri uri = Uri.parse(url);
            stopLoading = false;
            if (uri != null) {
                stopLoading = handleUri(uri);
            }
            if (stopLoading) {
                // The link was handled elsewhere, reload the current page.
                view.reload();
            }
        }

        return stopLoading;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        QLog.d(TAG, "shouldOverrideUrlLoading[%s]: %s", "request", request.getUrl());

        boolean stopLoading = false;

        // On API 24 and up, redirects never reach handleUri and always load in the WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request.isRedirect()) {
            // Let the WebView follow redirects.
            stopLoading = false;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Navigation without a user gesture, such as script-driven loads, stays in the
                // WebView. Only gesture clicks reach handleUri.
                if (!request.hasGesture()) {
                    // Only really react to real user clicks.
                    stopLoading = false;
                } else {
                    stopLoading = handleUri(request.getUrl());
                }
            }
            if (stopLoading) {
                // The link was handled elsewhere, reload the current page.
                view.reload();
            }
        }

        return stopLoading;
    }
}
