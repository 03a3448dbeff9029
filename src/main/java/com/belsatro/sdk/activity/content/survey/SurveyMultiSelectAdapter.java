/*
 * Supplies spinner rows for survey field values, with one data-bound layout for both the closed
 * spinner and its drop-down list. getView and getDropDownView both hand off to bindRow, which
 * reuses a recycled row's binding or inflates a new one, then sets the item at that position and
 * applies it at once.
 */
package com.belsatro.sdk.activity.content.survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belsatro.sdk.R;
import com.belsatro.sdk.databinding.SurveyFieldValueRowBinding;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldValueData;

/**
 * Spinner adapter for a survey field that takes one of its values. Each row, closed or dropped
 * down, is a survey_field_value_row bound to its value.
 */
public class SurveyMultiSelectAdapter extends ArrayAdapter<SurveyFieldValueData> {

    public SurveyMultiSelectAdapter(Context context) {
        super(context, R.layout.survey_field_value_row);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return bindRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return bindRow(position, convertView, parent);
    }

    private View bindRow(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its binding on its root, so getBinding returns it, and only a null
        // convertView is inflated.
        SurveyFieldValueRowBinding binding = convertView == null
                ? DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.survey_field_value_row, parent, false)
                : DataBindingUtil.getBinding(convertView);
        binding.setData(getItem(position));
        // Applies the item now instead of on the next frame, so a reused row does not show its old
        // value when returned.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
