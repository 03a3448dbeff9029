/*
 * Sets or animates a color tint on the wrapped ImageView and records the requested color on the
 * view under R.id.color_tag_id. The shorter changeIconTint overloads feed the longer ones, with
 * the two-argument form reading the recorded color back as the starting color, so repeated calls
 * animate from the last tint. getScaleType only passes its key to BelsatroScaleType.
 */
package com.belsatro.sdk.util.engine;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.article.BelsatroScaleType;

/**
 * Image utilities engine
 */
public class ImageUtilEngine extends ViewUtilEngine<ImageView> {

    ImageUtilEngine(ImageView view) {
        super(view);
    }

    public ImageUtilEngine changeIconTint(@Nullable Integer color) {
        return changeIconTint(true, color);
    }

    public @NonNull ImageView.ScaleType getScaleType(String key) {
        return BelsatroScaleType.getScaleType(key);
    }

    @MainThread
    public ImageUtilEngine changeIconTint(boolean animate, @Nullable Integer color) {
        ImageView view = getView();
        if (view == null) {
            return this;
        }

        // The tag holds whatever color the last three-argument call requested, or null before any
        // call or after a clear, in which case no animation runs.
        Integer previousColor = (Integer) view.getTag(R.id.color_tag_id);
        return changeIconTint(animate, color, previousColor);
    }

    @MainThread
    public ImageUtilEngine changeIconTint(boolean animate, @Nullable Integer color, @Nullable Integer previousColor) {
        ImageView view = getView();
        if (view == null) {
            return this;
        }
        // The tag is written before the null check, so clearing the tint also clears the recorded
        // color.
        view.setTag(R.id.color_tag_id, color);
        if (color == null) {
            view.setColorFilter(null);
            return this;
        }

        if (animate && previousColor != null) {
            // Asking to animate to the color already recorded does nothing, not even reapplying
            // the filter.
            if (previousColor.equals(color)) {
                return this;
            }
            // ObjectAnimator drives the view's colorFilter property with ARGB interpolation
            // between the two colors over 300 ms.
            PropertyValuesHolder colorValues = PropertyValuesHolder.ofObject("colorFilter", new ArgbEvaluator(), previousColor, color);
            ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, colorValues);
            anim.setDuration(300);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.start();
        } else {
            view.setColorFilter(color);
        }
        return this;
    }
}
