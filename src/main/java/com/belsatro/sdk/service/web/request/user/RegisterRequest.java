package com.belsatro.sdk.service.web.request.user;

import android.os.Message;
import android.text.TextUtils;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.service.web.request.ErrorData;
import com.belsatro.sdk.util.BelsatroValues;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import java.util.Calendar;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Make registration request to the backend
 */
public class RegisterRequest extends BaseBelsatroRequest<JsonReader, JsonReader> {

    // request content
    private final String userName;
    private final String password;
    private final String email;
    private final String fullName;
    private final String phonePrefix;
    private final String phoneNumber;
    private final Calendar birthDay;
    private final BelsatroValues.BelsatroGender gender;

    // locally stored ref
    private List<ErrorData> errorList;

    /**
     * Convenience form for the required fields only. Full name and phone parts are still sent
     * through optString, while birthday and gender are left out of the form.
     */
    public RegisterRequest(String userName, String password, String email) {
        this(userName, password, email, null, null, null, null, null);
    }

    /**
     * Both the success body and the error body are read with a JSON reader handler.
     */
    public RegisterRequest(String userName, String password, String email, String fullName, String phonePrefix, String phoneNumber, Calendar birthDay, BelsatroValues.BelsatroGender gender) {
        super(
                new OkJsonReaderHandler(), new OkJsonReaderHandler()
        );
        this.userName = userName;
        this.password = password;
        this.email = email;
        this.fullName = fullName;
        this.phonePrefix = phonePrefix;
        this.phoneNumber = phoneNumber;
        this.birthDay = birthDay;
        this.gender = gender;

        // a register request cannot be executed in parallel
        setShouldSkipIfAlreadyOngoing(true);
    }

    /**
     * Handle error response cases.
     * Execute own error handler on main thread.
     *
     * @param errorCode Error code that was given as response for this request
     * @param reader    Incoming response body reader
     */
    @Override
    public void handleErrorResult(int errorCode, JsonReader reader) {

        // Kept in a field because onError attaches it to its message. If onError runs without this
        // method having run first, message.obj is null.
        errorList = ErrorData.readErrors(reader);
        // dispatch special event
        BelsatroWorkService.runOnUiThread(() -> {
            // dispatch request to UI later
            handleRegisterErrors(errorCode, errorList);
        });
    }

    /**
     * Handle response body from given request.
     *
     * @param statusCode Status code that was given as response for this request
     * @param reader     Incoming response body reader
     */
    @Override
    public void handleSuccessResult(int statusCode, JsonReader reader) {

        // The lookup and the write run synchronously in one transaction, so the stored profile is
        // updated before this method returns.
        BelsatroRealmHelper.transaction((realm) -> {
            final BelsatroMyProfile profile = BelsatroMyProfile.readSingleProfile(realm, reader);
            if (profile != null) {
                realm.copyToRealmOrUpdate(profile);
            }

            // Unlike UpdateProfile, this call is outside the null check, so it also runs with a
            // null profile when none could be read.
            BelsatroSettings.user().updateMyProfile(profile);
        }).runTransactionSync();
    }

    /**
     * No-op hook for subclasses. It is always invoked on the UI thread from handleErrorResult,
     * with the error list already parsed.
     */
    public void handleRegisterErrors(int code, List<ErrorData> errors) {
        // to be implemented by inherited classes
    }

    /**
     * Request failed to be performed.
     * Dispatch a general error for UI
     *
     * @param errorCode Error code returned from the server
     * @param call OkHttp response
     */
    @Override
    public void onError(int errorCode, Response call) {
        // Error message layout: what 1, arg1 carries the HTTP error code, obj carries the parsed
        // error list.
        Message message = Message.obtain();
        message.what = BelsatroEvents.REGISTER_FAILED;
        message.obj = errorList;
        message.arg1 = errorCode;

        es.dispatchEvent(message);
    }

    /**
     * General implementation for success case for every event.
     * This was called when the request was successfully performed.
     *
     * @param statusCode Status code of the response
     * @param call OkHttp response
     */
    @Override
    public void onSuccess(int statusCode, Response call) {

        // simply dispatch main thread event
        es.dispatchEvent(BelsatroEvents.REGISTER_SUCCESS);
    }

    /**
     * Setup http request with required parameters
     *
     * @param rb RequestBuilder for ok http.
     */
    @Override
    protected void setupRequest(Request.Builder rb) {
        // endpoint
        rb.url(BelsatroUtil.api().makeApiUrl(
                BelsatroSettings.getString(R.string.api_email_register)
        ));

        // setup content
        MultipartBody.Builder mb = new MultipartBody.Builder();
        // FORM type sends the parts as multipart/form-data.
        mb.setType(MultipartBody.FORM);

        // setup loginID
        if (BelsatroSettings.user().isLoggedIn()
                && BelsatroSettings.user().isAnonymous()) {
            String deviceID = BelsatroSettings.user().getMyUserID();

            // With no stored user id, neither user_id nor login_token is added. The token itself
            // is not checked for emptiness.
            if (!TextUtils.isEmpty(deviceID)) {
                // Add the anonymous user's id and token so the registration uses the same user
                mb.addFormDataPart("user_id", deviceID);
                mb.addFormDataPart("login_token", BelsatroSettings.user().getToken());
            }
        }

        // The required fields are passed directly, without the optString wrapping used for the
        // optional ones.
        mb.addFormDataPart("user_name", this.userName);
        mb.addFormDataPart("password", this.password);
        mb.addFormDataPart("email", this.email);
        // The optional text fields are always present as parts, even when not given.
        mb.addFormDataPart("full_name", BelsatroUtil.text().optString(fullName));
        mb.addFormDataPart("phone_prefix", BelsatroUtil.text().optString(phonePrefix));
        mb.addFormDataPart("phone_number", BelsatroUtil.text().optString(phoneNumber));
        // Birthday and gender parts are only added when set, so the server receives no such field
        // otherwise.
        if (birthDay != null) {
            mb.addFormDataPart("birthday", BelsatroUtil.time().formatServiceBirthday(birthDay.getTime()));
        }
        if (gender != null) {
            // The form carries the enum's value string, not its Java name.
            mb.addFormDataPart("gender", gender.value);
        }

        rb.post(mb.build());
    }
}
