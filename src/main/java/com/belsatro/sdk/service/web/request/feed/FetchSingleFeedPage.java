/*
 * Fetches one feed page by its ID and stores it in Realm, following the same route as
 * FetchSingleFeed. DataServiceHandler calls the data-service URL with an optional timestamp, and
 * SimpleBelsatroRequestHandler is the fallback on the API URL, with thumb_only=true on both. A
 * non-null JSON body is parsed into BelsatroFeedPageData and upserted in one Realm transaction.
 * Errors are ignored.
 */
package com.belsatro.sdk.service.web.request.feed;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.feed.BelsatroFeedPageData;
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

public class FetchSingleFeedPage extends DynamicRequest<JsonReader, Response> {
    public FetchSingleFeedPage(String pageId){
        // A null date means the data-service URL gets no timestamp parameter.
        this(pageId, null);
    }

    public FetchSingleFeedPage(String pageId, Date date) {
        // Naming the request after the page ID gives each page fetch a distinct name.
        super(String.format("FetchSingleFeedPage[%s]", pageId), new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        setShouldSkipIfAlreadyOngoing(true);

        setRequestHandler(
                DataServiceHandler.request(data -> data
                        .url(BelsatroUtil.api().makeDataServiceUrl(BelsatroSettings.getString(R.string.api_get_feed_page, pageId), new HashMap<String, String>(){{
                            put("thumb_only", "true");
                        }}))
                        .get()
                ).setTimestamp(date)
                .setFallbackRequestHandler(
                        SimpleBelsatroRequestHandler.request(dataService -> dataService
                                .url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_get_feed_page, pageId), new HashMap<String, String>(){{
                                    put("thumb_only", "true");
                                }}))
                                .get()
                        )
                )
        );
        setSuccessHandler((code, jsonData) -> {
            if(jsonData != null) {
                // If parseSinglePage returns null, the transaction makes no change. Otherwise the
                // page is inserted, or it replaces the stored page with the same primary key.
                BelsatroRealmHelper.transaction(realm -> {
                    final BelsatroFeedPageData pageData = BelsatroFeedPageData.parseSinglePage(realm, jsonData);
                    if (pageData != null) {
                        realm.copyToRealmOrUpdate(pageData);
                    }
                }).runTransactionSync();
            }
        });
        // Error responses are ignored, and stored data stays as it was.
        setErrorHandler((code, response) -> {});
    }
}
