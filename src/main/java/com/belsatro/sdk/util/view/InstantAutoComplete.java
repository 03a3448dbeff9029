/*
 * An autocomplete text field that opens its dropdown on every click and filters as soon as there
 * is at least one character. It also re-filters the existing text when it gains focus.
 * setFilterEnabled can switch filtering off, while clicks still open the dropdown.
 */
package com.belsatro.sdk.util.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class InstantAutoComplete extends AppCompatAutoCompleteTextView {

    private boolean isFilterEnabled = true;

    private OnClickListener onClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            showDropDown();
        }
    };

    public InstantAutoComplete(Context context) {
        super(context);
        init();
    }

    public InstantAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InstantAutoComplete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnClickListener(onClick);
    }

    /**
     * Replaces the threshold check: any non-empty text is enough, but only while the view is
     * visible.
     */
    @Override
    public boolean enoughToFilter() {
        return getVisibility() == View.VISIBLE && !TextUtils.isEmpty(getText());
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        Editable text = getText();
        // Requires an adapter and text, so focusing an empty or unbound field does nothing extra.
        if (focused && getAdapter() != null && !TextUtils.isEmpty(text) && getVisibility() == VISIBLE) {
            performFiltering(text, 0);
        }
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // While disabled, the adapter's filter is not run, so the list keeps whatever contents it
        // last had.
        if(isFilterEnabled) {
            super.performFiltering(text, keyCode);
        }
    }

    public void setFilterEnabled(boolean filterState) {
        isFilterEnabled = filterState;
    }
}
