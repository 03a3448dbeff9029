/*
 * A closable ad view that shows one article, styled and positioned from ad data. update(key) loads
 * the data through the SDK with a one-day update interval and passes the result, or null on error,
 * to update(adData). With no data or no article, update(adData) clears click handling. Otherwise
 * it applies the style, fills the article view, wires click handling and sets the vertical
 * position. Clicks either navigate through the ad's internal URL or, without one, are reported
 * through a touch listener on the article. The close button hides the whole view.
 */
package com.belsatro.sdk.util.view.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.article.BelsatroRectangle;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.BelsatroLifecycleFrameLayout;
import com.belsatro.sdk.util.view.article.BelsatroArticleView;

import java.util.concurrent.TimeUnit;

public class BelsatroAdArticleView extends BelsatroLifecycleFrameLayout {

    private ViewGroup articleContainer;
    private ImageButton closeButton;
    private BelsatroArticleView articleView;
    private boolean adProvidesNavigation;

    /**
     * The base constructor has already read the log tag and started lifecycle observation before
     * init inflates the layout.
     */
    public BelsatroAdArticleView(Context context) {
        super(context);
        init();
    }

    public BelsatroAdArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BelsatroAdArticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Defaults are a zero background colour, no padding or margin and a full-size article. Only a
     * positive style width or height is converted from dp to pixels, so zero or a negative value
     * keeps MATCH_PARENT.
     */
    private void applyStyle(BelsatroStyle style) {
        int backgroundColor = 0;
        BelsatroRectangle padding = null;
        BelsatroRectangle margin = null;
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        if(style != null) {
            if(!TextUtils.isEmpty(style.getBackground_color())) {
                backgroundColor = BelsatroUtil.color().hexToColor(style.getBackground_color());
            }
            padding = style.getPadding();
            margin = style.getMargin();
            if(style.getWidth() > 0) {
                width = BelsatroUtil.view().dpToPx(style.getWidth());
            }
            if(style.getHeight() > 0) {
                height = BelsatroUtil.view().dpToPx(style.getHeight());
            }
        }

        // Padding and margin go on this view, while the size goes on the article view.
        BelsatroUtil.view(this).applyPadding(padding).applyMargin(margin);

        setBackgroundColor(backgroundColor);
        articleView.getLayoutParams().height = height;
        articleView.getLayoutParams().width = width;
        // Setting the same params object again makes the changed size take effect.
        articleView.setLayoutParams(articleView.getLayoutParams());
    }

    private void init() {
        // Inflated into this view as root, so the ids below are found among its children.
        LayoutInflater.from(getContext()).inflate(R.layout.belsatro_ad_article_view, this, true);

        articleContainer = findViewById(R.id.belsatro_ad_article_view_article_container);
        articleView = findViewById(R.id.belsatro_ad_article_view_article);
        closeButton = findViewById(R.id.belsatro_ad_article_view_close_button);
        BelsatroAdView.setOnAdClose(closeButton, v -> setVisibility(GONE));
        articleView.setThumbnails(true);
    }

    /**
     * Removes the background and both click paths, but leaves the current article, style and
     * position in place.
     */
    private void reset() {
        setBackground(null);
        adProvidesNavigation = false;
        BelsatroAdView.setOnAdClick(articleView, null);
        articleView.setOnTouchListener(null);
    }

    /**
     * Always adds horizontal centring to the given vertical gravity. With fillAll the container
     * fills the view; otherwise it wraps its content height.
     */
    private void setLayoutGravity(int gravity, boolean fillAll) {
        ViewGroup.LayoutParams layoutParams = articleContainer.getLayoutParams();
        // Gravity is set only when the container sits in FrameLayout params; the size is set
        // either way.
        if(layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = gravity | Gravity.CENTER_HORIZONTAL;
        }
        if (fillAll) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public void update(String key) {
        // A load error is handled like missing data, so the view is reset.
        BelsatroSDK.getAdData(key).setUpdateInterval(TimeUnit.DAYS.toMillis(1)).onData(this::update)
                .onError((_c, _m) -> update((BelsatroAdData) null)).load();
    }

    public void update(BelsatroAdData adData) {
        if(adData == null) {
            reset();
            return;
        }

        BelsatroArticleData article = adData.getArticle();
        if(article == null) {
            reset();
            return;
        }
        applyStyle(adData.getStyle());
        articleView.update(article);

        // Handle click navigation.
        BelsatroNavigationData navigationData = adData.getNavigation();
        // Navigation needs a non-empty internal URL, and anything else takes the touch path.
        if(navigationData != null && !TextUtils.isEmpty(navigationData.getInternal_url())) {
            adProvidesNavigation = true;
            BelsatroAdView.setOnAdClick(articleView, new OnBelsatroContentClick().setData(navigationData));
            // Clears a touch listener left from an earlier update so the click listener receives
            // taps.
            articleView.setOnTouchListener(null);
        } else {
            // BelsatroArticleView should take precedence over the click view, so it needs to be disabled.
            adProvidesNavigation = false;
            BelsatroAdView.setOnAdClick(articleContainer, null);
            // Set article touches to behave as if on the click listener
            articleView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    BelsatroAdView.notifyAdClicked(articleView);
                    v.performClick();
                }
                return true;
            });
        }

        // Handle vertical positioning.
        String align = adData.getPosition();
        // Example: "top" pins the article to the top, centred horizontally, with the close button
        // shown. "over" fills the view, and a null or unknown position centres the article
        // vertically and hides the close button.
        if("top".equals(align)) {
            setLayoutGravity(Gravity.TOP, false);
            closeButton.setVisibility(VISIBLE);
        } else if("bottom".equals(align)) {
            setLayoutGravity(Gravity.BOTTOM, false);
            closeButton.setVisibility(VISIBLE);
        } else if("over".equals(align)) {
            setLayoutGravity(Gravity.CENTER, true);
            closeButton.setVisibility(VISIBLE);
        } else {
            setLayoutGravity(Gravity.CENTER_VERTICAL, false);
            closeButton.setVisibility(GONE);
        }
    }
}
