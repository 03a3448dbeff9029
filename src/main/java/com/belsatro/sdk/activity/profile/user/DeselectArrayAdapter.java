/*
 * Base ArrayAdapter for spinner-style lists built on the gender_row layout, with an optional empty
 * choice. While deselection is enabled, notifyDataSetChanged keeps one null item at position 0,
 * and getView renders that null as a zero-height plain View so that choosing it shows nothing.
 * Real rows reuse a UserViewHolder stored as the view tag and are filled in by the subclass
 * through getUserView. Drop-down rows also get the drop-down colour, centred text and a divider
 * that is hidden on the last row. The selected colour and gravity are only stored here, in
 * protected fields that subclasses can read.
 */
package com.belsatro.sdk.activity.profile.user;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.R;

public abstract class DeselectArrayAdapter<T> extends ArrayAdapter<T> {

    protected int dropDownTextColor = Color.BLACK;
    protected int selectedTextColor = Color.BLACK;
    protected Integer selectedTextGravity = null;
    protected boolean deselectionEnabled = false;

    public DeselectArrayAdapter(@NonNull Context context) {
        super(context, R.layout.gender_row);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = getView(position, convertView, parent);
        // While deselection is on, position 0 is the null placeholder, a bare View with no holder
        // tag, so it is returned before the holder cast below.
        if(deselectionEnabled && position == 0){
            return view;
        }

        UserViewHolder holder = (UserViewHolder) view.getTag();
        holder.text.setTextColor(dropDownTextColor);
        holder.text.setGravity(Gravity.CENTER);
        // Only the last row hides its divider. With 3 items, positions 0 and 1 show it and
        // position 2 does not.
        holder.divider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        if(deselectionEnabled && item == null){
            // Placeholder row for the empty selection is collapsed to zero height
            if(convertView != null && convertView.getTag() == null)
                return convertView;
            // A recycled view with no tag is already a placeholder and is reused above. Otherwise
            // a new zero-height View is made, and its null tag is what marks it for that reuse.
            convertView = new View(getContext());
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            convertView.setTag(null);
            return convertView;
        }

        // Inflates a fresh row when there is nothing to recycle or when the recycled view is a
        // placeholder, so getUserView always receives a view tagged with a UserViewHolder.
        if (convertView == null || !(convertView.getTag() instanceof UserViewHolder)) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.gender_row, parent, false);
            convertView.setTag(new UserViewHolder(convertView));
        }
        return getUserView(position, convertView, parent);
    }

    public abstract View getUserView(int position, View convertView, ViewGroup parent);

    @Override
    public void notifyDataSetChanged() {
        // getPosition(null) finds the placeholder or returns -1, so repeated calls insert or
        // remove at most one null. ArrayAdapter's insert and remove notify by default and re-enter
        // this method, which then finds the list already settled.
        int index = getPosition(null);
        if(deselectionEnabled && index < 0) {
            this.insert(null, 0);
        }else if(!deselectionEnabled && index >= 0){
            this.remove(null);
        }

        super.notifyDataSetChanged();
    }

    /**
     * Applies the change at once, because notifyDataSetChanged adds or removes the placeholder.
     */
    public DeselectArrayAdapter<T> setDeselectionEnabled(boolean deselectionEnabled) {
        this.deselectionEnabled = deselectionEnabled;
        notifyDataSetChanged();
        return this;
    }

    public DeselectArrayAdapter<T> setSelectedTextGravity(Integer selectedTextGravity) {
        this.selectedTextGravity = selectedTextGravity;
        return this;
    }

    public DeselectArrayAdapter<T> setTextColors(int dropDownTextColor, int selectedTextColor) {
        this.dropDownTextColor = dropDownTextColor;
        this.selectedTextColor = selectedTextColor;
        return this;
    }
}
