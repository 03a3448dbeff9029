/*
 * Uploads a locally stored brand to the server as a multipart form, then saves what the server
 * returns. setupRequest reads the brand from Realm and builds the POST. A brand with no ID, or
 * with an "internal_id" placeholder ID, goes to the create path, and that sets isCreated.
 * handleSuccessResult relies on that flag to link the new brand to the user's profile and delete
 * the placeholder, then calls the abstract onBrandUpdated on the UI thread. onSuccess and onError
 * dispatch BRAND_PROFILE_FETCH_SUCCESS and BRAND_PROFILE_FETCH_FAILED with the original brand ID
 * as obj.
 */
package com.belsatro.sdk.service.web.request.brand;

import android.os.Message;
import android.text.TextUtils;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.db.realm.model.user.BelsatroUserData;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import io.realm.RealmList;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public abstract class SaveBrand extends BaseBelsatroRequest<JsonReader, Response> {
    private final String brandID;
    private String newBrandID;
    /**
     * Only setupRequest sets this flag, so handleSuccessResult treats the save as a create only if
     * setupRequest has already run on this instance.
     */
    private boolean isCreated = false;
    public SaveBrand(String brandToSave) {
        super(
                new OkJsonReaderHandler(),
                new OkSimpleResponseHandler()
        );

        this.brandID = brandToSave;
    }
    /**
     * Called with the ID the server returned. On a create this differs from the internal
     * placeholder given to the constructor.
     */
    public abstract void onBrandUpdated(String brandID);
    @Override
    public void onError(int code, Response response) {
        final Message obtain = Message.obtain();
        obtain.what = BelsatroEvents.BRAND_PROFILE_FETCH_FAILED;
        obtain.obj = brandID;
        // The HTTP code goes in arg1. setupRequest also calls this with -404 when the brand is
        // missing from Realm, and response is then null.
        obtain.arg1 = code;
        es.dispatchEvent(obtain);
    }

    @Override
    public void onSuccess(int code, Response response) {
        final Message obtain = Message.obtain();
        obtain.what = BelsatroEvents.BRAND_PROFILE_FETCH_SUCCESS;
        obtain.obj = brandID;
        es.dispatchEvent(obtain);
    }

    @Override
    protected void setupRequest(Request.Builder builder) {
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroBrandData brand = BelsatroBrandData.getSingleBrand(realm, brandID);
            // A missing local brand reports -404 and leaves the builder with an empty URL and no
            // body.
            if (brand == null){
                onError(-404, null);
                builder.url("");
                return null;
            }

            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            multipartBuilder.addFormDataPart("brand_name", brand.getBrand_name());
            multipartBuilder.addFormDataPart("full_name", brand.getFull_name());
            // The current user's ID is appended after any stored operators, whether or not it is
            // already among them. For example, operators u1 and u2 with current user me give
            // ["u1","u2","me"].
            JSONArray json = new JSONArray();
            if (brand.getOperators() != null) {
                for (BelsatroUserData operator : brand.getOperators()) {
                    json.put(operator.getUser_id());
                }
            }
            json.put(BelsatroSettings.user().getMyUserID());
            multipartBuilder.addFormDataPart("operators", json.toString());
            multipartBuilder.addFormDataPart("image_id", BelsatroUtil.text().optString(brand.getImage_id()));
            final String coverID = BelsatroUtil.text().optString(brand.getCover_id());
            d("coverID: %s", coverID);
            multipartBuilder.addFormDataPart("cover_id", coverID);
            builder.post(multipartBuilder.build());

            // Brands without a server ID yet are created instead of updated
            final String url;
            // A null ID and an ID that starts with "internal_id" both count as not yet on the
            // server.
            if (brandID == null || brandID.startsWith("internal_id")) {
                isCreated =true;
                // An empty string goes into the URL template in place of an ID to form the create
                // path.
                url = BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_update_brand_profile, ""));
            } else {
                url = BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_update_brand_profile,  brandID));
            }
            builder.url(url);
            return null;
        }).runTransactionSync();

    }

    @Override
    public void handleSuccessResult(int code, JsonReader jsonMap) {
        if (jsonMap != null) {
            BelsatroRealmHelper.transaction(realm -> {
                final BelsatroBrandData brandData = BelsatroBrandData.readSingleBrand(realm, jsonMap);
                if (brandData == null) {
                    return null;
                }
                // The managed copy that copyToRealmOrUpdate returns supplies the server-assigned
                // brand ID used in the callback.
                BelsatroBrandData brandData2 = realm.copyToRealmOrUpdate(brandData);
                this.newBrandID = brandData2.getBrand_id();
                if (isCreated) {
                    BelsatroMyProfile myProfile = BelsatroSettings.user().getMyProfile(realm);
                    // A profile with no brand list gets a new RealmList holding just this brand;
                    // otherwise the brand is added to the existing list.
                    if (myProfile.getBrands() == null) {
                        RealmList<BelsatroBrandData> brands = new RealmList<>();
                        brands.add(brandData2);
                        myProfile.setBrands(brands);
                    } else {
                        myProfile.getBrands().add(brandData2);
                    }
                    realm.copyToRealmOrUpdate(myProfile);

                    // Remove the local placeholder brand now that the server copy exists
                    if (brandID != null && brandID.startsWith("internal_id")) {
                        // The placeholder is deleted only after the server copy is linked to the
                        // profile. Both steps happen in the same transaction.
                        final BelsatroBrandData single = BelsatroBrandData.getSingleBrand(realm, brandID);
                        if (single != null) {
                            single.deleteFromRealm();
                        }
                    }
                }
                return null;
            }).runTransactionSync();

            // newBrandID stays empty when readSingleBrand returned null, so no callback fires. The
            // callback runs after the synchronous transaction has finished.
            if (!TextUtils.isEmpty(newBrandID)) {
                BelsatroWorkService.runOnUiThread(() -> onBrandUpdated(newBrandID));
            }
        }
    }

    @Override
    public void handleErrorResult(int code, Response response) {
    }
}
