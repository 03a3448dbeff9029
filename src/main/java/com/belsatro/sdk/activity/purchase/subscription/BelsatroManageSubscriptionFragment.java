/*
 * Shows the user's current subscription on a screen with a renew button and a change-plan button.
 * It is driven by a SubscriptionFragmentData holder and a SubscriptionListener, both supplied
 * through setters. onCreateView wires the buttons, and the content is refreshed on resume and each
 * time new data is set. That refresh decides visibility, label text and whether renew can be
 * tapped, all from the holder's subscription state. A renew tap goes through buy, which hands the
 * state's shop package to the listener, while a change-plan tap asks the holder to show the tier
 * list.
 */
package com.belsatro.sdk.activity.purchase.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroSubscriptionData;
import com.belsatro.sdk.service.purchase.BelsatroShopManagerInterface;
import com.belsatro.sdk.service.purchase.ShopSubscriptionData;
import com.belsatro.sdk.service.settings.BelsatroSettings;

import java.text.SimpleDateFormat;

public class BelsatroManageSubscriptionFragment extends BelsatroContentFragment {

    private SubscriptionFragmentData subscriptionFragmentData;
    private BelsatroSubscriptionFragment.SubscriptionListener subscriptionListener;
    private Button renewButton;
    private Button changeThePlanButton;
    /**
     * Formats the expiry date shown in the renew label as a two-digit day, a two-digit month and a
     * four-digit year, separated by dots.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigning the inherited layout field as well keeps the base fragment's reference to the
        // root view in step with this one.
        View view = layout = inflater.inflate(R.layout.belsatro_manage_subscription_fragment, container, false);

        renewButton = view.findViewById(R.id.belsatro_manage_subscription_fragment_renew_button);
        changeThePlanButton = view.findViewById(R.id.belsatro_manage_subscription_fragment_change_the_plan_button);

        // A tap is ignored until subscription data has been set.
        changeThePlanButton.setOnClickListener(view1 -> {
            if(subscriptionFragmentData != null){
                subscriptionFragmentData.showTierSubscriptionFragment();
            }
        });

        renewButton.setOnClickListener(this::buy);

        return view;
    }

    /**
     * The button is disabled once a listener and an activity exist, before the data checks, so a
     * second tap cannot start another purchase; only updateContent can enable it again, and only
     * for a subscription that does not auto-renew.
     */
    private void buy(View view){
        BelsatroBaseActivity activity = getBaseActivity();
        if(subscriptionListener == null || activity == null) return;
        renewButton.setEnabled(false);
        if(subscriptionFragmentData == null) return;
        BelsatroShopManagerInterface.SubscriptionState subscriptionState = subscriptionFragmentData.getSubscriptionState();
        if(subscriptionState == null || subscriptionState.getShopPackage() == null) return;
        subscriptionListener.buySelectedSubscription(subscriptionState.getShopPackage());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateContent();
    }

    public void setSubscriptionFragmentData(SubscriptionFragmentData subscriptionFragmentData){
        this.subscriptionFragmentData = subscriptionFragmentData;
        updateContent();
    }

    public void setSubscriptionListener(BelsatroSubscriptionFragment.SubscriptionListener subscriptionListener) {
        this.subscriptionListener = subscriptionListener;
    }

    @Override
    protected void updateContent(BelsatroScreenActivity activity, Bundle args) {
        if(subscriptionFragmentData == null) return;
        BelsatroShopManagerInterface.SubscriptionState subscriptionState = subscriptionFragmentData.getSubscriptionState();
        if(subscriptionState == null) return;
        // Change-plan needs both more than one package and current access: with three packages and
        // access it is visible, with one package it is hidden whatever the access.
        if(subscriptionFragmentData.getShopPackages().size() > 1) {
            changeThePlanButton.setVisibility(subscriptionState.hasAccess() ? View.VISIBLE : View.GONE);
        } else {
            changeThePlanButton.setVisibility(View.GONE);
        }
        renewButton.setVisibility(subscriptionState.hasAccess() ? View.VISIBLE : View.GONE);
        BelsatroSubscriptionData subscriptionData = subscriptionState.getSubscriptionData();
        BelsatroShopPackage shopPackage = subscriptionState.getShopPackage();
        // The price lookup is skipped without a package, so priceString can be null and is passed
        // to the string formatter as is.
        ShopSubscriptionData shopSubscriptionData = shopPackage != null ? subscriptionFragmentData.getShopManager().getShopSubscriptionData(subscriptionState.getShopPackage()) : null;
        String priceString = shopSubscriptionData != null ? shopSubscriptionData.getPriceString() : null;
        // Disabled by default; only the non-auto-renew branch enables it, so with no subscription
        // data the button stays disabled and keeps its previous text.
        renewButton.setEnabled(false);
        if(subscriptionData != null){
            // An auto-renewing subscription leaves the button disabled and only changes its label,
            // to expires-on during the grace period and renews-on otherwise.
            if(subscriptionData.isIs_auto_renew()){
                if(subscriptionData.inGracePeriod()){
                    //Grace period is time when your subscription has expired but the store allows you some extra time to pay the transaction.
                    renewButton.setText(BelsatroSettings.getString(R.string.belsatro_expires_on, simpleDateFormat.format(subscriptionData.getExpiry_datetime()), priceString));
                } else {
                    renewButton.setText(BelsatroSettings.getString(R.string.belsatro_renews_on, simpleDateFormat.format(subscriptionData.getExpiry_datetime()), priceString));
                }
            } else {
                // Without auto-renew the button becomes tappable so the user can buy the package
                // again, labelled with its expiry date and price.
                renewButton.setEnabled(true);
                renewButton.setText(BelsatroSettings.getString(R.string.belsatro_expires_on, simpleDateFormat.format(subscriptionData.getExpiry_datetime()), priceString));
            }
        }
    }
}
