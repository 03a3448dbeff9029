/*
 * Builds requests to the data service and decides whether that service may still be used. The
 * static request factory creates a handler and applies a RequestSetup to it. When the request is
 * set up, onRequestSetup adds the shared headers and Basic authorization, runs the base setup, and
 * then appends a timestamp query parameter if one was set. isEnabled switches the handler off once
 * the failures that WebAnalytics recorded for this request ID reach failureLimit. The fetch
 * requests in this document pair it with a SimpleBelsatroRequestHandler fallback.
 */
package com.belsatro.sdk.service.web.request.dynamic;

import android.text.TextUtils;
import android.util.Base64;

import com.belsatro.sdk.R;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.WebAnalytics;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class DataServiceHandler extends RequestHandler<JsonReader, Response> {

    private static final String TIMESTAMP_QUERY_PARAM = "timestamp";

    private String brandId;
    /**
     * A value of zero or below disables the failure check in isEnabled, so the handler stays
     * enabled however many failures are recorded.
     */
    private int failureLimit = 2;
    /**
     * Failures that happened with a connection count only while younger than this window, which
     * defaults to 5 minutes (300000 ms).
     */
    private long failureExpirationDelay = TimeUnit.MINUTES.toMillis(5);

    private DataServiceHandler(){
        super();
    }

    /**
     * Invalid-response failures count regardless of age. Other failures count only if the device
     * had a connection and the failure is timestamped less than failureExpirationDelay ago, so
     * failures without a connection or without a time never count. Example with the default
     * window: a failure 3 minutes old counts, one 6 minutes old does not.
     */
    private int countFailures() {
        WebAnalytics service = WebAnalytics.getInstance();
        final List<WebAnalytics.RequestFailInfo> failures = service.getFailures(getRequestID());
        int count = 0;

        for(int i = 0; i < failures.size(); i++) {
            final WebAnalytics.RequestFailInfo failInfo = failures.get(i);

            if(failInfo.isInvalidResponse()) {
                count++;
            } else if(failInfo.isHadInternetConnection() && failInfo.getTime() != null) {
                final long elapsed = Calendar.getInstance().getTime().getTime() - failInfo.getTime().getTime();
                if(elapsed < failureExpirationDelay) {
                    count++;
                }
            }
        }

        return count;
    }

    public static RequestHandler<JsonReader, Response> request(RequestSetup requestSetup) {
        return new DataServiceHandler().setupRequest(requestSetup);
    }

    /**
     * The user ID header is added only when it is non-empty, but the login token is sent whenever
     * the user is logged in. Authorization is Basic auth built from the username and password
     * string resources joined by a colon.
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
        // NO_WRAP keeps the Base64 output on one line with no trailing newline, which a header
        // value cannot contain.
        final String basic = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        final String auth = "Basic " + basic;

        requestBuilder.header("Authorization", auth);
    }

    @Override
    public boolean isEnabled() {
        if(super.isEnabled() && BelsatroSettings.config().isDataServiceEnabled()) {
            // With the default limit of 2, one counted failure keeps the handler enabled (2 > 1),
            // while two counted failures disable it.
            if (failureLimit <= 0 || failureLimit > countFailures()) {
                return true;
            }
        }
        return false;
    }

    @Override
    void onRequestSetup(Request.Builder requestBuilder) {
        // The builder's URL after the base setup is copied into an HttpUrl builder, so the
        // timestamp is appended to any existing query parameters and then written back with
        // requestBuilder.url.
        setupHeaders(requestBuilder);
        super.onRequestSetup(requestBuilder);

        final Request request = requestBuilder.build();
        final HttpUrl.Builder urlBuilder = request.url().newBuilder();

        // The timestamp stays null when no date was given, for example when FetchSingleFeed is
        // built with only a feed ID, so then no parameter is added.
        if(timestamp != null) {
            urlBuilder.addQueryParameter(TIMESTAMP_QUERY_PARAM, BelsatroUtil.time().timeServerFormat(timestamp));
        }

        requestBuilder.url(urlBuilder.build());
    }

    /**
     * A null or empty brand ID leaves out the belsatro-brand header.
     */
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * This setter and setFailureLimit return this so they can be chained after request().
     */
    public DataServiceHandler setFailureExpirationDelay(long failureExpirationDelay) {
        this.failureExpirationDelay = failureExpirationDelay;
        return this;
    }

    public DataServiceHandler setFailureLimit(int failureLimit) {
        this.failureLimit = failureLimit;
        return this;
    }
}
