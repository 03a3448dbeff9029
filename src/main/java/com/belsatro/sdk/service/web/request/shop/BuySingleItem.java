/*
 * Builds a POST that buys and consumes one package of a shop, against either a live or a test
 * endpoint. The constructor fixes the shop, package, purchase token and app key. setTestMode can
 * be chained on before the request runs, because setupRequest reads the flag only when it builds
 * the URL and body. In live mode the JSON body carries the purchase token and app key; in test
 * mode it is an empty object. Success and error responses are both received but not acted on.
 */
package com.belsatro.sdk.service.web.request.shop;

import com.belsatro.sdk.R;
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

public class BuySingleItem extends BaseBelsatroRequest<JsonReader, Response> {

    private final String shopKey;
    private final String packageKey;
    private final String purchaseToken;
    private final String appKey;

    /**
     * Defaults to false, so a request built without calling setTestMode goes to the live endpoint.
     */
    private boolean testMode = false;

    public BuySingleItem(String shopKey, String packageKey, String purchaseToken, String appKey) {
        super(String.format("BuySingleItem[shop:%s package:%s]", shopKey, packageKey), new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.shopKey = shopKey;
        this.packageKey = packageKey;
        this.purchaseToken = purchaseToken;
        this.appKey = appKey;
        setShouldSkipIfAlreadyOngoing(true);
    }

    public BuySingleItem setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    @Override
    protected void setupRequest(Request.Builder reqBuilder) {
        // Both endpoint templates are filled with the shop key and then the package key.
        String url = BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(!testMode ? R.string.api_post_buy_and_consume : R.string.api_test_post_buy_and_consume, shopKey, packageKey));
        reqBuilder.addHeader("Content-Type", "application/json");
        JSONObject json = new JSONObject();
        try {
            if (!testMode) {
                json.put("purchase_token", purchaseToken);
                json.put("app_key", appKey);
            }
            d("Payload:\n%s", json.toString(2));
        } catch (JSONException e) {
            w(e, "Error making post JSON");
        }
        // If a put fails, only a warning is logged, and the body is still posted with whatever
        // fields were added before the failure.
        RequestBody postBody = RequestBody.create(json.toString(), MEDIA_TYPE_JSON);
        reqBuilder.url(url).post(postBody);
    }

    @Override
    public void handleSuccessResult(int respCode, JsonReader reader) {

    }

    @Override
    public void handleErrorResult(int respCode, Response resp) {

    }
}
