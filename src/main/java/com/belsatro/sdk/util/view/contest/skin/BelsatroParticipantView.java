/*
 * Hosts one participant skin inside a frame, choosing the skin class from a skin name and from
 * whether the contest has a rating config, and shows a loading spinner while data is fetched.
 * update loads contest and participant through ParticipantSkinData and calls onDataReady from both
 * its success and failure callbacks; updateNoLoad takes data the caller already has and calls
 * onDataReady directly. onDataReady keeps the attached skin unless the name changed, hands it the
 * running number, style and data, then shows the container. An optional aspect ratio overrides the
 * measured size.
 */
package com.belsatro.sdk.util.view.contest.skin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.video.BelsatroVideoView;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.util.view.contest.skin.button.OnlyButtonParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.button.OnlyButtonRatingParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.mini.MiniVoteParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.mini.MiniVoteRatingParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.normal.DefaultParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.normal.DefaultRatingParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.normal.NoButtonParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.poll.PollParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.poll.PollRatingParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.poll.TextPollParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.reaction.ReactionParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.result.ResultParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.result.ResultRatingParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.rounded.RoundedParticipantSkin;
import com.belsatro.sdk.util.view.contest.skin.rounded.RoundedRatingParticipantSkin;

public class BelsatroParticipantView extends FrameLayout {

    /**
     * Each name maps to its rating variant when isRatingContest is true, except poll_text,
     * reaction_style and no_button, which ignore the flag. A null or unrecognised name falls
     * through to EmptyParticipantSkin.create(). For example, ("poll", true) gives
     * PollRatingParticipantSkin, and ("grid", false) gives the empty skin.
     */
    private static ParticipantSkin createParticipantSkin(String skinType, boolean isRatingContest) {
        AbstractParticipantSkin participantSkin = null;

        if (skinType != null) {
            switch (skinType) {
                case "result":
                    participantSkin = isRatingContest ? new ResultRatingParticipantSkin() : new ResultParticipantSkin();
                    break;

                case "mini_vote":
                    participantSkin = isRatingContest ? new MiniVoteRatingParticipantSkin() : new MiniVoteParticipantSkin();
                    break;

                case "poll_text":
                    participantSkin = new TextPollParticipantSkin();
                    break;

                case "poll":
                    participantSkin = isRatingContest ? new PollRatingParticipantSkin() : new PollParticipantSkin();
                    break;

                case "rounded":
                    participantSkin = isRatingContest ? new RoundedRatingParticipantSkin() : new RoundedParticipantSkin();
                    break;

                case "reaction_style":
                    participantSkin = new ReactionParticipantSkin();
                    break;

                case "no_button":
                    participantSkin = new NoButtonParticipantSkin();
                    break;

                case "only_button":
                    participantSkin = isRatingContest ? new OnlyButtonRatingParticipantSkin() : new OnlyButtonParticipantSkin();
                    break;

                case "default":
                    participantSkin = isRatingContest ? new DefaultRatingParticipantSkin() : new DefaultParticipantSkin();
                    break;
            }
        }

        if (participantSkin != null) {
            return participantSkin;
        }

        // Unknown or missing skin type
        return EmptyParticipantSkin.create();
    }

    private final ParticipantSkinData skinData = new ParticipantSkinData();

    private float aspectRatio;
    private FrameLayout skinContainer;
    private ProgressBar progressBar;

    private String runningNumber;
    private BelsatroStyle style;
    private boolean loadingSpinnerEnabled = true;
    private ParticipantSkin participantSkin;
    private String skinType;

    public BelsatroParticipantView(Context context) {
        super(context);
        init();
    }

