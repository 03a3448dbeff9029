/*
 * Builds one phase of the app profile from JSON: its texts, a powered-by flag and link, a style
 * and an article. It uses the same two-step scheme as StudioAppProfile: a Gson parse for the plain
 * fields, then a scan of the entries for the nested style and article. The nested objects are made
 * managed in the given Realm, so a write transaction must be open. The phase itself is returned
 * unmanaged for the caller to copy, as StudioAppProfile.readAppProfile does.
 */
package com.belsatro.sdk.db.realm.model.app;

import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Map;
import java.util.Set;

public class StudioProfilePhase extends RealmObject {

    private String title;
    private String description;
    private String bottom_text;
    private boolean is_powered_by_belsatro;
    private String powered_by_belsatro_link;
    private BelsatroStyle style;
    private BelsatroArticleData article;

    public BelsatroArticleData getArticle() {
        return article;
    }

    public String getBottom_text() {
        return bottom_text;
    }

    public String getDescription() {
        return description;
    }

    public boolean getIs_powered_by_belsatro() {
        return is_powered_by_belsatro;
    }

    public String getPowered_by_belsatro_link() {
        return powered_by_belsatro_link;
    }

    public BelsatroStyle getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public void setArticle(BelsatroArticleData article) {
        this.article = article;
    }

    public void setBottom_text(String bottom_text) {
        this.bottom_text = bottom_text;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIs_powered_by_belsatro(boolean is_powered_by_belsatro) {
        this.is_powered_by_belsatro = is_powered_by_belsatro;
    }

    public void setPowered_by_belsatro_link(String powered_by_belsatro_link) {
        this.powered_by_belsatro_link = powered_by_belsatro_link;
    }

    public void setStyle(BelsatroStyle style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static StudioProfilePhase readProfilePhase(Realm realm, JsonObject jsonObject){
        // Null input returns null, and StudioAppProfile checks for that before setting a phase.
        if(jsonObject==null){
            return null;
        }
        // Plain fields come from this parse. Article and style, when their keys are present, are
        // replaced in the loop with managed objects.
        StudioProfilePhase profilePhase = BelsatroRealm.getRealmSkippingGsonParser().fromJson(jsonObject, StudioProfilePhase.class);

        Set<Map.Entry<String, JsonElement>> entries = jsonObject.entrySet();
        for(Map.Entry<String, JsonElement> entry : entries){
            switch (entry.getKey()){
                case "article":
                    // copyToRealmOrUpdate needs a primary key on BelsatroArticleData. Re-reading
                    // the same article therefore updates its row instead of adding another.
                    profilePhase.setArticle(realm.copyToRealmOrUpdate(BelsatroArticleData.readSingleArticle(realm, entry.getValue().getAsJsonObject())));
                    break;
                case "style":
                    // Unlike the article, the style goes through copyToRealm, which inserts a new
                    // object on each read instead of updating an existing one.
                    profilePhase.setStyle(realm.copyToRealm(BelsatroStyle.readStyle(realm, entry.getValue().getAsJsonObject())));
                    break;
                default:
                    break;
            }
        }

        return profilePhase;
    }

    public static StudioProfilePhase readProfilePhase(Realm realm, JsonReader jsonReader){
        // Turns the stream into a JsonObject and delegates; a null result from readJsonObject
        // gives null.
        return readProfilePhase(realm, BelsatroUtil.api().readJsonObject(jsonReader));
    }
}
