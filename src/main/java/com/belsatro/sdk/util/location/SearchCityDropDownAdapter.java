/*
 * Adapter for a city search drop-down that lists cities as text rows and, while a search runs,
 * adds one loading row after them. The count, item, view type and enabled state all hinge on one
 * comparison, position against the real city count, so the loading row is never a data item. Rows
 * are built in getView, and getDropDownView reuses it. Each city row forwards taps to the listener
 * set through setClickListener.
 */
package com.belsatro.sdk.util.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.location.BelsatroCityData;

/**
 * Drop-down of CitySearchView: one drop_down_row per city with its name, and while a search runs
 * a loading row after them. A tap on a city row goes to the click listener.
 */
public class SearchCityDropDownAdapter extends ArrayAdapter<BelsatroCityData> {

    private static final int TYPE_CITY = 0;
    private static final int TYPE_LOADING = 1;

    /**
     * When true, one extra loading row is counted after the cities. The list shows the change only
     * after the adapter is next notified of a change.
     */
    private boolean loading;
    private AdapterView.OnItemClickListener clickListener;

    public SearchCityDropDownAdapter(Context context) {
        super(context, R.layout.drop_down_row);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setClickListener(AdapterView.OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Reads ArrayAdapter's own count, which holds only the cities and not the loading row added in
     * getCount.
     */
    private int getCityCount() {
        return super.getCount();
    }

    @Override
    public int getCount() {
        return getCityCount() + (loading ? 1 : 0);
    }

    @Override
    public BelsatroCityData getItem(int position) {
        // The loading row has no data. With 3 cities and loading on, the count is 4, and
        // getItem(3) returns null instead of reaching past the end of the list.
        return position < getCityCount() ? super.getItem(position) : null;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list hand getView a recycled view of the same kind, so a loading row
        // is never rebound as a city row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < getCityCount() ? TYPE_CITY : TYPE_LOADING;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only city rows can be selected; the loading row ignores taps.
        return getItemViewType(position) == TYPE_CITY;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (getItemViewType(position) == TYPE_LOADING) {
            // A recycled loading row needs no binding, so it is returned as it is.
            return convertView != null ? convertView : inflater.inflate(R.layout.load_more_row, parent, false);
        }

        View rowView = convertView != null ? convertView : inflater.inflate(R.layout.drop_down_row, parent, false);
        TextView text = rowView.findViewById(R.id.drop_down_row_text);
        BelsatroCityData city = getItem(position);
        // A null city leaves the text empty rather than throwing.
        text.setText(city != null ? city.getName() : null);
        // The listener is set again on every bind, so a recycled row reports its current position
        // rather than the one it was first created for; the AdapterView argument is passed as
        // null.
        rowView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(null, v, position, getItemId(position));
            }
        });
        return rowView;
    }
}
