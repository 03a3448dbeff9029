package com.belsatro.sdk.service.image;

import android.graphics.Bitmap;

/**
 * Transformation applied to a decoded image before it is shown (ImageChooser.setImageModifier).
 */
public interface ImageModifier {

    Bitmap modify(Bitmap bitmap);
}
