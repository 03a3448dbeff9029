/*
 * Shows a user's contest participants as fixed-size square image tiles in a recycler list with
 * stable ids. Entries are keyed through add by the hash of each participant key. The header cell
 * and every row are both sized to the grid image height. Binding fills a row's image, optional
 * title and click handler from its participant. Rows are created with this adapter as their
 * multi-select listener and with no delete listener.
 */
package com.belsatro.sdk.activity.contest;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.adapter.AbstractImageRecyclerAdapter;
import com.belsatro.sdk.util.adapter.AdvancedAbstractAdapter;
import com.belsatro.sdk.util.adapter.EmptyHeaderViewHolder;
import com.belsatro.sdk.util.adapter.MultiSelectListener;

public class MyGigParticipantAdapter extends AdvancedAbstractAdapter<BelsatroContestParticipant, MyGigParticipantAdapter.MyParticipantVH> {
    public MyGigParticipantAdapter(BelsatroBaseActivity activity) {
        super(activity);
        setHasStableIds(true);
    }

    /**
     * The item id is the hash code of the participant key, which the stable ids set in the
     * constructor rely on; a null key throws NullPointerException here.
     */
    public void add(BelsatroContestParticipant contestParticipant) {
        String identifier = contestParticipant.getParticipant_key();
        add(identifier.hashCode(), contestParticipant);
    }

    @Override
    protected EmptyHeaderViewHolder onCreateHeaderHolder(ViewGroup parent) {
        EmptyHeaderViewHolder holder = super.onCreateHeaderHolder(parent);
        Resources r = BelsatroSettings.getContext().getResources();
        int height = r.getDimensionPixelSize(R.dimen.grid_image_height);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(height, height);
        holder.layout.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    protected void onBindRowHolder(MyParticipantVH holder, int position, BelsatroContestParticipant object) {
        // Copies the participant key and image id onto the holder, so the holder itself carries
        // the identity of the row it currently shows.
        holder.participantKey = object.getParticipant_key();
        holder.imageID = object.getImage_id();

        // the delete layout is used
        holder.deleteLayout.setVisibility(View.VISIBLE);
        // A click on the image hands this participant to a new OnBelsatroContentClick listener; a
        // listener is set again on every bind, so a recycled row never keeps the previous
        // participant.
        holder.imageButton.setOnClickListener(new OnBelsatroContentClick().setData(object));

        // The caption is hidden when the title is null or empty, so an untitled tile shows no
        // blank text line.
        holder.imageText.setVisibility(TextUtils.isEmpty(object.getTitle()) ? View.GONE : View.VISIBLE);
        holder.imageText.setText(object.getTitle());

        // The holder's enter animation is given to the image loader before the loader is pointed
        // at the image view.
        ImageChooser imageChooser = object.getImageChooser();
        imageChooser.setEnterAnimation(holder.enterAnimation);
        imageChooser.to(holder.image);
    }

    @Override
    protected MyParticipantVH onCreateHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.image_grid_row, viewGroup, false);
        // Passes this adapter as the MultiSelectListener and null as the delete listener, so these
        // rows carry no delete callback.
        return new MyParticipantVH(view, this, null);
    }
    /**
     * Row holder that forces its item view to a square whose sides both equal the grid image
     * height, replacing the size from the inflated layout.
     */
    static class MyParticipantVH extends AbstractImageRecyclerAdapter.ImageViewHolder {
        MyParticipantVH(View view, MultiSelectListener selectListener, AbstractImageRecyclerAdapter.OnImageDeleteListener onImageDeleteListener) {
            super(view, selectListener, onImageDeleteListener);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            Resources resources = view.getResources();
            params.width = resources.getDimensionPixelSize(R.dimen.grid_image_height);
            params.height = resources.getDimensionPixelSize(R.dimen.grid_image_height);
            view.setLayoutParams(params);
        }
    }
}
