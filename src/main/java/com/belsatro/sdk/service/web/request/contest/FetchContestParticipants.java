/*
 * Downloads one page of a contest's participant list and merges it into Realm. The request has two
 * routes: a data-service URL with a timestamp, and a plain API URL as its fallback. Both are built
 * by makeRequest, which adds query parameters and picks a static or active path from dataType. On
 * success, internalOnSuccess records a static refresh time and stamps active rows. When the first
 * page is loaded, it marks old rows unsynced, optionally gives new rows random negative running
 * numbers, stores them and prunes unsynced rows. On error, the stored next-page token for the
 * contest is cleared.
 */
package com.belsatro.sdk.service.web.request.contest;

import android.text.TextUtils;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.service.web.request.dynamic.DataServiceHandler;
import com.belsatro.sdk.service.web.request.dynamic.DynamicRequest;
import com.belsatro.sdk.service.web.request.dynamic.RequestHandler;
import com.belsatro.sdk.service.web.request.dynamic.SimpleBelsatroRequestHandler;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches participants
 */
public class FetchContestParticipants extends DynamicRequest<JsonReader, Response> {

    private final String contestKey;
    /**
     * Paging token: null or empty means the first page, which triggers the unsynced-marking pass
     * in internalOnSuccess.
     */
    private final String nextToken;
    /**
     * Selects the URL path and success behaviour; "data_type_static" and "data_type_active" are
     * the values given special handling.
     */
    private String dataType;
    /**
     * Kept as a field so makeRequest can reset its timestamp for active-data requests.
     */
    private final RequestHandler<JsonReader, Response> dataServiceHandler;
    private ParticipantOrder order;

    /**
     * Defaults to the static data type with no last-update timestamp.
     */
    public FetchContestParticipants(String contestKey, String nextToken, ParticipantOrder order) {
        this(contestKey, nextToken, order, "data_type_static", null);
    }

