/*
 * Sends a test buy-and-consume of a vote package and, on success, reports the votes to the vote
 * service. It posts only the participant key to the test endpoint for the shop and package; no
 * purchase token or app key is sent. The contest key and vote count never leave the device:
 * handleSuccessResult passes them, with the participant key, to
 * BelsatroVoteService.deviceStarVoteChange. Error responses change nothing.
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

public class TestVoteBuyAndConsume extends BaseBelsatroRequest<JsonReader, Response> {

    private final String shopKey;
    private final String packageKey;
    private final String contestKey;
    private final String participantKey;
    /**
     * Number of votes applied locally on success; it is not part of the request.
     */
    private final int voteCount;

    public TestVoteBuyAndConsume(String shopKey, String packageKey, String contestKey, String participantKey, int voteCount) {
        super(String.format("TestVoteBuyAndConsume[shop:%s package:%s participant:%s]", shopKey, packageKey, participantKey), new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.shopKey = shopKey;
        this.packageKey = packageKey;
        this.contestKey = contestKey;
        this.participantKey = participantKey;
        this.voteCount = voteCount;
        setShouldSkipIfAlreadyOngoing(true);
    }

    @Override
    protected void setupRequest(Request.Builder reqBuilder) {
        // Uses the same test endpoint template as BuySingleItem in test mode, filled with the shop
        // key and then the package key.
        String url = BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_test_post_buy_and_consume, shopKey, packageKey));
        reqBuilder.addHeader("Content-Type", "application/json");
        JSONObject json = new JSONObject();
        try {
            json.put("participant_key", participantKey);
        } catch (JSONException e) {
            w(e, "Error making post JSON");
        }
        RequestBody postBody = RequestBody.create(json.toString(), MEDIA_TYPE_JSON);
        reqBuilder.url(url).post(postBody);
    }

    @Override
    public void handleSuccessResult(int respCode, JsonReader reader) {
        // The response body is not read, so this also runs when reader is null; the local vote
        // change depends only on reaching the success callback.
        BelsatroVoteService.getInstance().deviceStarVoteChange(contestKey, participantKey, voteCount);
    }

    @Override
    public void handleErrorResult(int respCode, Response resp) {

    }
}
