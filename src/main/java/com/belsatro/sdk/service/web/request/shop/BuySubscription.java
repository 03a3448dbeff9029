/*
 * Posts a subscription purchase to the API and replaces the locally stored purchases of that shop
 * with the one the server returns. setupRequest sends the shop key, package key, purchase token
 * and app key as a JSON body to a fixed endpoint. handleSuccessResult then runs a synchronous
 * Realm transaction that deletes every stored purchase of the shop and then parses and saves the
 * response. Error responses are ignored.
 */
package com.belsatro.sdk.service.web.request.shop;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.purchase.MyShopPurchase;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BuySubscription extends BaseBelsatroRequest<JsonReader, Response> {

    private final String shopKey;
    private final String packageKey;
    private final String purchaseToken;
    private final String appKey;

    public BuySubscription(String shopKey, String packageKey, String purchaseToken, String appKey) {
        super(String.format("BuySubscription[shop:%s package:%s]", shopKey, packageKey), new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.shopKey = shopKey;
        this.packageKey = packageKey;
        this.purchaseToken = purchaseToken;
        this.appKey = appKey;
        // Sets the base request's skip-if-already-ongoing flag for this request, as most requests
        // here do.
        setShouldSkipIfAlreadyOngoing(true);
    }

    @Override
    protected void setupRequest(Request.Builder reqBuilder) {
        // The endpoint takes no path arguments; shop and package are sent only in the JSON body.
        String url = BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_post_buy_subscription));
        reqBuilder.addHeader("Content-Type", "application/json");
        JSONObject json = new JSONObject();
        try {
            json.put("shop_key", shopKey);
            json.put("package_key", packageKey);
            json.put("purchase_token", purchaseToken);
            json.put("app_key", appKey);
            d("Payload:\n%s", json.toString(2));
        } catch (JSONException e) {
            w(e, "Error making post JSON");
        }
        RequestBody postBody = RequestBody.create(json.toString(), MEDIA_TYPE_JSON);
        reqBuilder.url(url).post(postBody);
    }

    @Override
    public void handleErrorResult(int respCode, Response resp) {

    }

    @Override
    public void handleSuccessResult(int respCode, JsonReader reader) {
        // A null reader means there is no body to parse, so the stored purchases are left
        // untouched rather than cleared.
        if (reader == null) return;
        BelsatroRealmHelper.transaction(realm -> {
            // Removal and insert share one Realm transaction, so the old purchases are never gone
            // without the new one being written in the same commit. If parsing yields null, the
            // shop is left with no stored purchases at all.
            MyShopPurchase.removeAllShopPurchases(realm, shopKey);
            MyShopPurchase shopPurchase = MyShopPurchase.readPurchase(realm, reader);
            if (shopPurchase != null) {
                realm.copyToRealmOrUpdate(shopPurchase);
            }
        }).runTransactionSync();
    }
}
