/*
 * Fetches the data for one image and upserts it into Realm. The request first goes through
 * DataServiceHandler to the data-service URL, with SimpleBelsatroRequestHandler on the API URL as
 * the fallback; neither URL carries extra query parameters or a timestamp. The JSON result is read
 * into BelsatroImageData inside a Realm transaction. Errors are ignored.
 */
package com.belsatro.sdk.service.web.request.image;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.dynamic.DataServiceHandler;
import com.belsatro.sdk.service.web.request.dynamic.DynamicRequest;
import com.belsatro.sdk.service.web.request.dynamic.SimpleBelsatroRequestHandler;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import okhttp3.Response;

public class FetchImageData extends DynamicRequest<JsonReader, Response> {

    private final String imageID;

    public FetchImageData(String imageID){
        // The request name embeds the image ID, so fetches for different images are named apart.
        super("fetchImageData[" + imageID + "]data", new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.imageID = imageID;

        setShouldSkipIfAlreadyOngoing(true);

        // Both handlers build their URL from the same api_single_image_data resource formatted
        // with the image ID; only the base (data service or API) differs.
        setRequestHandler(
            DataServiceHandler.request(data -> data
                    .url(BelsatroUtil.api().makeDataServiceUrl(BelsatroSettings.getString(R.string.api_single_image_data, imageID)))
                    .get()
            )
            .setFallbackRequestHandler(
                SimpleBelsatroRequestHandler.request(dataService -> dataService
                    .url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_single_image_data, imageID)))
                    .get()
                )
            )
        );
        setSuccessHandler(this::handleSuccess);
        setErrorHandler(this::handleError);
    }

    /**
     * The JSON reader is consumed inside the transaction, and the parsed image replaces any stored
     * image with the same primary key.
     */
    private void handleSuccess(int code, JsonReader result) {
        BelsatroRealmHelper.transaction(realm -> {
            final BelsatroImageData imageData = BelsatroImageData.readSingleImage(realm, result);
            d("Image Data read[%s]", imageData.getImage_id());
            realm.copyToRealmOrUpdate(imageData);
        }).runTransactionSync();
    }

    /**
     * Errors leave the stored image data untouched.
     */
    private void handleError(int code, Response result) {}
}
