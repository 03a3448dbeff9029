/*
 * Builds a multipart profile update from the locally stored profile, posts it, and on success
 * stores the profile the server returns. setupRequest reads the profile inside a synchronous Realm
 * transaction. If no profile is stored, it issues FetchMyProfile and returns before any form is
 * built. handleSuccessResult writes the returned profile to Realm and to the user settings.
 * onError and onSuccess each dispatch an event and queue deletion of the pending temporary file,
 * whichever way the request ends.
 */
package com.belsatro.sdk.service.web.request.user;

import android.os.Message;
import android.text.TextUtils;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.location.BelsatroCityData;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonObjectHandler;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Perform requests required for updating an existing user profile
 * sends profile data to the API and stores the returning refreshed profile data locally.
 */
public class UpdateProfile extends BaseBelsatroRequest<JsonReader, JSONObject> {

    // in case we were given an image file to upload, we wish to instruct the
    // background service to delete it once completed with the operation (failed or succeeded)
    private File deleteOnCompletion;

    /**
     * Optional caption, sent as image_text only when it is non-null.
     */
    private String imageText = null;
    /**
     * Optional tags; a null array still sends a tags part, holding the empty JSON array "[]".
     */
    private String[] tags = null;
    /**
     * When non-null, this id is sent as profile_image instead of the image id stored on the
     * profile.
     */
    private String alreadyUploadedImageID;

    /**
     * Without an image id, profile_image falls back to the stored profile image. The handler pair
     * matches the class's type arguments: a JsonReader for success bodies and a JSONObject for
     * error bodies.
     */
    public UpdateProfile() {
        super(
                new OkJsonReaderHandler(), new OkJsonObjectHandler()
        );

    }

    /**
     * Mark given temporary file to be deleted
     */
    private void deleteFileAfterRequest() {
        final File fileToDelete = deleteOnCompletion;
        // With no file set, nothing is queued on the work service.
        if (fileToDelete == null) {
            return;
        }

        // delete on background
        BelsatroWorkService.getInstance().postWork(new Runnable() {
            @Override
            public void run() {
                // Runs later on the work service, not on the caller's thread. A failed delete
                // returns quietly; only a successful delete is logged.
                if (!deleteOnCompletion.delete()) {
                    return;
                }
                d("Deleted temp image file");
            }
        });
    }

    /**
     * Used when the new profile image has already been uploaded, so its id is posted in place of
     * the stored one.
     */
    public UpdateProfile(String imageID) {
        super(
                new OkJsonReaderHandler(), new OkJsonObjectHandler()
        );
        alreadyUploadedImageID = imageID;
    }

    @Override
    public void onError(int statusCode, Response call) {
        // Dispatches PROFILE_UPDATE_FAILED with the HTTP status in arg1 and stores no response
        // profile.
        Message message = Message.obtain();
        message.what = BelsatroEvents.PROFILE_UPDATE_FAILED;
        message.arg1 = statusCode;

        es.dispatchEvent(message);

        // deleted stored unwanted files
        deleteFileAfterRequest();
    }

    @Override
    public void onSuccess(int statusCode, Response call) {
        // deleted stored unwanted files
        deleteFileAfterRequest();

        // Dispatched after the cleanup is queued, and after handleSuccessResult has had its chance
        // to store the returned profile.
        es.dispatchEvent(BelsatroEvents.PROFILE_UPDATED);
    }

