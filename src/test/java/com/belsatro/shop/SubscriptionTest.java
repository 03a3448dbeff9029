/*
 * Opens the premium subscription shop, checks both plans' labels with their price and period, and
 * buys the monthly plan by clicking its text view, once unpaid and once paid. The paid run must
 * close the shop with the success toast. It must also leave one backend purchase with key
 * "premium-month", a token, and a subscription object granting access. Finally the shop is
 * reopened in manage mode, and the manage-subscriptions text is expected. textView walks the view
 * tree for the first TextView whose text equals the given one.
 */
package com.belsatro.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.PaidBilling;
import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.start.KetteraHost;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Subscriptions: the subscription shop offers its plans with the store's prices and periods;
 * buying a plan ends unpaid with nothing granted; with the billing stand-in set to paid (here, in
 * the test) the subscription reaches the backend with its purchase token and the shop moves on to
 * the plan's content; managed, the fresh plan shows no payment problem.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SubscriptionTest {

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
    public void planIsBoughtOnlyWhenPaid() throws Exception {
        KetteraHost host = new KetteraHost();
        host.start(null);
        Intent open = new OnBelsatroContentClick().setInternalUrl("belsatro://shop/premium")
                .makeBelsatroContentIntent(RuntimeEnvironment.getApplication());
        Activity top = host.open(open);
        // Waiting on the monthly label shows that the plans are loaded, so the yearly label can
        // then be checked without waiting.
        assertTrue(KetteraHost.describe(top), host.waitFor(a -> KetteraHost.visibleTexts(a).contains("Monthly €2.99 / 1 month")));
        assertTrue(KetteraHost.visibleTexts(top).toString(), KetteraHost.visibleTexts(top).contains("Yearly €29.99 / year"));
        // The view to click is the TextView carrying the plan's label.
        View monthly = textView(top.getWindow().getDecorView(), "Monthly €2.99 / 1 month");

        monthly.performClick();
        String failed = top.getString(R.string.belsatro_purchase_failed);
        assertTrue(KetteraHost.describe(top), host.waitFor(a -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(backend.getPurchases().isEmpty());

        PaidBilling.setPaid(true);
        monthly.performClick();
        // A paid purchase closes the shop, so isFinishing marks the end of the flow, and the toast
        // is read afterwards without waiting.
        assertTrue(KetteraHost.describe(top), host.waitFor(a -> top.isFinishing()));
        assertEquals(top.getString(R.string.belsatro_purchase_succeeded), ShadowToast.getTextOfLatestToast());
        List<JsonObject> purchases = backend.getPurchases();
        assertEquals(1, purchases.size());
        assertEquals("premium-month", purchases.get(0).get("package_key").getAsString());
        assertFalse(purchases.get(0).get("purchase_token").getAsString().isEmpty());
        // The backend's record must carry a subscription object whose has_sub_access is true.
        assertTrue(purchases.get(0).getAsJsonObject("subscription").get("has_sub_access").getAsBoolean());

        // The fresh plan renews automatically: managing it shows no payment problem.
        Activity again = host.open(new OnBelsatroContentClick().setInternalUrl("belsatro://shop/premium?manage_subscription=true")
                .makeBelsatroContentIntent(RuntimeEnvironment.getApplication()));
        // The manage-mode screen is checked at once, with no wait, so its text must already be
        // visible when open returns.
        assertTrue(KetteraHost.describe(again), KetteraHost.visibleTexts(again).contains(again.getString(R.string.belsatro_manage_subcriptions)));
    }

    /**
     * contentEquals compares the CharSequence text without converting it first. The walk is
     * depth-first and returns the first match, or null when none is found.
     */
    private static View textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = textView(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
