/*
 * Base RecyclerView adapter for a grid of images. Each image is added with the hash of its image
 * id as its item id, and stable ids are turned on. Subclasses bind the image and handle clicks,
 * while this class binds the multi-select checkbox and highlight and sets a click listener that
 * looks up the item again when it is clicked. ImageViewHolder sends delete clicks both as a
 * participant-delete event and to the delete listener. Before it animates the highlight, it asks
 * the adapter, through a weak reference, whether a checkbox change is allowed. The selection set,
 * the multi-select flag and the next token belong to the parent adapter.
 */
package com.belsatro.sdk.util.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.service.BelsatroEventService;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;

import java.lang.ref.WeakReference;

public abstract class AbstractImageRecyclerAdapter extends AdvancedAbstractAdapter<BelsatroImageData, AbstractImageRecyclerAdapter.ImageViewHolder> {

    /**
     * Change this through setEdit, which rebinds every row, and only when the value actually
     * changes.
     */
    protected boolean edit = false;
    protected OnImageDeleteListener onImageDeleteListener;

    public AbstractImageRecyclerAdapter(Activity context) {
        super(context);

        // Stable ids need each item's id to be fixed and unique. Here the id is the hash code of
        // the image id, passed in add(int, item).
        setHasStableIds(true);
    }

    public boolean add(BelsatroImageData item) {
        // Appends at the end: with 5 items, the new item goes to position 5.
        return add(getItemCount(), item);
    }

    public OnImageDeleteListener getOnImageDeleteListener() {
        return onImageDeleteListener;
    }

    public void setEdit(boolean edit) {
        if(this.edit != edit) {
            this.edit = edit;

            notifyDataSetChanged();
        }
    }

    @Override
    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;

