/*
 * Realm model of a purchase made in a shop, keyed by shop_purchase_key. readPurchase merges server
 * JSON into the stored row with that key, or into a new unmanaged object. It nests parsed
 * subscription and icon objects, and it stamps internalUpdateTime with the local time. The static
 * queries look rows up by purchase key, package key or shop key. removeAllShopPurchases deletes
 * every row of a shop. Writes through these methods need an open Realm write transaction.
 */
package com.belsatro.sdk.db.realm.model.purchase;

import android.text.TextUtils;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.DataUpdateInterface;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyShopPurchase extends RealmObject implements DataUpdateInterface{

    public static final String PLATFORM_GOOGLE_PLAY = "google_play";

    private String shop_key;

    private String type;

    private BelsatroImageData icon;

    /**
     * Primary key; readPurchase uses it to find and reuse an existing row instead of creating a
     * duplicate.
     */
    @PrimaryKey
    private String shop_purchase_key;

    private long price;

    private int get_votes_count;

    private String package_key;

    private String payment_platform;

    private String purchase_token;

    private Date updated;

    private Date created;

    private BelsatroSubscriptionData subscription;

    /**
     * Local time of the last readPurchase on this object, not a server value; it backs
     * DataUpdateInterface.
     */
    private Date internalUpdateTime;

    public Date getCreated() {
        return created;
    }

    public int getGet_votes_count() {
        return get_votes_count;
    }

    public BelsatroImageData getIcon() {
        return icon;
    }

    public String getPackage_key() {
        return package_key;
    }

    public String getPayment_platform() {
        return payment_platform;
    }

    public long getPrice() {
        return price;
    }

    public String getPurchase_token() {
        return purchase_token;
    }

    public String getShop_key() {
        return shop_key;
    }

    public String getShop_purchase_key() {
        return shop_purchase_key;
    }

    public BelsatroSubscriptionData getSubscription() {
        return subscription;
    }

    public String getType() {
        return type;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setGet_votes_count(int get_votes_count) {
        this.get_votes_count = get_votes_count;
    }

    public void setIcon(BelsatroImageData icon) {
        this.icon = icon;
    }

    public void setPackage_key(String package_key) {
        this.package_key = package_key;
    }

    public void setPayment_platform(String payment_platform) {
        this.payment_platform = payment_platform;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setPurchase_token(String purchase_token) {
        this.purchase_token = purchase_token;
    }

    public void setShop_key(String shop_key) {
        this.shop_key = shop_key;
    }

    public void setShop_purchase_key(String shop_purchase_key) {
        this.shop_purchase_key = shop_purchase_key;
    }

    public void setSubscription(BelsatroSubscriptionData subscription) {
        this.subscription = subscription;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    /**
     * findFirst yields null when no row matches, which readPurchase relies on to decide whether to
     * create a new object.
     */
    public static MyShopPurchase getPurchase(Realm realm, String shopPurchaseKey) {
        return realm.where(MyShopPurchase.class).equalTo("shop_purchase_key", shopPurchaseKey).findFirst();
    }

    /**
     * package_key is not a key, so several rows may match; only the first is returned.
     */
    public static MyShopPurchase getPurchaseWithPackageKey(Realm realm, String packageKey) {
        return realm.where(MyShopPurchase.class).equalTo("package_key", packageKey).findFirst();
    }

    /**
     * findAll returns live Realm results, which stay tied to this Realm instance.
     */
    public static List<MyShopPurchase> getShopPurchases(Realm realm, String shopKey) {
        return realm.where(MyShopPurchase.class).equalTo("shop_key", shopKey).findAll();
    }

    /**
     * Parses the reader into a JsonObject and delegates. A null object from readJsonObject makes
     * the overload return null.
     */
    public static MyShopPurchase readPurchase(Realm realm, JsonReader jsonReader) {
        return readPurchase(realm, BelsatroUtil.api().readJsonObject(jsonReader));
    }

    /**
     * Deletes every purchase row of the shop; Realm requires this to run inside a write
     * transaction.
     */
    public static void removeAllShopPurchases(Realm realm, String shopKey) {
        realm.where(MyShopPurchase.class).equalTo("shop_key", shopKey).findAll().deleteAllFromRealm();
    }

    /**
     * Returns null when the object or its shop_purchase_key is missing. A found row is a managed
     * object edited in place, which needs a write transaction. A new object is returned unmanaged,
     * so the caller must copy it into Realm to persist it.
     */
    public static MyShopPurchase readPurchase(Realm realm, JsonObject jsonObject) {
        if(jsonObject == null) return null;

        JsonElement shop_purchase_key_json = jsonObject.get("shop_purchase_key");
        if(shop_purchase_key_json == null) return null;
        String shop_purchase_key = shop_purchase_key_json.getAsString();

        // Fields whose keys are absent from the JSON keep their stored values, so this acts as a
        // partial update. For example, JSON holding only shop_purchase_key and price changes the
        // price of an existing row and leaves shop_key untouched.
        MyShopPurchase myShopPurchase = getPurchase(realm, shop_purchase_key);
        if (myShopPurchase == null) {
            myShopPurchase = new MyShopPurchase();
            myShopPurchase.setShop_purchase_key(shop_purchase_key);
        }
        // Stamped before the loop, so the time is set even when no other key is present.
        myShopPurchase.setInternalUpdateTime(new Date());

        Set<Map.Entry<String, JsonElement>> jsonDataSet = jsonObject.entrySet();
        for (Map.Entry<String, JsonElement> dataEntry : jsonDataSet) {
            switch (dataEntry.getKey()) {
                case "shop_key":
                    myShopPurchase.setShop_key(dataEntry.getValue().getAsString());
                    break;
                case "package_key":
                    myShopPurchase.setPackage_key(dataEntry.getValue().getAsString());
                    break;
                case "type":
                    myShopPurchase.setType(dataEntry.getValue().getAsString());
                    break;
                case "get_votes_count":
                    myShopPurchase.setGet_votes_count(dataEntry.getValue().getAsInt());
                    break;
                case "price":
                    myShopPurchase.setPrice(dataEntry.getValue().getAsLong());
                    break;
                case "subscription":
                    BelsatroSubscriptionData subscription = BelsatroSubscriptionData.readSubscription(realm, dataEntry.getValue().getAsJsonObject());
                    // BelsatroSubscriptionData has no primary key, so copyToRealm is used rather
                    // than copyToRealmOrUpdate. Each read adds a new subscription row.
                    myShopPurchase.setSubscription(realm.copyToRealm(subscription));

                    break;
                case "icon":
                    // A null image leaves any previous icon in place rather than clearing it.
                    BelsatroImageData imageData = BelsatroImageData.readSingleImage(realm, dataEntry.getValue().getAsJsonObject());
                    if (imageData != null)
                        myShopPurchase.setIcon(realm.copyToRealmOrUpdate(imageData));
                    break;
                case "updated":
                    String updated = dataEntry.getValue().getAsString();
                    // An empty date string keeps the previously stored date. This differs from the
                    // subscription parser, which starts from null.
                    if (!TextUtils.isEmpty(updated)) {
                        myShopPurchase.setUpdated(BelsatroUtil.time().parseServerTime(updated));
                    }
                    break;
                case "created":
                    String created = dataEntry.getValue().getAsString();
                    if (!TextUtils.isEmpty(created)) {
                        myShopPurchase.setCreated(BelsatroUtil.time().parseServerTime(created));
                    }
                    break;
                case "payment_platform":
                    // Stored as sent; compare it with PLATFORM_GOOGLE_PLAY to recognise that
                    // platform.
                    myShopPurchase.setPayment_platform(dataEntry.getValue().getAsString());
                    break;
                case "purchase_token":
                    myShopPurchase.setPurchase_token(dataEntry.getValue().getAsString());
                    break;
            }
        }

        return myShopPurchase;
    }

    @Override
    public Date getInternalUpdateTime() {
        return internalUpdateTime;
    }

    @Override
    public void setInternalUpdateTime(Date internalUpdateTime) {
        this.internalUpdateTime = internalUpdateTime;
    }

}
