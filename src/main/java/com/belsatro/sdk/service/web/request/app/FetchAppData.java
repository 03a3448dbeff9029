/*
 * Downloads one app's data as JSON and saves it to the Realm store. The request first goes to the
 * data-service URL, which can carry a changed-since timestamp. If that attempt fails, it is sent
 * once more with the data-service handler disabled, and a fallback handler is set to the plain API
 * URL. When a response is read, it is stored and applied to the settings config, and an APP_UPDATE
 * event is tied to the transaction's success.
 */
package com.belsatro.sdk.service.web.request.app;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppData;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.dynamic.DataServiceHandler;
import com.belsatro.sdk.service.web.request.dynamic.DynamicRequest;
import com.belsatro.sdk.service.web.request.dynamic.SimpleBelsatroRequestHandler;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import java.util.Date;

import okhttp3.Response;

public class FetchAppData extends DynamicRequest<JsonReader,Response> {

    private final String appKey;

    public FetchAppData(String appKey) {
        this(appKey, null);
    }

    /**
     * A null changedSince, as the one-argument constructor passes, goes straight to setTimestamp,
     * so the request carries no changed-since limit from this class.
     */
    public FetchAppData(String appKey, Date changedSince) {
        super(
                String.format("FetchAppData[%s]", appKey),
                new OkJsonReaderHandler(),
                new OkSimpleResponseHandler()
        );
        this.appKey = appKey;
        // A second FetchAppData that starts while one is already running may be skipped instead of
        // being queued.
        setShouldSkipIfAlreadyOngoing(true);
        // Both URLs are built from the same api_get_app string with appKey. Only the base differs:
        // the data-service base for the main handler, the API base for the fallback.
        setRequestHandler(
                DataServiceHandler.request(
                        builder -> builder
                        .url(BelsatroUtil.api().makeDataServiceUrl(BelsatroSettings.getString(R.string.api_get_app, appKey)))
                        .get()
                ).setTimestamp(changedSince)
                .setFallbackRequestHandler(
                        SimpleBelsatroRequestHandler.request(
                                builder -> builder
                                        .url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_get_app, appKey)))
                                        .get()
                        )
                )
        );
        setSuccessHandler(this::handleSuccess);
        setErrorHandler(this::handleError);
    }

    /**
     * A null reader stores nothing and schedules no event. The transaction runs synchronously on
     * the calling thread.
     */
    private void handleSuccess(int code, JsonReader jsonMap){
        if (jsonMap != null) {
            BelsatroRealmHelper.transaction(realm -> {
                final BelsatroAppData readAppData = BelsatroAppData.readAppData(realm, jsonMap);
                if (readAppData != null) {
                    realm.copyToRealmOrUpdate(readAppData);
                    // The parsed data goes to Realm and also to the live settings config, so both
                    // reflect the same response.
                    BelsatroSettings.config().updateAppData(readAppData);
                }
            }).onSuccess(() -> es.dispatchEvent(BelsatroEvents.APP_UPDATE))
              .runTransactionSync();
        }
    }

    private void handleError(int code, Response response){
    }

    @Override
    public void onAfterRequest(boolean success) {
        // On failure of the data service, retry once with the fallback handler
        if (!success && requestHandler instanceof DataServiceHandler) {
            w("Making backup backend request");
            requestHandler.setEnabled(false);
            runRequest();
        } else {
            super.onAfterRequest(success);
        }
    }
}
