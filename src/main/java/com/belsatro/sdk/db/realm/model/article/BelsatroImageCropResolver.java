package com.belsatro.sdk.db.realm.model.article;

import android.text.TextUtils;
import android.widget.ImageView;

public final class BelsatroImageCropResolver {

    /**
     * Turn image crop string to ScaleType.
     * @param imageCrop BelsatroStyle.image_crop
     * @return ScaleType if match found, CENTER_CROP if not found or input is empty
     */
    public static ImageView.ScaleType resolve(String imageCrop) {
        // Null or empty input gives CENTER_CROP, the same as an unknown value.
        if (TextUtils.isEmpty(imageCrop)) { return ImageView.ScaleType.CENTER_CROP; }
        switch (imageCrop) {
            case BelsatroStyle.BelsatroImageCrop.CENTER_INSIDE:
                return ImageView.ScaleType.CENTER_INSIDE;
            case BelsatroStyle.BelsatroImageCrop.FIT_CENTER:
                return ImageView.ScaleType.FIT_CENTER;
            case BelsatroStyle.BelsatroImageCrop.FIT_START:
                return ImageView.ScaleType.FIT_START;
            case BelsatroStyle.BelsatroImageCrop.FIT_END:
                return ImageView.ScaleType.FIT_END;
            // center_crop and any unrecognised string share this branch, so a misspelt value falls
            // back to CENTER_CROP without notice.
            case BelsatroStyle.BelsatroImageCrop.CENTER_CROP:
            default:
                return ImageView.ScaleType.CENTER_CROP;
        }
    }

}
