/*
 * Fetches the web content for one id and saves it to Realm. The request goes to the data-service
 * URL first, with the plain API URL as its fallback handler; both are built from the same settings
 * string formatted with the id. On success the JSON reader is parsed into a web-content object,
 * which is copied or updated inside a Realm transaction that runs synchronously on the calling
 * thread. The error handler does nothing.
 */
package com.belsatro.sdk.service.web.request.web;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.article.BelsatroWebContent;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.dynamic.DataServiceHandler;
import com.belsatro.sdk.service.web.request.dynamic.DynamicRequest;
import com.belsatro.sdk.service.web.request.dynamic.SimpleBelsatroRequestHandler;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import okhttp3.Response;

public class FetchWebData extends DynamicRequest<JsonReader, Response> {

    public FetchWebData(String id) {
        // The id is part of the request name, so requests for different ids are told apart.
        super(String.format("FetchWebData[%s]", id),
                new OkJsonReaderHandler(), new OkSimpleResponseHandler());

        setShouldSkipIfAlreadyOngoing(true);

        setRequestHandler(DataServiceHandler.request(builder -> builder.url(BelsatroUtil.api().makeDataServiceUrl(BelsatroSettings.getString(R.string.api_get_web_data, id))).get())
                .setFallbackRequestHandler(SimpleBelsatroRequestHandler.request(builder -> builder.url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_get_web_data, id))).get())));

        setSuccessHandler((id1, json) -> {
            if(json != null) {
                BelsatroRealmHelper.transaction(realm -> {
                    // readWebContent may return null. In that case the transaction commits without
                    // writing anything.
                    BelsatroWebContent content = BelsatroWebContent.readWebContent(realm, BelsatroUtil.api().readJsonObject(json));
                    if(content != null) {
                        realm.copyToRealmOrUpdate(content);
                    }
                }).runTransactionSync();
            }
        });

        setErrorHandler((id1, response) -> {

        });
    }
}
