/*
 * Holds what the subscription screens share: the shop, its shop manager, a copy of the packages on
 * offer, and the current subscription state. It also holds two optional callbacks that switch
 * between the manage and tier screens. The setters return the same object so they can be chained
 * after construction.
 */
package com.belsatro.sdk.activity.purchase.subscription;

import com.belsatro.sdk.db.realm.model.purchase.BelsatroShop;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage;
import com.belsatro.sdk.service.purchase.BelsatroShopManagerInterface;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionFragmentData {

    private final BelsatroShop shop;
    private final BelsatroShopManagerInterface shopManager;
    private final List<BelsatroShopPackage> shopPackages = new ArrayList<>();

    private BelsatroShopManagerInterface.SubscriptionState subscriptionState;

    private Runnable onShowManageSubscriptionFragment;
    private Runnable onShowTierSubscriptionFragment;

    public SubscriptionFragmentData(BelsatroShop shop, BelsatroShopManagerInterface shopManager, List<BelsatroShopPackage> belsatroShopPackages) {
        this.shop = shop;
        this.shopManager = shopManager;
        // The given list is copied, so later changes to it do not reach this object; a null list
        // throws.
        this.shopPackages.addAll(belsatroShopPackages);
    }

    /**
     * Closes the shop manager's connection, which affects every user of the manager handed out by
     * getShopManager.
     */
    public void destroy() {
        shopManager.endConnection();
    }

    public BelsatroShop getShop() {
        return shop;
    }

    public BelsatroShopManagerInterface getShopManager() {
        return shopManager;
    }

    /**
     * Returns the internal list itself, which the tier fragment iterates when it rebuilds.
     */
    public List<BelsatroShopPackage> getShopPackages() {
        return shopPackages;
    }

    public BelsatroShopManagerInterface.SubscriptionState getSubscriptionState() {
        return subscriptionState;
    }

    public SubscriptionFragmentData setOnShowManageSubscriptionFragment(Runnable onShowManageSubscriptionFragment) {
        this.onShowManageSubscriptionFragment = onShowManageSubscriptionFragment;
        return this;
    }

    public SubscriptionFragmentData setOnShowTierSubscriptionFragment(Runnable onShowTierSubscriptionFragment) {
        this.onShowTierSubscriptionFragment = onShowTierSubscriptionFragment;
        return this;
    }

    public SubscriptionFragmentData setSubscriptionState(BelsatroShopManagerInterface.SubscriptionState subscriptionState) {
        this.subscriptionState = subscriptionState;
        return this;
    }

    /**
     * Does nothing when no callback was set; the same holds for showTierSubscriptionFragment.
     */
    public void showManageSubscriptionFragment() {
        if (onShowManageSubscriptionFragment != null) {
            onShowManageSubscriptionFragment.run();
        }
    }

    public void showTierSubscriptionFragment() {
        if (onShowTierSubscriptionFragment != null) {
            onShowTierSubscriptionFragment.run();
        }
    }

    /**
     * Appends to the current list without clearing it, so packages already present are added
     * again.
     */
    public void updateShopPackages(List<BelsatroShopPackage> belsatroShopPackages) {
        shopPackages.addAll(belsatroShopPackages);
    }
}
