/*
 * Fetches one participant and writes it to Realm. It uses a data-service URL with a plain API
 * fallback; both share the path chosen by getUrlPath. For active data, getUrlPath also resets the
 * data-service timestamp to the current minute at URL build time. Non-static results are stamped
 * with the time they were stored.
 */
package com.belsatro.sdk.service.web.request.contest;

import android.text.TextUtils;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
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

import okhttp3.Response;

/**
 * Fetches single participant information and adds it to database
 */
public class FetchSingleParticipant extends DynamicRequest<JsonReader, Response> {

    private final String participantKey;
    private String dataType;
    /**
     * Kept as a field so getUrlPath can update its timestamp; no initial timestamp is set.
     */
    private final RequestHandler<JsonReader, Response> dataServiceHandler;

    public FetchSingleParticipant(String participantKey) {
        this(participantKey, "data_type_static");
    }

    public FetchSingleParticipant(String participantKey, String dataType) {
        super(String.format("FetchSingleParticipant[%s][%s]", participantKey, dataType), new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.participantKey = participantKey;
        this.dataType = dataType;

        // Duplicate fetches of the same participant and type are skipped while one is still
        // running.
        setShouldSkipIfAlreadyOngoing(true);
        // The URL lambdas run only when a request is built, after this field has been assigned, so
        // getUrlPath can use it.
        dataServiceHandler = DataServiceHandler.request(builder -> builder.url(BelsatroUtil.api().makeDataServiceUrl(BelsatroSettings.getString(R.string.api_get_single_participant, participantKey, getUrlPath()))).get())
                .setFallbackRequestHandler(SimpleBelsatroRequestHandler.request(builder -> builder.url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_get_single_participant, participantKey, getUrlPath()))).get()));
        setRequestHandler(dataServiceHandler);
        setSuccessHandler((code, result) -> {
            if (result != null) {
                BelsatroRealmHelper.transaction(realm -> {
                    BelsatroContestParticipant participant = BelsatroContestParticipant.readSingleContestParticipant(realm, result);
                    // A null parse result ends the transaction without writing anything.
                    if (participant == null) {
                        return;
                    }

                    // Any non-static type, including null, marks the participant with the current
                    // time as its active-data update.
                    if (!"data_type_static".equals(dataType)) {
                        participant.setInternalActiveDataUpdateTime(new Date());
                    }
                    realm.copyToRealmOrUpdate(participant);
                    d("dataType is set to "+dataType);
                    d("Participant text is "+participant.getText());
                    d("Participant status is "+participant.getStatus());
                    d("Participant running_number is "+participant.getRunning_number());
                }).runTransactionSync();
            }
        });
        // Only logs the failure; the stored participant is left as it was.
        setErrorHandler((statusCode, response) -> {
            e("Fetch of participant %s failed!", participantKey);
        });
    }

    /**
     * Unlike FetchSingleContest, there is no my-votes path here; unknown types fall through to
     * DATA_STATIC.
     */
    private String getUrlPath() {
        String urlPath =  BaseBelsatroRequest.DATA_STATIC;
        if (!TextUtils.isEmpty(dataType)) {
            switch (dataType) {
                default:
                case "data_type_static":
                    urlPath = BaseBelsatroRequest.DATA_STATIC;
                    break;
                case "data_type_active":
                    urlPath = BaseBelsatroRequest.DATA_ACTIVE;

                    Calendar instance = Calendar.getInstance();
                    instance.set(Calendar.SECOND, 0);
                    instance.set(Calendar.MILLISECOND, 0);
                    // Rounds to the current minute, e.g. 10:15:42.300 becomes 10:15:00.000, and
                    // overwrites the handler's timestamp each time a URL is built.
                    dataServiceHandler.setTimestamp(instance.getTime());
                    break;
            }
        }
        return urlPath;
    }
}
