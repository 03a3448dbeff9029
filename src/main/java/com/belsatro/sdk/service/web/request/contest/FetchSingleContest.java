/*
 * Fetches one contest and writes it to Realm. The data-service route is enabled only for a null or
 * static data type and has a plain API fallback. Both URLs use a path chosen by getUrlPath, and
 * the data type is also passed to the parser.
 */
package com.belsatro.sdk.service.web.request.contest;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.service.web.request.dynamic.DataServiceHandler;
import com.belsatro.sdk.service.web.request.dynamic.DynamicRequest;
import com.belsatro.sdk.service.web.request.dynamic.SimpleBelsatroRequestHandler;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import java.util.Calendar;
import java.util.Date;

import okhttp3.Response;

/**
 * Fetches single contest information and adds it to database
 */
public class FetchSingleContest extends DynamicRequest<JsonReader, Response> {

    private String dataType;
    public FetchSingleContest(String contestKey) {
        this(contestKey, "data_type_static");
    }

    public FetchSingleContest(String contestKey, String dataType) {
        this(contestKey, dataType, null);
    }

    /**
     * When lastTimeUpdate is null, it defaults to the start of the previous minute, e.g.
     * 10:15:42.300 becomes 10:14:00.000.
     */
    public FetchSingleContest(String contestKey, String dataType, Date lastTimeUpdate) {
        super(String.format("FetchSingleContest[%s]type[%s]", contestKey, dataType), new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.dataType = dataType;

        if(lastTimeUpdate == null){
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            instance.add(Calendar.MINUTE, -1);
            lastTimeUpdate = instance.getTime();
        }

        // Also passes the data type as the custom identifier, so each contest and type pair forms
        // its own request key.
        setShouldSkipIfAlreadyOngoing(true);
        // The data-service route is disabled for the active and my-votes types.
        setRequestHandler(DataServiceHandler.request(builder -> builder.url(BelsatroUtil.api().makeDataServiceUrl(BelsatroSettings.getString(R.string.api_basic_get_single_contest, contestKey, getUrlPath()))).get())
                .setTimestamp(lastTimeUpdate).setEnabled(dataType == null || "data_type_static".equals(dataType))
                .setFallbackRequestHandler(SimpleBelsatroRequestHandler.request(builder -> builder.url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_basic_get_single_contest, contestKey, getUrlPath()))).get()))
        );
        setSuccessHandler((code, result) -> {
            // A null result writes nothing; the parser also receives dataType, and a null parse
            // result is not stored.
            if (result != null) {
                BelsatroRealmHelper.transaction((realm) -> {
                    BelsatroContestData contestData = BelsatroContestData.readSingleContest(realm, result, dataType);
                    if(contestData != null) realm.copyToRealmOrUpdate(contestData);
                }).runTransactionSync();
            }
        });
        // Failures are ignored and the stored contest is left unchanged.
        setErrorHandler((code, response) -> {

        });
    }

    @Override
    protected String getCustomIdentifier() {
        return dataType;
    }

    /**
     * Maps the three known types to their paths; a null or unknown type falls back to DATA_STATIC.
     */
    private String getUrlPath() {
        String urlPath = BaseBelsatroRequest.DATA_STATIC;
        if("data_type_static".equals(dataType)) {
            urlPath = BaseBelsatroRequest.DATA_STATIC;
        }else if ("data_type_active".equals(dataType)) {
            urlPath = BaseBelsatroRequest.DATA_ACTIVE;
        }else if ("data_type_my_votes".equals(dataType)) {
            urlPath = BaseBelsatroRequest.MY_VOTES;
        }
        return urlPath;
    }
}
