/*
 * Sells shop packages through Google Play Billing and reports each purchase to the Belsatro
 * backend before the purchase is consumed or acknowledged on Play. startConnection creates one
 * BillingClient. Requests made before it is connected wait in a queue, and they run in order once
 * setup succeeds. loadPackages fills skuMap and approvedPackages from Play SKU queries, so it
 * should run before a purchase, since buy needs the SKU details. A buy call stores a single
 * pendingPurchase and then launches the Play flow. purchaseListener receives the result, sends the
 * token to the backend, and finishes on Play, and notifySuccess or notifyError then clears the
 * pending purchase. In debug mode Play is bypassed and backend test requests are used instead.
 */
package com.belsatro.shop;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShop;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage;
import com.belsatro.sdk.db.realm.model.purchase.MyShopPurchase;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.analytics.CABuilder;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.service.log.BelsatroLogService;
import com.belsatro.sdk.service.purchase.BelsatroShopManagerInterface;
import com.belsatro.sdk.service.purchase.ShopPackageListingUpdateListener;
import com.belsatro.sdk.service.purchase.ShopPackagePurchaseErrorListener;
import com.belsatro.sdk.service.purchase.ShopPackagePurchaseSuccessListener;
import com.belsatro.sdk.service.purchase.ShopSubscriptionData;
import com.belsatro.sdk.service.web.request.shop.BuySingleItem;
import com.belsatro.sdk.service.web.request.shop.BuySubscription;
import com.belsatro.sdk.service.web.request.shop.TestVoteBuyAndConsume;
import com.belsatro.sdk.service.web.request.shop.VoteBuyAndConsume;
import com.belsatro.sdk.util.concurrency.NamedThreadFactory;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * —
 * This is the in-App-Purchase billing manager
 * —
 * */

@Keep
public class BelsatroShopManager extends BelsatroLogService implements BelsatroShopManagerInterface {
    /**
     * Shop packages keyed by Play id. An entry is added in the loadPackages callback once that id
     * appears in skuMap. When every package of a shop is present here, loadPackages skips the Play
     * query and notifies the listener at once.
     */
    @NonNull
    private final Map<String, BelsatroShopPackage> approvedPackages = new HashMap<>();

    /**
     * Requests that could not run because the client was not ready. They are kept in insertion
     * order, drained by onBillingClientStarted and discarded by endConnection. Access is guarded
     * by locking on the list itself.
     */
    @NonNull
    private final List<Runnable> runOnConnect = new ArrayList<>();

    /**
     * Play SKU details keyed by SKU id, filled from every query result. Purchases need an entry
     * here to launch a flow, and it also supplies prices, subscription data and the choice between
     * consume and acknowledge.
     */
    @NonNull
    private final Map<String, SkuDetails> skuMap = new HashMap<>();

    /**
     * Null before startConnection and after endConnection. executeServiceRequest drops requests
     * while it is null, but other callers read it directly.
     */
    private BillingClient billingClient;

    /**
     * The single purchase in progress, holding its listeners and backend keys. buy sets it, and
     * notifySuccess or notifyError clears it; a purchase result that arrives while it is null is
     * ignored.
     */
    private PendingPurchase pendingPurchase;

    /**
     * When true, Play is bypassed: connection is marked ready without connecting, shops list all
     * their packages, and purchases go straight to backend test requests.
     */
    private boolean billingDebug = false;
    /**
     * True while a connection attempt is in flight, which stops startServiceConnection from
     * starting a second one; successful setup sets it back to false.
     */
    private boolean isStarted = false;
    /**
     * True only after setup returned OK. A disconnect, or the client reporting not ready, sets it
     * to false, so the next request triggers a reconnect.
     */
    private boolean isReady = false;

    @NonNull
    private final PurchasesUpdatedListener purchaseListener = (billingResult, purchases) -> {
        int responseCode = billingResult.getResponseCode();
        d("Purchase Listener Billing result code[%s] debug[%s] purchases[%s]", decodeBillingResultCode(responseCode), billingResult.getDebugMessage(), purchases != null ? purchases.size() : "null");

        // 0 = OK, 7 = ITEM_ALREADY_OWNED
        if (responseCode != 0 && responseCode != 7) {
            // Any other code ends the pending purchase, and its error listener receives the Play
            // code and debug message.
            notifyError(responseCode, billingResult.getDebugMessage());
            return;
        }

        // An OK result with no purchases completes the pending purchase as a success; for example,
        // queryPurchases finding nothing owned with code 0 lands here.
        if (purchases == null || purchases.isEmpty()) {
            notifySuccess();
        } else {
            // Each purchase is handled separately, and each one is reported to the backend with
            // the same pending purchase's keys.
            for (final Purchase p : purchases) {
                handlePurchase(p);
            }
        }

    };

    // Purchases and billing flow need separated thread that we own
    @Nullable
    private Looper threadLooper;
    /**
     * All billing work runs on this single thread, in order. Its first task, from the constructor,
     * prepares a Looper so that isMyThread can recognise the thread later.
     */
    private final ExecutorService thread = Executors.newSingleThreadExecutor(new NamedThreadFactory("Belsatro-IAP"));

