/*
 * Shows image rows in a grid and lets the user add new images with the camera or the gallery. One
 * pick listener drives the loading row. It is registered under a fixed request ID in init and
 * removed in finalize. When an upload starts, a small loading row is placed right after the
 * headers. A pick, a cancel or a failure removes that row again. A picked image is read inside a
 * database transaction and added to the list. The camera and gallery buttons are small headers at
 * positions 0 and 1.
 */
package com.belsatro.sdk.util.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.service.image.PickImageListener;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.image.BelsatroImageSize;

/**
 * Recycler view adapter for images.
 * Handles image edit state, picking and uploading images from camera or gallery.
 * <p>
 * {@link #bindImageView(int, ImageViewHolder, BelsatroImageData)} sets view according to the image data.
 * <p>
 * {@link #onItemClick(ImageViewHolder, BelsatroImageData)} opens the clicked image content.
 */
public class ImageRecyclerAdapter extends AbstractImageRecyclerAdapter {

    // request ID for image pick
    private static final int PICK_IMAGE_REQUEST_ID = 8001;

    private final String contestID;
    /**
     * Each callback ends with notifyDataSetChanged, because removing the loading row through the
     * base class does not notify the RecyclerView itself.
     */
    private final PickImageListener imagePickListener = new PickImageListener() {
        @Override
        public void onImagePickCanceled() {
            setLoading(false);
            notifyDataSetChanged();
        }

        @Override
        public void onImagePicked(String picturePath) {
            // The activity must be a BelsatroBaseActivity or this cast throws. It may also be null
            // once collected.
            BelsatroBaseActivity activity = (BelsatroBaseActivity) weakActivity.get();
            setLoading(false);
            if (activity != null) {

                // The image is looked up by its picked path inside a transaction, and only a found
                // image is added.
                BelsatroRealmHelper.transaction(realm -> {
                    BelsatroImageData image = BelsatroImageData.getImage(realm, picturePath);
                    if (image != null) {
                        ImageRecyclerAdapter.this.add(getHeaderCount(), image);
                    }
                })
                        .runOnUiThread();
            }

            notifyDataSetChanged();
        }

        @Override
        public void onMultipleImagesPicked(String[] pictures) { }

        @Override
        public void onImageUploadStarted() {
            // The index is the header count, so the small loading row sits right after the
            // headers. With both add buttons shown, that is index 2.
            ImageRecyclerAdapter.this.setLoading(getHeaderCount(), true, true);
            notifyDataSetChanged();
        }

        @Override
        public void onImageUploadFailed() {
            setLoading(false);
            notifyDataSetChanged();
        }
    };
    private View cameraButton;
    private View galleryButton;

    private BelsatroSettings settings = BelsatroSettings.getInstance();

    /**
     * Both buttons use PICK_IMAGE_REQUEST_ID, so their results reach the imagePickListener
     * registered in init.
     */
    private View.OnClickListener onCameraClick = view -> new OnBelsatroContentClick()
            .setImageRequestID(PICK_IMAGE_REQUEST_ID)
            .setCameraOnly(true)
            .openContent();

    private View.OnClickListener onGalleryClick = view -> new OnBelsatroContentClick()
            .setImageRequestID(PICK_IMAGE_REQUEST_ID)
            .setGalleryOnly(true)
            .openContent();

    /**
     * Create adapter for images of a contest.
     *
     * @param activity          to use
     * @param contestID         contest of the images
     * @param fetchMoreListener listener for fetching more images
     */
    public ImageRecyclerAdapter(Activity activity, String contestID, OnFetchMoreListener fetchMoreListener) {
        super(activity);
        this.contestID = contestID;
        setFetchMoreListener(fetchMoreListener);
        init();
    }

    /**
     * Create adapter for images without a contest.
     *
     * @param activity          to use
     * @param fetchMoreListener listener for fetching more images
     */
    public ImageRecyclerAdapter(Activity activity, OnFetchMoreListener fetchMoreListener) {
        super(activity);
        contestID = null;
        setFetchMoreListener(fetchMoreListener);
        init();
    }

    private void init() {

        // The listener stays registered until finalize removes it under the same request ID.
        BelsatroSettings.image().addImagePickListener(PICK_IMAGE_REQUEST_ID, imagePickListener);
    }

    @Override
    public void bindImageView(int position, ImageViewHolder holder, BelsatroImageData entry) {
        // The holder keeps the image ID of the row it currently shows.
        holder.imageID = entry.getImage_id();

        // apply all bind operations for the image
        if (edit) {
            // The delete layout is only visible while the adapter is in edit state.
            holder.deleteLayout.setVisibility(View.VISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.GONE);
        }

        // set text
        holder.imageText.setVisibility(TextUtils.isEmpty(entry.getTitle()) ? View.GONE : View.VISIBLE);
        holder.imageText.setText(entry.getTitle());

        // set image
        entry.getImageChooser(BelsatroImageSize.SMALL).setEnterAnimation(holder.enterAnimation).to(holder.image);
        // The multi-select layout is always hidden for these rows.
        holder.multiSelectLayout.setVisibility(View.GONE);
    }

    @Override
    protected void finalize() throws Throwable {
        BelsatroSettings.image().removeImagePickListener(PICK_IMAGE_REQUEST_ID, imagePickListener);
        super.finalize();
    }

    @Override
    public void onItemClick(ImageViewHolder holder, BelsatroImageData data) {
        // Opens the image with its thumbnail as the shared element. The contest ID is null when
        // the adapter was built without a contest.
        new OnBelsatroContentClick().setData(data).setContestID(contestID).setActivity(weakActivity.get()).setSharedElement(holder.image).onClick(holder.imageButton);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The loading row at the end of the list is always the small variant in this adapter.
        this.setLoading(getItemCount(), isLoading, true);
    }

    /**
     * Each button is inflated once and reused. Header IDs are the view hash codes, so calling this
     * again with true while the buttons are present adds no duplicates. Hiding removes the buttons
     * by the same IDs. Neither path notifies the RecyclerView.
     */
    public void setShowAddImageButtons(Context context, boolean showUpload) {
        if (showUpload) {
            if (cameraButton == null) {
                cameraButton = LayoutInflater.from(context).inflate(R.layout.camera_add_row, null, false);
                cameraButton.setOnClickListener(onCameraClick);
            }
            if (galleryButton == null) {
                galleryButton = LayoutInflater.from(context).inflate(R.layout.gallery_add_row, null, false);
                galleryButton.setOnClickListener(onGalleryClick);
            }

            addSmallHeader(0, cameraButton);
            addSmallHeader(1, galleryButton);

        } else {
            if (cameraButton != null) {
                removeHeader(cameraButton);
            }

            if (galleryButton != null) {
                removeHeader(galleryButton);
            }
        }
    }

    @Override
    public void setLoading(int position, boolean load) {
        // The two-argument setLoading is routed to the small loading row too.
        super.setLoading(position, load, true);
    }
}
