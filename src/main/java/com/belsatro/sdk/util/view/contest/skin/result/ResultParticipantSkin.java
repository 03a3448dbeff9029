/*
 * Builds a results row from participant_skin_result. createView registers the running-number,
 * image and title components, then calls the overridable registerResultComponents for the bar,
 * vote icon and percentage. onUpdate fills in the host's running number when the participant has
 * none, and makes the whole row open the participant.
 */
package com.belsatro.sdk.util.view.contest.skin.result;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.util.view.BelsatroProgressBar;
import com.belsatro.sdk.util.view.contest.skin.AbstractParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinImage;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinPercentageText;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinRunningNumber;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinTitle;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinVoteCountIcon;
import com.belsatro.sdk.util.view.contest.skin.component.ParticipantSkinVoteProgressBar;
import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;

/**
 * A results row: running number, image, title, the votes against the leader as a bar, and the
 * share of all votes. A tap opens the participant.
 */
public class ResultParticipantSkin extends AbstractParticipantSkin {

    /**
     * Protected so subclasses can look up views in registerResultComponents; it is set before that
     * hook runs.
     */
    protected View rootView;
    /**
     * Kept so onUpdate can write the fallback number into it.
     */
    private TextView runningNumber;

    @Override
    protected View createView(Context context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.participant_skin_result, null, false);
        this.runningNumber = this.rootView.findViewById(R.id.participant_skin_result_running_number);

        registerComponent(new ParticipantSkinRunningNumber(this.runningNumber));
        registerComponent(new ParticipantSkinImage((BelsatroModifiableImageView) this.rootView.findViewById(R.id.participant_skin_result_image)));
        registerComponent(new ParticipantSkinTitle((TextView) this.rootView.findViewById(R.id.participant_skin_result_title)));
        // Called last, after rootView is set, because it and any override look up views in
        // rootView.
        registerResultComponents();

        return this.rootView;
    }

    /**
     * Hook for the result-specific part of the row; a subclass can override it to register a
     * different set.
     */
    protected void registerResultComponents() {
        registerComponent(new ParticipantSkinVoteProgressBar((BelsatroProgressBar) this.rootView.findViewById(R.id.participant_skin_result_progress)));
        registerComponent(new ParticipantSkinVoteCountIcon((ImageView) this.rootView.findViewById(R.id.participant_skin_result_vote_icon)));
        registerComponent(new ParticipantSkinPercentageText((TextView) this.rootView.findViewById(R.id.participant_skin_result_percentage)));
    }

    @Override
    protected void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contestData) {
        // The number given by the host (its position) stands in when the participant has none.
        if (TextUtils.isEmpty(participant.getNumber_string())) {
            // getRunningNumber comes from the base skin and holds the number set through
            // setRunningNumber.
            this.runningNumber.setText(getRunningNumber());
        }
        // The listener goes on the whole row rather than the image, and no shared element is
        // given. It is rebound on each update so a recycled row opens its current participant.
        this.rootView.setOnClickListener(new OnBelsatroContentClick().setData(participant));
    }
}
