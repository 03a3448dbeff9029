/*
 * Votes three times for participant p-harbour in photo-contest through BelsatroVoteService and
 * watches which activities the application is asked to start. After the first two votes no start
 * may have been recorded. After the third, the next started intent must carry a popup bundle
 * naming the star shop and the participant, and opening it must show the "20 stars" package.
 */
package com.belsatro.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.start.KetteraHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The star shop opens by itself: the vote that uses up a participant's free votes in a contest
 * with star votes opens the contest's shop for that participant; earlier votes do not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StarShopOpeningTest {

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
    public void lastFreeVoteOpensTheStarShop() throws Exception {
        KetteraHost host = new KetteraHost();
        host.start(null);
        host.open(new OnBelsatroContentClick().setInternalUrl("belsatro://contest/photo-contest")
                .makeBelsatroContentIntent(RuntimeEnvironment.getApplication()));

        // The contest allows three free votes for a participant.
        BelsatroVoteService.getInstance().setVote("photo-contest", "p-harbour");
        BelsatroVoteService.getInstance().setVote("photo-contest", "p-harbour");
        host.settle();
        // getNextStartedActivity takes the oldest recorded start off Robolectric's list, so null
        // here means neither of the first two votes opened anything.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With three free votes allowed, this third vote is the one that uses them up.
        BelsatroVoteService.getInstance().setVote("photo-contest", "p-harbour");
        host.settle();
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(shop);
        // The shop and participant keys travel inside the "intent_popup_bundle" extra, not as
        // top-level extras.
        Bundle content = shop.getBundleExtra("intent_popup_bundle");
        assertEquals("star-shop", content.getString("intent_shop_key"));
        assertEquals("p-harbour", content.getString("intent_participant_key"));
        // Robolectric only records the start, so the captured intent is opened through the host to
        // see the shop's contents.
        Activity top = host.open(shop);
        assertTrue(KetteraHost.describe(top), host.waitFor(a -> KetteraHost.visibleTexts(a).contains("20 stars")));
    }
}
