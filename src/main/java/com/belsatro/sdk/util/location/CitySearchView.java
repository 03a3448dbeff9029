/*
 * Lets the user pick a city by typing into an autocomplete field. A text watcher debounces input
 * on a main-thread handler, then the search runnable sends a SearchCityRequest. When that request
 * finishes, updateContent queries locally stored cities whose name contains the text and fills the
 * drop-down adapter. A single hit is selected outright, while several hits select the best fuzzy
 * match if one scores high enough. The selectedCity field is shared by the watcher, the search and
 * the click handler, and each selection change, including a cleared one, is passed to the
 * registered listener.
 */
package com.belsatro.sdk.util.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.location.BelsatroCityData;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.service.web.request.location.SearchCityRequest;
import com.belsatro.sdk.util.BelsatroValues;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.InstantAutoComplete;

import io.realm.Case;

import java.util.List;

public class CitySearchView extends FrameLayout {
    /**
     * Callback given the city each time the selection changes; it receives null when the selection
     * is cleared.
     */
    public interface onCitySelectedListener {
        void onCitySelected(BelsatroCityData data);
    }

    private static final String TAG = "CitySearchView";

    private InstantAutoComplete autoCompleteText;
    private SearchCityDropDownAdapter cityAdapter;

    private onCitySelectedListener selectCityListener;

    private BelsatroCityData selectedCity;

    /**
     * Text read by the most recent debounced search run.
     */
    private String searchString = null;
    /**
     * Bound to the main looper, so the delayed search runs on the UI thread, where the field may
     * be read.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CitySearchView(Context context) {
        super(context);
        init(context);
    }

    public CitySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CitySearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Scores every city with stringDistance against the typed text, keeps the highest score, and
     * returns that city only if the score exceeds 0.85, otherwise null. Because the comparisons
     * are strict, ties keep the earlier city and a score of 0 never matches; an empty list returns
     * null. Example: scores 0.60, 0.90, 0.90 pick the second city and return it, while a best
     * score of 0.80 logs a warning and returns null.
     */
    private BelsatroCityData getBestMatchingCity(String text, List<BelsatroCityData> cities) {
        double bestDiffSoFar = 0.0;
        BelsatroCityData bestMatch = null;
        for (BelsatroCityData city : cities) {
            double diff = BelsatroUtil.text().stringDistance(text, city.getName());
            if (diff > bestDiffSoFar) {
                bestDiffSoFar = diff;
                bestMatch = city;
            }
        }
        if (bestMatch != null && bestDiffSoFar > 0.85) {
            QLog.d(TAG, "bestMatch[%.2f]: %s", bestDiffSoFar, bestMatch.getName());
            return bestMatch;
        }
        if (bestMatch != null) {
            QLog.w(TAG, "not good enough distance[%.2f]: %s", bestDiffSoFar, bestMatch.getName());
        }
        return null;
    }

