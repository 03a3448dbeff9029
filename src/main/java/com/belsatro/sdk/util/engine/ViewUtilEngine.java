/*
 * Wraps one view in a weak reference and offers chainable setters that style, size, pad and set
 * margins on it, animate its alpha, elevation and background colour, build a ripple background and
 * fade its visibility. Most calls first fetch the view from the reference and do nothing once it
 * is gone, returning this, or 0 for the height helpers. Sizes read from BelsatroStyle or
 * BelsatroRectangle are in dp and are converted with dpToPx, while plain int arguments are pixels.
 * Two view tags carry state between calls: R.id.color_tag_id holds the last target background
 * colour, and R.bool.util_is_visible holds the last requested visibility.
 */
package com.belsatro.sdk.util.engine;

import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.contest.vote.OnVoteClick;
import com.belsatro.sdk.db.realm.model.article.BelsatroRectangle;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.AnimationEndListener;
import com.belsatro.sdk.util.view.image.BelsatroParallaxImageView;

import java.lang.ref.WeakReference;

// View engine by View. Contains view changing logic.
public class ViewUtilEngine<V extends View> {

    private static final String TAG = "ViewEngine";

    /**
     * Weak so the engine does not keep a discarded view alive; getView returns null after the view
     * is collected.
     */
    private WeakReference<V> weakView;

    ViewUtilEngine(V view) {
        weakView = new WeakReference<>(view);
    }

    /**
     * If the view has no params yet, wrap-content margin params are created and assigned. If the
     * params are not margin params, null is returned and every margin setter silently does
     * nothing.
     */
    private ViewGroup.MarginLayoutParams getMarginLayoutParams() {
        V view = getView();
        if(view == null)return null;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if(params == null) {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        }
        if(!(params instanceof  ViewGroup.MarginLayoutParams))return null;
        return (ViewGroup.MarginLayoutParams) params;
    }

    /** Requests a new layout so changed margin params take effect. */
    private void requestViewLayout() {
        V view = getView();
        if(view != null)view.requestLayout();
    }

    /** Returns the view that this class instance controls, or null if it is no longer referenced. */
    V getView() {
        if(weakView == null)return null;
        return weakView.get();
    }

    public ViewUtilEngine<V> style(BelsatroStyle style) {
        V v = getView();
        if(v == null || style == null)return this;

        // A null or empty background colour leaves the current background untouched.
        if(!TextUtils.isEmpty(style.getBackground_color())) {
            int color = BelsatroUtil.color().hexToColor(style.getBackground_color());
            v.setBackgroundColor(color);
        }

        // Margin and padding are always applied, and a null rectangle resets them to zero, so
        // styling with a style that has no margin clears margins set earlier.
        applyMargin(style.getMargin());
        applyPadding(style.getPadding());

        return this;
    }

    public ViewUtilEngine<V> applyMargin(BelsatroRectangle rectangle) {
        if(rectangle != null) {
            // Each side goes through its own setter, so every side is applied only when the view
            // has margin params.
            setMargin(
                    BelsatroUtil.view().dpToPx(rectangle.getLeft()),
                    BelsatroUtil.view().dpToPx(rectangle.getTop()),
                    BelsatroUtil.view().dpToPx(rectangle.getRight()),
                    BelsatroUtil.view().dpToPx(rectangle.getBottom()));
        } else {
            setMargin(0, 0, 0, 0);
        }
        return this;
    }

    public ViewUtilEngine<V> applyPadding(BelsatroRectangle rectangle) {
        V view = getView();
        if(view == null)return this;
        // A null rectangle zeroes all four paddings instead of keeping the current ones.
        if(rectangle == null) {
            view.setPadding(0, 0, 0, 0);
            return this;
        }

        view.setPadding(
                BelsatroUtil.view().dpToPx(rectangle.getLeft()),
                BelsatroUtil.view().dpToPx(rectangle.getTop()),
                BelsatroUtil.view().dpToPx(rectangle.getRight()),
                BelsatroUtil.view().dpToPx(rectangle.getBottom()));

        return this;
    }