    /**
     * Create backend request for updating profile.
     * If no profile is stored yet, the profile is fetched instead.
     *
     * @param rb RequestBuilder for ok http.
     */
    @Override
    protected void setupRequest(Request.Builder rb) {

        // The URL is set before the transaction, so it is set even when the profile is missing and
        // no body is built.
        rb.url(BelsatroUtil.api().makeApiUrl(
                BelsatroSettings.getString(R.string.api_my_profile_post)
        ));

        // handle db
        BelsatroRealmHelper
                .transaction(realm -> {
                    BelsatroMyProfile myProfile = BelsatroSettings.user().getMyProfile(realm);
                    if(myProfile == null) {
                        // With no stored profile there is nothing to submit, so a profile fetch is
                        // issued and the lambda ends before any form part is added.
                        api.runCommand(new FetchMyProfile());
                        return;
                    }

                    MultipartBody.Builder mb = new MultipartBody.Builder();
                    mb.setType(MultipartBody.FORM);

                    // only non-anonymous users submit a user name
                    if(!BelsatroSettings.user().isAnonymous()) {
                        mb.addFormDataPart("user_name", myProfile.getUserName());
                    }

                    // full name
                    if (!TextUtils.isEmpty(myProfile.getFullName())) {
                        mb.addFormDataPart("full_name", myProfile.getFullName());
                    }

                    // phone prefix
                    if (!TextUtils.isEmpty(myProfile.getPhonePrefix())) {
                        mb.addFormDataPart("phone_prefix", myProfile.getPhonePrefix());
                    }

                    // phone number
                    if (!TextUtils.isEmpty(myProfile.getPhoneNumber())) {
                        mb.addFormDataPart("phone_number", myProfile.getPhoneNumber());
                    }

                    // A non-empty city id wins, and then only location_uuid is sent. Example: an
                    // empty id with state "S1" and country "C1" sends state_location_code=S1 and
                    // country_location_code=C1, with no location_uuid.
                    BelsatroCityData cityData = myProfile.getCityData();
                    if (cityData != null) {
                        d("City[%s] state[%s] country[%s]",
                                cityData.getId(), cityData.getStateCode(), cityData.getCountryCode()
                        );

                        String cityID = cityData.getId();

                        if (!TextUtils.isEmpty(cityID)) {
                            mb.addFormDataPart("location_uuid", cityID);
                        } else {
                            mb.addFormDataPart("state_location_code", cityData.getStateCode());
                            mb.addFormDataPart("country_location_code", cityData.getCountryCode());
                        }
                    } else {
                        // submit empty
                        mb.addFormDataPart("location_uuid", "");
                        mb.addFormDataPart("state_location_code", "");
                        mb.addFormDataPart("country_location_code", "");
                    }

                    d("gender[%s] ageGroup[%s]", myProfile.getGender(), myProfile.getAgeGroup());

                    // email
                    String emailString = myProfile.getEmail();
                    if (!TextUtils.isEmpty(emailString)) {
                        mb.addFormDataPart("email", emailString);
                    }

                    if (myProfile.getBirthDay() != null) {
                        mb.addFormDataPart("birthday", BelsatroUtil.time().formatServiceBirthday(myProfile.getBirthDay()));
                    }

                    // age group
                    if (!TextUtils.isEmpty(myProfile.getAgeGroup())) {
                        mb.addFormDataPart("saved_age_group", myProfile.getAgeGroup());
                    }

                    // gender
                    if (!TextUtils.isEmpty(myProfile.getGender())) {
                        mb.addFormDataPart("gender", myProfile.getGender());
                    }

                    // cover_id is always sent; without a cover, optString receives null instead of
                    // an id.
                    mb.addFormDataPart("cover_id", BelsatroUtil.text().optString(
                            myProfile.getCover() != null ? myProfile.getCover().getImage_id() : null));

                    // submit country
                    String myCountry = myProfile.getCountry();
                    if (!TextUtils.isEmpty(myCountry)) {
                        mb.addFormDataPart("country", myCountry);
                    }

                    // tags
                    JSONArray tagArray = new JSONArray();
                    // Each tag becomes one element of a JSON array. Example: {"a","b"} becomes
                    // ["a","b"] in the tags part.
                    if (this.tags != null) {
                        for (String tag : tags) {
                            tagArray.put(tag);
                        }
                    }

                    if (imageText != null) {
                        mb.addFormDataPart("image_text", imageText);
                    }

                    // add tags
                    mb.addFormDataPart("tags", tagArray.toString());

                    String imageID;
                    // Precedence: an already uploaded id, then the stored profile image id through
                    // optString, with null passed when there is no image.
                    if (alreadyUploadedImageID != null) {
                        imageID = alreadyUploadedImageID;
                    } else {
                        imageID = BelsatroUtil.text().optString(myProfile.getImage() != null ? myProfile.getImage().getImage_id() : null);
                    }

                    // profile image
                    mb.addFormDataPart("profile_image", imageID);
                    d("profile image: %s", imageID);

                    // The form is posted while myProfile is still read inside the transaction; the
                    // profile is then written back with copyToRealmOrUpdate.
                    rb.post(mb.build());

                    realm.copyToRealmOrUpdate(myProfile);
                })
                .runTransactionSync();
    }

    /**
     * Handle error response cases.
     *
     * @param errorCode Error code that was given as response for this request
     * @param jsonObject    Incoming response body
     */
    @Override
    public void handleErrorResult(int errorCode, JSONObject jsonObject) {

        // Only logs the error body. A null body is ignored, and no stored data or event changes
        // here.
        if (jsonObject != null) {
            d("errorResult: %s", jsonObject.toString());
        }
    }

    /**
     * Read profile
     */
    @Override
    public void handleSuccessResult(int statusCode, JsonReader reader) {
        // A null reader stores nothing. A parsed profile is saved to Realm and also handed to the
        // settings, so both hold the same data. When parsing yields null, neither is touched.
        if (reader == null) {
            return;
        }

        // store profile changes
        BelsatroRealmHelper.transaction((realm) -> {
            final BelsatroMyProfile profile = BelsatroMyProfile.readSingleProfile(realm, reader);
            if (profile != null) {
                realm.copyToRealmOrUpdate(profile);
                // change local profile
                BelsatroSettings.user().updateMyProfile(profile);
            }

        }).runTransactionSync();
    }
}
