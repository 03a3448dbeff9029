/*
 * Stand-in for Google Play Billing's SkuDetails (billing 3.x): a product of the store's catalogue
 * (products.json beside this file), with its price text, price in micros and, for a subscription,
 * its period.
 */
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final String type;
    private final String price;
    private final long priceAmountMicros;
    private final String subscriptionPeriod;

    SkuDetails(String sku, String type, String price, long priceAmountMicros, String subscriptionPeriod) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getSku() {
        return sku;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod == null ? "" : subscriptionPeriod;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "SkuDetails{" + sku + ", " + type + "}";
    }
}
