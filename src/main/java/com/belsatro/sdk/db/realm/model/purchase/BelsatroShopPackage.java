/*
 * Holds one purchasable package of a shop as a Realm object and builds it from a JSON object in
 * readPackage. Unlike BelsatroShop.readShop, it always makes a new, unadded object with no stored
 * lookup. BelsatroShop copies each package into the realm itself, while this reader copies the
 * nested style, icon and navigation in on its own. The price is held as a whole count of
 * hundredths and turned into text with two decimals unless priceString has been set. The icon
 * doubles as the package's image through ImageIdentifierInterface.
 */
package com.belsatro.sdk.db.realm.model.purchase;

import android.annotation.SuppressLint;

import com.belsatro.sdk.activity.purchase.BelsatroShopFragment;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.com_belsatro_sdk_db_realm_model_purchase_BelsatroShopPackageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;

public class BelsatroShopPackage extends RealmObject implements ImageIdentifierInterface,
        com_belsatro_sdk_db_realm_model_purchase_BelsatroShopPackageRealmProxyInterface {

    /**
     * Values expected in the "type" field. Nothing in this class compares against them.
     */
    public static final String TYPE_CONSUMABLE = "consumable";
    public static final String TYPE_PERMANENT = "permanent";
    public static final String TYPE_SUBSCRIPTION = "subscription";

    public static BelsatroShopPackage readPackage(Realm realm, JsonReader reader) {
        return readPackage(realm, BelsatroUtil.api().readJsonObject(reader));
    }

    /**
     * Returns null when the object is null or has no "package_key", and BelsatroShop relies on
     * that to drop such entries. There is no stored lookup, so two calls with the same JSON give
     * two separate objects.
     */
    public static BelsatroShopPackage readPackage(Realm realm, JsonObject json) {
        if (json == null) return null;
        JsonElement package_key = json.get("package_key");
        if (package_key == null) return null;
        String key = package_key.getAsString();


        // The key is set before the loop so it is present even though map order is not fixed; the
        // "package_key" case then writes the same value again.
        BelsatroShopPackage shopPackage = new BelsatroShopPackage();
        shopPackage.setPackage_key(key);

        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            String name = entry.getKey();
            JsonElement element = entry.getValue();
            switch (name) {
                case "package_key":
                    shopPackage.setPackage_key(element.getAsString());
                    break;

                case "play_id":
                    shopPackage.setPlay_id(element.getAsString());
                    break;

                case "type":
                    shopPackage.setType(element.getAsString());
                    break;

                // Read as a long of hundredths, since both getPriceString methods divide by 100,
                // so 199 stands for 1.99.
                case "price":
                    shopPackage.setPrice(element.getAsLong());
                    break;

                case "get_votes_count":
                    shopPackage.setGet_votes_count(element.getAsInt());
                    break;

                case "title":
                    shopPackage.setTitle(element.getAsString());
                    break;

                case "style":
                    BelsatroStyle style = BelsatroStyle.readStyle(realm, element.getAsJsonObject());
                    if (style != null) {
                        shopPackage.setStyle(realm.copyToRealm(style));
                    }
                    break;

                // The icon is merged by primary key through copyToRealmOrUpdate, while style and
                // navigation below are added as new rows with copyToRealm. A null result from any
                // of these readers leaves the field unset.
                case "icon":
                    BelsatroImageData icon = BelsatroImageData.readSingleImage(realm, element.getAsJsonObject());
                    if (icon != null) {
                        shopPackage.setIcon(realm.copyToRealmOrUpdate(icon));
                    }
                    break;

                case "after_purchase_navigation":
                    BelsatroNavigationData navigation = BelsatroNavigationData.readNavigation(realm, element.getAsJsonObject());
                    if (navigation != null) {
                        shopPackage.setAfter_purchase_navigation(realm.copyToRealm(navigation));
                    }
                    break;
            }
        }

        return shopPackage;
    }

    /**
     * readPackage never fills this field, so it is set only through its setter.
     */
    public ShopPackageCondition getFree_purchase_condition() {
        return realmGet$free_purchase_condition();
    }

    public void setFree_purchase_condition(ShopPackageCondition free_purchase_condition) {
        realmSet$free_purchase_condition(free_purchase_condition);
    }

    private String package_key;

    private String play_id;

    private String type;

    private long price;

    private int get_votes_count;

    /**
     * When set, it takes the place of the computed text in both getPriceString methods.
     */
    private String priceString;

    /**
     * Neither this nor storePriceString is filled from JSON; they change only through their
     * setters.
     */
    private long storePriceMicro;

    private String storePriceString;

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getTitle() {
        return realmGet$title();
    }

    private String title;

    private BelsatroStyle style;

    private BelsatroImageData icon;

    private BelsatroNavigationData after_purchase_navigation;

    private ShopPackageCondition free_purchase_condition;

    public BelsatroShopPackage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getStorePriceString() {
        return realmGet$storePriceString();
    }

    public void setStorePriceString(String storePriceString) {
        realmSet$storePriceString(storePriceString);
    }

    public void setStorePriceMicro(long storePriceMicro) {
        realmSet$storePriceMicro(storePriceMicro);
    }

    public long getStorePriceMicro() {
        return realmGet$storePriceMicro();
    }

    public void setPriceString(String priceString) {
        realmSet$priceString(priceString);
    }

    /**
     * With no priceString, the stored hundredths are divided by 100 and formatted with two
     * decimals in the default locale. For example, price 199 gives "1.99" and price 0 gives
     * "0.00"; any set priceString is returned as is.
     */
    @SuppressLint("DefaultLocale")
    public String getPriceString() {
        if (realmGet$priceString() == null) {
            double price = (double) realmGet$price() / 100 ;
            return String.format("%.2f",price);
        } else {
            return realmGet$priceString();
        }
    }

    /**
     * With no priceString, the "{price}" token in the shop's currency template is replaced by the
     * shop's two-decimal formatting, and the result goes through the formatter. For example, price
     * 250 with template "{price} USD" gives "2.50 USD" before formatting. In that branch shop and
     * its currency_template must not be null. A set priceString skips both the template and the
     * formatter.
     */
    public String getPriceString(BelsatroShopFragment.WildcardFormatter formatter, BelsatroShop shop) {
        if (realmGet$priceString() == null) {
            double price = (double) getPrice() / 100 ;
            return formatter.format(shop.getCurrency_template().replace("{price}", shop.formatPrice(price)));
        } else {
            return realmGet$priceString();
        }
    }

    public void setPrice(long price) {
        realmSet$price(price);
    }

    public long getPrice() {
        return realmGet$price();
    }

    public BelsatroStyle getStyle() {
        return realmGet$style();
    }

    public void setStyle(BelsatroStyle style) {
        realmSet$style(style);
    }

    public BelsatroNavigationData getAfter_purchase_navigation() {
        return realmGet$after_purchase_navigation();
    }

    public void setAfter_purchase_navigation(BelsatroNavigationData after_purchase_navigation) {
        realmSet$after_purchase_navigation(after_purchase_navigation);
    }

    public void setIcon(BelsatroImageData icon) {
        realmSet$icon(icon);
    }

    public BelsatroImageData getIcon() {
        return realmGet$icon();
    }

    public String getPlay_id() {
        return realmGet$play_id();
    }

    public void setPlay_id(String play_id) {
        realmSet$play_id(play_id);
    }

    public String getPackage_key() {
        return realmGet$package_key();
    }

    public void setPackage_key(String package_key) {
        realmSet$package_key(package_key);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setGet_votes_count(int get_votes_count) {
        realmSet$get_votes_count(get_votes_count);
    }

    public int getGet_votes_count() {
        return realmGet$get_votes_count();
    }

    /**
     * The icon serves as the image for ImageIdentifierInterface, and getImage_id returns null when
     * there is no icon instead of failing.
     */
    @Override
    public BelsatroImageData getImage() {
        return realmGet$icon();
    }

    @Override
    public String getImage_id() {
        return realmGet$icon() != null ? realmGet$icon().getImage_id() : null;
    }

    /**
     * On an unmanaged instance these realmGet$/realmSet$ methods read and write the fields
     * directly. The free_purchase_condition and title pairs at the end follow the same pattern.
     */
    @Override
    public String realmGet$package_key() {
        return package_key;
    }

    @Override
    public String realmGet$play_id() {
        return play_id;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public long realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$priceString() {
        return priceString;
    }

    @Override
    public long realmGet$storePriceMicro() {
        return storePriceMicro;
    }

    @Override
    public String realmGet$storePriceString() {
        return storePriceString;
    }

    @Override
    public int realmGet$get_votes_count() {
        return get_votes_count;
    }

    @Override
    public BelsatroStyle realmGet$style() {
        return style;
    }

    @Override
    public BelsatroImageData realmGet$icon() {
        return icon;
    }

    @Override
    public BelsatroNavigationData realmGet$after_purchase_navigation() {
        return after_purchase_navigation;
    }

    @Override
    public void realmSet$package_key(String s) {
        package_key = s;
    }

    @Override
    public void realmSet$play_id(String s) {
        play_id = s;
    }

    @Override
    public void realmSet$type(String s) {
        type = s;
    }

    @Override
    public void realmSet$price(long l) {
        price = l;
    }

    @Override
    public void realmSet$priceString(String s) {
        priceString = s;
    }

    @Override
    public void realmSet$storePriceMicro(long l) {
        storePriceMicro = l;
    }

    @Override
    public void realmSet$storePriceString(String s) {
        storePriceString = s;
    }

    @Override
    public void realmSet$get_votes_count(int i) {
        get_votes_count = i;
    }

    @Override
    public void realmSet$style(BelsatroStyle style) {
        this.style = style;
    }

    @Override
    public void realmSet$icon(BelsatroImageData icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$after_purchase_navigation(BelsatroNavigationData after_purchase_navigation) {
        this.after_purchase_navigation = after_purchase_navigation;
    }

    @Override
    public void realmSet$free_purchase_condition(ShopPackageCondition shortcut) {
        this.free_purchase_condition = shortcut;
    }

    @Override
    public void realmSet$title(String s) {
        title = s;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public ShopPackageCondition realmGet$free_purchase_condition() {
        return free_purchase_condition;
    }
}
