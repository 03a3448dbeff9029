/*
 * A circular, lifecycle-aware vote control for one contest participant, identified by a contest ID
 * and a participant key set in code or through XML attributes. Whenever both keys are present,
 * updateContent() registers a contest listener with BelsatroVoteService and loads unmanaged copies
 * of the contest and participant from Realm asynchronously. It then applies a skin on the UI
 * thread: "1vs1" gets the battle look with an animated percentage card, and every other skin gets
 * the star-and-count look. Clicks go back to the vote service as a vote or, in battle contests
 * that allow it, an unvote, and the service's change callback refreshes the view. The listener is
 * removed before each re-registration and on lifecycle destroy.
 */
package com.belsatro.sdk.util.view.contest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.contest.BelsatroVoteButtonConfigData;
import com.belsatro.sdk.db.realm.model.contest.ContestConfig;
import com.belsatro.sdk.db.realm.model.contest.MyVotes;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.image.BelsatroImageView;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.service.vote.VoteListener;
import com.belsatro.sdk.util.AnimationEndListener;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.toast.ImageToast;
import com.belsatro.sdk.util.toast.ImageToastView;
import com.belsatro.sdk.util.view.BelsatroLifecycleFrameLayout;

import org.json.JSONObject;

/**
 * Vote button.
 * <p>
 * Can be used for correct skin specific setup for voting.
 *
 */
public class BelsatroVoteButton extends BelsatroLifecycleFrameLayout {

    /**
     * Alpha used for the vote icon when neither a free vote nor a star vote can be given; the icon
     * is also disabled then.
     */
    private static final float NOT_IN_USE_ALPHA = 0.2f;
    /**
     * Length in milliseconds of both card animations, and also animateIn's start delay, so an
     * incoming card starts growing just as the outgoing one finishes shrinking.
     */
    private static final int ANIMATION_DURATION = 300;

    private CardView cardView;
    private ViewGroup rootView;

    private BelsatroImageView voteIcon;
    private TextView countText, resultPercentage;
    private CardView resultPercentageCard;

    private String skin;
    /**
     * Copied from the contest config on each update and kept unchanged when the config is null.
     * Together with skin and myVotes, it decides whether a click unvotes.
     */
    private boolean canRemoveVotes = false;
    /**
     * This participant's total votes from the current user; the default skin shows it as the count
     * text.
     */
    private long myVotes = 0;

    /**
     * Both must be non-empty before updateContent() will load anything. They are overwritten with
     * the keys read back from the loaded contest and participant.
     */
    private String contestIdentifier, participantKey;

    /**
     * Creates a new instance of BelsatroVoteButton.
     *
     * @param context Android context
     */
    public BelsatroVoteButton(Context context) {
        super(context);
        init();
        // With null attributes, readAttrs returns at once, so a button built in code gets its keys
        // only through the setters.
        readAttrs(context, null);
    }

