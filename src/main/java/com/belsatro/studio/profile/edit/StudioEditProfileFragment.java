/*
 * Edits the stored profile of the signed-in user and logs out. onCreateView binds the views,
 * registers the image-pick listener under PROFILE_IMAGE_REQUEST (removed again in onDestroy) and
 * calls updateContent. updateContent is called when the view is built and again on each
 * PROFILE_UPDATED message; the override copies the stored profile into the fields. saveProfile
 * reads the fields on the main thread, then writes them into the stored profile in an async Realm
 * transaction and marks it unsynced. Only on success does it push the profile to the server and
 * show a toast.
 */
package com.belsatro.studio.profile.edit;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.activity.image.upload.ImageRequestCode;
import com.belsatro.sdk.activity.profile.user.DeselectArrayAdapter;
import com.belsatro.sdk.activity.profile.user.UserViewHolder;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.location.BelsatroCityData;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.image.PickImageListener;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.BelsatroValues.BelsatroGender;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.location.CitySearchView;
import com.belsatro.studio.android.R;

import java.util.Calendar;
import java.util.Date;

/**
 * The signed-in user's profile: photo, name, birthday, gender and city. Save stores them on the
 * local profile and sends it with UpdateProfile; a new photo is picked and uploaded through the
 * select_image screen and then set as the profile image.
 */
public class StudioEditProfileFragment extends BelsatroContentFragment {

    private ImageView imageView;
    private TextView emailText;
    private EditText nameEditText;
    private TextView birthdayText;
    private Spinner genderSpinner;
    private GenderAdapter genderAdapter;
    private CitySearchView citySearchView;
    private Button saveButton;

    /**
     * The birthday that saveProfile stores, set by the date picker or loaded from the profile;
     * null when none is set. birthdayText only shows its formatted form.
     */
    private Date birthDay;

    // The image picked for the profile, uploaded or chosen from my images, becomes its image
    private final PickImageListener profileImagePickListener = new PickImageListener() {
        @Override
        public void onImagePicked(String imageId) {
            // Only a single pick changes the profile image; the cancel, multiple-pick and upload
            // callbacks do nothing.
            BelsatroSettings.user().updateProfileImage(imageId);
        }

        @Override
        public void onImagePickCanceled() {
        }

        @Override
        public void onMultipleImagesPicked(String[] imageIds) {
        }

        @Override
        public void onImageUploadStarted() {
        }

        @Override
        public void onImageUploadFailed() {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is also stored in the inherited layout field.
        View v = layout = inflater.inflate(R.layout.studio_edit_profile_fragment, container, false);

        imageView = v.findViewById(R.id.studio_edit_profile_image);
        emailText = v.findViewById(R.id.studio_edit_profile_email_text);
        nameEditText = v.findViewById(R.id.studio_edit_profile_name_edit_text);
        birthdayText = v.findViewById(R.id.studio_edit_profile_birthday_text);
        genderSpinner = v.findViewById(R.id.studio_edit_profile_gender_spinner);
        citySearchView = v.findViewById(R.id.studio_edit_profile_city_search_view);
        saveButton = v.findViewById(R.id.studio_edit_profile_save_button);

        genderAdapter = new GenderAdapter(v.getContext());
        genderSpinner.setAdapter(genderAdapter);

        // The click starts a pick tagged PROFILE_IMAGE_REQUEST; the listener registered on the
        // next line under the same code gets its result, so both must use the same code.
        imageView.setOnClickListener(new OnBelsatroContentClick().setImageRequestID(ImageRequestCode.PROFILE_IMAGE_REQUEST));
        BelsatroSettings.image().addImagePickListener(ImageRequestCode.PROFILE_IMAGE_REQUEST, profileImagePickListener);
        birthdayText.setOnClickListener(this::onBirthdayClick);
        saveButton.setOnClickListener(view -> saveProfile());
        v.findViewById(R.id.studio_edit_profile_logout_button).setOnClickListener(view -> {
            BelsatroSDK.logout();
            finish();
        });

        // Fills the fields before the view is returned, so it never shows empty inputs for an
        // existing profile.
        updateContent();
        return v;
    }

    @Override
    public void onDestroy() {
        // Unregisters the same listener instance under the same code as in onCreateView, so later
        // picks no longer reach this fragment.
        BelsatroSettings.image().removeImagePickListener(ImageRequestCode.PROFILE_IMAGE_REQUEST, profileImagePickListener);
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Profile stored
            case BelsatroEvents.PROFILE_UPDATED:
                updateContent();
                return true;
        }
        // Messages other than PROFILE_UPDATED go to the base class.
        return super.handleMessage(msg);
    }

