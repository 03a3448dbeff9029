/*
 * Builds the header above a contest participant list. It inflates a layout with four icon buttons,
 * a results statistics view and a slot for a caller-supplied view, and registers the four buttons
 * as tabs of a ContestTabHeader so that one is selected at a time. Grid starts selected. The
 * custom slot is shown for grid, results and info and hidden otherwise; that visibility is
 * recomputed only in init, setCustomHeader and update, so a tab click alone does not change it.
 */
package com.belsatro.sdk.util.view.contest.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.R;
import com.belsatro.sdk.util.view.contest.result.ContestResultsView;

public class ContestParticipantHeader extends FrameLayout {

    private ImageButton toggleSwipe;
    private ImageButton toggleGrid;
    private ImageButton toggleResults;
    private ImageButton toggleInfo;

    private ViewGroup customHeaderLayout;

    private ContestResultsView contestResultsView;
    private ContestTabHeader tabHeader;

    public ContestParticipantHeader(Context context) {
        super(context);
        init();
    }

    public ContestParticipantHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContestParticipantHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.contest_participant_recycler_header, this, true);

        customHeaderLayout = findViewById(R.id.contest_participant_header_custom_layout);
        contestResultsView = findViewById(R.id.contest_result_statistics_view);
        tabHeader = findViewById(R.id.contest_tab_header);

        toggleSwipe = findViewById(R.id.gig_header_toggle_swipe_button);
        toggleGrid = findViewById(R.id.gig_header_toggle_grid_button);
        toggleResults = findViewById(R.id.gig_header_toggle_results_button);
        toggleInfo = findViewById(R.id.gig_header_toggle_info_button);

        // Colours are set before any tab exists, so select runs over an empty map with id -1 and
        // no listener: nothing is tinted or reported yet.
        tabHeader.setSelectedColor(ContextCompat.getColor(getContext(), R.color.belsatro_primary));
        tabHeader.setDeselectedColor(ContextCompat.getColor(getContext(), R.color.belsatro_light_gray));
        // The swipe tab is selected as it is added, because addTab selects the tab that brings the
        // map size to one; the explicit select below then moves the selection to grid.
        tabHeader.addTab(toggleSwipe);
        tabHeader.addTab(toggleGrid);
        tabHeader.addTab(toggleResults);
        tabHeader.addTab(toggleInfo);

        tabHeader.select(toggleGrid.getId());

        updateCustomHeader();
    }

    private void updateCustomHeader() {
        // Any other selected id, swipe or -1 included, hides the slot.
        if(tabHeader.getSelectedId() == toggleGrid.getId() ||
                tabHeader.getSelectedId() == toggleResults.getId() ||
                tabHeader.getSelectedId() == toggleInfo.getId()) {
            customHeaderLayout.setVisibility(View.VISIBLE);
        } else {
            customHeaderLayout.setVisibility(GONE);
        }
    }

    public ContestResultsView getContestResultsView() {
        return contestResultsView;
    }

    public boolean isGridSelected() {
        return tabHeader.getSelectedId() == toggleGrid.getId();
    }

    public boolean isInfoSelected() {
        return tabHeader.getSelectedId() == toggleInfo.getId();
    }

    public boolean isResultsSelected() {
        return tabHeader.getSelectedId() == toggleResults.getId();
    }

    public boolean isShowingParticipants() {
        return isGridSelected() || isResultsSelected();
    }

    public boolean isSwipeSelected() {
        return tabHeader.getSelectedId() == toggleSwipe.getId();
    }

    /**
     * Replaces any previous custom view; null just empties the slot, which still stays visible
     * while grid, results or info is selected.
     */
    public void setCustomHeader(View view) {
        customHeaderLayout.removeAllViews();
        if(view != null) {
            customHeaderLayout.addView(view,
                    new FrameLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        updateCustomHeader();
    }

    /**
     * ContestResultsView keeps listeners in a set, so this leaves exactly one registration of this
     * listener; listeners added earlier stay registered.
     */
    public void setResultsFilterListener(ContestResultsView.ResultFilterListener listener) {
        contestResultsView.removeListener(listener);
        contestResultsView.addListener(listener);
    }

    /**
     * Only one listener is kept. Setting it re-tints the tabs but does not report the current
     * selection, because select skips the callback when the id is unchanged.
     */
    public void setTabHeaderSelectionListener(ContestTabHeader.SelectionListener listener) {
        tabHeader.setSelectionListener(listener);
    }

    public void showResults(boolean show) {
        toggleResults.setVisibility(show ? View.VISIBLE : GONE);
    }

    public void showSwipe(boolean show) {
        toggleSwipe.setVisibility(show ? View.VISIBLE : GONE);
    }

    public void toggleGrid() {
        toggleGrid.performClick();
    }

    public void toggleInfo() {
        toggleInfo.performClick();
    }

    /**
     * Selects results through the click listener that addTab installed, which tints the tabs and
     * notifies the listener if the tab changed, then makes the button visible in case
     * showResults(false) hid it.
     */
    public void toggleResults() {
        toggleResults.performClick();
        showResults(true);
    }

    public void toggleSwipe() {
        toggleSwipe.performClick();
        showSwipe(true);
    }

    public void update() {
        updateCustomHeader();
    }
}
