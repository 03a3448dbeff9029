/*
 * Fetches one shop definition and stores it in Realm. Instead of overriding setupRequest, it plugs
 * handlers into DynamicRequest. A GET to the data service is tried first, with a GET on the main
 * API registered as the fallback. A successful body is parsed by BelsatroShop.readShop and
 * upserted inside a synchronous transaction; the error handler does nothing.
 */
package com.belsatro.sdk.service.web.request.shop;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.purchase.BelsatroShop;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.dynamic.DataServiceHandler;
import com.belsatro.sdk.service.web.request.dynamic.DynamicRequest;
import com.belsatro.sdk.service.web.request.dynamic.SimpleBelsatroRequestHandler;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import okhttp3.Response;

public class FetchBelsatroShop extends DynamicRequest<JsonReader, Response> {

    private final String shopKey;

    public FetchBelsatroShop(String shopKey) {
        super(String.format("FetchBelsatroShop[%s]", shopKey), new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.shopKey = shopKey;
        setShouldSkipIfAlreadyOngoing(true);
        // Both URLs are built from the same path template filled with shopKey; only the base they
        // are joined to differs, data service versus API.
        setRequestHandler(DataServiceHandler.request(req -> req
                .url(BelsatroUtil.api().makeDataServiceUrl(BelsatroSettings.getString(R.string.api_get_shop, shopKey)))
                .get())
                .setFallbackRequestHandler(SimpleBelsatroRequestHandler.request(req -> req
                        .url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_get_shop, shopKey)))
                        .get())));
        setSuccessHandler(this::handleSuccess);
        setErrorHandler(this::handleError);
    }

    private void handleSuccess(int respCode, JsonReader reader) {
        // With no reader nothing is parsed and the stored shop stays as it was.
        if (reader == null) return;
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroShop shop = BelsatroShop.readShop(realm, reader);
            if (shop != null) {
                // copyToRealmOrUpdate replaces a stored shop with the same primary key instead of
                // adding a second copy.
                realm.copyToRealmOrUpdate(shop);
            }
        }).runTransactionSync();
    }

    private void handleError(int respCode, Response resp) {

    }
}
