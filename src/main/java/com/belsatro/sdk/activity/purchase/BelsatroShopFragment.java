/*
 * Hosts a shop screen. It reads the shop key, plus optional contest and participant keys, from the
 * fragment arguments, registers an open/close analytics event, loads the shop through the SDK and
 * swaps in a child fragment chosen by shop type. When the type is not recognised, a fallback
 * content fragment is built from the link in the intent_error_internal_url argument. Both a
 * missing shop and a load error show the base class's network error with code 404. The static
 * replaceWildcards fills {name} placeholders in shop text, and ShopFormatter uses it through the
 * WildcardFormatter interface.
 */
package com.belsatro.sdk.activity.purchase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroContentFragmentAdapter;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.purchase.multi.BelsatroMultiItemShopFragment;
import com.belsatro.sdk.activity.purchase.single.BelsatroSingleItemShopFragment;
import com.belsatro.sdk.activity.purchase.subscription.BelsatroSubscriptionFragment;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShop;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.engine.LinkEngine;

import java.util.Map;
import java.util.regex.Matcher;

public class BelsatroShopFragment extends BelsatroContentFragment {

    /**
     * Supplies a placeholder's value lazily, when replaceWildcards runs, so the value reflects
     * state at formatting time.
     */
    public interface ShopWildcard{
        String get();
    }

    public interface WildcardFormatter {
        String format(String text);
    }

    /**
     * Builds a regex that matches the key inside literal braces, with the key inserted into the
     * pattern as-is. For the key price the pattern is \{price\}.
     */
    private static String addCurlyAndEscape(String text) {
        if (text == null) {
            return null;
        }
        return "\\{" + text + "\\}";
    }

    public static String replaceWildcards(String text, Map<String, ShopWildcard> wildcards) {
        if (text == null) {
            return null;
        }
        // Each entry replaces every occurrence of its placeholder. With price yielding "4.99 €",
        // the text "Buy for {price}" becomes "Buy for 4.99 €".
        for (Map.Entry<String, ShopWildcard> entry : wildcards.entrySet()) {
            String value = entry.getValue().get();
            if(value != null){
                // quoteReplacement escapes $ and backslash so that a value like "$4.99" is
                // inserted literally rather than read as a group reference. A null value removes
                // the placeholder.
                value = Matcher.quoteReplacement(value);
            }else{
                value = "";
            }
            text = text.replaceAll(addCurlyAndEscape(entry.getKey()), value);
        }
        return text;
    }

    /**
     * Does nothing when there are no arguments or the shop key is empty. Contest and participant
     * keys may be null and are passed on as they are. The event is bound to this fragment through
     * startObservingLifecycle, with open and close as its actions.
     */
    private void analyticsContestOpen() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        String shopKey = arguments.getString("intent_shop_key", null);
        if (TextUtils.isEmpty(shopKey)) {
            w("Unable to make analytics, ShopData is null");
            return;
        }

        String contestKey = arguments.getString("intent_contest_key", null);
        String participantKey = arguments.getString("intent_participant_key", null);

        BelsatroAnalytic.event("shop")
                .setAction("open", "close")
                .addData("key", shopKey)
                .addData("contest", contestKey)
                .addData("participant", participantKey)
                .startObservingLifecycle(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is stored in the base class's layout field before the loading phase
        // starts and updateContent is called, so the shop load begins while the view is being
        // created.
        layout = inflater.inflate(R.layout.belsatro_shop_fragment, container, false);
        analyticsContestOpen();
        startLoadingPhase();
        updateContent();
        return layout;
    }

    @Override
    protected void updateContent(BelsatroScreenActivity activity, Bundle arguments) {
        // An empty or missing shop key returns without raising any error, so the screen stays in
        // its loading phase.
        String shopKey = arguments.getString("intent_shop_key", null);
        if (TextUtils.isEmpty(shopKey)) {
            return;
        }

        d("open Shop[%s]", shopKey);
        // The content phase starts only once data arrives, and null data is handled the same way
        // as a failed load.
        BelsatroSDK.shop().getShop(shopKey).onData(shopData -> {
            if(shopData == null){
                showShopError();
                return;
            }
            startContentPhase();

            Fragment shopContent = prepareShopFragment(shopData);
            // For an unknown shop type, the fallback link's type picks the content fragment.
            // updateDataFromUrl is given the arguments before they are copied into the new
            // fragment's bundle.
            if(shopContent == null) {
                String urlWithDirectContent = arguments.getString("intent_error_internal_url");
                LinkEngine directStudioEngine = BelsatroUtil.link(urlWithDirectContent);
                String studioHubType = directStudioEngine.getType();
                directStudioEngine.updateDataFromUrl(arguments);
                Bundle directArguments = new Bundle(arguments);
                shopContent = BelsatroContentFragmentAdapter.makeContentFragment(getContext(), studioHubType, directArguments);
                if (shopContent != null) {
                    shopContent.setArguments(directArguments);
                }
            }

            replaceFragment(R.id.belsatro_shop_fragment_container, shopContent, false);
        }).onError((errorCode, message) -> {
            showShopError();
        }).load();
    }

    /**
     * Maps the shop type to a child fragment: single_permanent_item gives the single-item shop,
     * subscriptions gives the subscription screen, and permanent_items or participant_vote give
     * the multi-item shop. Any other type, including null, returns null. The child receives this
     * fragment's own argument bundle.
     */
    private Fragment prepareShopFragment(BelsatroShop shopData) {
        Fragment shopContent = null;
        String shopType = shopData.getShop_type();

        if ("single_permanent_item".equals(shopType)) {
            shopContent = new BelsatroSingleItemShopFragment();
        } else if ("subscriptions".equals(shopType)) {
            shopContent = new BelsatroSubscriptionFragment();
        } else if (
                "permanent_items".equals(shopType)
                        || "participant_vote".equals(shopType)

        ) {
            shopContent = new BelsatroMultiItemShopFragment();
        }
        if(shopContent == null){
            return null;
        }

        shopContent.setArguments(getArguments());
        return shopContent;
    }

    /**
     * Both a missing shop and a load error report 404 through the base class's network error
     * handling.
     */
    private void showShopError(){
        invokeNetworkError(404);
    }
}
