/*
 * Shows and hides the fullscreen video view that a WebView hands to its chrome client, inside a
 * BelsatroScreenActivity. onShowCustomView stores the WebView's callback and registers a back
 * listener. It then either lays the view over the activity with the window set to fullscreen or,
 * when fullscreen toggling is off, adds it into the layout maintainee. onHideCustomView undoes
 * those steps, records the device orientation and asks the page for its orientation angle. The
 * answer arrives in onJsReceiveOrientation, which either sends the video back to fullscreen or,
 * with toggling off, presses back on the activity. The embed view and the maintainee are held
 * weakly, so every use checks for null.
 */
package com.belsatro.sdk.util.view.web.client;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.util.OnBackListener;
import com.belsatro.sdk.util.view.web.BelsatroWebEmbedView;
import com.belsatro.sdk.util.view.web.WebUtils;

import java.lang.ref.WeakReference;

public class BelsatroWebChromeClient extends WebChromeClient {

    // References.
    private final WeakReference<BelsatroWebEmbedView> weakWebEmbedView;
    /**
     * Set while a custom view is shown and cleared once onCustomViewHidden has been called on it.
     * The back listener treats non-null as "a custom view is open".
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private WeakReference<View> weakLayoutMaintainee;

    // Input data.
    private Bitmap customPoster;

    // Others.
    private int windowFlags;
    /**
     * Device orientation captured in onHideCustomView, later compared with the angle the page
     * reports.
     */
    private int nativeOrientationOnFullscreenExit = Configuration.ORIENTATION_UNDEFINED;
    /**
     * When false, custom views go inside the maintainee instead of an activity overlay, and the
     * maintainee is kept invisible until one is shown.
     */
    private boolean fullScreenToggleEnabled = true;

    /**
     * Saved by saveAndSwitchLayoutParams and put back by restoreLayoutParams. These can hold
     * MATCH_PARENT or WRAP_CONTENT constants rather than pixels.
     */
    private int maintaineeWidthBeforeCustomView;
    private int maintaineeHeightBeforeCustomView;

    public BelsatroWebChromeClient(@NonNull final BelsatroWebEmbedView view) {
        weakWebEmbedView = new WeakReference<>(view);
    }

    private Context getContext() {
        final BelsatroWebEmbedView view = weakWebEmbedView.get();
        return view != null ? view.getContext() : null;
    }

    @Nullable
    private View getLayoutMaintainee() {
        return weakLayoutMaintainee != null ? weakLayoutMaintainee.get() : null;
    }