    public FetchContestParticipants(String contestKey, String nextToken, ParticipantOrder order, String dataType, Date lastTimeUpdate) {
        super(String.format("FetchParticipants[%s]next[%s]static[%s]", contestKey, nextToken, dataType), new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.contestKey = contestKey;
        this.nextToken = nextToken;
        this.order = order;
        this.dataType = dataType;
        // The check runs after the fields are assigned, but the exception still aborts
        // construction before any handler is set up.
        if(contestKey == null){
            throw new IllegalStateException("Contest key is null");
        }

        // Both handlers share makeRequest, so the query parameters and path are identical and only
        // the host URL differs.
        dataServiceHandler = DataServiceHandler.request(builder -> makeRequest(builder)).setTimestamp(lastTimeUpdate).setFallbackRequestHandler(SimpleBelsatroRequestHandler.request(builder -> makeRequest(builder)));
        setRequestHandler(dataServiceHandler);

        setSuccessHandler((code, result) -> internalOnSuccess(code, result));
    }


    /**
     * Maps each sort choice to the API's order value; three constants share "vote_count", and
     * CONTEST_PARTICIPATION_TIME is never sent as a parameter.
     */
    public enum ParticipantOrder{
        MOST_VOTED("vote_count"),
        CONTEST_PARTICIPATION_TIME("participated"),
        RUNNING_NUMBER("running_number"),
        HIGHEST_RATED("vote_count"),
        MY_HIGHEST_RATED("vote_count");

        public String apiString;

        ParticipantOrder(String apiString) {
            this.apiString = apiString;
        }
    }

    private void internalOnSuccess(int code, JsonReader result) {
        // Only static fetches update the per-contest refresh time; active fetches stamp each
        // participant instead.
        if("data_type_static".equals(dataType)) {
            // last updated time...
            BelsatroContestParticipant.LAST_UPDATE_TIMES.put(contestKey, System.currentTimeMillis());
        }

        BelsatroRealmHelper.transaction(realm -> {
            // when loading new data, set the old data to unsynced
            if (TextUtils.isEmpty(nextToken)) {
                // The order argument only affects iteration order; every stored participant of
                // this contest is flagged.
                for(BelsatroContestParticipant p : BelsatroContestParticipant.getContestParticipants(realm, contestKey, ParticipantOrder.MOST_VOTED)){
                    p.setSynced(false);
                }
            }

            // Reading happens after the flagging, so rows present in the response are overwritten
            // by the parsed objects when they are copied below.
            List<BelsatroContestParticipant> participants = BelsatroContestParticipant.readContestParticipantsAndContest(realm, result);

            if(!"data_type_static".equals(dataType)) {
                for (int i = 0; i < participants.size(); i++) {
                    BelsatroContestParticipant p = participants.get(i);
                    // Null entries from the parser are skipped here, while the randomisation loop
                    // below does not check for null.
                    if(p != null){
                        p.setInternalActiveDataUpdateTime(new Date());
                    }
                }
            }

            BelsatroContestData contest = BelsatroContestData.getContest(realm, contestKey);
            if(contest != null && contest.getContest_config() == null){
                d("contest with key of %s has null contest config", contest.getContest_key());
            }else if(contest != null && contest.getContest_config().isRandomize_locally()){
                Random random = new Random();
                for (BelsatroContestParticipant participant : participants) {
                    // Only non-negative running numbers are replaced, so the result is always
                    // negative, in [Long.MIN_VALUE, -1].
                    if (participant.getRunning_number() >= 0) {
                        // random number between [Long.MIN_VALUE, 0)
                        long randomRunningNumber = random.nextLong();
                        // For example, 0 becomes -1, 42 becomes -42, and -7 is kept;
                        // Long.MIN_VALUE is already negative and is kept as well.
                        if(randomRunningNumber == 0) randomRunningNumber -= 1;
                        else if(randomRunningNumber > 0) randomRunningNumber = -randomRunningNumber;
                        d("randomRunningNumber: %d", randomRunningNumber);
                        participant.setRunning_number(randomRunningNumber);
                    }
                }
            }

            realm.copyToRealmOrUpdate(participants);
            // Runs in the same transaction after the copy, so the stale-marking, insert and prune
            // steps commit together.
            BelsatroContestParticipant.removeUnsyncedParticipants(realm);
        }).runTransactionSync();
    }

    @Override
    public void internalOnError(int code, Response response) {
        // reset nexttoken if error occurred
        BelsatroSettings.config().setListNextToken(contestKey, null);
        super.internalOnError(code, response);
    }

    private void makeRequest(Request.Builder builder){
        Map<String, String> parameters = new HashMap<>();
        // "mini" is always sent as "true".
        parameters.put("mini", "true");
        // using apiString
        if(order != null && order != ParticipantOrder.CONTEST_PARTICIPATION_TIME) parameters.put("order", order.apiString);
        // Only a null token is omitted; an empty token is still sent as "next=".
        if(nextToken != null) parameters.put("next", nextToken);

        String urlPath = BaseBelsatroRequest.DATA_STATIC;
        if(!TextUtils.isEmpty(dataType)) {
            Calendar instance = Calendar.getInstance();
            // An unknown type reaches default, falls through to the static case and gets
            // DATA_STATIC; a null or empty type keeps DATA_STATIC without entering the switch.
            switch (dataType) {
                default:
                case "data_type_static":
                    urlPath = BaseBelsatroRequest.DATA_STATIC;
                    break;
                case "data_type_active":
                    urlPath = BaseBelsatroRequest.DATA_ACTIVE;

                    instance.set(Calendar.SECOND, 0);
                    instance.set(Calendar.MILLISECOND, 0);
                    // For active data the timestamp is the current time rounded down to the
                    // minute, e.g. 10:15:42.300 becomes 10:15:00.000; this replaces any
                    // lastTimeUpdate given to the constructor.
                    dataServiceHandler.setTimestamp(instance.getTime());
                    break;
            }
        }

        String url;
        // Uses the data-service URL while the current handler is a DataServiceHandler, otherwise
        // the plain API URL.
        if (requestHandler instanceof DataServiceHandler) {
            url = BelsatroUtil.api().makeDataServiceUrl(BelsatroSettings.getString(R.string.api_basic_get_contest_participants, contestKey, urlPath), parameters);
        }else{
            url = BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_basic_get_contest_participants, contestKey, urlPath), parameters);
        }
        d("%s produced this url: %s for contest with key of  %s", TAG, url, contestKey);
        builder.url(url).get();
    }
}
