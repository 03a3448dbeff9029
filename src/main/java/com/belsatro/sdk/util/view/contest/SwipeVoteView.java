/*
 * A swipe-style voting widget that shows contest participants one at a time, with the current one
 * on a front card and the next one on a card behind it. updateContent(String) loads the contest.
 * updateContent() then fetches the participant list if none is held and calls updateParticipants,
 * which binds both cards from currentParticipantIndex. Vote, skip and star buttons play a
 * two-stage animation on the front card, and the second stage ends by running onChoice, onNope or
 * onStarVote. Voting and skipping advance the index. Star voting opens the shop and leaves a
 * ShopMessageHelper that onResume uses once.
 */
package com.belsatro.sdk.util.view.contest;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.activity.contest.vote.SwipeVoteParticipantContainer;
import com.belsatro.sdk.activity.purchase.ShopMessageHelper;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.service.vote.VoteListener;
import com.belsatro.sdk.util.toast.ImageToast;
import com.belsatro.sdk.util.toast.ImageToastView;
import com.belsatro.sdk.util.view.BelsatroLifecycleFrameLayout;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SwipeVoteView extends BelsatroLifecycleFrameLayout {

    private static final String TAG = "SwipeVoteView";
    /**
     * Pause in milliseconds between the first and second animation stage of each button-driven
     * card move.
     */
    private static final long START_DELAY = 100L;

    private BelsatroContestData contestData;
    private List<BelsatroContestParticipant> participants;
    /**
     * Index of the participant on the front card. It may grow past the end of the list, which
     * updateParticipants shows as the end-of-list state. restartSwiping and a contest change reset
     * it to 0.
     */
    private int currentParticipantIndex = 0;

    private ProgressBar loadingSpinner;

    /**
     * Only the front container gets the choice, nope and star listeners in init; the back
     * container only previews the next participant.
     */
    private SwipeVoteParticipantContainer frontSwipeVoteParticipantContainer;
    private SwipeVoteParticipantContainer backSwipeVoteParticipantContainer;

    private ViewGroup votingActivePanel;
    private ViewGroup votingInactivePanel;

    private TextView participantCount;
    private TextView unusedVoteCounter;
    private TextView votingInactiveText;
    private ImageButton restartSwipingButton;

    private View starVoteLayout;

    private View voteButtonLayout;
    private ImageButton voteButton;
    private ImageButton starVoteButton;
    private ImageButton skipButton;

    /**
     * Key of the participant on the front card, set by updateParticipants and read by onChoice and
     * onStarVote when they act on the current card.
     */
    private String currentParticipantKey;
    /**
     * Set when a star vote opens the shop; onResume uses it once and then clears it.
     */
    private ShopMessageHelper shopMessageHelper;

    public SwipeVoteView(@NonNull Context context) {
        super(context);
        init();
    }

    public SwipeVoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeVoteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Leaves the layout unchanged when the list is missing, the index is out of range or the entry
     * is null. INVISIBLE rather than GONE keeps the button's space so the row does not shift. It
     * also runs whenever the window becomes visible, so the free-vote check is redone at that
     * point.
     */
    private void determineVoteButtonVisibility() {
        if(participants != null && currentParticipantIndex >= 0 && currentParticipantIndex < participants.size()) {
            BelsatroContestParticipant participant = participants.get(currentParticipantIndex);
            if(participant == null) {
                return;
            }
            if(BelsatroVoteService.canGiveFreeVote(contestData, participant)) {
                voteButtonLayout.setVisibility(View.VISIBLE);
            } else {
                voteButtonLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The layout must be inflated into this view (attachToRoot true) before the findViewById calls
     * can resolve. Listeners for the vote and star buttons are attached later, in
     * updateParticipants.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.swipe_vote_view, this, true);

        loadingSpinner = findViewById(R.id.swipe_vote_widget_loading_spinner);
        votingActivePanel = findViewById(R.id.voting_active);
        votingInactivePanel = findViewById(R.id.voting_inactive);
        votingInactiveText = findViewById(R.id.voting_inactive_text);
        restartSwipingButton = findViewById(R.id.restart_swiping);
        participantCount = findViewById(R.id.participant_count);
        starVoteLayout = findViewById(R.id.star_vote_layout);
        voteButtonLayout = findViewById(R.id.swipe_vote_view_green_star_layout);
        skipButton = findViewById(R.id.skip_button);
        starVoteButton = findViewById(R.id.vote_star_button);
        voteButton = findViewById(R.id.swipe_vote_view_vote_button);
        unusedVoteCounter = findViewById(R.id.vote_free_unused_count);

        frontSwipeVoteParticipantContainer = findViewById(R.id.swipe_vote_fragment_front_container);
        backSwipeVoteParticipantContainer = findViewById(R.id.swipe_vote_fragment_behind_container);

        skipButton.setOnClickListener(skipButtonOnClickListener);
        restartSwipingButton.setOnClickListener(restartSwipingButtonOnClickListener);
        frontSwipeVoteParticipantContainer.setFrontRole(true);
        backSwipeVoteParticipantContainer.setFrontRole(false);
        frontSwipeVoteParticipantContainer.setOnChoiceListener(onChoice);
        frontSwipeVoteParticipantContainer.setOnNopeListener(onNope);
        frontSwipeVoteParticipantContainer.setOnStarVoteListener(onStarVote);
    }

    private final View.OnClickListener restartSwipingButtonOnClickListener = v -> restartSwiping();

    /**
     * Sends the vote for currentParticipantKey and advances to the next participant at once,
     * without waiting for the vote result. The thank-you toast appears only when the callback
     * reports a positive vote count with participant data, and it is posted through runOnUiThread.
     */
    private final Runnable onChoice = () -> {
        if (contestData == null) return;
        BelsatroVoteService.getInstance().setVote(contestData.getContest_key(), currentParticipantKey, new VoteListener() {
            @Override
            public void onVoteChange(BelsatroContestData contest, BelsatroContestParticipant data, int voteCount) {
                if (voteCount <= 0 || data == null) {
                    return;
                }

                String image_id = data.getImage_id();

                BelsatroWorkService.runOnUiThread(() -> {
                    ImageToastView view = ImageToast.makeView(BelsatroSettings.getContext());
                    view.setText(R.string.belsatro_thank_you_for_your_vote);
                    if (image_id != null) {
                        view.setImage(image_id);
                    }
                    view.setToastBackgroundColor(Color.WHITE);
                    view.show();
                });
            }

            @Override
            public void onVoteError(BelsatroContestData contest, BelsatroContestParticipant data, JSONObject error) {

            }
        });
        nextParticipant();
    };

    private final Runnable onNope = this::nextParticipant;

    /**
     * Looks up the front participant inside a Realm transaction and passes a detached copy from
     * copyFromRealm to ShopMessageHelper, so the helper can still use it after the transaction
     * ends. It then opens the shop. Unlike onChoice, it does not advance: the return animator
     * brings the same card back into place.
     */
    private final Runnable onStarVote = () -> {
        if (getContext() == null) return; // No context
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestParticipant contentParticipant = BelsatroContestParticipant.getContestParticipant(realm, currentParticipantKey);
            shopMessageHelper = ShopMessageHelper.onShopOpen(realm.copyFromRealm(contentParticipant));
            // open shop
            new OnBelsatroContentClick()
                    .setData(contentParticipant)
                    .setContestKey(contestData.getContest_key())
                    .setShopKey(contestData.getShop_key())
                    .setTarget("shop")
                    .openContent();
        }).runOnUiThread();
        Animator returnAnimator = frontSwipeVoteParticipantContainer.getReturnAnimator();
        if (returnAnimator != null) {
            returnAnimator.start();
        }
    };

    /**
     * Button version of a right swipe. The first stage doubles the animator's duration and moves
     * the card half its width right and a quarter of its height down with a 7.5 degree tilt; for a
     * 400×800 card that is 200 and 200. After START_DELAY, a second animator ends in onChoice.
     * Taps are ignored while the card is animating.
     */
    private View.OnClickListener myChoiceButtonClickListener = myChoiceButtonView -> {
        frontSwipeVoteParticipantContainer.hideGuidePanel();
        if(frontSwipeVoteParticipantContainer.isAnimating()) {
            return;
        }
        ViewPropertyAnimator starVoteAnimator = frontSwipeVoteParticipantContainer.getVoteAnimator();
        starVoteAnimator
                .setDuration(starVoteAnimator.getDuration() * 2)
                .translationX(frontSwipeVoteParticipantContainer.getWidth()/2f)
                .translationY(frontSwipeVoteParticipantContainer.getHeight()/4f)
                .rotation(7.5f)
                .withEndAction(()->{
                    ViewPropertyAnimator chainedStarVoteAnimator = frontSwipeVoteParticipantContainer.getVoteAnimator();
                    chainedStarVoteAnimator.setStartDelay(START_DELAY);
                    chainedStarVoteAnimator.withEndAction(onChoice);
                    chainedStarVoteAnimator.start();
                });
        starVoteAnimator.start();
    };

    /**
     * Mirror of the vote button, used for skipping: the card moves left by half its width with a
     * -7.5 degree tilt, and the chained stage ends in onNope.
     */
    private final View.OnClickListener skipButtonOnClickListener = v -> {
        frontSwipeVoteParticipantContainer.hideGuidePanel();
        if(frontSwipeVoteParticipantContainer.isAnimating()) {
            return;
        }
        ViewPropertyAnimator nopeAnimator = frontSwipeVoteParticipantContainer.getNopeAnimator();
        nopeAnimator
                .setDuration(nopeAnimator.getDuration() * 2)
                .translationX(-frontSwipeVoteParticipantContainer.getWidth()/2f)
                .translationY(frontSwipeVoteParticipantContainer.getHeight()/4f)
                .rotation(-7.5f)
                .withEndAction(()->{
                    ViewPropertyAnimator chainedStarVoteAnimator = frontSwipeVoteParticipantContainer.getNopeAnimator();
                    chainedStarVoteAnimator.setStartDelay(START_DELAY);
                    chainedStarVoteAnimator.withEndAction(onNope);
                    chainedStarVoteAnimator.start();
                });
        nopeAnimator.start();
    };

    /**
     * Moves the card straight up by one and a half heights; an 800-pixel card goes to -1200. The
     * chained stage ends in onStarVote.
     */
    private final View.OnClickListener starVoteClickListener = v -> {
        frontSwipeVoteParticipantContainer.hideGuidePanel();
        if(frontSwipeVoteParticipantContainer.isAnimating()) {
            return;
        }
        ViewPropertyAnimator starVoteAnimator = frontSwipeVoteParticipantContainer.getStarVoteAnimator();
        starVoteAnimator
                .setDuration(starVoteAnimator.getDuration() * 2)
                .translationX(0f)
                .translationY(-frontSwipeVoteParticipantContainer.getHeight() - frontSwipeVoteParticipantContainer.getHeight()/2f)
                .rotation(0f)
                .withEndAction(()->{
                    ViewPropertyAnimator chainedStarVoteAnimator = frontSwipeVoteParticipantContainer.getStarVoteAnimator();
                    chainedStarVoteAnimator.setStartDelay(START_DELAY);
                    chainedStarVoteAnimator.withEndAction(onStarVote);
                    chainedStarVoteAnimator.start();
                });
        starVoteAnimator.start();
    };

    /**
     * No bounds check here; updateParticipants turns an index past the end into the "no more
     * participants" state.
     */
    private void nextParticipant() {
        currentParticipantIndex++;
        updateContent();
    }

    private void restartSwiping() {
        currentParticipantIndex = 0;
        updateContent();
    }

    /**
     * Binds the front card to the participant at the index and the back card to the one at
     * index+1. With 3 participants and index 2, the third participant goes in front and the back
     * is bound with a null key and -1. With index 3, front is null, so the "no more" text and the
     * restart button are shown. An empty list instead hides restart.
     */
    private void updateParticipants() {
        if (contestData == null || participants == null) {
            return;
        }
        BelsatroContestParticipant frontParticipant = participants.size() > currentParticipantIndex ? participants.get(currentParticipantIndex) : null;
        BelsatroContestParticipant behindParticipant = participants.size() > currentParticipantIndex + 1 ? participants.get(currentParticipantIndex + 1) : null;
        if (frontParticipant == null) {
            if (participants.isEmpty()) {
                votingInactiveText.setText(R.string.belsatro_no_participants_to_swipe);
                restartSwipingButton.setVisibility(View.GONE);
            } else if (participants.size() <= currentParticipantIndex) {
                votingInactiveText.setText(R.string.belsatro_no_more_participants);
                restartSwipingButton.setVisibility(View.VISIBLE);
            }
            setVotingActive(false);
            loadingSpinner.setVisibility(GONE);
            return;
        }

        currentParticipantKey = frontParticipant.getParticipant_key();
        frontSwipeVoteParticipantContainer.bindParticipant(contestData.getContest_key(), frontParticipant.getParticipant_key(), currentParticipantIndex);
        if (behindParticipant != null) {
            backSwipeVoteParticipantContainer.bindParticipant(contestData.getContest_key(), behindParticipant.getParticipant_key(), currentParticipantIndex + 1);
        } else {
            backSwipeVoteParticipantContainer.bindParticipant(contestData.getContest_key(), null, -1);
        }

        // The counter is 1-based: index 0 of 5 participants shows "1" and "5".
        participantCount.setText(BelsatroSettings.getString(R.string.belsatro_participant_counter, String.valueOf(currentParticipantIndex+1), String.valueOf(participants.size())));

        // determineVoteButtonVisibility runs after setupVoteButton, so the free-vote check sets
        // the final visibility of voteButtonLayout.
        BelsatroVoteService.setupVoteButton(voteButtonLayout, voteButton, unusedVoteCounter, contestData, frontParticipant);
        determineVoteButtonVisibility();
        voteButton.setOnClickListener(myChoiceButtonClickListener);
        starVoteButton.setOnClickListener(starVoteClickListener);
        loadingSpinner.setVisibility(GONE);
    }
    /**
     * The helper is cleared after use, so a later resume without a shop visit does not call
     * onReturnFromShop again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shopMessageHelper != null) {
            shopMessageHelper.onReturnFromShop();
        }
        shopMessageHelper = null;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            determineVoteButtonVisibility();
        }
    }

    public void setVotingActive(boolean active) {
        votingActivePanel.setVisibility(active ? View.VISIBLE : View.GONE);
        votingInactivePanel.setVisibility(active ? View.GONE : View.VISIBLE);
    }

    /**
     * If the loaded contest has a different key from the one held, the cached participants and the
     * index are reset, so the following updateContent() fetches the new list and starts from the
     * first card.
     */
    public void updateContent(String contestKey) {
        QLog.d(TAG, "updateContent: %s", contestKey);
        BelsatroSDK.getContest(contestKey)
                .onData(contest -> {
                    if (contestData != null && !TextUtils.equals(contestData.getContest_key(), contestKey)) {
                        participants = null;
                        currentParticipantIndex = 0;
                    }
                    contestData = contest;
                    updateContent();
                })
                .load();
    }

    /**
     * A running contest shows the active panel, shows or hides the star layout according to
     * isStarVoteAllowed, and either fetches participants (refreshed at most every 8 hours) or
     * rebinds from the held list. A stopped contest shows the "ended" text. A missing contest
     * shows "not available". In both of those cases restart is hidden and the spinner removed.
     */
    private void updateContent() {
        // Voting active
        if (contestData != null && contestData.isRunning()) {
            setVotingActive(true);

            if(contestData.isStarVoteAllowed()) {
                starVoteLayout.setVisibility(View.VISIBLE);
            }else{
                starVoteLayout.setVisibility(View.INVISIBLE);
            }
            frontSwipeVoteParticipantContainer.setStarVoteEnabled(contestData.isStarVoteAllowed());

            if (participants == null) {
                BelsatroSDK.getContestParticipants(contestData.getContest_key(), null)
                        .setUpdateInterval(TimeUnit.HOURS.toMillis(8L))
                        .onData(participants -> {
                            this.participants = participants;
                            updateParticipants();
                        })
                        .onError((code, message) -> {
                            this.participants = null;
                            updateParticipants();
                        })
                        .load();
            } else {
                updateParticipants();
            }
            return;
        }

        if (contestData != null && !contestData.isRunning()) {
            restartSwipingButton.setVisibility(View.GONE);
            votingInactiveText.setText(R.string.belsatro_contest_has_ended);
        } else {
            restartSwipingButton.setVisibility(View.GONE);
            votingInactiveText.setText(R.string.belsatro_swipe_voting_not_available);
        }
        setVotingActive(false);
        loadingSpinner.setVisibility(GONE);
    }
}
