/*
 * Asks the API to restore a subscription from a purchase token alone and saves the purchase it
 * returns. The JSON body holds only the purchase token. On success the response is parsed by
 * MyShopPurchase.readPurchase and upserted in a synchronous Realm transaction. No shop key is
 * held, and existing purchases are not cleared first, unlike BuySubscription.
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

public class RestoreSubscription extends BaseBelsatroRequest<JsonReader, Response> {

    private final String purchaseToken;

    public RestoreSubscription(String purchaseToken) {
        // The tag has no parameters because the only input, the token, is not put into it.
        super("RestoreSubscription[]", new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.purchaseToken = purchaseToken;
        setShouldSkipIfAlreadyOngoing(true);
    }

    @Override
    protected void setupRequest(Request.Builder reqBuilder) {
        String url = BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_post_restore_subscription));
        reqBuilder.addHeader("Content-Type", "application/json");
        JSONObject json = new JSONObject();
        try {
            // Only the token is sent; there is no app key, shop or package in this body.
            json.put("purchase_token", purchaseToken);
            d("Payload:\n%s", json.toString(2));
        } catch (JSONException e) {
            w(e, "Error making post JSON");
        }
        RequestBody postBody = RequestBody.create(json.toString(), MEDIA_TYPE_JSON);
        reqBuilder.url(url).post(postBody);
    }

    @Override
    public void handleSuccessResult(int respCode, JsonReader reader) {
        // Without a reader nothing is written, and a null parse result is skipped so no empty
        // record is stored.
        if (reader != null) {
            BelsatroRealmHelper.transaction(realm -> {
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
