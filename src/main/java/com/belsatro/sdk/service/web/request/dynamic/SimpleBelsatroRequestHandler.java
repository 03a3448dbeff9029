/*
 * Builds requests with the same header and Basic-auth set as DataServiceHandler, but with no
 * failure counting and no timestamp parameter. The feed and image fetches use it as the fallback
 * handler and point it at the API URL instead of the data-service URL. Instances come only from
 * the static request factory, which applies a RequestSetup to a new handler.
 */
package com.belsatro.sdk.service.web.request.dynamic;

import android.text.TextUtils;
import android.util.Base64;

import com.belsatro.sdk.R;
import com.belsatro.sdk.service.settings.BelsatroSettings;

import com.google.gson.stream.JsonReader;

import okhttp3.Request;
import okhttp3.Response;

public class SimpleBelsatroRequestHandler extends RequestHandler<JsonReader, Response> {
    private String brandId;

    private SimpleBelsatroRequestHandler(){
        super();
    }

    public static RequestHandler<JsonReader, Response> request(RequestSetup requestSetup) {
        return new SimpleBelsatroRequestHandler().setupRequest(requestSetup);
    }

    /**
     * Only the user ID, login token and brand headers vary. The user ID and token are sent only
     * while logged in, and the user ID and brand are skipped when empty. The Authorization value
     * is "Basic " plus the single-line Base64 of username:password taken from string resources.
     */
    private void setupHeaders(Request.Builder requestBuilder) {
        BelsatroSettings.getInstance();
        requestBuilder.header("Accept-Encoding", "gzip");
        requestBuilder.header("User-Agent", "gzip");
        requestBuilder.header("belsatro-language", BelsatroSettings.config().getDefaultLanguage());
        requestBuilder.header("belsatro-platform", "android");
        requestBuilder.header("belsatro-version", BelsatroSettings.config().getVersionName());
        if(BelsatroSettings.user().isLoggedIn()) {
            final String userId = BelsatroSettings.user().getMyUserID();
            if(!TextUtils.isEmpty(userId)) {
                requestBuilder.header("belsatro-user", userId);
            }
            requestBuilder.header("belsatro-login_token", BelsatroSettings.user().getToken());
        }

        if(!TextUtils.isEmpty(brandId)) {
            requestBuilder.header("belsatro-brand", brandId);
        }

        final String apiUsername = BelsatroSettings.getString(R.string.api_username);
        final String apiPassword = BelsatroSettings.getString(R.string.api_password);

        final String credentials = apiUsername + ":" + apiPassword;
        final String basic = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        final String auth = "Basic " + basic;

        requestBuilder.header("Authorization", auth);
    }

    @Override
    void onRequestSetup(Request.Builder requestBuilder) {
        // The headers go onto the builder before the base class finishes the setup.
        setupHeaders(requestBuilder);
        super.onRequestSetup(requestBuilder);
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