    private void onBirthdayClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on the current birthday, or on today when none is set.
        if (birthDay != null) calendar.setTime(birthDay);
        new DatePickerDialog(view.getContext(), (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // clear() drops the current time of day, so the stored Date is midnight of the picked
            // day. The month from the dialog is zero-based, as Calendar.set expects.
            picked.clear();
            picked.set(year, month, day);
            setBirthDay(picked.getTime());
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void setBirthDay(Date birthDay) {
        this.birthDay = birthDay;
        // A null birthday empties the text.
        birthdayText.setText(birthDay != null ? BelsatroUtil.time().formatBirthDay(birthDay) : null);
    }

    private void saveProfile() {
        // All inputs are read here on the main thread, because the transaction lambda runs later
        // on another thread and only captures these locals.
        String fullName = nameEditText.getText().toString().trim();
        Date birthDay = this.birthDay;
        BelsatroGender gender = (BelsatroGender) genderSpinner.getSelectedItem();
        BelsatroCityData city = citySearchView.getSelectedCity();

        // Blocks a second save while one runs. It is enabled again after the transaction, whether
        // it succeeded or failed.
        saveButton.setEnabled(false);
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroMyProfile profile = BelsatroSettings.user().getMyProfile(realm);
            // With no stored profile there is nothing to save. The exception ends the transaction,
            // and no server update or toast follows.
            if (profile == null) {
                throw new IllegalStateException("No profile to save");
            }
            profile.setFullName(fullName);
            profile.setBirthDay(birthDay);
            // The empty spinner row yields a null gender, which is stored as NO_GENDER_SELECTED's
            // value.
            profile.setGender((gender != null ? gender : BelsatroGender.NO_GENDER_SELECTED).value);
            // The city is stored first, so the profile links to the stored copy. A null city
            // clears the profile's city.
            profile.setCityData(city != null ? realm.copyToRealmOrUpdate(city) : null);
            // Flags the local change as not yet sent. updateProfileToServer runs only after the
            // transaction succeeds.
            profile.setSynced(false);
            realm.copyToRealmOrUpdate(profile);
        }).onAfterTransaction(success -> {
            saveButton.setEnabled(true);
            if (success) {
                BelsatroSettings.user().updateProfileToServer();
                // The fragment may be detached by the time the async transaction ends, so the
                // toast is skipped when there is no context.
                Context context = getContext();
                if (context != null) {
                    Toast.makeText(context, BelsatroSettings.getString(R.string.belsatro_saved), Toast.LENGTH_SHORT).show();
                }
            }
        }).runTransactionAsync();
    }

    @Override
    protected void updateContent(BelsatroScreenActivity activity, Bundle data) {
        BelsatroMyProfile profile = BelsatroRealmHelper.read(realm -> {
            return BelsatroSettings.user().getMyProfile(realm);
        }).getData();
        // Nothing is filled when no profile is stored, and the fields keep their values.
        if (profile == null) {
            return;
        }

        profile.getImageChooser().to(imageView);
        emailText.setText(profile.getEmail());
        nameEditText.setText(profile.getFullName());
        setBirthDay(profile.getBirthDay());

        BelsatroGender gender = BelsatroGender.getGender(profile.getGender());
        // NO_GENDER_SELECTED is looked up as null, meaning the empty row. If getPosition finds no
        // match it returns -1, and Math.max turns that into row 0.
        genderSpinner.setSelection(Math.max(0, genderAdapter.getPosition(gender == BelsatroGender.NO_GENDER_SELECTED ? null : gender)));

        BelsatroCityData city = profile.getCityData();
        // A city with no name is not applied, so the search view keeps whatever it already shows.
        if (city != null && !TextUtils.isEmpty(city.getName())) {
            citySearchView.setSelectedCity(city);
        }
    }

    /**
     * Gender choices; the empty row at the top stands for "not chosen".
     */
    private static class GenderAdapter extends DeselectArrayAdapter<BelsatroGender> {

        GenderAdapter(@NonNull Context context) {
            super(context);
            add(BelsatroGender.FEMALE);
            add(BelsatroGender.MALE);
            add(BelsatroGender.OTHER);
            setDeselectionEnabled(true);
        }

        @Override
        public View getUserView(int position, View convertView, ViewGroup parent) {
            UserViewHolder holder = (UserViewHolder) convertView.getTag();
            // The row text comes from the gender's string resource. The color and gravity come
            // from the adapter's selected-text settings, and the gravity is left unchanged when
            // none is set.
            holder.text.setText(BelsatroSettings.getString(getItem(position).resString));
            holder.text.setTextColor(selectedTextColor);
            if (selectedTextGravity != null) holder.text.setGravity(selectedTextGravity);
            return convertView;
        }
    }
}
