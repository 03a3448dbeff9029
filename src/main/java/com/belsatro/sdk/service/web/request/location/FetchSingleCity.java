/*
 * Fetches one city by its id from the geo API with a GET and stores it in Realm. runRequest hands
 * the command to the shared BelsatroApi instance. handleSuccessResult walks the top-level JSON
 * object, reads its "data" value as a city and saves it in one synchronous transaction; any other
 * keys are skipped. The other hooks are left empty, so results are seen only through Realm.
 */
package com.belsatro.sdk.service.web.request.location;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.location.BelsatroCityData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.service.web.ok.OkCommand;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class FetchSingleCity extends OkCommand<com.google.gson.stream.JsonReader, Response> {
    private final String cityID;

    public FetchSingleCity(String cityID) {
        super(new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.cityID = cityID;
    }

    @Override
    public void onBeforeRequest() {

    }

    @Override
    public Request makeRequest() {
        Request.Builder builder = new Request.Builder();
        // The city id is filled into the path from a string resource; no query parameters are
        // added.
        builder.url(BelsatroUtil.api().makeGeoApiUrl(
                BelsatroSettings.getString(R.string.geo_api_single_city, this.cityID), null));
        builder.get();
        return builder.build();
    }

    @Override
    public void onSuccess(int responseCode, Response result) {

    }

    @Override
    public void onError(int responseCode, Response error) {

    }

    @Override
    public void runRequest() {
        BelsatroApi.getInstance().runCommand(this);
    }

    @Override
    public void handleSuccessResult(int statusCode, com.google.gson.stream.JsonReader jsonReader) {
        // With no body there is nothing to read and Realm is left untouched.
        if (jsonReader == null) return;

        BelsatroRealmHelper.transaction(realm -> {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();

                    switch (key) {
                        case "data":
                            // A city that readCity cannot build comes back as null and is not
                            // saved.
                            BelsatroCityData placeHubData = BelsatroCityData.readCity(jsonReader, null, null);
                            if (placeHubData != null)
                                realm.copyToRealmOrUpdate(placeHubData);
                            break;
                        default:
                            d("skipping[%s]", key);
                            // Unknown values must be skipped so the reader lands on the next name;
                            // otherwise nextName would fail.
                            jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
            } catch (IOException e) {
                // The exception is logged and not rethrown, so the transaction block returns
                // normally.
                w(e, "Error reading single city for UUID[%s] JsonReader", cityID);
            }
        }).runTransactionSync();
    }

    @Override
    public void handleErrorResult(int statusCode, Response errorResult) {

    }

    @Override
    public void onAfterRequest(boolean hasError) {

    }
}
