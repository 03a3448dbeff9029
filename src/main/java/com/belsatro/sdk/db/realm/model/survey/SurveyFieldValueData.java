/*
 * Realm row of one choice a survey field offers: its id, shown value and optional image. As an
 * ImageIdentifierInterface, its image_id and image feed the interface's default getImageChooser
 * methods.
 */
package com.belsatro.sdk.db.realm.model.survey;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;

import io.realm.RealmObject;

/**
 * One value a survey field offers to choose, with its optional image.
 */
public class SurveyFieldValueData extends RealmObject implements ImageIdentifierInterface {
    private String id;
    private String value;
    /**
     * May be set while image is still null. The image data is kept separately in image.
     */
    private String image_id;
    private BelsatroImageData image;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getImage_id() {
        return image_id;
    }

    @Override
    public BelsatroImageData getImage() {
        return image;
    }
}
