/*
 * Stand-in for Google Play Billing's BillingFlowParams (billing 3.x): what a billing flow is to
 * buy, and which subscription it replaces.
 */
package com.android.billingclient.api;

public class BillingFlowParams {

    final SkuDetails skuDetails;
    final String oldPurchaseToken;

    private BillingFlowParams(Builder builder) {
        this.skuDetails = builder.skuDetails;
        this.oldPurchaseToken = builder.oldPurchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private SkuDetails skuDetails;
        private String oldPurchaseToken;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /**
         * How the rest of a replaced subscription is counted does not matter here: nothing is paid.
         */
        public Builder setReplaceSkusProrationMode(int replaceSkusProrationMode) {
            return this;
        }

        public Builder setOldSku(String oldSku, String purchaseToken) {
            this.oldPurchaseToken = purchaseToken;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }
}
