/*
 * Fetches one page of the current user's images and records the token for the next page. The user
 * ID is read from settings when the object is built. The data-service request and its API fallback
 * both use the api_user_images path for that ID, with parameters from getRequestParams. On success
 * the images are parsed in a transaction keyed by the user ID's hash, and the string that returns
 * is stored as that user's list next token.
 */
package com.belsatro.sdk.service.web.request.user;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.dynamic.DataServiceHandler;
import com.belsatro.sdk.service.web.request.dynamic.DynamicRequest;
import com.belsatro.sdk.service.web.request.dynamic.SimpleBelsatroRequestHandler;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class FetchMyImages extends DynamicRequest<JsonReader, Response> {

    protected final String userID;
    protected final String nextToken;

    /**
     * A null nextToken asks for the first page.
     */
    public FetchMyImages(String nextToken) {
        super(
                String.format("FetchMyImages[%s]", nextToken),
                new OkJsonReaderHandler(),
                new OkSimpleResponseHandler()
        );

        // The ID is captured once here, so the request keeps using it even if the logged-in user
        // changes before it runs.
        this.userID = BelsatroSettings.user().getMyUserID();
        this.nextToken = nextToken;
        setShouldSkipIfAlreadyOngoing(true);

        setRequestHandler(
                DataServiceHandler.request(okHttpBuilder -> okHttpBuilder.url(
                        BelsatroUtil.api().makeDataServiceUrl(BelsatroSettings.getString(R.string.api_user_images, userID), getRequestParams())
                ).get()).setFallbackRequestHandler(SimpleBelsatroRequestHandler.request(okHttpBuilder -> okHttpBuilder.url(
                        BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_user_images, userID), getRequestParams())
                ).get()))
        );

        setSuccessHandler(this::handleSuccess);
        setErrorHandler(this::handleError);
    }

    /**
     * A fresh map is built on each call. Example: nextToken "p2" gives simple=true, mini=true,
     * next=p2, while null gives only the first two.
     */
    private Map<String, String> getRequestParams() {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("simple", "true");
        requestParams.put("mini", "true");

        if (nextToken != null)
            requestParams.put("next", nextToken);

        return requestParams;
    }

    private void handleSuccess(int httpStatusCode, JsonReader jsonBody) {
        if (jsonBody == null)
            return;

        // readImages gets the int hash of the user ID, not the ID string; the value it returns,
        // read through getData, is what setListNextToken stores under userID.
        String result = BelsatroRealmHelper.transaction(realm -> (BelsatroImageData.readImages(realm, userID.hashCode(), jsonBody))).getData();
        BelsatroSettings.config().setListNextToken(userID, result);
    }

    private void handleError(int statusCode, Response response) {

    }

}
