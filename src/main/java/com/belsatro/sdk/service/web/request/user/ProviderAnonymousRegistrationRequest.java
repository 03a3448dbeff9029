/*
 * Sends an empty POST to the api_register_anonymous_alt_provider path for the given provider. A
 * success body yields a new BelsatroMyProfile, built field by field, stored in Realm and passed to
 * the user settings. An error body is parsed into a ProviderError, kept in the error field and
 * handed to handleRegisterErrors on the UI thread. onError dispatches PROFILE_UPDATE_FAILED with
 * that same field as its payload.
 */
package com.belsatro.sdk.service.web.request.user;

import android.os.Message;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonObjectHandler;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.service.web.request.ProviderError;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Registers an anonymous user with an alternate provider. The success body is read as a JSONObject
 * and the error body as JsonReader.
 */
public class ProviderAnonymousRegistrationRequest extends BaseBelsatroRequest<JSONObject, JsonReader> {

    private final String altProviderId;
    /**
     * Set by handleErrorResult and read by onError; it stays null until an error body has been
     * read.
     */
    private ProviderError error;

    public ProviderAnonymousRegistrationRequest(String altProviderId) {
        super(new OkJsonObjectHandler(), new OkJsonReaderHandler());

        this.altProviderId = altProviderId;
        setShouldSkipIfAlreadyOngoing(true);
    }

    /**
     * The method is overridden with an empty body, so no success event is dispatched from here.
     */
    @Override
    public void onSuccess(int statusCode, Response response) {

    }

    @Override
    public void onError(int errorCode, Response response) {
        Message msg = Message.obtain();
        msg.what = BelsatroEvents.PROFILE_UPDATE_FAILED;
        msg.obj = error;
        msg.arg1 = errorCode;
        es.dispatchEvent(msg);
    }

    @Override
    protected void setupRequest(Request.Builder builder) {
        String url = BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_register_anonymous_alt_provider, altProviderId));

        // A zero-length body with no media type, so the request carries no data beyond the
        // provider ID in the path.
        RequestBody requestBody = RequestBody.create(null, new byte[0]);

        builder.url(url).post(requestBody);
    }

    @Override
    public void handleSuccessResult(int statusCode, JSONObject jsonObject) {
        if (jsonObject == null)
            return;

        BelsatroRealmHelper.transaction(realm -> {
            BelsatroMyProfile user = new BelsatroMyProfile();

            // optString gives an empty string when user_id is absent; the same value fills both
            // the user ID and the user name.
            String userID  =        jsonObject.optString("user_id");
            user.setUserID          (userID);
            user.setUserName        (userID);
            user.setPass            (jsonObject.optString("login_token"));
            // A missing is_anonymous counts as true.
            user.setAnonymous       (jsonObject.optBoolean("is_anonymous", true));
            user.setUserToken       (jsonObject.optString("user_token"));
            realm.copyToRealmOrUpdate(user);

            BelsatroSettings.user().updateMyProfile(user);
        }).runTransactionSync();
    }

    @Override
    public void handleErrorResult(int statusCode, JsonReader jsonBody) {
        error = ProviderError.readError(jsonBody);
        // handleRegisterErrors is run through runOnUiThread; subclasses override it to react, and
        // the default body does nothing.
        BelsatroWorkService.runOnUiThread(() -> handleRegisterErrors(statusCode, error));
    }

    public void handleRegisterErrors(int statusCode, ProviderError error) {

    }
}
