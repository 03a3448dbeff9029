package com.belsatro.sdk.util.view.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.activity.content.factory.BelsatroAdFactory;
import com.belsatro.sdk.activity.video.ad.VideoAdDisplayer;
import com.belsatro.sdk.activity.video.ad.VideoAdListener;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.view.BelsatroLifecycleFrameLayout;

import java.util.concurrent.TimeUnit;

/**
 * Internal class for creating and displaying an advertisement.
 */
public class BelsatroAdView extends BelsatroLifecycleFrameLayout {

    private final AdAnalytics analytics;
    private final VideoAdDisplayer videoAdDisplayer;

    private boolean defaultImplementation;
    @Nullable
    private View displayingAdView;
    @Nullable
    private VideoAdListener videoAdListener;
    @Nullable
    private ViewTreeObserver.OnGlobalLayoutListener adLayoutListener;

    public BelsatroAdView(Context context) {
        super(context);
        this.analytics = new AdAnalytics();
        // The displayer only stores the listener it is given, replacing any earlier one.
        // notifyAdClosed later uses it to dismiss a video ad.
        this.videoAdDisplayer = videoAdListener -> this.videoAdListener = videoAdListener;
        init();
    }

    public BelsatroAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.analytics = new AdAnalytics();
        this.videoAdDisplayer = videoAdListener -> this.videoAdListener = videoAdListener;
        init();
    }

    public BelsatroAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.analytics = new AdAnalytics();
        this.videoAdDisplayer = videoAdListener -> this.videoAdListener = videoAdListener;
        init();
    }

    private void init() {
        // The container takes no clicks or focus itself. Clicks are handled by listeners that
        // setOnAdClick and setOnAdClose put on the ad's child views.
        setClickable(false);
        setFocusable(false);
    }

    public void update(String adId) {
        // -1 means no parameter. It reaches the custom factory's updateAdView unchanged.
        update(adId, -1);
    }

    public void update(BelsatroAdData adData) {
        update(adData, -1);
    }

    public void update(String adId, int parameter) {
        // Uses the same one-day update interval. A load error becomes a null update, which removes
        // the ad view only when none was displayed yet.
        BelsatroSDK.getAdData(adId).setUpdateInterval(TimeUnit.DAYS.toMillis(1)).onData(adData -> update(adData, parameter)).onError((errorCode, errorMessage) -> update((BelsatroAdData) null, parameter)).load();
    }

    /**
     * When nothing is displayed yet, this creates the view first and then updates it with the same
     * data. A load is logged on every call, with a null key when the data is null. A null update
     * leaves an already displayed view in place.
     */
    public void update(BelsatroAdData adData, int parameter) {
        if(displayingAdView == null) {
            // We're updating, but the ad is not yet displayed so just create it new
            create(adData);
        }

        String adKey = adData == null ? null : adData.getAd_key();
        analytics.logAdLoad(adKey, getContext());
        if(adData == null) {
            return; // No more data to display
        }

        BelsatroAdFactory factory = BelsatroSettings.factory().getAdFactory();
        // This can still be null after create, when neither the factory nor the default path
        // produced a view, for example for a video ad.
        if(displayingAdView != null) {
            if (defaultImplementation) {
                // Use default view display
                updateDefaultAdView(adData);
            } else {
                // Use custom view display
                if (factory != null) {
                    // The custom path only updates through the factory. Without a factory at
                    // update time, the view is left as created.
                    factory.updateAdView(displayingAdView, adData, parameter);
                }
            }
        }
    }


    public void create(String adId) {
        BelsatroSDK.getAdData(adId).setUpdateInterval(TimeUnit.DAYS.toMillis(1)).onData(this::create).onError((errorCode, errorMessage) -> create((BelsatroAdData) null)).load();
    }

    public void create(BelsatroAdData adData) {
        if(adData == null) {
            // No data, just remove the displaying ad
            removeAdView();
            return;
        }

        BelsatroAdFactory factory = BelsatroSettings.factory().getAdFactory();
        View adView = null;
        if(factory != null) {
            adView = factory.makeAdView(adData, getContext());
        }

        // Reset on every create, so later updates go through the path that made the current view.
        this.defaultImplementation = false;
        if(adView == null) {
            // No ad view, use default implementation
            adView = createDefaultAdView(adData);
            this.defaultImplementation = true;
        }

        setAdView(adView);
    }

    @Nullable
    private View createDefaultAdView(@NonNull BelsatroAdData adData) {
        View view = null;
        // Only "image" and "article" have default views. Any other type yields null, so nothing is
        // displayed.
        switch (adData.getType()) {
            case "image":
                view = new BelsatroAdImageView(getContext());
                break;
            case "article":
                view = new BelsatroAdArticleView(getContext());
                break;
            case "video":
                // No default view for video ads
                break;
            default:
                // Nothing to display
                break;
        }
        return view;
    }

    public VideoAdDisplayer getVideoAdDisplayer() {
        return videoAdDisplayer;
    }

    private void setAdView(@Nullable View adView) {
        // See if we are just updating same view or not
        if(adView != null && displayingAdView != null && displayingAdView.getId() != View.NO_ID && adView.getId() == displayingAdView.getId()) {
            return;
        }
        removeAdView();

        // Update view
        if(adView != null) {
            addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            displayingAdView = adView;
            // Reports visibility on every layout pass, based on window visibility. When no view is
            // displayed, nothing is reported.
            adLayoutListener = () -> {
                if (displayingAdView == null) {
                    return;
                }
                int flag = displayingAdView.getWindowVisibility();
                // Setup ad analytics
                analytics.notifyAdVisible(flag == View.VISIBLE);
            };
            displayingAdView.getViewTreeObserver().addOnGlobalLayoutListener(adLayoutListener);
        }
    }

    private void removeAdView() {
        if(displayingAdView != null) {
            if(adLayoutListener != null) {
                displayingAdView.getViewTreeObserver().removeOnGlobalLayoutListener(adLayoutListener);
                adLayoutListener = null;
            }
            removeView(displayingAdView);
            displayingAdView = null;
        }
    }

    private void updateDefaultAdView(@NonNull BelsatroAdData adData) {
        switch (adData.getType()) {
            case "image":
                if(displayingAdView instanceof BelsatroAdImageView) {
                    ((BelsatroAdImageView) displayingAdView).update(adData);
                }
                break;
            case "article":
                if(displayingAdView instanceof BelsatroAdArticleView) {
                    ((BelsatroAdArticleView) displayingAdView).update(adData);
                }
                break;
            case "video":
                // No default view for video ads
                break;
            default:
                // Nothing to display
                break;
        }
    }

    /**
     * Walks from the view itself up through its parents to the nearest ad container. Returns null
     * when none is found, and then the event is not logged.
     */
    @Nullable
    private static BelsatroAdView findAdView(@NonNull View child) {
        if(child instanceof BelsatroAdView) {
            return (BelsatroAdView) child;
        }

        // Travel up the hierarchy to get the AdView parent
        ViewParent parentView = child.getParent();
        while (parentView != null) {
            if(parentView instanceof BelsatroAdView) {
                return (BelsatroAdView) parentView;
            }

            // Dig deeper
            parentView = parentView.getParent();
        }
        return null;
    }

    /**
     * Sets the ad click event to the given view with the onClickListener.
     * @param view View to be used as the click listener.
     * @param onClick The OnClickListener to be notified
     */
    public static void setOnAdClick(@NonNull View view, @Nullable View.OnClickListener onClick) {
        // The click is logged before the caller's listener runs. With a null listener, the click
        // is still logged.
        view.setOnClickListener(v -> {
            notifyAdClicked(view);
            // Call other option listener
            if(onClick != null) {
                onClick.onClick(v);
            }
        });
    }

    /**
     * Sets the ad close event to the given view and onClickListener.
     * @param view View to be used as the click listener.
     * @param onClick The OnClickListener to be notified
     */
    public static void setOnAdClose(@NonNull View view, @Nullable View.OnClickListener onClick) {
        // The close is handled before the caller's listener runs, including when that listener is
        // null.
        view.setOnClickListener(v -> {
            notifyAdClosed(view);
            // Call other option listener
            if(onClick != null) {
                onClick.onClick(v);
            }
        });
    }

    /**
     * Notify to this ad that the view has been clicked by the user.
     *
     * @param view View that triggered the event.
     */
    public static void notifyAdClicked(@Nullable View view) {
        if(view == null) {
            return;
        }

        BelsatroAdView adView = findAdView(view);
        if(adView != null) {
            adView.analytics.logClick();
        }
    }

    /**
     * Notify to this ad that the view has been closed by the user.
     *
     * @param view View that triggered the event.
     */
    public static void notifyAdClosed(@Nullable View view) {
        if(view == null) {
            return;
        }

        BelsatroAdView adView = findAdView(view);
        if(adView != null) {
            // A video listener exists only after one was handed to the displayer from
            // getVideoAdDisplayer. It is dismissed before the close is logged.
            if(adView.videoAdListener != null) {
                adView.videoAdListener.onAdDismiss();
            }
            adView.analytics.logClose();
        }
    }
}
