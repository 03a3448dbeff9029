/*
 * Opens the photo-guide product page through an internal shop URL and clicks the same buy button
 * twice, first with billing unpaid and then paid. The unpaid attempt must leave everything as it
 * was: the button's label, its enabled state and the empty backend purchase list. The paid attempt
 * must show the success toast, record exactly one purchase with key "guide" and a non-empty token,
 * and move on to a feed fragment. stopBackend resets paid billing, since the test leaves it on.
 */
package com.belsatro.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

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
 * Single item: the product page shows the item's article and price; buying ends unpaid with
 * nothing granted; with the billing stand-in set to paid (here, in the test) the purchase token
 * reaches the backend and the page moves on to the unlocked content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SingleItemShopTest {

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
    public void itemIsUnlockedOnlyWhenPaid() throws Exception {
        KetteraHost host = new KetteraHost();
        host.start(null);
        Intent open = new OnBelsatroContentClick().setInternalUrl("belsatro://shop/photo-guide")
                .makeBelsatroContentIntent(RuntimeEnvironment.getApplication());
        Activity top = host.open(open);
        // Waiting on the price confirms the page's product details are on screen before the button
        // is read.
        assertTrue(KetteraHost.describe(top), host.waitFor(a -> KetteraHost.visibleTexts(a).contains("1.99 €")));
        Button buy = top.findViewById(R.id.belsatro_purchase_button);
        assertEquals("Unlock the guide", buy.getText().toString());

        buy.performClick();
        String failed = top.getString(R.string.belsatro_purchase_failed);
        // Toasts are read through Robolectric's ShadowToast, and the latest one must be the failed
        // message.
        assertTrue(KetteraHost.describe(top), host.waitFor(a -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Unlock the guide", buy.getText().toString());
        assertTrue(buy.isEnabled());
        assertTrue(backend.getPurchases().isEmpty());

        // This switch is the only difference between the two clicks, so any change below comes
        // from the paid result.
        PaidBilling.setPaid(true);
        buy.performClick();
        String succeeded = top.getString(R.string.belsatro_purchase_succeeded);
        assertTrue(KetteraHost.describe(top), host.waitFor(a -> succeeded.equals(ShadowToast.getTextOfLatestToast())));
        List<JsonObject> purchases = backend.getPurchases();
        assertEquals(1, purchases.size());
        assertEquals("guide", purchases.get(0).get("package_key").getAsString());
        assertFalse(purchases.get(0).get("purchase_token").getAsString().isEmpty());
        // The unlocked content is detected by finding the feed fragment's class name in
        // describe(a).
        assertTrue(KetteraHost.describe(top), host.waitFor(a -> KetteraHost.describe(a).contains("BelsatroFeedFragment")));
    }
}