    public BelsatroParticipantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BelsatroParticipantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.participant_view, this, true);
        // Lets skin children draw outside this view's bounds.
        setClipChildren(false);

        progressBar = findViewById(R.id.participant_view_loading_spinner);
        skinContainer = findViewById(R.id.participant_view_skin_container);
    }

    /**
     * Two nulls count as the same, so a repeated null update is skipped. Otherwise only the
     * participant key and skin name are compared, so new contest data for the same participant and
     * skin is ignored, by updateNoLoad as well.
     */
    private boolean isSameData(BelsatroContestParticipant participant, String skinName) {
        if (skinData.getParticipant() == null && participant == null) return true;

        return skinData.getParticipant() != null && participant != null
                && TextUtils.equals(skinData.getParticipant().getParticipant_key(), participant.getParticipant_key())
                && TextUtils.equals(this.skinType, skinName);
    }

    private void onDataReady(String skinName) {
        // Reached after a failed load, after a null participant, or when updateNoLoad is given
        // null contest data. The held data is cleared, the container stays invisible and the
        // spinner keeps the state that update gave it.
        if (skinData.getContestData() == null || skinData.getParticipant() == null) {
            skinData.clear();
            return;
        }

        // The skin is rebuilt only when none exists or the name changed. With the same name, the
        // existing skin and its rating choice are kept even if the contest's rating config has
        // since changed.
        if (participantSkin == null || !TextUtils.equals(skinName, skinType)) {
            skinContainer.removeAllViews();
            participantSkin = createParticipantSkin(skinName, skinData.getContestData().getRatingConfig() != null);
            participantSkin.attach(skinContainer);
        }
        // Recorded after the comparison above, so it names the skin now attached and is what
        // isSameData compares against next time.
        skinType = skinName;

        // Running number and style are set before update because the skin's update passes the
        // style on to its components.
        participantSkin.setRunningNumber(runningNumber);
        participantSkin.setStyle(style);
        participantSkin.update(skinData.getParticipant(), skinData.getContestData());

        skinContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A zero or negative ratio keeps the normal measurement. Otherwise the first pass is
        // followed by a second, exact pass at the size getDimensFromRatio returns for the specs
        // and the ratio.
        if (aspectRatio <= 0) return;

        int[] dimens = BelsatroVideoView.getDimensFromRatio(this, widthMeasureSpec, heightMeasureSpec, aspectRatio);
        int width = dimens[0];
        int height = dimens[1];
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setLoadingSpinnerEnabled(boolean enabled) {
        loadingSpinnerEnabled = enabled;
        // Turning the spinner off hides it at once; turning it back on does not show it until the
        // next update.
        if (!loadingSpinnerEnabled && progressBar != null) {
            progressBar.setVisibility(GONE);
        }
    }

    public void setRunningNumber(String newRunningNumber) {
        runningNumber = newRunningNumber;
        if (participantSkin != null) {
            participantSkin.setRunningNumber(runningNumber);
        }
    }

    public void setStyle(BelsatroStyle newStyle) {
        style = newStyle;
        if (participantSkin != null) {
            participantSkin.setStyle(style);
        }
    }

    public void update(BelsatroContestParticipant participant, String skinName) {
        if (isSameData(participant, skinName)) return;

        // INVISIBLE rather than GONE keeps the container's space in the layout while loading.
        skinContainer.setVisibility(INVISIBLE);
        if (loadingSpinnerEnabled) {
            progressBar.setVisibility(VISIBLE);
        }

        // With no participant there is nothing to load. skinData is cleared first so no earlier
        // participant is shown.
        if (participant == null) {
            skinData.clear();
            onDataReady(skinName);
            return;
        }

        // Both outcomes go through onDataReady. On failure, skinData has already been cleared, so
        // onDataReady just returns. skinName is the name captured for this call.
        skinData.prepare(participant, new ParticipantSkinData.OnReadyListener() {
            @Override public void onFail() {
                onDataReady(skinName);
            }

            @Override public void onReady(BelsatroContestData contestData, BelsatroContestParticipant participant) {
                onDataReady(skinName);
            }
        });
    }

    public void updateNoLoad(BelsatroContestData contestData, BelsatroContestParticipant participant, String skinName) {
        if (isSameData(participant, skinName)) return;

        // No spinner is shown here; the given pair replaces the held data and the skin updates at
        // once.
        skinData.setData(contestData, participant);
        onDataReady(skinName);
    }
}