        // Loading is on only while a non-empty next token exists; a null or "" token turns it off.
        setLoading(!TextUtils.isEmpty(nextToken));
    }

    public void setOnImageDeleteListener(OnImageDeleteListener onImageDeleteListener) {
        this.onImageDeleteListener = onImageDeleteListener;
    }



    public interface OnImageDeleteListener {
        public void onImageDeleteClick(String imageID);
    }

    public boolean add(int position, BelsatroImageData item) {
        // A null item is rejected with false before its image id is read. The checkbox later
        // reports rowImageId.hashCode(), which is the same number used here as the item id.
        return item == null ? Boolean.FALSE : add(position, item.getImage_id().hashCode(), item);
    }

    public abstract void bindImageView(int position, ImageViewHolder holder, BelsatroImageData item);

    @Override
    protected void onBindRowHolder(ImageViewHolder holder, final int position, final BelsatroImageData data) {
        AdapterItem adapterItem = getAdapterItem(position);
        BelsatroImageData item = getItem(position);

        // This must be set before the checkbox listener is reattached below, because that listener
        // reports this row's id to the adapter.
        holder.rowImageId = item.getImage_id();

        // When multi-select is off, the whole checkbox area is hidden and the checkbox state is
        // left as it was.
        holder.multiSelectLayout.setVisibility(isSelectMultipleAllowed ? View.VISIBLE : View.GONE);
        if(isSelectMultipleAllowed) {
            //choose highlight visibility based on selected status
            boolean isSelected = selected.contains(adapterItem.getID());
            holder.multiSelectHighlight.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            //used to remove listener so that setting a new value is not affected
            holder.multiSelectCheckBox.setOnCheckedChangeListener(null);
            holder.multiSelectCheckBox.setChecked(isSelected);
            //now select listener can be set again
            holder.multiSelectCheckBox.setOnCheckedChangeListener(holder.onCheckedChangeListener);
        }

        // Subclasses bind the image after the shared multi-select state is set, so they can
        // override it for this row.
        bindImageView(position,holder,item);



        // A new listener is created on every bind, with the position from that bind. The item is
        // looked up again by that position when the click happens.
        holder.imageButton.setOnClickListener(new PositionClickListener(position) {
            @Override
            public void onPositionClick(int position) {
                onItemClick(holder, getItem(position));
            }
        });
    }

    @Override
    protected ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The adapter is passed as the MultiSelectListener. The delete listener is captured at
        // creation, so setting a new one later does not reach holders that already exist.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_grid_row, parent, false), this, onImageDeleteListener);
    }

    public abstract void onItemClick(ImageViewHolder holder, BelsatroImageData item);

    /**
     * Holds the position fixed at construction and hands it to onPositionClick, so callers do not
     * read the position when the click happens.
     */
    private static abstract class PositionClickListener implements View.OnClickListener {

        private final int position;

        abstract void onPositionClick(int position);

        @Override
        public void onClick(View v) {
            onPositionClick(position);
        }

        private PositionClickListener(int position) {
            this.position = position;
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder{
        public View imageButton;
        public View deleteLayout;
        public BelsatroModifiableImageView image;
        public TextView imageText;
        public String imageID;
        public Animation enterAnimation;
        public View multiSelectLayout;
        public CheckBox multiSelectCheckBox;
        public View multiSelectHighlight;
        public OnImageDeleteListener onImageDeleteListener;
        public String participantKey;
        /**
         * A weak reference, so the holder does not keep the adapter reachable. Once the adapter is
         * collected, get() returns null and every checkbox change is accepted.
         */
        private WeakReference<MultiSelectListener> weakSelectAdapter;
        /**
         * Set on each bind. It is the id whose hash code is sent to the adapter on checkbox
         * changes.
         */
        private String rowImageId;

        public CardView rootCard;

        public ImageViewHolder(View itemView, MultiSelectListener selectAdapter, OnImageDeleteListener onImageDeleteListener) {
            super(itemView);

            // rootCard stays null when the row layout's root is not a CardView.
            if(itemView instanceof CardView) {
                this.rootCard = (CardView) itemView;
            }

            this.weakSelectAdapter = new WeakReference<>(selectAdapter);

            this.onImageDeleteListener = onImageDeleteListener;

            enterAnimation = AnimationUtils.loadAnimation(itemView.getContext(), android.R.anim.fade_in);

            deleteLayout = itemView.findViewById(R.id.image_grid_delete_button);
            deleteLayout.setVisibility(View.GONE);
            // onDeleteClick is already assigned here, because field initializers run before the
            // rest of the constructor body. The same holds for onCheckedChangeListener, used
            // below.
            deleteLayout.setOnClickListener(onDeleteClick);

            imageButton = itemView.findViewById(R.id.image_grid_row_button);
            image = (BelsatroModifiableImageView) itemView.findViewById(R.id.image_grid_image);
            multiSelectLayout = itemView.findViewById(R.id.image_grid_multi_select_layout);
            multiSelectLayout.setVisibility(View.GONE);
            multiSelectCheckBox = (CheckBox) itemView.findViewById(R.id.image_grid_multi_select_check_box);
            multiSelectCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
            multiSelectHighlight = itemView.findViewById(R.id.image_grid_multi_select_highlight);

            imageText = (TextView) itemView.findViewById(R.id.image_grid_text);
            imageText.setVisibility(View.GONE);

            image.setImageModifiers(BelsatroModifiableImageView.MODIFIER_SQUARE);
        }

        public View.OnClickListener onDeleteClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A participant-delete event is sent only when participantKey is set. The delete
                // listener is called whenever it is set, so one click can trigger both.
                if(!TextUtils.isEmpty(participantKey)) {
                    Message message = Message.obtain();
                    message.what = BelsatroEvents.ASK_PARTICIPANT_DELETE;
                    message.obj = participantKey;
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
                    // not currently bound to a position.
                    message.arg1 = getAdapterPosition();

                    BelsatroEventService.getInstance().dispatchEvent(message);

                }
                if(onImageDeleteListener != null) {
                    onImageDeleteListener.onImageDeleteClick(imageID);
                }
            }
        };

        /*
        CALLBACKS FOR MULTI SELECTION
         */
        public final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                //verification with listener
                if(weakSelectAdapter != null) {
                    final MultiSelectListener listener = weakSelectAdapter.get();
                    if(listener != null) {
                        // If the adapter rejects the change, the checkbox is set back with its
                        // listener detached. Otherwise setting it back would call this method
                        // again and re-ask the adapter.
                        if(!listener.onItemSelected(b, rowImageId.hashCode())) {
                            //if selection is invalid reset selection
                            multiSelectCheckBox.setOnCheckedChangeListener(null);
                            multiSelectCheckBox.setChecked(!b);
                            multiSelectCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
                            return;
                        }
                    }
                }

                //if event got consumed or not needed make animations and such
                if(b) {
                    revealMultiSelectHighlight();
                } else {
                    hideMultiSelectHighlight();
                }
            }
        };

        @SuppressLint("NewApi")
        public void revealMultiSelectHighlight() {
            // createCircularReveal needs an attached view. A detached row keeps the visibility set
            // during bind and shows no animation.
            if(!multiSelectHighlight.isAttachedToWindow()) {
                return;
            }
            multiSelectHighlight.setVisibility(View.VISIBLE);
            // Circular reveal exists from Lollipop (API 21) onward. Older versions fall back to a
            // fade.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                multiSelectHighlight.startAnimation(AnimationUtils.loadAnimation(multiSelectHighlight.getContext(), android.R.anim.fade_in));
            } else {
                // The circle is centered at the checkbox's center, measured from the right edge.
                // For a 200 px wide highlight and a 40x40 checkbox, the center is (180, 20) and
                // the radius is hypot(180, 20), about 181.
                float endRadius = (float) Math.hypot(multiSelectHighlight.getWidth() - (multiSelectCheckBox.getWidth()/2), multiSelectCheckBox.getHeight()/2);
                final Animator circularReveal = ViewAnimationUtils.createCircularReveal(multiSelectHighlight,
                        multiSelectHighlight.getWidth() - (multiSelectCheckBox.getWidth()/2),
                        multiSelectCheckBox.getHeight()/2, 0, endRadius);
                circularReveal.start();
            }
        }

        @SuppressLint("NewApi")
        public void hideMultiSelectHighlight() {
            if(!multiSelectHighlight.isAttachedToWindow()) {
                return;
            }
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                multiSelectHighlight.startAnimation(AnimationUtils.loadAnimation(multiSelectHighlight.getContext(), android.R.anim.fade_out));
                // On this path the view becomes INVISIBLE right after the fade-out starts, not
                // when it ends.
                multiSelectHighlight.setVisibility(View.INVISIBLE);
            } else {
                float startRadius = (float) Math.hypot(multiSelectHighlight.getWidth() - (multiSelectCheckBox.getWidth()/2), multiSelectCheckBox.getHeight()/2);
                final Animator circularReveal = ViewAnimationUtils.createCircularReveal(multiSelectHighlight,
                        multiSelectHighlight.getWidth() - (multiSelectCheckBox.getWidth()/2),
                        multiSelectCheckBox.getHeight()/2, startRadius, 0);
                // The view stays visible until the shrinking circle finishes. It is hidden only at
                // the end, so the animation can be seen.
                circularReveal.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        multiSelectHighlight.setVisibility(View.INVISIBLE);
                    }
                });
                circularReveal.start();
            }
        }
    }

}
