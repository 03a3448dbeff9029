package com.android.billingclient.api;

/**
 * For tests only: sets the billing stand-in to paid, so that a billing flow ends with a purchase.
 */
public final class PaidBilling {

    private PaidBilling() {
    }

    public static void setPaid(boolean paid) {
        BillingClient.setPaid(paid);
    }
}
