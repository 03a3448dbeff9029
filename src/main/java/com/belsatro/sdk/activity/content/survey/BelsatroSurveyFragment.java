/*
 * Shows a survey in a vertical scroll. onCreateView builds the BelsatroSurveyView, wraps it in a
 * ScrollView that becomes layout, and calls updateContent before returning it.
 */
package com.belsatro.sdk.activity.content.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.belsatro.sdk.activity.BelsatroIntentKeys;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.util.view.survey.BelsatroSurveyView;

/**
 * Survey screen: a scrolling BelsatroSurveyView showing the survey named by the "intent_survey_id"
 * argument.
 */
public class BelsatroSurveyFragment extends BelsatroContentFragment {

    private BelsatroSurveyView surveyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // surveyView is assigned before any updateContent call, because the override below calls
        // setSurveyKey on this field and would throw while it is still null.
        surveyView = new BelsatroSurveyView(inflater.getContext());
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(surveyView);
        layout = scrollView;
        updateContent();
        return layout;
    }

    @Override
    protected void updateContent(BelsatroScreenActivity activity, Bundle data) {
        // The key comes from the data bundle passed in; if SURVEY_ID is absent, getString yields
        // null and that null reaches setSurveyKey.
        surveyView.setSurveyKey(data.getString(BelsatroIntentKeys.SURVEY_ID));
    }
}
