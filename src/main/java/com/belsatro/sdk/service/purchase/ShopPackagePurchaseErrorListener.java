package com.belsatro.sdk.service.purchase;

/**
 * Told on the UI thread that a purchase failed.
 */
public interface ShopPackagePurchaseErrorListener {

    void onPurchaseError(int errorCode, String message);
}
