/*
 * Binds survey answer options to rows that can be toggled for multiple selection. onBindRowHolder
 * copies the row's item ID and selected state from the base adapter, then shows the option's image
 * and value text. Each holder gets the adapter as its MultiSelectListener. A click asks the
 * listener to accept the flipped selection for that ID and repaints the row only when the listener
 * returns true.
 */
package com.belsatro.sdk.activity.content.survey;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldValueData;
import com.belsatro.sdk.util.adapter.AdapterItem;
import com.belsatro.sdk.util.adapter.AdvancedAbstractAdapter;
import com.belsatro.sdk.util.adapter.MultiSelectListener;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;

public class SurveySelectMultipleAdapter extends AdvancedAbstractAdapter<SurveyFieldValueData, SurveySelectMultipleAdapter.SelectMultipleVH> {

    public SurveySelectMultipleAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindRowHolder(SelectMultipleVH holder, int position, SurveyFieldValueData data) {
        AdapterItem item = getAdapterItem(position);
        // The ID is stored on the holder so the click handler reports the item currently bound,
        // since holders are reused across positions.
        holder.id = item.getID();

        // Selection is taken from the adapter on every bind, replacing whatever isSelected the
        // recycled holder carried.
        holder.updateSelectedState(isSelected(item.getID()));
        data.getImageChooser().to(holder.image);
        holder.imageText.setText(data.getValue());
    }

    @Override
    protected SelectMultipleVH onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_select_multiple_row, parent, false);
        // The adapter itself is passed as the listener, so clicks in a row go back to the
        // adapter's selection handling.
        return new SelectMultipleVH(view, this);
    }

    static class SelectMultipleVH extends RecyclerView.ViewHolder {
        private final MultiSelectListener listener;
        private BelsatroModifiableImageView image;
        private View clickLayout;
        private TextView imageText;
        private boolean isSelected = false;
        private long id;

        SelectMultipleVH(View holderView, MultiSelectListener listener) {
            super(holderView);
            this.listener = listener;

            this.image = holderView.findViewById(R.id.select_multiple_row_image);
            this.imageText = holderView.findViewById(R.id.select_multiple_row_text);
            this.clickLayout = holderView.findViewById(R.id.select_multiple_row_button);

            // onClick is a field initializer, which Java runs after super() and before this body,
            // so it is already non-null here.
            this.clickLayout.setOnClickListener(this.onClick);
            this.image.setImageModifiers(BelsatroModifiableImageView.MODIFIER_SQUARE);
        }

        private View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unselected row asks for true and a selected row asks for false; if the
                // listener returns false, the row keeps its current look and state.
                boolean wantedSelection = !SelectMultipleVH.this.isSelected;
                if (listener.onItemSelected(wantedSelection, id)) {
                    updateSelectedState(wantedSelection);
                }

            }
        };

        /**
         * When selected, the background uses belsatro_green_dark and the text is -1, which as an
         * ARGB int is opaque white. When unselected, the background gets -1 and the text uses
         * belsatro_light_gray.
         */
        void updateSelectedState(boolean isSelected) {
            this.isSelected = isSelected;

            final Context context = itemView.getContext();
            final int selectedFrameColor;
            final int unselectedFrameColor;
            if (this.isSelected) {
                selectedFrameColor = ContextCompat.getColor(context, R.color.belsatro_green_dark);
                unselectedFrameColor = -1;
            } else {
                selectedFrameColor = -1;
                unselectedFrameColor = ContextCompat.getColor(context, R.color.belsatro_light_gray);
            }

            BelsatroUtil.view(this.itemView).changeViewBackgroundColor(true, selectedFrameColor, null);
            this.imageText.setTextColor(unselectedFrameColor);
        }

    }

}
