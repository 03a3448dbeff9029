/*
 * Stand-in for Google Play Billing's BillingClient, API of billing 3.x (the served 4.0.0 has
 * another API, and Google Play cannot be reached). It answers unpaid: the client connects, a SKU
 * query answers with the products asked for that the store's catalogue holds (products.json beside
 * this file, or the file the system property belsatro.billing.products names: SKU, type, price),
 * queryPurchases holds nothing, and a billing flow ends with the PurchasesUpdatedListener told
 * USER_CANCELED: nothing was bought. Only code among the tests may set it to paid (setPaid,
 * package-private): then a billing flow ends with a purchase that the device's account holds (for
 * every client) until it is consumed. Listeners are called on the main thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int ITEM_NOT_OWNED = 8;

    private static volatile boolean paid = false;

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Purchases of the device's account made while paid, until consumed. */
    private static final List<Purchase> owned = new ArrayList<>();
    private boolean ready = false;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * For tests only: whether a billing flow ends with a purchase made.
     */
    static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(OK, "");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (JsonElement element : catalogue()) {
            JsonObject product = element.getAsJsonObject();
            if (params.skus.contains(product.get("sku").getAsString()) && product.get("type").getAsString().equals(params.type)) {
                details.add(new SkuDetails(product.get("sku").getAsString(), params.type, product.get("price").getAsString(),
                        product.get("price_amount_micros").getAsLong(),
                        product.has("subscription_period") ? product.get("subscription_period").getAsString() : null));
            }
        }
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(OK, ""), details));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (purchase.type.equals(skuType)) {
                    purchases.add(purchase);
                }
            }
        }
        return new Purchase.PurchasesResult(new BillingResult(OK, ""), purchases);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paid) {
            mainHandler.post(() -> listener.onPurchasesUpdated(
                    new BillingResult(USER_CANCELED, "Nothing was bought: this billing stand-in takes no payment"), null));
            return new BillingResult(OK, "");
        }
        SkuDetails skuDetails = params.skuDetails;
        Purchase purchase = new Purchase(UUID.randomUUID().toString(), UUID.randomUUID().toString(),
                skuDetails.getSku(), skuDetails.getType(), System.currentTimeMillis(), "subs".equals(skuDetails.getType()));
        synchronized (owned) {
            // A subscription replaced by this one ends.
            if (params.oldPurchaseToken != null) {
                removeOwned(params.oldPurchaseToken);
            }
            owned.add(purchase);
        }
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(OK, ""), purchases));
        return new BillingResult(OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean consumed;
        synchronized (owned) {
            consumed = removeOwned(params.purchaseToken);
        }
        BillingResult result = consumed ? new BillingResult(OK, "") : new BillingResult(ITEM_NOT_OWNED, "No purchase holds this token");
        mainHandler.post(() -> responseListener.onConsumeResponse(result, params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult result = new BillingResult(ITEM_NOT_OWNED, "No purchase holds this token");
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                    result = new BillingResult(OK, "");
                }
            }
        }
        BillingResult answer = result;
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(answer));
    }

    private static Iterable<JsonElement> catalogue() {
        String file = System.getProperty("belsatro.billing.products", "stubs/com/android/billingclient/api/products.json");
        try (Reader reader = new FileReader(file)) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("The store's catalogue " + file + " cannot be read", e);
        }
    }

    private boolean removeOwned(String purchaseToken) {
        Iterator<Purchase> iterator = owned.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPurchaseToken().equals(purchaseToken)) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
