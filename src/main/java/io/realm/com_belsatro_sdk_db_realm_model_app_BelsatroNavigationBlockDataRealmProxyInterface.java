/*
 * Declares paired getters and setters for the stored fields of a navigation block: header and
 * footer articles, a scroll flag, an orientation string, a style and a list in nav_list, each read
 * through realmGet$ and written through realmSet$ with the same suffix.
 */
package io.realm;

import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;

/**
 * Accessors of the persisted fields of BelsatroNavigationBlockData, which BelsatroNavigationBlockData implements itself.
 */
public interface com_belsatro_sdk_db_realm_model_app_BelsatroNavigationBlockDataRealmProxyInterface {
    public BelsatroArticleData realmGet$footer();
    public void realmSet$footer(BelsatroArticleData value);
    public BelsatroArticleData realmGet$header();
    public void realmSet$header(BelsatroArticleData value);
    public boolean realmGet$is_scroll();
    public void realmSet$is_scroll(boolean value);
    /**
     * nav_list uses a raw RealmList, so its element type is not checked here and readers must cast
     * its items.
     */
    public RealmList realmGet$nav_list();
    public void realmSet$nav_list(RealmList value);
    public String realmGet$orientation();
    public void realmSet$orientation(String value);
    public BelsatroStyle realmGet$style();
    public void realmSet$style(BelsatroStyle value);
}
