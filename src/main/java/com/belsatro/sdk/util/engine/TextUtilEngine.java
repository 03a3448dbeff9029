/*
 * Wraps one TextView held by the ViewUtilEngine base and offers chainable setters for its text,
 * typeface, size and color. Each setter fetches the view with getView and returns this unchanged
 * when that view is null. The style-driven setters read fields from a BelsatroStyle and fall back
 * to a caller default when a field is empty or not positive. style() runs the base call and then
 * layers every non-empty text field on top. textColor and animateTextSizeChange animate with
 * ObjectAnimator, setViewGroupTextColor recolors the view tree rooted at the held view, and
 * logTime is a pure formatter that touches no view.
 */
package com.belsatro.sdk.util.engine;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.service.settings.BelsatroSettings;

import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class TextUtilEngine extends ViewUtilEngine<TextView> implements KeyboardUtilEngine {

    private static final String TAG = "TextEngine";

    private final Linkify.TransformFilter urlTransformer = (matcher, s) ->
            !TextUtils.isEmpty(s) && !s.startsWith("http") ? "http://" + s : s;

    /**
     * Package-private, so only code in this package can create an engine; the view is handed
     * straight to the base constructor.
     */
    TextUtilEngine(TextView view) {
        super(view);
    }

    /**
     * Loops all children in given group and sets their text color
     */
    private void recursiveTextColor(View v, int textColor, int hintColor, boolean updateImages, Set<Integer> ignoredIds) {
        if (v == null) {
            return;
        }

        // The ignored-id check runs before recursing into a group, so an ignored group prunes its
        // whole subtree.
        if (ignoredIds != null && ignoredIds.contains(v.getId())) {
            return;
        }

        // A group is never recolored itself; only its descendants are visited, depth first in
        // child order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                recursiveTextColor(child, textColor, hintColor, updateImages, ignoredIds);
            }
            return;
        }

        // Buttons keep their own text color
        if (v instanceof Button) {
            return;
        }
        // Button is a TextView subclass, so this test must stay after the Button check above or
        // buttons would be recolored too.
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            textView.setTextColor(textColor);
            textView.setHintTextColor(hintColor);
            return;
        }
        // Images are tinted with the full text color, not the hint color, and only when the caller
        // passes updateImages.
        if (updateImages && v instanceof ImageView) {
            ImageView imageView = (ImageView) v;
            imageView.setColorFilter(textColor);
        }
    }

    public TextUtilEngine animateTextSizeChange(int targetPx) {
        TextView v = getView();
        if (v == null) {
            return this;
        }

        // Starts from the current size passed through pxToSp and ends at targetPx; ObjectAnimator
        // calls the view's textSize setter on each frame for 400 ms with ease-in-out timing.
        ValueAnimator textSizeAnim = ObjectAnimator.ofFloat(v, "textSize",
                BelsatroUtil.text().pxToSp(v.getTextSize()), targetPx);
        textSizeAnim.setDuration(400);
        textSizeAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        textSizeAnim.start();
        return this;
    }

    @NonNull
    public TextUtilEngine formatNumber(long number) {
        TextView v = getView();
        if (v == null) {
            return this;
        }
        // The number-to-string conversion is delegated to the text helper's formatNumber, and its
        // result replaces the current text.
        v.setText(BelsatroUtil.text().formatNumber(number));
        return this;
    }

    @NonNull
    public TextUtilEngine html(@Nullable String html) {
        TextView v = getView();
        if (v == null) {
            return this;
        }
        // Null or empty input becomes an empty string, so Html.fromHtml always gets a non-null
        // source and the view ends up with empty text.
        if (TextUtils.isEmpty(html)) {
            html = "";
        }
        // From API 24 (N), compact mode separates block-level elements with single line breaks;
        // older releases only have the one-argument overload.
        v.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
                : Html.fromHtml(html));
        return this;
    }

    /**
     * Converts URL string to clickable link
     */
    @NonNull
    public TextUtilEngine linkify() {
        TextView v = getView();
        if (v == null) {
            return this;
        }
        Pattern urls = Pattern.compile("((w){3}|(http[s]?:\\/\\/))[^\b|^\n|^ ]*");
        Linkify.addLinks(v, urls, "", null, urlTransformer);
        return this;
    }

    public String logTime(long timeMs) {
        // Each unit is taken modulo the next larger one, and days are not capped. For 90061001 ms
        // this gives 1 day, 1 h, 1 min, 1 s and 1 ms, so the result is "1 days, 1h, 1min, 1s,
        // 1ms".
        int millis = (int) (timeMs % 1000);
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(timeMs) % 60);
        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(timeMs) % 60);
        int hours = (int) (TimeUnit.MILLISECONDS.toHours(timeMs) % 24);
        int days = (int) TimeUnit.MILLISECONDS.toDays(timeMs);

        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days);
            sb.append(" days");
        }
        if (hours > 0) {
            // The separator goes in only once something precedes it, so the string never starts
            // with a comma.
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(hours);
            sb.append("h");
        }
        if (minutes > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(minutes);
            sb.append("min");
        }
        if (seconds > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(seconds);
            sb.append("s");
        }
        if (millis > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(millis);
            sb.append("ms");
        }
        // Reached when no part is positive. 0 gives "0ms", and negative input also lands here
        // because Java remainders keep the dividend's sign, so -5000 gives "-5000ms".
        if (sb.length() == 0) {
            // Nothing added yet
            sb.append(timeMs);
            sb.append("ms");
        }

        return sb.toString();
    }

    @NonNull
    public TextUtilEngine makeLinksClickable() {
        TextView v = getView();
        if (v == null) {
            return this;
        }
        // LinkMovementMethod makes URLSpans in the text react to taps, such as those created by
        // html() or linkify().
        v.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    @NonNull
    public TextUtilEngine setFontStyle(String style) {
        TextView v = getView();
        if (v == null) {
            return this;
        }
        if (TextUtils.isEmpty(style)) {
            return this;
        }
        // Unrecognized values leave the typeface untouched. bold and italic keep the current
        // family and apply a style flag, while normal builds a NORMAL variant of the current
        // typeface.
        switch (style) {
            case "bold":
                v.setTypeface(v.getTypeface(), Typeface.BOLD);
                break;
            case "normal":
                v.setTypeface(Typeface.create(v.getTypeface(), Typeface.NORMAL));
                break;
            case "italic":
                v.setTypeface(v.getTypeface(), Typeface.ITALIC);
                break;
        }
        return this;
    }

    @NonNull
    public TextUtilEngine setFontType(String fontType) {
        TextView v = getView();
        if (v == null) {
            return this;
        }
        if (TextUtils.isEmpty(fontType)) {
            return this;
        }
        // The four keywords map to the platform's built-in families. Any other name is looked up
        // in the typeface factory from BelsatroSettings, and nothing changes when no factory is
        // set or it returns null for that name.
        switch (fontType) {
            case "mono":
                v.setTypeface(Typeface.MONOSPACE);
                break;
            case "serif":
                v.setTypeface(Typeface.SERIF);
                break;
            case "sans_serif":
                v.setTypeface(Typeface.SANS_SERIF);
                break;
            case "default":
                v.setTypeface(Typeface.DEFAULT);
                break;
            default:
                BelsatroStyle.BelsatroTypefaceFactory typefaceFactory = BelsatroSettings.factory().getTypefaceFactory();
                if (typefaceFactory != null) {
                    Typeface typeface = typefaceFactory.getTypeface(fontType);
                    if (typeface != null) {
                        v.setTypeface(typeface);
                    }
                }
                break;
        }
        return this;
    }

    @NonNull
    public TextUtilEngine setTextColor(@Nullable BelsatroStyle style, @ColorInt int defaultColor) {
        TextView v = getView();
        if (v == null) {
            return this;
        }
        // A non-empty text_color on the style wins and is converted by hexToColor; otherwise,
        // including when style is null, defaultColor is used.
        int color = defaultColor;
        if (style != null) {
            String textColor = style.getText_color();
            if (!TextUtils.isEmpty(textColor)) {
                color = BelsatroUtil.color().hexToColor(textColor);
            }
        }

        v.setTextColor(color);
        return this;
    }

    @NonNull
    public TextUtilEngine setTextSize(@Nullable BelsatroStyle style, int defaultPx) {
        TextView v = getView();
        if (v == null) {
            return this;
        }
        // The style's text_size is treated as sp and converted with spToPx. Zero or negative keeps
        // defaultPx, which is already in pixels, so both paths apply in COMPLEX_UNIT_PX.
        int size = defaultPx;
        if (style != null) {
            int textSize = style.getText_size();
            if (textSize > 0) {
                size = BelsatroUtil.text().spToPx(textSize);
            }
        }
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    @NonNull
    public TextUtilEngine setTextSizePx(int px) {
        TextView v = getView();
        if (v == null) {
            return this;
        }
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        return this;
    }

    @NonNull
    public TextUtilEngine setTextSizeSp(int sp) {
        TextView v = getView();
        if (v == null) {
            return this;
        }
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    @NonNull
    public TextUtilEngine setTextStyle(@Nullable BelsatroStyle style, String defaultStyle) {
        TextView v = getView();
        if (v == null) {
            return this;
        }
        // Resolution order is a non-empty text_style from the style, then defaultStyle, then
        // "normal" when both are missing.
        String textStyle = defaultStyle;
        if (style != null) {
            String styleTextStyle = style.getText_style();
            if (!TextUtils.isEmpty(styleTextStyle)) {
                textStyle = styleTextStyle;
            }
        }

        if (textStyle == null) {
            textStyle = "normal";
        }
        // Unknown names take the default branch. bold and italic derive from the current family,
        // but the normal branch builds from a null family, so it also resets the family to the
        // platform default, not just the weight.
        switch (textStyle) {
            case "bold":
                v.setTypeface(Typeface.create(v.getTypeface(), Typeface.BOLD));
                break;
            case "italic":
                v.setTypeface(Typeface.create(v.getTypeface(), Typeface.ITALIC));
                break;
            case "normal":
            default:
                v.setTypeface(Typeface.create((Typeface) null, Typeface.NORMAL));
                break;
        }
        return this;
    }

    @NonNull
    public TextUtilEngine setViewGroupTextColor(@ColorInt int color, boolean updateImages, Set<Integer> ignoredIds) {
        View v = getView();
        if (v == null) {
            return this;
        }
        int textColor = color;
        // The hint uses the text color's RGB with alpha fixed at 178 of 255, about 70 % opaque,
        // replacing any alpha the input had; for example 0xFF336699 gives 0xB2336699.
        int hintColor = Color.argb(178, Color.red(color), Color.green(color), Color.blue(color));
        recursiveTextColor(v, textColor, hintColor, updateImages, ignoredIds);
        return this;
    }

    @NonNull
    public TextUtilEngine textColor(@ColorInt int toColor) {
        TextView v = getView();
        if (v == null) {
            return this;
        }
        // Returns early when the view already shows toColor, so no animator is started. Otherwise
        // textColor is animated over 300 ms, with ArgbEvaluator interpolating the channels between
        // the two colors.
        int fromColor = v.getCurrentTextColor();
        if (fromColor == toColor) {
            return this;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofObject("textColor", new ArgbEvaluator(), fromColor, toColor));
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        return this;
    }

    @NonNull
    public TextUtilEngine toggleKeyboard(boolean open) {
        TextView v = getView();
        if (v == null) {
            return this;
        }
        // Opening requests focus first because showSoftInput works on the focused view. Closing
        // uses the window token, so it hides the keyboard for the whole window. A missing manager
        // makes either branch do nothing apart from the focus request.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (open) {
            v.requestFocus();
            if (imm != null) {
                imm.showSoftInput(v, 0);
            }
        } else {
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return this;
    }

    @Override
    @NonNull
    public TextUtilEngine style(@Nullable BelsatroStyle style) {
        // Base styling runs first, even when the view or style is null. After that each text field
        // applies only when set, so an empty text_color keeps the current color.
        super.style(style);
        TextView v = getView();
        if (v == null) {
            return this;
        }
        if (style == null) {
            return this;
        }
        if (!TextUtils.isEmpty(style.getText_color())) {
            v.setTextColor(BelsatroUtil.color().hexToColor(style.getText_color()));
        }
        if (!TextUtils.isEmpty(style.getText_style())) {
            // The flag from getTextTypeface is applied over the current family rather than
            // replacing it.
            int typeface = BelsatroUtil.text().getTextTypeface(style);
            v.setTypeface(v.getTypeface(), typeface);
        }
        if (style.getText_size() > 0) {
            // text_size is in sp and is converted to pixels before it is applied, the same as
            // setTextSize(style, defaultPx).
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, BelsatroUtil.text().spToPx(style.getText_size()));
        }
        String gravity = style.getGravity();
        if (!TextUtils.isEmpty(gravity)) {
            // getGravity receives the whole style; the gravity string above only decides whether
            // to call it.
            int gr = BelsatroUtil.view().getGravity(style);
            v.setGravity(gr);
        }
        return this;
    }
}
