package com.belsatro.sdk.db.realm.model;

import io.realm.RealmObject;

/**
 * One rendition of a video (small, medium, large or hls), parsed by Gson from the video JSON.
 */
public class BelsatroVideoStream extends RealmObject {
    private String link;
    private int width;
    private int height;

    public String getLink() {
        return link;
    }

    /**
     * Width divided by height, or -1 when either is unknown.
     */
    public float getAspectRatio() {
        if (width <= 0 || height <= 0) {
            return -1;
        }
        return (float) width / height;
    }
}
