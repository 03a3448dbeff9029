/*
 * Base of the slider field's binding: it holds the top and bottom text views, the seek bar and the
 * bound SurveyFieldData. The subclass's setField marks the field dirty, and its rebind writes both
 * texts and sets the seek bar's maximum from the field.
 */
package com.belsatro.sdk.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldData;

/**
 * Binding of layout survey_field_slider, written by hand in the shape the data-binding compiler gives it.
 */
public abstract class SurveyFieldSliderBinding extends ViewDataBinding {
  @NonNull
  public final TextView surveyFieldBottomText;

  /**
   * Seek bar whose maximum is taken from the field's max value on each rebind, and set to 0 when
   * there is no field.
   */
  @NonNull
  public final SeekBar surveyFieldSlider;

  @NonNull
  public final TextView surveyFieldTopText;

  @Bindable
  protected SurveyFieldData mField;

  protected SurveyFieldSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView surveyFieldBottomText,
      SeekBar surveyFieldSlider,
      TextView surveyFieldTopText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.surveyFieldBottomText = surveyFieldBottomText;
    this.surveyFieldSlider = surveyFieldSlider;
    this.surveyFieldTopText = surveyFieldTopText;
  }

  public abstract void setField(@Nullable SurveyFieldData field);
}
