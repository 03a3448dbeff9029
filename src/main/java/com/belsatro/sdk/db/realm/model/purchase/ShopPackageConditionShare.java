/*
 * Realm model holding what a share condition needs: a share type, a URL, a text and an image link.
 * It has no parsing or validation; values are set through the setters only.
 */
package com.belsatro.sdk.db.realm.model.purchase;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;

import io.realm.RealmObject;

public class ShopPackageConditionShare extends RealmObject {
    private String share_type;

    private String share_url;

    private String share_text;

    /**
     * Link to a separate Realm image object, so deleting this share row leaves the image row in
     * place.
     */
    private BelsatroImageData share_image;

    public BelsatroImageData getShare_image() {
        return share_image;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getShare_type() {
        return share_type;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_image(BelsatroImageData share_image) {
        this.share_image = share_image;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
