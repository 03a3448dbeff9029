package com.belsatro.sdk.db.realm.model;

import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.util.image.BelsatroImageSize;

/**
 * A model that carries an image: its image id and, when stored, the image data.
 */
public interface ImageIdentifierInterface {

    String getImage_id();

    BelsatroImageData getImage();

    default ImageChooser getImageChooser() {
        return ImageIdentifierInterfaceDefaults.getImageChooser(this);
    }

    default ImageChooser getImageChooser(BelsatroImageSize size) {
        return ImageIdentifierInterfaceDefaults.getImageChooser(this, size);
    }
}