    public ViewUtilEngine<V> applyBackgroundColor(BelsatroStyle style) {
        V view = getView();
        if(style == null || view == null)return this;
        // Only the background colour is applied here, unlike style(), which also resets margin and
        // padding.
        if(!TextUtils.isEmpty(style.getBackground_color())) {
            view.setBackgroundColor(BelsatroUtil.color().hexToColor(style.getBackground_color()));
        }

        return this;
    }

    public ViewUtilEngine<V> applyBackgroundColor(int color) {
        V view = getView();
        if(view == null)return this;

        view.setBackgroundColor(color);

        return this;
    }

    public ViewUtilEngine<V> enabled(boolean enabled) {
        V view = getView();
        if(view == null)return this;

        view.setEnabled(enabled);

        return this;
    }

    public ViewUtilEngine<V> onClick(OnVoteClick clickListener) {
        V view = getView();
        if(view == null)return this;

        view.setOnClickListener(clickListener);

        return this;
    }

    public ViewUtilEngine<V> clickable(boolean clickable) {
        V view = getView();
        if(view == null)return this;

        view.setClickable(clickable);

        return this;
    }

    /**
     * Fades alpha from its current value to newAlpha over 300 ms, and does nothing when they are
     * equal. Unlike the other setters it returns nothing, so it cannot be chained.
     */
    public void changeViewAlpha(float newAlpha) {
        V view = getView();
        if(view == null)return;

        float curAlpha = view.getAlpha();
        if(curAlpha == newAlpha)return;

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofObject("alpha", new FloatEvaluator(), curAlpha, newAlpha));
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public ViewUtilEngine<V> changeViewElevation(float newElevation) {
        V view = getView();
        if(view == null)return this;

        float curElevation;
        // A CardView's start value comes from its card elevation. Other views need API 21 for
        // getElevation, and below that the call returns without changing anything.
        if (view instanceof CardView) {
            curElevation = ((CardView) view).getCardElevation();
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            curElevation = view.getElevation();
        } else {return this;}

        if(curElevation == newElevation)return this;

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofObject("elevation", new FloatEvaluator(), curElevation, newElevation));
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        return this;
    }

    public ViewUtilEngine<V> changeViewBackgroundColor(boolean animate, int endColor, Integer startColor) {
        V v = getView();
        if(v == null)return this;

        // The tag holds the colour the last call targeted and, when present, replaces the passed
        // startColor. Example: the tag holds red and the call passes white to blue, so red is
        // tagged out and the view animates from red to blue. A repeat call with blue matches the
        // tag and returns without animating.
        Integer currentTagColor = (Integer) v.getTag(R.id.color_tag_id);
        if(currentTagColor != null) {
            if(currentTagColor == endColor) { return this; }
            startColor = currentTagColor;
        }
        // The tag is written before the animation starts, so a repeat call for the same colour
        // during the 300 ms animation returns early instead of restarting it.
        v.setTag(R.id.color_tag_id, endColor);


        // With no known start colour (first call, null startColor) or animate false, the colour is
        // set at once.
        if(animate && startColor != null) {
            if(startColor == endColor) { return this; }

            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v,
                    PropertyValuesHolder.ofObject("backgroundColor", new ArgbEvaluator(), startColor, endColor));
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        } else {
            v.setBackgroundColor(endColor);
        }
        return this;
    }

    public ViewUtilEngine<V> setViewSize(BelsatroStyle style, int width, int height) {
        V view = getView();
        if(view == null)return this;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // When the view has no params, a params class matching the parent type is created with the
        // fallback width and height.
        if(lp == null) {
            // Default
            if(view.getParent() instanceof LinearLayout) {
                lp = new LinearLayout.LayoutParams(width, height);
            } else if(view.getParent() instanceof RecyclerView) {
                lp = new RecyclerView.LayoutParams(width, height);
            } else if(view.getParent() instanceof ViewPager2) {
                lp = new ViewGroup.LayoutParams(width, height);
            } else {
                lp = new ViewGroup.MarginLayoutParams(width, height);
            }
        }

        // A null style gives zero weight and sizes, so the fallback and default dimensions apply.
        int newWeight = style != null ? style.getSize() : 0;
        int newWidth = style != null ? BelsatroUtil.view().dpToPx(style.getWidth()) : 0;
        int newHeight = style != null ? BelsatroUtil.view().dpToPx(style.getHeight()) : 0;

        // In a LinearLayout, a positive weight sets the size along the parent's orientation to 0
        // so the weight shares out the space, and the other axis is MATCH_PARENT unless the style
        // gives a size. Example: horizontal parent, size 2, no height gives width 0, height
        // MATCH_PARENT, weight 2. Without weight, a horizontal parent gets width WRAP_CONTENT and
        // height MATCH_PARENT, and a vertical one the reverse, again unless the style sets them.
        if(lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).weight = newWeight;

            LinearLayout parent = (LinearLayout) view.getParent();
            if(newWeight > 0) {
                if(parent.getOrientation() == LinearLayout.HORIZONTAL) {
                    lp.width = 0;
                    lp.height = newHeight <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : newHeight;
                } else {
                    lp.width = newWidth <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : newWidth;
                    lp.height = 0;
                }
            } else {
                if(parent.getOrientation() == LinearLayout.HORIZONTAL) {
                    lp.width = newWidth <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : newWidth;
                    lp.height = newHeight <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : newHeight;
                } else {
                    lp.width = newWidth <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : newWidth;
                    lp.height = newHeight <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : newHeight;
                }
            }
        } else {
            // Outside a LinearLayout, a positive style size wins, and otherwise the width and
            // height arguments are used.
            lp.width = newWidth > 0 ? newWidth : width;
            lp.height = newHeight > 0 ? newHeight : height;
        }

        view.setLayoutParams(lp);

        return this;
    }

    /**
     * Size the view from style width, height (dp) and weight.
     * Outside a linear layout, missing style sizes fall back to match parent width and wrap content height.
     * @return this.
     */
    public ViewUtilEngine<V> setViewSize(BelsatroStyle style) {
        return setViewSize(style, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Optimal max content width in pixels. See dimens.xml for current value. Defined in belsatro_feed_max_width.
     * @return Optimal max content width in pixels
     */
    public int getOptimalMaxContentWidth() {
        // Read from the context held by BelsatroSettings; the wrapped view is not used.
        return BelsatroSettings.getContext().getResources().getDimensionPixelSize(R.dimen.belsatro_feed_max_width);
    }

    /**
     * Set view width to at most the window width, if the view has layout params.
     * @param view View to size
     * @param maxWidth Maximum width in pixels
     * @return Width after setting. If 0 or less, width was not changed.
     */
    public static int setupViewWidth(View view, int maxWidth) {
        // The static helper takes the view directly and not from an engine instance.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int width = 0;
        if(lp != null) {
            int windowWidth = BelsatroUtil.view().getWindowWidth(view.getContext());
            QLog.d(TAG, "screenWidth: %d", windowWidth);
            // Example: maxWidth 600 and window width 1080 give 600. A non-positive result leaves
            // lp.width as it was, but the params are still reassigned. A view without params
            // returns 0.
            width = Math.min(maxWidth, windowWidth);
            if(width > 0) {
                lp.width = width;
            }
            QLog.d(TAG, "setupViewWidth[%d, %d]", lp.width, lp.height);
            view.setLayoutParams(lp);
        }
        return width;
    }

    /**
     * Set screen width to view. Height will be scaled so aspect ratio will be kept. Height has no maximum.
     * @param aspectRatio Width / height ratio. Example for 1280x720 aspect ratio is 1280 / 720 = 1.77(7)
     * @return Height after setting.
     */
    public int setupViewHeight(double aspectRatio) {
        // Uses the window width of the settings context with a null cap, so the height is never
        // limited.
        return setupViewHeight(aspectRatio, BelsatroUtil.view().getWindowWidth(BelsatroSettings.getContext()), null);
    }

    /**
     * Set view height by aspect ratio for the given width. Height is capped by contest_image_max_height.
     * Use if possible getOptimalMaxContentWidth as that may be maximum content width in Belsatro.
     * @param aspectRatio Width / height ratio. Example for 1280x720 aspect ratio is 1280 / 720 = 1.77(7)
     * @return Height after setting. If 0 no set was done.
     */
    public int setupViewHeight(double aspectRatio, int maxWidth) {
        // The height is capped by the contest_image_max_height dimension.
        return setupViewHeight(aspectRatio, maxWidth, BelsatroSettings.getContext().getResources().getDimensionPixelSize(R.dimen.contest_image_max_height));
    }

    /**
     * Set expected view width and height by aspect ratio.
     * @param aspectRatio Width / height ratio. Example for 1280x720 aspect ratio is 1280 / 720 = 1.77(7)
     * @param expectedWidth Width of view
     * @param maxHeight [Optional] Max height of view. If null height has no maximum.
     * @return Sized height.
     */
    public int setupViewHeight(double aspectRatio, int expectedWidth, Integer maxHeight) {
        V view = getView();
        if(view == null)return 0;

        ViewGroup.LayoutParams lp = view.getLayoutParams();

        // When the view is gone or the width or ratio is not positive, 0 is returned and the
        // params stay unchanged.
        if(expectedWidth <= 0 || aspectRatio <= 0)return 0;

        // Example: width 1280 and ratio 1280/720 give 720. With maxHeight 500 the result is 500.
        // The cast truncates any fraction.
        int h = (int) Math.min(expectedWidth / aspectRatio, maxHeight == null ? Integer.MAX_VALUE : maxHeight);
        // The width is always MATCH_PARENT. expectedWidth only feeds the height calculation.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = h;

        // A parallax image gets half the new height as its parallax amount.
        if(view instanceof BelsatroParallaxImageView) {
            ((BelsatroParallaxImageView) view).setParallax(h / 2);
        }

        QLog.d(TAG, "setupViewHeight[%d, %d]", lp.width, lp.height);
        view.setLayoutParams(lp);

        return lp.height;
    }

    /**
     * Set view size by aspect ratio. Further documentation: setupViewHeight.
     * @param aspectRatio Width / height ratio. Example for 1280x720 aspect ratio is 1280 / 720 = 1.77(7)
     * @param maxSize Max size of view in pixels
     * @return This.
     */
    public ViewUtilEngine<V> setupViewSize(double aspectRatio, Integer maxSize) {
        V view = getView();

        if(view == null)return this;

        ViewGroup.LayoutParams lp = view.getLayoutParams();

        // The base size is the larger of the view's current laid-out width and height, capped by
        // maxSize. Before the first layout both are 0, so the size is 0.
        int size = Math.min(Math.max(view.getWidth(), view.getHeight()), maxSize);

        // Example: a laid-out view of 800x400, maxSize 600 and ratio 2 give width 600 and height
        // 300. With ratio 0.5 they give height 600 and width 300.
        if(aspectRatio > 1) {
            lp.width = size;
            lp.height = (int) Math.min(size / aspectRatio, maxSize);
        } else {
            lp.width = (int) Math.min(size* aspectRatio, maxSize);
            lp.height = size;
        }

        // As with setupViewHeight, a parallax image gets half the resulting height.
        if(view instanceof BelsatroParallaxImageView) {
            ((BelsatroParallaxImageView) view).setParallax(lp.height / 2);
        }

        QLog.d(TAG, "setupViewHeight[%d, %d]", lp.width, lp.height);

        view.setLayoutParams(lp);

        return this;
    }

    public ViewUtilEngine<V> setViewHeight(int height) {
        V view = getView();
        if(view == null)return this;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if(lp == null) {
            // With no existing params, new ones are built with WRAP_CONTENT width.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        } else {
            lp.height = height;
        }
        view.setLayoutParams(lp);

        return this;
    }

    public ViewUtilEngine<V> setViewWidth(int width) {
        V view = getView();
        if(view == null)return this;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if(lp == null) {
            // With no existing params, new ones are built with WRAP_CONTENT height.
            lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp.width = width;
        }
        view.setLayoutParams(lp);

        return this;
    }

    public ViewUtilEngine<V> setViewSize(int width, int height) {
        // Width is set first. Each call reassigns the layout params, so the view gets two
        // setLayoutParams calls.
        setViewWidth(width);
        setViewHeight(height);
        return this;
    }

    public ViewUtilEngine<V> setMarginTop(int defaultMargin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = getMarginLayoutParams();
        if(marginLayoutParams != null) {
            // The existing params object is edited in place, so requestViewLayout is needed for
            // the new margin to be laid out.
            marginLayoutParams.topMargin = defaultMargin;
            requestViewLayout();
        }
        return this;
    }

    public ViewUtilEngine<V> setMarginRight(int defaultMargin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = getMarginLayoutParams();
        if(marginLayoutParams != null) {
            marginLayoutParams.rightMargin = defaultMargin;
            requestViewLayout();
        }
        return this;
    }

    public ViewUtilEngine<V> setMarginLeft(int defaultMargin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = getMarginLayoutParams();
        if(marginLayoutParams != null) {
            marginLayoutParams.leftMargin = defaultMargin;
            requestViewLayout();
        }
        return this;
    }

    public ViewUtilEngine<V> setMarginBottom(int defaultMargin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = getMarginLayoutParams();
        if(marginLayoutParams != null) {
            marginLayoutParams.bottomMargin = defaultMargin;
            requestViewLayout();
        }
        return this;
    }

    public ViewUtilEngine<V> setMargin(int left, int top, int right, int bottom) {
        // Sides are applied left, top, right, bottom, and each one requests its own layout.
        setMarginLeft(left);
        setMarginTop(top);
        setMarginRight(right);
        setMarginBottom(bottom);

        return this;
    }

    public ViewUtilEngine<V> setMargin(int allSides) {
        // The same pixel value goes on all four sides.
        setMargin(allSides, allSides, allSides, allSides);

        return this;
    }

    public ViewUtilEngine<V> setPadding(int allSides) {
        // The same pixel value goes on all four sides.
        setPadding(allSides, allSides, allSides, allSides);

        return this;
    }

    public ViewUtilEngine<V> setPadding(int left, int top, int right, int bottom) {
        V view = getView();
        if(view == null)return this;

        view.setPadding(left, top, right, bottom);

        return this;
    }

    public ViewUtilEngine<V> setVisibility(int newVisibility) {
        V view = getView();
        if(view == null)return this;

        view.setVisibility(newVisibility);

        return this;
    }

    public ViewUtilEngine<V> setTransitionName(String name) {
        V view = getView();
        if(view == null)return this;

        QLog.d(TAG, "v[%s] transitionName: %s", view, name);
        ViewCompat.setTransitionName(view, name);

        return this;
    }

    public ViewUtilEngine<V> setBackgroundColor(int color) {
        V view = getView();
        if(view == null)return this;

        view.setBackgroundColor(color);

        return this;
    }

    public int setGravity(BelsatroStyle style) {
        // Only returns the gravity derived from the style; the view itself is not changed.
        return SimpleViewUtilEngine.getGravityFromStyle(style);
    }

    public ViewUtilEngine<V> setupRippleBackground(BelsatroStyle style) {
        V view = getView();
        if(view == null)return this;

        Resources res = view.getResources();

        // Defaults come from the view's resources. The ripple and mask colours share the same
        // default resource.
        int backgroundColor = res.getColor(R.color.default_ripple_background);
        int rippleColor = res.getColor(R.color.default_ripple);
        int mask = res.getColor(R.color.default_ripple);

        if(style != null) {
            // Each style colour replaces its default only when non-empty: background colour for
            // the background, primary for the ripple and secondary for the mask.
            backgroundColor = !TextUtils.isEmpty(style.getBackground_color()) ? BelsatroUtil.color().hexToColor(style.getBackground_color()) : backgroundColor;
            rippleColor = !TextUtils.isEmpty(style.getPrimary_color()) ? BelsatroUtil.color().hexToColor(style.getPrimary_color()) : rippleColor;
            mask = !TextUtils.isEmpty(style.getSecondary_color()) ? BelsatroUtil.color().hexToColor(style.getSecondary_color()) : mask;
        }

        setupRippleBackground(backgroundColor, rippleColor, mask);

        return this;
    }

    public ViewUtilEngine<V> setupRippleBackground(int backgroundColor, int rippleColor) {
        // The mask defaults to white.
        return setupRippleBackground(backgroundColor, rippleColor, Color.WHITE);
    }

    public ViewUtilEngine<V> setupRippleBackground(int backgroundColor, int rippleColor, int mask) {
        // The shape defaults to a rectangle.
        return setupRippleBackground(backgroundColor, rippleColor, mask, GradientDrawable.RECTANGLE);
    }

    public ViewUtilEngine<V> setupRippleBackground(int backgroundColor, int rippleColor, int mask, int gradient) {
        V view = getView();
        if(view == null)return this;

        // mutate() keeps the colour and shape changes below from spreading to other drawables
        // loaded from the same resource.
        Drawable rippleDrawable = view.getResources().getDrawable(R.drawable.modifiable_ripple_background).mutate();
        // If the resource does not load as a LayerDrawable, it is set as the background unchanged.
        if(rippleDrawable instanceof LayerDrawable) {
            LayerDrawable layerListDrawable = (LayerDrawable) rippleDrawable;
            Drawable backgroundDrawable = layerListDrawable.findDrawableByLayerId(R.id.modifiable_ripple_background_layer);
            if(backgroundDrawable instanceof GradientDrawable) {
                GradientDrawable backgroundGradient = (GradientDrawable) backgroundDrawable;
                backgroundGradient.setColor(backgroundColor);
                backgroundGradient.setShape(gradient);
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The mask layer is looked up only on API 21 and above.
                backgroundDrawable = layerListDrawable.findDrawableByLayerId(android.R.id.mask);
                if(backgroundDrawable instanceof GradientDrawable) {
                    GradientDrawable maskGradient = (GradientDrawable) backgroundDrawable;
                    maskGradient.setColor(mask);
                    maskGradient.setShape(gradient);
                }
            }

            // The ripple colour is applied only when the loaded drawable is a RippleDrawable.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && layerListDrawable instanceof RippleDrawable) {
                RippleDrawable ripple = (RippleDrawable) layerListDrawable;
                ripple.setColor(ColorStateList.valueOf(rippleColor));
            }

        }
        // The new background replaces any background or colour set before.
        view.setBackground(rippleDrawable);

        return this;
    }

    public ViewUtilEngine<V> toggleViewVisibility(boolean visible) {
        // The defaults are the platform fade-in and fade-out animations, and GONE when hidden.
        return toggleViewVisibility(visible, android.R.anim.fade_in, android.R.anim.fade_out, View.GONE);
    }

    public ViewUtilEngine<V> toggleViewVisibility(boolean visible, int hiddenVisibility) {
        return toggleViewVisibility(visible, android.R.anim.fade_in, android.R.anim.fade_out, hiddenVisibility);
    }

    public ViewUtilEngine<V> toggleViewVisibility(boolean visible, Integer animIn, Integer animOut) {
        return toggleViewVisibility(visible, animIn, animOut, View.GONE);
    }

    /** Use animIn and animOut reference something like android.R.anim.fade_in Or if null no animations. */
    public ViewUtilEngine<V> toggleViewVisibility(boolean visible, Integer animIn, Integer animOut, int hiddenVisibility) {
        // The requested state is compared with the last request stored in the tag, or with the
        // actual visibility when no tag exists yet. After a fade-out starts, the tag already
        // records false, so a second hide call changes nothing.
        V view = getView();
        if(view == null)return this;

        // Any running animation is cleared first so a new fade does not overlap an old one.
        if(BelsatroUtil.view().isAnimating(view))view.clearAnimation();

        boolean isVisible = view.getVisibility() == View.VISIBLE;
        if(visible == (boolean) (view.getTag(R.bool.util_is_visible) != null ? view.getTag(R.bool.util_is_visible) : isVisible)) {
            // Nothing to do
            QLog.d("SearchAdapter", "No visibility change needed");
        } else {
            // Change visibility
            if(visible) {
                // The fade-in starts and the view is made visible at once, so the animation is
                // seen.
                if(animIn != null)view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), animIn));
                view.setVisibility(View.VISIBLE);
            } else {
                if(animOut != null) {
                    Animation outAnim = AnimationUtils.loadAnimation(view.getContext(), animOut);
                    // The hidden visibility is handed to AnimationEndListener instead of being set
                    // at once, so the fade-out can play on a visible view.
                    outAnim.setAnimationListener(new AnimationEndListener(view, hiddenVisibility));
                    view.startAnimation(outAnim);
                } else {
                    view.setVisibility(hiddenVisibility);
                }
            }

            // The request is recorded even while the fade-out is still running, and the next call
            // compares against it.
            view.setTag(R.bool.util_is_visible, visible);
        }
        return this;
    }
}
