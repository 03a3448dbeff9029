/*
 * Shows one image advertisement from ad data that is loaded by id or passed in directly. The view
 * inflates its own layout and keeps references to the container, the image and the close button.
 * Each update styles the image, loads it into the image view, sets up the container's click
 * handler and places the container by the ad's position string. Data that is missing, or that has
 * no image, clears the view instead. Clicks and closes go through BelsatroAdView's static helpers,
 * which find the enclosing ad view so it can log analytics.
 */
package com.belsatro.sdk.util.view.ad;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.db.realm.model.article.BelsatroRectangle;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.article.BelsatroImageCropResolver;
import com.belsatro.sdk.db.realm.model.article.BelsatroImageModifierResolver;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.BelsatroLifecycleFrameLayout;

import java.util.concurrent.TimeUnit;

/**
 * Internal class for displaying an advertisement with an image content.
 */
public class BelsatroAdImageView extends BelsatroLifecycleFrameLayout {

    private ViewGroup adImageContainer;
    private ImageView imageView;
    private ImageButton closeButton;

    public BelsatroAdImageView(Context context) {
        super(context);
        init();
    }

    public BelsatroAdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BelsatroAdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching to this frame puts the layout's children under it, so the findViewById lookups
        // below can resolve them.
        LayoutInflater.from(getContext()).inflate(R.layout.belsatro_ad_image_view, this, true);

        adImageContainer = findViewById(R.id.belsatro_ad_image_view_image_container);
        imageView = findViewById(R.id.belsatro_ad_image_view_image);
        closeButton = findViewById(R.id.belsatro_ad_image_view_close_button);
        // A close first reports through setOnAdClose, then hides this view with GONE rather than
        // removing it from its parent.
        BelsatroAdView.setOnAdClose(closeButton, view -> setVisibility(GONE));
    }

    public void update(String adId) {
        // The ad data is refreshed at most once a day, an interval of 86,400,000 ms. On error the
        // cast picks the data overload with null, so the view resets.
        BelsatroSDK.getAdData(adId).setUpdateInterval(TimeUnit.DAYS.toMillis(1)).onData(this::update).onError((errorCode, errorMessage) -> update((BelsatroAdData) null)).load();
    }

    public void update(BelsatroAdData adData) {
        if (adData == null) {
            reset();
            return;
        }

        if(adData.getImage() == null) {
            // Must have an image
            reset();
            return;
        }

        // The style is applied before the image loads, so the scale type and size are already set
        // when the drawable arrives. A null style falls back to the defaults in applyStyle.
        applyStyle(adData.getStyle());
        ImageChooser imageChooser = adData.getImage().getImageChooser();
        if(adData.getStyle() != null) {
            imageChooser.setImageModifier(BelsatroImageModifierResolver.resolve(adData.getStyle().getImage_style()));
        }
        imageChooser.to(imageView);

        // Add a click listener to the image
        BelsatroNavigationData data = adData.getNavigation();
        // Navigation is attached only when the internal URL is non-empty. Otherwise a null
        // listener still replaces any earlier one, so taps are logged as ad clicks but go nowhere.
        if (data != null && !TextUtils.isEmpty(data.getInternal_url())) {
            BelsatroAdView.setOnAdClick(adImageContainer, new OnBelsatroContentClick().setData(data));
        } else {
            BelsatroAdView.setOnAdClick(adImageContainer, null);
        }

        // Position the container to the given gravity
        String position = adData.getPosition();
        // The literal is compared on the left, so a null position is safe and falls through to the
        // default. The close button shows only for "top", "bottom" and "over".
        if ("top".equals(position)) {
            setLayoutGravity(Gravity.TOP, false);
            closeButton.setVisibility(VISIBLE);
        } else if ("bottom".equals(position)) {
            setLayoutGravity(Gravity.BOTTOM, false);
            closeButton.setVisibility(VISIBLE);
        } else if ("over".equals(position)) {
            setLayoutGravity(Gravity.CENTER, true);
            closeButton.setVisibility(VISIBLE);
        } else { // Vertically centered by default
            setLayoutGravity(Gravity.CENTER_VERTICAL, false);
            closeButton.setVisibility(GONE);
        }
    }

    private void applyStyle(BelsatroStyle adStyle) {
        // These defaults hold for a null style and for any field the style leaves empty or zero.
        // For example, a width of 0 keeps WRAP_CONTENT, while a width of 100 becomes dpToPx(100)
        // pixels.
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
        BelsatroRectangle padding = null;
        BelsatroRectangle margin = null;
        int color = Color.TRANSPARENT;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        if(adStyle != null) {
            if(!TextUtils.isEmpty(adStyle.getImage_crop())) {
                scaleType = BelsatroImageCropResolver.resolve(adStyle.getImage_crop());
            }
            if(!TextUtils.isEmpty(adStyle.getBackground_color())) {
                color = BelsatroUtil.color().hexToColor(adStyle.getBackground_color());
            }
            padding = adStyle.getPadding();
            margin = adStyle.getMargin();
            if(adStyle.getWidth() > 0) {
                width = BelsatroUtil.view().dpToPx(adStyle.getWidth());
            }
            if(adStyle.getHeight() > 0) {
                height = BelsatroUtil.view().dpToPx(adStyle.getHeight());
            }
        }

        BelsatroUtil.view(this).applyPadding(padding).applyMargin(margin);

        imageView.setScaleType(scaleType);
        setBackgroundColor(color);
        // The image view's existing layout params are edited in place. Setting them again makes
        // the view lay out with the new size.
        imageView.getLayoutParams().height = height;
        imageView.getLayoutParams().width = width;
        imageView.setLayoutParams(imageView.getLayoutParams());
    }

    /**
     * The gravity and the close button's visibility are left as the last successful update set
     * them.
     */
    private void reset() {
        setBackground(null);
        imageView.setImageDrawable(null);
        BelsatroAdView.setOnAdClick(adImageContainer, null);
    }

    private void setLayoutGravity(int gravity, boolean fillParent) {
        ViewGroup.LayoutParams params = adImageContainer.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
            // The vertical choice is combined with horizontal centering, so "top" gives TOP |
            // CENTER_HORIZONTAL.
            layoutParams.gravity = gravity | Gravity.CENTER_HORIZONTAL; // Always center horizontal
        }
        // The width always matches the parent. fillParent only changes the height, from
        // WRAP_CONTENT to MATCH_PARENT, so "over" covers the whole frame.
        if (fillParent) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
