/*
 * Shows the current user's uploaded images in a grid filled from local Realm data and refreshed
 * from the server, and lets the user pick from that grid, take a camera photo or open an image
 * document. onCreateView reads the arguments, registers internalImagePickListener under
 * internalRequestID, builds the adapter, fills it from Realm through updateContent and then calls
 * fetchImages(null), whose success reloads the grid. Camera and document results come back through
 * onActivityResult to onImageSelected, which opens the upload screen with the same requestID.
 * Results reach BelsatroSettings.image() under requestID from onOkClick, onImageSelectedListener
 * or the cancel in pressBack.
 */
package com.belsatro.sdk.activity.content.image.upload;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.image.upload.BelsatroUploadImageFragment;
import com.belsatro.sdk.activity.image.upload.ImageRequestCode;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.image.PickImageListener;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.request.user.FetchMyImages;
import com.belsatro.sdk.util.adapter.OnFetchMoreListener;
import com.belsatro.sdk.util.adapter.PaddingItemDecoration;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import io.realm.RealmResults;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Fragment for selecting image from BelsatroGallery, or to
 * take or choose custom image for Belsatro content.
 */
public class SelectBelsatroImageFragment extends BelsatroContentFragment {

    /**
     * Argument keys: CAMERA_ONLY or GALLERY_ONLY make onCreateView launch that source at once, and
     * a later cancel leaves the screen through onImageSelectCanceled.
     */
    public static final String CAMERA_ONLY = "intent_camera_only";
    public static final String GALLERY_ONLY = "intent_gallery_only";
    public static final String MAX_SELECT_COUNT = "intent_max_select_count";

    /**
     * Private request codes; either permission code leads back to openCamera on grant, and the two
     * activity-result codes are told apart in onActivityResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 82;
    private static final int OPEN_CAMERA_REQUEST_CODE = 81;
    private static final int OPEN_GALLERY_REQUEST_CODE = 83;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 84;

    private String contestKey;
    private String uploadTitle;
    private String uploadSubTitle;
    /**
     * Caller's request key, passed to every BelsatroSettings.image() result call here and to the
     * upload screen.
     */
    private int requestID = ImageRequestCode.UNKNOWN_IMAGE_REQUEST;
    /**
     * Random per instance, possibly negative; used as the listener key, the log tag and an adapter
     * argument, and removed with the same value in onDestroy.
     */
    private int internalRequestID = UUID.randomUUID().toString().hashCode();
    private boolean isEmptyAllowed = false;
    private boolean isTitleAllowed = true;
    private boolean isTextAllowed = true;
    private boolean isCameraOnly = false;
    private boolean isGalleryOnly = false;
    private boolean isMultiSelectAllowed = false;
    /**
     * Stays null unless the MAX_SELECT_COUNT key is present; handed to the adapter as is.
     */
    private Integer maxSelectCount;

    private SelectImageAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView list;
    /**
     * MediaStore row created by openCamera before the camera starts; onActivityResult reads it on
     * success or deletes it on cancel.
     */
    private Uri selectedImageUri;

    /**
     * True when at least one activity resolves a default-category intent for the action, so
     * openCamera never launches a camera that no app can handle.
     */
    private static boolean isIntentAvailable(Context context, String action){
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * A null token loads the first page (startup and pull-to-refresh); onFetchMore passes along
     * the token it receives for later pages. The spinner is cleared after either outcome, but the
     * grid reloads from Realm only on success.
     */
    private void fetchImages(String token) {
        setRefreshing(true);
        api.runCommand(new FetchMyImages(token) {
            @Override
            public void onAfterRequest(boolean success) {
                setRefreshing(false);
                if (success) updateContent();
            }
        });
    }

    private void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            // Another part of the SDK changed the stored images; reload the grid, then still let
            // the superclass handle the message.
            case BelsatroEvents.IMAGES_UPDATED:
                setRefreshing(false);
                updateContent();
                break;
        }

        return super.handleMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no activity the method returns before super, so the superclass does not see the
        // result either.
        final Activity activity = getActivity();
        if (activity == null) return;

        super.onActivityResult(requestCode, resultCode, data);
        d("onActivityResult["+requestCode+"]");

