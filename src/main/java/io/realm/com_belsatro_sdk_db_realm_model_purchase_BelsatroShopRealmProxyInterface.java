/*
 * Declares paired getters and setters for a shop: its keys and type, currency fields, text
 * templates, style, image and article, two lists, and four Date fields. Each field is read through
 * realmGet$ and written through realmSet$ with the same suffix.
 */
package io.realm;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;

import java.util.Date;

/**
 * Accessors of the persisted fields of BelsatroShop, which BelsatroShop implements itself.
 */
public interface com_belsatro_sdk_db_realm_model_purchase_BelsatroShopRealmProxyInterface {
    /**
     * created is one of four java.util.Date fields; updated, internalUpdateTime and
     * internalMyPurchaseUpdateTime are separate fields, so setting one leaves the others as they
     * are in this interface's contract.
     */
    public Date realmGet$created();
    public void realmSet$created(Date value);
    public String realmGet$shop_key();
    public void realmSet$shop_key(String value);
    public String realmGet$shop_type();
    public void realmSet$shop_type(String value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    public String realmGet$currency_symbol();
    public void realmSet$currency_symbol(String value);
    /**
     * The template strings are stored as given; nothing here fills them in.
     */
    public String realmGet$currency_template();
    public void realmSet$currency_template(String value);
    public String realmGet$title_template();
    public void realmSet$title_template(String value);
    public String realmGet$description_template();
    public void realmSet$description_template(String value);
    public String realmGet$ok_button_template();
    public void realmSet$ok_button_template(String value);
    public BelsatroStyle realmGet$style();
    public void realmSet$style(BelsatroStyle value);
    public BelsatroImageData realmGet$image();
    public void realmSet$image(BelsatroImageData value);
    public BelsatroArticleData realmGet$article();
    public void realmSet$article(BelsatroArticleData value);
    /**
     * payment_methods and packages are raw RealmLists, so their element types are not checked here
     * and readers must cast items.
     */
    public RealmList realmGet$payment_methods();
    public void realmSet$payment_methods(RealmList value);
    public RealmList realmGet$packages();
    public void realmSet$packages(RealmList value);
    public Date realmGet$updated();
    public void realmSet$updated(Date value);
    public Date realmGet$internalUpdateTime();
    public void realmSet$internalUpdateTime(Date value);
    public Date realmGet$internalMyPurchaseUpdateTime();
    public void realmSet$internalMyPurchaseUpdateTime(Date value);
}
