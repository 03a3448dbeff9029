/*
 * Builds BelsatroSdkHelper instances for shop data, each wired with a tag, the shop key, a local
 * read, a server request and an update interval. Each read returns null to make getData fetch from
 * the server, and otherwise returns a copyFromRealm copy of the stored objects.
 */
package com.belsatro.sdk;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShop;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroSubscriptionData;
import com.belsatro.sdk.db.realm.model.purchase.MyShopPurchase;
import com.belsatro.sdk.service.web.request.shop.FetchBelsatroShop;
import com.belsatro.sdk.service.web.request.shop.FetchMyShopPurchases;
import com.belsatro.sdk.service.web.request.shop.UpdateSubscription;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BelsatroSdkShop {

    private static final String TAG = "SDK-Shop";

    BelsatroSdkShop() {}

    public BelsatroSdkHelper<List<MyShopPurchase>> getMyShopPurchases(String shopKey) {
        BelsatroSdkHelper<List<MyShopPurchase>> helper = new BelsatroSdkHelper<>();
        helper.setTag("shop-helper");
        helper.key = shopKey;
        // An empty purchase list is turned into null, so getData fetches, only when the shop is
        // stored and its purchase update time is due; with no shop stored, the empty list is
        // returned. getUpdateInterval is read each time the lambda runs, so it sees the interval
        // the helper holds then, 4 hours (14400000 ms) once the setter below has run.
        helper.dataTransaction = BelsatroRealmHelper.transaction(realm -> {
            List<MyShopPurchase> purchases = MyShopPurchase.getShopPurchases(realm, shopKey);
            if(purchases.isEmpty()) {
                BelsatroShop shop = BelsatroShop.getShop(realm, shopKey);
                if(shop != null && BelsatroUtil.time().shouldUpdate(TAG, shop.getInternalMyPurchaseUpdateTime(), helper.getUpdateInterval())) {
                    return null;
                }
            }
            return realm.copyFromRealm(purchases);
        });
        helper.request = new FetchMyShopPurchases(shopKey);
        helper.setUpdateInterval(TimeUnit.HOURS.toMillis(4));
        return helper;
    }

    public BelsatroSdkHelper<BelsatroShop> getShop(String shopKey) {
        BelsatroSdkHelper<BelsatroShop> helper = new BelsatroSdkHelper<>();
        helper.setTag("shop-helper");
        helper.key = shopKey;
        helper.dataTransaction = BelsatroRealmHelper.transaction(realm -> {
            BelsatroShop shop = BelsatroShop.getShop(realm, shopKey);
            return shop != null ? realm.copyFromRealm(shop) : null;
        });
        helper.request = new FetchBelsatroShop(shopKey);
        helper.setUpdateInterval(TimeUnit.HOURS.toMillis(1));
        return helper;
    }

    public BelsatroSdkHelper<MyShopPurchase> updateMyShopSubscription(String shopKey, String itemKey, String packingName, String receiptData) {
        BelsatroSdkHelper<MyShopPurchase> helper = new BelsatroSdkHelper<>();
        helper.setTag("subscription-helper");
        helper.key = shopKey;
        // A missing purchase gives null. So does a subscription whose expiry lies before the
        // purchase's own update time while it still reports access, which sends getData to the
        // UpdateSubscription request.
        helper.dataTransaction = BelsatroRealmHelper.transaction(realm -> {
            MyShopPurchase item = MyShopPurchase.getPurchaseWithPackageKey(realm, itemKey);
            if(item == null) return null;
            BelsatroSubscriptionData sub = item.getSubscription();
            if(sub != null) {
                Date updated = item.getInternalUpdateTime();
                Date expiry = sub.getExpiry_datetime();
                if(updated != null && expiry != null) {
                    if(expiry.before(updated) && sub.isHas_sub_access()) {
                        return null;
                    }
                }
            }
            return realm.copyFromRealm(item);
        });
        helper.request = new UpdateSubscription(shopKey, itemKey, packingName, receiptData);
        // Seven days, 604800000 ms, is the limit internalLoad applies if the purchase implements
        // DataUpdateInterface; the null cases above decide what getData does.
        helper.setUpdateInterval(TimeUnit.DAYS.toMillis(7));
        return helper;
    }
}
