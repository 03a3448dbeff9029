/*
 * Shows a contest's details in place of its results: up to three participant images, an owner
 * image, the title, the description and, for a contest that has not started yet, a countdown to
 * its start. Every constructor calls init(), which inflates the layout and looks up the child
 * views. setData() then fills those views and must only run after init(). Each call to setData()
 * overwrites the fields set by the call before it.
 */
package com.belsatro.sdk.util.view.contest;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;
import com.belsatro.sdk.util.view.time.TimeView;

import java.util.Date;
import java.util.List;

public class ResultsUnavailableView extends FrameLayout {

    public ResultsUnavailableView(Context context) {
        super(context);
        init();
    }

    public ResultsUnavailableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResultsUnavailableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ResultsUnavailableView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private ImageView centerImage;
    private ImageView leftImage;
    private ImageView rightImage;

    private BelsatroModifiableImageView ownerImage;

    private TextView contestTitle;
    private TextView contestDescription;

    private TimeView timeView;

    /**
     * Inflates the layout into this view and caches its children. setData() relies on these ids
     * being present in that layout.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.results_unavailable_layout, this, true);
        centerImage = findViewById(R.id.results_unavailable_center_image);
        leftImage = findViewById(R.id.results_unavailable_left_image);
        rightImage = findViewById(R.id.results_unavailable_right_image);
        ownerImage = findViewById(R.id.results_unavailable_owner_image);
        contestTitle = findViewById(R.id.results_unavailable_contest_title);
        contestDescription = findViewById(R.id.results_unavailable_contest_description);
        timeView = findViewById(R.id.results_unavailable_timeview);
    }

    /**
     * A null contest or a null list hides the view with INVISIBLE rather than GONE, so it keeps
     * its space in the layout.
     */
    public void setData(@Nullable BelsatroContestData contestData, @Nullable List<BelsatroContestParticipant> images) {
        if (contestData == null || images == null) {
            setVisibility(INVISIBLE);
            return;
        }

        setVisibility(VISIBLE);

        int imageCount = images.size();

        // Images fill center, left and right in list order. With 2 participants only center and
        // left are set, and the right image is cleared.
        BelsatroImageService.getInstance().setImage(null, centerImage);
        BelsatroImageService.getInstance().setImage(null, leftImage);
        BelsatroImageService.getInstance().setImage(null, rightImage);
        if (imageCount >= 1) {
            images.get(0).getImageChooser().to(centerImage);
            if (imageCount >= 2) {
                images.get(1).getImageChooser().to(leftImage);
                if (imageCount >= 3) {
                    images.get(2).getImageChooser().to(rightImage);
                }
            }
        }

        ImageIdentifierInterface user = contestData.getUser();
        ImageIdentifierInterface brand = contestData.getBrand();

        // The user's image takes precedence over the brand's. When both are null, ownerImage is
        // not touched and keeps whatever it showed before.
        if (user != null) {
            user.getImageChooser().setAssignImmediately(true).to(ownerImage);
        } else if (brand != null) {
            brand.getImageChooser().setAssignImmediately(true).to(ownerImage);
        }

        contestTitle.setText(contestData.getTitle());
        contestDescription.setText(contestData.getText());

        timeView.setTextColor(Color.WHITE);

        Date now = new Date();
        BelsatroContestData.ContestState.getContestState(contestData);
        // The countdown targets the start time and appears only while that time is still ahead.
        // For example, a start one hour from now shows the timer ending at the start, while a
        // start that has passed hides it.
        if (contestData.getStart().after(now)) {
            timeView.setVisibility(VISIBLE);
            timeView.setEndTime(contestData.getStart());
        } else {
            timeView.setVisibility(GONE);
        }
    }
}
