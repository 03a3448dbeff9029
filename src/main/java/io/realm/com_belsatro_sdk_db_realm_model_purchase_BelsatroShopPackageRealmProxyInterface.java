/*
 * Declares paired getters and setters for a shop package: its keys and type, two price number and
 * text pairs, a vote count, style and icon, a title, a free-purchase condition and the navigation
 * to follow after purchase. Each field is read through realmGet$ and written through realmSet$
 * with the same suffix.
 */
package io.realm;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.purchase.ShopPackageCondition;

/**
 * Accessors of the persisted fields of BelsatroShopPackage, which BelsatroShopPackage implements itself.
 */
public interface com_belsatro_sdk_db_realm_model_purchase_BelsatroShopPackageRealmProxyInterface {
    public String realmGet$package_key();
    public void realmSet$package_key(String value);
    public String realmGet$play_id();
    public void realmSet$play_id(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * price and priceString, like storePriceMicro and storePriceString, are separate accessors;
     * nothing in this interface keeps a number and its text in step.
     */
    public long realmGet$price();
    public void realmSet$price(long value);
    public String realmGet$priceString();
    public void realmSet$priceString(String value);
    public long realmGet$storePriceMicro();
    public void realmSet$storePriceMicro(long value);
    public String realmGet$storePriceString();
    public void realmSet$storePriceString(String value);
    public int realmGet$get_votes_count();
    public void realmSet$get_votes_count(int value);
    public BelsatroStyle realmGet$style();
    public void realmSet$style(BelsatroStyle value);
    public BelsatroImageData realmGet$icon();
    public void realmSet$icon(BelsatroImageData value);
    /**
     * The after-purchase target is a whole BelsatroNavigationData, the same model used for
     * navigation items, not a link string.
     */
    public BelsatroNavigationData realmGet$after_purchase_navigation();
    public void realmSet$after_purchase_navigation(BelsatroNavigationData value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public ShopPackageCondition realmGet$free_purchase_condition();
    public void realmSet$free_purchase_condition(ShopPackageCondition value);
}
