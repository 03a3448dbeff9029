/*
 * Base of the edit-text field's binding: it holds the top and bottom text views, the input box and
 * the bound SurveyFieldData. The subclass's setField marks the field dirty, and its rebind writes
 * both texts and hands the field with the input box to BelsatroBindingUtils.bindInput.
 */
package com.belsatro.sdk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldData;

/**
 * Binding of layout survey_field_edit_text, written by hand in the shape the data-binding compiler gives it.
 */
public abstract class SurveyFieldEditTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView surveyFieldBottomText;

  /**
   * The field's input box, passed with the field to BelsatroBindingUtils.bindInput on each rebind.
   */
  @NonNull
  public final EditText surveyFieldEditText;

  @NonNull
  public final TextView surveyFieldTopText;

  @Bindable
  protected SurveyFieldData mField;

  protected SurveyFieldEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView surveyFieldBottomText,
      EditText surveyFieldEditText,
      TextView surveyFieldTopText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.surveyFieldBottomText = surveyFieldBottomText;
    this.surveyFieldEditText = surveyFieldEditText;
    this.surveyFieldTopText = surveyFieldTopText;
  }

  public abstract void setField(@Nullable SurveyFieldData field);
}
