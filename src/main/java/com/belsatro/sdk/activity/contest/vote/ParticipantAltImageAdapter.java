/*
 * Shows a participant's alternative images as small square tiles with a single selection. Each row
 * is sized to the alt-image dimension, loads the small image variant, and shows its delete layout
 * only in edit mode. A tile's background is tinted with the primary colour when its image id is
 * selected, and cleared otherwise. A click clears the selection, applies the toggle to the clicked
 * tile and redraws every row; selection ids are hash codes of image ids.
 */
package com.belsatro.sdk.activity.contest.vote;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.util.adapter.AbstractImageRecyclerAdapter;
import com.belsatro.sdk.util.adapter.OnFetchMoreListener;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.image.BelsatroImageSize;

public class ParticipantAltImageAdapter extends AbstractImageRecyclerAdapter {
    public ParticipantAltImageAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Same as the single-argument constructor, and also registers the listener for fetching more
     * images.
     */
    public ParticipantAltImageAdapter(Activity activity, OnFetchMoreListener fetchMoreListener) {
        super(activity);
        setFetchMoreListener(fetchMoreListener);
    }

    @Override
    protected ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.participant_alt_image_row, parent, false);
        // The row becomes a square whose sides equal the participant alt-image size, whatever the
        // inflated layout declared.
        int s = context.getResources().getDimensionPixelSize(R.dimen.participant_alt_image_size);
        BelsatroUtil.view(view).setViewSize(s, s);
        // This adapter is passed as the multi-select listener, and the inherited
        // onImageDeleteListener as the delete listener.
        return new ImageViewHolder(view, this, onImageDeleteListener);
    }

    @Override
    public void bindImageView(int position, ImageViewHolder holder, BelsatroImageData imageData) {
        holder.imageID = imageData.getImage_id();
        // display delete layout, when in edit mode
        if (edit)
            holder.deleteLayout.setVisibility(View.VISIBLE);
        else
            holder.deleteLayout.setVisibility(View.GONE);

        holder.imageText.setVisibility(TextUtils.isEmpty(imageData.getTitle()) ? View.GONE : View.VISIBLE);
        holder.imageText.setText(imageData.getTitle());

        // The SMALL size is loaded because the tiles are small.
        ImageChooser chooser = imageData.getImageChooser(BelsatroImageSize.SMALL);
        chooser.setEnterAnimation(holder.enterAnimation);
        chooser.to(holder.image);
        // The multi-select overlay is always hidden, so selection shows only through the
        // background tint.
        holder.multiSelectLayout.setVisibility(View.GONE);
        int color = ContextCompat.getColor(holder.itemView.getContext(), R.color.belsatro_primary);
        // The selection lookup uses the image id's hash code, the same key onItemClick stores.
        if (isSelected(imageData.getImage_id().hashCode())) {
            BelsatroUtil.view(holder.itemView).changeViewBackgroundColor(true, color, 0);
        } else {
            // clear image view color
            BelsatroUtil.view(holder.itemView).changeViewBackgroundColor(true, 0, color);
        }
    }

    @Override
    public void onItemClick(ImageViewHolder holder, BelsatroImageData object) {
        // Clearing first drops every earlier selection, and the toggle for the clicked id is then
        // computed against the cleared set.
        selected.clear();
        long id = object.getImage_id().hashCode();
        onItemSelected(!isSelected(id), id);
        // Every row is redrawn because the tile that was selected before must lose its tint as
        // well.
        notifyDataSetChanged();
    }
}
