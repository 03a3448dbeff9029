package com.belsatro.sdk.activity.profile.user;

import android.view.View;
import android.widget.TextView;

import com.belsatro.sdk.R;

/**
 * Holder of a drop-down row (drop_down_row, gender_row): its text and the divider under it. It is
 * kept in the row view's tag so recycled rows skip the view lookups.
 */
public class UserViewHolder {
    public TextView text;
    public View divider;

    public UserViewHolder(View view) {
        text = (TextView) view.findViewById(R.id.drop_down_row_text);
        divider = view.findViewById(R.id.drop_down_row_divider);
    }
}
