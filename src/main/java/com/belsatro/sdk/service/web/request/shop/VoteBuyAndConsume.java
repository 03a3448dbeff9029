/*
 * Posts a real buy-and-consume of a vote package for one participant and, once the server accepts
 * it, applies the votes locally. The body carries the purchase token, participant key and app key
 * to the live endpoint for the shop and package. The contest key and vote count stay on the device
 * and go to BelsatroVoteService.deviceStarVoteChange on success. It is the live counterpart of
 * TestVoteBuyAndConsume, which sends neither token nor app key.
 */
package com.belsatro.sdk.service.web.request.shop;

import com.belsatro.sdk.R;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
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

public class VoteBuyAndConsume extends BaseBelsatroRequest<JsonReader, Response> {

    private final String shopKey;
    private final String packageKey;
    private final String contestKey;
    private final String participantKey;
    /**
     * Number of votes applied locally on success; it is not sent to the server.
     */
    private final int voteCount;
    private final String purchaseToken;
    private final String appKey;

    public VoteBuyAndConsume(String shopKey, String packageKey, String contestKey, String participantKey, int voteCount, String purchaseToken, String appKey) {
        super(String.format("VoteBuyAndConsume[shop:%s package:%s participant:%s]", shopKey, packageKey, participantKey), new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.shopKey = shopKey;
        this.packageKey = packageKey;
        this.contestKey = contestKey;
        this.participantKey = participantKey;
        this.voteCount = voteCount;
        this.purchaseToken = purchaseToken;
        this.appKey = appKey;
        setShouldSkipIfAlreadyOngoing(true);
    }

    @Override
    protected void setupRequest(Request.Builder reqBuilder) {
        // Uses the same live endpoint as BuySingleItem outside test mode, filled with the shop key
        // and then the package key.
        String url = BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_post_buy_and_consume, shopKey, packageKey));
        reqBuilder.addHeader("Content-Type", "application/json");
        JSONObject json = new JSONObject();
        try {
            json.put("purchase_token", purchaseToken);
            json.put("participant_key", participantKey);
            json.put("app_key", appKey);
            // Logs the indented payload before it is serialised again, compactly, as the request
            // body.
            d("Payload:\n%s", json.toString(2));
        } catch (JSONException e) {
            w(e, "Error making post JSON");
        }
        RequestBody postBody = RequestBody.create(json.toString(), MEDIA_TYPE_JSON);
        reqBuilder.url(url).post(postBody);
    }

    @Override
    public void handleSuccessResult(int respCode, JsonReader reader) {
        // Runs on any success callback without reading the body, so the local vote count changes
        // only after a successful response and never on error.
        BelsatroVoteService.getInstance().deviceStarVoteChange(contestKey, participantKey, voteCount);
    }

    @Override
    public void handleErrorResult(int respCode, Response resp) {

    }
}
