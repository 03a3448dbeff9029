package com.belsatro.sdk.db.realm.model.article;

import android.text.TextUtils;

import com.belsatro.sdk.service.image.ImageModifier;

public final class BelsatroImageModifierResolver {

    /**
     * Turn image style modifier string to ImageModifier.
     * Known modifiers are recognized but not mapped to an ImageModifier.
     * @param imageStyleModifier BelsatroStyle.image_style
     * @return always null
     */
    public static ImageModifier resolve(String imageStyleModifier) {
        if (TextUtils.isEmpty(imageStyleModifier)) { return null; }
        // Only circle_modifier and square_modifier are matched. Any other string reaches the same
        // null return.
        switch (imageStyleModifier) {
            case BelsatroStyle.BelsatroImageStyle.CIRCLE_MODIFIER:
                break;
            case BelsatroStyle.BelsatroImageStyle.SQUARE_MODIFIER:
                break;
        }
        return null;
    }

}
