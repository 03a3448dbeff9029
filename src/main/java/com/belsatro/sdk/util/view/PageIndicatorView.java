/*
 * A row of non-clickable radio buttons that marks the current page. radioButtons mirrors every
 * RadioButton child through onViewAdded and onViewRemoved, whether the button was added here or
 * from XML. setPageCount grows or trims that list, then re-applies the stored selection.
 */
package com.belsatro.sdk.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belsatro.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorView extends RadioGroup {

    /**
     * Kept in child order, so the last entry is the one removePage removes.
     */
    private final List<RadioButton> radioButtons = new ArrayList<>();
    private int selectedPageIndex;

    public PageIndicatorView(Context context) {
        super(context);
        init();
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClipChildren(false);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        if(child instanceof RadioButton) {
            radioButtons.add((RadioButton) child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);

        radioButtons.remove(child);
    }

    private void addPage() {
        RadioButton pageRadioButton = new RadioButton(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pageRadioButton.setLayoutParams(params);
        pageRadioButton.setButtonDrawable(R.drawable.page_indicator_radio_button);
        pageRadioButton.setClickable(false);
        addView(pageRadioButton);
    }

    private void removePage() {
        if(radioButtons.size() > 0) {
            // onViewRemoved drops the button from the list
            removeView(radioButtons.get(radioButtons.size()-1));
        }
    }

    public void selectPage(int index) {
        // Stored before the range check, so an index past the current count is applied later. For
        // example, selectPage(3) with two pages checks nothing, then setPageCount(5) adds three
        // buttons and checks the fourth.
        selectedPageIndex = index;
        if(radioButtons.size() <= index) return;

        RadioButton radioButton = radioButtons.get(index);
        // The RadioGroup unchecks the previously checked button.
        radioButton.setChecked(true);
    }

    public void setPageCount(int pageCount) {
        // Trims from the end before adding, so setPageCount(0) empties the row and the remaining
        // buttons keep their positions.
        while (radioButtons.size() - pageCount > 0) {
            removePage();
        }

        while (pageCount - radioButtons.size() > 0) {
            addPage();
        }

        selectPage(selectedPageIndex);
    }
}
