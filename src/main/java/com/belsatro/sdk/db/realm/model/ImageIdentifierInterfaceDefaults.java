/*
 * Default image-chooser lookups for an ImageIdentifierInterface, each handing the identifier to
 * the image helper from BelsatroUtil.image() and returning its chooser.
 */
package com.belsatro.sdk.db.realm.model;

import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.image.BelsatroImageSize;

public final class ImageIdentifierInterfaceDefaults {
    public static ImageChooser getImageChooser(ImageIdentifierInterface identifier) {
        return BelsatroUtil.image().getImageChooser(identifier);
    }

    /**
     * Same lookup, with the requested BelsatroImageSize passed through.
     */
    public static ImageChooser getImageChooser(ImageIdentifierInterface identifier, BelsatroImageSize belsatroImageSize) {
        return BelsatroUtil.image().getImageChooser(identifier, belsatroImageSize);
    }
}
