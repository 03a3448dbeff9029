package com.belsatro.sdk.util.view.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationBlockData;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import java.util.List;

/**
 * A row of BelsatroNavigationViews made from a navigation block. At most one of them is selected.
 */
public class BelsatroNavigationLayout extends LinearLayout {

    private static final int VERTICAL_ITEM_HEIGHT_DP = 56;

    public BelsatroNavigationLayout(Context context) {
        super(context);
    }

    public BelsatroNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One view per item of the block, in its order and sharing the width. Items of a "horizontal"
     * block put the icon beside the text, others put it above. Items without a screen or frame
     * open in the main frame. A block without items hides the layout.
     */
    public void setNavigationBlock(BelsatroNavigationBlockData block, BelsatroNavigationData.OnNavigationDataListener listener) {
        removeAllViews();

        List<BelsatroNavigationData> navList = block != null ? block.getNav_list() : null;
        if (navList == null || navList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setOrientation(HORIZONTAL);

        BelsatroStyle style = block.getStyle();
        if (style != null && !TextUtils.isEmpty(style.getBackground_color())) {
            setBackgroundColor(BelsatroUtil.color().hexToColor(style.getBackground_color()));
        }

        int itemOrientation = "horizontal".equals(block.getOrientation()) ? HORIZONTAL : VERTICAL;
        int itemHeight = itemOrientation == VERTICAL
                ? BelsatroUtil.view().dpToPx(VERTICAL_ITEM_HEIGHT_DP) : LayoutParams.WRAP_CONTENT;

        for (BelsatroNavigationData navData : navList) {
            BelsatroNavigationView view = new BelsatroNavigationView(getContext());
            view.setOrientation(itemOrientation);
            view.setDefaultToMainFrameIfNoScreenOrFrame(true);
            view.setOnNavigationClickListener(listener);
            view.setParentStyle(style);
            view.setNavigationData(navData);
            addView(view, new LayoutParams(0, itemHeight, 1));
        }
    }

    /**
     * Unselects the other views, then selects view, which navigates to its target.
     */
    public void setSelectedView(BelsatroNavigationView view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != view && child.isSelected()) {
                child.setSelected(false);
            }
        }
        view.setSelected(true);
    }
}
