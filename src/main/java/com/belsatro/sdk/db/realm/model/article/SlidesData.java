package com.belsatro.sdk.db.realm.model.article;

import io.realm.RealmObject;

/**
 * Slideshow settings of a slides field, parsed by Gson from its "slides_data" object.
 */
public class SlidesData extends RealmObject {
    private boolean is_show_balls;
    private int duration;

    public boolean isIs_show_balls() {
        return is_show_balls;
    }

    public int getDuration() {
        return duration;
    }
}