    /**
     * Creates a new instance of BelsatroVoteButton.
     *
     * @param context Android context
     * @param attrs   Android attributes set
     */
    public BelsatroVoteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        readAttrs(context, attrs);
    }

    /**
     * Creates a new instance of BelsatroVoteButton.
     *
     * @param context Android context
     * @param attrs   Android attributes set
     * @param defStyle Android layout style resource
     */
    public BelsatroVoteButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        readAttrs(context, attrs);
    }

    private static void animateIn(final View target) {
        // The incoming card is raised to the larger elevation so it draws above the shrinking one
        // while both are visible.
        target.setElevation(target.getContext().getResources().getDimensionPixelSize(R.dimen.margin_half));
        target.setVisibility(View.VISIBLE);
        // The listener is cleared because the view's animator may still hold the end listener set
        // by a previous animateOut on the same view.
        target.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(ANIMATION_DURATION)
                .setStartDelay(ANIMATION_DURATION)
                .setListener(null)
                .start();
    }

    private static void animateOut(final View target) {
        target.setElevation(target.getContext().getResources().getDimensionPixelSize(R.dimen.margin_mini));
        target.animate()
                .alpha(0f)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimationEndListener(target))
                .start();
    }

    private final VoteListener voteListener = new VoteListener() {
        @SuppressLint("WrongThread")
        @Override
        public void onVoteChange(BelsatroContestData contest, BelsatroContestParticipant participant, int newVotes) {
            // Changes for other participants in the same contest can still affect this button
            // (percentages, whether a vote is still allowed), so the button reloads its own
            // participant from the database instead of ignoring them.
            if (participant == null || !participant.getParticipant_key().equals(participantKey)) {
                updateContent();
                return;
            }
            QLog.d(getLogTag(), "onVoteChange: %s", participant.getTitle());
            updateContent(contest, participant);
            // The thank-you toast appears only when votes were added, not when a vote was removed
            // (newVotes of zero or less).
            if (newVotes > 0) {
                final String imageId = participant.getImage_id();
                BelsatroWorkService.runOnUiThread(() -> {
                    ImageToastView imageToastView = ImageToast.makeView(BelsatroSettings.getContext());
                    imageToastView.setText(R.string.belsatro_thank_you_for_your_vote);
                    if (imageId != null) {
                        imageToastView.setImage(imageId);
                    }
                    imageToastView.setToastBackgroundColor(Color.WHITE);
                    imageToastView.show();
                });
            }
        }

        @Override
        public void onVoteError(BelsatroContestData belsatroContestData, BelsatroContestParticipant participant, JSONObject error) {

        }
    };

    // INIT

    private void init() {
        setLogTag("CVoteButton");
        startObservingLifecycle();
        // Inflated with attachToRoot false and then added explicitly, so rootView holds the
        // inflated layout root rather than this frame.
        rootView = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.belsatro_vote_button_layout, BelsatroVoteButton.this, false);
        addView(rootView);
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_half);
        rootView.setPadding(padding, padding, padding, padding);
        // Clipping is turned off on both levels so the cards' elevation shadows and scale
        // animations can draw past their parents' bounds.
        rootView.setClipChildren(false);
        rootView.setClipToPadding(false);
        BelsatroVoteButton.this.setClipChildren(false);
        BelsatroVoteButton.this.setClipToPadding(false);

        cardView = findViewById(R.id.green_star_layout);
        voteIcon = findViewById(R.id.vote_button);
        voteIcon.setOnClickListener(this::onVoteClick);
        countText = findViewById(R.id.vote_button_unused_count);
        resultPercentageCard = findViewById(R.id.vote_button_result_percentage_card);
        resultPercentage = findViewById(R.id.vote_button_result_percentage);
        // The percentage card is clickable too, so that in battle mode, where the card covers the
        // icon, the user can still vote or unvote.
        resultPercentage.setOnClickListener(this::onVoteClick);
    }

    private void onVoteClick(View view) {
        // Unvote happens only when all three hold: battle skin, the contest allows removing votes,
        // and this user already has votes on this participant. Every other case, including a null
        // skin, sends a new vote.
        if ("1vs1".equals(skin) && canRemoveVotes && myVotes > 0) {
            BelsatroVoteService.getInstance().setUnVote(contestIdentifier, participantKey);
        } else {
            BelsatroVoteService.getInstance().setVote(contestIdentifier, participantKey, null);
        }
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.BelsatroVoteButton, 0, 0);
            // Only the attributes actually present are visited. Each recognized one calls its
            // setter, and each setter triggers updateContent(), which does nothing until both keys
            // are set.
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int attr = typedArray.getIndex(i);

                if (attr == R.styleable.BelsatroVoteButton_cvb_contest_id) {
                    setContestID(typedArray.getString(attr));
                } else if (attr == R.styleable.BelsatroVoteButton_cvb_participant_key) {
                    setParticipantKey(typedArray.getString(attr));
                }

            }
        } finally {
            if (typedArray != null) {
                // Recycled in finally so the TypedArray is released even if a setter throws.
                typedArray.recycle();
            }
        }
    }

    // CONTENT SETTERS

    private void removeListener() {
        // With no contest ID, nothing could have been registered, so this does nothing.
        if (TextUtils.isEmpty(contestIdentifier)) return;
        BelsatroVoteService.getInstance().removeContestListener(contestIdentifier, voteListener);
    }

    /**
     * Sets the contest this button votes in.
     *
     * @param contestIdentifier     Contest ID associated to this button
     */
    public void setContestID(String contestIdentifier) {
        // The old listener is removed while the previous ID is still stored, because removal is
        // keyed by contest ID. Doing it after the assignment would leave the old registration in
        // place.
        removeListener();
        this.contestIdentifier = contestIdentifier;
        updateContent();
    }

    public void setContestKey(String contestKey) {
        removeListener();
        this.contestIdentifier = contestKey;
        updateContent();
    }

    /**
     * Sets the participant this button votes for.
     *
     * @param participantKey     Participant key associated to this button
     */
    public void setParticipantKey(String participantKey) {
        removeListener();

        this.participantKey = participantKey;
        updateContent();
    }

    /**
     * Sets vote count visible.
     *
     * @param visible  True if vote count should be visible, false otherwise
     */
    public void setVoteCountVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the count's layout space, so the button's size does not
        // change.
        countText.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Updates content from the stored contest ID and participant key.
     */
    public void updateContent() {
        if (TextUtils.isEmpty(contestIdentifier) || TextUtils.isEmpty(participantKey)) return;
        // Removed before adding so that repeated updates do not register the same listener twice
        // for this contest.
        removeListener();

        BelsatroVoteService.getInstance().addContestListener(contestIdentifier, voteListener);

        BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestData contestData = BelsatroContestData.getContest(realm, contestIdentifier);
            // copyFromRealm gives unmanaged copies, which stay usable after the async transaction
            // ends and on the UI thread where the skins read them.
            contestData = contestData != null ? realm.copyFromRealm(contestData) : contestData;

            BelsatroContestParticipant participant = BelsatroContestParticipant.getContestParticipant(realm, participantKey);
            participant = participant != null ? realm.copyFromRealm(participant) : participant;

            updateContent(contestData, participant);
        }).runTransactionAsync();
    }

    /**
     * Updates content based on given participant.
     *
     * @param contest        BelsatroContestData object
     * @param participant   Participant of given contest
     */
    public void updateContent(BelsatroContestData contest, BelsatroContestParticipant participant) {
        // The listener is removed first. When either object is missing, the root is hidden and the
        // method returns without adding it back, so the button receives no further change
        // callbacks until a setter or updateContent() registers it again.
        removeListener();

        if (contest == null || participant == null) {
            BelsatroWorkService.runOnUiThread(() -> rootView.setVisibility(View.GONE));
            return;
        }
        // The keys are reassigned from the loaded data before registering, so the listener is
        // keyed to the contest's own key.
        this.contestIdentifier = contest.getContest_key();
        this.participantKey = participant.getParticipant_key();
        BelsatroVoteService.getInstance().addContestListener(contestIdentifier, voteListener);
        BelsatroWorkService.runOnUiThread(() -> rootView.setVisibility(View.VISIBLE));
        // Skin, vote-removal flag and vote count are stored here on the calling thread, which may
        // be a background thread. The views are changed only inside the runOnUiThread blocks.
        this.skin = contest.getSkin_type();
        ContestConfig config = contest.getContest_config();
        if (config != null) {
            canRemoveVotes = config.isIs_vote_removal_allowed();
        }

        myVotes = participant.getMyTotalVotes();

        BelsatroWorkService.runOnUiThread(() -> {
            // A null skin uses the default look but leaves the percentage card's visibility and
            // click listener as they were.
            if (skin == null) {
                skinDefault(contest, participant);
                return;
            }

            switch (skin) {
                case "1vs1":
                    resultPercentageCard.setVisibility(View.VISIBLE);
                    // Re-attached here because the default branch clears it. A switch from a
                    // non-battle skin back to "1vs1" would otherwise leave the card unclickable.
                    resultPercentage.setOnClickListener(this::onVoteClick);
                    skinBattle(contest, participant);
                    break;
                case "normal":
                case "inline":
                default:
                    resultPercentageCard.setVisibility(View.GONE);
                    resultPercentage.setOnClickListener(null);
                    skinDefault(contest, participant);
                    break;
            }
        });
    }

    // Skin specific designs

    private void skinDefault(BelsatroContestData contest, BelsatroContestParticipant participant) {
        final Context context = getContext();
        Integer tintColor = null;
        Integer textColor = null;
        ImageIdentifierInterface data = null;
        // A participant's isVoted flag drives both the icon choice (voted icon or plain icon) and
        // the style colour (primary or secondary).
        boolean hasVoted = participant.isVoted();

        BelsatroVoteButtonConfigData voteButtonData = contest.getVote_button();
        if (voteButtonData != null) {
            data = hasVoted ? voteButtonData.getVoted_icon() : voteButtonData.getIcon();

            BelsatroStyle style = voteButtonData.getStyle();
            if (style != null) {
                // Colours from the contest's vote-button style take precedence; the resource
                // fallbacks below apply only when no style is configured.
                tintColor = hasVoted ? BelsatroUtil.color().hexToColor(style.getPrimary_color()) : BelsatroUtil.color().hexToColor(style.getSecondary_color());
                textColor = BelsatroUtil.color().hexToColor(style.getText_color());
            }
        }

        // Choose icon
        if (data != null) {
            data.getImageChooser().to(voteIcon);
        } else {
            voteIcon.setImageResource(hasVoted ? R.drawable.belsatro_ic_star_filled : R.drawable.belsatro_ic_star_hollow);
        }

        if (tintColor == null) {
            // Gold marks that the free vote is used up but star votes are still allowed in a
            // running contest. Example: running contest, free vote already given, star voting on:
            // gold. Any of the three conditions failing gives primary_dark.
            tintColor = contest.isRunning()
                    && !BelsatroVoteService.canGiveFreeVote(contest, participant)
                    && contest.isStarVoteAllowed()
                    ? ContextCompat.getColor(context, R.color.belsatro_gold)
                    : ContextCompat.getColor(context, R.color.belsatro_primary_dark);
        }

        if (textColor == null) {
            // Without a style text colour, the count text takes the tint's contrast colour so it
            // stays readable on the tinted icon.
            textColor = BelsatroUtil.color().getContrastColor(tintColor);
        }

        // Colors
        BelsatroUtil.image(voteIcon).changeIconTint(tintColor);
        BelsatroUtil.text(countText).textColor(textColor).formatNumber(myVotes);

        boolean canGiveFreeVote = BelsatroVoteService.canGiveFreeVote(contest, participant);
        boolean canGiveStarVote = BelsatroVoteService.canGiveStarVote(contest, participant);
        // The icon stays active while either kind of vote is still possible; otherwise it is faded
        // to NOT_IN_USE_ALPHA and stops taking clicks.
        if (canGiveFreeVote || canGiveStarVote) {
            BelsatroUtil.view(voteIcon).changeViewAlpha(1f);
            voteIcon.setEnabled(true);
        } else {
            BelsatroUtil.view(voteIcon).changeViewAlpha(NOT_IN_USE_ALPHA);
            voteIcon.setEnabled(false);
        }
        countText.postInvalidate();
    }

    private void skinBattle(BelsatroContestData contest, BelsatroContestParticipant participant) {
        // White text because togglePercentage paints the percentage card green or red whenever it
        // shows a value.
        resultPercentage.setTextColor(Color.WHITE);
        final Context context = getContext();
        Integer tintColor = null;
        Integer textColor = null;
        BelsatroImageData data = null;
        boolean hasVoted = participant.isVoted();
        boolean canGiveFreeVote = BelsatroVoteService.canGiveFreeVote(contest, participant);
        boolean isRunning = contest.isRunning();

        BelsatroVoteButtonConfigData voteButtonData = contest.getVote_button();
        if (voteButtonData != null) {
            data = hasVoted ? voteButtonData.getVoted_icon() : voteButtonData.getIcon();

            BelsatroStyle style = voteButtonData.getStyle();
            if (style != null) {
                tintColor = hasVoted ? BelsatroUtil.color().hexToColor(style.getPrimary_color()) : BelsatroUtil.color().hexToColor(style.getSecondary_color());
                textColor = BelsatroUtil.color().hexToColor(style.getText_color());
            }
        }

        // Choose icon
        if (data != null) {
            data.getImageChooser().to(voteIcon);
        } else {
            voteIcon.setImageResource(hasVoted ? R.drawable.belsatro_ic_star_filled : R.drawable.belsatro_ic_star_hollow);
        }

        if (tintColor == null) {
            tintColor = canGiveFreeVote && isRunning
                    ? ContextCompat.getColor(context, R.color.belsatro_primary_dark)
                    : hasVoted
                    ? ContextCompat.getColor(context, R.color.belsatro_primary_dark)
                    : ContextCompat.getColor(context, R.color.belsatro_primary_dark);
        }

        if (textColor == null) {
            textColor = BelsatroUtil.color().getContrastColor(tintColor);
        }

        // Colors
        BelsatroUtil.image(voteIcon).changeIconTint(tintColor);
        // The battle skin never shows the per-participant count; the percentage card replaces it.
        BelsatroUtil.text(countText).textColor(textColor).setVisibility(View.GONE);

        MyVotes myVotes = contest.getMy_votes();
        // The user counts as having voted if they voted for any participant of the contest, not
        // only this one. This lets both sides of a battle reveal their percentages after a single
        // vote.
        hasVoted = hasVoted || (myVotes != null && contest.getMy_votes().getTotal_count() > 0);
        // Percentages stay hidden whenever the contest hides votes. While the contest runs, they
        // also stay hidden until the user has voted. Example: running contest, not hidden, user
        // voted for the opponent: shown; the same contest with no vote yet: not shown.
        boolean showPercentage = !contest.isVotesHidden();
        if (!hasVoted && isRunning) {
            showPercentage = false;
        }
        togglePercentage(showPercentage, contest, participant);
    }

    /**
     * The first argument decides whether percentages are shown, not whether this participant was
     * voted for; the callers pass showPercentage.
     */
    private void togglePercentage(boolean hasVoted, BelsatroContestData contest, BelsatroContestParticipant participant) {

        if (hasVoted) {
            if(participant.isVoted()) {
                // Green marks the participant the user voted for, red the other side of the
                // battle.
                resultPercentageCard.setCardBackgroundColor(cardView.getResources().getColor(R.color.belsatro_green_dark));
            } else {
                resultPercentageCard.setCardBackgroundColor(cardView.getResources().getColor(R.color.belsatro_red_dark));
            }
            // The participant's share of the contest total, formatted through the percentage
            // string resource.
            resultPercentage.setText(resultPercentage.getContext().getString(R.string.belsatro_percentage_format, BelsatroUtil.text().getPercentage(participant.getVote_count(), contest.getTotal_vote_count())));
        } else {
            cardView.setCardBackgroundColor(Color.WHITE);
            resultPercentageCard.setCardBackgroundColor(Color.WHITE);
        }

        // An alpha below 1 on the view that would be hidden means it is already hidden or on its
        // way out, so repeated updates in the same state do not restart the swap animation.
        if ((hasVoted && cardView.getAlpha() < 1f) || (!hasVoted && resultPercentageCard.getAlpha() < 1f)) return;
        if (hasVoted) {
            // The incoming card starts from zero alpha and scale so animateIn grows it from
            // nothing after its delay.
            resultPercentageCard.setAlpha(0f);
            resultPercentageCard.setScaleX(0f);
            resultPercentageCard.setScaleY(0f);
            animateOut(cardView);
            animateIn(resultPercentageCard);
        } else {
            cardView.setAlpha(0f);
            cardView.setScaleX(0f);
            cardView.setScaleY(0f);
            animateOut(resultPercentageCard);
            animateIn(cardView);
        }
    }

    // LISTENERS

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered on lifecycle destroy so the vote service stops calling back into a
        // destroyed view.
        removeListener();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The button is forced square using the larger measured side, or the height when the width
        // is zero. Example: measured 120×100 with a bottom padding of 10 gives a 120×120 button
        // and a corner radius of (120 − 20) / 2 = 50, so both cards are drawn as circles.
        if (width == 0) {
            width = height;
        } else if (height != 0) {
            width = Math.max(width, height);
        }

        cardView.setRadius((width - getPaddingBottom() * 2) / 2f);
        resultPercentageCard.setRadius((width - getPaddingBottom() * 2) / 2f);
        // The frame is measured again with exact square specs, so its children are laid out in the
        // same square that the radius was computed for.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }

    public void setCardElevation(float elevation) {
        // Both card elevations are changed together, so the two cards keep the same depth relative
        // to each other.
        if (cardView != null) {
            cardView.setCardElevation(elevation);
        }
        if (resultPercentageCard != null) {
            resultPercentageCard.setCardElevation(elevation);
        }
    }
}
