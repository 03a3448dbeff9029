/*
 * Downloads one survey by key and saves it to the Realm store. The constructor sets up a GET with
 * mini=true against the data service URL, plus a fallback handler that asks the API URL for the
 * same path and parameters. It then wires handleSuccess and handleError as the result callbacks. A
 * successful body is parsed into a BelsatroSurveyData inside a transaction and written with
 * copyToRealmOrUpdate, which updates an existing object that has the same primary key.
 */
package com.belsatro.sdk.service.web.request.survey;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.survey.BelsatroSurveyData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.dynamic.DataServiceHandler;
import com.belsatro.sdk.service.web.request.dynamic.DynamicRequest;
import com.belsatro.sdk.service.web.request.dynamic.SimpleBelsatroRequestHandler;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;

public class FetchSurvey extends DynamicRequest<JsonReader, Response> {

    private final String surveyKey;

    public FetchSurvey(String surveyKey) {
        // The request name embeds the key, so key "s42" gives "FetchSurvey[s42]" and requests for
        // different surveys carry different names.
        super(
                String.format("FetchSurvey[%s]", surveyKey),
                new OkJsonReaderHandler(),
                new OkSimpleResponseHandler()
        );

        this.surveyKey = surveyKey;
        setShouldSkipIfAlreadyOngoing(true);
        // Both handlers build the same path from api_get_survey and the key, with mini=true; only
        // the base URL differs, makeDataServiceUrl first and makeApiUrl in the fallback.
        setRequestHandler(
                DataServiceHandler.request(okHttpBuilder -> {
                    Map<String, String> requestParams = new HashMap<>();
                    requestParams.put("mini", "true");
                    okHttpBuilder.url(BelsatroUtil.api().makeDataServiceUrl(BelsatroSettings.getString(R.string.api_get_survey, surveyKey), requestParams)).get();
                }).setFallbackRequestHandler(SimpleBelsatroRequestHandler.request(okHttpBuilder -> {
                    Map<String, String> requestParams = new HashMap<>();
                    requestParams.put("mini", "true");
                    okHttpBuilder.url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_get_survey, surveyKey), requestParams)).get();
                }))
        );

        setSuccessHandler(this::handleSuccess);
        setErrorHandler(this::handleError);
    }

    private void handleSuccess(int statusCode, JsonReader jsonBody) {

        // A missing body leaves the store untouched.
        if (jsonBody == null)
            return;

        BelsatroRealmHelper.transaction(realm -> {

            BelsatroSurveyData belsatroSurveyData = BelsatroSurveyData.readSurvey(realm, jsonBody);

            if (belsatroSurveyData != null) {
                try {
                    // The survey is pretty-printed with an indent of 2 and passed to d; a
                    // JSONException from toJson or toString is caught here, so it never stops the
                    // save below.
                    d("%s", belsatroSurveyData.toJson().toString(2));
                } catch (JSONException e) {
                    w(e, "error checking survey fetch result");
                }
            }

            if (belsatroSurveyData != null) {
                realm.copyToRealmOrUpdate(belsatroSurveyData);
            }

        }).runTransactionSync();
    }

    /**
     * Error responses change nothing here.
     */
    private void handleError(int statusCode, Response response) {

    }

}
