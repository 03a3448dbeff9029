/*
 * Shows a shop that sells one package: the shop's article, a buy button and its price, and it
 * moves the user onward once the content is owned. The shop key in the arguments loads the shop.
 * Its first package is then matched in the listing the shop manager loads, and the user's
 * purchases decide whether to navigate at once or show the button. Buying goes through the same
 * manager, with a spinner shown until the success or failure callback arrives. The connection
 * opened in onCreateView is closed in onDestroyView.
 */
package com.belsatro.sdk.activity.purchase.single;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.content.ErrorFragment;
import com.belsatro.sdk.activity.purchase.ShopFormatter;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShop;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage;
import com.belsatro.sdk.service.purchase.BelsatroShopManagerInterface;
import com.belsatro.sdk.service.purchase.ShopPackageListingUpdateListener;
import com.belsatro.sdk.service.purchase.ShopPackagePurchaseErrorListener;
import com.belsatro.sdk.service.purchase.ShopPackagePurchaseSuccessListener;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.article.BelsatroArticleView;

import java.lang.ref.WeakReference;

public class BelsatroSingleItemShopFragment extends BelsatroContentFragment {

	private BelsatroArticleView articleView;
	private TextView priceText;
	private Button purchaseButton;
	private ProgressBar purchaseSpinner;

	@Nullable
	private BelsatroShop shop;

	@Nullable
	private BelsatroShopPackage shopPackage;

	@Nullable
	private BelsatroShopManagerInterface shopManager;

