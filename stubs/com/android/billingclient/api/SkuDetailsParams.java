/*
 * Stand-in for Google Play Billing's SkuDetailsParams (billing 3.x): the SKUs of one type asked for.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {

    final List<String> skus;
    final String type;

    private SkuDetailsParams(Builder builder) {
        this.skus = new ArrayList<>(builder.skus);
        this.type = builder.type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final List<String> skus = new ArrayList<>();
        private String type;

        private Builder() {
        }

        public Builder setSkusList(List<String> skusList) {
            skus.clear();
            skus.addAll(skusList);
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * No checks here; the library's build() throws IllegalArgumentException when type or SKU
         * list is unset.
         */
        public SkuDetailsParams build() {
            return new SkuDetailsParams(this);
        }
    }
}
