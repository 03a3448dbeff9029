/*
 * Shows a subscription shop screen: it loads a shop by the key in the arguments, fills an article
 * view, loads the shop's packages and then places either a manage-subscription or a tier-selection
 * child fragment in a placeholder, depending on whether the user has access. One
 * SubscriptionFragmentData instance holds the shop, shop manager, packages and latest subscription
 * state, which checkSubscriptionStatus recomputes from purchases stored in Realm and hands to the
 * child fragments. A chosen package goes through buy, which reloads the user's purchases and
 * reconciles Google Play with the server by restoring, refreshing or starting the billing flow.
 * The billing callbacks end that flow, and useAfterPurchaseNavigation opens the next screen at
 * most once and closes this one. onCreateView must run first, since it binds every view the later
 * steps write to.
 */
package com.belsatro.sdk.activity.purchase.subscription;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.content.ErrorFragment;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShop;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShopPackage;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroSubscriptionData;
import com.belsatro.sdk.db.realm.model.purchase.MyShopPurchase;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.service.purchase.BelsatroShopManagerInterface;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.service.web.request.shop.RestoreSubscription;
import com.belsatro.sdk.util.OnBackListener;
import com.belsatro.sdk.util.view.article.BelsatroArticleView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BelsatroSubscriptionFragment extends BelsatroContentFragment{

    private ViewGroup menuFragmentLayout;
    private Button navigateButton;
    private TextView restorePurchase;
    private TextView manageSubscription;
    private BelsatroArticleView articleView;
    /**
     * Created in updateShopData and passed to each child fragment, so this fragment and its
     * children share one instance. It is destroyed and cleared in onDestroyView.
     */
    private SubscriptionFragmentData subscriptionFragmentData;

    /**
     * Last orientation seen, compared in onConfigurationChanged. It stays 0 until onCreateView
     * reads the real value.
     */
    private int orientation = 0;
    /**
     * True from the launch of Google Play billing until onShopSuccess or onShopError runs. While
     * it is set, the lifecycle and rotation handlers behave differently.
     */
    private boolean inPurchaseFlow;
    /**
     * Set only after the server accepts a notifyServerOfInconsistency update, so the reload that
     * follows does not report again.
     */
    private boolean isInconsistencyChecked = false;
    private boolean isAfterPurchaseNavigationStarted = false;

    /**
     * Consumes the back press only when the child back stack has an entry, for example tier pushed
     * above manage. It pops that entry and re-syncs the child data and the navigate button.
     * Returning false leaves back handling to the activity.
     */
    private final OnBackListener onBackListener = () -> {
        if(getChildFragmentManager().getBackStackEntryCount() > 0){
            getChildFragmentManager().popBackStack();
            updateFragment();
            return true;
        }
        return false;
    };

    @Override
    public void onDestroyView(){
        // Unregistering keeps the activity from calling back into this fragment after its view is
        // gone.
        BelsatroBaseActivity baseActivity = getBaseActivity();
        if(baseActivity != null){
            baseActivity.removeOnBackListener(onBackListener);
        }

        // Releasing the data here makes the next view build a fresh instance in updateShopData
        // instead of reusing the old packages and state.
        if(subscriptionFragmentData != null){
            subscriptionFragmentData.destroy();
            subscriptionFragmentData = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Coming back while a purchase is still unresolved shows loading until a billing callback
        // fires. Leaving mid-flow, in onPause, switches back to content.
        if(inPurchaseFlow){
            startLoadingPhase();
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        if(inPurchaseFlow){
            startContentPhase();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        Activity activity = getActivity();
        // Outside a purchase, a changed orientation recreates the activity and stores the new
        // value. Example: stored portrait, new landscape gives recreate, then landscape is stored.
        // The same change during billing is ignored and nothing is stored.
        if(!inPurchaseFlow && activity != null){
            if(newConfig.orientation != orientation){
                activity.recreate();
                orientation = newConfig.orientation;
            }
        }
    }

    /**
     * Clears the flow flag and toasts through the settings context. It then recomputes state from
     * stored purchases and navigates onward, which proceeds only if the new state has access.
     */
    private final Runnable onShopSuccess = () -> {

        inPurchaseFlow = false;
        Toast.makeText(BelsatroSettings.getContext(), BelsatroSettings.getString(R.string.belsatro_purchase_succeeded), Toast.LENGTH_LONG).show();

        // Update UI
        checkSubscriptionStatus();
        useAfterPurchaseNavigation();
    };

    /**
     * Clears the flow flag, toasts the failure and returns to content so the user can pick again.
     */
    private final Runnable onShopError = () -> {

        inPurchaseFlow = false;

        // Show error
        Toast.makeText(getContext(), BelsatroSettings.getString(R.string.belsatro_purchase_failed), Toast.LENGTH_LONG).show();

        // Reset to state before preparing a purchase
        startContentPhase();
    };

    @Nullable
    private String getShopRedirect(){

        // Optional "shop_redirect" argument. When it is non-empty, useAfterPurchaseNavigation uses
        // it instead of the package's after-purchase internal URL.
        Bundle bundle = getArguments();
        if(bundle == null){
            return null;
        }

        return bundle.getString("shop_redirect", null);
    }

    private void updateShopData(@Nullable BelsatroShop shop){

        BelsatroShopManagerInterface shopManager = BelsatroSettings.config().getShopManager();

        // A failed shop load arrives here as null (see updateContent). That case and a missing
        // shop manager both show the error screen with refresh.
        if(shop == null || shopManager == null){
            showShopError();
            return;
        }

        articleView.update(shop.getArticle());

        // Load shop packages
        shopManager.loadPackages(shop, packages -> {

            // Packages arrive asynchronously. If the fragment has been detached by then, nothing
            // is touched.
            if(getActivity() == null){
                return;
            }

            // The first load creates the shared data and wires its requests to switch child
            // fragments. A reload, such as the one after notifyServerOfInconsistency, only swaps
            // packages so the children keep the same object.
            if(subscriptionFragmentData == null){

                // New shop data, initialize it
                subscriptionFragmentData = new SubscriptionFragmentData(shop, shopManager, packages);
                subscriptionFragmentData.setOnShowManageSubscriptionFragment(this::showManageSubscriptionFragment);
                subscriptionFragmentData.setOnShowTierSubscriptionFragment(this::showTierSubscriptionFragment);
            }else{

                // Updating existing packages
                subscriptionFragmentData.updateShopPackages(packages);
            }

            // Update current status for the user
            checkSubscriptionStatus();
            // A null state ends here: content is shown and no child fragment is placed.
            BelsatroShopManagerInterface.SubscriptionState subscriptionState = subscriptionFragmentData.getSubscriptionState();
            if(subscriptionState == null){
                startContentPhase();
                return;
            }

            // No packages available in the shop
            if(packages.isEmpty()){
                showShopError();
                startContentPhase();
                return;
            }

            // Show correct fragment based on subscribed/non-subscribed states
            if(subscriptionState.hasAccess()){
                showManageSubscriptionFragment();

                // Refresh the status and navigate onwards if allowed
                updateSubscription(true);

            }else{
                showTierSubscriptionFragment();
                startContentPhase();

            }
        });
    }

    private void buy(BelsatroShopPackage shopPackage){

        BelsatroBaseActivity baseActivity = getBaseActivity();

        // Sanity checks
        if(subscriptionFragmentData == null || baseActivity == null){
            return;
        }

        BelsatroShop shop = subscriptionFragmentData.getShop();
        // Snapshot taken before purchases are reloaded. A false-to-true change afterwards means
        // the reload restored access, which earns the "restored" toast.
        boolean hadAccess = subscriptionFragmentData.getSubscriptionState() != null && subscriptionFragmentData.getSubscriptionState().hasAccess();

        // Reloads this shop's purchases with an update interval of TimeUnit.DAYS.toMillis(7) =
        // 604,800,000 ms. Loading is shown when loading starts, and a load error is handled like a
        // billing failure.
        BelsatroSDK.shop().getMyShopPurchases(subscriptionFragmentData.getShop().getShop_key())
                .setUpdateInterval(TimeUnit.DAYS.toMillis(7))
                .onLoadingStarted(this::startLoadingPhase)
                .onData(purchases -> {

                    // Update our subscription fragment data with the latest state
                    checkSubscriptionStatus();

                    BelsatroShopManagerInterface.SubscriptionState subscriptionState = subscriptionFragmentData.getSubscriptionState();
                    // If the purchase is active on Google with no server purchase, the
                    // subscription is restored. If a server purchase exists but gives no access,
                    // updateSubscription(false) runs. Active with access falls through to billing.
                    // If it is not active on Google but the user has access through this same
                    // package, content is shown. Everything else, including a null state, goes to
                    // billing.
                    if(subscriptionState != null){
                        if(subscriptionState.isActiveOnGoogleAccount()){

                            if(subscriptionState.getActiveBelsatroPurchase() == null){

                                // Active subscription in Google Play but not on server, restore purchase
                                restoreSubscription();
                                return;

                            }else if(!subscriptionState.hasAccess()){

                                // Active on Google Play but no access on server, update the subscription
                                updateSubscription(false);
                                return;
                            }

                        }else{

                            // Restored and now has access
                            if(!hadAccess && subscriptionState.hasAccess()){
                                Toast.makeText(BelsatroSettings.getContext(), R.string.belsatro_purchase_restored, Toast.LENGTH_LONG).show();
                            }

                            // If user has access, is not active on Google Play but subscribed to the clicked plan, go directly to content
                            if(subscriptionState.hasAccess() && subscriptionState.getActiveBelsatroPurchase() != null && TextUtils.equals(subscriptionState.getActiveBelsatroPurchase().getPackage_key(), shopPackage.getPackage_key())){
                                startContentPhase();
                                return;
                            }
                        }
                    }

                    // Launch purchase flow
                    startContentPhase();
                    // Content is shown before the flag is set. The orientation at launch is stored
                    // so rotation during billing is compared against it. The connection is started
                    // on the same activity just before buySubscription.
                    inPurchaseFlow = true;
                    orientation = BelsatroSettings.getContext().getResources().getConfiguration().orientation;
                    subscriptionFragmentData.getShopManager().startConnection(baseActivity);
                    // Adapts both billing callbacks to the shared Runnables; the error code and
                    // message are dropped.
                    subscriptionFragmentData.getShopManager().buySubscription(baseActivity, shop, shopPackage, onShopSuccess::run, (code, error) -> onShopError.run());

                })
                .onError((code, error) -> onShopError.run())
                .load();
    }

    /**
     * The cast is unchecked because BelsatroRealmHelper.read returns untyped data.
     */
    @SuppressWarnings("unchecked")
    private void checkSubscriptionStatus(){

        if(subscriptionFragmentData == null) {
            return;
        }

        // Update UI with the latest subscription state
        List<MyShopPurchase> myShopPurchases = (List<MyShopPurchase>) BelsatroRealmHelper.read(realm -> (realm.copyFromRealm(MyShopPurchase.getShopPurchases(realm, subscriptionFragmentData.getShop().getShop_key())))).getData();
        BelsatroShopManagerInterface shopManager = subscriptionFragmentData.getShopManager();
        // The state is built from the shop and the stored purchases, with null passed for the
        // middle argument.
        BelsatroShopManagerInterface.SubscriptionState subscriptionState = shopManager.getSubscriptionStatus(subscriptionFragmentData.getShop(), null, myShopPurchases);
        subscriptionFragmentData.setSubscriptionState(subscriptionState);

        BelsatroShop shop = subscriptionFragmentData.getShop();
        MyShopPurchase myBelsatroPurchase = subscriptionState.getActiveBelsatroPurchase();
        BelsatroSubscriptionData subscriptionData = subscriptionState.getSubscriptionData();

        // Check for possible past misuse (for stats)
        if(!isInconsistencyChecked && myBelsatroPurchase != null && subscriptionData != null && subscriptionData.isHas_sub_access() &&
                !subscriptionState.isActiveOnGoogleAccount() && "google_play".equals(myBelsatroPurchase.getPayment_platform())){
            BelsatroAnalytic.event("shop").setAction("possible_misuse")
                    .addData("key", shop.getShop_key())
                    .log();

            // Report the inconsistency to the server
            notifyServerOfInconsistency(subscriptionState);
        }

        // Update subscription with missing Google Play info
        else if(!isInconsistencyChecked && subscriptionState.isActiveOnGoogleAccount() && subscriptionState.isAutoRenewing() && subscriptionState.isAcknowledged()){
            notifyServerOfInconsistency(subscriptionState);
        }

        // Show restore button only when active on Google Play without access
        restorePurchase.setVisibility((!subscriptionState.hasAccess() && subscriptionState.isActiveOnGoogleAccount()) ? View.VISIBLE : View.GONE);
        restorePurchase.setOnClickListener(v -> restoreSubscription());

        // Manage or cancel subscription from Google Play in the browser
        final String APP_PACKAGE_NAME = BelsatroSettings.getContext().getApplicationContext().getPackageName();
        manageSubscription.setOnClickListener(new OnBelsatroContentClick()
                .setTarget("web")
                .setWebUrl(subscriptionState.isActiveOnGoogleAccount() ? BelsatroSettings.getString(R.string.google_play_manage_single_subscription, subscriptionState.getPlay_id(), APP_PACKAGE_NAME) : BelsatroSettings.getString(R.string.google_play_manage_subscriptions))
                .setOpenInBrowser(true));

        // Show "subscription is in grace period" message + red manage subscription text when in grace period
        if(subscriptionData != null && subscriptionData.inGracePeriod()){
            manageSubscription.setTextColor(BelsatroSettings.getContext().getResources().getColor(R.color.belsatro_red));
            manageSubscription.setText(R.string.belsatro_problem_with_your_payment);
        }else{
            manageSubscription.setTextColor(BelsatroSettings.getContext().getResources().getColor(R.color.belsatro_black));
            manageSubscription.setText(R.string.belsatro_manage_subcriptions);
        }

        // Pushes the refreshed data into whichever child fragment is shown.
        updateFragment();
    }

    private void notifyServerOfInconsistency(BelsatroShopManagerInterface.SubscriptionState subscriptionState){

        if(subscriptionFragmentData == null || subscriptionState == null){
            return;
        }

        // The server update is keyed by shop key, package key, purchase token and app key. Without
        // a package nothing is sent and the flag stays false, so a later check can try again.
        BelsatroShopPackage shopPackage = subscriptionState.getShopPackage();
        if(shopPackage == null){
            return;
        }

        BelsatroSDK.shop().updateMyShopSubscription(subscriptionFragmentData.getShop().getShop_key(), shopPackage.getPackage_key(), subscriptionState.getPurchaseToken(), BelsatroSDK.getAppKey())
                .onData(myShopPurchase -> {

                    // The flag is set before reloading. updateContent reloads the shop and
                    // packages, which reruns checkSubscriptionStatus, and the flag then blocks a
                    // second report.
                    isInconsistencyChecked = true;

                    // Reload
                    updateContent();
                })
                .load();
    }

    private void restoreSubscription(){

        // Error checks
        if(subscriptionFragmentData == null){
            startContentPhase();
            return;
        }

        BelsatroShopManagerInterface.SubscriptionState subscriptionState = subscriptionFragmentData.getSubscriptionState();
        if(subscriptionState == null){
            startContentPhase();
            return;
        }

        // The button stays disabled during the request so repeated taps don't send duplicate
        // restore commands. Both outcomes re-enable it.
        restorePurchase.setEnabled(false);
        startLoadingPhase();

        // If not in server, restore subscription
        BelsatroApi.getInstance().runCommand(new RestoreSubscription(subscriptionState.getPurchaseToken())
                .setOnSuccessListener(() -> {

                    // Check subscription status
                    checkSubscriptionStatus();
                    restorePurchase.setEnabled(true);
                    startContentPhase();
                })
                .setOnErrorListener(errorCode -> {

                    // Subscription not found on server, start buying the package
                    if(subscriptionState.getShopPackage() != null){
                        // A 404 with a known package starts Google Play billing for that same
                        // package, using the usual success and error callbacks. Other errors only
                        // return to content.
                        if(errorCode == 404){
                            inPurchaseFlow = true;
                            subscriptionFragmentData.getShopManager().startConnection(getBaseActivity());
                            subscriptionFragmentData.getShopManager().buySubscription(getBaseActivity(), subscriptionFragmentData.getShop(), subscriptionState.getShopPackage(), onShopSuccess::run, (code, error) -> onShopError.run());
                        }
                    }

                    restorePurchase.setEnabled(true);
                    startContentPhase();
                }));
    }

    /**
     * Does not contact the server; it recomputes status from stored purchases. With
     * showViewOnSuccess and auto navigation allowed, it goes to the after-purchase destination;
     * otherwise it shows content. updateShopData passes true and buy passes false.
     */
    private void updateSubscription(boolean showViewOnSuccess){

        // Error checks
        if(subscriptionFragmentData == null){
            startContentPhase();
            return;
        }

        BelsatroShopManagerInterface.SubscriptionState subscriptionState = subscriptionFragmentData.getSubscriptionState();
        if(subscriptionState == null){
            startContentPhase();
            return;
        }

        if(subscriptionState.getShopPackage() == null){
            startContentPhase();
            return;
        }

        checkSubscriptionStatus();

        // Show view after update
        if(showViewOnSuccess && isAutoNavigationEnabled()){
            useAfterPurchaseNavigation();
            return;
        }

        startContentPhase();
    }

    private boolean isAutoNavigationEnabled(){

        // No arguments means navigation is allowed. Otherwise it needs "manage_subscription"
        // absent or false, plus access. Example: opened with manage_subscription=true, the screen
        // stays put even with access.
        Bundle bundle = getArguments();
        if(bundle == null){
            return true;
        }

        // If user entered the screen with manage subscription argument defined or has no access -> do not navigate
        BelsatroShopManagerInterface.SubscriptionState subscriptionState = subscriptionFragmentData.getSubscriptionState();
        return !bundle.getBoolean("manage_subscription", false) && subscriptionFragmentData != null && subscriptionState != null && subscriptionState.hasAccess();
    }

    private void useAfterPurchaseNavigation(){

        // Only navigate once
        if(isAfterPurchaseNavigationStarted){
            return;
        }

        // Error checks
        if(subscriptionFragmentData == null){
            return;
        }

        if(subscriptionFragmentData.getSubscriptionState() == null || !subscriptionFragmentData.getSubscriptionState().hasAccess()){
            return;
        }

        // The flag is set before navigation data is checked. A package without after-purchase
        // navigation therefore also blocks later attempts, including the navigate button.
        isAfterPurchaseNavigationStarted = true;

        // Navigate user to after payment destination
        BelsatroShopPackage shopPackage = subscriptionFragmentData.getSubscriptionState().getShopPackage();
        BelsatroNavigationData navigationData = shopPackage != null ? shopPackage.getAfter_purchase_navigation() : null;
        if(navigationData == null){
            return;
        }

        OnBelsatroContentClick contentClick = new OnBelsatroContentClick();
        String internalUrl = getShopRedirect();
        // A non-empty redirect argument wins. The error URL always comes from the package.
        if(!TextUtils.isEmpty(internalUrl)){
            contentClick.setInternalUrl(internalUrl);
        }else{
            contentClick.setInternalUrl(navigationData.getInternal_url());
        }
        contentClick.setErrorInternalUrl(navigationData.getError_internal_url());

        // Remove menu fragment from the layout before showing the next view
        menuFragmentLayout.removeAllViews();

        // Launch the next view
        contentClick.openContent();

        // Close this screen
        finish();
    }

    private void showManageSubscriptionFragment(){

        BelsatroManageSubscriptionFragment manageSubscriptionFragment = new BelsatroManageSubscriptionFragment();
        // Passing FALSE keeps manage off the back stack, so it acts as the base that back returns
        // to from tier. The listener and data are set only on a newly added instance; an already
        // shown manage fragment is left as it is.
        boolean addedFragment = showFragment(manageSubscriptionFragment, Boolean.FALSE);

        // Update fragment only after it has been successfully added
        if(addedFragment){
            // Picking a package on the manage screen goes straight to buy.
            manageSubscriptionFragment.setSubscriptionListener(this::buy);
            manageSubscriptionFragment.setSubscriptionFragmentData(subscriptionFragmentData);
            setNavigationButtonVisibility(true);
        }
    }

    private void showTierSubscriptionFragment(){

        BelsatroTierSubscriptionFragment tierSubscriptionFragment = new BelsatroTierSubscriptionFragment();
        // Passing null lets showFragment decide: the tier fragment goes on the back stack only
        // when it replaces an existing child, such as manage.
        boolean addedFragment = showFragment(tierSubscriptionFragment, null);

        // Update fragment only after it has been successfully added
        if(addedFragment){
            // If the picked package matches the purchase already active on the server, the user
            // navigates onward instead of buying it again.
            tierSubscriptionFragment.setSubscriptionListener(packageWithAccess -> {

                // If already active subscription, just navigate to next phase
                BelsatroShopManagerInterface.SubscriptionState subscriptionState = subscriptionFragmentData != null ? subscriptionFragmentData.getSubscriptionState() : null;
                MyShopPurchase activePurchase = subscriptionState != null ? subscriptionState.getActiveBelsatroPurchase() : null;
                if(activePurchase != null && activePurchase.getPackage_key().equals(packageWithAccess.getPackage_key())){
                    useAfterPurchaseNavigation();
                    return;
                }

                buy(packageWithAccess);
            });
            tierSubscriptionFragment.setSubscriptionFragmentData(subscriptionFragmentData);
            // The navigate button is shown only alongside the manage screen.
            setNavigationButtonVisibility(false);
        }
    }

    private void showShopError(){
        // Refresh reruns updateContent, which reloads the shop from scratch. Code 404 selects the
        // error texts.
        ErrorFragment.FragmentError fragmentError = new ErrorFragment.FragmentError().setRefreshAction(this::updateContent);
        setErrorTexts(fragmentError, 404);
        invokeError(fragmentError);
    }

    private void updateFragment(){
        if(getActivity() == null){
            return;
        }

        // Matches the child type, re-sends the data and sets the button visibility. Any other
        // child, or none, is left untouched.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.belsatro_subscription_fragment_menu_fragment_placeholder);
        if(fragment instanceof BelsatroManageSubscriptionFragment){
            ((BelsatroManageSubscriptionFragment) fragment).setSubscriptionFragmentData(subscriptionFragmentData);
            setNavigationButtonVisibility(true);
        }else if(fragment instanceof BelsatroTierSubscriptionFragment){
            ((BelsatroTierSubscriptionFragment) fragment).setSubscriptionFragmentData(subscriptionFragmentData);
            setNavigationButtonVisibility(false);
        }
    }

    /**
     * Returns whether the new fragment was placed. Callers wire up the new instance only when it
     * returns true.
     */
    private boolean showFragment(BelsatroContentFragment newFragment, @Nullable Boolean addToBackStack){

        Activity activity = getActivity();
        if(activity == null){
            return false;
        }

        Fragment oldFragment = getChildFragmentManager().findFragmentById(R.id.belsatro_subscription_fragment_menu_fragment_placeholder);

        // If already showing the same, no need to update
        if(newFragment.getClass().isInstance(oldFragment)){
            return false;
        }

        // If pushed to back stack -> clean back stack
        if(getChildFragmentManager().getBackStackEntryCount() > 1){
            FragmentManager.BackStackEntry entry = getChildFragmentManager().getBackStackEntryAt(0);
            getChildFragmentManager().popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        menuFragmentLayout.removeAllViews();

        if(addToBackStack == null){
            // Old manage with new tier gives true; an empty placeholder gives false.
            addToBackStack = oldFragment != null;
        }

        replaceFragment(R.id.belsatro_subscription_fragment_menu_fragment_placeholder, newFragment, addToBackStack);
        return true;
    }

    @Override
    protected void updateContent(BelsatroScreenActivity activity, Bundle arguments){

        String shopKey = arguments.getString("intent_shop_key", null);
        // An empty or missing "intent_shop_key" means no load and no error screen.
        if(TextUtils.isEmpty(shopKey)){
            return;
        }

        BelsatroSDK.shop().getShop(shopKey)
                .onData(this::updateShopData)
                .onError((code, error) -> updateShopData(null))
                .load();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // Baseline orientation for onConfigurationChanged.
        orientation = BelsatroSettings.getContext().getResources().getConfiguration().orientation;

        layout = inflater.inflate(R.layout.belsatro_subscription_fragment, container, false);

        articleView = layout.findViewById(R.id.belsatro_subscription_fragment_article_view);

        menuFragmentLayout = layout.findViewById(R.id.belsatro_subscription_fragment_menu_fragment_placeholder);

        restorePurchase = layout.findViewById(R.id.belsatro_subscription_fragment_restore_purchase_button);

        manageSubscription = layout.findViewById(R.id.belsatro_subscription_fragment_manage_subscriptions_buton);
        // Generic subscriptions page until checkSubscriptionStatus picks a URL from the state.
        manageSubscription.setOnClickListener(new OnBelsatroContentClick()
                .setTarget("web")
                .setWebUrl(BelsatroSettings.getString(R.string.google_play_manage_subscriptions))
                .setOpenInBrowser(true));

        navigateButton = layout.findViewById(R.id.belsatro_subscription_fragment_navigate_button);

        // Hide thumbnails
        articleView.setThumbnails(false);

        // Click listeners
        navigateButton.setOnClickListener(v -> useAfterPurchaseNavigation());

        // Listen to taps on back button
        BelsatroBaseActivity baseActivity = getBaseActivity();
        if(baseActivity != null){
            // Removing before adding keeps a single registration if onCreateView runs again on
            // this instance.
            baseActivity.removeOnBackListener(onBackListener);
            baseActivity.addOnBackListener(onBackListener);
        }

        BelsatroShopManagerInterface shopManager = BelsatroSettings.config().getShopManager();
        // Without a shop manager, only the error screen is shown. Otherwise the connection is
        // opened early, loading is shown, and updateContent starts the chain getShop →
        // updateShopData → loadPackages.
        if(shopManager == null){
            showShopError();
        }else{

            // Ready to start purchase flow
            shopManager.startConnection(getContext());

            // Start update
            startLoadingPhase();

            // Retrieve shop data
            updateContent();
        }

        return layout;
    }

    private void setNavigationButtonVisibility(boolean visible){
        navigateButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A single callback that receives the chosen package. buy and the tier listener lambda both
     * take a BelsatroShopPackage in this way.
     */
    interface SubscriptionListener{
        void buySelectedSubscription(BelsatroShopPackage shopPackage);
    }
}
