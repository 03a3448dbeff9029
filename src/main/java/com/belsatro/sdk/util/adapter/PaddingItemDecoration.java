/*
 * Gives each grid cell left and top padding. Right padding goes only to the last column and bottom
 * padding only to the last row, so every gap between cells is one padding wide. Adapter positions
 * and the item count are shifted down by itemOffset, so that many leading items are not counted as
 * cells.
 */
package com.belsatro.sdk.util.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.util.engine.BelsatroUtil;

public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private float paddingDp;
    private int columnCount;
    private int itemOffset;

    public PaddingItemDecoration(float paddingDp, int columnCount, int itemOffset){
        this.paddingDp = paddingDp;
        this.columnCount = columnCount;
        this.itemOffset = itemOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view) - itemOffset;
        // Without a layout manager the item count is taken as 0.
        int itemCount = layoutManager != null ? layoutManager.getItemCount() - itemOffset : 0;
        outRect.left = BelsatroUtil.view().dpToPx(paddingDp);
        outRect.top = BelsatroUtil.view().dpToPx(paddingDp);
        // With 3 columns, shifted positions 2, 5 and 8 close a row and get right padding.
        if (position % columnCount == columnCount -1)
            outRect.right = BelsatroUtil.view().dpToPx(paddingDp);
        else
            outRect.right = 0;

        // Example: 8 items in 3 columns give a threshold of 6, so positions 6 and 7 get bottom
        // padding. With 9 items the threshold is 6, so positions 6, 7 and 8 get it.
        if (position >= (itemCount - ((itemCount - 1) % columnCount + 1)))
            outRect.bottom = BelsatroUtil.view().dpToPx(paddingDp);
        else
            outRect.bottom = 0;

    }
}
