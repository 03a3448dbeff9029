/*
 * Holds the details of one package purchase while it is in progress: which shop and package, the
 * store SKU, when it started, and the callbacks for success and failure. Every field is a plain
 * package-private holder with no checks, so each one stays null until its setter is called.
 */
package com.belsatro.shop;

import com.belsatro.sdk.service.purchase.ShopPackagePurchaseErrorListener;
import com.belsatro.sdk.service.purchase.ShopPackagePurchaseSuccessListener;

import java.util.Date;

class PendingPurchase {
    private String shopKey;
    /**
     * The setter keeps the Date object passed in, not a copy, so changing that object later
     * changes this value too.
     */
    private Date startedTime;
    private String packageKey;
    private String sku;
    private ShopPackagePurchaseSuccessListener successListener;
    private ShopPackagePurchaseErrorListener errorListener;

    // Getters
    ShopPackagePurchaseErrorListener getErrorListener() {
        return errorListener;
    }
    String getPackageKey() {
        return packageKey;
    }
    String getShopKey() {
        return shopKey;
    }
    String getSku() {
        return sku;
    }
    Date getStartedTime() {
        return startedTime;
    }
    ShopPackagePurchaseSuccessListener getSuccessListener() {
        return successListener;
    }

    // Setters
    void setErrorListener(ShopPackagePurchaseErrorListener errorListener) {
        this.errorListener = errorListener;
    }
    void setPackageKey(String packageKey) {
        this.packageKey = packageKey;
    }
    void setShopKey(String shopKey) {
        this.shopKey = shopKey;
    }
    void setSku(String sku) {
        this.sku = sku;
    }
    void setStartedTime(Date startedTime) {
        this.startedTime = startedTime;
    }
    void setSuccessListener(ShopPackagePurchaseSuccessListener successListener) {
        this.successListener = successListener;
    }
}
