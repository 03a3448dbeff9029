/*
 * Shows a list of strings, one per row, using the drop_down_row layout for both the closed view
 * and the drop-down list. Each row caches a UserViewHolder in its tag, so recycled rows reuse the
 * text view already looked up.
 */
package com.belsatro.sdk.util.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.profile.user.UserViewHolder;

public class SimpleDropDownAdapter extends ArrayAdapter<String> {
    public SimpleDropDownAdapter(Context context) {
        super(context, R.layout.filter_list_row);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows are built exactly like the normal view.
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        UserViewHolder viewHolder;
        // A fresh row is inflated and its holder stored in the tag; a recycled row's tag must hold
        // a UserViewHolder for the cast to succeed.
        if (rowView == null) {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.drop_down_row, parent, false);

            viewHolder = new UserViewHolder(rowView);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (UserViewHolder) rowView.getTag();
        }

        viewHolder.text.setText(getItem(position));

        return rowView;
    }

}
