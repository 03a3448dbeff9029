/*
 * Each holder binds one survey field's inflated layout to its SurveyFieldData, fills the widget
 * from any saved answer, and reports the current input through getValue(). The abstract base reads
 * the field id and required flag and finds the shared top and bottom texts. Subclasses cover
 * images, a single-choice spinner, a slider, a checkbox or toggle, multiple choice and free text.
 * The image holder registers itself as an image-pick listener under the hash of its field id and
 * sends that same hash with its picker request, so picker callbacks return to it. The text holder
 * checks its regex and required rule live while typing and again in getValue(), which returns null
 * when the check fails.
 */
package com.belsatro.sdk.util.view.survey;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.activity.content.survey.SurveyMultiSelectAdapter;
import com.belsatro.sdk.activity.content.survey.SurveySelectMultipleAdapter;
import com.belsatro.sdk.databinding.SurveyFieldEditTextBinding;
import com.belsatro.sdk.databinding.SurveyFieldImagesBinding;
import com.belsatro.sdk.databinding.SurveyFieldMultiSelectBinding;
import com.belsatro.sdk.databinding.SurveyFieldSelectMultipleBinding;
import com.belsatro.sdk.databinding.SurveyFieldSliderBinding;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroRealmString;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldAnswer;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldData;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldValueData;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.image.PickImageListener;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.BelsatroValues;
import com.belsatro.sdk.util.adapter.AbstractImageRecyclerAdapter;
import com.belsatro.sdk.util.adapter.EmptyHeaderViewHolder;
import com.belsatro.sdk.util.adapter.ImageRecyclerAdapter;
import com.belsatro.sdk.util.adapter.PaddingItemDecoration;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import io.realm.RealmList;

import java.util.HashSet;
import java.util.Set;

class SurveyFieldHolders {
    /**
     * Base for every field holder; T is the answer type that getValue() returns, and the text and
     * single-choice holders return null instead of a value when there is no valid answer.
     */
    public static abstract class SurveyFieldResultHolder<T> {
        /**
         * Built from the runtime class, so log lines from each subclass carry that subclass's own
         * name.
         */
        protected final String TAG = getClass().getSimpleName();

        View fieldLayout;
        String fieldID;
        protected TextView topText;
        protected TextView bottomText;
        boolean isRequired;

        /**
         * If the layout lacks the top or bottom text ids, those fields stay null; the id and
         * required flag are copied once, so later changes to the field object are not seen here.
         */
        SurveyFieldResultHolder(View fieldLayout, SurveyFieldData field) {
            topText = fieldLayout.findViewById(R.id.survey_field_top_text);
            bottomText = fieldLayout.findViewById(R.id.survey_field_bottom_text);

            this.fieldLayout = fieldLayout;

            fieldID = field.getField_id();
            isRequired = field.isIs_required();
        }

        /**
         * Reads the answer from the widget at call time; nothing is cached between calls.
         */
        abstract T getValue();

        public String getFieldID() {
            return fieldID;
        }
    }

    /**
     * Image field whose value is the set of chosen image ids; it also receives upload and pick
     * callbacks from the image service.
     */
    public static class SurveyImagesFieldResultHolder extends SurveyFieldResultHolder<Set<String>> implements PickImageListener {
        private RecyclerView recyclerView;

        private final ImageRecyclerAdapter imageAdapter;
        /**
         * Upper bound passed to the picker; a value of 1 also switches the picker to single
         * selection.
         */
        private int maxImages;
        private int size;
        private int padding;

        /**
         * Removes by the hash of the image id, so the adapter's items must be keyed by that same
         * hash for the delete to find its entry.
         */
        private AbstractImageRecyclerAdapter.OnImageDeleteListener onImageDeleteClick = new AbstractImageRecyclerAdapter.OnImageDeleteListener() {
            @Override
            public void onImageDeleteClick(String imageID) {
                imageAdapter.remove(imageID.hashCode());
                imageAdapter.notifyDataSetChanged();
            }
        };

