/*
 * A draggable participant card for swipe voting. init inflates the layout and wires the child
 * views, bindParticipant loads a participant by key, and updateContent redraws the name, number,
 * image and vote counts. A card gets the touch listener only after setFrontRole(true) is followed
 * by a redraw. That listener drags and tilts the card, tints a border and icon by direction, and
 * on release picks a star vote, a vote, a nope, a click or a return to place. The fling animators
 * move the card off screen and run the matching Runnable when they end, and the animating flag
 * follows only runs made through animate().
 */
package com.belsatro.sdk.activity.contest.vote;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.contest.BelsatroVoteCountStar;
import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;

import java.util.concurrent.TimeUnit;

public class SwipeVoteParticipantContainer extends FrameLayout {

    /**
     * Tilt limit in degrees: the drag rotation is clamped to plus or minus 15, and the vote and
     * nope flings end at this angle.
     */
    public static final float MAX_ROTATION = 15;
    private static final String TAG = "SwipeVoteParticipantContainer";

    private static final long ANIMATION_LENGTH = 300;
    private static final long RETURN_IN_PLACE_ANIMATION_LENGTH = 200;
    /**
     * Largest offset, in pixels on each axis, at which a release still counts as a tap rather than
     * a drag.
     */
    private static final long CLICK_THRESHOLD = 10;

    public static final int OUT_OF_PARTICIPANTS = -1;

    private TextView infoButton;
    private View borderColorView;
    private RelativeLayout guidePanel;
    private ImageView myChoiceIcon;
    private ImageView nopeIcon;
    /**
     * Zero-based position in the list; updateContent shows index + 1 when the participant has no
     * number string.
     */
    protected int index;

    private boolean hasRating = false;

    public SwipeVoteParticipantContainer(Context context) {
        super(context);
        init();
    }

    public SwipeVoteParticipantContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeVoteParticipantContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SwipeVoteParticipantContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Centres the pivot from the current size so rotation turns the card about its middle; it runs
     * on every touch event because the size is only known after layout.
     */
    private void configAnimation(){
        setPivotX(getWidth()/2f);
        setPivotY(getHeight()/2f);
    }

    private BelsatroModifiableImageView participantImage;
    private TextView participantName;
    private TextView participantNumber;
    private TextView participantInfo;
    private TextView voteCounter;
    private ImageButton voteStar;
    private BelsatroVoteCountStar myGreenVoteCountStar;
    private BelsatroVoteCountStar myGoldVoteCountStar;

    private BelsatroContestParticipant participant;

    /**
     * Raw screen coordinates of the last ACTION_DOWN; each move translates the card by the
     * pointer's distance from them.
     */
    private float touchDownX;
    private float touchDownY;

    /**
     * Marks the card the user can act on; updateContent uses it to decide whether touch and click
     * listeners are installed, and the touch listener ignores events while it is false.
     */
    private boolean frontRole;

    private boolean starVoteEnabled;

    /**
     * Runs from every constructor after the field initializers, so animatorListener and
     * onTouchListener already exist. animate() hands back the view's single ViewPropertyAnimator,
     * so the listener set here also sees the nope, vote and star flings. The closing updateContent
     * finds no participant yet and hides the card until bindParticipant supplies one.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.swipe_vote_participant_container, this, true);
        guidePanel = findViewById(R.id.swipe_vote_fragment_swipe_guide_panel);
        borderColorView = findViewById(R.id.swipe_vote_fragment_border_color_view);
        participantImage = findViewById(R.id.swipe_vote_fragment_participant_image);
        participantName = findViewById(R.id.swipe_vote_fragment_participant_name);
        participantNumber = findViewById(R.id.swipe_vote_fragment_participant_number);
        participantInfo = findViewById(R.id.swipe_vote_fragment_participant_info);
        voteCounter = findViewById(R.id.swipe_vote_fragment_vote_counter);
        voteStar = findViewById(R.id.swipe_vote_fragment_info_green_vote_star);
        infoButton = findViewById(R.id.swipe_vote_fragment_info_button);

        myChoiceIcon = findViewById(R.id.swipe_vote_fragment_my_choice_icon);
        nopeIcon = findViewById(R.id.swipe_vote_fragment_nope_icon);
        myGreenVoteCountStar = (BelsatroVoteCountStar) findViewById(R.id.my_participant_vote_counts_layout_green);
        myGoldVoteCountStar = (BelsatroVoteCountStar) findViewById(R.id.my_participant_vote_counts_layout_gold);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clips the image to its outline, which is only available from Lollipop on.
            participantImage.setOutlineProvider(participantImage.getOutlineProvider());
            participantImage.setClipToOutline(true);
        }

        participantImage.setImageModifiers(BelsatroModifiableImageView.MODIFIER_SQUARE);

        animate().setListener(animatorListener);

        updateContent();
    }

    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            animating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            animating = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            animating = true;
        }
    };

    /**
     * Set only by animatorListener; the inflated return and fade animators never change it.
     */
    private boolean animating;

