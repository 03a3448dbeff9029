/*
 * Fetches the signed-in user's profile with a GET to api_my_profile and saves it. On success the
 * body is turned into a JSON object, read into a BelsatroMyProfile in a transaction, stored with
 * copyToRealmOrUpdate and handed to the user settings. On failure a PROFILE_UPDATE_FAILED message
 * carrying the error code and user ID is dispatched. A FORBIDDEN code first logs out a logged-in
 * user.
 */
package com.belsatro.sdk.service.web.request.user;

import android.os.Message;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.ok.OkWeb;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import okhttp3.Request;
import okhttp3.Response;

public class FetchMyProfile extends BaseBelsatroRequest<JsonReader, Response> {

    public FetchMyProfile() {
        super(new OkJsonReaderHandler(), new OkSimpleResponseHandler());
    }

    @Override
    public void onError(int errorCode, Response response) {
        // Logout is only tried when a user is logged in; other codes leave the session as it is.
        if (errorCode == OkWeb.FORBIDDEN && BelsatroSettings.user().isLoggedIn()) {
            BelsatroSettings.user().logout();
        }

        Message msg = Message.obtain();
        msg.what = BelsatroEvents.PROFILE_UPDATE_FAILED;
        msg.arg1 = errorCode;
        // The user ID is read after the logout step, so it reflects the settings state at that
        // point.
        msg.obj = BelsatroSettings.user().getMyUserID();
        es.dispatchEvent(msg);
    }

    @Override
    protected void setupRequest(Request.Builder builder) {
        builder.url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_my_profile))).get();
    }

    @Override
    public void handleSuccessResult(int statusCode, JsonReader jsonBody) {

        BelsatroRealmHelper.transaction(realm -> {
            BelsatroMyProfile user = BelsatroMyProfile.readSingleProfile(realm, BelsatroUtil.api().readJsonObject(jsonBody));

            if (user != null)
                realm.copyToRealmOrUpdate(user);

            // updateMyProfile runs even when the read gives null.
            BelsatroSettings.user().updateMyProfile(user);

        }).runTransactionSync();
    }

    @Override
    public void handleErrorResult(int errorCode, Response response) {

    }
}
