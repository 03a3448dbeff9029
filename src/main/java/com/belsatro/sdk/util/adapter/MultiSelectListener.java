package com.belsatro.sdk.util.adapter;

/**
 * Asked before an item is selected or deselected. Returning false refuses the change.
 */
public interface MultiSelectListener {

    boolean onItemSelected(boolean select, long id);
}
