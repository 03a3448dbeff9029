/*
 * Shows three columns (gender, age group and location), each with a pie chart and selectable rows,
 * and writes the chosen gender and age group into the stored user profile. updateContent rebuilds
 * everything from the profile: it creates the groups, and addGroup with GroupViewHolder inflates
 * one column per group and one SubGroupViewHolder per row into the shared list. Rows that match
 * profile values are then clicked in code to restore their selection. A row click goes through
 * SubGroupViewHolder.onClick to onSubgroupSelected, which records the choice and may start an
 * async Realm transaction. When gender, age and location are all set, the listener is notified and
 * the profile is sent to the server.
 */
package com.belsatro.sdk.util.view.contest.result;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.ContestResultGroup;
import com.belsatro.sdk.db.realm.model.contest.SubResultGroup;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.BelsatroValues;
import com.belsatro.sdk.util.view.BelsatroLifecycleFrameLayout;

import io.realm.RealmList;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lets the user fill in gender, age group and location of the profile for contest results.
 */
public class FillProfileForResultsView extends BelsatroLifecycleFrameLayout {
    private static final String TAG = "FillProfileForResultsView";

    /**
     * Parent row that receives one inflated column per group; addGroup, clear and updateContent
     * all work on it.
     */
    private LinearLayout horizontalLinearLayout;

    /**
     * Holds every row holder of every column, not just one group; onClick scans it to deselect
     * peers in the same group, and updateContent scans it to restore selections. It is cleared
     * whenever the columns are removed so that stale holders do not answer clicks.
     */
    private final List<SubGroupViewHolder> list = new ArrayList<>();

    /**
     * These IDs tie together the group a create method builds, the subtitle addGroup picks, and
     * the branch taken in onSubgroupSelected and onClick.
     */
    private static final String GENDER_GROUP_ID = "gender_group_id";
    private static final String AGE_GROUP_ID = "age_group_id";
    private static final String LOCATION_GROUP_ID = "location_group_id";

    /**
     * Last chosen sub group IDs; together with locationSelected they decide whether the profile
     * counts as filled.
     */
    private String selectedGenderID = null;
    private String selectedAgeID = null;
    /**
     * Set only from the profile's city data in updateContent; the location row's selected state
     * copies this flag instead of toggling.
     */
    private boolean locationSelected = false;

    private OnFillProfileListener listener;

    public FillProfileForResultsView(Context context) {
        super(context);
        init(context);
    }

