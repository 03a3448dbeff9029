/*
 * Renders a survey stored in Realm as a vertical list of input fields and submits the answers.
 * Setting a survey key, directly or through the csw_survey_key attribute, fetches the survey from
 * the API. On success, updateContent reads it from Realm, binds it to the layout, and inflates one
 * field view per survey field, each paired with a result holder keyed by field id. Submit calls
 * getSurveyResults, which checks required fields and converts values to SurveyFieldAnswer objects.
 * It saves them into the stored survey in an async Realm transaction and posts the answers only
 * after that save succeeds. The answered and submittingClosesActivity flags decide whether later
 * taps are ignored and whether a successful submit leaves the activity.
 */
package com.belsatro.sdk.util.view.survey;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.databinding.BelsatroSurveyViewBinding;
import com.belsatro.sdk.databinding.SurveyFieldCheckboxBinding;
import com.belsatro.sdk.databinding.SurveyFieldToggleBinding;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroRealmString;
import com.belsatro.sdk.db.realm.model.survey.BelsatroSurveyData;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldAnswer;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldData;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.service.web.request.survey.FetchSurvey;
import com.belsatro.sdk.service.web.request.survey.PostSurveyAnswers;
import com.google.android.material.snackbar.Snackbar;

import io.realm.RealmList;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class BelsatroSurveyView extends FrameLayout {

    private static final String TAG = "BelsatroSurveyView";

    /**
     * Set after a successful submit, together with the changed button text and color.
     */
    private boolean answered;
    private boolean submittingClosesActivity;
    private View rootView;
    private LinearLayout fieldLayout;
    private Button cancelButton;
    private Button submitButton;
    private String surveyKey;

    /**
     * Maps field id to the holder that reads that field's current input. It is a HashMap, so
     * iteration order is not survey order, and updateContent rebuilds it on each call.
     */
    private final Map<String, SurveyFieldHolders.SurveyFieldResultHolder> fieldResultHolder = new HashMap<>();

    public BelsatroSurveyView(Context context) {
        super(context);
        // init runs before readAttrs because readAttrs can set the key and start a fetch whose
        // success fills the views that init looks up.
        init(context);
        readAttrs(context, null);
    }

    public BelsatroSurveyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        readAttrs(context, attrs);
    }

    public BelsatroSurveyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        readAttrs(context, attrs);
    }

    public BelsatroSurveyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
        readAttrs(context, attrs);
    }

    /**
     * After the request's own handling, success rebuilds the fields from Realm through
     * updateContent and failure calls onCancelClick.
     */
    private void fetchSurvey(String surveyKey) {
        BelsatroApi.getInstance().runCommand(new FetchSurvey(surveyKey) {
            @Override
            public void onError(int statusCode, Response response) {
                super.onError(statusCode, response);
                onCancelClick();
            }

            @Override
            public void onSuccess(int statusCode, Response response) {
                super.onSuccess(statusCode, response);
                updateContent();
            }
        });
    }

    /**
     * Returns false when there are no fields or a required field is empty. True means the save was
     * started, not finished, because the transaction runs asynchronously.
     */
    private boolean getSurveyResults() {

        if (fieldResultHolder.isEmpty()) {
            return false;
        }

        final Map<String, SurveyFieldAnswer> surveyFieldAnswerMap = new HashMap<>();

        for (String key : fieldResultHolder.keySet()) {
            SurveyFieldHolders.SurveyFieldResultHolder surveyFieldResultHolder = fieldResultHolder.get(key);

            Object result = surveyFieldResultHolder.getValue();
            // A single missing required value shows a snackbar and aborts the whole submit, so
            // nothing is saved.
            if (surveyFieldResultHolder.isRequired && result == null) {
                Snackbar.make(this,
                        getResources().getText(R.string.belsatro_survey_all_required_fields_not_filled),
                        Snackbar.LENGTH_LONG).show();
                return false;
            }

            SurveyFieldAnswer surveyFieldAnswer = new SurveyFieldAnswer();
            surveyFieldAnswer.setFieldID(key);

            // The answer slot is chosen by the runtime type of the value; numbers are stored as
            // double, so an Integer 7 becomes 7.0. A null optional value or any other type yields
            // an answer holding only the field id.
            if (result instanceof String) {
                surveyFieldAnswer.setValueString((String)result);
            } else if (result instanceof Boolean) {
                surveyFieldAnswer.setValueBoolean((Boolean)result);
            } else if (result instanceof Number) {
                surveyFieldAnswer.setValueNumber(((Number)result).doubleValue());
            } else if (result instanceof Collection) {
                // Collection items are read as Strings and wrapped in BelsatroRealmString for the
                // RealmList.
                final Iterable<String> listResult = (Iterable)result;
                RealmList<BelsatroRealmString> list = new RealmList<>();
                for (String item : listResult) {
                    BelsatroRealmString s = new BelsatroRealmString();
                    s.setValue(item);
                    list.add(s);
                }
                surveyFieldAnswer.setValues(list);
            }

            surveyFieldAnswerMap.put(key, surveyFieldAnswer);
            QLog.d(TAG, "%s: %s", surveyFieldResultHolder.getFieldID(), result);
        }

        // Inside the transaction, the stored survey is looked up again by key, and each field with
        // an answer gets a copy saved through copyToRealm. Fields with no entry in the map keep
        // their previous answer. PostSurveyAnswers runs only after the transaction succeeds, so
        // the request is sent once the answers are saved.
        BelsatroRealmHelper.transaction(r -> {

            BelsatroSurveyData s = BelsatroSurveyData.getSurvey(r, surveyKey);
            for (SurveyFieldData f : s.getSurvey_fields()) {
                SurveyFieldAnswer answer = surveyFieldAnswerMap.get(f.getField_id());

                if (answer != null) {
                    SurveyFieldAnswer savedAnswer = r.copyToRealm(answer);
                    f.setAnswer(savedAnswer);
                }
            }
            r.copyToRealmOrUpdate(s);

        }).onSuccess(() ->
                BelsatroApi.getInstance().runCommand(new PostSurveyAnswers(surveyKey))
        ).runTransactionAsync();

        return true;
    }

    private void init(Context context) {
        // Inflating through DataBindingUtil lets updateContent later get the binding from rootView
        // with DataBindingUtil.getBinding.
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.belsatro_survey_view, this, true);

        rootView = findViewById(R.id.belsatro_survey_view_bind);
        fieldLayout = findViewById(R.id.survey_field_layout);
        cancelButton = findViewById(R.id.survey_fragment_cancel_button);
        submitButton = findViewById(R.id.survey_fragment_submit_button);

        // Only the submit button gets a click handler here.
        submitButton.setOnClickListener(onSubmitClick);

        updateContent();
    }

    private void onCancelClick() {
    }

    /**
     * Only csw_survey_key is handled. Iterating with getIndex visits only attributes actually
     * present, and the TypedArray is recycled in finally even if reading throws.
     */
    private void readAttrs(Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.BelsatroSurveyView);
            if (typedArray == null) {
                return;
            }
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int attr = typedArray.getIndex(i);
                if (attr == R.styleable.BelsatroSurveyView_csw_survey_key) {
                    //noinspection ConstantConditions
                    setSurveyKey(typedArray.getString(attr));
                }
            }
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    /**
     * The transaction runs on the UI thread, so views can be changed inside it. If no survey is
     * stored for the key, the views stay as they were. Otherwise fields and holders are cleared
     * before rebuilding, so repeated calls do not duplicate them.
     */
    private void updateContent() {
        BelsatroRealmHelper.transaction(r -> {
            BelsatroSurveyData surveyData = BelsatroSurveyData.getSurvey(r, surveyKey);

            if (surveyData == null) {
                return;
            }

            testPrintSurveyJson(surveyData);

            BelsatroSurveyViewBinding binding = DataBindingUtil.getBinding(rootView);
            assert binding != null;
            binding.setSurvey(surveyData);

            // A non-null answer date shows the title marking that the survey was already answered.
            if (surveyData.getMy_answer_date() != null) {
                findViewById(R.id.survey_answer_title).setVisibility(View.VISIBLE);
            }

            LayoutInflater layoutInflater = LayoutInflater.from(getContext());

            fieldLayout.removeAllViews();
            fieldResultHolder.clear();

            RealmList<SurveyFieldData> surveyFields = surveyData.getSurvey_fields();
            for (SurveyFieldData surveyField : surveyFields) {
                // Each input type picks a layout and holder. Types not listed get neither a view
                // nor a holder, so they are never checked or answered.
                switch (surveyField.getInput_type()) {
                    // Text and number inputs share the edit-text layout and holder.
                    case "text":
                    case "number": {
                        View fieldView = DataBindingUtil.inflate(layoutInflater, R.layout.survey_field_edit_text, fieldLayout, false).getRoot();
                        fieldLayout.addView(fieldView);
                        fieldResultHolder.put(surveyField.getField_id(), new SurveyFieldHolders.SurveyTextFieldResultHolder(fieldView, surveyField));
                        break;
                    }
                    case "images": {
                        View fieldView = DataBindingUtil.inflate(layoutInflater, R.layout.survey_field_images, fieldLayout, false).getRoot();
                        fieldLayout.addView(fieldView);
                        // The images holder, like the multi-select holder, takes the context as an
                        // Activity, so the view must be created with an Activity context.
                        fieldResultHolder.put(surveyField.getField_id(), new SurveyFieldHolders.SurveyImagesFieldResultHolder((Activity) getContext(), fieldView, surveyField));
                        break;
                    }
                    case "slider": {
                        View fieldView = DataBindingUtil.inflate(layoutInflater, R.layout.survey_field_slider, fieldLayout, false).getRoot();
                        fieldLayout.addView(fieldView);
                        fieldResultHolder.put(surveyField.getField_id(), new SurveyFieldHolders.SurveySliderFieldResultHolder(fieldView, surveyField));
                        break;
                    }
                    case "toggle": {
                        View fieldView = DataBindingUtil.inflate(layoutInflater, R.layout.survey_field_toggle, fieldLayout, false).getRoot();
                        // Toggle and checkbox both use SurveyBooleanResultHolder; the field is set
                        // on the binding so the layout can show its data.
                        SurveyFieldToggleBinding fieldToggleBinding = DataBindingUtil.getBinding(fieldView);
                        assert fieldToggleBinding != null;
                        fieldToggleBinding.setField(surveyField);

                        fieldLayout.addView(fieldView);
                        fieldResultHolder.put(surveyField.getField_id(), new SurveyFieldHolders.SurveyBooleanResultHolder(fieldView, surveyField));
                        break;
                    }
                    case "checkbox": {
                        View fieldView = DataBindingUtil.inflate(layoutInflater, R.layout.survey_field_checkbox, fieldLayout, false).getRoot();
                        final CheckBox checkBox = fieldView.findViewById(R.id.survey_field_checkbox);
                        // Tapping anywhere on the row flips the checkbox, not only the box itself.
                        fieldView.findViewById(R.id.survey_field_checkbox_layout).setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));

                        SurveyFieldCheckboxBinding fieldCheckboxBinding = DataBindingUtil.getBinding(fieldView);
                        assert fieldCheckboxBinding != null;
                        fieldCheckboxBinding.setField(surveyField);

                        fieldLayout.addView(fieldView);
                        fieldResultHolder.put(surveyField.getField_id(), new SurveyFieldHolders.SurveyBooleanResultHolder(fieldView, surveyField));
                        break;
                    }
                    case "select_multiple": {
                        // A maximum of 1 selects the single-choice layout and holder; any other
                        // value gets the multiple-selection layout.
                        if (surveyField.getMax_value() == 1) {
                            View fieldView = DataBindingUtil.inflate(layoutInflater, R.layout.survey_field_multi_select, fieldLayout, false).getRoot();
                            fieldLayout.addView(fieldView);
                            fieldResultHolder.put(surveyField.getField_id(), new SurveyFieldHolders.SurveySelectOneResultHolder(fieldView, surveyField));
                        } else {
                            View fieldView = DataBindingUtil.inflate(layoutInflater, R.layout.survey_field_select_multiple, fieldLayout, false).getRoot();
                            fieldLayout.addView(fieldView);
                            fieldResultHolder.put(surveyField.getField_id(), new SurveyFieldHolders.SurveySelectMultipleFieldResultHolder((Activity) getContext(), fieldView, surveyField));
                        }
                        break;
                    }
                }
            }
        }).runOnUiThread();
    }

    private void testPrintSurveyJson(BelsatroSurveyData data) {
    }

    public String getSurveyKey() {
        return surveyKey;
    }

    public boolean isCancelButtonVisible() {
        // Only VISIBLE counts; INVISIBLE and GONE both return false.
        return cancelButton.getVisibility() == VISIBLE;
    }

    public boolean isSubmittingClosesActivity() {
        return submittingClosesActivity;
    }

    public void setCancelButtonVisible(boolean visible) {
        cancelButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSubmittingClosesActivity(boolean submittingClosesActivity) {
        this.submittingClosesActivity = submittingClosesActivity;
    }

    public void setSurveyKey(String surveyKey) {
        this.surveyKey = surveyKey;
        // Every call starts a new network fetch, even when the key has not changed.
        fetchSurvey(surveyKey);
    }

    /**
     * Once the survey is answered, further taps are ignored unless submitting closes the activity.
     * When it does, a successful submit calls onBackPressed. That requires the Context to be a
     * BelsatroBaseActivity, or the cast throws.
     */
    private View.OnClickListener onSubmitClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (answered && !submittingClosesActivity) {
                return;
            }
            // Validation and the start of saving both happen here; a false result leaves answered
            // unchanged so the user can correct fields and tap again.
            boolean result = getSurveyResults();

            // A successful submit that closes the activity presses back and returns before the
            // button is marked as answered.
            if (result && submittingClosesActivity) {
                BelsatroBaseActivity activity = (BelsatroBaseActivity)getContext();

                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
            }

            // Marks the button as answered and sets the flag that makes later taps return early.
            if (result) {
                submitButton.setText(R.string.belsatro_answered);
                submitButton.setBackgroundResource(R.color.belsatro_gray_70);
                answered = true;
            }
        }
    };
}
