/*
 * Drives the shop screen against a local backend: the app is launched to its landing screen and a
 * shop intent for one participant's contest is opened on top. The test waits for the package
 * prices, selects a package row and presses the purchase button. It then checks that the button
 * goes busy and comes back, that the spinner is hidden, that the backend holds no purchase and
 * that the activity stays open.
 */
package com.belsatro.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.List;

/**
 * Vote shop: the shop of a participant's contest lists the backend's vote packages with
 * the store's prices; buying one ends unpaid (the billing stand-in takes no payment) and grants
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VoteShopTest {

    /**
     * Shared by the class's test; it is started before it and stopped after it, on the port that
     * KetteraHost's app expects.
     */
    private static BelsatroBackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void shopListsPackagesWithPricesAndAnUnpaidPurchaseGrantsNothing() throws Exception {
        KetteraHost host = new KetteraHost();
        host.start(null);
        Intent open = new OnBelsatroContentClick().setTarget("shop").setShopKey("star-shop")
                .setContestKey("photo-contest").setParticipantKey("p-sunset")
                .makeBelsatroContentIntent(RuntimeEnvironment.getApplication());
        Activity top = host.open(open);
        // The "€2.99" text only signals that the package list has loaded; the checks below read
        // the same top activity.
        assertTrue(KetteraHost.describe(top), host.waitFor(a -> KetteraHost.visibleTexts(a).contains("€2.99")));

        List<String> texts = KetteraHost.visibleTexts(top);
        assertTrue(texts.toString(), texts.contains("5 stars"));
        assertTrue(texts.toString(), texts.contains("€0.99"));
        assertTrue(texts.toString(), texts.contains("20 stars"));

        RecyclerView packages = top.findViewById(R.id.belsatro_purchase_recycler);
        View button = top.findViewById(R.id.belsatro_purchase_button);
        // The click goes to the row's click layout, and settle lets the selection reach the
        // purchase button.
        row(packages, "20 stars").findViewById(R.id.belsatro_purchase_row_click_layout).performClick();
        host.settle();
        assertTrue(button.isEnabled());
        button.performClick();
        assertFalse(button.isEnabled());
        // The button is disabled right after the click, so waiting for it to be enabled again
        // marks the end of that attempt.
        assertTrue(KetteraHost.describe(top), host.waitFor(a -> button.isEnabled()));

        assertEquals(View.GONE, top.findViewById(R.id.belsatro_purchase_button_spinner).getVisibility());
        assertTrue(backend.getPurchases().isEmpty());
        assertFalse(top.isFinishing());
    }

    /**
     * Only rows the RecyclerView has laid out as children are searched, and a row matches only on
     * an exact description text; a package out of view fails the test.
     */
    static View row(RecyclerView packages, String title) {
        for (int i = 0; i < packages.getChildCount(); i++) {
            TextView description = packages.getChildAt(i).findViewById(R.id.belsatro_purchase_row_description_text);
            if (description != null && title.contentEquals(description.getText())) {
                return packages.getChildAt(i);
            }
        }
        throw new AssertionError("No package " + title);
    }
}