    public BelsatroShopManager() {
        // Queued first, so every later task on this executor runs after threadLooper has been set.
        thread.execute(() -> {
            Looper.prepare();
            BelsatroShopManager.this.threadLooper = Looper.myLooper();
        });
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     *
     *
     * PUBLIC MANAGER
     *
     *
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
    @Override
    public void startConnection(Context context) {
        // A second call is ignored while a client exists; endConnection must run first for a new
        // client to be built.
        if (billingClient != null) {
            // The random UUID only makes each log line distinct.
            w("Billing client is already ready " + UUID.randomUUID().toString());
            return;
        }

        w("New Billing client was created " + UUID.randomUUID().toString());

        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.setListener(purchaseListener);
        // Lets Play deliver purchases in the PENDING state, which handlePurchase then sends to the
        // backend like completed ones.
        builder.enablePendingPurchases();

        billingClient = builder.build();
        // Connection is asynchronous; requests made until setup finishes wait in runOnConnect.
        startServiceConnection();
    }

    @Override
    public void endConnection() {
        // The pending purchase is dropped without calling either of its listeners.
        if (pendingPurchase != null) {
            w("clearing pending purchase on endConnection()");
            pendingPurchase = null;
        }

        if (billingClient == null) {
            return;
        }

        synchronized (runOnConnect) {
            // Queued requests are discarded so they cannot run against a client created later.
            runOnConnect.clear();
        }

        billingClient.endConnection();
        billingClient = null;
        // Both flags are reset so the next startConnection performs a full connect.
        isReady = false;
        isStarted = false;
    }

    @Override
    public void buySingleItem(final BelsatroBaseActivity activity,
                              @NonNull BelsatroShop belsatroShop,
                              @NonNull final BelsatroShopPackage belsatroShopPackage,
                              @Nullable final ShopPackagePurchaseSuccessListener onSuccess,
                              @Nullable final ShopPackagePurchaseErrorListener onError) {
        // A plain PendingPurchase sends the backend report through BuySingleItem in
        // consumePurchaseOnServer and testConsumePurchaseOnServer.
        PendingPurchase pendingPurchase = new PendingPurchase();
        buy(activity, belsatroShop, belsatroShopPackage, pendingPurchase, onSuccess, onError);
    }

    @Override
    public void buySubscription(final BelsatroBaseActivity activity,
                                @NonNull BelsatroShop belsatroShop,
                                @NonNull BelsatroShopPackage belsatroShopPackage,
                                @Nullable final ShopPackagePurchaseSuccessListener onSuccess,
                                @Nullable final ShopPackagePurchaseErrorListener onError) {
        // The subscription subtype sends the backend report through BuySubscription instead.
        PendingPurchase pendingPurchase = new PendingSubscriptionPurchase();
        buy(activity, belsatroShop, belsatroShopPackage, pendingPurchase, onSuccess, onError);
    }

    @Override
    public void buyVotes(final BelsatroBaseActivity activity,
                         @NonNull final BelsatroContestData belsatroContestData,
                         @NonNull final BelsatroContestParticipant contestParticipant,
                         @NonNull BelsatroShop belsatroShop,
                         @NonNull BelsatroShopPackage belsatroShopPackage,
                         @Nullable final ShopPackagePurchaseSuccessListener onSuccess,
                         @Nullable final ShopPackagePurchaseErrorListener onError) {
        PendingVotePurchase pendingVotePurchase = new PendingVotePurchase();
        // The vote count, contest key and participant key travel with the pending purchase into
        // VoteBuyAndConsume or TestVoteBuyAndConsume.
        int voteCount = belsatroShopPackage.getGet_votes_count();

        pendingVotePurchase.setVoteCount(voteCount);
        pendingVotePurchase.setTargetContestKey(belsatroContestData.getContest_key());
        pendingVotePurchase.setTargetParticipantKey(contestParticipant.getParticipant_key());

        buy(activity, belsatroShop, belsatroShopPackage, pendingVotePurchase, onSuccess, onError);
    }

    public void setBillingDebug(boolean debug) {
        this.billingDebug = debug;
    }

    @Override
    public ShopSubscriptionData getShopSubscriptionData(BelsatroShopPackage shopPackage) {
        // Debug data comes from the package itself. The price is multiplied by 1000 for micros, so
        // a price of 499 gives 499000, and the duration is always one month.
        if (billingDebug) {
            return new ShopSubscriptionData()
                    .setPlayId(shopPackage.getPlay_id())
                    .setPriceMicros(shopPackage.getPrice() * 1000L)
                    .setPriceString(shopPackage.getPriceString())
                    .setIso8601Duration("P1M");
        } else {
            // Only a loaded SKU of type subs yields data; an unknown SKU or an inapp SKU returns
            // null.
            SkuDetails skuDetails = skuMap.get(shopPackage.getPlay_id());
            if (skuDetails != null && "subs".equals(skuDetails.getType())) {
                String period = skuDetails.getSubscriptionPeriod();
                return new ShopSubscriptionData()
                        .setPlayId(skuDetails.getSku())
                        .setPriceMicros(skuDetails.getPriceAmountMicros())
                        .setPriceString(skuDetails.getPrice())
                        .setIso8601Duration(period);
            }
        }
        return null;
    }

    @Override
    public SubscriptionState getSubscriptionStatus(@NonNull final BelsatroShop shop, final BelsatroShopPackage shopPackage, final List<MyShopPurchase> purchases) {
        if (billingClient == null) {
            // Without a client, an empty state is returned rather than null.
            return new SubscriptionState();
        }

        // Reads the subscriptions owned on the Google account through the client's synchronous
        // purchase query.
        final Purchase.PurchasesResult results = getPurchaseResults("subs");
        List<Purchase> purchasesList = results.getPurchasesList();

        /* * * * * * * * * * * * * * * * * * * * * * * * * * *
         *
         * Find state for PACKAGE / SUBSCRIPTION
         *
         * * * * * * * * * * * * * * * * * * * * * * * * * * */

        SubscriptionState state = null;

        // Find state based on package
        if (shopPackage != null) {
            // With a package given, only that package is checked, and the shop's other packages
            // are ignored.
            state = getActiveSubscription(shopPackage, purchases, purchasesList);
        }

        // Find state based on shop subscriptions
        else {

            // Find state for subscription from google account that also is noted to backend with active state, these are considered as "owned" subscription
            SubscriptionState activeOwnedSub = null;

            // Find state for subscription we have active on google account, to prevent other subscription to start
            SubscriptionState activeNewSub = null;

            List<BelsatroShopPackage> shopPackages = shop.getPackages();
            // Loops over the shop's packages. The first package with access wins and ends the
            // loop; otherwise the last one active on the Google account is kept. For example, if A
            // and C are active on Google but none has access, the result is C.
            for (int i = 0; shopPackages != null && i < shopPackages.size(); i ++) {
                BelsatroShopPackage sp = shopPackages.get(i);
                SubscriptionState subscription = getActiveSubscription(sp, purchases, purchasesList);

                if (subscription != null && subscription.hasAccess()) {
                    activeOwnedSub = subscription;
                    break;
                }

                if (subscription != null && subscription.isActiveOnGoogleAccount()) {
                    activeNewSub = subscription;
                }
            }

            // Select first owned active subscription or last active subscription on google account from shop packages
            if (activeOwnedSub != null) {
                state = activeOwnedSub;
            } else if (activeNewSub != null) {
                state = activeNewSub;
            }
        }

        // Make sure not null
        if (state == null) {
            // Callers always get a state object, never null.
            state = new SubscriptionState();
        }

        // Debug
        state.debug();
        return state;
    }

    /*
     * Make sure every shop package has approved SKU for Google
     * When SKU details are received call notifyPackagesUpdate()
     */
    @Override
    public void loadPackages(@NonNull final BelsatroShop shop, ShopPackageListingUpdateListener onShopPackageListingUpdateListener) {
        d("Load packages for shop[%s]", shop.getShop_key());

        // Both variables hold the result of shop.getPackages(): one is used for grouping and the
        // approval check, the other inside the callbacks.
        final List<BelsatroShopPackage> packages = shop.getPackages();
        RealmList<BelsatroShopPackage> packagesToCategorize = shop.getPackages();

        // In debug mode, or when every package already has SKU details, the listener is notified
        // straight away without a Play query.
        if (billingDebug || isAllPackagesApproved(packagesToCategorize)) {
            notifyPackagesUpdate(onShopPackageListingUpdateListener, shop);
            return;
        }

        // Play ids are grouped by billing type, because one SKU query accepts only one type.
        Map<String, List<String>> skuIds = new HashMap<>();
        for (BelsatroShopPackage shopPackage : packages) {
            String type = shopPackage.getType();
            // Unknown types map to inapp just like permanent ones, and only subscription maps to
            // subs. Switching on a null type throws NullPointerException.
            switch (type) {
                case "permanent":
                default:
                    type = "inapp";
                    break;

                case "consumable":
                    type = "inapp";
                    break;

                case "subscription":
                    type = "subs";
                    break;
            }

            // Reuses the list for a type already seen, so all ids of one type go into a single
            // query.
            List<String> list = skuIds.get(type);
            if (list == null) {
                list = new ArrayList<>();
            }

            d("Load package[%s] sku[%s]", shopPackage.getPackage_key(), shopPackage.getPlay_id());

            list.add(shopPackage.getPlay_id());
            skuIds.put(type, list);
        }

        // One asynchronous query is made per type, and each callback notifies the listener. A shop
        // holding both inapp and subs packages therefore notifies twice, and the second
        // notification includes both types.
        for (final String type : skuIds.keySet()) {
            List<String> missingSkuIds = skuIds.get(type);
            internalQuerySkuDetailsAsync(type, missingSkuIds, (billingResult, skuList) -> {
                // The response code only chooses the log level and message; every case goes on to
                // store whatever details were returned.
                switch (billingResult.getResponseCode()) {
                    default:
                        e("SkuQuery ERROR result[%s] msg: %s", decodeBillingResultCode(billingResult.getResponseCode()), billingResult.getDebugMessage());
                        break;

                    // Service problems
                    case 3: // BILLING_UNAVAILABLE
                    case -1: // SERVICE_DISCONNECTED
                    case -3: // SERVICE_TIMEOUT
                    case 2: // SERVICE_UNAVAILABLE
                        w("SkuQuery SERVICE result[%s] msg: %s", decodeBillingResultCode(billingResult.getResponseCode()), billingResult.getDebugMessage());
                        break;

                    // Unsupported
                    case -2: // FEATURE_NOT_SUPPORTED
                    case 8: // ITEM_NOT_OWNED
                    case 4: // ITEM_UNAVAILABLE
                        w("SkuQuery ITEM/FEATURE result[%s] msg: %s", decodeBillingResultCode(billingResult.getResponseCode()), billingResult.getDebugMessage());
                        break;

                    // PASS
                    case 7: // ITEM_ALREADY_OWNED
                        d("SkuQuery ITEM result[ITEM_ALREADY_OWNED] msg: %s", billingResult.getDebugMessage());
                        logSkuDetails(skuList);
                        break;
                    case 0: // OK
                        i("SkuQuery result[OK] msg: %s", billingResult.getDebugMessage());
                        break;
                    case 1: // USER_CANCELED
                        i("SkuQuery result[USER_CANCELED] msg: %s", billingResult.getDebugMessage());
                        break;

                }

                if (skuList != null) {
                    // Each returned detail is stored under its SKU id, replacing any earlier
                    // entry.
                    for (SkuDetails sku : skuList) {
                        debugSku(sku);
                        skuMap.put(sku.getSku(), sku);
                    }
                } else
                    w("SkuQuery skuList: NULL");


                // Cleanup, put all valid packages that have skuId and SkuDetails
                for (BelsatroShopPackage pkg : packages) {
                    String skuId = pkg.getPlay_id();
                    // Note that we have called querySkuDetailsAsync for these string, even if result might be null
                    if (skuMap.containsKey(skuId)) {
                        approvedPackages.put(skuId, pkg);
                    }
                }

                // Notify
                notifyPackagesUpdate(onShopPackageListingUpdateListener, shop);
            });
        }
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     *
     *
     * PRIVATE METHODS
     *
     *
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
    private void buy(final BelsatroBaseActivity activity,
                     final BelsatroShop belsatroShop,
                     final BelsatroShopPackage belsatroShopPackage,
                     final PendingPurchase pendingPurchase,
                     final ShopPackagePurchaseSuccessListener onSuccess,
                     final ShopPackagePurchaseErrorListener onError) {
        // The whole purchase runs on the billing thread, or waits in runOnConnect until the client
        // connects.
        executeServiceRequestOrStartService(() -> {

            final String packageKey = belsatroShopPackage.getPackage_key();
            final String skuId = belsatroShopPackage.getPlay_id();
            // Reads the previous pending purchase before it is replaced, so the overlap check
            // below can see whether another purchase was already running.
            final PendingPurchase pp = this.pendingPurchase;

            pendingPurchase.setSku(skuId);
            pendingPurchase.setSuccessListener(onSuccess);
            pendingPurchase.setErrorListener(onError);
            pendingPurchase.setShopKey(belsatroShop.getShop_key());
            pendingPurchase.setPackageKey(packageKey);
            pendingPurchase.setStartedTime(new Date());

            // The new purchase replaces the old one before any check, so every error below goes to
            // the new purchase's listeners.
            internalSetPendingPurchase(pendingPurchase);

            logAnalytic("purchase", "click", this.pendingPurchase);

            if (billingDebug) {
                // In debug mode the backend test request completes the purchase and no Play flow
                // is launched.
                testConsumePurchaseOnServer(pendingPurchase);
                return;
            }

            final SkuDetails skuDetails = this.skuMap.get(skuId);
            if (skuDetails == null) {
                w("Could not begin billing flow, SkuDetail not found for package: %s", packageKey);
                // Without loaded SKU details no flow can start, and the error listener receives
                // code -12.
                notifyError(-12, String.format("No SKU found for package: %s", packageKey));
                return;
            }

            // With another purchase already pending, no new flow is launched. queryPurchases
            // instead re-delivers owned items, which then complete under the new pending purchase.
            if (null != pp) {
                final String sku = skuDetails.getSku();
                w("Package[%s] sku[%s] already has a pending purchase created at[%s]", skuId, sku,
                        BelsatroUtil.time().formatDateAndTime(pp.getStartedTime()));
                queryPurchases();
                return;
            }


            // BUILD FLOW PARAMS
            BillingFlowParams.Builder flowBuilder;
            flowBuilder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails);

            // For a subscription, any different subscription active on the Google account is
            // passed as the old SKU so Play replaces it.
            boolean isSubscription = "subs".equals(skuDetails.getType());
            if (isSubscription) {
                // Passing null for both package and backend purchases makes getSubscriptionStatus
                // scan the shop's packages against the Google account.
                SubscriptionState subscriptionState = getSubscriptionStatus(belsatroShop, null, null);
                if (subscriptionState.isActiveOnGoogleAccount()) {

                    final String subPlayId = subscriptionState.getPlay_id();
                    final String subPurchaseToken = subscriptionState.getPurchaseToken();

                    // No replacement is made when the active subscription is the same SKU, or when
                    // its purchase token is empty; in that case the flow launches as a plain
                    // purchase.
                    if (!TextUtils.isEmpty(subPlayId) && !TextUtils.equals(subPlayId, skuDetails.getSku())) {
                        if (!TextUtils.isEmpty(subPurchaseToken)) {
                            final int PRORATION_MODE = 1;

                            flowBuilder.setReplaceSkusProrationMode(PRORATION_MODE).setOldSku(subPlayId, subPurchaseToken);
                        }
                    }
                }

            }

            BillingFlowParams flowParams = flowBuilder.build();

            // Shows the Play purchase screen; the final outcome arrives later through
            // purchaseListener.
            BillingResult responseCode = billingClient.launchBillingFlow(activity, flowParams);

            if (null == responseCode) {
                w("Error completing purchase, billing result is null for package[%s]", packageKey);
                // The error listener receives -11 when the launch call returns no result.
                notifyError(-11, String.format("Billing result is null for package: %s", packageKey));
                return;
            }

            final int billingReponse = responseCode.getResponseCode();

            if (billingReponse != 0) {
                w("Billing error[%s] for package[%s] error: %s", decodeBillingResultCode(responseCode.getResponseCode()), packageKey, responseCode.getDebugMessage());

                // 7 = ITEM_ALREADY_OWNED
                if (billingReponse == 7) {
                    // An already owned item is not an error here: querying purchases feeds it
                    // through purchaseListener so it still gets reported and finished.
                    queryPurchases();
                } else {
                    notifyError(billingReponse, responseCode.getDebugMessage());
                }

            } else {
                d("Shop Package[%s] billing flow launched", packageKey);
            }
        });
    }

    /**
     * Reports a Play purchase to the backend with its token, picking the request by the pending
     * purchase's subtype. Backend success leads to completePurchase. A 400 leads to
     * completeFailedPurchase, which consumes the purchase on Play and reports an error. Any other
     * code goes straight to the error listener.
     */
    private void consumePurchaseOnServer(@NonNull final Purchase currentPurchase) {
        final String playId = currentPurchase.getSku();
        final String token = currentPurchase.getPurchaseToken();
        final PendingPurchase pp = this.pendingPurchase;

        if (pp == null) {
            // Without a pending purchase nothing is sent, and the Play purchase stays as it is
            // until a later query re-delivers it.
            w("Unable to complete purchase[%s], no pending purchase found", playId);
            return;
        }

        if (pp instanceof PendingSubscriptionPurchase) {
            new BuySubscription(pendingPurchase.getShopKey(), pendingPurchase.getPackageKey(), currentPurchase.getPurchaseToken(), BelsatroSDK.getAppKey())
                    .setOnErrorListener(errorCode -> {
                        if (errorCode == 400) {
                            completeFailedPurchase(currentPurchase);
                        } else {
                            notifyError(errorCode, String.format("Belsatro server error during package[%s] buy and consume", playId));
                        }
                    })
                    .setOnSuccessListener(() -> completePurchase(currentPurchase))
                    .runRequest();

        } else if (pp instanceof PendingVotePurchase) {
            new VoteBuyAndConsume(pendingPurchase.getShopKey(), pendingPurchase.getPackageKey(), ((PendingVotePurchase) pendingPurchase).getTargetContestKey(), ((PendingVotePurchase) pendingPurchase).getTargetParticipantKey(), ((PendingVotePurchase) pendingPurchase).getVoteCount(), token, BelsatroSDK.getAppKey())
                    .setOnErrorListener(errorCode -> {
                        if (errorCode == 400) {
                            completeFailedPurchase(currentPurchase);
                        } else {
                            notifyError(errorCode, String.format("Belsatro server error during package[%s] buy and consume", playId));
                        }
                    })
                    .setOnSuccessListener(() -> completePurchase(currentPurchase))
                    .runRequest();

        } else {
            new BuySingleItem(pendingPurchase.getShopKey(), pendingPurchase.getPackageKey(), token, BelsatroSDK.getAppKey())
                    .setOnErrorListener(errorCode -> {
                        if (errorCode == 400) {
                            completeFailedPurchase(currentPurchase);
                        } else {
                            notifyError(errorCode, String.format("Belsatro server error during package[%s] buy and consume", playId));
                        }
                    })
                    .setOnSuccessListener(() -> completePurchase(currentPurchase))
                    .runRequest();
        }
    }

    /**
     * Returns false only when the client exists but is not ready, which tells the caller to queue
     * the request and reconnect. A null runnable or null client returns true, so the request is
     * simply dropped. In debug mode the library's own readiness is not required.
     */
    private boolean executeServiceRequest(final Runnable runnable) {
        if (runnable == null) {
            return true;
        }

        BillingClient billingClient = this.billingClient;
        if (billingClient == null) {
            w("Unable to execute service request: Billing client is null");
            return true;
        }

        if (!isReady || (!billingClient.isReady() && !billingDebug)) {
            // Marking not ready here makes startServiceConnection reconnect when the client itself
            // reports it has lost its connection.
            isReady = false;
            return false;
        }

        // On the billing thread the request runs inline; from any other thread it is posted to the
        // executor, which keeps all billing calls on one thread.
        if (isMyThread()) {
            runnable.run();
        } else {
            thread.execute(runnable);
        }

        return true;
    }

    private void executeServiceRequestOrStartService(final Runnable runnable) {
        if (!executeServiceRequest(runnable)) {
            synchronized (runOnConnect) {
                // Queued before the connect is started, so onBillingClientStarted finds it when
                // setup succeeds.
                runOnConnect.add(runnable);
            }

            startServiceConnection();
        }
    }

    @Nullable
    private SubscriptionState getActiveSubscription(@Nullable BelsatroShopPackage shopPackage, @Nullable List<MyShopPurchase> mySubscriptions, @Nullable List<Purchase> googleSubs) {
        final String playId = shopPackage != null ? shopPackage.getPlay_id() : null;

        @Nullable
        final SkuDetails skuDetail = !TextUtils.isEmpty(playId) ? skuMap.get(playId) : null;
        if (skuDetail == null) {
            return null;
        }

        Purchase purchase = null;
        if (googleSubs != null) {
            for (Purchase subscription : googleSubs) {
                // playId is non-null here, because SKU details were found for it. If several
                // Google purchases match, the last one wins.
                if (subscription != null && playId.equals(subscription.getSku())) {
                    purchase = subscription;
                }
            }
        }

        SubscriptionState state = new SubscriptionState();
        state.setActiveOnGoogleAccount(purchase != null);
        state.setPurchaseToken(purchase != null ? purchase.getPurchaseToken() : null);

        if (purchase != null) {
            state.setPlay_id(playId);
            state.setShopPackage(shopPackage);
            state.setAutoRenewing(purchase.isAutoRenewing());
            state.setAcknowledged(purchase.isAcknowledged());
        }

        for (int i = 0; mySubscriptions != null && i < mySubscriptions.size(); i++) {
            MyShopPurchase sub = mySubscriptions.get(i);

            // Backend purchases without subscription data are skipped.
            if (sub.getSubscription() == null) {
                continue;
            }

            if (TextUtils.equals(sub.getPackage_key(), shopPackage.getPackage_key())) {

                state.setPlay_id(playId);

                // Remember that when canceled google is not active
                state.setPurchaseToken(sub.getPurchase_token());
                state.setShopPackage(shopPackage);
                state.setActiveBelsatroPurchase(sub);
            }
        }

        return TextUtils.isEmpty(state.getPlay_id()) ? null : state;
    }

    /**
     * Returns the shop's packages that have approved SKU details, in shop order, with Play prices
     * written into them. Micros are divided by 10000, so 4,990,000 micros becomes a price of 499.
     * The package objects stored in approvedPackages are the ones updated.
     */
    private List<BelsatroShopPackage> getApprovedPackages(BelsatroShop shop) {
        List<BelsatroShopPackage> packages = shop.getPackages();
        List<BelsatroShopPackage> approvedPackages = new ArrayList<>();
        if (packages == null) {
            return approvedPackages;
        }

        for (BelsatroShopPackage shopPackage : packages) {
            BelsatroShopPackage approvedPackage = this.approvedPackages.get(shopPackage.getPlay_id());
            if (approvedPackage != null) {

                SkuDetails skuDetails = this.skuMap.get(approvedPackage.getPlay_id());

                if (skuDetails != null) {
                    approvedPackage.setPriceString(skuDetails.getPrice());
                    approvedPackage.setPrice(skuDetails.getPriceAmountMicros() / 10000L);
                }

                approvedPackages.add(approvedPackage);
            }
        }
        return approvedPackages;
    }

    private String getPackagesLog(List<BelsatroShopPackage> packages) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (BelsatroShopPackage p : packages) {
            builder.append(p.getPlay_id());
            builder.append(", ");
        }
        // Removes the trailing ", " only when the text is longer than four characters.
        if (builder.length() > 4)
            builder.delete(builder.length() - 2, builder.length());
        builder.append("]");

        return builder.toString();
    }

