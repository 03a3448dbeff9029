package com.belsatro.sdk.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.belsatro.sdk.db.realm.model.survey.BelsatroSurveyData;

/**
 * Binding of layout belsatro_survey_view, written by hand in the shape the data-binding compiler gives it.
 */
public abstract class BelsatroSurveyViewBinding extends ViewDataBinding {
  @Bindable
  protected BelsatroSurveyData mSurvey;

  protected BelsatroSurveyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSurvey(@Nullable BelsatroSurveyData survey);
}
