/*
 * Fetches one ad by id and stores it in Realm. The request is first built against the data-service
 * URL, with a fallback handler that targets the regular API URL for the same ad path. A successful
 * JSON response is parsed into BelsatroAdData inside a synchronous Realm transaction. Errors are
 * ignored.
 */
package com.belsatro.sdk.service.web.request.ad;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.dynamic.DataServiceHandler;
import com.belsatro.sdk.service.web.request.dynamic.DynamicRequest;
import com.belsatro.sdk.service.web.request.dynamic.SimpleBelsatroRequestHandler;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import okhttp3.Response;

/**
 * <p>
 * Get ad data from Belsatro
 * </p>
 */
public class FetchAdData extends DynamicRequest<JsonReader, Response> {

    public FetchAdData(final String adId) {
        super(String.format("FetchAdData[%s]", adId), new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        setShouldSkipIfAlreadyOngoing(true);
        // Both handlers build a GET from the same api_get_ad resource formatted with adId and
        // differ only in the base URL helper.
        setRequestHandler(DataServiceHandler.request(builder ->
                builder.url(BelsatroUtil.api().makeDataServiceUrl(BelsatroSettings.getString(R.string.api_get_ad, adId))).get())
                .setFallbackRequestHandler(SimpleBelsatroRequestHandler.request(builder ->
                        builder.url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_get_ad, adId))).get())
                )
        );

        setSuccessHandler((statusCode, response) -> {
            if (response != null) {
                // runTransactionSync makes the write finish before the success handler returns.
                BelsatroRealmHelper.transaction(realm -> {
                    BelsatroAdData model = BelsatroAdData.readAdData(realm, response);
                    if (model != null) {
                        // copyToRealmOrUpdate inserts the ad or replaces the stored one with the
                        // same primary key. A null parse result writes nothing.
                        realm.copyToRealmOrUpdate(model);
                    }
                }).runTransactionSync();
            }
        });

        setErrorHandler((statusCode, response) -> {
        });
    }
}