        Uri uri = null;
        // Only RESULT_OK counts; request codes other than the two below leave uri null and nothing
        // is uploaded.
        boolean success = (resultCode == Activity.RESULT_OK);
        switch (requestCode) {
            case OPEN_CAMERA_REQUEST_CODE:
                if (success) {
                    uri = selectedImageUri;
                    // Asks the media scanner to index the photo the camera wrote to the
                    // pre-created URI.
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(uri);
                    activity.sendBroadcast(scanIntent);
                }
                else {
                    // Removes the empty MediaStore row inserted by openCamera so no blank entry
                    // stays behind; the URI can be null when that insert returned nothing.
                    if (selectedImageUri != null) activity.getContentResolver().delete(selectedImageUri, null, null);
                    onImageSelectCanceled();
                }
                break;
            case OPEN_GALLERY_REQUEST_CODE:
                // The URI of the chosen image as returned by the picker.
                if (success) uri = data.getData();
                else onImageSelectCanceled();
                break;
        }

        if (uri != null) onImageSelected(uri);
    }

    public void onCameraClick(View view) {
        if (getActivity() == null) return;
        openCamera();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is stored in the superclass layout field as well.
        View view = layout = inflater.inflate(R.layout.select_image_fragment, container, false);

        Bundle bundle = getArguments();

        String[] preSelectedIDs = null;

        if (bundle != null) {
            contestKey = bundle.getString("intent_contest_key");
            requestID = bundle.getInt("intent_select_image_request_id", ImageRequestCode.UNKNOWN_IMAGE_REQUEST);
            isEmptyAllowed = bundle.getBoolean("intent_allow_empty", false);

            isMultiSelectAllowed = bundle.getBoolean("intent_allow_multi_select", false);

            uploadTitle = bundle.getString("intent_title");
            uploadSubTitle = bundle.getString("intent_sub_title");

            isTitleAllowed = bundle.getBoolean("intent_allow_title", true);
            isTextAllowed = bundle.getBoolean("intent_allow_text", true);

            isCameraOnly = bundle.getBoolean(CAMERA_ONLY, false);
            isGalleryOnly = bundle.getBoolean(GALLERY_ONLY, false);

            // The containsKey check leaves maxSelectCount null when the key is absent instead of
            // setting it to 0.
            if (bundle.containsKey(MAX_SELECT_COUNT)) {
                maxSelectCount = bundle.getInt(MAX_SELECT_COUNT, 0);
            }

            // Camera wins when both flags are set; the launch happens before the grid below is
            // built.
            if (isCameraOnly) {
                onCameraClick(null);
            }
            else if (isGalleryOnly) {
                onGalleryClick(null);
            }

            preSelectedIDs = bundle.getStringArray("intent_selected");
        }
        setLogTag("SI-" + internalRequestID);

        d("SelectImage for requestID: %s", requestID);
        // Same key and object as in onDestroy, so the listener is removed exactly when the
        // fragment is destroyed.
        BelsatroSettings.image().addImagePickListener(internalRequestID, internalImagePickListener);
        swipeRefreshLayout = view.findViewById(R.id.select_images_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        BelsatroUtil.color().setupSwipeColors(swipeRefreshLayout);

        list = view.findViewById(R.id.select_image_recycler);
        adapter = new SelectImageAdapter(getActivity(), isEmptyAllowed, onFetchMore, internalRequestID);
        adapter.setImageSelectListener(onImageSelectedListener);
        adapter.setSelectMultipleAllowed(isMultiSelectAllowed);
        adapter.setMaxSelectCount(maxSelectCount);

        if (preSelectedIDs != null) {
            for (String id : preSelectedIDs) {
                // The adapter identifies images by the hash of their id string, the same hash the
                // pick listeners use, e.g. "abc" gives 97*961 + 98*31 + 99 = 96354.
                if (id != null) adapter.onItemSelected(true, id.hashCode());
            }
        }

        GridLayoutManager lm = adapter.getGridLayoutManager(inflater.getContext());
        list.setLayoutManager(lm);
        list.setAdapter(adapter);
        // The last padding argument is 1 when an empty choice is allowed and 2 otherwise, matching
        // the flag given to the adapter.
        list.addItemDecoration(new PaddingItemDecoration(getResources().getDimension(R.dimen.margin_one), adapter.getColumnCount(), isEmptyAllowed ? 1 : 2));

        // Show cached images first, then a loading row after them, then fetch the first page from
        // the server.
        updateContent();
        adapter.setLoading(adapter.getItemCount(), true, true);
        adapter.notifyDataSetChanged();

        fetchImages(null);

        return view;
    }

    @Override
    public void onDestroy() {
        BelsatroSettings.image().removeImagePickListener(internalRequestID, internalImagePickListener);
        super.onDestroy();
    }

    public void onGalleryClick(View view) {
        d("onGalleryClick");
        Intent intent;
        // From KITKAT on, ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE returns a URI that can be
        // opened as a stream; older versions use GET_CONTENT on MediaStore images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        intent.setType("image/*");
        startActivityForResult(intent, OPEN_GALLERY_REQUEST_CODE);
    }

    protected void onImageSelectCanceled() {
        // Only single-source modes leave the screen; pressBack also reports a cancel for
        // requestID, while in mixed mode the grid stays open.
        if (isCameraOnly || isGalleryOnly) {
            pressBack();
        }
    }

    public void onImageSelected(Uri imageUri) {
        final Activity activity = getActivity();
        if (activity == null) return;

        d("onImageSelected[%s]", imageUri.toString());

        BelsatroUploadImageFragment.UploadIntentBuilder builder = new BelsatroUploadImageFragment.UploadIntentBuilder();
        builder.setRequestID(requestID);
        builder.setUri(imageUri);
        builder.setContestKey(contestKey);
        // The title falls back to the string resource when no title argument was given.
        builder.setTitle(uploadTitle != null ? uploadTitle : BelsatroSettings.getString(R.string.belsatro_upload_photo));
        builder.setSubTitle(uploadSubTitle);
        builder.setAllowTitle(isTitleAllowed);
        builder.setAllowText(isTextAllowed);

        Intent intent = builder.build(activity);
        activity.startActivity(intent);
        // In multi-select the screen stays open so internalImagePickListener can insert the
        // uploaded image and mark it selected; single-select closes at once.
        if (!isMultiSelectAllowed) finish();
    }
    
    @Override
    public void onOkClick() {

        // No adapter means the view was never built; the screen closes without reporting anything.
        if (adapter == null) {
            finish();
            return;
        }

        Set<BelsatroImageData> selected = adapter.getSelected();

        // Cases: multi-select always takes the multiple path, even with nothing selected (an empty
        // array); single-select with one image reports onImagePicked; single-select with none
        // reports a cancel; single-select with more than one also takes the multiple path.
        if (isMultiSelectAllowed || selected.size() > 0) {

            if (!isMultiSelectAllowed && selected.size() == 1) {
                BelsatroImageData image = selected.iterator().next();
                i("One image selected");
                if (image != null) {
                    BelsatroSettings.image().onImagePicked(requestID, image.getImage_id());
                }
                else {
                    BelsatroSettings.image().onImageSaveCanceled(requestID);
                }
            }
            else {
                i("%d images selected", selected.size());
                // The array is sized to the whole set and null entries are skipped, so with three
                // entries where one is null the result is [id1, id2, null].
                String[] selectedImageIds = new String[selected.size()];
                int count = 0;
                for (BelsatroImageData image : selected) {
                    if (image != null) {
                        selectedImageIds[count++] = image.getImage_id();
                    }
                }
                BelsatroSettings.image().onMultipleImagesSelected(requestID, selectedImageIds);
            }
        }
        else {
            i("No images selected");
            BelsatroSettings.image().onImageSaveCanceled(requestID);
        }
        
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; since each permission is requested separately,
        // either grant calls openCamera, which checks both again and asks for whatever is still
        // missing.
        if ((requestCode == CAMERA_PERMISSION_REQUEST_CODE || requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    protected void openCamera() {
        final Activity activity = getActivity();

        if (activity == null) {
            return;
        }
        boolean cameraPermissionGranted = !(ContextCompat.checkSelfPermission(
                activity, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED);
        boolean storagePermissionGranted = !(ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);

        // Both requests can be issued back to back; returning here makes the camera wait for
        // onRequestPermissionsResult.
        if (!cameraPermissionGranted || !storagePermissionGranted) {
            if (!cameraPermissionGranted) {
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        CAMERA_PERMISSION_REQUEST_CODE);
            }
            if(!storagePermissionGranted){
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            }
             return;

        }
        // Without a camera app nothing happens and no cancel is reported.
        if(isIntentAvailable(activity.getApplicationContext(),MediaStore.ACTION_IMAGE_CAPTURE)){

            // A random name plus the format suffix from resources becomes the title of a new
            // external image row; its URI is the camera's EXTRA_OUTPUT and is kept in
            // selectedImageUri for onActivityResult.
            String imageName = "image_"+ UUID.randomUUID().toString() + BelsatroSettings.getString(R.string.image_format);

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.TITLE, imageName);
            selectedImageUri = activity.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri);
            startActivityForResult(intent, OPEN_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void pressBack() {
        // Every back press reports a cancel for requestID.
        BelsatroSettings.image().onImageSaveCanceled(requestID);
        super.pressBack();
    }

    @Override
    protected void updateContent(BelsatroScreenActivity activity, Bundle savedInstanceState) {
        // Clears and refills the adapter inside a Realm transaction run on the UI thread, adding
        // the live results without copying them; the next-page token is read per user for paging.
        // The returned profile is not used, and onResult only stops the spinner.
        String userID = BelsatroSettings.user().getMyUserID();
        BelsatroRealmHelper.transaction(realm -> {

            adapter.clear();
            RealmResults<BelsatroImageData> images = BelsatroImageData.getUserImages(realm, userID);

            adapter.setNextToken(BelsatroSettings.config().getNextToken(userID));

            d("images: %d", images.size());

            for (BelsatroImageData image : images) {
                adapter.add(image);
            }

            adapter.setLoading(false);
            adapter.notifyDataSetChanged();

            return BelsatroSettings.user().getMyProfile(realm);
        }).onResult(myProfile -> {
            swipeRefreshLayout.setRefreshing(false);
        }).runOnUiThread();
    }

    /**
     * Receives upload progress for this instance's key and keeps the grid's loading row and
     * contents in step with it.
     */
    private PickImageListener internalImagePickListener = new PickImageListener() {

        @Override
        public void onImagePickCanceled() {
            d("onImagePickCanceled");
            adapter.setLoading(false);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onImageUploadFailed() {
            adapter.setLoading(false);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onImagePicked(String imageId) {
            d("onImagePicked: %s", imageId);
            adapter.setLoading(false);

            // The image is copied out of Realm so the adapter keeps a detached object, inserted
            // just after the headers, and pre-selected in multi-select mode.
            BelsatroRealmHelper.transaction(realm -> {
                BelsatroImageData original = BelsatroImageData.getImage(realm, imageId);
                return original != null ? realm.copyFromRealm(original) : null;
            }).onResult(image -> {
                if (image != null) {
                    adapter.add(adapter.getHeaderCount(), image);
                    if (isMultiSelectAllowed) adapter.onItemSelected(true, imageId.hashCode());
                }
                adapter.notifyDataSetChanged();
            }).runOnUiThread();
        }

        @Override
        public void onImageUploadStarted() {
            d("onImageUploadStarted");
            // Shows a loading placeholder at the first position after the headers while the upload
            // runs.
            adapter.setLoading(adapter.getHeaderCount(), true, true);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onMultipleImagesPicked(String[] imageIds) {
            d("onMultipleImagesPicked: %s", Arrays.toString(imageIds));
            adapter.setLoading(false);

            BelsatroRealmHelper.transaction(realm -> {
                // Each found image is inserted at the same position after the headers, so ids [a,
                // b] end up shown as b then a; unknown ids are skipped.
                for (String imageId : imageIds) {
                    BelsatroImageData image = BelsatroImageData.getImage(realm, imageId);
                    if (image != null) {
                        adapter.add(adapter.getHeaderCount(), realm.copyFromRealm(image));
                        adapter.onItemSelected(true, imageId.hashCode());
                    }
                }
                adapter.notifyDataSetChanged();

                return null;
            }).runOnUiThread();
        }
    };

    /**
     * Paging passes the adapter's token along, while pull-to-refresh always restarts from the
     * first page.
     */
    private OnFetchMoreListener onFetchMore = this::fetchImages;
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> fetchImages(null);
    /**
     * Handles taps in the grid: a single pick is reported for requestID and closes the screen, the
     * other callbacks do nothing.
     */
    private PickImageListener onImageSelectedListener = new PickImageListener() {
        @Override
        public void onImagePickCanceled() {
            // NOOP
        }

        @Override
        public void onImagePicked(String imageId) {
            // Skips reporting when the fragment is no longer attached.
            if (getActivity() == null) return;

            BelsatroSettings.image().onImagePicked(requestID, imageId);

            finish();
        }

        @Override
        public void onMultipleImagesPicked(String[] imageIds) {

        }

        @Override
        public void onImageUploadStarted() {
        }

        @Override
        public void onImageUploadFailed() {
        }
    };
}
