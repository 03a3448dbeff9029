/*
 * Reads a toolbar's style, image, title and subtitle from one JSON object. Both readToolbarData
 * overloads end in the JsonObject version. That version copies nested style and image models into
 * the Realm as it reaches them, so callers must hold a write transaction.
 */
package com.belsatro.sdk.db.realm.model.app;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Realm model for a screen toolbar, built by readToolbarData and stored in
 * BelsatroScreenData.toolbar.
 */
public class BelsatroToolbarData extends RealmObject {

    private BelsatroStyle style;
    private BelsatroImageData image;
    private String title;
    private String subtitle;

    public static BelsatroToolbarData readToolbarData(Realm realm, JsonReader reader) {
        return readToolbarData(realm, BelsatroUtil.api().readJsonObject(reader));
    }

    /**
     * Null json gives null; any other object, even an empty one, gives a toolbar whose absent
     * members stay null, and unknown keys are skipped.
     */
    public static BelsatroToolbarData readToolbarData(Realm realm, JsonObject json) {
        if (json == null) return null;
        BelsatroToolbarData toolbarData = new BelsatroToolbarData();
        Iterator<Map.Entry<String, JsonElement>> jsonIterator = json.entrySet().iterator();

        while (jsonIterator.hasNext()) {
            Map.Entry<String, JsonElement> next = jsonIterator.next();

            switch (next.getKey()) {

                case "style":
                    toolbarData.setStyle(realm.copyToRealm(
                            BelsatroStyle.readStyle(realm, next.getValue().getAsJsonObject())));
                    break;

                case "image":
                    // copyToRealmOrUpdate overwrites a stored image that has the same primary key,
                    // whereas the style above is inserted as a new object.
                    toolbarData.setImage(realm.copyToRealmOrUpdate(
                            BelsatroImageData.readSingleImage(realm, next.getValue().getAsJsonObject())));
                    break;

                case "title":
                    // getAsString also turns a JSON number into text, e.g. 5 is stored as "5".
                    toolbarData.setTitle(next.getValue().getAsString());
                    break;

                case "subtitle":
                    toolbarData.setSubtitle(next.getValue().getAsString());
                    break;
            }
        }
        return toolbarData;
    }

    public BelsatroImageData getImage() {
        return image;
    }

    public BelsatroStyle getStyle() {
        return style;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(BelsatroImageData image) {
        this.image = image;
    }

    public void setStyle(BelsatroStyle style) {
        this.style = style;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
