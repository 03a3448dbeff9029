/*
 * Builds the shared part of every Belsatro API call. makeRequest fills an OkHttp builder with the
 * common headers: language, platform, version, the user and login token when logged in, the brand,
 * and Basic authorization. It then hands the builder to the subclass's setupRequest for the URL,
 * method and body. runRequest passes the command to the BelsatroApi singleton. Error results go
 * through internalOnError, which may log the user out on a 401 before the base command handling
 * runs.
 */
package com.belsatro.sdk.service.web.request;

import android.text.TextUtils;
import android.util.Base64;

import com.belsatro.sdk.R;
import com.belsatro.sdk.service.BelsatroEventService;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.service.web.ok.OkCommand;
import com.belsatro.sdk.service.web.ok.OkResponseHandler;
import com.belsatro.sdk.service.web.ok.OkWeb;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 * Base class for all API commands. Add default headers etc common to all functions here
 * </p>
 */
public abstract class BaseBelsatroRequest<Success, Failure> extends OkCommand<Success, Failure> {

    /**
     * These are read once, when the class is first loaded, so BelsatroSettings must already be
     * able to resolve string resources by then.
     */
    protected static final String DATA_ACTIVE = BelsatroSettings.getString(R.string.active_data);
    protected static final String DATA_STATIC = BelsatroSettings.getString(R.string.static_data);
    protected static final String MY_VOTES = BelsatroSettings.getString(R.string.my_votes);

    protected static final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpeg");
    protected static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");

    protected final OkWeb web = OkWeb.getInstance();
    protected final BelsatroApi api = BelsatroApi.getInstance();
    protected final BelsatroSettings settings = BelsatroSettings.getInstance();
    protected final BelsatroEventService es = BelsatroEventService.getInstance();
    /**
     * Optional brand for this request; while it is null or empty, makeRequest sends no
     * belsatro-brand header.
     */
    private String brandId;


    protected String getBrandId() {
        return brandId;
    }

    @Override
    public void onBeforeRequest() {

    }

    protected void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * URLEncoder turns spaces into "+" and a literal "+" into "%2B", so replacing "+" afterwards
     * only touches former spaces. For example, "a b+c" becomes "a+b%2Bc" and then "a%20b%2Bc".
     */
    protected String urlEncode(String url) {
        try {
            url = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // ignore
        }
        return url.replace("+", "%20");
    }

    @Override
    protected void internalOnError(int statusCode, Response response) {
        // Only a 401 is examined here, and only users who are neither email-verified nor anonymous
        // are logged out.
        if (statusCode == OkWeb.UNAUTHORIZED) { // unauthorized
            // If user is not verified and token is not valid, we can just log him out
            if (!BelsatroSettings.user().isEmailVerified() && !BelsatroSettings.user().isAnonymous()) {
                BelsatroSettings.user().logout();
            }
        }
        // Runs for every status code, after any logout, so the base command's error handling
        // always happens.
        super.internalOnError(statusCode,response);
    }

    @Override
    protected final void internalOnSuccess(int statusCode, Response response) {
        super.internalOnSuccess(statusCode,response);
    }

    @Override
    public void onSuccess(int statusCode, Response response) {

    }

    @Override
    public void onError(int statusCode, Response response) {

    }

    @Override
    public Request makeRequest() {
        // header() replaces any earlier value with the same name. Because setupRequest runs last,
        // a subclass can override any of these defaults.
        Request.Builder builder = new Request.Builder();
        builder.header("Accept-Encoding", "gzip");
        builder.header("User-Agent", "gzip");

        // default headers
        builder.header("belsatro-language", BelsatroSettings.config().getDefaultLanguage());
        builder.header("belsatro-platform", "android");
        builder.header("belsatro-version", BelsatroSettings.config().getVersionName());

        // login token
        if (BelsatroSettings.user().isLoggedIn()) {
            // The token header is added whenever the user is logged in, but the user id header
            // only when the id is non-empty.
            String belsatroId = BelsatroSettings.user().getMyUserID();
            if (!TextUtils.isEmpty(belsatroId)) builder.header("belsatro-user", belsatroId);
            builder.header("belsatro-login_token", BelsatroSettings.user().getToken());
        }

        // brand
        if (!TextUtils.isEmpty(brandId)) builder.header("belsatro-brand", brandId);

        // basic authorization
        String credentials = BelsatroSettings.getString(R.string.api_username) + ":" + BelsatroSettings.getString(R.string.api_password);
        // NO_WRAP keeps the Base64 output on one line, since a line break would make the header
        // value invalid.
        String basicAuth = Base64.encodeToString(credentials.getBytes(),Base64.NO_WRAP);
        builder.header("Authorization", "Basic " + basicAuth);

        // Subclasses must set at least the URL here, because build() fails without one.
        setupRequest(builder);
        return builder.build();
    }

    @Override
    public void onAfterRequest(boolean success) {
        super.onAfterRequest(success);
    }

    @Override
    public void runRequest() {
        // Uses the shared BelsatroApi instance rather than the api field; both come from the same
        // getInstance call.
        BelsatroApi.getInstance().runCommand(this);
    }

    public BaseBelsatroRequest(OkResponseHandler<Success> ohs, OkResponseHandler<Failure> ohf) {
        super(ohs,ohf);
    }

    public BaseBelsatroRequest(String simpleClassName, OkResponseHandler<Success> ohs, OkResponseHandler<Failure> ohf) {
        super(simpleClassName,ohs,ohf);
    }

    /**
     * maker request as okhttp requires
     *
     * @param builder empty builder to work with
     */
    protected abstract void setupRequest(Request.Builder builder);
}
