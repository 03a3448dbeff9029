/*
 * Keeps a single-selection group of image buttons keyed by view id. Clicking a button selects it;
 * the selected one is activated and tinted with one colour, the rest are deactivated and tinted
 * with another, and a listener hears each change of selected id. The colour and listener setters
 * re-run select on the current id so the tints update at once.
 */
package com.belsatro.sdk.util.view.contest.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.belsatro.sdk.util.engine.BelsatroUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ContestTabHeader extends LinearLayout {

    /**
     * Keyed by view id; a second button with the same id replaces the first in the map.
     */
    private final Map<Integer, ImageButton> buttons = new HashMap<>();
    /**
     * -1 means nothing is selected.
     */
    private int selectedId = -1;
    private int selectedColor = Color.GREEN;
    private int deselectedColor = Color.LTGRAY;
    private SelectionListener selectionListener;

    public ContestTabHeader(Context context) {
        super(context);
        init();
    }

    public ContestTabHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContestTabHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ContestTabHeader(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

    }

    /**
     * Picks the first entry in HashMap iteration order, which need not be the first tab added;
     * does nothing when no tabs remain.
     */
    private void selectFirst() {
        Iterator<Map.Entry<Integer, ImageButton>> iterator = buttons.entrySet().iterator();
        if(iterator.hasNext()) {
            select(iterator.next().getKey());
        }
    }

    public void addTab(ImageButton button) {
        button.setOnClickListener(v -> select(v.getId()));
        buttons.put(button.getId(), button);
        // Only the first tab added to an empty header is selected automatically.
        if(buttons.size() <= 1) {
            select(button.getId());
        }
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void removeTab(ImageButton button) {
        buttons.remove(button.getId());
        button.setOnClickListener(null);
        // Resetting to -1 first makes the next select differ from the old id, so the listener
        // hears the new choice.
        if(button.getId() == selectedId) {
            selectedId = -1;
            selectFirst();
        }
    }

    public void select(int id) {
        // The id need not belong to a tab; an unknown id deactivates every button and is still
        // stored as selected.
        boolean oldSelection = id == selectedId;
        selectedId = id;
        for (Map.Entry<Integer, ImageButton> entry : buttons.entrySet()) {
            ImageButton button = entry.getValue();
            int color;
            if(button.getId() == id) {
                color = selectedColor;
                button.setActivated(true);
            } else {
                color = deselectedColor;
                button.setActivated(false);
            }
            BelsatroUtil.image(button).changeIconTint(true, color);
        }
        // Re-selecting the current id only refreshes tints and activation and does not notify.
        if(selectionListener != null && !oldSelection) {
            selectionListener.onTabSelected(id);
        }
    }

    public ContestTabHeader setDeselectedColor(int deselectedColor) {
        this.deselectedColor = deselectedColor;
        select(selectedId);
        return this;
    }

    public ContestTabHeader setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        select(selectedId);
        return this;
    }

    public ContestTabHeader setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        select(selectedId);
        return this;
    }

    public interface SelectionListener {
        void onTabSelected(int id);
    }
}
