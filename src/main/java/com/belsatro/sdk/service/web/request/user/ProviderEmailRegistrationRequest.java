/*
 * Posts an email and password as a JSON body to api_register_email_alt_provider for the given
 * provider. A success body is read into a BelsatroMyProfile in a transaction, stored and passed to
 * the user settings, and onSuccess dispatches REGISTER_SUCCESS. An error body is parsed into a
 * ProviderError, held in the error field and handed to handleRegisterErrors on the UI thread.
 * onError dispatches REGISTER_FAILED with that field and the error code.
 */
package com.belsatro.sdk.service.web.request.user;

import android.os.Message;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.service.web.request.ProviderError;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a user by email and password with an alternate provider. Both success and error bodies
 * are read as JsonReader.
 */
public class ProviderEmailRegistrationRequest extends BaseBelsatroRequest<JsonReader, JsonReader> {

    private final String altProviderId;
    private final String email;
    private final String password;
    /**
     * Filled by handleErrorResult; onError sends whatever it holds, which is null if no error body
     * was read.
     */
    private ProviderError error;

    public ProviderEmailRegistrationRequest(String altProviderId, String email, String password) {
        super(new OkJsonReaderHandler(), new OkJsonReaderHandler());

        this.altProviderId = altProviderId;
        this.email = email;
        this.password = password;
        setShouldSkipIfAlreadyOngoing(true);
    }

    @Override
    public void onSuccess(int statusCode, Response response) {
        es.dispatchEvent(BelsatroEvents.REGISTER_SUCCESS);
    }

    @Override
    public void onError(int errorCode, Response response) {

        Message msg = Message.obtain();
        msg.what = BelsatroEvents.REGISTER_FAILED;
        msg.obj = error;
        msg.arg1 = errorCode;
        es.dispatchEvent(msg);
    }

    @Override
    protected void setupRequest(Request.Builder builder) {
        String url = BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_register_email_alt_provider, altProviderId));

        JSONObject emailRegister = new JSONObject();
        try {
            // A null email or password leaves its key out, since JSONObject.put with a null value
            // removes the name.
            emailRegister.put("email", email);
            emailRegister.put("password", password);

        } catch (JSONException e) {
            w(e, "Error making post JSON");
        }

        // The body is one JSON string of the form {"email":..., "password":...}.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, emailRegister.toString());

        builder.url(url).post(requestBody);
    }

    @Override
    public void handleSuccessResult(int statusCode, JsonReader jsonBody) {
        if (jsonBody == null)
            return;

        BelsatroRealmHelper.transaction(realm -> {
            BelsatroMyProfile user = BelsatroMyProfile.readSingleProfile(realm, jsonBody);

            if (user != null)
                realm.copyToRealmOrUpdate(user);

            // updateMyProfile also runs when readSingleProfile returns null.
            BelsatroSettings.user().updateMyProfile(user);
        }).runTransactionSync();
    }

    @Override
    public void handleErrorResult(int statusCode, JsonReader jsonBody) {
        error = ProviderError.readError(jsonBody);
        // handleRegisterErrors is run through runOnUiThread; its default body does nothing, so any
        // reaction comes from an overriding subclass.
        BelsatroWorkService.runOnUiThread(() -> handleRegisterErrors(statusCode, error));
    }

    public void handleRegisterErrors(int statusCode, ProviderError error) {

    }
}
