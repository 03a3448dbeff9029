/*
 * Registers a user through a provider given by ID, with a multipart POST to api_social_register.
 * The form always names the provider and adds its token and a JSON user payload when they are
 * given. For a logged-in anonymous profile it also sends that profile's user_id and login_token. A
 * success body is read into a BelsatroMyProfile, stored in Realm and passed to the user settings,
 * while a failure dispatches PROFILE_UPDATE_FAILED with only the error code;
 * ProviderPayloadBuilder collects the optional profile fields into the payload through chained
 * setters.
 */
package com.belsatro.sdk.service.web.request.user;

import android.os.Message;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.util.BelsatroValues;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import io.realm.Realm;

import java.util.Calendar;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviderRegistrationRequest extends BaseBelsatroRequest<JsonReader, Response> {

    private String providerID;
    private String providerToken;
    private JSONObject userPayload;

    public ProviderRegistrationRequest(String providerID, String providerToken, ProviderPayloadBuilder params) {
        super(new OkJsonReaderHandler(), new OkSimpleResponseHandler());

        this.providerID = providerID;
        this.providerToken = providerToken;

        // The payload is built once here; a null builder means no alt_provider_user_content part
        // is sent.
        if (params != null) {
            userPayload = params.build();
        }
    }

    @Override
    public void onSuccess(int statusCode, Response response) {

    }

    @Override
    public void onError(int errorCode, Response response) {

        // Only the error code travels with this message, and obj stays unset.
        Message msg = Message.obtain();
        msg.what = BelsatroEvents.PROFILE_UPDATE_FAILED;
        msg.arg1 = errorCode;
        es.dispatchEvent(msg);
    }

    @Override
    protected void setupRequest(Request.Builder builder) {
        builder.url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_social_register)));

        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);

        // Profile fields are sent only when a user is logged in and the stored profile is
        // anonymous; a missing or non-anonymous profile adds nothing.
        if (BelsatroSettings.user().isLoggedIn()) {

            // The profile is read inside a transaction and returned through getData.
            BelsatroMyProfile profile = BelsatroRealmHelper.transaction(realm -> (BelsatroSettings.user().getMyProfile(realm))).getData();
            if (profile != null && profile.isAnonymous()) {

                requestBody.addFormDataPart("user_id", profile.getUserID());
                // The login_token part is the stored pass, which the profile reader fills from
                // "login_token".
                requestBody.addFormDataPart("login_token", profile.getPass());
            }
        }

        requestBody.addFormDataPart("alt_provider_id", providerID);

        // These parts are optional: the token is added only when non-null, and the payload only
        // when a builder was given.
        if (providerToken != null) {
            requestBody.addFormDataPart("alt_provider_token", providerToken);
        }

        if (userPayload != null) {
            requestBody.addFormDataPart("alt_provider_user_content", userPayload.toString());
        }

        builder.post(requestBody.build());
    }

    @Override
    public void handleSuccessResult(int statusCode, JsonReader jsonBody) {

        if (jsonBody == null)
            return;

        BelsatroRealmHelper.transaction(realm -> {
            BelsatroMyProfile user = BelsatroMyProfile.readSingleProfile(realm, jsonBody);

            if (user != null) {
                realm.copyToRealmOrUpdate(user);
            }

            // updateMyProfile runs even when readSingleProfile returns null.
            BelsatroSettings.user().updateMyProfile(user);

        }).runTransactionSync();
    }

    @Override
    public void handleErrorResult(int statusCode, Response response) {

    }

    /**
     * Each chained setter adds one key to a shared JSONObject and returns the builder. Example:
     * new ProviderPayloadBuilder().setFirstName("Sam").setUserID("u1") yields
     * {"first_name":"Sam","id":"u1"}.
     */
    public static class ProviderPayloadBuilder {

        private static final String TAG = "ProviderPayloadBuilder";
        private JSONObject payload = new JSONObject();

        /**
         * Being private, it is only read by the enclosing request. It returns the same object, not
         * a copy, so setters called after the request is built still change the payload it sends.
         */
        private JSONObject build() {
            return payload;
        }

        public ProviderPayloadBuilder setBirthDay(Calendar gc) {
            try {
                // The Calendar is turned into a Date, which formatBirthDay formats.
                payload.put("birthday", BelsatroUtil.time().formatBirthDay(gc.getTime()));
            } catch (JSONException e) {
                QLog.w(e, TAG, "Error adding birthday to provider payload");
            }

            return this;
        }

        public ProviderPayloadBuilder setFirstName(String first_name) {
            try {
                // JSONObject.put with a null value removes the key, so passing null clears an
                // earlier first name.
                payload.put("first_name", first_name);
            } catch (JSONException e) {
                QLog.w(e, TAG, "Error adding first_name to provider payload");
            }

            return this;
        }

        public ProviderPayloadBuilder setFullName(String full_name) {
            try {
                payload.put("full_name", full_name);
            } catch (JSONException e) {
                QLog.w(e, TAG, "Error adding userID to provider payload");
            }

            return this;
        }

        public ProviderPayloadBuilder setGender(BelsatroValues.BelsatroGender gender) {
            try {

                // Stores the gender's value field rather than the enum constant itself.
                payload.put("gender", gender.value);
            } catch (JSONException e) {
                QLog.w(e, TAG, "Error adding gender to provider payload");
            }

            return this;
        }

        public ProviderPayloadBuilder setUserID(String userID) {
            try {
                // The user ID goes under the key "id", not "user_id".
                payload.put("id", userID);
            } catch (JSONException e) {
                QLog.w(e, TAG, "Error adding userID to provider payload");
            }

            return this;
        }
    }
}
