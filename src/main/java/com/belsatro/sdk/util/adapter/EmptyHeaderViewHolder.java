package com.belsatro.sdk.util.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.R;

/**
 * Simple ViewHolder, which extends ViewHolder, providing a single child FrameLayout return method.
 */
public class EmptyHeaderViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout layout;

    /**
     * Find frame layout from parent layout.
     *
     * @param parent parent layout
     */
    public EmptyHeaderViewHolder(View parent) {
        super(parent);
        // Null when the inflated view lacks this ID; setView then does nothing.
        layout = parent.findViewById(R.id.recycler_header_row_layout);
    }

    /**
     * Reset layout and set this view to It.
     *
     * @param view view to set
     */
    public void setView(View view) {
        if (layout == null) return;

        // Holders are recycled, so any header from an earlier bind must go first.
        layout.removeAllViews();

        // remove view from other parent, if existing
        if (view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }

        // A View can have only one parent, and adding one that still has a parent throws, hence
        // the detach above.
        layout.addView(view);
    }
}
