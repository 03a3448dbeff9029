/*
 * Posts a change of subscription package and upserts the purchase the server returns. The body
 * repeats the four fields of BuySubscription but goes to the update endpoint. On success the
 * result is saved without first removing the shop's other stored purchases. Parsing and the write
 * share one synchronous Realm transaction, and error responses are ignored.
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

public class UpdateSubscription extends BaseBelsatroRequest<JsonReader, Response> {

    private final String shopKey;
    private final String packageKey;
    private final String purchaseToken;
    private final String appKey;

    public UpdateSubscription(String shopKey, String packageKey, String purchaseToken, String appKey) {
        super(String.format("UpdateSubscription[shop:%s package:%s]", shopKey, packageKey), new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.shopKey = shopKey;
        this.packageKey = packageKey;
        this.purchaseToken = purchaseToken;
        this.appKey = appKey;
        setShouldSkipIfAlreadyOngoing(true);
    }

    @Override
    protected void setupRequest(Request.Builder reqBuilder) {
        // The URL has no path arguments; the shop and package travel only in the JSON body.
        String url = BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_post_update_subscription));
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
        // A failed put is only logged, and the body is still posted with the fields that were set
        // before it.
        RequestBody postBody = RequestBody.create(json.toString(), MEDIA_TYPE_JSON);
        reqBuilder.url(url).post(postBody);
    }

    @Override
    public void handleSuccessResult(int respCode, JsonReader reader) {
        if (reader != null) {
            BelsatroRealmHelper.transaction(realm -> {
                // A null result writes nothing and leaves the existing purchases of the shop as
                // they were.
                MyShopPurchase shopPurchase = MyShopPurchase.readPurchase(realm, reader);
                if (shopPurchase != null) {
                    realm.copyToRealmOrUpdate(shopPurchase);
                }
            }).runTransactionSync();
        }
    }

    @Override
    public void handleErrorResult(int respCode, Response resp) {

    }
}
