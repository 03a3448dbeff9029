/*
 * Shows the subscription packages as a vertical list and supplies static helpers that turn a
 * package's price and billing period into a per-month figure. The fragment keeps a
 * SubscriptionFragmentData and a listener. onCreateView and each setter rebuild the adapter from
 * them, so they may be set in any order, before or after the view exists. The price helpers read
 * ShopSubscriptionData, which getMostExpensiveMonthlyPrice asks the shop manager for, one package
 * at a time.
 */
package com.belsatro.sdk.activity.purchase.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShop;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage;
import com.belsatro.sdk.service.purchase.BelsatroShopManagerInterface;
import com.belsatro.sdk.service.purchase.ShopSubscriptionData;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BelsatroTierSubscriptionFragment extends BelsatroContentFragment {

    /**
     * Prices arrive in micros, millionths of a currency unit, so dividing by this gives the unit
     * price; for example 4,990,000 becomes 4.99.
     */
    private static final float MICRO_CONVERSION = 1000000;

    private SubscriptionFragmentData subscriptionFragmentData;
    private BelsatroSubscriptionFragment.SubscriptionListener subscriptionListener;

    private RecyclerView recyclerView;
    private BelsatroSubscriptionAdapter adapter;

    /**
     * Divides the period by 30 days in milliseconds, so the period must be in milliseconds. A
     * 365-day period gives 31,536,000,000 / 2,592,000,000 ≈ 12.17 months, and 59,990,000 micros
     * then gives 59.99 / 12.17 ≈ 4.93 per month. A zero period makes the divisor zero and the
     * float result infinite.
     */
    public static float getMonthlyPrice(ShopSubscriptionData shopSubscriptionData) {
        // The Date wrapper returns the same millisecond count it was given.
        float monthConversion = shopSubscriptionData.getSubscriptionPeriod() / (float)new Date(TimeUnit.DAYS.toMillis(30)).getTime();

        return shopSubscriptionData.getPriceMicros() / monthConversion / MICRO_CONVERSION;
    }

    /**
     * Finds the full price's plain decimal form, such as "4.99", in the store's formatted string
     * and puts the monthly price in its place with two decimals. The search text is treated as a
     * regular expression. When the formatted string writes the price differently, nothing matches
     * and the full price string comes back unchanged.
     */
    public static String getMonthlyPriceString(ShopSubscriptionData shopSubscriptionData) {
        float monthlyPrice = getMonthlyPrice(shopSubscriptionData);
        String priceString = shopSubscriptionData.getPriceString();
        return priceString.replaceAll(String.valueOf(shopSubscriptionData.getPriceMicros() / MICRO_CONVERSION), String.format("%.02f", monthlyPrice));
    }

    /**
     * Returns the highest monthly price among the shop's packages, or 0 when the shop is null or
     * no package has subscription data. Null packages, and packages the manager returns no data
     * for, are skipped.
     */
    public static float getMostExpensiveMonthlyPrice(BelsatroShop shop, BelsatroShopManagerInterface shopManager) {
        float mostExpensiveMonthly = 0.0f;

        for (int i = 0; shop != null && i < shop.getPackages().size(); i++) {
            BelsatroShopPackage belsatroShopPackage = shop.getPackages().get(i);
            if (belsatroShopPackage == null) {
                continue;
            }
            ShopSubscriptionData shopSubscriptionData = shopManager.getShopSubscriptionData(belsatroShopPackage);
            if (shopSubscriptionData == null) {
                continue;
            }
            float monthlyPrice = getMonthlyPrice(shopSubscriptionData);
            if (monthlyPrice > mostExpensiveMonthly) {
                mostExpensiveMonthly = monthlyPrice;
            }
        }

        return mostExpensiveMonthly;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.belsatro_tier_subscription_layout, container, false);
        recyclerView = layout.findViewById(R.id.belsatro_tier_subscription_layout_recycler_view);
        // The adapter only exists from here on; updateContent relies on its layout check to avoid
        // touching it earlier.
        adapter = new BelsatroSubscriptionAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        updateContent();

        return layout;
    }

    public void setSubscriptionFragmentData(SubscriptionFragmentData subscriptionFragmentData) {
        this.subscriptionFragmentData = subscriptionFragmentData;
        updateContent();
    }

    public void setSubscriptionListener(BelsatroSubscriptionFragment.SubscriptionListener subscriptionListener) {
        this.subscriptionListener = subscriptionListener;
        updateContent();
    }

    @Override
    protected void updateContent(BelsatroScreenActivity activity, Bundle savedInstanceState) {
        // Setters can run before onCreateView, when layout is still null and the adapter not yet
        // created, so nothing is done and onCreateView rebuilds the list later.
        if (layout == null) {
            return;
        }

        // The list is rebuilt from scratch each time, so repeated calls never add a row twice and
        // packages no longer in the data disappear.
        adapter.clear();
        adapter.setSubscriptionFragmentData(subscriptionFragmentData);
        adapter.setSubscriptionListener(subscriptionListener);

        if (subscriptionFragmentData != null) {
            List<BelsatroShopPackage> shopPackages = subscriptionFragmentData.getShopPackages();

            for (int i = 0; i < shopPackages.size(); i++) {
                BelsatroShopPackage belsatroShopPackage = shopPackages.get(i);
                if (belsatroShopPackage == null) {
                    continue;
                }

                // Each row is keyed by the hash of its package key, so two packages with equal
                // keys get the same id.
                adapter.add(belsatroShopPackage.getPackage_key().hashCode(), belsatroShopPackage);
            }
        }

        adapter.notifyDataSetChanged();
    }
}
