package com.belsatro.sdk.service.purchase;

/**
 * Told on the UI thread that a purchase went through.
 */
public interface ShopPackagePurchaseSuccessListener {

    void onPurchaseSuccess();
}
