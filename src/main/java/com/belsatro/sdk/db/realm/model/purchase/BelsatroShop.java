/*
 * Holds one shop as a Realm object and fills it from server JSON in readShop. readShop looks the
 * shop up by its shop_key and returns the stored row untouched when BelsatroRealmHelper.isOutdated
 * reports true against the JSON "updated" value. Otherwise it reuses that row, or makes a plain,
 * unadded object, and writes each JSON field it knows. Nested style, image, article, payment
 * methods and packages are parsed by their own readers and copied into the realm with Realm's copy
 * calls, which Realm only allows inside a write transaction. Every public getter and setter passes
 * through the realmGet$/realmSet$ pair for its field.
 */
package com.belsatro.sdk.db.realm.model.purchase;

import android.text.TextUtils;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroRealmString;
import com.belsatro.sdk.db.realm.model.DataUpdateInterface;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_belsatro_sdk_db_realm_model_purchase_BelsatroShopRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class BelsatroShop extends RealmObject implements DataUpdateInterface,
        com_belsatro_sdk_db_realm_model_purchase_BelsatroShopRealmProxyInterface {

    /**
     * Matches on the shop_key field and returns the first match, or null when no shop has that
     * key.
     */
    public static BelsatroShop getShop(Realm realm, String shopKey) {
        return realm.where(BelsatroShop.class).equalTo("shop_key", shopKey).findFirst();
    }

    /**
     * Reads the next JSON object from the stream through BelsatroUtil and hands it to the
     * JsonObject overload, so both entry points share one parsing path.
     */
    public static BelsatroShop readShop(Realm realm, JsonReader reader) {
        return readShop(realm, BelsatroUtil.api().readJsonObject(reader));
    }

    /**
     * Returns null when the object is null or has no "shop_key". Otherwise it returns either the
     * stored shop or a filled shop. A newly built shop is not added to the realm here, so the
     * caller has to persist it, while its nested objects are already copied in.
     */
    public static BelsatroShop readShop(Realm realm, JsonObject json) {
        if (json == null) return null;
        JsonElement shopKeyElement = json.get("shop_key");
        // Without a key there is no primary key to look up or store under, so nothing is read.
        if (shopKeyElement == null) return null;
        String shopKey = shopKeyElement.getAsString();

        BelsatroShop shop = BelsatroRealmHelper.getWithPrimaryKey(realm, BelsatroShop.class, shopKey);
        // When the helper reports true for the stored row against the incoming "updated" value,
        // the row is returned as is: no field is rewritten and the internal update time is not
        // stamped.
        if (shop != null && BelsatroRealmHelper.isOutdated(shop, "updated", json)) return shop;
        if (shop == null) {
            shop = new BelsatroShop();
            shop.setShop_key(shopKey);
        }
        // Stamped with the local clock on every parse that gets past the check above, and read
        // back through the DataUpdateInterface getter.
        shop.setInternalUpdateTime(new Date());

        // Only keys present in the JSON are written, so on a reused row any absent key keeps its
        // old value, and unknown keys fall through the switch without effect.
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            String name = entry.getKey();
            JsonElement element = entry.getValue();
            switch (name) {
                case "shop_type":
                    shop.setShop_type(element.getAsString());
                    break;

                case "currency":
                    shop.setCurrency(element.getAsString());
                    break;

                case "currency_symbol":
                    shop.setCurrency_symbol(element.getAsString());
                    break;

                case "currency_template":
                    shop.setCurrency_template(element.getAsString());
                    break;

                case "title_template":
                    shop.setTitle_template(element.getAsString());
                    break;

                case "description_template":
                    shop.setDescription_template(element.getAsString());
                    break;

                case "ok_button_template":
                    shop.setOk_button_template(element.getAsString());
                    break;

                // copyToRealm always adds a new style row instead of merging, and a null result
                // from readStyle leaves the previous style in place.
                case "style":
                    BelsatroStyle style = BelsatroStyle.readStyle(realm, element.getAsJsonObject());
                    if (style != null) {
                        shop.setStyle(realm.copyToRealm(style));
                    }
                    break;

                case "image":
                    // copyToRealmOrUpdate, which Realm accepts only for classes with a primary
                    // key, merges with an existing row of the same key instead of adding a copy.
                    shop.setImage(realm.copyToRealmOrUpdate(BelsatroImageData.readSingleImage(realm, element.getAsJsonObject())));
                    break;

                case "article":
                    BelsatroArticleData article = BelsatroArticleData.readSingleArticle(realm, element.getAsJsonObject());
                    if (article != null) {
                        shop.setArticle(realm.copyToRealmOrUpdate(article));
                    }
                    break;

                // A fresh list replaces the whole previous one. Each string is wrapped in a
                // BelsatroRealmString and copied into the realm one by one, in array order.
                case "payment_methods":
                    RealmList<BelsatroRealmString> methods = new RealmList<>();
                    JsonArray payment_methods = element.getAsJsonArray();
                    for (int i = 0; i < payment_methods.size(); i++) {
                        methods.add(realm.copyToRealm(BelsatroRealmString.of(payment_methods.get(i).getAsString())));
                    }
                    shop.setPayment_methods(methods);
                    break;

                // Entries for which readPackage returns null, meaning those with no "package_key",
                // are skipped. For example, [{"package_key":"a"},{"title":"b"}] gives a list of
                // one package. The new list replaces the old one.
                case "packages":
                    RealmList<BelsatroShopPackage> packages = new RealmList<>();
                    JsonArray array = element.getAsJsonArray();
                    for (int i = 0; i < array.size(); i++) {
                        BelsatroShopPackage shopPackage = BelsatroShopPackage.readPackage(realm, array.get(i).getAsJsonObject());
                        if (shopPackage != null) {
                            packages.add(realm.copyToRealm(shopPackage));
                        }
                    }
                    shop.setPackages(packages);
                    break;

                // An empty timestamp string leaves the previous date unchanged instead of clearing
                // it. "created" below follows the same rule.
                case "updated":
                    String updateTimeStamp = element.getAsString();
                    if (!TextUtils.isEmpty(updateTimeStamp)) {
                        shop.setUpdated(BelsatroUtil.time().parseServerTime(updateTimeStamp));
                    }
                    break;

                case "created":
                    String createTimeStamp = element.getAsString();
                    if (!TextUtils.isEmpty(createTimeStamp)) {
                        shop.setCreated(BelsatroUtil.time().parseServerTime(createTimeStamp));
                    }
                    break;

            }
        }

        return shop;
    }

    /**
     * Known shop_type values. In this class only SINGLE_PERMANENT_ITEM changes behaviour, in
     * ownsThisShopContentLocally.
     */
    public interface ShopType {
        String SINGLE_PERMANENT_ITEM = "single_permanent_item";
        String PERMANENT_ITEMS = "permanent_items";
        String SUBSCRIPTIONS = "subscriptions";
        String PARTICIPANT_VOTE = "participant_vote";
    }

    /**
     * Primary key used by both getShop and readShop's lookup, so two reads with the same key refer
     * to one stored shop.
     */
    @PrimaryKey
    private String shop_key;

    private String shop_type;

    private String currency;

    private String currency_symbol;

    private String currency_template;

    private String title_template;

    private String description_template;

    private String ok_button_template;

    private BelsatroStyle style;

    private BelsatroImageData image;

    private BelsatroArticleData article;

    private RealmList<BelsatroRealmString> payment_methods;

    private RealmList<BelsatroShopPackage> packages;

    private Date updated;

    private Date created;

    /**
     * Set by readShop on each parse that passes the update check.
     */
    private Date internalUpdateTime;

    /**
     * Only set and read through its accessors here; the setter returns this so calls can be
     * chained.
     */
    private Date internalMyPurchaseUpdateTime;

    /**
     * When the instance is a generated Realm proxy subclass, its object context is injected at
     * construction. Plain objects made with new skip this.
     */
    public BelsatroShop() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * True only for single_permanent_item shops that have at least one MyShopPurchase stored under
     * this shop_key. Every other shop type returns false whatever purchases exist.
     */
    public boolean ownsThisShopContentLocally(Realm realm) {
        if (ShopType.SINGLE_PERMANENT_ITEM.equals(getShop_type())) {
            List<MyShopPurchase> myShopPurchases = MyShopPurchase.getShopPurchases(realm, getShop_key());
            return !myShopPurchases.isEmpty();
        }
        return false;
    }

    /**
     * Returns null both when the list was never set and when it is empty, so callers need only one
     * null check.
     */
    public BelsatroShopPackage findFirstPackage() {
        List<BelsatroShopPackage> packages = getPackages();
        return (packages == null || packages.isEmpty()) ? null : packages.get(0);
    }

    /**
     * Formats with two decimals in the default locale, so 4.5 becomes "4.50", or "4,50" in locales
     * that use a decimal comma.
     */
    public String formatPrice(double price) {
        return String.format("%.2f", price);
    }

    public String getCurrency() {
        return realmGet$currency();
    }

    public String getCurrency_symbol() {
        return realmGet$currency_symbol();
    }

    public String getCurrency_template() {
        return realmGet$currency_template();
    }

    public Date getInternalMyPurchaseUpdateTime() {
        return realmGet$internalMyPurchaseUpdateTime();
    }

    @Override
    public Date getInternalUpdateTime() {
        return realmGet$internalUpdateTime();
    }

    public String getOk_button_template() {
        return realmGet$ok_button_template();
    }

    public RealmList<BelsatroShopPackage> getPackages() {
        return realmGet$packages();
    }

    public RealmList<BelsatroRealmString> getPayment_methods() {
        return realmGet$payment_methods();
    }

    public String getDescription_template() {
        return realmGet$description_template();
    }

    public Date getCreated() {
        return realmGet$created();
    }

    public String getShop_key() {
        return realmGet$shop_key();
    }

    public String getShop_type() {
        return realmGet$shop_type();
    }

    public BelsatroStyle getStyle() {
        return realmGet$style();
    }

    public String getTitle_template() {
        return realmGet$title_template();
    }

    public Date getUpdated() {
        return realmGet$updated();
    }

    public void setPayment_methods(RealmList<BelsatroRealmString> payment_methods) {
        realmSet$payment_methods(payment_methods);
    }

    public void setDescription_template(String description_template) {
        realmSet$description_template(description_template);
    }

    public void setPackages(RealmList<BelsatroShopPackage> packages) {
        realmSet$packages(packages);
    }

    public void setOk_button_template(String ok_button_template) {
        realmSet$ok_button_template(ok_button_template);
    }

    public void setCurrency(String currency) {
        realmSet$currency(currency);
    }

    public void setCurrency_symbol(String currency_symbol) {
        realmSet$currency_symbol(currency_symbol);
    }

    public void setCurrency_template(String currency_template) {
        realmSet$currency_template(currency_template);
    }

    /**
     * Returns this so it can be chained, like setShop_type below.
     */
    public BelsatroShop setInternalMyPurchaseUpdateTime(Date internalMyPurchaseUpdateTime) {
        realmSet$internalMyPurchaseUpdateTime(internalMyPurchaseUpdateTime);
        return this;
    }

    @Override
    public void setInternalUpdateTime(Date internalUpdateTime) {
        realmSet$internalUpdateTime(internalUpdateTime);
    }

    public void setArticle(BelsatroArticleData article) {
        realmSet$article(article);
    }

    public void setCreated(Date created) {
        realmSet$created(created);
    }

    public void setImage(BelsatroImageData image) {
        realmSet$image(image);
    }

    public void setShop_key(String shop_key) {
        realmSet$shop_key(shop_key);
    }

    public BelsatroShop setShop_type(String shop_type) {
        realmSet$shop_type(shop_type);
        return this;
    }

    public void setStyle(BelsatroStyle style) {
        realmSet$style(style);
    }

    public void setTitle_template(String title_template) {
        realmSet$title_template(title_template);
    }

    public void setUpdated(Date updated) {
        realmSet$updated(updated);
    }

    public BelsatroImageData getImage() {
        return realmGet$image();
    }

    public BelsatroArticleData getArticle() {
        return realmGet$article();
    }

    /**
     * On an unmanaged instance these realmGet$/realmSet$ methods read and write the fields
     * directly. The RealmList pairs use raw types because they implement the proxy interface's
     * signatures.
     */
    @Override
    public Date realmGet$created() {
        return created;
    }

    @Override
    public String realmGet$shop_key() {
        return shop_key;
    }

    @Override
    public String realmGet$shop_type() {
        return shop_type;
    }

    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public String realmGet$currency_symbol() {
        return currency_symbol;
    }

    @Override
    public String realmGet$currency_template() {
        return currency_template;
    }

    @Override
    public String realmGet$title_template() {
        return title_template;
    }

    @Override
    public String realmGet$description_template() {
        return description_template;
    }

    @Override
    public String realmGet$ok_button_template() {
        return ok_button_template;
    }

    @Override
    public BelsatroStyle realmGet$style() {
        return style;
    }

    @Override
    public BelsatroImageData realmGet$image() {
        return image;
    }

    @Override
    public BelsatroArticleData realmGet$article() {
        return article;
    }

    @Override
    public RealmList realmGet$payment_methods() {
        return payment_methods;
    }

    @Override
    public RealmList realmGet$packages() {
        return packages;
    }

    @Override
    public Date realmGet$updated() {
        return updated;
    }

    @Override
    public Date realmGet$internalUpdateTime() {
        return internalUpdateTime;
    }

    @Override
    public Date realmGet$internalMyPurchaseUpdateTime() {
        return internalMyPurchaseUpdateTime;
    }

    @Override
    public void realmSet$created(Date date) {
        created = date;
    }

    @Override
    public void realmSet$shop_key(String s) {
        shop_key = s;
    }

    @Override
    public void realmSet$shop_type(String s) {
        shop_type = s;
    }

    @Override
    public void realmSet$currency(String s) {
        currency = s;
    }

    @Override
    public void realmSet$currency_symbol(String s) {
        currency_symbol = s;
    }

    @Override
    public void realmSet$currency_template(String s) {
        currency_template = s;
    }

    @Override
    public void realmSet$title_template(String s) {
        title_template = s;
    }

    @Override
    public void realmSet$description_template(String s) {
        description_template = s;
    }

    @Override
    public void realmSet$ok_button_template(String s) {
        ok_button_template = s;
    }

    @Override
    public void realmSet$style(BelsatroStyle style) {
        this.style = style;
    }

    @Override
    public void realmSet$image(BelsatroImageData image) {
        this.image = image;
    }

    @Override
    public void realmSet$article(BelsatroArticleData article) {
        this.article = article;
    }

    @Override
    public void realmSet$payment_methods(RealmList realmList) {
        payment_methods = realmList;
    }

    @Override
    public void realmSet$packages(RealmList realmList) {
        packages = realmList;
    }

    @Override
    public void realmSet$updated(Date date) {
        updated = date;
    }

    @Override
    public void realmSet$internalUpdateTime(Date date) {
        internalUpdateTime = date;
    }

    @Override
    public void realmSet$internalMyPurchaseUpdateTime(Date date) {
        internalMyPurchaseUpdateTime = date;
    }
}
