/*
 * Drives a paid vote purchase end to end. An intent built with OnBelsatroContentClick opens the
 * star shop for participant p-sunset in photo-contest, the "20 stars" row is chosen and bought,
 * and then two things are checked against what the package grants: the backend's recorded
 * purchases and the participant's stored vote count. PaidBilling is set to paid before the class
 * runs and set back in stopBackend, so later test classes start unpaid.
 */
package com.belsatro.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PaidBilling;
import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.start.KetteraHost;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Buy votes: with the billing stand-in set to paid (here, in the test), buying a vote package
 * for a participant posts the store's purchase token to the backend, the participant's star votes
 * rise by the package's count and the shop closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BuyVotesTest {

    private static BelsatroBackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BelsatroBackendServer(KetteraHost.BACKEND_PORT).start();
        PaidBilling.setPaid(true);
    }

    @AfterClass
    public static void stopBackend() {
        PaidBilling.setPaid(false);
        backend.stop();
    }

    @Test
    public void paidPurchasePostsItsTokenAndAddsStarVotes() throws Exception {
        KetteraHost host = new KetteraHost();
        host.start(null);
        // The intent names the shop, contest and participant; the participant key is what the
        // purchase must carry to the backend.
        Intent open = new OnBelsatroContentClick().setTarget("shop").setShopKey("star-shop")
                .setContestKey("photo-contest").setParticipantKey("p-sunset")
                .makeBelsatroContentIntent(RuntimeEnvironment.getApplication());
        Activity top = host.open(open);
        // Waiting for the price "€2.99" ensures the product details are on screen before any row
        // is clicked.
        assertTrue(KetteraHost.describe(top), host.waitFor(a -> KetteraHost.visibleTexts(a).contains("€2.99")));
        // A baseline of 0 means the later check of 20 shows the package's count was added exactly
        // once.
        assertEquals(0, starVotes());

        // VoteShopTest.row finds the row by its label. The click on its click layout selects the
        // row, and the purchase button then starts the purchase.
        VoteShopTest.row(top.findViewById(R.id.belsatro_purchase_recycler), "20 stars")
                .findViewById(R.id.belsatro_purchase_row_click_layout).performClick();
        host.settle();
        top.findViewById(R.id.belsatro_purchase_button).performClick();
        // A successful purchase closes the shop, so finishing is the signal that the flow is done
        // before the backend's records are read.
        assertTrue(KetteraHost.describe(top), host.waitFor(a -> top.isFinishing()));

        List<JsonObject> purchases = backend.getPurchases();
        assertEquals(1, purchases.size());
        assertEquals("stars-20", purchases.get(0).get("package_key").getAsString());
        assertEquals("p-sunset", purchases.get(0).get("participant_key").getAsString());
        assertFalse(purchases.get(0).get("purchase_token").getAsString().isEmpty());
        assertEquals(20, starVotes());
    }

    /**
     * Reads p-sunset inside a Realm read and copies it out with copyFromRealm, so its field can
     * still be read after the read has closed.
     */
    private static int starVotes() {
        BelsatroContestParticipant participant = BelsatroRealmHelper.read(realm ->
                (realm.copyFromRealm(BelsatroContestParticipant.getContestParticipant(realm, "p-sunset")))).getData();
        return participant.getMy_star_vote_count();
    }
}