    private Purchase.PurchasesResult getPurchaseResults(String type) {
        // The client's synchronous purchase query, for the given type of inapp or subs.
        Purchase.PurchasesResult results = billingClient.queryPurchases(type);
        this.debugPurchaseResults(results);
        return results;
    }

    /**
     * Sends every purchase in the PURCHASED, UNSPECIFIED or PENDING state to the backend, and only
     * logs any other state. It requires a pending purchase; without one the purchase is ignored.
     */
    private void handlePurchase(final Purchase purchase) {
        if (purchase == null) {
            return;
        }

        final PendingPurchase pp = this.pendingPurchase;
        if (pp == null) {
            w("Unknown state, no pending purchase found");
            return;
        }

        switch (purchase.getPurchaseState()) {
            case 1: { // PURCHASED
                i("Purchase[%s] state: PURCHASED", purchase.getSku());
                consumePurchaseOnServer(purchase);
                break;
            }
            case 0: { // UNSPECIFIED_STATE
                i("Purchase[%s] state: UNSPECIFIED_STATE", purchase.getSku());
                consumePurchaseOnServer(purchase);
                break;
            }
            case 2: { // PENDING
                d("Purchase[%s] state: PENDING", purchase.getSku());
                consumePurchaseOnServer(purchase);
                break;
            }
            default:
                w("Purchase state[%s] package[%s] time[%s]", purchase.getPurchaseState(), purchase.getOrderId(), purchase.getPurchaseTime());
                break;
        }

    }

