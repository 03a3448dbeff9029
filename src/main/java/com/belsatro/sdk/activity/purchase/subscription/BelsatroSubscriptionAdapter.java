/*
 * Binds one row per shop package in the subscription tier list. Each row's button shows the
 * package title with the price and duration that the shop manager reports. A bottom line
 * advertises the monthly price and the saving against the most expensive monthly plan. The row for
 * the package the user currently holds is marked activated with a gold my-plan note. The data
 * holder and listener come through setters, and a tap on a row's button passes that row's package
 * to the listener.
 */
package com.belsatro.sdk.activity.purchase.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroSubscriptionData;
import com.belsatro.sdk.db.realm.model.purchase.MyShopPurchase;
import com.belsatro.sdk.service.purchase.BelsatroShopManagerInterface;
import com.belsatro.sdk.service.purchase.ShopSubscriptionData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.adapter.AdvancedAbstractAdapter;

public class BelsatroSubscriptionAdapter extends AdvancedAbstractAdapter<BelsatroShopPackage, BelsatroSubscriptionAdapter.SubscriptionTierVH> {

    private SubscriptionFragmentData subscriptionFragmentData;
    private BelsatroSubscriptionFragment.SubscriptionListener subscriptionListener;

    public void setSubscriptionFragmentData(SubscriptionFragmentData subscriptionFragmentData){
        this.subscriptionFragmentData = subscriptionFragmentData;
    }

    public void setSubscriptionListener(BelsatroSubscriptionFragment.SubscriptionListener subscriptionListener) {
        this.subscriptionListener = subscriptionListener;
    }

    @Override
    protected void onBindRowHolder(SubscriptionTierVH holder, int position, BelsatroShopPackage csp) {
        // Without data the row is left as it was, so a reused holder keeps its earlier text, state
        // and click listener.
        if(subscriptionFragmentData == null) return;
        BelsatroShopManagerInterface shopManager = subscriptionFragmentData.getShopManager();
        ShopSubscriptionData shopSubData = shopManager.getShopSubscriptionData(csp);
        // When the shop manager has no store data for the package, the button text and bottom text
        // are not updated here.
        if(shopSubData != null){
            String durationString = shopSubData.getDurationString();
            String priceString = shopSubData.getPriceString();
            holder.button.setText(BelsatroSettings.getString(R.string.belsatro_subscription_plan_text, csp.getTitle(), priceString, durationString));
            float monthlyPriceF = BelsatroTierSubscriptionFragment.getMonthlyPrice(shopSubData);
            float expensiveMonthlyPriceF = BelsatroTierSubscriptionFragment.getMostExpensiveMonthlyPrice(subscriptionFragmentData.getShop(), shopManager);
            // Saving is measured against the priciest monthly rate: a plan at 5.00 a month against
            // 10.00 gives 1 - 0.5 = 0.5, rounded to 50; the priciest plan itself gives 0, so its
            // bottom text is hidden.
            int savePercent = Math.round((1f-monthlyPriceF/ expensiveMonthlyPriceF) * 100f);
            boolean displayAddition = savePercent > 0;
            if(displayAddition){
                holder.bottomTextView.setText(BelsatroSettings.getString(R.string.belsatro_subscription_plan_bottom_text, BelsatroTierSubscriptionFragment.getMonthlyPriceString(shopSubData), String.valueOf(savePercent)));
                holder.bottomTextView.setVisibility(View.VISIBLE);
            } else {
                holder.bottomTextView.setVisibility(View.GONE);
            }
        }

        BelsatroShopManagerInterface.SubscriptionState subscriptionState = subscriptionFragmentData.getSubscriptionState();
        MyShopPurchase myShopPurchase = subscriptionState != null ? subscriptionState.getActiveBelsatroPurchase() : null;
        BelsatroSubscriptionData subscriptionData = subscriptionState != null ? subscriptionState.getSubscriptionData() : null;
        // Owning the plan needs an active purchase, subscription data with access, and a matching
        // package key; the package's key must not be null because equals is called on it. This
        // branch overwrites any saving text set above.
        if(myShopPurchase != null && subscriptionData != null && subscriptionData.isHas_sub_access() && csp.getPackage_key().equals(myShopPurchase.getPackage_key())){
            holder.button.setActivated(true);
            holder.bottomTextView.setTextColor(BelsatroSettings.getContext().getResources().getColor(R.color.belsatro_gold));
            holder.bottomTextView.setText(R.string.belsatro_subscription_my_plan);
            holder.bottomTextView.setVisibility(View.VISIBLE);
        } else {
            holder.button.setActivated(false);
            holder.bottomTextView.setTextColor(BelsatroSettings.getContext().getResources().getColor(R.color.subscription_bottom_text_color));
        }

        // The listener is read at tap time, so a listener set after binding still receives the
        // tap.
        holder.button.setOnClickListener(view -> {
            if(subscriptionListener != null){
                subscriptionListener.buySelectedSubscription(csp);
            }
        });
    }

    @Override
    protected SubscriptionTierVH onCreateHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.belsatro_tier_subscription_item, parent, false);
        return new SubscriptionTierVH(v);
    }

    /**
     * Caches the row's views, looked up once when the row layout is inflated, so binding does not
     * search the view tree again.
     */
    static class SubscriptionTierVH extends RecyclerView.ViewHolder{

        private ViewGroup root;
        private Button button;
        private TextView bottomTextView;

        public SubscriptionTierVH(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.belsatro_tier_subscription_item_root);
            button = itemView.findViewById(R.id.belsatro_tier_subscription_item_button);
            bottomTextView = itemView.findViewById(R.id.belsatro_tier_subscription_item_bottom_text_view);
        }
    }
}
