/*
 * Fetches one brand profile and upserts it into the Realm store. The request goes to the
 * data-service URL for api_brand_profile, with a fallback handler on the API base URL for the same
 * path. No timestamp is set, and no event is sent after saving.
 */
package com.belsatro.sdk.service.web.request.brand;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.dynamic.DataServiceHandler;
import com.belsatro.sdk.service.web.request.dynamic.DynamicRequest;
import com.belsatro.sdk.service.web.request.dynamic.SimpleBelsatroRequestHandler;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import okhttp3.Response;

public class FetchBrandProfile extends DynamicRequest<JsonReader,Response> {
    private final String brandID;
    public FetchBrandProfile(String brandID) {
        super("FetchBrandProfile["+brandID+"]",
                new OkJsonReaderHandler(),
                new OkSimpleResponseHandler() );
        this.brandID = brandID;
        setShouldSkipIfAlreadyOngoing(true);
        // Unlike the app and article fetches, no setTimestamp call is made, so every request asks
        // for the full profile.
        setRequestHandler(
                DataServiceHandler.request(
                    builder -> builder
                            .url(BelsatroUtil.api().makeDataServiceUrl(BelsatroSettings.getString(R.string.api_brand_profile, brandID)))
                            .get())
                 .setFallbackRequestHandler(
                        SimpleBelsatroRequestHandler.request(
                                builder -> builder
                                        .url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_brand_profile, brandID)))
                                        .get())
                )
        );
        setSuccessHandler(this::handleSuccess);
        setErrorHandler(this::handleError);
    }

    /**
     * A null reader, or a payload that readSingleBrand cannot turn into a brand, leaves the store
     * unchanged.
     */
    private void handleSuccess(int code, JsonReader jsonMap){
        if (jsonMap != null) {
            BelsatroRealmHelper.transaction(realm -> {
                final BelsatroBrandData brandData = BelsatroBrandData.readSingleBrand(realm, jsonMap);
                if (brandData != null) {
                    realm.copyToRealmOrUpdate(brandData);
                }
            }).runTransactionSync();

        }
    }

    private void handleError(int code, Response response){
    }

}
