/*
 * Stand-in for Google Play Billing's BillingClientStateListener (billing 3.x).
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
