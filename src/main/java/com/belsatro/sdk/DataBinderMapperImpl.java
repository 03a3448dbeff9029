/*
 * Maps layout ids and view tags to the binding classes of the survey layouts for the androidx
 * data-binding library. INTERNAL_LAYOUT_ID_LOOKUP turns a layout id into a local constant,
 * getDataBinder switches on that constant and checks the root view's tag before building the
 * binding, and getLayoutId goes the other way from tag to layout. InnerBrLookup names the bindable
 * ids for convertBrIdToString. Layouts not listed here give null or 0, and collectDependencies
 * adds the base-adapters mapper alongside this one.
 */
package com.belsatro.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsatro.sdk.databinding.BelsatroSurveyViewBindingImpl;
import com.belsatro.sdk.databinding.SurveyFieldCheckboxBindingImpl;
import com.belsatro.sdk.databinding.SurveyFieldEditTextBindingImpl;
import com.belsatro.sdk.databinding.SurveyFieldImagesBindingImpl;
import com.belsatro.sdk.databinding.SurveyFieldMultiSelectBindingImpl;
import com.belsatro.sdk.databinding.SurveyFieldSelectMultipleBindingImpl;
import com.belsatro.sdk.databinding.SurveyFieldSliderBindingImpl;
import com.belsatro.sdk.databinding.SurveyFieldToggleBindingImpl;
import com.belsatro.sdk.databinding.SurveyFieldValueRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so the > 0
   * tests in getDataBinder read 0 as not one of these layouts.
   */
  private static final int LAYOUT_CHOICELYSURVEYVIEW = 1;

  private static final int LAYOUT_SURVEYFIELDCHECKBOX = 2;

  private static final int LAYOUT_SURVEYFIELDEDITTEXT = 3;

  private static final int LAYOUT_SURVEYFIELDIMAGES = 4;

  private static final int LAYOUT_SURVEYFIELDMULTISELECT = 5;

  private static final int LAYOUT_SURVEYFIELDSELECTMULTIPLE = 6;

  private static final int LAYOUT_SURVEYFIELDSLIDER = 7;

  private static final int LAYOUT_SURVEYFIELDTOGGLE = 8;

  private static final int LAYOUT_SURVEYFIELDVALUEROW = 9;

  /**
   * Capacity 9 matches the nine entries put in the static block; each R.layout value maps to one
   * constant above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.belsatro_survey_view, LAYOUT_CHOICELYSURVEYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_field_checkbox, LAYOUT_SURVEYFIELDCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_field_edit_text, LAYOUT_SURVEYFIELDEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_field_images, LAYOUT_SURVEYFIELDIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_field_multi_select, LAYOUT_SURVEYFIELDMULTISELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_field_select_multiple, LAYOUT_SURVEYFIELDSELECTMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_field_slider, LAYOUT_SURVEYFIELDSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_field_toggle, LAYOUT_SURVEYFIELDTOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_field_value_row, LAYOUT_SURVEYFIELDVALUEROW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the base-adapters mapper is listed, hence the capacity of 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids other than 0 to 3.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here and falls through to return null, so this mapper builds no
    // binding for it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A listed layout needs a root tag; null throws RuntimeException, and any string other than
      // the expected one throws IllegalArgumentException naming the received tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Constants 1 to 9 each have a case, and every case either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_CHOICELYSURVEYVIEW: {
          // Each case compares against the layout name with a layout/ prefix and _0 suffix; the
          // same string is the key in InnerLayoutIdLookup, so getLayoutId and this method agree.
          if ("layout/belsatro_survey_view_0".equals(tag)) {
            return new BelsatroSurveyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for belsatro_survey_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYFIELDCHECKBOX: {
          if ("layout/survey_field_checkbox_0".equals(tag)) {
            return new SurveyFieldCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_field_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYFIELDEDITTEXT: {
          if ("layout/survey_field_edit_text_0".equals(tag)) {
            return new SurveyFieldEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_field_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYFIELDIMAGES: {
          if ("layout/survey_field_images_0".equals(tag)) {
            return new SurveyFieldImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_field_images is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYFIELDMULTISELECT: {
          if ("layout/survey_field_multi_select_0".equals(tag)) {
            return new SurveyFieldMultiSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_field_multi_select is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYFIELDSELECTMULTIPLE: {
          if ("layout/survey_field_select_multiple_0".equals(tag)) {
            return new SurveyFieldSelectMultipleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_field_select_multiple is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYFIELDSLIDER: {
          if ("layout/survey_field_slider_0".equals(tag)) {
            return new SurveyFieldSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_field_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYFIELDTOGGLE: {
          if ("layout/survey_field_toggle_0".equals(tag)) {
            return new SurveyFieldToggleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_field_toggle is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYFIELDVALUEROW: {
          if ("layout/survey_field_value_row_0".equals(tag)) {
            return new SurveyFieldValueRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_field_value_row is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted; unknown tags also give 0, the same
    // not-found value used in getDataBinder.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) return null;
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a listed layout only the first view's tag is checked, throwing if it is absent; no
    // layout here is built from several views, so every path ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 is _all, and 1 to 3 name the bindable properties data, field and survey.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "field");
      sKeys.put(3, "survey");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by tag string, with capacity 9 for its nine
     * entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/belsatro_survey_view_0", R.layout.belsatro_survey_view);
      sKeys.put("layout/survey_field_checkbox_0", R.layout.survey_field_checkbox);
      sKeys.put("layout/survey_field_edit_text_0", R.layout.survey_field_edit_text);
      sKeys.put("layout/survey_field_images_0", R.layout.survey_field_images);
      sKeys.put("layout/survey_field_multi_select_0", R.layout.survey_field_multi_select);
      sKeys.put("layout/survey_field_select_multiple_0", R.layout.survey_field_select_multiple);
      sKeys.put("layout/survey_field_slider_0", R.layout.survey_field_slider);
      sKeys.put("layout/survey_field_toggle_0", R.layout.survey_field_toggle);
      sKeys.put("layout/survey_field_value_row_0", R.layout.survey_field_value_row);
    }
  }
}