    public boolean isAnimating() {
        return animating;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            setEnabled(true);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private OnTouchListener onTouchListener = (v, event) -> {
        // Requested before the front-role check, so even a card that is not in front stops its
        // parent from taking over the gesture.
        v.getParent().requestDisallowInterceptTouchEvent(true);

        if (!frontRole) {
            return false;
        }

        configAnimation();

        float halfWidth = getWidth() / 2f;
        float halfHeight = getHeight() / 2f;

        // Release zones: the card centre must pass a quarter of the width from either edge, or
        // rise above a quarter of the height for a star vote. With width 400, the centre must end
        // beyond 300 to vote or below 100 for a nope.
        float horizontalThreshold = getWidth() / 4f;
        float verticalThreshold = getHeight() / 4f;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                QLog.d(TAG, "Action down " + frontRole);
                hideGuidePanel();
                // Raw coordinates are used because the card itself moves, so its local coordinates
                // would shift under the finger.
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                return true;

            case MotionEvent.ACTION_MOVE:
                QLog.d(TAG, "Action move " + frontRole);
                setTranslationX(event.getRawX() - touchDownX);
                setTranslationY(event.getRawY() - touchDownY);

                // Position of the card centre in its unmoved frame; it equals halfWidth and
                // halfHeight while the card is in place.
                float currentLeft = getTranslationX() + halfWidth;
                float currentTop = getTranslationY() + halfHeight;

                // Offset measured against half the size. With width 400, a 150 pixel drag right
                // gives a fraction of 0.75 and a rotation of 11.25 degrees. A 300 pixel drag gives
                // 1.5 and 22.5 degrees, which is clamped to 15 below.
                float horizontalFraction = getTranslationX() / (getWidth() / 2f);
                float verticalFraction = getTranslationY() / (getHeight() / 2f);

                float rotation = horizontalFraction * MAX_ROTATION;

                // The star zone is tested first, so a card lifted more than a quarter height shows
                // the star tint even when it is also far to one side; with height 600 that means a
                // translationY below -150. The tint's alpha grows with the upward fraction, and
                // rotation is clamped so the card leans only toward the side it is on.
                if (starVoteEnabled && currentTop < verticalThreshold) {
                    myChoiceIcon.setAlpha(0);
                    nopeIcon.setAlpha(0);
                    borderColorView.setBackgroundResource(R.color.belsatro_swipe_color_star_vote);
                    borderColorView.setAlpha(-verticalFraction);

                    if (currentLeft > halfWidth) {
                        // right side
                        if (rotation > MAX_ROTATION) {
                            rotation = MAX_ROTATION;
                        } else if (rotation < 0) {
                            rotation = 0;
                        }
                    } else {
                        // left side
                        if (rotation < -MAX_ROTATION) {
                            rotation = -MAX_ROTATION;
                        } else if (rotation > 0) {
                            rotation = 0;
                        }
                    }
                } else if (currentLeft > halfWidth) {
                    myChoiceIcon.setAlpha(horizontalFraction);
                    nopeIcon.setAlpha(0);
                    borderColorView.setAlpha(horizontalFraction);
                    borderColorView.setBackgroundResource(R.color.belsatro_swipe_color_my_choice);

                    if (rotation > MAX_ROTATION) {
                        rotation = MAX_ROTATION;
                    } else if (rotation < 0) {
                        rotation = 0;
                    }

                } else if (currentLeft < halfWidth) {
                    nopeIcon.setAlpha(-horizontalFraction);
                    myChoiceIcon.setAlpha(0);
                    borderColorView.setAlpha(-horizontalFraction);
                    borderColorView.setBackgroundResource(R.color.belsatro_swipe_color_nope);

                    if (rotation < -MAX_ROTATION) {
                        rotation = -MAX_ROTATION;
                    } else if (rotation > 0) {
                        rotation = 0;
                    }
                }

                setRotation(rotation);

                return true;

            case MotionEvent.ACTION_UP:
                QLog.d(TAG, "Action up " + frontRole);

                // Repeats the centre test from the move handler, using the final translation.
                float currentActualLeft = getTranslationX() + (getWidth() / 2f);
                float currentActualTop = getTranslationY() + (getHeight() / 2f);

                // The order sets the priority: star zone, then vote, then nope. A release short of
                // every zone becomes either a tap or a return to place.
                if (starVoteEnabled && currentActualTop < verticalThreshold) {
                    getStarVoteAnimator().start();
                } else if (currentActualLeft > horizontalThreshold * 3) {
                    getVoteAnimator().start();
                } else if (currentActualLeft < horizontalThreshold) {
                    getNopeAnimator().start();
                } else {

                    // A tap is a release within 10 pixels of the start on both axes. The card
                    // snaps back with no animation before callOnClick runs the click listener set
                    // in updateContent.
                    if (Math.abs(currentActualLeft - (getWidth() / 2f)) < CLICK_THRESHOLD &&
                            Math.abs(currentActualTop - (getHeight() / 2f)) < CLICK_THRESHOLD) {

                        setTranslationX(0);
                        setTranslationY(0);
                        setRotation(0);
                        borderColorView.setAlpha(0);
                        myChoiceIcon.setAlpha(0);
                        nopeIcon.setAlpha(0);
                        // A disabled view no longer passes events to its touch listener, so
                        // further drags are blocked until onWindowFocusChanged enables the card
                        // again.
                        setEnabled(false);

                        // click
                        return callOnClick();
                    } else {
                        // This is null only when there is no context, in which case the card stays
                        // where it was released.
                        Animator returnInPlace = getReturnAnimator();

                        if (returnInPlace != null) {
                            returnInPlace.start();
                        }
                    }
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
                QLog.d(TAG, "Action cancel " + frontRole);
                // A cancelled gesture snaps the card straight back instead of animating it.
                resetAnimation();
                return true;


            default:
                return true;
        }
    };

    /**
     * Cancels the running animations on the card and the overlays before zeroing them, so none
     * keeps writing values after the reset. When a card animation was running, its cancel callback
     * also clears animating.
     */
    public void resetAnimation() {
        animate().cancel();
        borderColorView.animate().cancel();
        myChoiceIcon.animate().cancel();
        nopeIcon.animate().cancel();

        setTranslationX(0);
        setTranslationY(0);
        setRotation(0);
        borderColorView.setAlpha(0);
        myChoiceIcon.setAlpha(0);
        nopeIcon.setAlpha(0);
    }

    /**
     * Runs at the end of the nope fling. getNopeAnimator reads this field when it builds the
     * animator, so a listener set later does not reach an animator already built.
     */
    private Runnable onNopeListener;

    public void setOnNopeListener(Runnable onNopeListener) {
        this.onNopeListener = onNopeListener;
    }

    private Runnable onChoiceListener;

    public void setOnChoiceListener(Runnable onChoiceListener) {
        this.onChoiceListener = onChoiceListener;
    }

    private Runnable onStarVoteListener;

    public void setOnStarVoteListener(Runnable onVoteStarListener) {
        this.onStarVoteListener = onVoteStarListener;
    }

    public ViewPropertyAnimator getNopeAnimator() {
        // Flies the card down and to the left; a 400 by 600 card ends at x -700, y 900. The start
        // action is attached after the chain because it reads the animator's duration. It switches
        // the border to the nope colour and fades the border and nope icon in over the same 300
        // ms.
        ViewPropertyAnimator animator = animate().translationX(-getWidth() - (getHeight() / 2f)).translationY(getHeight() + (getHeight() / 2f))
                .rotation(-MAX_ROTATION).setDuration(ANIMATION_LENGTH).withStartAction(null).withEndAction(onNopeListener);

        animator.withStartAction(() -> {
            borderColorView.setBackgroundResource(R.color.belsatro_swipe_color_nope);
            myChoiceIcon.setAlpha(0f);
            borderColorView.animate().alpha(1).setDuration(animator.getDuration()).start();
            nopeIcon.animate().alpha(1).setDuration(animator.getDuration()).start();
        });

        return animator;
    }

    public ViewPropertyAnimator getVoteAnimator() {
        // Mirrors the nope fling toward the top right, ending at x 700, y -900 for a 400 by 600
        // card and at +15 degrees; onChoiceListener then runs.
        ViewPropertyAnimator animator = animate().translationX(getWidth() + (getHeight() / 2f)).translationY(-getHeight() - (getHeight() / 2f))
                .rotation(MAX_ROTATION).setDuration(ANIMATION_LENGTH).withStartAction(null).withEndAction(onChoiceListener);

        animator.withStartAction(() -> {
            borderColorView.setBackgroundResource(R.color.belsatro_swipe_color_my_choice);
            nopeIcon.setAlpha(0f);
            borderColorView.animate().alpha(1).setDuration(animator.getDuration()).start();
            myChoiceIcon.animate().alpha(1).setDuration(animator.getDuration()).start();
        });

        return animator;
    }


    public ViewPropertyAnimator getStarVoteAnimator() {
        // Moves the card straight up and upright to 1.25 heights above its place (-750 for height
        // 600) over twice the usual duration, 600 ms. Only the border fades in, in the star
        // colour, and both icons are hidden.
        ViewPropertyAnimator animator = animate().translationX(0).translationY(-getHeight() - (getHeight() / 4f))
                .rotation(0).setDuration(ANIMATION_LENGTH * 2).withStartAction(null).withEndAction(onStarVoteListener);

        animator.withStartAction(() -> {
            borderColorView.setBackgroundResource(R.color.belsatro_swipe_color_star_vote);
            nopeIcon.setAlpha(0f);
            myChoiceIcon.setAlpha(0f);
            borderColorView.animate().alpha(1).setDuration(animator.getDuration()).start();
        });

        return animator;
    }

    /**
     * Springs the card back using the swipe_return animator resource, with its duration forced to
     * 200 ms and this view as its target. The border and both icons fade out over the same time.
     */
    public Animator getReturnAnimator() {

        if (getContext() == null) {
            return null;
        }

        long timeNow = System.currentTimeMillis();
        Animator animator = AnimatorInflater.loadAnimator(getContext(), R.animator.swipe_return);
        animator.setDuration(RETURN_IN_PLACE_ANIMATION_LENGTH);

        QLog.d(TAG, "Time it took to load swipe animator from resources: " + (System.currentTimeMillis() - timeNow));

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                getFadeOutAnimator(borderColorView, animation.getDuration()).start();
                getFadeOutAnimator(myChoiceIcon, animation.getDuration()).start();
                getFadeOutAnimator(nopeIcon, animation.getDuration()).start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.setTarget(this);
        return animator;
    }

    /**
     * Both keys must be non-empty, or the card is cleared and hidden at once; contest_key is only
     * checked and never used for loading. The participant is fetched by key with an hourly update
     * interval. Each delivered result is stored and redrawn, and an error clears it, which hides
     * the card.
     */
    public void bindParticipant(String contest_key, String participant_key, int index) {
        this.index = index;

        if (TextUtils.isEmpty(contest_key) || TextUtils.isEmpty(participant_key)) {
            participant = null;
            updateContent();
            return;
        }

        BelsatroSDK.getSingleParticipant(participant_key)
                .setUpdateInterval(TimeUnit.HOURS.toMillis(1))
                .onData(participant -> {
                    this.participant = participant;
                    updateContent();
                })
                .onError((error, message) -> {
                    participant = null;
                    updateContent();
                })
                .load();
    }

    private Animator getFadeInAnimator(Object target, long duration) {
        Animator animator = AnimatorInflater.loadAnimator(getContext(), R.animator.fade_in);
        animator.setTarget(target);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Inflates the fade_out resource for the given target and duration; the caller starts it.
     */
    private Animator getFadeOutAnimator(Object target, long duration) {
        long timeNow = System.currentTimeMillis();
        Animator animator = AnimatorInflater.loadAnimator(getContext(), R.animator.fade_out);

        QLog.d(TAG, "Time it took to load fade out animator from resources: " + (System.currentTimeMillis() - timeNow));
        animator.setTarget(target);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Fades the guide panel out over 200 ms, then removes it from layout. The step is skipped when
     * the panel is already gone, so touch-downs do not queue new fades.
     */
    public void hideGuidePanel() {
        if (guidePanel.getVisibility() != View.GONE) {
            guidePanel.animate().alpha(0f).setDuration(200).withEndAction(
                    () -> guidePanel.setVisibility(View.GONE)
            );
        }
    }

    /**
     * Redraws everything from participant. Callers must set frontRole first, because it decides
     * the reset, the listeners and the guide panel.
     */
    protected void updateContent() {

        // A front card is snapped to rest first, so a newly bound participant does not appear
        // mid-drag.
        if (frontRole) {
            resetAnimation();
        }

        if (participant == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        participant.getImageChooser()
                .setAnimations(null, null)
                .setCrossFade(false)
                .to(participantImage);

        int my_vote_count = participant.getMy_free_vote_count();
        int my_silver_vote_count = participant.getMy_silver_vote_count();
        int my_star_vote_count = participant.getMy_star_vote_count();

        String formatted_vote_count = BelsatroUtil.text().formatNumber(my_vote_count);
        BelsatroUtil.text().formatNumber(my_silver_vote_count);
        String formatted_star_vote_count = BelsatroUtil.text().formatNumber(my_star_vote_count);

        // The equality is checked before the setText below, so it compares the new count with the
        // one still on screen.
        BelsatroVoteService.animateVotes(myGreenVoteCountStar, formatted_vote_count.equals(myGreenVoteCountStar.getText()));
        BelsatroVoteService.animateVotes(myGoldVoteCountStar, formatted_star_vote_count.equals(myGoldVoteCountStar.getText()));

        // A count of zero hides its star.
        myGreenVoteCountStar.setVisibility(my_vote_count > 0 ? View.VISIBLE : View.GONE);
        myGreenVoteCountStar.setText(formatted_vote_count);

        myGoldVoteCountStar.setVisibility(my_star_vote_count > 0 ? View.VISIBLE : View.GONE);
        myGoldVoteCountStar.setText(formatted_star_vote_count);

        setFocusable(frontRole);
        setClickable(frontRole);

        if (frontRole) {

            setFocusable(true);
            setClickable(true);

            setOnTouchListener(onTouchListener);
            // This click listener carries the participant and is the one callOnClick runs on a
            // tap.
            setOnClickListener(new OnBelsatroContentClick().setData(participant));

            // The guide reappears on each redraw of a front card, and hideGuidePanel removes it on
            // the next touch-down.
            guidePanel.setVisibility(View.VISIBLE);

        } else {

            setOnTouchListener(null);
            setOnClickListener(null);
            setFocusable(false);
            setClickable(false);

            guidePanel.setVisibility(View.GONE);
        }

        // Update the texts
        participantName.setText(participant.getTitle());

        String number = participant.getNumber_string();

        // Without a number string the position is shown one-based, so index 0 shows 1.
        if (TextUtils.isEmpty(number)) {
            number = String.valueOf(index + 1);
        }

        participantNumber.setText(number);
        participantInfo.setText(participant.getText());
        voteCounter.setText(String.valueOf(participant.getVote_count()));
        BelsatroVoteService.setupVoteIcon(voteStar, participant);

        // Set after setupVoteIcon, so this filled or hollow star is the last background applied.
        if (participant.isVoted()) {
            voteStar.setBackgroundResource(R.drawable.belsatro_ic_star_filled);
        } else {
            voteStar.setBackgroundResource(R.drawable.belsatro_ic_star_hollow);
        }

        TooltipCompat.setTooltipText(infoButton, participant.getStory());
    }

    /**
     * Only stored here: the listeners and guide panel follow it at the next updateContent, while
     * the touch listener reads it on each event.
     */
    public void setFrontRole(boolean frontRole) {
        this.frontRole = frontRole;
    }

    /**
     * Read on each move and release, so it takes effect from the next touch event.
     */
    public void setStarVoteEnabled(boolean starVoteEnabled) {
        this.starVoteEnabled = starVoteEnabled;
    }
}
