/*
 * Shows contest result statistics as a collapsible panel. A header row opens and closes a
 * horizontal strip with one column per result group, each holding a pie chart and up to five
 * sub-group rows that show a colour, a title and a share of voters. Tapping a row selects it and
 * deselects every other row in all columns, and registered ResultFilterListener objects receive
 * the group id, the sub-group id and the new state. While the user profile is unfilled, a prompt
 * view takes the header's place, and filling it refreshes the view and opens the panel.
 * updateContent applies this at construction and on each onResume.
 */
package com.belsatro.sdk.util.view.contest.result;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.contest.ContestResultGroup;
import com.belsatro.sdk.db.realm.model.contest.SubResultGroup;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.debug.DebugResultHelper;
import com.belsatro.sdk.util.view.BelsatroLifecycleFrameLayout;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContestResultsView extends BelsatroLifecycleFrameLayout {

    private static final String TAG = "ContestResultsView";

    private static final int MAX_SUB_GROUPS = 5;

    /**
     * Holds the row holders of every column added since the last clear, so row selection is
     * exclusive across the whole view.
     */
    private final List<SubGroupViewHolder> list = new ArrayList<>();
    private final Set<ResultFilterListener> listenerSet = new HashSet<>();

    /**
     * Starts false because the strip starts at zero height.
     */
    private boolean open = false;

    private View headerLayout;
    private ImageView headerIcon;
    private LinearLayout linearLayout;
    private FillProfileForResultsView fillProfileView;

    /**
     * Each click flips open, animates the strip height from its current height to the detail
     * dimension or to zero over 400 ms, and turns the arrow to match.
     */
    private final OnClickListener onHeaderClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            open = !open;

            int heightPixel = getResources().getDimensionPixelSize(R.dimen.contest_result_detail_height);

            ValueAnimator valueAnimator = ValueAnimator.ofInt(linearLayout.getHeight(), open ? heightPixel : 0);
            valueAnimator.addUpdateListener(animation -> {
                int value = (int)animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                layoutParams.height = value;
                linearLayout.setLayoutParams(layoutParams);
            });
            valueAnimator.setDuration(400L);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.start();

            float startRotation = headerIcon.getRotation();
            // The arrow goes to 180 on open and to 360 on close. A start of 359 or more counts as
            // 0, so after a close ends at 360 the next open turns from 0 to 180 rather than back
            // from 360: open 0→180, close 180→360, reopen 0→180.
            float endRotation = open ? 180F : 360F;
            if (startRotation >= 359F) {
                startRotation = 0F;
            }

            PropertyValuesHolder arrowRotation = PropertyValuesHolder.ofFloat("rotation", startRotation, endRotation);

            ObjectAnimator rotationAnimation = ObjectAnimator.ofPropertyValuesHolder(headerIcon, arrowRotation);
            rotationAnimation.setDuration(400L);
            rotationAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            rotationAnimation.start();
        }
    };

    public ContestResultsView(Context context) {
        super(context);

        init(context);
    }

    public ContestResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);

        readAttributes(attrs);
    }

    public ContestResultsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);

        readAttributes(attrs);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.contest_result_layout, this, true);

        linearLayout = findViewById(R.id.contest_result_layout_horizontal_linear_layout);

        // Outside the layout editor the strip is collapsed to zero height. In the editor it keeps
        // its layout height and gets sample groups, so the columns can be seen.
        if (!isInEditMode()) {
            ViewGroup.LayoutParams lp = linearLayout.getLayoutParams();
            lp.height = 0;
            linearLayout.setLayoutParams(lp);
        }

        headerLayout = findViewById(R.id.contest_result_layout_title_layout);
        headerLayout.setOnClickListener(onHeaderClick);
        headerIcon = findViewById(R.id.contest_result_layout_title_icon);

        if (isInEditMode()) {
            addGroup(DebugResultHelper.debugCreateGenderGroup());
            addGroup(DebugResultHelper.debugCreateAgeGroup());
            addGroup(DebugResultHelper.debugCreateLocationGroup());
        }

        updateContent();
    }

    /**
     * Forwards a row selection change to every registered listener, in the set's iteration order.
     */
    private void onSubGroupSelected(String groupId, String subGroupId, boolean active) {
        for (ResultFilterListener listener : listenerSet) {
            listener.onSubGroupSelected(groupId, subGroupId, active);
        }
    }

    @Override
    public void onResume() {
        updateContent();
    }

    private void updateContent() {
        boolean profileFilled = BelsatroSettings.user().isProfileFilled();
        // The prompt is created at most once, the first time the profile is found unfilled, and
        // inserted at index 0 so it is drawn before the other children.
        if (!profileFilled && fillProfileView == null) {
            fillProfileView = new FillProfileForResultsView(getContext());
            // The fill callback is posted to the UI thread, where it re-runs updateContent so
            // visibility follows the new profile state, then opens the panel if it is still
            // closed.
            fillProfileView.setOnFillProfileListener(() -> BelsatroWorkService.runOnUiThread(() -> {
                updateContent();
                if (!open) {
                    onHeaderClick.onClick(headerLayout);
                }
            }));
            addView(fillProfileView, 0);
        }

        // The prompt and the header are shown one at a time: the prompt while the profile is
        // unfilled, the header once it is filled.
        if (fillProfileView != null) {
            fillProfileView.setVisibility(profileFilled ? GONE : VISIBLE);
        }
        if (headerLayout != null) {
            headerLayout.setVisibility(profileFilled ? VISIBLE : GONE);
        }
    }

    private void readAttributes(AttributeSet attributeSet) {

    }

    /**
     * Appends one column. Its icon is loaded through the image service and its title is set. At
     * most MAX_SUB_GROUPS rows are added, so a group with 8 sub-groups shows its first 5. The
     * column gets weight 1, so spare width is split evenly among the columns.
     */
    public void addGroup(final ContestResultGroup group) {
        View groupLayout = LayoutInflater.from(getContext()).inflate(R.layout.contest_results_column, linearLayout, false);
        GroupViewHolder groupHolder = new GroupViewHolder(groupLayout);

        ImageChooser imageChooser = new ImageChooser(group.getIcon());
        BelsatroImageService.getInstance().setImage(imageChooser, groupHolder.icon);

        RealmList<SubResultGroup> subGroupList = group.getSub_groups();

        groupHolder.title.setText(group.getTitle());
        for(int i=0; i<Math.min(subGroupList.size(), MAX_SUB_GROUPS); i++) {
            groupHolder.addResultRow(group, subGroupList.get(i));
        }

        linearLayout.addView(groupLayout);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)groupLayout.getLayoutParams();
        layoutParams.weight = 1f;
        groupLayout.setLayoutParams(layoutParams);
    }

    public void addListener(ResultFilterListener listener) {
        listenerSet.add(listener);
    }

    /**
     * Drops all row holders and columns, so later selections cycle only through rows added
     * afterwards; listeners stay registered.
     */
    public void clear() {
        list.clear();
        linearLayout.removeAllViews();
    }

    public void removeListener(ResultFilterListener listener) {
        listenerSet.remove(listener);
    }

    @Override
    protected void finalize() throws Throwable {
        clear();

        super.finalize();
    }

    private class GroupViewHolder {

        private TextView title;
        private ImageView icon;
        private PieChartView pieChart;

        private LinearLayout subGroupLayout;

        GroupViewHolder(View parent) {
            icon = parent.findViewById(R.id.contest_statistic_column_pie_chart_icon);
            title = parent.findViewById(R.id.contest_statistic_column_pie_chart_title);
            pieChart = parent.findViewById(R.id.contest_statistic_column__pie_chart);

            subGroupLayout = parent.findViewById(R.id.contest_statistic_column_results_layout);
        }

        /**
         * Each row is registered in the shared list and tagged on its view, and its percentage is
         * also added as a slice of the column's pie chart.
         */
        void addResultRow(final ContestResultGroup group, final SubResultGroup subResultGroup) {
            View view = LayoutInflater.from(subGroupLayout.getContext())
                    .inflate(R.layout.contest_result_statistic_row, subGroupLayout, false);

            SubGroupViewHolder holder = new SubGroupViewHolder(view);

            list.add(holder);

            view.setTag(holder);

            // Color.parseColor throws IllegalArgumentException when the sub-group colour string
            // cannot be parsed.
            int color = Color.parseColor(subResultGroup.getColor());
            holder.groupID = group.getGroup_id();
            holder.subGroupID = subResultGroup.getSub_group_id();

            String titleText = subResultGroup.getTitle();
            holder.text.setText(titleText);
            holder.icon.setColorFilter(color);

            // The share is truncated, not rounded: 37 of 120 voters gives 30.83, shown as 30. With
            // zero group voters the float division gives NaN when the sub-group also has 0 (cast
            // to 0) and infinity otherwise (cast to Integer.MAX_VALUE).
            int percentage = (int)(((float)subResultGroup.getUnique_voters() / (float)group.getUnique_voters()) * 100f);
            holder.percentage.setText(subGroupLayout.getResources().getString(R.string.belsatro_percentage_format, percentage));

            subGroupLayout.addView(view);

            pieChart.addAngle(percentage, color);
        }
    }

    private class SubGroupViewHolder implements OnClickListener {

        private View clickView, selectedView;

        private TextView text;
        private ImageView icon;
        private TextView percentage;

        private boolean selected = false;

        private String groupID;
        private String subGroupID;

        SubGroupViewHolder(View parent) {
            clickView = parent.findViewById(R.id.contest_result_statistic_click_view);
            selectedView = parent.findViewById(R.id.contest_result_statistic_selected_view);
            selectedView.setAlpha(0f);

            clickView.setOnClickListener(this);

            text = parent.findViewById(R.id.contest_result_statistic_title);
            icon = parent.findViewById(R.id.contest_result_statistic_icon);
            percentage = parent.findViewById(R.id.contest_result_statistic_percentage);
        }

        @Override
        public void onClick(View v) {
            // Tapping a selected row clears it, so listeners receive false for the same ids.
            // Tapping another row selects it and deselects the rest without reporting them; only
            // the tapped row is reported.
            setSelected(!selected);

            for (SubGroupViewHolder holder : list) {
                if(holder.equals(this)) {
                    continue;
                }
                holder.setSelected(false);
            }

            onSubGroupSelected(groupID, subGroupID, selected);
        }

        /**
         * Does nothing when the state is unchanged. Otherwise it fades the highlight over 400 ms,
         * starting a selection from the current alpha and a deselection from full alpha.
         */
        public void setSelected(boolean value) {
            if (selected == value) {
                return;
            }

            selected = value;

            float startIntensity = value ? selectedView.getAlpha() : 1f;
            float endIntensity = value ? 1f : 0f;

            PropertyValuesHolder alphaChange = PropertyValuesHolder.ofFloat("alpha", startIntensity, endIntensity);

            ObjectAnimator colorAnimation = ObjectAnimator.ofPropertyValuesHolder(selectedView, alphaChange);
            colorAnimation.setDuration(400L);
            colorAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            colorAnimation.start();
        }
    }

    public interface ResultFilterListener {
        void onSubGroupSelected(String groupId, String subGroupId, boolean selected);
    }
}
