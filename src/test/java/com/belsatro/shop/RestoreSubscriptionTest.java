/*
 * Covers the shop's restore path when the store account already owns a subscription that the
 * backend has no record of. subscribeOutsideTheApp first buys the monthly SKU through a separate
 * BillingClient, with paid billing on just for that flow. The test then opens the premium shop,
 * waits for the restore button and clicks it. It expects the purchase-failed toast, no purchase
 * recorded by the backend and the button still enabled. stopBackend resets paid billing as well,
 * which covers a helper that stopped at a failed assertion before its own reset.
 */
package com.belsatro.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PaidBilling;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.start.KetteraHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Restore subscription: the device's store account holds a subscription that the backend does
 * not know; the subscription shop offers to restore it, the backend answers 404, and buying the
 * package starts, which ends unpaid on the billing stand-in: nothing is granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RestoreSubscriptionTest {

    private static BelsatroBackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
    }

    @AfterClass
    public static void stopBackend() {
        PaidBilling.setPaid(false);
        backend.stop();
    }

    @Test
    public void restoringAnUnknownSubscriptionStartsItsPurchase() throws Exception {
        subscribeOutsideTheApp("kettera.premium.month");

        KetteraHost host = new KetteraHost();
        host.start(null);
        Intent open = new OnBelsatroContentClick().setInternalUrl("belsatro://shop/premium")
                .makeBelsatroContentIntent(RuntimeEnvironment.getApplication());
        Activity top = host.open(open);
        View restore = top.findViewById(R.id.belsatro_subscription_fragment_restore_purchase_button);
        // Waiting on isShown covers the time the shop takes to decide to offer a restore.
        assertTrue(KetteraHost.describe(top), host.waitFor(a -> restore.isShown()));
        assertEquals("Restore purchase", ((TextView) restore).getText().toString());

        // Billing is unpaid again at this point, so the purchase the click starts ends in the
        // failed toast.
        restore.performClick();
        String failed = top.getString(R.string.belsatro_purchase_failed);
        assertTrue(KetteraHost.describe(top), host.waitFor(a -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(backend.getPurchases().isEmpty());
        // After the failure the button must still be enabled, so the user can try again.
        assertTrue(restore.isEnabled());
    }

    /** The store account buys the subscription (as on another device): paid for this purchase only. */
    private static void subscribeOutsideTheApp(String sku) {
        // Paid is on only around this one billing flow, so the purchase started later from the
        // shop runs unpaid.
        PaidBilling.setPaid(true);
        // The purchase listener ignores its results; only the subscription the account now holds
        // matters to the test.
        BillingClient client = BillingClient.newBuilder(RuntimeEnvironment.getApplication())
                .setListener((result, purchases) -> { }).enablePendingPurchases().build();
        List<SkuDetails> details = new ArrayList<>();
        // setType("subs") asks for subscription SKUs. The details arrive in the callback, which
        // has run once the main looper is drained.
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(sku)).setType("subs").build(),
                (result, list) -> details.addAll(list));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one detail is expected for the single SKU asked for.
        assertEquals(1, details.size());
        // Buys the queried SKU; draining the looper lets the flow finish before paid is switched
        // off.
        client.launchBillingFlow(null, BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
        shadowOf(Looper.getMainLooper()).idle();
        PaidBilling.setPaid(false);
    }
}