    public FillProfileForResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        readAttributes(attrs);
    }

    public FillProfileForResultsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        readAttributes(attrs);
    }

    private void init(Context context) {
        // Attaching to this layout makes the inflated layout a child of this view, so findViewById
        // below can find the row container.
        LayoutInflater.from(context).inflate(R.layout.fill_profile_layout, this, true);

        horizontalLinearLayout = findViewById(R.id.fill_profile_layout_horizontal_linear_layout);

        // Content is built at construction, so the view shows the profile state before the first
        // onResume.
        updateContent();
    }

    private void readAttributes(AttributeSet attrs) {
    }

    /**
     * updateProfile is the row's selected state after the click, so toggling a row off stores its
     * ID but writes nothing to the profile.
     */
    private void onSubgroupSelected(String groupID, String subGroupID, boolean updateProfile) {
        QLog.d(TAG, "onSubgroupSelected: %s", subGroupID);
        switch (groupID) {
            case AGE_GROUP_ID:
                selectedAgeID = subGroupID;
                if (updateProfile) {
                    updateProfileAgeGroup(subGroupID);
                }
                break;
            case GENDER_GROUP_ID:
                selectedGenderID = subGroupID;
                if (updateProfile) {
                    updateProfileGender(subGroupID);
                }
                break;
            // Nothing is stored for location; its state comes from the profile's city data when
            // updateContent runs.
            case LOCATION_GROUP_ID:
                // will open new activity
                break;
        }
    }

    private void updateContent() {
        // Runs on the UI thread because it removes and inflates views while reading the profile
        // from Realm.
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroMyProfile myProfile = BelsatroSettings.user().getMyProfile(realm);

            // Old columns and holders must go first, or the list would keep holders for views that
            // are no longer shown and the restore loop would click them too.
            horizontalLinearLayout.removeAllViews();
            list.clear();

            String location = null;

            // Gender and age columns are added before the profile is read, while location waits
            // for the city name, since its only row shows that name.
            addGroup(createGenderGroup());
            addGroup(createAgeGroup());

            // Holds profile values that match sub group IDs: the city name, the age group string
            // and the gender value.
            Set<String> selectedItems = new HashSet<>();

            if (myProfile != null) {
                if (myProfile.getCityData() != null) {
                    location = myProfile.getCityData().getName();
                    selectedItems.add(location);
                    locationSelected = true;
                }
                // A stored birthday takes priority: the age group is computed from it, so it can
                // differ from the saved age group string, which is used only when there is no
                // birthday.
                if (myProfile.getBirthDay() != null) {
                    Calendar birthDate = Calendar.getInstance();
                    birthDate.setTime(myProfile.getBirthDay());
                    selectedItems.add(AgeGroups.getAgeGroup(birthDate));
                } else if (!TextUtils.isEmpty(myProfile.getAgeGroup())) {
                    selectedItems.add(myProfile.getAgeGroup());
                }
                selectedItems.add(BelsatroValues.BelsatroGender.getGender(myProfile.getGender()).value);
            }

            addGroup(createLocationGroup(location));

            // Calls onClick with a null view so the location row does not open content; gender and
            // age rows move from unselected to selected, and the resulting profile write ends in
            // an already-set failure unless the computed age group differs from the saved one.
            for (SubGroupViewHolder viewHolder : list) {
                if (selectedItems.contains(viewHolder.subGroupID)) {
                    viewHolder.onClick(null);
                }
            }

            // Covers the case where all three values were already in the profile, because the
            // restore clicks then cause no successful profile write.
            if (selectedGenderID != null && selectedAgeID != null && locationSelected && listener != null) {
                listener.onProfileFilled();
            }
        }).runOnUiThread();
    }

    private void updateProfileAgeGroup(String ageGroup) {
        // Async transaction; throwing marks it as failed, so the callback below skips both the
        // listener and the server update.
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroMyProfile myProfile = BelsatroSettings.user().getMyProfile(realm);

            if (myProfile != null) {
                // Writes only when the value differs, so restoring an existing age group ends in
                // the exception below instead of a write.
                if (ageGroup != null && !ageGroup.equals(myProfile.getAgeGroup())) {
                    myProfile.setAgeGroup(ageGroup);
                    realm.copyToRealmOrUpdate(myProfile);
                    BelsatroSettings.user().updateMyProfile(myProfile);
                    return null;
                }
            }
            throw new IllegalStateException("Age group was already set");
        }).onAfterTransaction(success -> {
            if (success) {
                if (selectedGenderID != null && selectedAgeID != null && locationSelected) {
                    if (listener != null) {
                        listener.onProfileFilled();
                    }
                }

                updateProfileToServer();
            }
        }).runTransactionAsync();
    }

    private void updateProfileGender(String gender) {
        // Same flow as updateProfileAgeGroup, but uses an onSuccess callback that runs only when
        // no exception was thrown.
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroMyProfile myProfile = BelsatroSettings.user().getMyProfile(realm);

            // A null gender, a missing profile or an unchanged value all fall through to the
            // exception.
            if (gender != null && myProfile != null && !gender.equals(myProfile.getGender())) {
                myProfile.setGender(gender);
                realm.copyToRealmOrUpdate(myProfile);
                BelsatroSettings.user().updateMyProfile(myProfile);
                return;
            }
            throw new IllegalStateException("Gender was already set");
        }).onSuccess(() -> {
            if (selectedGenderID != null && selectedAgeID != null && locationSelected) {
                if (listener != null) {
                    listener.onProfileFilled();
                }
            }

            updateProfileToServer();
        }).runTransactionAsync();
    }

    private void updateProfileToServer() {
        // The profile is sent only when all three parts are set, so partial choices stay local.
        if (selectedGenderID != null && selectedAgeID != null && locationSelected) {
            BelsatroSettings.user().updateProfileToServer();
        }
    }

    /**
     * Adds a group to this view
     * @param group group to add
     */
    public void addGroup(ContestResultGroup group) {
        // Inflated without attaching so that the column can be filled before addView puts it in
        // the row.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.contest_results_column, horizontalLinearLayout, false);
        GroupViewHolder viewHolder = new GroupViewHolder(view);

        // Group IDs that match none of the three constants get no subtitle text.
        switch (group.getGroup_id()) {
            case GENDER_GROUP_ID:
                viewHolder.subTitle.setText(R.string.belsatro_select_your_gender);
                break;
            case AGE_GROUP_ID:
                viewHolder.subTitle.setText(R.string.belsatro_select_yout_age);
                break;
            case LOCATION_GROUP_ID:
                viewHolder.subTitle.setText(R.string.belsatro_enter_your_location);
                break;
            default:
        }

        BelsatroImageService.getInstance().setImage(new ImageChooser(group.getIcon()), viewHolder.icon);

        RealmList<SubResultGroup> subGroups = group.getSub_groups();

        viewHolder.title.setText(group.getTitle());

        // Each row is added to the shared list and to this column's pie chart, in the group's sub
        // group order.
        for (int i = 0; i < subGroups.size(); i++) {
            viewHolder.addResultRow(group, subGroups.get(i));
        }

        horizontalLinearLayout.addView(view);

        // The params are read after addView, when the row has given them its LinearLayout type;
        // weight 1 splits the row's spare space equally among the columns.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = 1;
        view.setLayoutParams(params);
    }

    /**
     * Removes all items from list
     */
    public void clear() {
        list.clear();
        // Null-checked because clear is public and also runs from onDestroy.
        if (horizontalLinearLayout != null) {
            horizontalLinearLayout.removeAllViews();
        }
    }

    /**
     * View window resumed
     */
    @Override
    public void onResume() {
        // Rebuilds from the stored profile, so a city saved while this view was paused appears on
        // return.
        updateContent();
    }

    /**
     * View window destroyed
     */
    @Override
    public void onDestroy() {
        clear();
    }

    /**
     * Creates a ContestResultGroup for ages
     * @return
     */
    public ContestResultGroup createAgeGroup() {
        // Each of the seven rows has 1000 of the group's 5000 voters, so addResultRow computes
        // 1000 / 5000 * 100 = 20 percent for each row.
        ContestResultGroup group = new ContestResultGroup();
        group.setIcon("https://images.example/static/images/result_groups/age_group.png");
        group.setGroup_id(AGE_GROUP_ID);
        group.setTitle(getResources().getString(R.string.belsatro_age));
        group.setUnique_voters(5000);

        RealmList<SubResultGroup> subGroups = new RealmList<>();

        SubResultGroup subGroup = new SubResultGroup();
        subGroup.setTitle(getResources().getString(R.string.belsatro_under_18));
        // Sub group IDs are the AgeGroups strings, the same values getAgeGroup returns and the
        // profile stores, so the restore loop in updateContent can match them.
        subGroup.setSub_group_id(AgeGroups.AGE_UNDER_18);
        subGroup.setGroup_id(AGE_GROUP_ID);
        subGroup.setColor("#A2EAF2");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        subGroup = new SubResultGroup();
        // Only the under-18 row shows a string resource; the others show the range text that is
        // also their ID.
        subGroup.setTitle(AgeGroups.AGE_18_24);
        subGroup.setSub_group_id(AgeGroups.AGE_18_24);
        subGroup.setGroup_id(AGE_GROUP_ID);
        subGroup.setColor("#7Ad9F4");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        subGroup = new SubResultGroup();
        subGroup.setTitle(AgeGroups.AGE_25_34);
        subGroup.setSub_group_id(AgeGroups.AGE_25_34);
        subGroup.setGroup_id(AGE_GROUP_ID);
        subGroup.setColor("#07C7D1");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        subGroup = new SubResultGroup();
        subGroup.setTitle(AgeGroups.AGE_35_44);
        subGroup.setSub_group_id(AgeGroups.AGE_35_44);
        subGroup.setGroup_id(AGE_GROUP_ID);
        subGroup.setColor("#00A9BB");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        subGroup = new SubResultGroup();
        subGroup.setTitle(AgeGroups.AGE_45_54);
        subGroup.setSub_group_id(AgeGroups.AGE_45_54);
        subGroup.setGroup_id(AGE_GROUP_ID);
        subGroup.setColor("#009299");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        subGroup = new SubResultGroup();
        subGroup.setTitle(AgeGroups.AGE_55_64);
        subGroup.setSub_group_id(AgeGroups.AGE_55_64);
        subGroup.setGroup_id(AGE_GROUP_ID);
        subGroup.setColor("#005C64");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        subGroup = new SubResultGroup();
        subGroup.setTitle(AgeGroups.AGE_OVER_65);
        subGroup.setSub_group_id(AgeGroups.AGE_OVER_65);
        subGroup.setGroup_id(AGE_GROUP_ID);
        subGroup.setColor("#003D42");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        group.setSub_groups(subGroups);

        return group;
    }

    /**
     * Age group values and resolving of the age group from a birthday.
     */
    public static class AgeGroups {
        /**
         * These strings are compared against the profile's age group and written into it, so
         * changing one breaks matching with values already saved.
         */
        @BelsatroAgeGroup
        public static final String AGE_UNDER_18 = "0-17";
        @BelsatroAgeGroup
        public static final String AGE_18_24 = "18-24";
        @BelsatroAgeGroup
        public static final String AGE_25_34 = "25-34";
        @BelsatroAgeGroup
        public static final String AGE_35_44 = "35-44";
        @BelsatroAgeGroup
        public static final String AGE_45_54 = "45-54";
        @BelsatroAgeGroup
        public static final String AGE_55_64 = "55-64";
        @BelsatroAgeGroup
        public static final String AGE_OVER_65 = "65+";

        /**
         * Returns age group for the given birthday. May not be identical with profile age group.
         * @param birthDayTime birthday of the user
         * @return age group or null if no birthday is given
         */
        @Nullable
        public static String getAgeGroup(@Nullable Calendar birthDayTime) {
            if (birthDayTime == null) {
                return null;
            }
            // Calendar.getInstance uses the device's default time zone, not UTC.
            Calendar currentUTC = Calendar.getInstance();
            // Example: a birthday 30 years back by year whose month comes later than the current
            // month gives 30, then 29 after the decrement below, which falls in "25-34".
            int yearsOld = currentUTC.get(Calendar.YEAR) - birthDayTime.get(Calendar.YEAR);

            // if birthday month is after current month or if birthday and current months are the
            // same, but birthday day is after the current day.
            // then reduce the years count by one. (User is not yet turned next year)
            if (birthDayTime.get(Calendar.MONTH) > currentUTC.get(Calendar.MONTH) ||
                    (currentUTC.get(Calendar.MONTH) == birthDayTime.get(Calendar.MONTH) && birthDayTime.get(Calendar.DATE) > currentUTC.get(Calendar.DATE))) {
                yearsOld--;
            }

            // Each branch checks only the upper bound because the earlier branches already handled
            // lower ages; a negative age from a future birthday lands in the under-18 group.
            if (yearsOld < 18) {
                return AGE_UNDER_18;
            } else if (yearsOld < 25) {
                return AGE_18_24;
            } else if (yearsOld < 35) {
                return AGE_25_34;
            } else if (yearsOld < 45) {
                return AGE_35_44;
            } else if (yearsOld < 55) {
                return AGE_45_54;
            } else if (yearsOld < 65) {
                return AGE_55_64;
            } else {
                return AGE_OVER_65;
            }
        }
    }

    /**
     * Source retention with StringDef lets lint check that annotated values are one of the seven
     * age group strings, at no runtime cost.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({AgeGroups.AGE_UNDER_18, AgeGroups.AGE_18_24, AgeGroups.AGE_25_34, AgeGroups.AGE_35_44, AgeGroups.AGE_45_54, AgeGroups.AGE_55_64, AgeGroups.AGE_OVER_65})
    public @interface BelsatroAgeGroup {
    }

    /**
     * Creates a ContestResultGroup for gender
     * @return
     */
    public ContestResultGroup createGenderGroup() {
        // With 1000 of 3000 voters per row, each gender row shows (int) 33.33 = 33 percent.
        ContestResultGroup group = new ContestResultGroup();
        group.setIcon("https://images.example/static/images/result_groups/gender.png");
        group.setGroup_id(GENDER_GROUP_ID);
        group.setTitle(getResources().getString(R.string.belsatro_gender));
        group.setUnique_voters(3000);

        RealmList<SubResultGroup> subGroups = new RealmList<>();

        SubResultGroup subGroup = new SubResultGroup();
        subGroup.setTitle(BelsatroSettings.getString(BelsatroValues.BelsatroGender.MALE.resString));
        // IDs are the gender enum values, matching the value updateContent gets from the profile's
        // gender.
        subGroup.setSub_group_id(BelsatroValues.BelsatroGender.MALE.value);
        subGroup.setGroup_id(GENDER_GROUP_ID);
        subGroup.setColor("#F4624E");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        subGroup = new SubResultGroup();
        subGroup.setTitle(BelsatroSettings.getString(BelsatroValues.BelsatroGender.FEMALE.resString));
        subGroup.setSub_group_id(BelsatroValues.BelsatroGender.FEMALE.value);
        subGroup.setGroup_id(GENDER_GROUP_ID);
        subGroup.setColor("#F9BFEE");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        subGroup = new SubResultGroup();
        subGroup.setTitle(BelsatroSettings.getString(BelsatroValues.BelsatroGender.OTHER.resString));
        subGroup.setSub_group_id(BelsatroValues.BelsatroGender.OTHER.value);
        subGroup.setGroup_id(GENDER_GROUP_ID);
        subGroup.setColor("#82788C");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        group.setSub_groups(subGroups);

        return group;
    }

    /**
     * Creates a ContestResultGroup for location
     * @return
     */
    public ContestResultGroup createLocationGroup(String location) {
        // One row with 1000 of 1000 voters, so it shows 100 percent.
        ContestResultGroup group = new ContestResultGroup();
        group.setIcon("https://images.example/static/images/result_groups/location.png");
        group.setGroup_id(LOCATION_GROUP_ID);
        group.setTitle(getResources().getString(R.string.belsatro_location));
        group.setUnique_voters(1000);

        RealmList<SubResultGroup> subGroups = new RealmList<>();

        SubResultGroup subGroup = new SubResultGroup();
        // With no city the row shows a prompt; the ID is the same text, so a restored city row
        // matches selectedItems by its name.
        String title = getResources().getString(R.string.belsatro_enter_location);
        if (location != null) {
            title = location;
        }
        subGroup.setTitle(title);
        subGroup.setSub_group_id(title);
        subGroup.setGroup_id(LOCATION_GROUP_ID);
        subGroup.setColor("#5357B2");
        subGroup.setUnique_voters(1000);
        subGroups.add(subGroup);

        group.setSub_groups(subGroups);

        return group;
    }

    /**
     * Called back from updateContent and from successful profile writes once gender, age and
     * location are all set.
     */
    public void setOnFillProfileListener(OnFillProfileListener listener) {
        this.listener = listener;
    }

    interface OnFillProfileListener {
        void onProfileFilled();
    }

    private class GroupViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView subTitle;
        private PieChartView pieChart;
        private LinearLayout subGroupLayout;

        GroupViewHolder(View view) {
            this.icon = view.findViewById(R.id.contest_statistic_column_pie_chart_icon);
            this.title = view.findViewById(R.id.contest_statistic_column_pie_chart_title);
            this.subTitle = view.findViewById(R.id.contest_statistic_column_sub_title);
            // The subtitle is always shown here because every known group gets an instruction text
            // in addGroup.
            this.subTitle.setVisibility(View.VISIBLE);
            this.pieChart = view.findViewById(R.id.contest_statistic_column__pie_chart);
            this.subGroupLayout = view.findViewById(R.id.contest_statistic_column_results_layout);
        }

        /**
         * Adds result rows by data
         * @param group main group
         * @param subGroup small group
         */
        void addResultRow(ContestResultGroup group, SubResultGroup subGroup) {
            // Inflated unattached and added to subGroupLayout only after its text and colors are
            // set.
            View view = LayoutInflater.from(subGroupLayout.getContext()).inflate(R.layout.contest_result_statistic_row, subGroupLayout, false);
            SubGroupViewHolder viewHolder = new SubGroupViewHolder(view);
            // Registered in the shared list before it is shown, so onClick and the restore loop
            // can find it.
            list.add(viewHolder);

            // The tag lets code that gets only the row view find its holder.
            view.setTag(viewHolder);

            // Color.parseColor throws IllegalArgumentException for a malformed color string, which
            // would stop building the column.
            int color = Color.parseColor(subGroup.getColor());

            viewHolder.groupID = group.getGroup_id();
            viewHolder.subGroupID = subGroup.getSub_group_id();

            String title = subGroup.getTitle();
            viewHolder.text.setText(title);
            viewHolder.icon.setColorFilter(color);
            viewHolder.selectedView.setBackgroundColor(color);

            // The float division and the int cast truncate, e.g. 1000 / 3000 * 100 = 33.33 becomes
            // 33.
            int percentage = (int) ((float)subGroup.getUnique_voters() / (float)group.getUnique_voters() * 100f);
            viewHolder.percentage.setText(subGroupLayout.getResources().getString(R.string.belsatro_percentage_format, percentage));

            subGroupLayout.addView(view);

            // The same truncated percentage and row color are passed to the column's pie chart.
            pieChart.addAngle(percentage, color);
        }
    }

    private class SubGroupViewHolder implements View.OnClickListener {
        private ImageView icon;
        private TextView percentage;
        private TextView text;
        private View clickView;
        private View selectedView;
        private String groupID;
        private String subGroupID;
        private boolean selected = false;

        SubGroupViewHolder(View view) {
            this.clickView = view.findViewById(R.id.contest_result_statistic_click_view);
            this.selectedView = view.findViewById(R.id.contest_result_statistic_selected_view);

            // The selection overlay starts fully transparent; setSelected fades it in and out.
            selectedView.setAlpha(0);

            clickView.setOnClickListener(this);
            this.text = view.findViewById(R.id.contest_result_statistic_title);
            this.text.setGravity(Gravity.CENTER);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.text.getLayoutParams();
            int margin = view.getResources().getDimensionPixelSize(R.dimen.margin_normal);
            params.setMargins(margin, 0, margin, 0);
            this.text.setLayoutParams(params);

            // The icon and percentage are hidden, so a row here shows only its centered title.
            this.icon = view.findViewById(R.id.contest_result_statistic_icon);
            this.icon.setVisibility(View.GONE);
            this.percentage = view.findViewById(R.id.contest_result_statistic_percentage);
            this.percentage.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Gender and age rows toggle; the location row ignores the toggle and copies
            // locationSelected.
            boolean newState = !selected;

            if (groupID.equals(LOCATION_GROUP_ID)) {
                newState = locationSelected;

                // A null view means a restore click from updateContent, which must not open the
                // location screen.
                if (v != null) {
                    new OnBelsatroContentClick()
                            .setTarget("select_location")
                            .openContent();
                }
            } else {
                //deselect others
                for (SubGroupViewHolder holder : list) {
                    // Gives single choice within a group by deselecting the other rows with the
                    // same groupID.
                    if (holder.groupID.equals(groupID) && !holder.equals(this)) {
                        holder.setSelected(false);
                    }
                }
            }

            setSelected(newState);

            // Passes the state after setSelected, so only rows that end up selected trigger a
            // profile write.
            onSubgroupSelected(groupID, subGroupID, selected);
        }

        public void setSelected(boolean selected) {
            // Returning early avoids restarting the fade when the state has not changed.
            if (this.selected == selected) {
                return;
            }

            this.text.setTextColor(selected ? Color.WHITE : Color.BLACK);

            this.selected = selected;

            // Selecting starts from the current alpha so a fade cut short goes on smoothly;
            // deselecting always fades from fully visible to transparent over 400 ms.
            float start = selected ? selectedView.getAlpha() : 1;
            float end = selected ? 1 : 0;

            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(selectedView, PropertyValuesHolder.ofFloat("alpha", start, end));
            animator.setDuration(400);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
    }
}
