/*
 * Searches cities by free text through the geo API, asking for at most ten results, and stores
 * every parsed city in Realm. runRequest passes the command to the shared BelsatroApi instance.
 * handleSuccessResult collects the cities from the "data" array and saves them with one call in a
 * synchronous transaction. The remaining hooks are empty.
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

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SearchCityRequest extends OkCommand<JsonReader, Response> {
    private final String searchString;

    public SearchCityRequest(String searchString) {
        super(new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        // Null becomes an empty string, so makeRequest and the log lines never see null.
        this.searchString = searchString != null ? searchString : "";
    }

    @Override
    public void onBeforeRequest() {

    }

    @Override
    public Request makeRequest() {
        Request.Builder builder = new Request.Builder();
        Map<String, String> params = new HashMap<>();
        // The server is asked for at most ten cities.
        params.put("limit", "10");

        // Only "+" is changed, e.g. "new+york" becomes "new%20york"; other characters go into the
        // path as they are.
        String escapedSearchString = searchString.replaceAll("\\+", "%20");
        builder.url(BelsatroUtil.api().makeGeoApiUrl(
                BelsatroSettings.getString(R.string.geo_api_cities_search, escapedSearchString), params));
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
        // With no body nothing is read or saved.
        if (jsonReader == null) return;

        BelsatroRealmHelper.transaction(realm -> {
            // Cities are gathered first and written together at the end of the transaction.
            List<BelsatroCityData> cities = new ArrayList<>();
            try {
                jsonReader.beginObject();
                // Every key of the response is read. Values of keys other than "data" are
                // skipped.
                while (jsonReader.hasNext()) {
                String key = jsonReader.nextName();
                switch (key) {
                    case "data":
                        // "data" must hold an array of city objects; any other shape throws and
                        // ends reading.
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            BelsatroCityData city = BelsatroCityData.readCity(jsonReader, null, null);
                            // Entries that readCity returns as null are dropped.
                            if (city != null)
                                cities.add(city);
                        }
                        jsonReader.endArray();
                        break;
                    default:
                        d("skipping[%s]", key);
                        jsonReader.skipValue();
                }
                }
                jsonReader.endObject();
            } catch (IOException e) {
                // After a read error the cities read so far are still saved below.
                w(e, "Error reading list of cities for searchString[%s] JsonReader", searchString);
            }

            d("Saving n[%d] cities to Realm from search: %s", cities.size(), searchString);
            // Inserts new cities and replaces stored ones with the same primary key; an empty list
            // writes nothing.
            realm.copyToRealmOrUpdate(cities);
        }).runTransactionSync();
    }

    @Override
    public void handleErrorResult(int statusCode, Response errorResult) {

    }

    @Override
    public void onAfterRequest(boolean hasError) {

    }
}
