package com.belsatro.sdk.util.engine;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;

/**
 * View helpers that need no view of their own (BelsatroUtil.view()).
 */
public class SimpleViewUtilEngine {

    /**
     * Rounded to the nearest pixel.
     */
    public int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public int getGravity(BelsatroStyle style) {
        return getGravityFromStyle(style);
    }

    /**
     * Maps the style's gravity, one BelsatroGravity value or several joined with '|', to a Gravity
     * constant. No style, no gravity or only unknown values give Gravity.NO_GRAVITY.
     */
    public static int getGravityFromStyle(BelsatroStyle style) {
        if (style == null || TextUtils.isEmpty(style.getGravity())) return Gravity.NO_GRAVITY;
        int gravity = Gravity.NO_GRAVITY;
        for (String value : style.getGravity().split("\\|")) {
            switch (value.trim()) {
                case BelsatroStyle.BelsatroGravity.CENTER:
                    gravity |= Gravity.CENTER;
                    break;
                case BelsatroStyle.BelsatroGravity.CENTER_VERTICAL:
                    gravity |= Gravity.CENTER_VERTICAL;
                    break;
                case BelsatroStyle.BelsatroGravity.CENTER_HORIZONTAL:
                    gravity |= Gravity.CENTER_HORIZONTAL;
                    break;
                case BelsatroStyle.BelsatroGravity.TOP:
                    gravity |= Gravity.TOP;
                    break;
                case BelsatroStyle.BelsatroGravity.BOTTOM:
                    gravity |= Gravity.BOTTOM;
                    break;
                case BelsatroStyle.BelsatroGravity.LEFT:
                    gravity |= Gravity.LEFT;
                    break;
                case BelsatroStyle.BelsatroGravity.RIGHT:
                    gravity |= Gravity.RIGHT;
                    break;
                case BelsatroStyle.BelsatroGravity.START:
                    gravity |= Gravity.START;
                    break;
                case BelsatroStyle.BelsatroGravity.END:
                    gravity |= Gravity.END;
                    break;
                default:
                    break;
            }
        }
        return gravity;
    }

    /**
     * True while a view animation has started on the view and not yet ended.
     */
    public boolean isAnimating(View view) {
        if (view == null) return false;
        Animation animation = view.getAnimation();
        return animation != null && animation.hasStarted() && !animation.hasEnded();
    }

    /**
     * Lets the ancestors of a touched view, the pager among them, intercept its touches again
     * (enabled) or not (disabled).
     */
    public void toggleViewPagerScrolling(ViewParent parent, boolean enabled) {
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(!enabled);
        }
    }
}
