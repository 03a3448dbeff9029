package com.belsatro.sdk.activity.content.image.upload;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.service.image.PickImageListener;
import com.belsatro.sdk.util.adapter.AbstractImageRecyclerAdapter;
import com.belsatro.sdk.util.adapter.OnFetchMoreListener;
import com.belsatro.sdk.util.image.BelsatroImageSize;

/**
 * Grid of the user's images to pick from, after a camera and a gallery button. The buttons open
 * the picker again in camera-only or gallery-only mode for requestId, so a new photo comes back
 * to the listener registered for that id. In single select a tap picks the image; in multi select
 * it toggles its check box.
 */
public class SelectImageAdapter extends AbstractImageRecyclerAdapter {

    private final boolean isEmptyAllowed;
    private final int requestId;
    private PickImageListener imageSelectListener;

    public SelectImageAdapter(Activity activity, boolean isEmptyAllowed, OnFetchMoreListener onFetchMore, int requestId) {
        super(activity);
        this.isEmptyAllowed = isEmptyAllowed;
        this.requestId = requestId;
        setFetchMoreListener(onFetchMore);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View cameraButton = inflater.inflate(R.layout.camera_add_row, null, false);
        cameraButton.setOnClickListener(view -> new OnBelsatroContentClick()
                .setImageRequestID(this.requestId)
                .setCameraOnly(true)
                .openContent());
        View galleryButton = inflater.inflate(R.layout.gallery_add_row, null, false);
        galleryButton.setOnClickListener(view -> new OnBelsatroContentClick()
                .setImageRequestID(this.requestId)
                .setGalleryOnly(true)
                .openContent());
        addSmallHeader(0, cameraButton);
        addSmallHeader(1, galleryButton);
    }

    public void setImageSelectListener(PickImageListener listener) {
        this.imageSelectListener = listener;
    }

    /**
     * Without isEmptyAllowed the last selected image can't be unchecked.
     */
    @Override
    public boolean onItemSelected(boolean select, long _id) {
        if (!select && !isEmptyAllowed && selected.size() == 1 && selected.contains(_id)) {
            return false;
        }
        return super.onItemSelected(select, _id);
    }

    @Override
    public void bindImageView(int position, ImageViewHolder holder, BelsatroImageData item) {
        holder.imageID = item.getImage_id();
        holder.deleteLayout.setVisibility(View.GONE);
        holder.imageText.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        holder.imageText.setText(item.getTitle());
        item.getImageChooser(BelsatroImageSize.SMALL).setEnterAnimation(holder.enterAnimation).to(holder.image);
    }

    @Override
    public void onItemClick(ImageViewHolder holder, BelsatroImageData item) {
        if (item == null) {
            return;
        }
        if (isSelectMultipleAllowed) {
            holder.multiSelectCheckBox.toggle();
        } else if (imageSelectListener != null) {
            imageSelectListener.onImagePicked(item.getImage_id());
        }
    }
}
