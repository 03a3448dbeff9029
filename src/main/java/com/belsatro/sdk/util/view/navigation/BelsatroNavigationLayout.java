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

    private static final int ROW_ITEM_HEIGHT_DP = 56;

    public BelsatroNavigationLayout(Context context) {
        super(context);
    }

    public BelsatroNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One view per item of the block, in its order. A "vertical" block is a list of items with the
     * icon beside the text; any other block is a row of items sharing the width, with the icon
     * above the text. Items without a screen or frame open in the main frame. A block without
     * items hides the layout.
     */
    public void setNavigationBlock(BelsatroNavigationBlockData block, BelsatroNavigationData.OnNavigationDataListener listener) {
        removeAllViews();

        List<BelsatroNavigationData> navList = block != null ? block.getNav_list() : null;
        if (navList == null || navList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        boolean isList = "vertical".equals(block.getOrientation());
        setOrientation(isList ? VERTICAL : HORIZONTAL);

        BelsatroStyle style = block.getStyle();
        if (style != null && !TextUtils.isEmpty(style.getBackground_color())) {
            setBackgroundColor(BelsatroUtil.color().hexToColor(style.getBackground_color()));
        }

        int itemHeight = BelsatroUtil.view().dpToPx(ROW_ITEM_HEIGHT_DP);

        for (BelsatroNavigationData navData : navList) {
            BelsatroNavigationView view = new BelsatroNavigationView(getContext());
            view.setOrientation(isList ? HORIZONTAL : VERTICAL);
            view.setDefaultToMainFrameIfNoScreenOrFrame(true);
            view.setOnNavigationClickListener(listener);
            view.setParentStyle(style);
            view.setNavigationData(navData);
            if (isList) {
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            } else {
                addView(view, new LayoutParams(0, itemHeight, 1));
            }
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
