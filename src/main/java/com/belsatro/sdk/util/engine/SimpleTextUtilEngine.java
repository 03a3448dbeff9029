package com.belsatro.sdk.util.engine;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.widget.EditText;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text helpers that need no view (BelsatroUtil.text()).
 */
public class SimpleTextUtilEngine implements KeyboardUtilEngine {

    /**
     * Grouped digits in the default locale, for example 12,345.
     */
    public String formatNumber(long number) {
        return NumberFormat.getIntegerInstance().format(number);
    }

    /**
     * value as a rounded percentage of total; 0 when total is not positive.
     */
    public int getPercentage(double value, double total) {
        if (total <= 0) return 0;
        return (int) Math.round(value * 100.0 / total);
    }

    public int spToPx(int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()));
    }

    public float pxToSp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    /**
     * The Typeface style constant for the style's text_style: bold, italic or normal.
     */
    public int getTextTypeface(BelsatroStyle style) {
        String textStyle = style != null ? style.getText_style() : null;
        if (BelsatroStyle.BelsatroTextStyle.BOLD.equals(textStyle)) {
            return Typeface.BOLD;
        } else if (BelsatroStyle.BelsatroTextStyle.ITALIC.equals(textStyle)) {
            return Typeface.ITALIC;
        }
        return Typeface.NORMAL;
    }

    /**
     * True when the whole value matches the regex.
     */
    public boolean isRegexValid(String regex, String value) {
        return Pattern.compile(regex).matcher(value != null ? value : "").matches();
    }

    /**
     * The edit text's content, "" when it has none.
     */
    public String getText(EditText editText) {
        if (editText == null || editText.getText() == null) return "";
        return editText.getText().toString();
    }

    /**
     * Jaro-Winkler similarity of the two strings, ignoring case: 1 for equal strings, 0 for
     * nothing in common or a null.
     */
    public double stringDistance(String a, String b) {
        if (a == null || b == null) return 0.0;
        String s1 = a.toLowerCase(Locale.ROOT);
        String s2 = b.toLowerCase(Locale.ROOT);
        if (s1.equals(s2)) return 1.0;
        if (s1.isEmpty() || s2.isEmpty()) return 0.0;

        int range = Math.max(0, Math.max(s1.length(), s2.length()) / 2 - 1);
        boolean[] matched1 = new boolean[s1.length()];
        boolean[] matched2 = new boolean[s2.length()];
        int matches = 0;
        for (int i = 0; i < s1.length(); i++) {
            int start = Math.max(0, i - range);
            int end = Math.min(s2.length() - 1, i + range);
            for (int j = start; j <= end; j++) {
                if (!matched2[j] && s1.charAt(i) == s2.charAt(j)) {
                    matched1[i] = true;
                    matched2[j] = true;
                    matches++;
                    break;
                }
            }
        }
        if (matches == 0) return 0.0;

        int transpositions = 0;
        for (int i = 0, j = 0; i < s1.length(); i++) {
            if (!matched1[i]) continue;
            while (!matched2[j]) j++;
            if (s1.charAt(i) != s2.charAt(j)) transpositions++;
            j++;
        }
        double m = matches;
        double jaro = (m / s1.length() + m / s2.length() + (m - transpositions / 2.0) / m) / 3.0;

        int prefix = 0;
        while (prefix < Math.min(4, Math.min(s1.length(), s2.length())) && s1.charAt(prefix) == s2.charAt(prefix)) {
            prefix++;
        }
        return jaro + prefix * 0.1 * (1.0 - jaro);
    }

    /**
     * "" for null, otherwise the value itself.
     */
    public String optString(String value) {
        return value != null ? value : "";
    }

    public CharSequence fromHtml(String html) {
        if (html == null) return "";
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
