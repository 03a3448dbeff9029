package com.belsatro.sdk.service.purchase;

import android.content.Context;
import android.text.TextUtils;

import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShop;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroSubscriptionData;
import com.belsatro.sdk.db.realm.model.purchase.MyShopPurchase;

import java.util.Date;
import java.util.List;

public interface BelsatroShopManagerInterface {
    int ERROR_BILLING_RESULT_NULL = -11;
    int ERROR_NO_SKU_FOUND = -12;
    int ERROR_OK_NO_PURCHASES = -13;

    void buySingleItem(BelsatroBaseActivity activity, BelsatroShop shop, BelsatroShopPackage shopPackage, ShopPackagePurchaseSuccessListener success, ShopPackagePurchaseErrorListener error);

    void buySubscription(BelsatroBaseActivity activity, BelsatroShop shop, BelsatroShopPackage shopPackage, ShopPackagePurchaseSuccessListener success, ShopPackagePurchaseErrorListener error);

    void buyVotes(BelsatroBaseActivity activity, BelsatroContestData contestData, BelsatroContestParticipant contestParticipant, BelsatroShop shop, BelsatroShopPackage shopPackage, ShopPackagePurchaseSuccessListener successListener, ShopPackagePurchaseErrorListener errorListener);

    void endConnection();

    ShopSubscriptionData getShopSubscriptionData(BelsatroShopPackage shopPackage);

    SubscriptionState getSubscriptionStatus(BelsatroShop shop, BelsatroShopPackage shopPackage, List<MyShopPurchase> list);

    void loadPackages(BelsatroShop shop, ShopPackageListingUpdateListener listener);

    void startConnection(Context context);

    /**
     * Combines store-side purchase state (play id, token, auto-renew, acknowledgement, account
     * presence) with the matching Belsatro purchase record. Only some setters return this for
     * chaining.
     */
    class SubscriptionState {
        private String play_id;
        private String purchaseToken;
        private static final String TAG = "SubscriptionState";
        private boolean isAutoRenewing = false;
        private boolean isAcknowledged = false;
        boolean activeOnGoogleAccount = false;
        private MyShopPurchase activeBelsatroPurchase = null;
        private BelsatroShopPackage shopPackage = null;

        public MyShopPurchase getActiveBelsatroPurchase() {
            return this.activeBelsatroPurchase;
        }

        public String getPlay_id() {
            return this.play_id;
        }

        /**
         * Prefers a token set directly, and an empty string counts as unset. Falls back to the
         * active Belsatro purchase's token, and returns null when neither exists.
         */
        public String getPurchaseToken() {
            if (!TextUtils.isEmpty(this.purchaseToken)) {
                return this.purchaseToken;
            }
            if (this.activeBelsatroPurchase == null) {
                return null;
            }
            return this.activeBelsatroPurchase.getPurchase_token();
        }

        public BelsatroShopPackage getShopPackage() {
            return this.shopPackage;
        }

        /**
         * Null whenever no Belsatro purchase has been set, which makes hasAccess false.
         */
        public BelsatroSubscriptionData getSubscriptionData() {
            if (this.activeBelsatroPurchase != null) {
                return this.activeBelsatroPurchase.getSubscription();
            }
            return null;
        }

        /**
         * Access is decided only from the Belsatro purchase's subscription data. It needs
         * has_sub_access and an expiry strictly later than now, so an expiry equal to the current
         * time denies access. The Google account, auto-renew and acknowledgement flags are not
         * consulted.
         */
        public boolean hasAccess() {
            BelsatroSubscriptionData subscriptionData = getSubscriptionData();
            if (subscriptionData == null || !subscriptionData.isHas_sub_access() || !new Date().before(subscriptionData.getExpiry_datetime())) {
                return false;
            }
            return true;
        }

        public boolean isAcknowledged() {
            return this.isAcknowledged;
        }

        public boolean isActiveOnGoogleAccount() {
            return this.activeOnGoogleAccount;
        }

        public boolean isAutoRenewing() {
            return this.isAutoRenewing;
        }

        public void setAcknowledged(boolean acknowledged) {
            this.isAcknowledged = acknowledged;
        }

        public void setActiveBelsatroPurchase(MyShopPurchase myShopPurchase) {
            this.activeBelsatroPurchase = myShopPurchase;
        }

        public SubscriptionState setActiveOnGoogleAccount(boolean z) {
            this.activeOnGoogleAccount = z;
            return this;
        }

        public void setAutoRenewing(boolean z) {
            this.isAutoRenewing = z;
        }

        public SubscriptionState setPlay_id(String str) {
            this.play_id = str;
            return this;
        }

        public SubscriptionState setPurchaseToken(String str) {
            this.purchaseToken = str;
            return this;
        }

        public SubscriptionState setShopPackage(BelsatroShopPackage belsatroShopPackage) {
            this.shopPackage = belsatroShopPackage;
            return this;
        }

        public void debug() {
        }
    }
}
