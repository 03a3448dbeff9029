/*
 * Uploads an image as a multipart form POST together with an optional title and text, a JSON array
 * of tags and an id generated on the client. setupRequest turns the given Uri into a readable,
 * possibly scaled jpg and adds it as the "src" part. It also records in deleteOnCompletion any
 * temporary copy to remove later. handleSuccessResult reads the JSON reply into an image record
 * saved to Realm and takes the image id from it. onSuccess and onError report to the image
 * settings listener under requestCode and then schedule removal of the temporary copy.
 */
package com.belsatro.sdk.service.web.request.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

public class UploadImageRequest extends BaseBelsatroRequest<com.google.gson.stream.JsonReader, Response> {
    private static final String TAG = "UploadImage";
    private final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpeg");
    private static final int KB = 1024;

    /**
     * Passed back unchanged to every image listener call and in arg1 of the success event, so the
     * caller can match results to its request.
     */
    private final int requestCode;
    /**
     * Null until setupRequest runs, then a random UUID, which handleSuccessResult replaces with
     * the id read from the reply.
     */
    private String imageID = null;
    /**
     * Stays null unless the uploaded file lies in the image directory, so a file outside it is
     * never deleted.
     */
    private File deleteOnCompletion;
    private final String imageTitle;
    private final String imageText;
    /**
     * The public constructor passes no tags, so this is an empty array and the form sends "[]".
     */
    private String[] tags;
    private Uri imageUri;

    /**
     * Uses no brand id and no tags.
     */
    public UploadImageRequest(int requestCode, Uri imageUri, String imageTitle, String imageText) {
        this(null, requestCode, imageUri, imageTitle, imageText);
    }

    /**
     * After the upload has finished we better delete the temporary file we scaled
     * for the upload.
     */
    private void deleteFileAfterRequest() {
        if (deleteOnCompletion == null) return;

        // Deletion runs on the work service, not the calling thread; a failed delete is not
        // reported.
        BelsatroWorkService.getInstance().postWork(() -> {
            boolean deleted = deleteOnCompletion.delete();

            if (deleted) {
                d("Deleted temp image file");
            }
        });
    }

    private static File getUploadImageFile(Uri imageUri) {
        // The configured image size decides scaling; a value of zero or less sends the file
        // unscaled.
        return getUploadImageFile(imageUri, BelsatroSettings.config().getImageSize());
    }

    public String getImageID() {
        return imageID;
    }

    @Override
    public void onBeforeRequest() {
        super.onBeforeRequest();

        BelsatroSettings.image().onImageUploadStarted(requestCode);
    }

    @Override
    public void onError(int statusCode, Response errorResult) {
        // Unlike onSuccess, no event is dispatched here; only the listener hears of the failure.
        BelsatroSettings.image().onImageUploadFailed(requestCode);
        deleteFileAfterRequest();
    }

    @Override
    public void onSuccess(int statusCode, Response result) {
        // The listener and the IMAGE_UPLOAD_SUCCESS event both receive imageID, so they see
        // whatever id handleSuccessResult left there.
        BelsatroSettings.image().onImagePicked(requestCode, imageID);
        {
            Message msg = Message.obtain();
            msg.what = BelsatroEvents.IMAGE_UPLOAD_SUCCESS;
            msg.obj = imageID;
            msg.arg1 = requestCode;
            es.dispatchEvent(msg);
        }
        deleteFileAfterRequest();
    }

