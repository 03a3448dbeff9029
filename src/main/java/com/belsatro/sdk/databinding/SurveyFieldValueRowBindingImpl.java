/*
 * Shows a SurveyFieldValueData's value in survey_field_value_row, whose root view is itself the
 * only TextView. setData, or setVariable with BR.data, stores the data, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets the flags to 0x2. executeBindings reads and clears
 * the flags under the lock and writes the value, or null text when data is null.
 */
package com.belsatro.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.belsatro.imatran.kettera.BR;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldValueData;

/**
 * Written by hand in the shape the data-binding compiler gives it: binds data to the views of
 * survey_field_value_row.
 */
public class SurveyFieldValueRowBindingImpl extends SurveyFieldValueRowBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null because no child view needs finding by id: the bound view is the root.
    sViewsWithIds = null;
  }

  @NonNull
  private final TextView mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SurveyFieldValueRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One binding slot, index 0, which holds the root TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SurveyFieldValueRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The root itself is cast to TextView, so the layout's root must be a TextView.
    this.mboundView0 = (TextView) bindings[0];
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending 0x1. Either bit leads to the same rebind.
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
    // Any other variable id returns false. A value of the wrong type throws ClassCastException.
    if (BR.data == variableId) {
      setData((SurveyFieldValueData) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setData(@Nullable SurveyFieldValueData data) {
    // Stored before the flag is raised, so the coming rebind reads this value.
    this.mData = data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is watched, so no change is handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // A setData that arrives after this point raises the flag again and is bound on the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SurveyFieldValueData data = mData;
    // For example, flags 0x1 after setData give 0x1 & 0x3 = 1, so the text is rewritten.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(mboundView0, data != null ? data.getValue() : null);
    }
  }
}
