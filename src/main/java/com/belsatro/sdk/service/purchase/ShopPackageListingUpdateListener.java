package com.belsatro.sdk.service.purchase;

import com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage;

import java.util.List;

/**
 * Gets the shop's packages once the store has listed them.
 */
public interface ShopPackageListingUpdateListener {

    void onShopPackageListingUpdate(List<BelsatroShopPackage> packages);
}