    private TextWatcher cityTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Cancels any pending search, so only the last change within the delay triggers a
            // request.
            handler.removeCallbacks(search);
            if (charSequence.length() > 0) {
                // Text equal to the selected city's name comes from setSelectedCity writing it, so
                // no search starts and the selection is kept.
                if (selectedCity != null && charSequence.toString().equals(selectedCity.getName())) {
                    return;
                }
                if (selectedCity != null) {
                    // The user edited away from the chosen city, so the selection is dropped but
                    // their text is left as typed.
                    setSelectedCity(null, false);
                }
                // Shows a loading state in the drop-down until updateContent replaces it.
                cityAdapter.setLoading(true);
                cityAdapter.notifyDataSetChanged();
                // search only once typing has paused
                handler.postDelayed(search, BelsatroValues.SEARCH_DELAY);
            } else {
                // Empty text clears the selection (the listener gets null) and empties the
                // drop-down without scheduling a search.
                setSelectedCity(null);
                cityAdapter.clear();
                cityAdapter.setLoading(false);
                cityAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) { }
    };

    /**
     * Choosing a row writes that city's name into the field and clears the suggestions.
     */
    private AdapterView.OnItemClickListener onCitySelectedListener = (adapterView, view, i, l) -> {
        setSelectedCity(cityAdapter.getItem(i));
    };

    private void init(Context context) {
        // The inflated layout must provide an InstantAutoComplete with id autocomplete_text.
        LayoutInflater.from(getContext()).inflate(R.layout.location_select_layout, this, true);

        autoCompleteText = (InstantAutoComplete) findViewById(R.id.autocomplete_text);
        autoCompleteText.setFilterEnabled(false);
        autoCompleteText.addTextChangedListener(cityTextWatcher);

        cityAdapter = new SearchCityDropDownAdapter(getContext());
        // Row clicks reach this view through the adapter's own click listener.
        cityAdapter.setClickListener(onCitySelectedListener);
        autoCompleteText.setAdapter(cityAdapter);
    }

    public InstantAutoComplete getAutoCompleteText() {
        return autoCompleteText;
    }

    public BelsatroCityData getSelectedCity() {
        return selectedCity;
    }

    /**
     * Writes the guess, or empty text for null, into the field; the text watcher then searches or
     * clears as it would for typed input.
     */
    public void quessCity(String guess) {
        if (guess != null) {
            autoCompleteText.setText(guess);
        } else {
            autoCompleteText.setText("");
        }
    }

    public void setSelectCityListener(onCitySelectedListener listener) {
        this.selectCityListener = listener;
    }

    public void setSelectedCity(BelsatroCityData city) {
        setSelectedCity(city, true);
    }

    private void setSelectedCity(BelsatroCityData city, boolean updateText) {
        // Assigned before setText, so the watcher sees that the new text equals the selection and
        // ignores the change.
        this.selectedCity = city;
        if (city != null && updateText) {
            autoCompleteText.setText(city.getName());
            // Puts the cursor after the name.
            autoCompleteText.setSelection(city.getName().length());
            cityAdapter.clear();
        }
        if (selectCityListener != null) {
            // Fires on every call, including when city is null or unchanged.
            selectCityListener.onCitySelected(selectedCity);
        }
    }

    private Runnable search = new Runnable() {
        @Override
        public void run() {
            // Reads the field when the delay expires, not when the search was scheduled.
            searchString = autoCompleteText.getText().toString();

            // Skips the request if the field is empty or a city was selected in the meantime.
            if (!TextUtils.isEmpty(searchString) && selectedCity == null) {
                SearchCityRequest request = new SearchCityRequest(searchString) {
                    @Override
                    public void onAfterRequest(boolean success) {
                        super.onAfterRequest(success);
                        // Runs whether or not the request succeeded, so the list reflects whatever
                        // cities are stored locally.
                        updateContent();
                    }
                };
                BelsatroApi.getInstance().runCommand(request);
            }
        }
    };

    private void updateContent() {
        // Captured once, so the query and the best-match scoring use the same text.
        String enteredText = autoCompleteText.getText().toString();
        BelsatroRealmHelper.transaction(realm -> {

            // Case-insensitive substring match on the name; copyFromRealm detaches the results so
            // the adapter can hold them outside the transaction.
            List<BelsatroCityData> results = realm.copyFromRealm(realm.where(BelsatroCityData.class).contains("name", enteredText, Case.INSENSITIVE)
                    .findAll());
            
            cityAdapter.clear();
            cityAdapter.setLoading(false);
            cityAdapter.addAll(results);
            
            autoCompleteText.setAdapter(cityAdapter);
            cityAdapter.notifyDataSetChanged();
            
            // One hit is selected and its full name written into the field. Several hits pick the
            // best match without changing the text, and if none scores above 0.85 the selection is
            // cleared. No hits leave the selection as it is.
            if (results.size() == 1) {
                setSelectedCity(results.get(0));
            } else if (results.size() > 0) {
                setSelectedCity(getBestMatchingCity(enteredText, results), false);
            }
            
        }).runOnUiThread();
    }
}
