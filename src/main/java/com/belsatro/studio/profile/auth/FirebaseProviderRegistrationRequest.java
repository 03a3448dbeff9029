/*
 * Sends a Firebase provider token as a JSON POST to a registration endpoint built from the studio
 * app profile's alt provider id and Firebase project key, then handles the reply. Error replies
 * are parsed and appended to errorList. A successful reply records whether the status was 201 and
 * writes the parsed profile into Realm and the user settings. Callers read getErrorList and
 * isNewUser once a handler has run.
 */
package com.belsatro.studio.profile.auth;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppData;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.service.web.request.ErrorData;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.studio.android.R;

import com.google.gson.stream.JsonReader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exchanges a Firebase provider token for a Belsatro profile, collecting errors and whether this
 * call created the account.
 */
public class FirebaseProviderRegistrationRequest extends BaseBelsatroRequest<JsonReader, JsonReader> {

	public FirebaseProviderRegistrationRequest(String providerToken) {
		super(new OkJsonReaderHandler(), new OkJsonReaderHandler());
		this.providerToken = providerToken;
	}

	/**
	 * Accumulates across calls to handleErrorResult and is not cleared here.
	 */
	private final List<ErrorData> errorList = new ArrayList<>();
	/**
	 * Stays false unless a success reply with a non-null body carries code 201.
	 */
	private boolean isNewUser = false;
	private final String providerToken;

	public List<ErrorData> getErrorList() {
		return errorList;
	}

	public boolean isNewUser() {
		return isNewUser;
	}

	@Override
	protected void setupRequest(Request.Builder builder) {
		BelsatroAppData appData = BelsatroSDK.getBelsatroAppData(BelsatroSDK.getAppKey()).getData();
		// Without app data or a studio profile the builder is left untouched, so no URL or body is
		// set.
		if (appData == null || appData.getStudio_app_profile() == null) {
			return;
		}

		String altProviderId = appData.getStudio_app_profile().getAlt_provider_id();
		String firebaseProjectKey = appData.getStudio_app_profile().getFirebase_project_key();
		String requestHash = BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_register_firebase_token_alt_provider, altProviderId, firebaseProjectKey));

		JSONObject json = new JSONObject();
		try {
			json.put("token", providerToken);
			// Logs a masked copy instead of the token itself.
			d("POST:\n%s", "{\"token\": \"<hidden>\"}");
		} catch (JSONException e) {
			w(e, "Error making JSON");
		}

		// If put failed, the body is the empty object "{}".
		RequestBody body = RequestBody.create(json.toString(), MEDIA_TYPE_JSON);

		builder.url(requestHash).post(body);
	}

	@Override
	public void handleErrorResult(int code, JsonReader error) {
		if (error != null) {
			errorList.addAll(ErrorData.readErrors(error));
		}
	}

	@Override
	public void handleSuccessResult(int code, JsonReader data) {
		// A null body leaves isNewUser false and nothing is stored.
		if (data == null) {
			return;
		}

		// 201 Created: the account was registered by this request
		isNewUser = (code == 201);

		BelsatroRealmHelper.transaction(realm -> {

			// A null parse result is not copied into Realm; copyToRealmOrUpdate inserts the
			// profile or replaces the row with the same primary key.
			BelsatroMyProfile myProfile = BelsatroMyProfile.readSingleProfile(realm, data);
			if (myProfile != null) {
				realm.copyToRealmOrUpdate(myProfile);
			}
			BelsatroSettings.user().updateMyProfile(myProfile);
		}).runTransactionSync();
	}
}
