/*
 * Static helpers that run script in a WebView by loading javascript: URLs, control the page's
 * first video element, and ask the page for its orientation angle through the embed view's bridge.
 * Links open in an external app when one resolves the intent, with an analytics event logged.
 * Otherwise they open in the SDK's own web content screen.
 */
package com.belsatro.sdk.util.view.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.service.settings.BelsatroSettings;

public final class WebUtils {

    private static final String JAVASCRIPT_INJECTION_PROTOCOL = "javascript: ";

    private WebUtils() {
    }

    public static void evaluateJavascript(WebView web, String js, Object... args) {
        // With arguments, js is a String.format pattern, so a literal % must be %%. Without
        // arguments it is used raw; the script runs in the current page and its result is
        // discarded. Example: interval 400 gives "var sizeCheckInterval = 400;".
        if (args != null && args.length > 0) {
            web.loadUrl(JAVASCRIPT_INJECTION_PROTOCOL + String.format(js, args));
        } else {
            web.loadUrl(JAVASCRIPT_INJECTION_PROTOCOL + js);
        }
    }

    public static void jsPauseVideo(WebView webView) {
        // item(0) is the first video in document order; each statement is a separate load, run in
        // sequence.
        evaluateJavascript(webView, "document.getElementsByTagName(\"video\").item(0).autoplay = false;");
        evaluateJavascript(webView, "document.getElementsByTagName(\"video\").item(0).pause();");
    }

    public static void jsPlayVideo(WebView webView) {
        // Sets autoplay, then clicks, then calls play, as three separate evaluations.
        evaluateJavascript(webView, "document.getElementsByTagName(\"video\").item(0).autoplay = true;");
        evaluateJavascript(webView, "document.getElementsByTagName(\"video\").item(0).click();");
        evaluateJavascript(webView, "document.getElementsByTagName(\"video\").item(0).play();");
    }

    public static void jsPollOrientationAngle(WebView webView) {
        // The callback reaches BelsatroWebEmbedView.notifyJsOrientation only in a WebView where
        // that view registered its interface.
        evaluateJavascript(webView, BelsatroWebEmbedView.JAVASCRIPT_INTERFACE + ".notifyJsOrientation(window.screen.orientation.angle);");
    }

    public static void jsSetVideoToFullScreen(WebView webView) {
        evaluateJavascript(webView, "document.getElementsByTagName(\"video\").item(0).requestFullscreen();");
    }

    ///////////////////////////////////////////////////////////////////////////
    // INTENTS

    public static void logOpenInBrowser(Uri uri) {
        // A null Uri or an empty URL string does nothing.
        if (uri == null) {
            return;
        }
        WebUtils.logOpenInBrowser(uri.toString());
    }

    public static void openInBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebUtils.openInBrowser(Uri.parse(url));
    }

    public static void logOpenInBrowser(String url) {
        // Logs a "browser" event with action "open" and the URL.
        BelsatroAnalytic.event("browser")
            .setAction("open")
            .addData("url", url)
            .log();
    }

    public static void openInBrowser(Uri url) {
        // Uses the application context from settings, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // an activity. Only opens in an external app are logged; the in-app fallback is not.
        final Context context = BelsatroSettings.getContext();

        Intent urlIntent = new Intent(Intent.ACTION_VIEW, url);
        urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (urlIntent.resolveActivity(context.getPackageManager()) != null) {
            ContextCompat.startActivity(context, urlIntent, null);
            logOpenInBrowser(url);
        } else {
            // If no external browser is available, open the url inside the app
            new OnBelsatroContentClick().setTarget("web")
                .setWebUrl(url.toString())
                .openContent();
        }
    }
}
