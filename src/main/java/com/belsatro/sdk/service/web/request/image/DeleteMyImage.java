/*
 * Deletes one of the user's images on the server with an HTTP DELETE, then removes local traces of
 * it. After success, the cached file for each image size is deleted, and one Realm transaction
 * removes the image and contest-participant records and decrements the profile's image count.
 * onSuccess separately dispatches IMAGE_DELETE_SUCCESS carrying the image ID. Errors are ignored.
 */
package com.belsatro.sdk.service.web.request.image;

import android.os.Message;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.image.BelsatroImageSize;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

public class DeleteMyImage extends BaseBelsatroRequest<Response, Response> {

    private final String imageID;

    public DeleteMyImage(String imageID) {
        super("DeleteMyImage[" + imageID + "]", new OkSimpleResponseHandler(), new OkSimpleResponseHandler());
        this.imageID = imageID;
    }

    @Override
    public void onSuccess(int code, Response data) {
        // Message.obtain takes a Message from Android's shared pool rather than allocating one.
        final Message msg = Message.obtain();
        msg.what = BelsatroEvents.IMAGE_DELETE_SUCCESS;
        // The image ID is the event payload, so listeners can tell which image was deleted.
        msg.obj = imageID;
        es.dispatchEvent(msg);
    }

    @Override
    protected void setupRequest(Request.Builder requestBuilder) {
        requestBuilder.delete();
        requestBuilder.url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_image_controller, imageID)));
    }

    @Override
    public void handleSuccessResult(int code, Response result) {
        // Deleting old image from image service
        for(BelsatroImageSize size: BelsatroImageSize.values()) {
            final File imageFile = BelsatroImageService.getInstance().getImageFile(BelsatroUtil.image().getImageChooserForId(imageID, size));
            if (imageFile != null && imageFile.delete()) d("Old image for size[%s] deleted", size);
        }

        // The image, participant and profile changes are done in one transaction, so they are
        // applied together.
        BelsatroRealmHelper.transaction(realm -> {
            // Deleting image from Realm
            BelsatroImageData.deleteImage(realm , imageID);
            BelsatroContestParticipant.deleteImage(realm, imageID);

            final BelsatroMyProfile me = BelsatroSettings.user().getMyProfile(realm);
            // The count drops by exactly one per successful delete, for example from 5 to 4.
            me.setImageCount(me.getImageCount() - 1);
            realm.copyToRealmOrUpdate(me);
        }).runTransactionSync();
    }

    /**
     * A failed delete changes nothing locally and dispatches no event.
     */
    @Override
    public void handleErrorResult(int code, Response result) {}
}
