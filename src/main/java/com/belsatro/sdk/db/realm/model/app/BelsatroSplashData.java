/*
 * Parses a splash screen description from server JSON into a Realm model that links a screen key,
 * a style, an image and an article. readSingleSplashData visits each member once. For nested
 * objects it calls the matching model reader and stores the result in the Realm before linking it,
 * so it must run inside a write transaction. The splash object it returns is not yet stored and
 * has no primary key.
 */
package com.belsatro.sdk.db.realm.model.app;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Iterator;
import java.util.Map;

public class BelsatroSplashData extends RealmObject {

    /**
     * Not a primary key, so several splash records may share one value, and the JSON may leave it
     * out.
     */
    private String screen_key;
    private BelsatroStyle style;
    private BelsatroImageData image;
    private BelsatroArticleData article;

    public static BelsatroSplashData readSingleSplashData(Realm realm, JsonReader reader) {
        return readSingleSplashData(realm, BelsatroUtil.api().readJsonObject(reader));
    }

    /**
     * Returns null only when json is null; members missing from json leave their fields null, and
     * unknown members are ignored.
     */
    public static BelsatroSplashData readSingleSplashData(Realm realm, JsonObject json) {
        if (json == null) return null;

        BelsatroSplashData splashData = new BelsatroSplashData();
        Iterator<Map.Entry<String, JsonElement>> jsonIterator = json.entrySet().iterator();

        while (jsonIterator.hasNext()) {
            Map.Entry<String, JsonElement> next = jsonIterator.next();

            switch (next.getKey()) {
                case "screen_key":
                    splashData.setScreen_key(next.getValue().getAsString());
                    break;

                case "style":
                    splashData.setStyle(realm.copyToRealm(
                            BelsatroStyle.readStyle(realm, next.getValue().getAsJsonObject())));
                    break;

                case "image":
                    // Image and article use copyToRealmOrUpdate, which replaces any stored object
                    // with the same primary key, while the style is always inserted with
                    // copyToRealm.
                    splashData.setImage(realm.copyToRealmOrUpdate(
                            BelsatroImageData.readSingleImage(realm, next.getValue().getAsJsonObject())));
                    break;

                case "article":
                    splashData.setArticle(realm.copyToRealmOrUpdate(
                            BelsatroArticleData.readSingleArticle(realm, next.getValue().getAsJsonObject())));
                    break;
            }
        }
        return splashData;
    }

    public BelsatroArticleData getArticle() {
        return article;
    }

    public BelsatroImageData getImage() {
        return image;
    }

    public String getScreen_key() {
        return screen_key;
    }

    public BelsatroStyle getStyle() {
        return style;
    }

    public void setArticle(BelsatroArticleData article) {
        this.article = article;
    }

    public void setImage(BelsatroImageData image) {
        this.image = image;
    }

    public void setScreen_key(String screen_key) {
        this.screen_key = screen_key;
    }

    public void setStyle(BelsatroStyle style) {
        this.style = style;
    }
}