    /**
     * Saves the whole flag word before adding FLAG_FULLSCREEN, so exit can restore that one bit to
     * its earlier state.
     */
    private void onJSEnterFullscreen() {
        final Context context = getContext();
        if (context instanceof BelsatroScreenActivity) {
            final BelsatroScreenActivity activity = (BelsatroScreenActivity) context;
            windowFlags = activity.getWindow().getAttributes().flags;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * setFlags with FLAG_FULLSCREEN as the mask changes only that bit, so it is cleared again only
     * if it was clear on entry.
     */
    private void onJSExitFullscreen() {
        final Context context = getContext();
        if (context instanceof BelsatroScreenActivity) {
            ((BelsatroScreenActivity) context).getWindow().setFlags(windowFlags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void restoreLayoutParams() {
        final View layoutMaintainee = getLayoutMaintainee();
        if (layoutMaintainee != null) {
            final ViewGroup.LayoutParams layoutParams = layoutMaintainee.getLayoutParams();
            layoutParams.width = maintaineeWidthBeforeCustomView;
            layoutParams.height = maintaineeHeightBeforeCustomView;
            layoutMaintainee.setLayoutParams(layoutParams);
        }
    }

    /**
     * Pins the maintainee to its measured pixel size while the custom view is shown. For example,
     * a MATCH_PARENT width measured at 1080 becomes 1080, and MATCH_PARENT is saved for
     * restoreLayoutParams.
     */
    private void saveAndSwitchLayoutParams() {
        final View layoutMaintainee = getLayoutMaintainee();
        if (layoutMaintainee != null) {
            final ViewGroup.LayoutParams layoutParams = layoutMaintainee.getLayoutParams();
            maintaineeWidthBeforeCustomView = layoutParams.width;
            maintaineeHeightBeforeCustomView = layoutParams.height;
            layoutParams.width = layoutMaintainee.getWidth();
            layoutParams.height = layoutMaintainee.getHeight();
            layoutMaintainee.setLayoutParams(layoutParams);
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A recycled bitmap cannot be drawn, so fall back to the platform default poster.
        if (customPoster != null && !customPoster.isRecycled()) {
           return customPoster;
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public void onHideCustomView() {
        final Context context = getContext();
        // With toggling off the view lives inside the maintainee, so only the back listener is
        // removed. The callback and layout are left as they are.
        if (!fullScreenToggleEnabled) {
            if (context instanceof BelsatroScreenActivity) {
                ((BelsatroScreenActivity) context).removeOnBackListener(onBackListener);
            }
        } else {
            if (context instanceof BelsatroScreenActivity) {
                final BelsatroScreenActivity activity = (BelsatroScreenActivity) context;
                activity.removeOnBackListener(onBackListener);
                // Finds the overlay by the id given to it in onShowCustomView.
                final View view = activity.findViewById(R.id.belsatro_web_embed_view_fullscreen_view);
                if (view != null) {
                    activity.removeOverlay(view);
                }
                onJSExitFullscreen();
            }

            // Tells the WebView the view is gone. Nulling the callback keeps the back listener
            // from calling it a second time.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }

            restoreLayoutParams();
        }

        final BelsatroWebEmbedView view = weakWebEmbedView.get();
        if (view != null) {
            // Remember the device orientation on exit and ask the page for its orientation angle.
            nativeOrientationOnFullscreenExit = view.getContext().getResources().getConfiguration().orientation;
            WebUtils.jsPollOrientationAngle(view.getWebView());
        }
    }

    public void onJsReceiveOrientation(int orientation) {
        final BelsatroWebEmbedView view = weakWebEmbedView.get();
        if (view == null) {
            return;
        }
        // Maps the page angle so that landscape gives 0: 90 gives 0, 270 gives |180| % 180 = 0,
        // and -90 gives 0. Portrait gives 90: 0 gives 90 and 180 gives 90.
        orientation = (Math.abs(orientation - 90)) % 180;
        // Now if it is divisible by 180, it is landscape.
        boolean isAligned = orientation == 0;
        // True when page and device disagree. For example, the page reports 0 (not aligned) while
        // the device was landscape on exit, so the video is made fullscreen and played again. When
        // they agree, the else branch runs.
        if (!(isAligned && nativeOrientationOnFullscreenExit == Configuration.ORIENTATION_LANDSCAPE ||
                !isAligned && nativeOrientationOnFullscreenExit != Configuration.ORIENTATION_LANDSCAPE)) {
            BelsatroWorkService.runOnUiThread(() -> {
                WebUtils.jsSetVideoToFullScreen(view.getWebView());
                WebUtils.jsPlayVideo(view.getWebView());
            });
        } else {
            BelsatroWorkService.runOnUiThread(() -> {
                if (!fullScreenToggleEnabled) {
                    final Context context = view.getContext();
                    if (context instanceof BelsatroScreenActivity) {
                        final BelsatroScreenActivity activity = (BelsatroScreenActivity)context;
                        // isDestroyed exists only from API 17, so older versions check just
                        // isFinishing before pressing back.
                        if (!activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {
                            activity.onBackPressed();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onShowCustomView(final View view, final WebChromeClient.CustomViewCallback customViewCallback) {
        // Stored first so the back listener and onHideCustomView can end this view.
        this.customViewCallback = customViewCallback;

        final Context context = getContext();

        if (context instanceof BelsatroScreenActivity) {
            final BelsatroScreenActivity activity = (BelsatroScreenActivity) context;
            // Removing before adding keeps the listener registered once even if a show arrives
            // without a hide.
            activity.removeOnBackListener(onBackListener);
            activity.addOnBackListener(onBackListener);

            view.setKeepScreenOn(true);
            view.setBackgroundColor(Color.BLACK);
            // The id lets onHideCustomView find this overlay again.
            view.setId(R.id.belsatro_web_embed_view_fullscreen_view);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            if (fullScreenToggleEnabled) {
                // The maintainee's size is pinned and the window made fullscreen before the
                // overlay is added.
                saveAndSwitchLayoutParams();
                onJSEnterFullscreen();
                activity.addOverlay(view);
            } else {
                // Normally the view is hidden and the user shall see only the poster. But still though
                // the video will gain focus on play, when it does, show the fullscreen video inplace.
                final View maintainee = getLayoutMaintainee();
                // Only a ViewGroup can host the view; otherwise nothing is added, but the callback
                // stays set.
                if (maintainee instanceof ViewGroup) {
                    ((ViewGroup)maintainee).addView(view);
                    maintainee.setVisibility(View.VISIBLE);
                }
            }

            view.bringToFront();
        } else {
            // With no BelsatroScreenActivity there is nowhere to show the view, so the WebView is
            // told at once that it is hidden.
            customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }
    }


    public BelsatroWebChromeClient setCustomPoster(Bitmap customPoster) {
        this.customPoster = customPoster;
        return this;
    }

    /**
     * With toggling off, a new maintainee is hidden at once. Passing null drops the reference.
     */
    public BelsatroWebChromeClient setLayoutMaintainee(View view) {
        if (view != null) {
            if (!fullScreenToggleEnabled) {
                view.setVisibility(View.INVISIBLE);
            }
            weakLayoutMaintainee = new WeakReference<>(view);
        } else {
            weakLayoutMaintainee = null;
        }
        return this;
    }

    /**
     * Disabling hides the current maintainee; enabling does not make it visible again.
     */
    public BelsatroWebChromeClient setFullScreenToggleEnabled(boolean fullScreenToggleEnabled) {
        this.fullScreenToggleEnabled = fullScreenToggleEnabled;
        if (!fullScreenToggleEnabled) {
            final View maintainee = getLayoutMaintainee();
            if (maintainee != null) {
                maintainee.setVisibility(View.INVISIBLE);
            }
        }
        return this;
    }


    /**
     * Consumes back only while a custom view is open, hiding it through the WebView callback.
     * Otherwise it returns false so the activity handles back itself.
     */
    private final OnBackListener onBackListener = new OnBackListener() {
        @Override
        public boolean onBackPressed() {
            boolean processed = false;
            if (customViewCallback != null) {
                processed = true;
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            return processed;
        }
    };

}