        SurveyImagesFieldResultHolder(Activity activity, View fieldLayout, SurveyFieldData field) {
            super(fieldLayout, field);

            SurveyFieldImagesBinding binding = DataBindingUtil.getBinding(fieldLayout);
            if(binding != null) {
                binding.setField(field);
            }

            // Read before the click listener can fire, because onAddImageClick sends this bound to
            // the picker.
            maxImages = field.getMax_value();
            fieldLayout.findViewById(R.id.survey_field_image_add_button_layout).setOnClickListener(onAddImageClick);

            // The key is the hash of the field id, the same number sent as the image request ID in
            // onAddImageClick, so results of this field's picker are routed to this holder.
            BelsatroSettings.image().addImagePickListener(fieldID.hashCode(), this);

            recyclerView = fieldLayout.findViewById(R.id.survey_field_images_recycler);
            size = activity.getResources().getDimensionPixelSize(R.dimen.survey_images_size);
            padding = activity.getResources().getDimensionPixelSize(R.dimen.margin_half);

            LinearLayoutManager layoutManager = new LinearLayoutManager(fieldLayout.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // Anonymous subclass that forces headers, loading headers and image cells to the
            // square survey image size so the horizontal row lines up.
            imageAdapter = new ImageRecyclerAdapter(activity, null) {

                @Override
                protected EmptyHeaderViewHolder onCreateHeaderHolder(ViewGroup parent) {
                    EmptyHeaderViewHolder headerHolder = super.onCreateHeaderHolder(parent);
                    ViewGroup.LayoutParams layoutParams = headerHolder.itemView.getLayoutParams();

                    // With no params a size by size box is made; with existing params only the
                    // width is set and the header keeps its own height.
                    if(layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(size, size);
                    } else {
                        layoutParams.width = size;
                    }

                    headerHolder.itemView.setLayoutParams(layoutParams);

                    return headerHolder;
                }

                @Override
                protected View onCreateLoadingHeader() {
                    View loadingHeader = super.onCreateLoadingHeader();

                    ViewGroup.LayoutParams layoutParams = loadingHeader.getLayoutParams();
                    if(layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(size, size);
                    } else {
                        layoutParams.width = size;
                    }

                    loadingHeader.setLayoutParams(layoutParams);

                    return loadingHeader;
                }

                @Override
                protected View onCreateSmallLoadingHeader() {
                    View loadingHeader = super.onCreateSmallLoadingHeader();

                    ViewGroup.LayoutParams layoutParams = loadingHeader.getLayoutParams();
                    if(layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(size, size);
                    } else {
                        layoutParams.width = size;
                    }

                    loadingHeader.setLayoutParams(layoutParams);

                    return loadingHeader;
                }

                @Override
                protected AbstractImageRecyclerAdapter.ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                    AbstractImageRecyclerAdapter.ImageViewHolder holder = super.onCreateHolder(parent, viewType);
                    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

                    if(layoutParams == null) {
                        // Cells get RecyclerView.LayoutParams when none exist; otherwise both
                        // width and height become size, so every cell is square.
                        layoutParams = new RecyclerView.LayoutParams(size, size);
                    } else {
                        layoutParams.width = size;
                        layoutParams.height = size;
                    }

                    // Only left and right padding, spacing items along the horizontal row.
                    holder.itemView.setPadding(padding, 0, padding, 0);
                    holder.itemView.setLayoutParams(layoutParams);

                    return holder;
                }
            };
            recyclerView.addItemDecoration(new PaddingItemDecoration(activity.getResources().getDimension(R.dimen.margin_one), imageAdapter.getColumnCount(), 0));
            imageAdapter.setEdit(true);
            imageAdapter.setOnImageDeleteListener(onImageDeleteClick);
            recyclerView.setAdapter(imageAdapter);

            // Saved images are added in their stored order before the user can act; the answer's
            // image list is iterated without a null check.
            SurveyFieldAnswer answer = field.getAnswer();
            if(answer != null) {
                RealmList<BelsatroImageData> images = answer.getImages();

                for (BelsatroImageData image : images) {
                    imageAdapter.add(image);
                }
                imageAdapter.notifyDataSetChanged();
            }
        }

