package com.belsatro.sdk.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldValueData;

/**
 * Binding of layout survey_field_value_row, written by hand in the shape the data-binding compiler gives it.
 */
public abstract class SurveyFieldValueRowBinding extends ViewDataBinding {
  @Bindable
  protected SurveyFieldValueData mData;

  protected SurveyFieldValueRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable SurveyFieldValueData data);
}
