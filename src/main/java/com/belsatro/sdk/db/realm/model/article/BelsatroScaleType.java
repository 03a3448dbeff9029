package com.belsatro.sdk.db.realm.model.article;

import android.widget.ImageView;

/**
 * Image scale type of a style key; the same mapping as BelsatroImageCropResolver.
 */
public final class BelsatroScaleType {

    public static ImageView.ScaleType getScaleType(String key) {
        return BelsatroImageCropResolver.resolve(key);
    }
}
