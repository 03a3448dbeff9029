/*
 * Binds one SurveyFieldData to the edit-text field's two texts and its input box. setField stores
 * the field, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2.
 * executeBindings reads and clears the flags under the lock and, when either bit is set, writes
 * both texts and passes the input box and field to BelsatroBindingUtils.bindInput.
 */
package com.belsatro.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.belsatro.imatran.kettera.BR;
import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldData;
import com.belsatro.sdk.util.binding.BelsatroBindingUtils;

/**
 * Written by hand in the shape the data-binding compiler gives it: binds field to the views of
 * survey_field_edit_text.
 */
public class SurveyFieldEditTextBindingImpl extends SurveyFieldEditTextBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Puts the bottom text at index 1, the top text at 2 and the input box at 3 of the array that
    // mapBindings fills.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.survey_field_bottom_text, 1);
    sViewsWithIds.put(R.id.survey_field_top_text, 2);
    sViewsWithIds.put(R.id.survey_field_edit_text, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SurveyFieldEditTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array of 4 holds indexes 0 to 3, enough for the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SurveyFieldEditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes bottom text, input box, then top text, so the indexes go in as 1,
    // 3, 2 and not in order.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (EditText) bindings[3]
        , (TextView) bindings[2]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.field == variableId) {
      setField((SurveyFieldData) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setField(@Nullable SurveyFieldData field) {
    this.mField = field;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.field);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SurveyFieldData field = mField;
    // Example: the constructor leaves 0x2, and 0x2 & 0x3 = 0x2, so the first pass writes
    // everything even with no field set yet.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(surveyFieldTopText, field != null ? field.getTop_text() : null);
      TextViewBindingAdapter.setText(surveyFieldBottomText, field != null ? field.getBottom_text() : null);
      // Gets the field even when it is null, so a cleared field still reaches the input box.
      BelsatroBindingUtils.bindInput(surveyFieldEditText, field);
    }
  }
}
