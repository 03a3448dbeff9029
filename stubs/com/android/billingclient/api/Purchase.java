/*
 * Stand-in for Google Play Billing's Purchase (billing 3.x): one purchase of one SKU, and
 * PurchasesResult, the answer of BillingClient.queryPurchases.
 */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    private static final int PURCHASED = 1;

    private final String orderId;
    private final String purchaseToken;
    private final String sku;
    final String type;
    private final long purchaseTime;
    private final boolean autoRenewing;
    boolean acknowledged = false;

    /**
     * Takes fields directly; the library's public constructor parses the purchase JSON and
     * signature.
     */
    Purchase(String orderId, String purchaseToken, String sku, String type, long purchaseTime, boolean autoRenewing) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.sku = sku;
        this.type = type;
        this.purchaseTime = purchaseTime;
        this.autoRenewing = autoRenewing;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Always PURCHASED here; the library's Purchase reads the state from its JSON and can give
     * PENDING.
     */
    public int getPurchaseState() {
        return PURCHASED;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public static class PurchasesResult {

        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }
    }
}