    private void internalQuerySkuDetailsAsync(@NonNull final String type, @NonNull final List<String> skuIds, @NonNull final SkuDetailsResponseListener listener) {
        // The SKU query waits in runOnConnect until the client connects; the listener is called by
        // the library when the result arrives.
        executeServiceRequestOrStartService(() -> {
            d("QuerySku type[%s] list: %s", type, skuIds);
            final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuIds).setType(type);
            // Let's get details
            billingClient.querySkuDetailsAsync(params.build(), listener);
        });
    }

    private void internalSetPendingPurchase(PendingPurchase purchase) {
        // All writes to pendingPurchase go through this lock.
        synchronized (this) {
            pendingPurchase = purchase;
        }
    }

    private boolean isAllPackagesApproved(List<BelsatroShopPackage> packages) {
        // An empty package list counts as fully approved, so such a shop is notified without any
        // Play query.
        for (BelsatroShopPackage p : packages) {
            if (!approvedPackages.containsKey(p.getPlay_id())) {
                return false;
            }
        }

        return true;
    }

    private static void logAnalytic(String action, String event, PendingPurchase pp) {
        logAnalytic(action, event, pp, null, null);
    }

    private static void logAnalytic(String action, String event, PendingPurchase pp, int code) {
        logAnalytic(action, event, pp, code, null);
    }

    /**
     * Every event carries the shop and package keys. Vote purchases add contest and participant,
     * and code and message are added only when present.
     */
    private static void logAnalytic(String action, String event, PendingPurchase pp, Integer code, @Nullable String errorMessage) {
        CABuilder builder = BelsatroAnalytic.event(event)
                .setAction(action)
                .addData("shop", pp.getShopKey())
                .addData("package", pp.getPackageKey());

        if (pp instanceof PendingVotePurchase) {
            PendingVotePurchase pv = (PendingVotePurchase) pp;
            builder.addData("contest", pv.getTargetContestKey());
            builder.addData("participant", pv.getTargetParticipantKey());
        }

        if (code != null) {
            builder.addData("code", code.intValue());
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            builder.addData("error", errorMessage);
        }

        builder.log();
    }

    private boolean isMyThread() {
        // threadLooper is null until the executor's first task has run; before that, this always
        // returns false.
        Looper l = Looper.myLooper();
        return l != null && l.equals(threadLooper);
    }

    private void logSkuDetails(@Nullable final List<SkuDetails> skuList) {
        if (skuList == null) {
            d("SkuList: NULL");
            return;
        }
        final StringBuilder builder = new StringBuilder();
        builder.append("[");
        int count = 0;
        for(final SkuDetails details : skuList) {
            builder.append(details);
            builder.append(", ");
            count ++;
        }
        // The trailing separator is removed only when at least one SKU was appended.
        if (count > 0) builder.delete(builder.length() -2, builder.length());
        builder.append("]");
        d("SkuList: %s", builder.toString());
    }

    /**
     * Clears the pending purchase, then posts its error listener to the UI thread. With no pending
     * purchase it does nothing, so errors arriving after a purchase has finished are dropped.
     */
    private void notifyError(final int code, final String errorMessage) {
        final PendingPurchase pp = this.pendingPurchase;
        if (pp == null) {
            return;
        }

        logAnalytic("purchase", "fail", pp, code, errorMessage);

        final ShopPackagePurchaseErrorListener listener = pendingPurchase.getErrorListener();

        // Cleared before the callback runs, so a listener may start a new purchase right away.
        internalSetPendingPurchase(null);

        if (listener == null) {
            return;
        }

        BelsatroWorkService.runOnUiThread(() -> listener.onPurchaseError(code, errorMessage));
    }

    /**
     * The package list is read when the posted task runs on the UI thread, so it reflects the SKU
     * details stored by then.
     */
    private void notifyPackagesUpdate(final ShopPackageListingUpdateListener onShopPackageListingUpdateListener, final BelsatroShop shop) {
        BelsatroWorkService.runOnUiThread(() -> {
            List<BelsatroShopPackage> packages = billingDebug ? shop.getPackages() : getApprovedPackages(shop);
            d("notifying for shop[%s] approved packages: %s", shop.getShop_key(), getPackagesLog(packages));
            onShopPackageListingUpdateListener.onShopPackageListingUpdate(packages);
        });
    }

    /**
     * Mirrors notifyError: it logs success, clears the pending purchase, then posts the success
     * listener to the UI thread.
     */
    private void notifySuccess() {
        final PendingPurchase pp = this.pendingPurchase;
        if (pp == null) {
            return;
        }

        logAnalytic("purchase", "success", pp);

        final ShopPackagePurchaseSuccessListener listener = pendingPurchase.getSuccessListener();

        internalSetPendingPurchase(null);

        if (listener == null) {
            return;
        }

        BelsatroWorkService.runOnUiThread(listener::onPurchaseSuccess);
    }

    private void onBillingClientStarted() {
        // Drains queued requests in order while holding the queue lock. Each executed request is
        // removed. After the first one that cannot run, the rest are skipped but kept, which
        // preserves their order for the next connection.
        synchronized (runOnConnect) {
            boolean failed = false;
            Iterator<Runnable> iterator = runOnConnect.iterator();
            while (iterator.hasNext()) {
                Runnable runnable = iterator.next();
                if (failed) {
                    continue;
                }

                boolean executed = executeServiceRequest(runnable);

                // Keep requests that could not run yet for the next connection
                if (executed) {
                    iterator.remove();
                } else {
                    failed = true;
                }
            }
        }
    }

    private void queryPurchases() {
        // Collects owned inapp purchases, plus subscriptions when supported, and feeds them to
        // purchaseListener as if a flow had returned them.
        executeServiceRequestOrStartService(() -> {
            long time = System.currentTimeMillis();
            final Purchase.PurchasesResult results = getPurchaseResults("inapp");
            d("Querying purchases elapsed time: %dms", (System.currentTimeMillis() - time));

            final List<Purchase> purchaseList = results.getPurchasesList();

            if (areSubscriptionsSupported()) {
                final Purchase.PurchasesResult subResults = getPurchaseResults("subs");
                d("Querying purchases and subscriptions elapsed time: %dms", (System.currentTimeMillis() - time));

                if (purchaseList != null)
                    d("Querying subscriptions result code: %d  res: %d", subResults.getResponseCode(), purchaseList.size());

                final List<Purchase> subPurchases = subResults.getPurchasesList();

                if (subResults.getResponseCode() == 0) {
                    // Subscriptions are appended only when both lists exist and the subscription
                    // query returned OK.
                    if (purchaseList != null && subPurchases != null)
                        purchaseList.addAll(subPurchases);
                } else {
                    e("Got an error response trying to query subscription purchases");
                }
            } else if (results.getResponseCode() == 0) {
                // Purchases were queried && subs are not supported,
                // thats fine, we have to do nothing
                d("Skipped subscription purchases query since they are not supported");
            } else {
                w("queryPurchases() got an error response code: %d", results.getResponseCode());
            }

            // Have we been disposed of in the meantime? If so, or bad result code, then quit
            if (billingClient == null || results.getResponseCode() != 0) {
                w("Billing client was null or result code[%d] was bad - quitting", results.getResponseCode());
                return;
            }

            d("Query inventory was successful.");
            purchaseListener.onPurchasesUpdated(results.getBillingResult(), purchaseList);
        });
    }

    private void startServiceConnection() {
        // In debug mode the client counts as ready without any connection to Play.
        if (billingDebug) {
            isReady = true;
            isStarted = false;
            return;
        }

        // Only one connection attempt runs at a time.
        if (!isReady && !isStarted) {
            isStarted = true;

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    w("onBillingServiceDisconnected()");
                    // Only readiness is cleared, and the next queued request triggers a reconnect
                    // through executeServiceRequestOrStartService.
                    isReady = false;
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    final int code = billingResult.getResponseCode();

                    // Only an OK setup marks the client ready and drains the queue; any other code
                    // changes neither flag.
                    if (code == 0) {
                        i("Billing service has been connected");
                        isStarted = false;
                        isReady = true;
                        onBillingClientStarted();
                    }
                }
            });
        }
    }

    /**
     * Skips Google service to complete purchase
     */
    private void testConsumePurchaseOnServer(final PendingPurchase pendingPurchase) {
        final String packageKey = pendingPurchase.getPackageKey();

        if (pendingPurchase instanceof PendingVotePurchase) {
            final PendingVotePurchase pp = (PendingVotePurchase) pendingPurchase;

            new TestVoteBuyAndConsume(pendingPurchase.getShopKey(), packageKey, pp.getTargetContestKey(), pp.getTargetParticipantKey(), pp.getVoteCount())
                    .setOnErrorListener(errorCode -> {
                        notifyError(errorCode, String.format("Belsatro server error during package[%s] buy and consume", packageKey));
                    })
                    .setOnSuccessListener(() -> {
                        BelsatroShopManager.this.notifySuccess();
                    })
                    .runRequest();

        } else if (pendingPurchase instanceof PendingSubscriptionPurchase) {
            new BuySubscription(pendingPurchase.getShopKey(), packageKey, null, BelsatroSDK.getAppKey())
                    .setOnErrorListener(errorCode -> {
                        notifyError(errorCode, String.format("Belsatro server error during package[%s] buy and consume", packageKey));
                    })
                    .setOnSuccessListener(() -> {
                        BelsatroShopManager.this.notifySuccess();
                    })
                    .runRequest();

        } else {
            new BuySingleItem(pendingPurchase.getShopKey(), packageKey, null, BelsatroSDK.getAppKey())
                    .setTestMode(true)
                    .setOnErrorListener(errorCode -> {
                        notifyError(errorCode, String.format("Belsatro server error during package[%s] buy and consume", packageKey));
                    })
                    .setOnSuccessListener(() -> {
                        BelsatroShopManager.this.notifySuccess();
                    })
                    .runRequest();
        }
    }

    /**
     * Maps billing library response codes to their names for logs; any code not listed becomes
     * "?UNKNOWN?".
     */
    private String decodeBillingResultCode(int code) {
        String debug = "?UNKNOWN?";
        switch (code) {
            case 1:
                debug = "USER_CANCELED";
                break;
            case 0:
                debug = "OK";
                break;
            case 3:
                debug = "BILLING_UNAVAILABLE";
                break;
            case 5:
                debug = "DEVELOPER_ERROR";
                break;

            case -1:
                debug = "SERVICE_DISCONNECTED";
                break;
            case 6:
                debug = "ERROR";
                break;
            case -2:
                debug = "FEATURE_NOT_SUPPORTED";
                break;
            case 7:
                debug = "ITEM_ALREADY_OWNED";
                break;

            case 8:
                debug = "ITEM_NOT_OWNED";
                break;
            case 4:
                debug = "ITEM_UNAVAILABLE";
                break;
            case -3:
                debug = "SERVICE_TIMEOUT";
                break;
            case 2:
                debug = "SERVICE_UNAVAILABLE";
                break;
        }
        return debug;
    }

    /**
     * After the backend rejects a purchase with 400, it is consumed on Play so that purchase token
     * is not re-delivered. The error listener then gets the consume result's code and message,
     * which is 0 when the consume succeeded.
     */
    private void completeFailedPurchase(Purchase purchase) {
        executeServiceRequestOrStartService(() -> {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            billingClient.consumeAsync(consumeParams, (consumeResult, token) -> {
                if (consumeResult.getResponseCode() != 0) {
                    w("Billing client consume async error[%s] msg: %s", decodeBillingResultCode(consumeResult.getResponseCode()), consumeResult.getDebugMessage());
                }
                notifyError(consumeResult.getResponseCode(), consumeResult.getDebugMessage());
            });
        });
    }

    /**
     * Acknowledge purchase or consume purchase
     */
    private void completePurchase(final Purchase purchase) {
        // Purchases without SKU details, or of type inapp, are consumed. A subs purchase is
        // acknowledged when it has not been acknowledged yet. The success or error listener fires
        // when Play answers.
        executeServiceRequestOrStartService(() -> {
            SkuDetails skuDetails = skuMap.get(purchase.getSku());

            if (skuDetails == null || "inapp".equals(skuDetails.getType())) {
                ///////////////////////////////////////////////////////////////////////
                // CONSUME
                ///////////////////////////////////////////////////////////////////////
                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                // Consuming is what lets the same inapp SKU be bought again, so permanent packages
                // are consumed here as well.
                billingClient.consumeAsync(consumeParams, (consumeResult, token) -> {
                    // Grant entitlement to the user, and finish purchase flow.
                    if (consumeResult.getResponseCode() == 0) {
                        notifySuccess();
                    } else {
                        w("Billing client consume async error[%s] msg: %s", decodeBillingResultCode(consumeResult.getResponseCode()), consumeResult.getDebugMessage());
                        notifyError(consumeResult.getResponseCode(), consumeResult.getDebugMessage());
                    }
                });

            } else if ("subs".equals(skuDetails.getType())) {
                // Check if subscription needs acknowledgement
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, responseCode -> {
                        if (responseCode.getResponseCode() == 0) {
                            notifySuccess();
                        } else {
                            w("Billing client acknowledge error[%s] msg: %s", decodeBillingResultCode(responseCode.getResponseCode()), responseCode.getDebugMessage());
                            notifyError(responseCode.getResponseCode(), responseCode.getDebugMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * Calls the client's feature check for subscriptions; only OK counts as supported.
     */
    public boolean areSubscriptionsSupported() {
        BillingResult responseCode = billingClient.isFeatureSupported("subscriptions");

        if (responseCode.getResponseCode() != 0) {
            String msg = "areSubscriptionsSupported() got an error response: " + responseCode;
        }

        return responseCode.getResponseCode() == 0;
    }

    private void debugSku(SkuDetails sku) {
    }

    private void debugPurchaseResults(Purchase.PurchasesResult results) {
    }

}
