/*
 * Base of the images field's binding: it holds the top and bottom text views and the bound
 * SurveyFieldData. The subclass's setField marks the field dirty so that the next rebind writes
 * both texts from it.
 */
package com.belsatro.sdk.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldData;

/**
 * Binding of layout survey_field_images, written by hand in the shape the data-binding compiler gives it.
 */
public abstract class SurveyFieldImagesBinding extends ViewDataBinding {
  @NonNull
  public final TextView surveyFieldBottomText;

  @NonNull
  public final TextView surveyFieldTopText;

  @Bindable
  protected SurveyFieldData mField;

  protected SurveyFieldImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView surveyFieldBottomText,
      TextView surveyFieldTopText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.surveyFieldBottomText = surveyFieldBottomText;
    this.surveyFieldTopText = surveyFieldTopText;
  }

  public abstract void setField(@Nullable SurveyFieldData field);
}