	/**
	 * Kept in a field because the shop manager receives only a wrapper that holds it weakly. The
	 * field keeps the listener alive for as long as the fragment is.
	 */
	@Nullable
	private ShopPackageListingUpdateListener shopPackageListingUpdateListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.belsatro_shop_fragment_single_item, container, false);
		articleView = layout.findViewById(R.id.belsatro_shop_fragment_article_view);
		purchaseButton = layout.findViewById(R.id.belsatro_purchase_button);
		priceText = layout.findViewById(R.id.belsatro_purchase_button_cost_text);
		purchaseSpinner = layout.findViewById(R.id.belsatro_purchase_button_spinner);
		articleView.setThumbnails(false);
		BelsatroUtil.color().setupSpinnerColor(purchaseSpinner, Color.WHITE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			purchaseButton.setStateListAnimator(null);
		}
		purchaseButton.setOnClickListener(this::buy);
		shopManager = BelsatroSettings.config().getShopManager();
		// Without a configured shop manager nothing can be loaded or bought, so the error screen
		// is shown at once.
		if (shopManager == null) {
			showShopError();
		} else {
			shopManager.startConnection(getContext());
			startLoadingPhase();
			updateContent();
		}

		return layout;
	}

	@Override
	public void onDestroyView() {
		if (shopManager != null) {
			// Setting the field to null makes shop callbacks that arrive later see that the view
			// is gone and return.
			shopManager.endConnection();
			shopManager = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Handles a return to this screen after the permanent content was obtained: the fragment
		// navigates onward instead of offering the content again.
		if (contentOwnedLocallyAndShouldNavigate()) {
			useAfterPurchaseNavigation();
		}
	}

	@Override
	protected void updateContent(BelsatroScreenActivity activity, Bundle arguments) {
		if (shopManager == null) return;
		String shopKey = arguments.getString("intent_shop_key", null);
		if (TextUtils.isEmpty(shopKey)) return;
		BelsatroSDK.shop().getShop(shopKey)
				.onData(shop -> {
					// The view may have been destroyed while the shop loaded, and shopManager is
					// null in that case.
					if (shopManager == null) return;

					this.shop = shop;
					shopPackage = null;

					if (shop != null) {

						articleView.update(shop.getArticle());
						// Only the first package is sold here, and it needs a package key so it
						// can be matched in the listing.
						shopPackage = shop.findFirstPackage();

						if (shopPackage != null && shopPackage.getPackage_key() != null) {
							shopPackageListingUpdateListener = (shopPackages) -> {
								// Matches the loaded listing by package key and skips null
								// entries. The first match replaces the stored package with the
								// listed one. If nothing matches, the error screen is shown.
								for (int i = 0; i < shopPackages.size(); i++) {
									BelsatroShopPackage tempPackage = shopPackages.get(i);
									if (tempPackage == null) continue;
									
									boolean isCurrentPackage = TextUtils.equals(shopPackage.getPackage_key(), tempPackage.getPackage_key());
									if (isCurrentPackage) {
										shopPackage = tempPackage;
										BelsatroSDK.shop().getMyShopPurchases(this.shop.getShop_key())
												.onData(list -> {
													// Any existing purchase for this shop means the
													// content is already bought, so navigation follows.
													// An empty list, or a failure to load purchases,
													// shows the package for sale instead.
													if (isAutoNavigationEnabled() && list != null && !list.isEmpty()) {
														useAfterPurchaseNavigation();
													} else {
														onPackageFound(shopPackage);
													}
												})
												.onError((errorCode1, message1) -> {
													onPackageFound(shopPackage);
												})
												.load();
										return;
									}
								}

								showShopError();
							};
							shopManager.loadPackages(this.shop, createShopPackageUpdateListener(new WeakReference<>(shopPackageListingUpdateListener)));
							return;
						}
					}

					// Reached when the shop is missing, has no first package, or that package has
					// no key.
					showShopError();
				})
				.onError((errorCode, message) -> showShopError())
				.load();
	}

	private void buy(View view) {
		// Owned permanent content is not bought a second time; the button navigates onward
		// instead.
		if (contentOwnedLocallyAndShouldNavigate()) {
			useAfterPurchaseNavigation();
			return;
		}

		BelsatroBaseActivity activity = getBaseActivity();
		if (shopManager != null && shop != null && shopPackage != null && activity != null) {
			// Saves the current button text so that failureRunnable can restore it after the
			// spinner has replaced it.
			final String resetPriceString = purchaseButton.getText().toString();
			purchaseButton.setText("");
			purchaseButton.setEnabled(false);
			purchaseSpinner.setVisibility(View.VISIBLE);
			shopManager.startConnection(activity);

			Runnable successRunnable = () -> {
				Toast.makeText(activity, BelsatroSettings.getString(R.string.belsatro_purchase_succeeded), Toast.LENGTH_LONG).show();
				// Navigation needs a context, so it is skipped once the fragment is detached.
				if (getContext() != null) {
					useAfterPurchaseNavigation();
				}

				// Force a reload of the purchases
				if (shop != null) {
					BelsatroSDK.shop()
							.getMyShopPurchases(shop.getShop_key())
							.setUpdateInterval(0)
							.load();
				}
			};

			Runnable failureRunnable = () -> {
				Toast.makeText(activity, BelsatroSettings.getString(R.string.belsatro_purchase_failed), Toast.LENGTH_LONG).show();
				purchaseButton.setText(resetPriceString);
				purchaseButton.setEnabled(true);
				purchaseSpinner.setVisibility(View.GONE);
			};

			shopManager.buySingleItem(activity, shop, shopPackage, createOnBuySuccess(new WeakReference<>(successRunnable)), createOnBuyError(new WeakReference<>(failureRunnable)));
		}
	}

	/**
	 * The wrapper holds the runnable only weakly. If the runnable has already been collected, the
	 * callback does nothing.
	 */
	private static ShopPackagePurchaseSuccessListener createOnBuySuccess(WeakReference<Runnable> runnableWeakReference) {
		return () -> {
			Runnable runnable = runnableWeakReference.get();
			if (runnable != null) runnable.run();
		};
	}

	private static ShopPackagePurchaseErrorListener createOnBuyError(WeakReference<Runnable> runnableWeakReference) {
		return (errorCode, message) -> {
			Runnable runnable = runnableWeakReference.get();
			if (runnable != null) runnable.run();
		};
	}

	/**
	 * Forwards listing updates to the fragment's listener while that listener is still reachable,
	 * and drops them otherwise.
	 */
	private static ShopPackageListingUpdateListener createShopPackageUpdateListener(WeakReference<ShopPackageListingUpdateListener> listenerRef) {
		return (shopPackages) -> {
			ShopPackageListingUpdateListener listener = listenerRef.get();
			if (listener != null) {
				listener.onShopPackageListingUpdate(shopPackages);
			}
		};
	}

	@Nullable
	private String getShopRedirect() {
		Bundle data = getArguments();
		if (data == null) return null;
		return data.getString("shop_redirect", null);
	}

	private void onPackageFound(BelsatroShopPackage tempPackage) {
		// Ignores callbacks that arrive after the shop was cleared or when there is no view.
		if (shop == null || layout == null) return;
		shopPackage = tempPackage;
		String buyString = BelsatroSettings.getString(R.string.belsatro_get_votes);
		// A non-empty ok-button template from the shop replaces the default buy text. Both the
		// button text and the price text go through ShopFormatter for this shop and package.
		if (!TextUtils.isEmpty(shop.getOk_button_template())) {
			buyString = shop.getOk_button_template();
		}
		purchaseButton.setText(new ShopFormatter(shop, tempPackage).format(buyString));
		priceText.setText(new ShopFormatter(shop, tempPackage).format(shop.getCurrency_template()));
		startContentPhase();
	}

	private void showShopError() {
		ErrorFragment.FragmentError error = new ErrorFragment.FragmentError().setRefreshAction(() -> {
			updateContent();
		});

		// Uses the error texts set up for code 404. The refresh action starts loading the shop
		// again from the beginning.
		setErrorTexts(error, 404);

		invokeError(error);
	}

	private void useAfterPurchaseNavigation() {
		// Does nothing if there is no package, or if the package has no after-purchase navigation
		// data.
		if (shopPackage != null) {
			BelsatroNavigationData navigationAfterPurchase = shopPackage.getAfter_purchase_navigation();
			if (navigationAfterPurchase == null) return;

			// The new bundle copies this fragment's arguments and adds the target link and the
			// error link, so the next screen receives both.
			Bundle bundle = new Bundle(getArguments());
			String shopRedirect = getShopRedirect();
			if (!TextUtils.isEmpty(shopRedirect)) {
				bundle.putString("intent_internal_url", shopRedirect);
			} else {
				bundle.putString("intent_internal_url", navigationAfterPurchase.getInternal_url());
			}

			bundle.putString("intent_error_internal_url", navigationAfterPurchase.getError_internal_url());

			Fragment targetFragment = BelsatroNavigationData.getTargetFrame(getContext(), bundle);
			if (targetFragment != null) {
				targetFragment.setArguments(bundle);
			}
			replaceSelf(targetFragment);
		}
	}

	private boolean contentOwnedLocallyAndShouldNavigate() {
		if (shop == null) return false;
		// Only shops of type single_permanent_item are checked, so for any other type this method
		// returns false. Ownership is read from the local Realm store.
		if (!"single_permanent_item".equals(shop.getShop_type())) return false;
		Boolean contentOwned = (Boolean)BelsatroRealmHelper.read(realm -> {
			return shop.ownsThisShopContentLocally(realm);
		}).getData();
		return Boolean.TRUE.equals(contentOwned) && isAutoNavigationEnabled();
	}

	private boolean isAutoNavigationEnabled() {
		// Always true, so every condition that checks it depends only on ownership or on the
		// purchase list.
		return true;
	}
}
