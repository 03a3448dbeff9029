/*
 * Lets the user crop a picked image, or edit the title and text of an existing contest participant
 * or stored image, and then save the result. The arguments choose one of three modes in a fixed
 * priority: image URI first, then participant key, then image ID. updateContent and saveImage both
 * check them in that same order. In URI mode the image is loaded and scaled to the maximum texture
 * size, then shown with a crop overlay; on save the cropped bitmap is written to a new JPEG and
 * sent with UploadImageRequest. In the other two modes the stored Realm record is updated and
 * marked unsynced, and a server command follows only when the transaction found the record.
 * imageUri is shared by the load and save paths and is reassigned on worker threads.
 */
package com.belsatro.sdk.activity.image.upload;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.service.image.ImageLoadListener;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.request.contest.UpdateParticipant;
import com.belsatro.sdk.service.web.request.image.UpdateImage;
import com.belsatro.sdk.service.web.request.image.UploadImageRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.image.BelsatroImageSize;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.UUID;

public class BelsatroUploadImageFragment extends BelsatroContentFragment {
    //region variables
    private String participantKey;
    private String imageID;
    private CropImageView cropImageView;
    private Uri imageUri;
    private ProgressBar spinner;
    /**
     * Stays at UNKNOWN_IMAGE_REQUEST (404) when the arguments carry no code; the value is passed
     * to the upload request and to the cancel callback.
     */
    private int imageRequestCode = ImageRequestCode.UNKNOWN_IMAGE_REQUEST;
    /**
     * These field defaults apply only when there are no arguments; when arguments exist, both
     * flags default to true.
     */
    private boolean isImageTitleAllowed = false;
    private boolean isImageTextAllowed = true;
    private EditText imageTitleEdit;
    private EditText imageTextEdit;
    //endregion

    //region initial
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View root = layout = inflater.inflate(R.layout.belsatro_upload_image_fragment, container, false);
        spinner = root.findViewById(R.id.upload_image_fragment_spinner);
        cropImageView = root.findViewById(R.id.upload_image_crop_image);
        cropImageView.setImageResource(R.color.belsatro_transparent);

        imageTitleEdit = root.findViewById(R.id.belsatro_upload_image_title);
        imageTextEdit = root.findViewById(R.id.belsatro_upload_image_text);

        // Without arguments every key stays null, so updateContent loads nothing and saving
        // reaches the last branch, which only logs an error.
        Bundle args = getArguments();
        if(args != null){
            imageID = args.getString("intent_image_id");
            String uriData = args.getString("intent_image_uri_data");
            // A null URI means no new image, which moves the fragment to participant or image-ID
            // mode.
            imageUri = uriData != null ? Uri.parse(uriData) : null;
            imageID = args.getString("intent_image_id");
            participantKey = args.getString("intent_participant_key");
            imageRequestCode = args.getInt("intent_select_image_request_id", ImageRequestCode.UNKNOWN_IMAGE_REQUEST);
            isImageTitleAllowed = args.getBoolean("intent_allow_title", true);
            isImageTextAllowed = args.getBoolean("intent_allow_text", true);
        }

        d("UploadImageActivity: uri[%s]", imageUri);

        // The crop frame appears only for a newly picked image; existing images are shown without
        // it.
        cropImageView.setShowCropOverlay(imageUri != null);
        cropImageView.setVisibility(View.VISIBLE);

        imageTitleEdit.setVisibility(isImageTitleAllowed ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.belsatro_upload_image_title).setVisibility(isImageTitleAllowed ? View.VISIBLE : View.GONE);

