/*
 * Stand-in for Google Play Billing's SkuDetails (billing 3.x): a SKU and its type, as asked for.
 * No price is paid here, so none is known: the price text is empty and its amount 0. A
 * subscription's period is one month.
 */
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getPrice() {
        return "";
    }

    public long getPriceAmountMicros() {
        return 0L;
    }

    public String getSku() {
        return sku;
    }

    public String getSubscriptionPeriod() {
        return "subs".equals(type) ? "P1M" : "";
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "SkuDetails{" + sku + ", " + type + "}";
    }
}
