/*
 * Binds one survey variable to a layout that has no child views with ids. setSurvey stores the
 * survey, sets dirty bit 0x1, notifies BR.survey observers and asks for a rebind. executeBindings
 * takes and clears the flags under the lock but writes no view, so a pass only ends the pending
 * state that hasPendingBindings reports.
 */
package com.belsatro.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.belsatro.imatran.kettera.BR;
import com.belsatro.sdk.db.realm.model.survey.BelsatroSurveyData;

/**
 * Written by hand in the shape the data-binding compiler gives it: binds survey to the views of
 * belsatro_survey_view.
 */
public class BelsatroSurveyViewBindingImpl extends BelsatroSurveyViewBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No view in this layout gets a field, so there is no id table.
    sViewsWithIds = null;
  }

  /**
   * Starts as all ones, but invalidateAll in the constructor replaces it with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public BelsatroSurveyViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root with a 1-slot array and no id table, and its array goes to the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private BelsatroSurveyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
    // Bit 0x2 asks for a full pass, so one rebind runs even before any survey is set.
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
    if (BR.survey == variableId) {
      setSurvey((BelsatroSurveyData) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setSurvey(@Nullable BelsatroSurveyData survey) {
    this.mSurvey = survey;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.survey);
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
  }
}
