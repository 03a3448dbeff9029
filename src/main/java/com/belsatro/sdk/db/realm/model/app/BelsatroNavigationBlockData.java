/*
 * Holds one navigation block read from a JSON object: a style, an ordered list of navigation
 * entries, an orientation string, a scroll flag, and header and footer articles.
 * readNavigationBlock builds an unmanaged instance key by key and copies each nested object into
 * the given Realm as it goes. It must therefore run inside a Realm write transaction, and the
 * caller decides how to store the block itself.
 */
package com.belsatro.sdk.db.realm.model.app;

import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_belsatro_sdk_db_realm_model_app_BelsatroNavigationBlockDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;

public class BelsatroNavigationBlockData extends RealmObject
        implements com_belsatro_sdk_db_realm_model_app_BelsatroNavigationBlockDataRealmProxyInterface {

    /**
     * A Realm proxy subclass gets its database context injected here before any accessor runs; a
     * plain new instance skips the branch and keeps its values in fields.
     */
    public BelsatroNavigationBlockData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Unknown keys are ignored and absent keys keep Java defaults, so a block without is_scroll
     * reads false and one without nav_list returns null from getNav_list. A null object yields
     * null. Each value must have the expected JSON shape, since getAsJsonObject, getAsJsonArray
     * and getAsBoolean throw on a mismatch.
     */
    public static BelsatroNavigationBlockData readNavigationBlock(Realm realm, JsonObject object) {
        if (object == null) return null;
        BelsatroNavigationBlockData navigationBlockData = new BelsatroNavigationBlockData();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            switch (entry.getKey()) {
                case "style":
                    navigationBlockData.setStyle(realm.copyToRealm(BelsatroStyle.readStyle(realm, entry.getValue().getAsJsonObject())));
                    break;
                case "nav_list":
                    JsonArray jsonArray = entry.getValue().getAsJsonArray();
                    // The list itself is unmanaged and keeps the JSON order, but each element is
                    // already a managed copy; for example, a three-element nav_list yields three
                    // managed BelsatroNavigationData objects at indices 0 to 2.
                    RealmList<BelsatroNavigationData> navigationList = new RealmList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject navigationObj = jsonArray.get(i).getAsJsonObject();
                        navigationList.add(realm.copyToRealm(BelsatroNavigationData.readNavigation(realm, navigationObj)));
                    }
                    navigationBlockData.setNav_list(navigationList);
                    break;
                case "orientation":
                    navigationBlockData.setOrientation(entry.getValue().getAsString());
                    break;
                case "is_scroll":
                    navigationBlockData.setIs_scroll(entry.getValue().getAsBoolean());
                    break;
                case "header":
                    // Unlike the copyToRealm used for style and entries, copyToRealmOrUpdate
                    // updates an already stored object with the same primary key instead of
                    // inserting a second one.
                    navigationBlockData.setHeader(realm.copyToRealmOrUpdate(BelsatroArticleData.readSingleArticle(realm, entry.getValue().getAsJsonObject())));
                    break;
                case "footer":
                    navigationBlockData.setFooter(realm.copyToRealmOrUpdate(BelsatroArticleData.readSingleArticle(realm, entry.getValue().getAsJsonObject())));
                    break;
            }
        }

        return navigationBlockData;
    }


    private BelsatroStyle style;
    private RealmList<BelsatroNavigationData> nav_list;
    private String orientation;
    private boolean is_scroll;

    private BelsatroArticleData header;
    private BelsatroArticleData footer;

    public BelsatroStyle getStyle() {
        return realmGet$style();
    }

    public void setStyle(BelsatroStyle style) {
        realmSet$style(style);
    }

    public RealmList<BelsatroNavigationData> getNav_list() {
        return realmGet$nav_list();
    }

    public void setNav_list(RealmList<BelsatroNavigationData> nav_list) {
        realmSet$nav_list(nav_list);
    }

    public String getOrientation() {
        return realmGet$orientation();
    }

    public void setOrientation(String orientation) {
        realmSet$orientation(orientation);
    }

    public boolean isIs_scroll() {
        return realmGet$is_scroll();
    }

    public void setIs_scroll(boolean is_scroll) {
        realmSet$is_scroll(is_scroll);
    }

    public BelsatroArticleData getHeader() {
        return realmGet$header();
    }

    public void setHeader(BelsatroArticleData header) {
        realmSet$header(header);
    }

    public BelsatroArticleData getFooter() {
        return realmGet$footer();
    }

    public void setFooter(BelsatroArticleData footer) {
        realmSet$footer(footer);
    }

    /**
     * These accessors satisfy the generated proxy interface and here only read or write the
     * fields. The public getters and setters call them rather than the fields, so a proxy subclass
     * that overrides them takes effect.
     */
    @Override
    public BelsatroArticleData realmGet$footer() {
        return footer;
    }

    @Override
    public BelsatroArticleData realmGet$header() {
        return header;
    }

    @Override
    public boolean realmGet$is_scroll() {
        return is_scroll;
    }

    @Override
    public RealmList realmGet$nav_list() {
        return nav_list;
    }

    @Override
    public String realmGet$orientation() {
        return orientation;
    }

    @Override
    public BelsatroStyle realmGet$style() {
        return style;
    }

    @Override
    public void realmSet$footer(BelsatroArticleData footer) {
        this.footer = footer;
    }

    @Override
    public void realmSet$header(BelsatroArticleData header) {
        this.header = header;
    }

    @Override
    public void realmSet$is_scroll(boolean is_scroll) {
        this.is_scroll = is_scroll;
    }

    @Override
    public void realmSet$nav_list(RealmList nav_list) {
        this.nav_list = nav_list;
    }

    @Override
    public void realmSet$orientation(String orientation) {
        this.orientation = orientation;
    }

    @Override
    public void realmSet$style(BelsatroStyle style) {
        this.style = style;
    }
}