        imageTextEdit.setVisibility(isImageTextAllowed ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.belsatro_upload_image_text).setVisibility(isImageTextAllowed ? View.VISIBLE : View.GONE);
        // Runs after the arguments are read, because it branches on imageUri, participantKey and
        // imageID.
        updateContent();
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()){
            // The toolbar's home button goes through pressBack, so the cancel callback for this
            // request code is still sent.
            case android.R.id.home:
                pressBack();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    //endregion

    //region data
    private void saveImage(){
        // Read on the UI thread before the work is posted, then captured as finals for the worker
        // and UI lambdas.
        final String title = BelsatroUtil.text().getText(imageTitleEdit);
        final String text  = BelsatroUtil.text().getText(imageTextEdit);

        Bitmap bitmap = null;
        if(imageUri != null){
            // Only URI mode has a crop to read; in the other modes bmp stays null and no file is
            // written.
            bitmap = cropImageView.getCroppedImage();
        }
        final Bitmap bmp = bitmap;
        ws.postWork(() -> {
            // create image file
            if(bmp != null){
                File file;
                // When a URI is set, the cropped bitmap is written to a new file in the image
                // directory, leaving the file at the URI's path as it was.
                // updateLocalImageContent may already have replaced that URI with a local
                // file path.
                if (imageUri != null) {
                    file = new File(is.getImageDirectory(), UUID.randomUUID().toString() + ".jpg");
                } else {
                    file = new File(is.getImageDirectory(), ((imageID == null) ? UUID.randomUUID().toString() : imageID) + ".jpg");
                }
                // write bitmap into file
                d("saveImage[%d, %d] file: %s", bmp.getWidth(), bmp.getHeight(), file.getAbsolutePath());
                // imageUri is reassigned to the saved file's absolute path, so the upload sends
                // the cropped copy and not the picked original.
                is.saveImageToFile(bmp, file);
                imageUri = Uri.parse(file.getAbsolutePath());
            }
            // Back on the UI thread, the branch order matches updateContent: new image, then
            // participant, then stored image.
            BelsatroWorkService.runOnUiThread(() -> {
                // new Image
                if(imageUri != null){
                    UploadImageRequest request = new UploadImageRequest(imageRequestCode, imageUri, title, text);
                    request.setOnAfterRequestListener(success -> {
                        // Failure is acted on only while this fragment is on top.
                        if(!success && isFragmentOnTop) imageUploadFailed();
                    }).runRequest();
                } // contest participant
                else if (!TextUtils.isEmpty(participantKey)) {
                    BelsatroRealmHelper.transaction(realm -> {
                        BelsatroContestParticipant part = BelsatroContestParticipant.getContestParticipant(realm, participantKey);
                        if (part != null) {
                            part.setTitle(title);
                            part.setStory(text);
                            // Marked unsynced before the UpdateParticipant command is sent with
                            // the same title and text.
                            part.setSynced(false);
                            realm.copyToRealmOrUpdate(part);
                            // Returns true only when the participant exists; a false or null
                            // result skips the server command.
                            return true;
                        } else return false;
                    }).onResult(result -> {
                        // The result is a boxed Boolean, so it is checked for null before it is
                        // unboxed.
                        if ((result != null) && result) {
                            // Update prepared participant changes
                            UpdateParticipant request = new UpdateParticipant(participantKey, title, text);
                            api.runCommand(request);
                        }
                    }).runTransactionAsync();
                }
                // existing ImageData
                else if(!TextUtils.isEmpty(imageID)) {
                    BelsatroRealmHelper.transaction(realm -> {
                        BelsatroImageData data = BelsatroImageData.getImage(realm, imageID);
                        if (data != null) {
                            data.setTitle(title);
                            data.setImage_text(text);
                            // Marked unsynced before the UpdateImage command is sent with the same
                            // title and text.
                            data.setSynced(false);
                            realm.copyToRealmOrUpdate(data);
                            return true;
                        } else return false;
                    }).onResult(result -> {
                        if ((result != null) && result) {
                            // Update prepared image changes
                            UpdateImage request = new UpdateImage(imageID, title, text);
                            api.runCommand(request);
                        }
                    }).runTransactionAsync();
                }
                // unknown
                else {
                    e("Unknown cropImageView / participant save");
                }
                // Runs once the branch has started its work; the async transactions can still be
                // running when the screen closes.
                afterUploadAction();
            });
        });
    }

    private void afterUploadAction(){
        finish();
    }
    //endregion

    //region content
    @Override
    protected void updateContent(BelsatroScreenActivity activity, Bundle args) {
        // Same priority as saveImage, so the screen shows the content that will be saved.
        if (imageUri != null) {
            updateLocalImageContent();
        } // if supported update participant
        else if (!TextUtils.isEmpty(participantKey)) {
            updateParticipantContent();
        } // Else use existing image
        else if (!TextUtils.isEmpty(imageID)) {
            updateImageDataContent();
        }
    }

    private void updateLocalImageContent(){
        Activity a = getActivity();
        if(a == null)return;
        ContentResolver cR = a.getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // The content resolver's MIME type is mapped to an extension: for example, "video/mp4"
        // gives "mp4" and is rejected. An unknown type gives null and is let through.
        String fileType = mime.getExtensionFromMimeType(cR.getType(imageUri));
        d("[%s]fileType[%s]", imageUri.getPath(), fileType);
        if (fileType != null && fileType.endsWith("mp4")) {
            // disable video selection
            imageLoadFailed();
        } else {
            ws.postWork(() -> {
                // Path resolution runs on a worker thread; when it returns an empty path, imageUri
                // keeps the picked URI.
                String localPath = BelsatroUtil.api().getLocalImagePath(imageUri);
                if(!TextUtils.isEmpty(localPath)) imageUri = Uri.parse(localPath);
                d("ImageLocalPath: %s", localPath);
                d("Max texture size: %d", is.getMaximumTextureSize());
                ImageChooser chooser = new ImageChooser(localPath);
                chooser.sampleSize(100);
                // Loading starts back on the UI thread; setImage then hands it to the image
                // service.
                BelsatroWorkService.runOnUiThread(() -> {
                    setImage(chooser);
                });
            });
        }
    }

    private void updateParticipantContent(){
        d("Update ContestParticipant");
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestParticipant contestParticipant = BelsatroContestParticipant.getContestParticipant(realm, participantKey);
            if (contestParticipant == null) return null;
            // copyFromRealm returns an unmanaged copy, so onResult can read it outside the
            // transaction.
            return realm.copyFromRealm(contestParticipant);
        }).onResult(contestParticipant -> {
            // A participant that no longer exists leaves the fields empty and loads no image.
            if (contestParticipant == null) return;
            imageTitleEdit.setText(contestParticipant.getTitle());
            imageTextEdit.setText(contestParticipant.getStory());
            ImageChooser chooser = contestParticipant.getImageChooser(BelsatroImageSize.LARGE);
            setImage(chooser);
        }).runTransactionAsync();
    }

    private void updateImageDataContent(){
        d("Update ImageData");
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroImageData data = BelsatroImageData.getImage(realm, imageID);
            if(data == null) return null;
            // An unmanaged copy, so its fields can be read in onResult after the transaction ends.
            return realm.copyFromRealm(data);
        }).onResult(data -> {
            if(data == null) return;
            imageTitleEdit.setText(data.getTitle());
            imageTextEdit.setText(data.getImage_text());
                    ImageChooser chooser = data.getImageChooser(BelsatroImageSize.LARGE);
            setImage(chooser);
        }).runTransactionAsync();
    }

    public void setImage(ImageChooser chooser){
        // One listener serves all three modes, since each mode ends in a crop view showing the
        // loaded file.
        chooser.setImageLoadListener(onImageLoadedListener);
        is.loadImageInThread(chooser);
    }
    //endregion

    //region listener
    public void onUploadImageClick(){
        saveImage();
    }

    private ImageLoadListener onImageLoadedListener = new ImageLoadListener() {
        @Override
        public void onSuccess(File file) {
            // The file is decoded and scaled on the thread that calls onSuccess, bounded by the
            // maximum texture size so the crop view can draw it; only view changes are posted to
            // the UI thread.
            int scale = is.getMaximumTextureSize();
            final Bitmap bitmap = is.createHighQualityScaledBitmapFromOriginal(file, scale, Bitmap.Config.ARGB_8888);
            BelsatroWorkService.runOnUiThread(() -> {
                spinner.setVisibility(View.GONE);
                cropImageView.setImageBitmap(bitmap);
            });
        }

        @Override
        public void onFail(int errorID) {
        }

        @Override
        public void onProgress(float progress) {
        }
    };

    private void imageUploadFailed(){
        spinner.setVisibility(View.GONE);
        finish();
    }

    private void imageLoadFailed(){
        spinner.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void pressBack() {
        super.pressBack();
        // After the default back handling, the image settings are told that the save for this
        // request code was canceled.
        BelsatroSettings.image().onImageSaveCanceled(imageRequestCode);
    }

    @Override
    public void onOkClick() {
        // The screen's OK action starts the save.
        onUploadImageClick();
    }
    //endregion

    //region update
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        d("onConfigurationChanged");
        // Redraws the crop view after a rotation or resize.
        cropImageView.postInvalidate();
    }
    //endregion

    //region builder
    public static class UploadIntentBuilder{
        /**
         * The keys written here have to match the ones onCreateView reads from its arguments.
         */
        Bundle data;
        public UploadIntentBuilder(){
            data = new Bundle();
        }

        public UploadIntentBuilder setRequestID(int id){
            data.putInt("intent_select_image_request_id", id);
            return this;
        }

        public UploadIntentBuilder setUri(Uri uri){
            // uri must not be null; it is stored as a string and turned back into a Uri with
            // Uri.parse in onCreateView.
            data.putString("intent_image_uri_data", uri.toString());
            return this;
        }

        public UploadIntentBuilder setTitle(String title){
            data.putString("intent_title", title);
            return this;
        }

        public UploadIntentBuilder setSubTitle(String subTitle){
            data.putString("intent_sub_title", subTitle);
            return this;
        }

        public UploadIntentBuilder setBrandID(String brandID){
            data.putString("intent_brand_id", brandID);
            return this;
        }

        public UploadIntentBuilder setContestKey(String gigKey){
            data.putString("intent_contest_key", gigKey);
            return this;
        }

        public UploadIntentBuilder setParticipantKey(String participantKey){
            data.putString("intent_participant_key", participantKey);
            return this;
        }

        public UploadIntentBuilder setImageID(String imageID){
            data.putString("intent_image_id", imageID);
            return this;
        }

        public UploadIntentBuilder setAllowEmpty(boolean allow){
            data.putBoolean("intent_allow_empty", allow);
            return this;
        }

        public UploadIntentBuilder setAllowTitle(boolean allow){
            data.putBoolean("intent_allow_title", allow);
            return this;
        }

        public UploadIntentBuilder setAllowText(boolean allow){
            data.putBoolean("intent_allow_text", allow);
            return this;
        }

        public Intent build(Context context){
            // The arguments travel nested under "intent_popup_bundle", with a content-type tag for
            // the screen activity; FLAG_ACTIVITY_NEW_TASK lets the intent start from a context
            // that is not an activity.
            Intent intent = new Intent(context, BelsatroScreenActivity.class);
            intent.putExtra("intent_popup_bundle", data);
            intent.putExtra("intent_belsatro_content_type", "updload_image");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
    }
    //endregion
}
