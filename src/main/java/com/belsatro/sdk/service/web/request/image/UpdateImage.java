/*
 * Updates an image's title and text on the server with a multipart form POST. Only non-empty
 * values are sent as parts. On success, the local BelsatroImageData for that ID is marked as
 * synced in a Realm transaction. Errors are ignored.
 */
package com.belsatro.sdk.service.web.request.image;

import android.text.TextUtils;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.service.BelsatroEventService;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateImage extends BaseBelsatroRequest<Response, Response>{

    private final String imageID;
    private final String imageText;
    private final String imageTitle;

    private final BelsatroEventService es = BelsatroEventService.getInstance();

    /**
     * @param imageID The id of the image to update, mandatory
     * @param imageTitle The title for the image, optional
     * @param imageText The text for the image, optional
     */
    public UpdateImage(String imageID, String imageTitle, String imageText) {
        super("UpdateImage[" + imageID + "]", new OkSimpleResponseHandler(), new OkSimpleResponseHandler());
        this.imageID = imageID;
        this.imageText = imageText;
        this.imageTitle = imageTitle;
    }

    @Override
    protected void setupRequest(Request.Builder requestBuilder) {
        final MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);

        // A null or empty title or text is left out of the form rather than sent as an empty
        // field.
        if(!TextUtils.isEmpty(imageTitle)){
            d("Title: %s", imageTitle);
            multipartBuilder.addFormDataPart("image_title", imageTitle);
        }
        if(!TextUtils.isEmpty(imageText)){
            d("Text: %s", imageText);
            multipartBuilder.addFormDataPart("image_text", imageText);
        }

        // The body is a form-type multipart posted to the update URL formatted with the image ID.
        requestBuilder.post(multipartBuilder.build());
        requestBuilder.url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_update_image, imageID)));
    }

    @Override
    public void handleSuccessResult(int resultCode, Response response) {
        BelsatroRealmHelper.transaction(realm -> {
            final BelsatroImageData imageData = BelsatroImageData.getImage(realm , imageID);
            imageData.setSynced(true);
            realm.copyToRealmOrUpdate(imageData);
        }).runTransactionSync();
    }

    /**
     * On failure the image keeps its current synced flag.
     */
    @Override
    public void handleErrorResult(int resultCode, Response response) {
        // No op
    }
}