        private final View.OnClickListener onAddImageClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Collects the ids of the images now shown, passed to the picker as its
                // pre-selection; slots whose item is null stay null.
                String[] selected = new String[imageAdapter.getRowCount()];
                for (int i = 0; i < imageAdapter.getItemCount(); i++) {
                    BelsatroImageData data = imageAdapter.getItem(i);
                    if(data != null)
                        selected[i] = data.getImage_id();
                }

                // Multiple selection is allowed unless the maximum is exactly 1, and the picker
                // will not return an empty selection.
                new OnBelsatroContentClick()
                        .setImageRequestID(fieldID.hashCode())
                        .setMultiSelectAllowed(maxImages != 1)
                        .setMaxSelectCount(maxImages)
                        .setEmptyAllowed(false)
                        .setSelected(selected)
                        .openContent();
            }
        };

        @Override
        Set<String> getValue() {
            Set<String> list = new HashSet<>();
            for (int i = 0; i < imageAdapter.getItemCount(); i++) {
                list.add(imageAdapter.getItem(i).getImage_id());
            }

            return list;
        }

        @Override
        public void onImagePicked(String uploadID) {
            QLog.d(TAG, "Survey image[%s] picked", uploadID);
            BelsatroRealmHelper.transaction(realm -> {
                BelsatroImageData image = BelsatroImageData.getImage(realm, uploadID);

                imageAdapter.setLoading(false);
                imageAdapter.add(0, image);
                imageAdapter.notifyDataSetChanged();
            }).runOnUiThread();
        }

        @Override
        public void onImagePickCanceled() {}

        @Override
        public void onMultipleImagesPicked(String[] imageIds) {
            // Clearing happens at once, outside the transaction, so the old images vanish before
            // the new ones are loaded.
            imageAdapter.clear();

            BelsatroRealmHelper.transaction(realm -> {
                for (String uploadID : imageIds) {
                    BelsatroImageData image = BelsatroImageData.getImage(realm, uploadID);
                    // Each image is inserted at index 0, so the row ends reversed: ids [a, b, c]
                    // show as c, b, a.
                    imageAdapter.add(0, image);
                }

                imageAdapter.setLoading(false);
                imageAdapter.notifyDataSetChanged();
            }).runOnUiThread();
        }

        @Override
        public void onImageUploadFailed() {
            imageAdapter.setLoading(false);
            imageAdapter.notifyDataSetChanged();
        }

        @Override
        public void onImageUploadStarted() {
            // Shows a loading placeholder at position 0, where onImagePicked later inserts the
            // uploaded image.
            imageAdapter.setLoading(0, true, true);
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Single choice shown in a spinner; its value is a set holding at most one option id.
     */
    static class SurveySelectOneResultHolder extends SurveyFieldResultHolder<Set<String>> {
        Spinner spinner;
        SurveyMultiSelectAdapter adapter;

        SurveySelectOneResultHolder(View fieldLayout, SurveyFieldData field) {
            super(fieldLayout, field);
            spinner = fieldLayout.findViewById(R.id.survey_field_multi_select_spinner);

            adapter = new SurveyMultiSelectAdapter(fieldLayout.getContext());
            adapter.addAll(field.getValues());
            spinner.setAdapter(adapter);

            SurveyFieldMultiSelectBinding binding = DataBindingUtil.getBinding(fieldLayout);
            if(binding != null) {
                binding.setField(field);
            }

            SurveyFieldAnswer answer = field.getAnswer();
            if(answer != null) {
                RealmList<BelsatroRealmString> values = answer.getValues();
                // Restores the selection only when exactly one value was saved; with zero or
                // several the spinner keeps its default position.
                if (values.size() == 1) {
                    String ID = values.get(0).getValue();

                    for (int i = 0; i < adapter.getCount(); i++) {
                        SurveyFieldValueData item = adapter.getItem(i);
                        // The first option whose id equals the saved id is chosen and the search
                        // stops there.
                        if(item != null && item.getId().equals(ID)) {
                            spinner.setSelection(i);
                            break;
                        }
                    }
                }
            }
        }

        @Override
        Set<String> getValue() {
            // getSelectedItem() is null when the spinner has no options, and then getValue()
            // returns null rather than an empty set.
            SurveyFieldValueData item = (SurveyFieldValueData) spinner.getSelectedItem();

            if(item == null) {
                return null;
            } else {
                Set<String> value = new HashSet<>();
                value.add(item.getId());
                return value;
            }
        }
    }

    /**
     * Integer slider whose progress is mirrored into a text label.
     */
    static class SurveySliderFieldResultHolder extends SurveyFieldResultHolder<Integer> {
        TextView progressValue;
        SeekBar seekBar;

        SurveySliderFieldResultHolder(View fieldLayout, SurveyFieldData field) {
            super(fieldLayout, field);

            SurveyFieldSliderBinding binding = DataBindingUtil.getBinding(fieldLayout);
            if(binding != null) {
                binding.setField(field);
            }

            progressValue = fieldLayout.findViewById(R.id.survey_field_progress_value);
            seekBar = fieldLayout.findViewById(R.id.survey_field_slider);
            seekBar.setOnSeekBarChangeListener(seekChangeListener);

            // The listener is attached before the saved progress is applied, so the label follows
            // when setProgress changes the value.
            progressValue.setText(String.valueOf(seekBar.getProgress()));

            SurveyFieldAnswer answer = field.getAnswer();
            if(answer != null) {
                // The stored number is cast to int, which narrows it to the slider's integer
                // progress.
                seekBar.setProgress((int) answer.getValueNumber());
            }
        }

        /**
         * Only progress changes matter; the touch start and stop callbacks are left empty.
         */
        private final SeekBar.OnSeekBarChangeListener seekChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressValue.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };

        @Override
        Integer getValue() {
            return seekBar.getProgress();
        }
    }

    /**
     * Boolean field shown as either a checkbox or a switch, picked by the field's input type.
     */
    static class SurveyBooleanResultHolder extends SurveyFieldResultHolder<Boolean> {
        CompoundButton compoundButton;

        SurveyBooleanResultHolder(View fieldLayout, SurveyFieldData field) {
            super(fieldLayout, field);

            // Any input type other than the two below leaves compoundButton null, so no answer is
            // restored and getValue() returns false.
            switch (field.getInput_type()) {
                case "checkbox":
                    compoundButton = fieldLayout.findViewById(R.id.survey_field_checkbox);
                    break;

                case "toggle":
                    compoundButton = fieldLayout.findViewById(R.id.survey_field_switch);
                    break;
            }

            SurveyFieldAnswer answer = field.getAnswer();
            if(answer != null && compoundButton != null) {
                compoundButton.setChecked(answer.isValueBoolean());
            }
        }


        @Override
        Boolean getValue() {
            // Absent button reads as false, so this holder never returns null.
            return compoundButton != null && compoundButton.isChecked();
        }
    }

    /**
     * Multiple choice shown in a horizontal list; its value is the set of selected option ids.
     */
    static class SurveySelectMultipleFieldResultHolder extends SurveyFieldResultHolder<Set<String>> {
        private SurveySelectMultipleAdapter adapter;
        private RecyclerView recyclerView;

        SurveySelectMultipleFieldResultHolder(Activity activity, View fieldLayout, SurveyFieldData field) {
            super(fieldLayout, field);

            SurveyFieldSelectMultipleBinding binding = DataBindingUtil.getBinding(fieldLayout);
            if(binding != null) {
                binding.setField(field);
            }

            adapter = new SurveySelectMultipleAdapter(activity);
            for(SurveyFieldValueData valueData : field.getValues()) {
                // Options are keyed by the hash of their id; the restore loop below selects by
                // hashing the saved value, so saved values must be option ids.
                adapter.add(valueData.getId().hashCode(), valueData);
            }

            // A zero or positive maximum becomes the adapter's selection limit; a negative maximum
            // passes null instead of a count.
            if(field.getMax_value() >= 0)
                adapter.setMaxSelectCount(field.getMax_value());
            else
                adapter.setMaxSelectCount(null);

            recyclerView = fieldLayout.findViewById(R.id.survey_field_select_multiple_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(fieldLayout.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);

            SurveyFieldAnswer answer = field.getAnswer();
            if(answer != null) {
                for(BelsatroRealmString value : answer.getValues()) {
                    // Each saved value is marked selected through the same hash key used when
                    // adding options; one refresh follows the loop.
                    adapter.onItemSelected(true, value.getValue().hashCode());
                }

                adapter.notifyDataSetChanged();
            }
        }

        @Override
        Set<String> getValue() {
            // Empty set when nothing is selected; never null.
            Set<String> result = new HashSet<>();
            for(SurveyFieldValueData data : adapter.getSelected()) {
                result.add(data.getId());
            }
            return result;
        }
    }

    /**
     * Free text field with optional regex validation and required-field check.
     */
    static class SurveyTextFieldResultHolder extends SurveyFieldResultHolder<String> {
        TextView textView;
        String regex;
        String regexErrorText;

        SurveyTextFieldResultHolder(View fieldLayout, SurveyFieldData field) {
            super(fieldLayout, field);
            QLog.d(TAG, "field[%s] isIs_required[%s] type[%s]", field.getField_id(), field.isIs_required(), field.getInput_type());

            SurveyFieldEditTextBinding binding = DataBindingUtil.getBinding(fieldLayout);
            if(binding != null) {
                binding.setField(field);
            }

            textView = fieldLayout.findViewById(R.id.survey_field_edit_text);

            // An empty regex is left null so both validation paths skip the pattern check.
            if(!TextUtils.isEmpty(field.getRegex()))
                regex = field.getRegex();
            regexErrorText = field.getRegex_error_text();

            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Regex failure wins over the required message, and the pattern is checked
                    // even for optional fields; for empty text on a required field the required
                    // message shows only if the regex accepts an empty string.
                    if(!TextUtils.isEmpty(regex) && !BelsatroUtil.text().isRegexValid(regex, s.toString())) {
                        textView.setError(regexErrorText);
                    } else if(isRequired && TextUtils.isEmpty(s)) {
                        textView.setError(textView.getResources().getString(R.string.belsatro_survey_this_field_is_required));
                    } else
                        textView.setError(null);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            SurveyFieldAnswer answer = field.getAnswer();
            if(answer != null) {
                // A saved answer takes priority; profile auto-fill runs only when no answer
                // exists.
                textView.setText(answer.getValueString());
            } else {
                if (!TextUtils.isEmpty(field.getAutoFillProfileField())) {
                    // Reads the user profile in a Realm transaction on the UI thread and fills the
                    // field according to the configured profile key; unknown keys leave the field
                    // empty.
                    BelsatroRealmHelper.transaction(realm -> {
                        BelsatroMyProfile profile = BelsatroSettings.user().getMyProfile(realm);
                        switch (field.getAutoFillProfileField()) {
                            case "full_name":
                                textView.setText(profile.getFullName());
                                break;

                            case "gender":
                                BelsatroValues.BelsatroGender gender = BelsatroValues.BelsatroGender.getGender(profile.getGender());
                                // Fills the text from the gender's string resource, and only when
                                // the stored gender maps to a known value.
                                if (gender != null)
                                    textView.setText(gender.resString);
                                break;

                            case "email":
                                textView.setText(profile.getEmail());
                                break;

                            case "phone":
                                String prefix = profile.getPhonePrefix();
                                String number = profile.getPhoneNumber();
                                // Both parts are needed; prefix "+44" and number "123" give
                                // "+44123", and if either is empty the field is left blank.
                                if (!TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(number))
                                    textView.setText(String.format("%s%s", prefix, number));
                                break;
                        }
                    }).runOnUiThread();
                }
            }

        }

        @Override
        String getValue() {
            String value = textView.getText().toString();

            if(isRequired) {
                if (!TextUtils.isEmpty(regex) && !BelsatroUtil.text().isRegexValid(regex, value)) {
                    textView.setError(regexErrorText);
                    return null;
                } else if (TextUtils.isEmpty(value)) {
                    textView.setError(textView.getResources().getString(R.string.belsatro_survey_this_field_is_required));
                    return null;
                }
            }

            textView.setError(null);
            return value;
        }
    }
}