    @Override
    protected void setupRequest(Request.Builder builder) {
        RequestBody requestBody;

        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        mBuilder.setType(MultipartBody.FORM);

        JSONArray jsontags = new JSONArray();
        if (this.tags != null) {
            for (String tag : this.tags) {
                jsontags.put(tag);
            }
        }

        // A fresh id on each call, so building the request twice gives two different ids.
        this.imageID = UUID.randomUUID().toString();

        // Copying and scaling happen here, so setupRequest does file I/O before the body is built.
        File uploadTempFile = getUploadImageFile(imageUri);

        // A null or empty title or text leaves its form part out entirely.
        if (!TextUtils.isEmpty(imageTitle)) {
            mBuilder.addFormDataPart("title", imageTitle);
        }

        if (!TextUtils.isEmpty(imageText)) {
            mBuilder.addFormDataPart("image_text", imageText);
        }

        // Tags travel as one JSON text, e.g. tags "a" and "b" become ["a","b"].
        mBuilder.addFormDataPart("tags", jsontags.toString());
        mBuilder.addFormDataPart("image_id", this.imageID);

        if (uploadTempFile != null) {
            d("Adding multi part image file[%s]", uploadTempFile.getAbsolutePath());
            // The part's file name comes from the id, e.g. "<uuid>.jpg", not from the source file.
            mBuilder.addFormDataPart("src",
                    this.imageID + ".jpg",
                    RequestBody.create(uploadTempFile, MEDIA_TYPE_JPG));
            // Set only after the file is part of the body, so only a file actually sent is deleted
            // afterwards.
            // Only a file in the image directory (a copy made here or by the upload screen) is
            // deleted afterwards, never the user's own file.
            if (BelsatroImageService.getInstance().getImageDirectory().equals(uploadTempFile.getParentFile())) {
                this.deleteOnCompletion = uploadTempFile;
            }
        } else {
            // The request is still sent, just without a "src" part.
            w("Unable to upload image file[null]");
        }

        requestBody = mBuilder.build();

        builder.post(requestBody);
        builder.url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_upload_image)));
    }

    /**
     * Does nothing; failure handling is in onError.
     */
    @Override
    public void handleErrorResult(int statusCode, Response errorResult) {

    }


    private UploadImageRequest(String brandID, int requestCode, Uri imageUri, String title, String description, String... tags) {
        super(new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.requestCode = requestCode;
        this.imageUri = imageUri;
        this.imageTitle = title;
        this.imageText = description;
        this.tags = tags;
        // A null brand id is passed on as is.
        setBrandId(brandID);
    }


    /**
     * Makes a readable, scaled down jpg file of the given image for upload.
     * @param path image to upload
     * @param size target image size, no scaling when not positive
     * @return the file to upload, or null without a path or when the copy fails
     */
    private static File getUploadImageFile(Uri path, int size) {
        if (path == null || path.getPath() == null) {
            return null;
        }

        InputStream is = null;
        OutputStream os = null;
        BelsatroImageService ids = BelsatroImageService.getInstance();
        BelsatroSettings.getInstance();
        // The Uri's path is tried first as a plain file path.
        File finalFile = new File(path.getPath());

        // check if we have a readable file
        if (!finalFile.canRead()) {
            // nope, create a readable file...
            try {
                is = BelsatroSettings.getContext().getContentResolver().openInputStream(path);
                finalFile = new File(ids.getImageDirectory(),
                        String.format(Locale.US, "temp_%s.jpg", UUID.randomUUID().toString()));
                os = new FileOutputStream(finalFile);

                byte data[] = new byte[1024];
                int count;
                // If the resolver returns no stream, the loop does not run and the temp file stays
                // empty.
                while (is != null && (count = is.read(data)) != -1) {
                    os.write(data, 0, count);
                }
                QLog.d(TAG, "[%s]File handled", is);
                os.flush();
            } catch (IOException e) {
                QLog.w(e, TAG, "Problem getting image");
                return null;
            } finally {
                // Both streams are closed on success and on an IOException.
                BelsatroUtil.file().close(is, os);
            }
        }

        // Size before scaling, kept only for the log line below.
        long csize = finalFile.length();
        if (size > 0) {
            // The same file is given as source and target; from here on the returned file is used.
            finalFile = ids.scaleImageDown(finalFile, finalFile, size, true, Bitmap.CompressFormat.JPEG,
                BelsatroSettings.config().getImageCompression());
        }

        long fsize = finalFile.length();
        // Sizes are whole kilobytes by integer division, e.g. 1,500,000 bytes logs as 1464 kb.
        QLog.d(TAG, "image[%s] scaled file from[%s kb] to[%s kb]",
                finalFile.getAbsolutePath(),
                Long.toString((csize / KB)),
                Long.toString((fsize / KB)));

        // A name without ".jpg" gets it appended, e.g. "photo.png" becomes "photo.png.jpg"; if
        // renaming fails the old file is kept. The file stays in the same directory, so the check
        // in setupRequest still holds.
        if (!finalFile.getName().endsWith(".jpg")) {
            String renameTo = String.format("%s.jpg", finalFile.getAbsolutePath());
            QLog.d(TAG, "Rename to: %s", renameTo);
            boolean isRenamed = finalFile.renameTo(new File(renameTo));

            if (isRenamed) {
                finalFile = new File(renameTo);
            }
        }

        return finalFile;
    }

    @Override
    public void handleSuccessResult(int statusCode, JsonReader _jsonHandler) {
        if (_jsonHandler != null) {
            // The record is read and stored in one synchronous transaction, so it is in Realm when
            // this method returns.
            BelsatroRealmHelper.transaction(realm -> {
                BelsatroImageData imageData = BelsatroImageData.readSingleImage(realm, _jsonHandler);
                imageID = imageData.getImage_id();
                // Inserts the record or replaces the stored one with the same primary key.
                realm.copyToRealmOrUpdate(imageData);
            }).runTransactionSync();
        }
    }

}
