/*
 * Fetches one feed by its ID and stores it in Realm. The request first goes through
 * DataServiceHandler to the data-service URL, optionally carrying a timestamp, with
 * SimpleBelsatroRequestHandler on the API URL as the fallback, and both ask for thumb_only=true. A
 * non-null JSON body is parsed into BelsatroFeedData and upserted inside a Realm transaction.
 * Errors are ignored.
 */
package com.belsatro.sdk.service.web.request.feed;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.feed.BelsatroFeedData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.dynamic.DataServiceHandler;
import com.belsatro.sdk.service.web.request.dynamic.DynamicRequest;
import com.belsatro.sdk.service.web.request.dynamic.SimpleBelsatroRequestHandler;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import java.util.Date;
import java.util.HashMap;

import okhttp3.Response;

public class FetchSingleFeed extends DynamicRequest<JsonReader, Response> {

    public FetchSingleFeed(String feedId){
        // A null date leaves the timestamp unset, so the data-service URL gets no timestamp
        // parameter.
        this(feedId, null);
    }

    public FetchSingleFeed(String feedId, Date date) {
        // The request name embeds the feed ID, so fetches of different feeds get different names.
        super(String.format("FetchSingleFeed[%s]", feedId), new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        setShouldSkipIfAlreadyOngoing(true);

        setRequestHandler(
                DataServiceHandler.request(data -> data
                    .url(BelsatroUtil.api().makeDataServiceUrl(BelsatroSettings.getString(R.string.api_get_feed, feedId), new HashMap<String, String>(){{
                        put("thumb_only", "true");
                    }}))
                    .get()
                ).setTimestamp(date)
                .setFallbackRequestHandler(
                        SimpleBelsatroRequestHandler.request(dataService -> dataService
                            .url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_get_feed, feedId), new HashMap<String, String>(){{
                                put("thumb_only", "true");
                            }}))
                            .get()
                        )
                )
        );
        setSuccessHandler((code, jsonData) -> {
            if(jsonData != null) {
                // Parsing and writing happen in one transaction, and a null parse result writes
                // nothing. copyToRealmOrUpdate replaces an existing object that has the same
                // primary key.
                BelsatroRealmHelper.transaction(realm -> {
                    final BelsatroFeedData feedData = BelsatroFeedData.parseSingleFeed(realm, jsonData);
                    if (feedData != null) {
                        realm.copyToRealmOrUpdate(feedData);
                    }
                }).runTransactionSync();
            }
        });
        // Failures are silently ignored, and nothing in Realm changes.
        setErrorHandler((code, response) -> {});
    }
}
