/*
 * Posts a batch of analytics events as a JSON array. getSendJson collects stored
 * BelsatroAnalyticsData records, flags each as sent and returns their JSON. The command sends the
 * array passed to its constructor. After a successful upload, every record flagged as sent is
 * deleted from Realm in an async transaction, while a failed upload leaves the records as they
 * are.
 */
package com.belsatro.sdk.service.web.request.analytics;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.analytics.BelsatroAnalyticsData;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;

import io.realm.Realm;
import io.realm.RealmResults;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Upload analytics
 * </p>
 */
public class UploadBelsatroAnalytics extends BaseBelsatroRequest<Response, Response> {

    private static final String TAG = "UploadBelsatroAnalytics";
    /**
     * Shadows the inherited JSON media type, which carries a charset parameter, so this request's
     * body is sent as plain application/json.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");

    private JSONArray sendJson;
    private boolean reSend;

    public UploadBelsatroAnalytics(JSONArray json) {
        this(json, false);
    }

    public UploadBelsatroAnalytics(JSONArray json, boolean resend) {
        super(new OkSimpleResponseHandler(), new OkSimpleResponseHandler());

        reSend = resend;
        sendJson = json;
        // json must not be null, since its length is read here.
        d("sending[%d] analytics to server", json.length());
    }

    @Override
    public void handleSuccessResult(int code, Response response) {
        // Deletes all records currently flagged sentToServer, not only those in this request's
        // array.
        BelsatroRealmHelper.transaction(this::deleteSentAnalyticsFromRealm).runTransactionAsync();
    }

    private void deleteSentAnalyticsFromRealm(Realm realm){
        realm.where(BelsatroAnalyticsData.class).equalTo("sentToServer", true).findAll().deleteAllFromRealm();
    }

    @Override
    public void handleErrorResult(int code, Response response) {
    }

    /**
     * Get the analytics to send to server
     *
     * @param realm realm reference
     * @return json array containing all analytics that should be send
     */
    public static JSONArray getSendJson(Realm realm, boolean reSend) {
        // With reSend false this picks records not yet sent; with true it picks records already
        // flagged as sent.
        RealmResults<BelsatroAnalyticsData> realmResults = realm.where(BelsatroAnalyticsData.class)
                .equalTo("sentToServer", reSend).findAll();

        JSONArray json = new JSONArray();

        if (realmResults.isEmpty()) {
            return json;
        }

        // copyToRealmOrUpdate needs an open write transaction, so callers must run this inside
        // one. If one record's JSON fails to parse, the loop stops there: earlier records stay
        // flagged and appear in the returned array, later ones do not.
        try {
            for (BelsatroAnalyticsData analytic : realmResults) {
                json.put(new JSONObject(analytic.getJsonString()));
                analytic.setSentToServer(true);
                realm.copyToRealmOrUpdate(analytic);
            }
        } catch (JSONException e) {
            QLog.w(TAG, "Error putting analytic event to JSON array");
        }

        return json;
    }

    @Override
    protected void setupRequest(Request.Builder builder) {
        BelsatroRealmHelper.transaction((realm) -> {
            String analyticsUrl = "";
            builder.url(analyticsUrl);
            // The body is serialized from sendJson when the request is built, so the array must
            // not be changed after construction.
            builder.post(RequestBody.create(MEDIA_TYPE_JSON, sendJson.toString()));
        }).runTransactionSync();
    }

}
