package com.belsatro.sdk.util.engine;

import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.util.image.BelsatroImageSize;

/**
 * Image helpers that need no view (BelsatroUtil.image()): they make the ImageChooser of a stored
 * image or of a media server image id. Without a size, the normal size is used.
 */
public class SimpleImageUtilEngine {

    public ImageChooser getImageChooser(ImageIdentifierInterface identifier) {
        return getImageChooser(identifier, BelsatroImageSize.NORMAL);
    }

    public ImageChooser getImageChooser(ImageIdentifierInterface identifier, BelsatroImageSize size) {
        return new ImageChooser(identifier, size);
    }

    public ImageChooser getImageChooserForId(String imageId) {
        return getImageChooserForId(imageId, BelsatroImageSize.NORMAL);
    }

    public ImageChooser getImageChooserForId(String imageId, BelsatroImageSize size) {
        return new ImageChooser(imageId, size);
    }
}
