package com.belsatro.shop;

import static com.belsatro.SdkTestRun.startSdk;
import static com.belsatro.SdkTestRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belsatro.backend.BelsatroBackendServer;
import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShop;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** J39: buying a subscription through Play billing; nothing is paid here, so it ends unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriptionBuyTest {

    private BelsatroBackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = new BelsatroBackendServer(BelsatroBackendServer.DEFAULT_PORT).start();
        startSdk();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void purchaseFlowEndsWithNothingBought() {
        List<BelsatroShop> shops = new CopyOnWriteArrayList<>();
        BelsatroSDK.shop().getShop("premium").onData(shop -> {
            if (shop != null) shops.add(shop);
        }).load();
        waitUntil(() -> !shops.isEmpty());
        BelsatroShop shop = shops.get(0);

        BelsatroShopManager manager = new BelsatroShopManager();
        manager.startConnection(RuntimeEnvironment.getApplication());
        List<List<BelsatroShopPackage>> listings = new CopyOnWriteArrayList<>();
        manager.loadPackages(shop, listings::add);
        waitUntil(() -> !listings.isEmpty());
        assertEquals(2, listings.get(0).size());

        List<Integer> errors = new CopyOnWriteArrayList<>();
        List<Boolean> successes = new CopyOnWriteArrayList<>();
        manager.buySubscription(null, shop, listings.get(0).get(0), () -> successes.add(true), (code, message) -> errors.add(code));
        waitUntil(() -> !errors.isEmpty() || !successes.isEmpty());

        assertEquals(1, (int) errors.get(0)); // USER_CANCELED: the flow ended without a purchase
        assertTrue(successes.isEmpty());
        assertTrue(backend.getPurchases().isEmpty());
    }
}
