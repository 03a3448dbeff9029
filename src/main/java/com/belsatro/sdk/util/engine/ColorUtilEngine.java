package com.belsatro.sdk.util.engine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belsatro.sdk.R;
import com.belsatro.sdk.service.settings.BelsatroSettings;

/**
 * Engine only for color utils
 */
public class ColorUtilEngine {

    String TAG = "ColorEngine";

    public String colorToHex(@ColorInt int color) {
        // Always eight hex digits with alpha first, e.g. opaque red 0xFFFF0000 gives "#FFFF0000";
        // a negative int prints unsigned.
        return String.format("#%08X", color);
    }

    /**
     * Get color which contrasts with given color.
     * @param color to get contrast color for
     * @return contrast color to given color as @ColorInt
     */
    public @ColorInt int getContrastColor(@ColorInt int color) {
        return isDarkColor(color) ? Color.WHITE : Color.BLACK;
    }

    /**
     * Each RGB channel is scaled by fraction and alpha is kept, so 1.0 returns the same color and
     * 0.0 returns black. For example r=200 with 0.5 gives 100.
     */
    public @ColorInt int getDarkerColor(@ColorInt int color, @FloatRange(from = 0.0, to = 1.0) float fraction) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb(a, Math.max((int)(r * fraction), 0), Math.max((int)(g * fraction), 0),
                Math.max((int)(b * fraction), 0));
    }

    public @ColorInt int getThemeColor(@AttrRes int attr) {
        TypedValue typedValue = new TypedValue();
        // The attribute is resolved against the theme of the context held in BelsatroSettings, not
        // the theme of any particular view.
        Context context = BelsatroSettings.getContext();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    /**
     * Null or empty gives black. Any other text goes straight to Color.parseColor, which throws
     * IllegalArgumentException on a format it does not know.
     */
    public @ColorInt int hexToColor(@Nullable String hex) {
        if (TextUtils.isEmpty(hex)) {
            return Color.BLACK;
        }
        return Color.parseColor(hex);
    }

    /**
     * Returns true if given color is dark.
     * @param color to check
     * @return true if color is dark, false otherwise
     */
    public boolean isDarkColor(@ColorInt int color) {
        // Only the exact value 0 is treated as light, so its contrast color is black. Other
        // zero-alpha colors are judged by their RGB.
        if (color == Color.TRANSPARENT) {
            return false;
        }
        // perceived brightness in range [0, 255]
        int brightness = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        boolean isDark;
        // A brightness of 140 or less counts as dark. Mid grey (128,128,128) gives 128, so it is
        // dark and contrasts with white.
        if (brightness <= 140) {
            isDark = true;
        } else {
            isDark = false;
        }
        return isDark;
    }

    /**
     * Setup viewable indeterminate progress bar color
     * @param bar ProgressBar view
     * @param color to use
     */
    public void setupSpinnerColor(@Nullable ProgressBar bar, @ColorInt int color) {
        if (bar == null) {
            return;
        }
        Drawable drawable = bar.getIndeterminateDrawable();
        if (drawable == null) {
            return;
        }

        // mutate() keeps the filter from tinting other views that share the same drawable state.
        Drawable modeDrawable = drawable.mutate();
        modeDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        bar.setIndeterminateDrawable(modeDrawable);
    }

    public void setupSpinnerColorResource(@Nullable ProgressBar bar, @ColorRes int color) {
        if (bar == null) {
            return;
        }
        bar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(bar.getContext(), color), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * Setup swipe refresh layout colors
     * @param swipe to setup colors for
     */
    public void setupSwipeColors(SwipeRefreshLayout swipe) {
        swipe.setColorSchemeResources(R.color.belsatro_primary, R.color.belsatro_black);
    }
}
