/*
 * Shows one contest's participants as swipeable pages, with a bottom sheet of voting controls for
 * the participant on screen. updateContent reads the contest from Realm, or fetches the contest
 * and its participants when it is missing, and refills VoteAdapter. On each page selection,
 * updateVoteControls moves this fragment's VoteListener registration to the new participant and
 * fills the sheet: vote counts, choices, star purchase, undo vote, info fields and, for rating
 * contests, one rating bar or one bar per sub rating. Sub rating edits collect in voteMap and go
 * to BelsatroVoteService 3 s after the last change, on page change or on pause. Page scrolls and
 * sheet slides shift the sticky header, and holding the undo icon repeats unvotes.
 */
package com.belsatro.sdk.activity.contest.vote;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.activity.purchase.ShopMessageHelper;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.contest.ChoiceData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.contest.ChoicesConfig;
import com.belsatro.sdk.db.realm.model.contest.MySubRatingVote;
import com.belsatro.sdk.db.realm.model.contest.MyVotes;
import com.belsatro.sdk.db.realm.model.contest.ParticipantInfoField;
import com.belsatro.sdk.db.realm.model.contest.RatingConfig;
import com.belsatro.sdk.db.realm.model.contest.SubRatingData;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.service.vote.VoteListener;
import com.belsatro.sdk.service.web.request.contest.FetchContestParticipants;
import com.belsatro.sdk.service.web.request.contest.FetchSingleContest;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.contest.BelsatroRatingBar;
import com.belsatro.sdk.util.view.contest.BelsatroVoteButton;
import com.belsatro.sdk.util.view.contest.BelsatroVoteCountStar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.realm.RealmList;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BelsatroVoteFragment extends BelsatroContentFragment implements VoteListener {
    /**
     * Argument key. When true, participants are read through getContestParticipants in results
     * mode.
     */
    public static final String INTENT_SHOW_RESULTS = "intent_show_results";
    /**
     * Argument key. When true, onTransitionReady expands the bottom sheet 300 ms after the
     * transition is ready.
     */
    public static final String INTENT_OPEN_SUB_RATING = "intent_open_sub_rating";

    /**
     * Source-only annotation that limits updateSubRatingSaveButtonState to SAVED, SAVE or SAVING.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SAVED, SAVE, SAVING})
    private @interface SubRatingSaveButtonState {
    }

    /**
     * Save button states. SAVED disables the button, SAVE enables it while a change is pending,
     * and SAVING shows the spinner while the request runs.
     */
    private static final int SAVED = 0;
    private static final int SAVE = 1;
    private static final int SAVING = 2;

    /**
     * Bounds in ms of the repeat delay for held votes. The delay starts at 200 and drops by 1 per
     * repeat until it reaches 80, which takes 120 repeats.
     */
    private static final long MIN_AUTO_VOTE_INTERVAL = 80;
    private static final long MAX_AUTO_VOTE_INTERVAL = 200;

    /**
     * Shared vote service. This fragment registers itself as listener only for the participant on
     * screen, and moves that registration on each page change.
     */
    private final BelsatroVoteService vs = BelsatroVoteService.getInstance();

    private ViewPager2 viewPager;

    private BelsatroRatingBar voteControlRatingBar;
    private LinearLayout voteControlSubRatingLayout;
    private BelsatroRatingBar voteControlSummaryRatingBar;
    private TextView voteControlStoryText;
    private LinearLayout voteControlChoicesLayout;
    private ViewGroup infoLayout;


    private VoteAdapter adapter;

    private BottomSheetBehavior bottomSheetBehavior; // Bottom area
    private View bottomDrawer;
    private ImageButton unVoteIcon; // Undo vote
    private CardView unVoteButtonCard;
    /**
     * Alpha used for the undo and buy buttons when they cannot be used.
     */
    private final float NOT_IN_USE_ALPHA = 0.20f;
    private Button buyMoreButton;
    private TextView voteControlPositionText;
    private TextView voteControlTitleText;
    private TextView voteControlPercentageText;
    private TextView voteControlTotalVoteCount;
    private ImageView voteControlTotalVoteIcon;
    private BelsatroVoteButton voteButton;
    private View voteControlLayout;
    private View voteControlBottomLayout;
    private View myUsedVotesLayout;

    private View voteControlAverageLayout;
    private TextView voteControlAverageText;
    private TextView voteControlAverageVoterNumberText;
    private BelsatroRatingBar voteControlAverageRatingBar;

    private View bottomHeader;
    private View bottomLayout;

    private View topGradient;

    private BelsatroVoteCountStar myGreenVoteCountStar;
    private BelsatroVoteCountStar myGoldVoteCountStar;

    private View voteControlContentLayout;
    private View voteControlStoryLayout;
    private View voteControlVoteDivider;

    /**
     * True until the first updateContent pass that finds the contest. Only that pass jumps the
     * pager to initialParticipantKey, so later refreshes keep the user's page.
     */
    private boolean isFirstStart = true;
    /**
     * Index last loaded by updateVoteControls(int). It starts at -1, so the first selected page
     * always loads.
     */
    private int currentPage = -1;
    private String currentParticipantKey = null;
    /**
     * Peek height in px. updateVoteControls doubles it for text choices, and hide and show
     * animations move the drawer and header by this distance.
     */
    private int bottomPeekHeight;
    /**
     * Height of the drawer content: the inherited height minus one peek height, or minus half of
     * it in landscape.
     */
    private int maxBottomDrawerHeight;
    private String contestID;
    private Handler handler = new Handler();
    /**
     * Set from the contest's RatingConfig in updateContent. maxRating is the number of stars shown
     * and maxRatingVotes the number of votes they map to; every star-to-vote conversion divides by
     * these.
     */
    private boolean hasRating = false;
    private int maxRating;
    private int maxRatingVotes;
    private Vibrator vibrator;
    /**
     * Maps a sub rating id to a vote count. It is loaded from my stored sub rating votes, and
     * saveSubRatings overwrites it with the bar values before each save.
     */
    private Map<String, Integer> voteMap = new HashMap<>();
    private List<SubRatingHolder> ratingHolderList = new ArrayList<>();
    private View subRatingSaveButton;
    private View subRatingSaveButtonSpinner;
    private TextView subRatingSaveButtonText;
    private String initialParticipantKey;
    private boolean hasSubRatings = false;
    /**
     * Set by the first sub rating edit and cleared when a save succeeds or the page changes. While
     * set, updateSubRatings only recalculates, so unsaved bar values are not replaced by stored
     * ones.
     */
    private boolean hasRatingChanges = false;
    private boolean showResults = false;
    /**
     * My free plus star votes on the shown participant. They are already inside starVoteCount, so
     * the average subtracts them before adding the new own rating.
     */
    private int myOldVoteCount = 0;
    private int raterCount = 0;
    /**
     * Each flag is set once its request finishes, success or not. A successful finish calls
     * updateContent only when the other flag is already set, so both results are in Realm.
     */
    private boolean contestFetched;
    private boolean participantsFetched;
    private String shopKey;
    private ShopMessageHelper shopMessageHelper;
    /**
     * The shown participant's total vote count, used as the numerator of the average rating.
     */
    private double starVoteCount;
    /**
     * True once the participant counts my vote. Until then, rating previews treat the own rating
     * as one extra rater.
     */
    private boolean isOfflineRatingGiven = false;

    /**
     * Reused choice rows, one per choice of the contest. updateVoteControls grows or shrinks the
     * list to match the choice count.
     */
    private final List<ChoiceHolder> choiceRows = new ArrayList<>();

    /**
     * Single rating bar listener. It turns the stars into votes and previews the new average; with
     * sub ratings, calculateRating does this instead.
     */
    private final BelsatroRatingBar.OnRatingChangeListener singularRatingChangeListener = new BelsatroRatingBar.OnRatingChangeListener() {
        @Override
        public void onRatingChange(float rating) {
            if (!hasSubRatings) {
                // For example, 3.5 stars of maxRating 5 with maxRatingVotes 10 gives 7 votes. The
                // float result is truncated toward zero.
                final int givenVotes = (int) (rating / maxRating * maxRatingVotes);

                // The own rating counts as an extra rater until it has been saved
                final int raterCountInt = !isOfflineRatingGiven ? raterCount + 1 : raterCount;
                d("givenVotes[%d] raterCount[%d]", givenVotes, raterCountInt);
                updateAverageRating(raterCountInt, givenVotes);
            }
        }
    };

    /**
     * Inflates an image choice row without attaching it, and stores the holder as the view's tag.
     * updateVoteControls attaches the row later.
     */
    private ChoiceHolder makeChoiceRow() {
        final View choiceRowLayout = LayoutInflater
                .from(getContext())
                .inflate(R.layout.choice_row, voteControlChoicesLayout, false);

        final ChoiceHolder choiceHolder = new ChoiceHolder(choiceRowLayout);
        choiceRowLayout.setTag(choiceHolder);

        return choiceHolder;
    }

    /**
     * Same as makeChoiceRow, but with the text choice layout. updateVoteControls places these rows
     * in the sub rating area instead of the choices layout.
     */
    private ChoiceHolder makeTextChoiceRow() {
        final View textChoiceRowLayout = LayoutInflater
                .from(getContext())
                .inflate(R.layout.text_choice_row, voteControlChoicesLayout, false);

        final ChoiceHolder textChoiceHolder = new ChoiceHolder(textChoiceRowLayout);
        textChoiceRowLayout.setTag(textChoiceHolder);

        return textChoiceHolder;
    }

    /**
     * Builds one row per info field of the participant, each inflated without attaching it to
     * infoLayout. It returns an empty list when the participant has no fields, which hides
     * infoLayout.
     */
    private List<InfoFieldVH> makeInfoFields(final BelsatroContestParticipant participant) {
        final List<InfoFieldVH> infoFields = new ArrayList<>();
        final RealmList<ParticipantInfoField> fieldList = participant.getInfo_fields();
        if (fieldList != null && !fieldList.isEmpty()) {
            List<InfoFieldVH> newInfoFields = new ArrayList<>();
            for (int i = 0; i < fieldList.size(); i++) {
                final ParticipantInfoField infoField = fieldList.get(i);
                InfoFieldVH infoFieldVH = null;
                if (i < infoFields.size()) {
                    infoFieldVH = infoFields.get(i);
                    if (infoFieldVH != null) {
                        View infoFieldView = infoFieldVH.itemView;
                        if (infoFieldView != null) infoLayout.removeView(infoFieldView);
                    }
                }

                if (infoFieldVH == null) {
                    final View infoFieldView = LayoutInflater
                            .from(infoLayout.getContext())
                            .inflate(R.layout.participant_info_row, infoLayout, false);

                    infoFieldVH = new InfoFieldVH(infoFieldView);
                }

                infoFieldVH.updateContent(infoField);
                newInfoFields.add(infoFieldVH);
            }

            infoFields.clear();
            infoFields.addAll(newInfoFields);
        }

        return infoFields;
    }

    /**
     * Holds one participant info row: an optional icon, an optional title and the value text.
     */
    private static class InfoFieldVH extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView text;

        public InfoFieldVH(final View itemView) {
            super(itemView);

            this.image = itemView.findViewById(R.id.participant_info_row_icon);
            this.title = itemView.findViewById(R.id.participant_info_row_title);
            this.text = itemView.findViewById(R.id.participant_info_row_text);
        }

        public void updateContent(final ParticipantInfoField field) {
            final BelsatroImageData icon = field.getIcon();
            // The icon view shows only when the image data is flagged as an icon; otherwise it is
            // gone and takes no space.
            final boolean isIcon = icon != null && icon.is_icon();
            this.image.setVisibility(isIcon ? View.VISIBLE : View.GONE);
            if (isIcon) field.getIcon().getImageChooser().to(this.image);

            // An empty or null title removes the title view, so the value stands alone.
            this.title.setVisibility(TextUtils.isEmpty(field.getTitle()) ? View.GONE : View.VISIBLE);
            this.title.setText(field.getTitle());

            this.text.setText(field.getValue());
        }
    }

    /**
     * One choice button bound to a participant key and choice id. A tap asks the vote service to
     * toggle that choice.
     */
    private class ChoiceHolder {

        /**
         * Whether the bound participant has this choice, refreshed by updateContent. The click
         * sends its inverse.
         */
        boolean isChosen = false;

        private String participantKey;
        private String choiceID;

        View clickLayout;
        View layout;
        CardView card;
        ImageView image;
        TextView text;

        ChoiceHolder(final View view) {
            layout = view;
            clickLayout = view.findViewById(R.id.choice_row_click_layout);
            card = view.findViewById(R.id.choice_row_card);
            image = view.findViewById(R.id.choice_row_image);
            text = view.findViewById(R.id.choice_row_text);

            // Rows whose layout has a click layout take clicks there. Rows without one take clicks
            // on the image.
            if (clickLayout != null) {
                clickLayout.setOnClickListener(onChoiceClick);
                clickLayout.setClickable(true);
            } else {
                image.setOnClickListener(onChoiceClick);
                image.setClickable(true);
            }
        }

        /**
         * Rebinds the row. The chosen state picks the chosen or unchosen icon and, on rows with a
         * card, a primary or white background and the choice text.
         */
        public void updateContent(final ChoiceData choice, final BelsatroContestParticipant participant) {
            isChosen = participant != null && participant.isChosen(choice.getChoice_id());

            participantKey = participant.getParticipant_key();
            choiceID = choice.getChoice_id();

            if (isChosen) {
                choice.getChosen_icon().getImageChooser().to(image);
            } else {
                choice.getUnchosen_icon().getImageChooser().to(image);
            }

            if (card != null) {
                card.setCardBackgroundColor(ContextCompat.getColor(isChosen ? card.getContext() : card.getContext(), isChosen ? R.color.belsatro_primary : R.color.belsatro_white));
                text.setText(choice.getText());
            }
        }

        /**
         * Field initializers run before the constructor body, so this listener exists when the
         * constructor attaches it. It sends the opposite of isChosen, so tapping a chosen choice
         * clears it. The row itself changes only when updateVoteControls runs again.
         */
        private View.OnClickListener onChoiceClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vs.setChoice(
                        getContestKey(),
                        participantKey,
                        choiceID,
                        !isChosen
                );
            }
        };
    }

    /**
     * Opens the star shop. openStarPurchasePopup ignores the tap without a shop key or a shown
     * participant.
     */
    private View.OnClickListener onBuyMoreClick = v -> openStarPurchasePopup();

    /**
     * A single tap removes one vote from the participant on screen.
     */
    private View.OnClickListener onUnvoteClick = v -> vs.setUnVote(getContestKey(), currentParticipantKey);

    private View.OnClickListener onSaveSubRatingsClick = v -> saveSubRatings();

    /**
     * Repeats votes while the auto vote mode started by a long press lasts, and posts itself again
     * after autoVoteTime on each run.
     */
    private Runnable voteLong = new Runnable() {
        @Override
        public void run() {
            String contest_key = getContestKey();
            if (autoVote) {
                // isRemoveVote is set on every touch from the touched view's id; holding the undo
                // icon puts the repeat in removal mode.
                if (isRemoveVote) {
                    // Stops the repeat once the undo icon is no longer pressed, even if no up
                    // event reached the touch listener.
                    if (!unVoteIcon.isPressed()) {
                        w("Unote button not pressed");
                        handler.removeCallbacks(voteLong);
                        return;
                    }
                    d("remove VoteLong");
                    vs.setUnVote(contest_key, currentParticipantKey, new VoteListener() {

                        @Override
                        public void onVoteChange(final BelsatroContestData contestData, final BelsatroContestParticipant participant, final int voteCount) {
                            vibrate();
                        }

                        @Override
                        public void onVoteError(final BelsatroContestData contestData, final BelsatroContestParticipant participant, final JSONObject error) {
                        }
                    });

                } else {
                    d("add VoteLong");
                    vs.setVote(contest_key, currentParticipantKey, new VoteListener() {

                        @Override
                        public void onVoteChange(final BelsatroContestData contestData, final BelsatroContestParticipant participant, final int voteCount) {
                            vibrate();
                        }

                        @Override
                        public void onVoteError(final BelsatroContestData contestData, final BelsatroContestParticipant participant, final JSONObject error) {

                        }
                    });
                }
                // Speeds up by 1 ms per repeat: 200, 199 and so on, down to 80 ms.
                if (autoVoteTime > MIN_AUTO_VOTE_INTERVAL) {
                    autoVoteTime--;
                }
                handler.postDelayed(voteLong, autoVoteTime);
            } else {
                // Auto vote has ended, so the delay is reset for the next long press.
                autoVoteTime = MAX_AUTO_VOTE_INTERVAL;
            }
        }
    };
    private boolean autoVote = false;
    private boolean isRemoveVote = false;
    /**
     * Extra page callbacks. Each gets onPageSelected after this fragment has handled the new page.
     */
    private List<ViewPager2.OnPageChangeCallback> pageChangeListeners = new ArrayList<>();

    /**
     * Puts the bottom controls in place and signals readiness. On Lollipop and later with a shared
     * element enter transition, the translations are left as they are. Below Lollipop only the
     * translations are reset, and TRANSITION_READY is not sent from here.
     */
    private void handleTransition() {
        final Activity activity = getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (activity.getWindow().getSharedElementEnterTransition() == null) {
                setBottomHeaderTranslation(0);
                bottomLayout.setTranslationY(0);

                onTransitionReady();
            } else {
                onTransitionReady();
            }
        } else {
            setBottomHeaderTranslation(0);
            bottomLayout.setTranslationY(0);
        }
    }

    /**
     * Expands the sheet 300 ms later when INTENT_OPEN_SUB_RATING is set. It then dispatches
     * TRANSITION_READY with the initial participant key on the inherited event bus eb.
     */
    private void onTransitionReady() {
        final Bundle args = getArguments();
        if (args != null && args.getBoolean(INTENT_OPEN_SUB_RATING, false)) {
            BelsatroWorkService.runOnUiThreadDelayed(300L, () -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));
        }

        final Message message = Message.obtain();
        message.what = BelsatroEvents.TRANSITION_READY;
        message.obj = initialParticipantKey;

        eb.dispatchEvent(message);
    }

    /**
     * Touch handling for the undo icon. A long press starts repeated votes; a tap up or the last
     * finger lifting stops them.
     */
    public class VoteTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

        private final GestureDetector gestureDetector;

        public VoteTouchListener() {
            // The detector is built from getActivity(), so this listener must be created while the
            // fragment is attached, as onCreateView does.
            gestureDetector = new GestureDetector(getActivity(), this);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            d("onLongPress");
            // Keeps a second long press from starting a second repeat chain while one is already
            // running.
            if (!autoVote) {
                autoVoteTime = MAX_AUTO_VOTE_INTERVAL;
                autoVote = true;
                handler.postDelayed(voteLong, autoVoteTime);
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }


        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            d("Single tap confirmed");
            return true;
        }

        /**
         * A tap ends auto vote and cancels the pending repeat. The click itself still reaches the
         * view through onTouch.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            d("single tap up");
            autoVote = false;
            handler.removeCallbacks(voteLong);
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            v.onTouchEvent(event);

            // Only the undo icon's id switches the repeat to removal mode.
            isRemoveVote = v.getId() == R.id.skip_button;
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    d("action[%d] pointers[%d]", event.getAction(), event.getPointerCount());
                    int pointers = event.getPointerCount();
                    // A pointer-up event that reports more than one pointer means a finger is
                    // still down, so the repeat continues.
                    if (pointers <= 1) {
                        d("Last pointer up");
                        autoVote = false;
                        handler.removeCallbacks(voteLong);
                    }

                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Current repeat delay in ms, kept between MIN_AUTO_VOTE_INTERVAL and MAX_AUTO_VOTE_INTERVAL.
     */
    private long autoVoteTime = MAX_AUTO_VOTE_INTERVAL;


    public BelsatroVoteFragment() {
        super();
    }


    /**
     * Returns the intent_gig_id argument. When there are no arguments or the argument is null, it
     * falls back to contestID, which updateContent fills from the stored contest.
     */
    public String getContestID() {
        String id;

        Bundle args = getArguments();
        if (args == null) {
            id = contestID;
        } else {
            id = args.getString("intent_gig_id");

            if (id == null) {
                id = contestID;
            }
        }

        return id;
    }

    /**
     * Null without arguments. For a participant-only link, updateContent writes this argument once
     * the participant's contest is known.
     */
    public String getContestKey() {
        Bundle args = getArguments();
        if (args == null) {
            return null;
        }
        return args.getString("intent_contest_key");
    }

    /**
     * Toggles, refreshes or closes on bus events. Every message is also passed on to the base
     * class.
     */
    @Override
    public boolean handleMessage(Message message) {
        final String participantKey = adapter == null ? null : adapter.getParticipantKey(viewPager.getCurrentItem());
        switch (message.what) {
            case BelsatroEvents.TOGGLE_IMAGE_CONTROLS:
                toggleControls();
                break;
            case BelsatroEvents.IMAGE_DELETE_SUCCESS:
                updateContent();
                break;
            case BelsatroEvents.SEE_RESULTS:
                finish();
                break;

        }
        return super.handleMessage(message);
    }

    /**
     * Slides the bottom layout down by vote_control_height, moves the drawer and sticky header
     * down by the peek height, and moves the top gradient up while fading it out, all over 200 ms.
     * It does nothing unless the sheet is collapsed.
     */
    public void hideControls() {
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) return;

        final int initialTranslation = getResources().getDimensionPixelSize(R.dimen.vote_control_height);
        bottomLayout.setTranslationY(initialTranslation);

        final ObjectAnimator bottomOut = ObjectAnimator.ofPropertyValuesHolder(
                bottomLayout,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, initialTranslation));
        bottomOut.setInterpolator(new AccelerateDecelerateInterpolator());
        bottomOut.setDuration(200);
        bottomOut.start();

        final ObjectAnimator sheetHeaderOut = ObjectAnimator.ofPropertyValuesHolder(
                bottomDrawer,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, bottomPeekHeight));
        sheetHeaderOut.setInterpolator(new AccelerateDecelerateInterpolator());
        sheetHeaderOut.setDuration(200);
        sheetHeaderOut.start();

        final ObjectAnimator stickyHeaderOut = ObjectAnimator.ofPropertyValuesHolder(
                bottomHeader,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, bottomHeader.getTranslationY(), bottomPeekHeight));
        stickyHeaderOut.setInterpolator(new AccelerateDecelerateInterpolator());
        stickyHeaderOut.setDuration(200);
        stickyHeaderOut.start();

        // The gradient moves by its own measured height. Before layout that height is 0, so it
        // only fades.
        final int gradientHeight = topGradient.getHeight();
        topGradient.setTranslationY(gradientHeight);
        final ObjectAnimator topOut = ObjectAnimator.ofPropertyValuesHolder(
                topGradient,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, -gradientHeight),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0));
        topOut.setInterpolator(new AccelerateDecelerateInterpolator());
        topOut.setDuration(200);
        topOut.start();
    }

    /**
     * Recomputes drawer sizes from the inherited height and width. In portrait the drawer spans
     * height minus one peek, in landscape height minus half a peek; height 1080 and peek 150 give
     * 930 or 1005. The drawer view is always height minus one peek.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (height >= width) {
            maxBottomDrawerHeight = height - getResources().getDimensionPixelSize(R.dimen.vote_bottom_sheet_peek_height);
        } else {
            maxBottomDrawerHeight = height - getResources().getDimensionPixelSize(R.dimen.vote_bottom_sheet_peek_height) / 2;
        }

        bottomSheetBehavior.setPeekHeight(bottomPeekHeight);

        final int newHeight = height - getResources().getDimensionPixelSize(R.dimen.vote_bottom_sheet_peek_height);
        BelsatroUtil.view(bottomDrawer).setViewHeight(newHeight);

        voteControlContentLayout.setMinimumHeight(maxBottomDrawerHeight - bottomPeekHeight);

        // An expanded sheet gets its header offset set to the peek height again after the resize.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            setBottomHeaderTranslation(bottomPeekHeight);
        }
    }

    /**
     * Inflates the layout and wires every control. It then sizes the drawer, sets up the bottom
     * sheet, loads the content and starts the transition.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.vote_fragment, container, false);
        layout = view;

        // Arguments name the participant to open first and whether results ordering is used.
        Bundle args = getArguments();
        if (args != null) {
            initialParticipantKey = args.getString("intent_participant_key");
            showResults = args.getBoolean(INTENT_SHOW_RESULTS, false);
        }

        bottomHeader = view.findViewById(R.id.vote_activity_bottom_sheet_sticky_header);

        voteControlRatingBar = view.findViewById(R.id.vote_control_rating_bar);
        voteControlRatingBar.setOnRatingChangeListener(singularRatingChangeListener);
        bottomDrawer = view.findViewById(R.id.vote_activity_bottom_control_layout);
        bottomLayout = view.findViewById(R.id.vote_activity_bottom_layout);
        viewPager = view.findViewById(R.id.vote_view_pager);
        voteControlLayout = view.findViewById(R.id.vote_control_layout);
        voteButton = view.findViewById(R.id.vote_controls_layout_vote_button);
        voteButton.setVoteCountVisible(false);
        unVoteButtonCard = view.findViewById(R.id.skip_button_layout);
        unVoteIcon = view.findViewById(R.id.skip_button);
        unVoteIcon.setOnClickListener(onUnvoteClick);
        // The undo icon gets a click listener for one unvote and the touch listener for held,
        // repeated unvotes.
        unVoteIcon.setOnTouchListener(new VoteTouchListener());
        buyMoreButton = view.findViewById(R.id.vote_star_button);
        buyMoreButton.setOnClickListener(onBuyMoreClick);
        voteControlPositionText = view.findViewById(R.id.vote_control_number_text);
        voteControlTitleText = view.findViewById(R.id.vote_control_title_text);
        voteControlPercentageText = view.findViewById(R.id.vote_control_vote_percentage_text);
        voteControlSummaryRatingBar = view.findViewById(R.id.vote_control_vote_rating_summary_bar);
        // The summary and average bars are display-only; their values come from calculateRating
        // and updateAverageRating.
        voteControlSummaryRatingBar.setEnabled(false);
        voteControlVoteDivider = view.findViewById(R.id.vote_control_vote_percentage_divider);
        voteControlTotalVoteCount = view.findViewById(R.id.vote_control_total_vote_count);

        voteControlTotalVoteIcon = view.findViewById(R.id.vote_control_total_vote_icon);

        subRatingSaveButton = view.findViewById(R.id.vote_control_sub_rating_vote_layout);
        subRatingSaveButton.setOnClickListener(onSaveSubRatingsClick);
        subRatingSaveButtonText = view.findViewById(R.id.sub_rating_save_text);
        subRatingSaveButtonSpinner = view.findViewById(R.id.sub_rating_save_spinner);
        voteControlSubRatingLayout = view.findViewById(R.id.vote_controls_sub_rating_layout);
        voteControlStoryText = view.findViewById(R.id.vote_control_info_story_text);
        voteControlStoryLayout = view.findViewById(R.id.vote_control_story_layout);
        voteControlBottomLayout = view.findViewById(R.id.vote_control_bottom_layout);
        voteControlChoicesLayout = view.findViewById(R.id.vote_control_choice_control_layout);
        infoLayout = view.findViewById(R.id.participant_info_layout);

        voteControlAverageLayout = view.findViewById(R.id.vote_control_average_rating_layout);
        voteControlAverageText = view.findViewById(R.id.vote_control_average_rating_text);
        voteControlAverageVoterNumberText = view.findViewById(R.id.vote_control_average_rating_user_count);
        voteControlAverageRatingBar = view.findViewById(R.id.vote_control_vote_average_rating_summary_bar);
        voteControlAverageRatingBar.setEnabled(false);
        voteControlAverageRatingBar.setColorResource(R.color.belsatro_gold);

        topGradient = view.findViewById(R.id.vote_activity_top_gradient);

        myUsedVotesLayout = view.findViewById(R.id.vote_activity_my_used_votes_layout);
        myGreenVoteCountStar = view.findViewById(R.id.my_participant_vote_counts_layout_green);
        myGoldVoteCountStar = view.findViewById(R.id.my_participant_vote_counts_layout_gold);

        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        // Unregistering first keeps the callback from being registered twice when the view is
        // created again for the same fragment.
        viewPager.unregisterOnPageChangeCallback(onPageChangeCallback);
        viewPager.registerOnPageChangeCallback(onPageChangeCallback);

        // bottomPeekHeight starts at the dimen value. updateVoteControls may later double the
        // field for text choices, but this local keeps the base value.
        int bottomSheetPeekHeight = bottomPeekHeight = getResources().getDimensionPixelSize(R.dimen.vote_bottom_sheet_peek_height);

        maxBottomDrawerHeight = height - bottomSheetPeekHeight;

        voteControlContentLayout = view.findViewById(R.id.vote_activity_bottom_control_content_layout);

        // The drawer is as tall as the inherited height minus one peek height.
        BelsatroUtil.view(bottomDrawer).setViewHeight(height - getResources().getDimensionPixelSize(R.dimen.vote_bottom_sheet_peek_height));
        voteControlContentLayout.setMinimumHeight(maxBottomDrawerHeight - bottomSheetPeekHeight);

        setBottomHeaderTranslation(0);

        View bottomTouchLayout = view.findViewById(R.id.vote_control_bottom_touch_layout);
        bottomTouchLayout.setFocusable(true);
        bottomTouchLayout.setClickable(true);
        // Touches on the bottom strip go to the drawer view first, then to the bottom layout,
        // whose click listener toggles the sheet.
        bottomTouchLayout.setOnTouchListener((v, event) -> {
            bottomDrawer.onTouchEvent(event);
            return voteControlBottomLayout.onTouchEvent(event);
        });

        voteControlBottomLayout.setOnClickListener(toggleBottomDrawerClick);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomDrawer);

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            // Moves the header with the sheet: translation = -(maxBottomDrawerHeight - top) *
            // slideOffset. Height 2000 and max 1850 give top 150, so offset 0.5 gives -850.
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                int top = height - maxBottomDrawerHeight;
                int translation = (int) -((maxBottomDrawerHeight * slideOffset) - (top * slideOffset));
                setBottomHeaderTranslation(translation);
            }
        });


        bottomSheetBehavior.setPeekHeight(bottomSheetPeekHeight);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // updateContent runs only after bottomSheetBehavior exists, because the page selection it
        // can trigger reads the sheet state.
        updateContent();
        handleTransition();

        return view;
    }

    /**
     * Expanded goes to collapsed; any other state, collapsed included, goes to expanded.
     */
    private View.OnClickListener toggleBottomDrawerClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int targetState = bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                    ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED;
            bottomSheetBehavior.setState(targetState);
        }
    };

    /**
     * Drops the vote listener of the last shown participant so the service stops calling this
     * fragment.
     */
    @Override
    public void onDestroy() {
        vs.removeListener(getContestKey(), currentParticipantKey, this);
        super.onDestroy();
    }

    /**
     * Sends unsaved sub ratings when leaving. saveSubRatings sends nothing when there are no
     * changes.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (hasSubRatings) saveSubRatings();
    }

    /**
     * Tells the helper once that the user came back from the shop opened by openStarPurchasePopup,
     * then clears it so later resumes do nothing.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (shopMessageHelper != null) shopMessageHelper.onReturnFromShop();
        shopMessageHelper = null;
    }

    private final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Saves the previous page's edits first. currentParticipantKey still names the old
            // participant until updateVoteControls changes it.
            if (hasSubRatings) {
                saveSubRatings();
            }
            // The new page starts without edits, so updateSubRatings rebuilds its bars from stored
            // votes.
            hasRatingChanges = false;
            updateVoteControls(position);
            for (final ViewPager2.OnPageChangeCallback pageChangeListener : pageChangeListeners) {
                pageChangeListener.onPageSelected(position);
            }
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            checkLoadMore();
        }

        // Pushes the collapsed sheet down most at mid swipe. f = (1 - |offset - 0.5| * 2)^2 is 0
        // at offset 0, 0.25 at 0.25 and 1 at 0.5, so a 150 px peek moves the sheet 300 px at mid
        // swipe.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            float f = (float) Math.pow(1f - (Math.abs(positionOffset - 0.5f) * 2f), 2);
            final int state = bottomSheetBehavior.getState();
            if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                int translateSheet = (int) (bottomPeekHeight * 2 * f);
                bottomDrawer.setTranslationY(translateSheet);
                setBottomHeaderTranslation(translateSheet);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Hides my vote stars during a drag; updateVoteControls shows them again for the new
            // page.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                myGreenVoteCountStar.setVisibility(View.GONE);
                myGoldVoteCountStar.setVisibility(View.GONE);
            }

            if (bottomSheetBehavior != null && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }

            // When scrolling stops, runs the selection logic again. updateVoteControls skips an
            // unchanged page, so the same participant is not reloaded.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                d("[%d]onPageScrollStateChanged: %d", viewPager.getCurrentItem(), state);
                onPageSelected(viewPager.getCurrentItem());
            }
        }
    };



    /**
     * Requests the next participant page when the current index is within the last five items and
     * the adapter holds a different number than the contest's participant count. With 20 items,
     * index 15 qualifies.
     */
    private void checkLoadMore() {
        final String contest_key = getContestKey();
        if (TextUtils.isEmpty(contest_key)) return;

        BelsatroRealmHelper.read(realm -> {
            final BelsatroContestData contestData = BelsatroContestData.getContest(realm, contest_key);
            final int currentPageIndex = viewPager.getCurrentItem();
            final int itemCount = adapter.getItemCount();
            if (currentPageIndex >= itemCount - 5 && contestData.getParticipant_count() != adapter.getItemCount()) {
                final String nextToken = BelsatroSettings.config().getNextToken(contest_key);

                // Fetches with the stored next token, or from the start when no token is stored
                // but items are still missing.
                if (!TextUtils.isEmpty(nextToken) || adapter.getItemCount() <contestData.getParticipant_count()) {
                    // Marks the contest as fetched, so the participants callback is allowed to
                    // call updateContent.
                    contestFetched = true;
                    fetchContestParticipants(nextToken);
                }
            }
        }).runOnUiThread();
    }

    /**
     * Starts the contest request and the first participant page together. Content updates when the
     * later of the two finishes successfully.
     */
    private void fetchContestData() {
        contestFetched = false;
        // A key or an id is required. The contest request uses the key when present, else the id.
        if (TextUtils.isEmpty(getContestKey()) && TextUtils.isEmpty(getContestID())) {
            throw new IllegalStateException("Contest key is null!");
        }

        api.runCommand(new FetchSingleContest(getContestKey() != null ? getContestKey() : getContestID()) {
            @Override
            public void onAfterRequest(boolean success) {
                super.onAfterRequest(success);
                contestFetched = true;
                if (success && participantsFetched) {
                    updateContent();
                }
            }
        });

        fetchContestParticipants(null);
    }

    /**
     * Requests participants ordered by most votes, continuing from nextToken when it is given. The
     * contest key is required.
     */
    private void fetchContestParticipants(final String nextToken) {
        if (getContestKey() == null) {
            throw new IllegalStateException("Contest key is null!");
        }

        participantsFetched = false;
        api.runCommand(new FetchContestParticipants(getContestKey(), nextToken, FetchContestParticipants.ParticipantOrder.MOST_VOTED) {
            @Override
            public void onAfterRequest(boolean success) {
                super.onAfterRequest(success);
                participantsFetched = true;
                if (success && contestFetched) {
                    updateContent();
                }
            }
        });
    }

    /**
     * Loads the contest from Realm in a transaction run on the UI thread. It refills the adapter,
     * applies the rating settings and control visibility, and checks for more pages. Missing data
     * triggers a fetch whose callbacks return here.
     */
    @Override
    protected void updateContent(final BelsatroScreenActivity activity, Bundle args) {
        final String contest_key = getContestKey();

        // A participant link gives only the participant key: the contest key is the participant's,
        // from Realm or else fetched; an unknown participant shows the error screen.
        if (TextUtils.isEmpty(contest_key) && !TextUtils.isEmpty(initialParticipantKey)) {
            BelsatroSDK.getSingleParticipant(initialParticipantKey).onData(participant -> {
                if (participant != null) {
                    // Writes the contest key into the arguments, so getContestKey returns it when
                    // updateContent runs again.
                    getArguments().putString("intent_contest_key", participant.getContest_key());
                    updateContent();
                }
            }).onError((code, message) -> invokeNetworkError(code)).load();
            return;
        }

        // The adapter and vibrator are created once and reused on later refreshes.
        if (adapter == null) {
            adapter = new VoteAdapter(activity.getSupportFragmentManager(), this, contest_key, null);
            viewPager.setAdapter(adapter);
        }

        if (vibrator == null) {
            vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        }

        BelsatroRealmHelper.transaction(realm -> {
            final BelsatroContestData contestData = BelsatroContestData.getContest(realm, contest_key);
            if (contestData == null) {
                // No stored contest yet. The fetch callbacks call updateContent again once data
                // has arrived.
                fetchContestData();
                return;
            }

            // Store the initial Gig ID
            contestID = contestData.getId();
            shopKey = contestData.getShop_key();

            contestData.getSurvey();

            final androidx.appcompat.app.ActionBar abar = activity.getSupportActionBar();
            if (abar != null) {
                abar.setTitle(contestData.getTitle());
            }

            Integer foundPageIndex = null;

            // The adapter is cleared and refilled in the order Realm returns, with results
            // ordering when showResults is set.
            final List<BelsatroContestParticipant> sorted = BelsatroContestParticipant.getContestParticipants(realm, contestData, showResults);
            adapter.clear();
            for (int i = 0; i < sorted.size(); i++) {
                final BelsatroContestParticipant participant = sorted.get(i);
                adapter.add(participant);

                // Only the first pass records the linked participant's index and key, so later
                // refreshes leave the pager where it is.
                if (isFirstStart && initialParticipantKey != null && initialParticipantKey.equals(participant.getParticipant_key())) {
                    foundPageIndex = i;
                    if (currentParticipantKey == null) {
                        currentParticipantKey = participant.getParticipant_key();
                    }
                }
            }

            adapter.notifyDataSetChanged();

            if (foundPageIndex != null) {
                // Jumps without animation. This can fire onPageSelected and load that page's
                // controls.
                viewPager.setCurrentItem(foundPageIndex, false);
            }

            RatingConfig ratingConfig = contestData.getRatingConfig();

            // A RatingConfig makes this a rating contest; if it also has sub ratings, they replace
            // the single bar.
            hasRating = ratingConfig != null;
            hasSubRatings = ratingConfig != null && ratingConfig.hasSubRatings();

            if (hasRating) {
                maxRating = ratingConfig.getMaxRating();
                maxRatingVotes = ratingConfig.getMaxVotes();
            }

            // Rating contests hide the vote counting views and show the average instead.
            myUsedVotesLayout.setVisibility(hasRating ? View.GONE : View.VISIBLE);
            voteControlVoteDivider.setVisibility(hasRating ? View.GONE : View.VISIBLE);
            voteControlTotalVoteIcon.setVisibility(hasRating ? View.GONE : View.VISIBLE);
            voteControlPercentageText.setVisibility(hasRating ? View.GONE : View.VISIBLE);

            updateVoteControls(viewPager.getCurrentItem());

            // Loads the linked participant's controls from an unmanaged copy made with
            // copyFromRealm, so the object stays usable outside the transaction.
            if (isFirstStart && initialParticipantKey != null) {
                final BelsatroContestParticipant initialParticipant = BelsatroContestParticipant.getContestParticipant(realm, initialParticipantKey);
                if (initialParticipant != null) {
                    updateVoteControls(contestData, realm.copyFromRealm(initialParticipant));
                }
            }

            isFirstStart = false;

            // Choices show only in non-rating contests. The plain vote layout shows only when
            // there is neither a rating nor choices.
            final boolean showChoices = !hasRating && contestData.hasChoices();

            voteControlRatingBar.setVisibility(hasRating && !hasSubRatings ? View.VISIBLE : View.GONE);
            voteControlChoicesLayout.setVisibility(showChoices ? View.VISIBLE : View.GONE);
            voteControlLayout.setVisibility(hasRating || showChoices ? View.GONE : View.VISIBLE);

            checkLoadMore();
        }).runOnUiThread();
    }

    /**
     * Builds one rating bar per sub rating for the shown participant, or the initial one when none
     * is shown yet, seeded from my stored votes, then recalculates the totals. Without sub ratings
     * it hides the summary bar and enables the single bar while the contest runs.
     */
    protected void updateSubRatings() {
        final FragmentActivity activity = getActivity();
        final String contest_key = getContestKey();
        if (activity == null || TextUtils.isEmpty(contest_key)) {
            return;
        }

        BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestData contestData = BelsatroContestData.getContest(realm, contest_key);
            if (contestData == null) {
                w("contestData null");
                hasSubRatings = false;
                return;
            }

            BelsatroContestParticipant participant = !TextUtils.isEmpty(currentParticipantKey) ?
                    BelsatroContestParticipant.getContestParticipant(realm, currentParticipantKey) :
                    BelsatroContestParticipant.getContestParticipant(realm, initialParticipantKey);
            if (participant == null) {
                hasSubRatings = false;
                w("participant null");
                return;
            }

            RatingConfig ratingConfig = contestData.getRatingConfig();

            if (ratingConfig == null || !ratingConfig.hasSubRatings()) {
                voteControlSummaryRatingBar.setVisibility(View.GONE);
                voteControlRatingBar.setOnClickListener(null);
                voteControlRatingBar.setRatingEnabled(contestData.isRunning());
                hasSubRatings = false;
                return;
            }

            hasSubRatings = true;
            voteControlRatingBar.setVisibility(View.GONE);
            voteControlSummaryRatingBar.setVisibility(View.VISIBLE);
            voteControlSummaryRatingBar.setRatingEnabled(false);

            // With unsaved edits, the current bars stay and only the totals are recomputed.
            if (hasSubRatings && hasRatingChanges) {
                calculateRating();
                return;
            }

            // Reloads stored votes: each saved sub rating vote maps its id to its value.
            voteMap.clear();

            MyVotes myVote = participant.getMy_votes();

            if (myVote != null) {
                RealmList<MySubRatingVote> subRatings = myVote.getSubratings();
                if (subRatings != null) {
                    for (MySubRatingVote mySubRatingVote : subRatings) {
                        voteMap.put(mySubRatingVote.getSubrating_id(), mySubRatingVote.getValue());
                    }
                }
            }

            ratingHolderList.clear();
            voteControlSubRatingLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(activity);

            // showPercent becomes true once any sub rating's share of the total votes differs from
            // the first one's. When all shares are equal, no titles get a percentage.
            boolean showPercent = false;
            Integer percent = null;

            // Percentages are shown only when the sub ratings have different weights
            for (SubRatingData subRatingData : ratingConfig.getSubRatings()) {
                int subRatingPercent = BelsatroUtil.text().getPercentage(subRatingData.getMaxVotes(), ratingConfig.getMaxVotes());

                if (percent == null) {
                    percent = subRatingPercent;
                    continue;
                }

                if (percent != subRatingPercent) {
                    showPercent = true;
                }
            }

            for (SubRatingData srd : ratingConfig.getSubRatings()) {
                View itemView = inflater.inflate(R.layout.contest_simple_rating_layout, voteControlSubRatingLayout, false);
                SubRatingHolder sub = new SubRatingHolder(itemView, srd.getId());
                sub.maxVotes = srd.getMaxVotes();

                String title = srd.getTitle();
                sub.textView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

                int totalPercent = BelsatroUtil.text().getPercentage(sub.maxVotes, ratingConfig.getMaxVotes());

                if (showPercent) {
                    title += String.format(" (%d%%)", totalPercent);
                }

                sub.textView.setText(title);
                sub.ratingBar.setRatingEnabled(contestData.isRunning());
                sub.ratingBar.setMaxRating(ratingConfig.getMaxRating());

                float maxVotes = srd.getMaxVotes();
                // Each bar step equals one vote: maxRating 5 with 10 votes gives 0.5-star steps.
                sub.ratingBar.setStepSize(maxRating / maxVotes);

                if (voteMap.containsKey(sub.subRatingID)) {
                    // Stored votes go back to stars: 7 of 10 votes with maxRating 5 gives 3.5.
                    float rating = voteMap.get(sub.subRatingID) / maxVotes * maxRating;
                    sub.ratingBar.setRating(rating);
                    sub.ratingPercentage.setText(String.format("%.1f", rating));
                }

                ratingHolderList.add(sub);
                voteControlSubRatingLayout.addView(itemView);
            }

            calculateRating();
        }).runOnUiThread();
    }

    /**
     * Delayed save, posted 3 s after each sub rating change.
     */
    private Runnable ratingAutoSave = () -> saveSubRatings();

    /**
     * Skips the page already shown. Otherwise it moves the vote listener from the previous
     * participant to the new one and loads that participant.
     */
    private void updateVoteControls(final int currentPage) {
        final String contest_key = getContestKey();
        // Also skips pages beyond the adapter's last item.
        if (TextUtils.isEmpty(contest_key) || currentPage == this.currentPage || adapter.getItemCount() <= currentPage) {
            return;
        }

        // The listener moves from the old participant to the new one before the key changes, so
        // removeListener still gets the old key.
        vs.removeListener(contest_key, currentParticipantKey, this);
        this.currentPage = currentPage;
        currentParticipantKey = adapter.getParticipantKey(currentPage);

        if (TextUtils.isEmpty(currentParticipantKey)) {
            d("CURRENT PARTICIPANT KEY IS NULL");
            return;
        }

        vs.addVoteListener(contest_key, currentParticipantKey, this);
        BelsatroRealmHelper.read(realm -> {
            final BelsatroContestParticipant participant = BelsatroContestParticipant.getContestParticipant(realm, currentParticipantKey);
            // The contest is copied out of Realm, so it stays usable after the read block ends.
            updateVoteControls(realm.copyFromRealm(BelsatroContestData.getContest(realm, contest_key)), participant);
        }).runOnUiThread();
    }

    /**
     * Updates the bottomDrawer controls, after loading all the data
     */
    private void updateVoteControls(
            final BelsatroContestData contestData,
            final BelsatroContestParticipant participant) {

        // The fragment is detached, so there are no views to update.
        if (getContext() == null) {
            return;
        }

        if (participant == null || contestData == null) return;

        int myFreeVoteCount = 0;
        int myPaidVoteCount = 0;

        // Whether my vote is already counted decides whether the own rating adds a rater in the
        // average.
        isOfflineRatingGiven = participant.isVoted();
        final MyVotes my_votes = participant.getMy_votes();
        if (my_votes != null) {
            myFreeVoteCount = my_votes.getFree_count();
            myPaidVoteCount = my_votes.getStar_count();
        }

        final boolean voteOpen = contestData.isRunning();
        final boolean canBuyStars = contestData.isStarVoteAllowed();
        final boolean canRemoveVote = contestData.isRemoveVoteAllowed();
        final boolean votesHidden = contestData.isVotesHidden();

        boolean isTextChoice = false;
        if (contestData.hasChoices()) {
            final ChoicesConfig choicesConfig = contestData.getChoicesConfig();
            isTextChoice = choicesConfig.isTextChoices();
            final RealmList<ChoiceData> choices = choicesConfig.getChoices();

            if (choices != null) {
                // Resizes choiceRows to the choice count. With 3 rows and 5 choices, 2 rows are
                // inflated; with 5 rows and 3 choices, the first 2 rows are dropped.
                final int diff =  choices.size() - choiceRows.size();

                for (int i = 0; i < Math.abs(diff); i++) {
                    if (diff < 0) {
                        choiceRows.remove(0);
                    } else {
                        final ChoiceHolder choiceHolder = isTextChoice ? makeTextChoiceRow() : makeChoiceRow();
                        choiceRows.add(choiceHolder);
                    }
                }

                if (!choices.isEmpty()) {
                    for (int i = 0; i < choices.size(); i++) {
                        final ChoiceData choice = choices.get(i);
                        final ChoiceHolder choiceHolder = choiceRows.get(i);
                        choiceHolder.updateContent(choice, participant);
                    }
                }
            }
        }

        final int starVotesAllowedPerUser = contestData.getMaxStarVotesAllowedPerParticipant();
        final int maxStarVotesInContest = contestData.getMaxStarVotesInContest();

        // A contest-wide star cap takes precedence: a cap of 10 with 4 used leaves 6. With no cap,
        // 5 allowed per participant and 2 paid leaves 3.
        final int remainingStarVotes = (maxStarVotesInContest > 0) ?
                maxStarVotesInContest - contestData.getMyUsedStarVoteCount() :
                starVotesAllowedPerUser - myPaidVoteCount;

        long vote_count = participant.getVote_count();
        String number_string =  participant.getNumber_string();
        int my_free_vote_count = participant.getMy_free_vote_count();
        int my_star_vote_count = participant.getMy_star_vote_count();
        String participantTitle = participant.getTitle();
        int percentage = BelsatroUtil.text().getPercentage((double) vote_count, contestData.getTotal_vote_count());
        String story = participant.getStory();

        // Inputs for updateAverageRating, kept in fields so later rating changes can reuse them.
        myOldVoteCount = my_free_vote_count + my_star_vote_count;
        raterCount = participant.getRater_count();
        starVoteCount = vote_count;

        final int finalMyPaidVoteCount = myPaidVoteCount;
        final int finalMyFreeVoteCount = myFreeVoteCount;
        final List<InfoFieldVH> infoFields = makeInfoFields(participant);

        final boolean canVote = BelsatroVoteService.canGiveAnyVote(contestData, participant);

        final boolean votesHidden2 = contestData.isVotesHidden();
        BelsatroVoteService.setupVoteIcon(voteControlTotalVoteIcon, participant);

        if (hasRating && !hasSubRatings) voteControlRatingBar.setupRating(contestData, participant);

        final String contest_key = contestData.getContest_key();
        final String participant_key = participant.getParticipant_key();
        final boolean isTextChoice2 = isTextChoice;

        // View updates run on the UI thread, and the fragment may detach before they run.
        BelsatroWorkService.runOnUiThread(() -> {
            if (getContext() == null) return;

            if (hasRating || votesHidden2) {
                voteControlTotalVoteIcon.setVisibility(View.GONE);
            } else {
                voteControlTotalVoteIcon.setVisibility(View.VISIBLE);
            }

            // Without a number string, the 1-based pager position is shown instead.
            final String cleanedNumberString = TextUtils.isEmpty(number_string) ?
                    String.valueOf((viewPager.getCurrentItem() + 1)) : number_string;

            voteButton.setContestKey(contest_key);
            voteButton.setParticipantKey(participant_key);

            if (story != null) BelsatroUtil.text(voteControlStoryText).html(story);
            voteControlStoryLayout.setVisibility(TextUtils.isEmpty(story) ? View.GONE : View.VISIBLE);

            if (!hasRating) {
                if (canVote) {
                    voteControlTotalVoteIcon.setEnabled(true);
                    voteControlTotalVoteIcon.setOnClickListener(new OnVoteClick(getContestKey(), currentParticipantKey, voteControlTotalVoteIcon, voteControlTotalVoteCount));
                } else {
                    voteControlTotalVoteIcon.setOnClickListener(null);
                    voteControlTotalVoteIcon.setEnabled(false);
                }

                BelsatroUtil.text(voteControlTotalVoteCount).formatNumber(vote_count);
                voteControlTotalVoteCount.setVisibility(votesHidden ? View.GONE : View.VISIBLE);
                voteControlPercentageText.setText(voteControlPercentageText.getContext().getString(R.string.belsatro_percentage_format, percentage));
                voteControlPercentageText.setVisibility(votesHidden ? View.INVISIBLE : View.VISIBLE);
                voteControlVoteDivider.setVisibility(votesHidden ? View.INVISIBLE : View.VISIBLE);
            }

            if (participantTitle != null) BelsatroUtil.text(voteControlTitleText).html(participantTitle);

            // When votes are hidden and participants are ordered by most votes, the position text
            // is hidden.
            if (votesHidden && FetchContestParticipants.ParticipantOrder.MOST_VOTED.apiString.equals(contestData.getContest_config().getParticipant_order())) {
                voteControlPositionText.setVisibility(View.GONE);
                voteControlPositionText.setText(R.string.vote_count_hidden);
            } else {
                voteControlPositionText.setText(cleanedNumberString);
                voteControlPositionText.setVisibility(View.VISIBLE);
            }

            if (!choiceRows.isEmpty()) {
                if (isTextChoice2) {
                    // Text choices double the peek height and go in the sub rating area; image
                    // choices go in the choices layout.
                    bottomPeekHeight = getResources().getDimensionPixelSize(R.dimen.vote_bottom_sheet_peek_height) * 2;
                    bottomSheetBehavior.setPeekHeight(bottomPeekHeight);
                    setBottomHeaderTranslation(-(maxBottomDrawerHeight - bottomDrawer.getTop()));

                    voteControlSubRatingLayout.removeAllViews();
                    for (final ChoiceHolder choiceHolder : choiceRows) {
                        voteControlSubRatingLayout.addView(choiceHolder.layout);
                    }
                } else {
                    voteControlChoicesLayout.removeAllViews();
                    for (final ChoiceHolder choiceHolder : choiceRows) {
                        voteControlChoicesLayout.addView(choiceHolder.layout);
                    }
                }
            }

            final String voteCountText = BelsatroUtil.text().formatNumber(my_free_vote_count);
            final String starCountText = BelsatroUtil.text().formatNumber(my_star_vote_count);

            // The second argument tells whether the count about to be shown equals the one already
            // displayed.
            BelsatroVoteService.animateVotes(myGreenVoteCountStar, voteCountText.equals(myGreenVoteCountStar.getText()));
            BelsatroVoteService.animateVotes(myGoldVoteCountStar, starCountText.equals(myGoldVoteCountStar.getText()));

            myGreenVoteCountStar.setVisibility(my_free_vote_count > 0 ? View.VISIBLE : View.GONE);
            myGreenVoteCountStar.setText(voteCountText);
            myGoldVoteCountStar.setVisibility(my_star_vote_count > 0 ? View.VISIBLE : View.GONE);
            myGoldVoteCountStar.setText(starCountText);

            // Previews the average from the single bar's current value, converted to votes.
            final int ownRatingVotes = (int) ((voteControlRatingBar.getRating() / maxRating) * maxRatingVotes);
            updateAverageRating(raterCount, ownRatingVotes);
            voteControlAverageLayout.setVisibility(!votesHidden && hasRating ? View.VISIBLE : View.GONE);

            unVoteButtonCard.setVisibility(canRemoveVote ? View.VISIBLE : View.GONE);

            if (canRemoveVote && finalMyFreeVoteCount + finalMyPaidVoteCount > 0 && voteOpen) {
                BelsatroUtil.view(unVoteIcon).changeViewAlpha(1f);
                BelsatroUtil.view(unVoteButtonCard).changeViewElevation(getResources().getDimensionPixelSize(R.dimen.margin_half));
                unVoteIcon.setEnabled(true);
            } else {
                BelsatroUtil.view(unVoteIcon).changeViewAlpha(NOT_IN_USE_ALPHA);
                BelsatroUtil.view(unVoteButtonCard).changeViewElevation(0f);
                unVoteIcon.setEnabled(false);
            }

            if (canBuyStars && voteOpen && !TextUtils.isEmpty(shopKey)) {
                buyMoreButton.setEnabled(true);
                // The buy button stays visible but dims when no star votes remain and the per-user
                // limit is not negative.
                BelsatroUtil.view(buyMoreButton).setVisibility(View.VISIBLE).changeViewAlpha((remainingStarVotes <= 0 && starVotesAllowedPerUser >= 0) ? NOT_IN_USE_ALPHA : 1f);
            } else {
                BelsatroUtil.view(buyMoreButton).setVisibility(View.GONE);
                buyMoreButton.setEnabled(false);
            }

            infoLayout.removeAllViews();
            if (infoFields.isEmpty()) {
                infoLayout.setVisibility(View.GONE);
            } else {
                infoLayout.setVisibility(View.VISIBLE);
                for (final InfoFieldVH field : infoFields) {
                    infoLayout.addView(field.itemView);
                }

                updateSubRatings();
            }

            subRatingSaveButton.setVisibility(hasSubRatings ? View.VISIBLE : View.GONE);
            // A freshly loaded participant has nothing to save yet.
            updateSubRatingSaveButtonState(SAVED);

            updateSubRatings();
        });
    }

    /**
     * Row for one sub rating: its bar, title and value text. An edit marks a pending change and
     * restarts the auto-save timer.
     */
    private class SubRatingHolder implements BelsatroRatingBar.OnRatingChangeListener {
        final View layout;
        TextView textView;
        BelsatroRatingBar ratingBar;
        TextView ratingPercentage;
        final String subRatingID;
        int maxVotes;

        SubRatingHolder(View layout, String key) {
            super();
            this.layout = layout;
            this.subRatingID = key;
            textView = layout.findViewById(R.id.contest_simple_rating_bar_title);
            ratingPercentage = layout.findViewById(R.id.contest_simple_rating_bar_percentage);
            ratingPercentage.setVisibility(View.VISIBLE);
            ratingBar = layout.findViewById(R.id.contest_simple_rating_bar);
            ratingBar.setOnRatingChangeListener(this);
        }

        public float getRating() {
            return ratingBar.getRating();
        }

        /**
         * Converts stars to votes, truncating: 3.7 of 5 stars with maxVotes 10 gives 7.
         */
        public int getVotes() {
            float rating = getRating();
            float maxRating = ratingBar.getMaxRating();
            return (int) (rating / maxRating * maxVotes);
        }

        @Override
        public void onRatingChange(float newRating) {
            updateSubRatingSaveButtonState(SAVE);
            hasRatingChanges = true;
            // Each change restarts the 3 s timer, so the save runs 3 s after the last change.
            handler.removeCallbacks(ratingAutoSave);
            handler.postDelayed(ratingAutoSave, 3000);
            ratingPercentage.setText(String.format("%.1f", newRating));
            calculateRating();
        }
    }

    /**
     * Cancels a pending auto save, then sends every bar value as votes for the shown participant.
     * Without changes it returns at once, so calls from page changes and onPause do not send
     * twice.
     */
    private void saveSubRatings() {
        handler.removeCallbacks(ratingAutoSave);
        if (!hasRatingChanges) {
            d("Skip rating save");
            return;
        }

        for (SubRatingHolder holder : ratingHolderList) {
            d("id[%s], rating[%.2f] votes[%d]", holder.subRatingID, holder.getRating(), holder.getVotes());
            // Bar values overwrite the stored votes, keyed by sub rating id.
            voteMap.put(holder.subRatingID, holder.getVotes());
        }

        updateSubRatingSaveButtonState(SAVING);

        BelsatroVoteService.getInstance().setRating(getContestKey(), currentParticipantKey, null, voteMap, subRatingSaveListner);
    }

    /**
     * On success my rating counts as given and the change flag clears. On failure the Save state
     * returns so the user can retry.
     */
    private VoteListener subRatingSaveListner = new VoteListener() {
        @Override
        public void onVoteChange(final BelsatroContestData contestData, final BelsatroContestParticipant participant, final int voteCount) {
            BelsatroWorkService.runOnUiThread(() -> {
                isOfflineRatingGiven = true;
                hasRatingChanges = false;
                updateSubRatingSaveButtonState(SAVED);
            });
        }

        @Override
        public void onVoteError(BelsatroContestData contestData, BelsatroContestParticipant participant, JSONObject error) {
            BelsatroWorkService.runOnUiThread(() -> updateSubRatingSaveButtonState(SAVE));
        }
    };

    private void updateSubRatingSaveButtonState(@SubRatingSaveButtonState int state) {
        switch (state) {
            case SAVED:
                subRatingSaveButtonSpinner.setVisibility(View.GONE);
                subRatingSaveButton.setActivated(false);
                subRatingSaveButton.setEnabled(false);
                subRatingSaveButtonText.setText(R.string.belsatro_saved);
                break;
            case SAVE:
                subRatingSaveButton.setActivated(true);
                subRatingSaveButton.setEnabled(true);
                subRatingSaveButtonSpinner.setVisibility(View.GONE);
                subRatingSaveButtonText.setText(R.string.belsatro_save);
                break;
            case SAVING:
                subRatingSaveButton.setActivated(false);
                subRatingSaveButtonSpinner.setVisibility(View.VISIBLE);
                subRatingSaveButtonText.setText(R.string.belsatro_saving);
                break;
        }
    }

    /**
     * Sums the sub rating votes and shows them as stars on the summary bar and in the count text.
     * It tints the vote icon when any vote exists and refreshes the average; 12 of maxRatingVotes
     * 20 with maxRating 5 shows 3.0.
     */
    private void calculateRating() {
        int totalVotes = 0;
        for (SubRatingHolder holder : ratingHolderList) totalVotes += holder.getVotes();
        final Context context = BelsatroSettings.getContext();
        final float rating = (float) totalVotes / maxRatingVotes * maxRating;
        if (totalVotes > 0) {
            voteControlTotalVoteIcon.setActivated(true);
            BelsatroUtil.image(voteControlTotalVoteIcon).changeIconTint(ContextCompat.getColor(context, R.color.belsatro_primary_dark));
        } else {
            voteControlTotalVoteIcon.setActivated(false);
            BelsatroUtil.image(voteControlTotalVoteIcon).changeIconTint(ContextCompat.getColor(context, R.color.belsatro_white));
        }
        voteControlSummaryRatingBar.setRating(rating);
        voteControlTotalVoteCount.setText(String.format("%.1f", rating));

        // Until my vote is counted, the preview includes me as one more rater.
        final int rc = isOfflineRatingGiven ? raterCount : raterCount + 1;
        updateAverageRating(rc, totalVotes);
    }

    /**
     * Average = (total votes - my old votes + my new votes) / raters / maxRatingVotes * maxRating,
     * so (40 - 6 + 8) / 5 / 10 * 5 = 4.2. starVoteCount is a double, so no step is integer
     * division, and Math.max keeps zero raters from dividing by zero.
     */
    private void updateAverageRating(final int rc, final int ownRatingVotes) {
        double avgRating = (starVoteCount - myOldVoteCount + ownRatingVotes) / Math.max(rc, 1) / maxRatingVotes * maxRating;
        voteControlAverageRatingBar.setRating((float) avgRating);
        voteControlAverageText.setText(String.format("%.1f", avgRating));
        BelsatroUtil.text(voteControlAverageVoterNumberText).formatNumber(rc);
    }

    /**
     * Reverse of hideControls over 400 ms. Unlike hideControls, it runs whatever state the sheet
     * is in.
     */
    public void showControls() {
        final int initialTranslation = getResources().getDimensionPixelSize(R.dimen.vote_control_height);
        bottomLayout.setTranslationY(initialTranslation);
        final ObjectAnimator bottomIn = ObjectAnimator.ofPropertyValuesHolder(
                bottomLayout,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, initialTranslation, 0));
        bottomIn.setInterpolator(new AccelerateDecelerateInterpolator());
        bottomIn.setDuration(400);
        bottomIn.start();


        final ObjectAnimator sheetHeaderIn = ObjectAnimator.ofPropertyValuesHolder(
                bottomDrawer,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, bottomPeekHeight, 0));
        sheetHeaderIn.setInterpolator(new AccelerateDecelerateInterpolator());
        sheetHeaderIn.setDuration(400);
        sheetHeaderIn.start();

        final ObjectAnimator stickyHeaderIn = ObjectAnimator.ofPropertyValuesHolder(
                bottomHeader,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, bottomPeekHeight, 0));
        stickyHeaderIn.setInterpolator(new AccelerateDecelerateInterpolator());
        stickyHeaderIn.setDuration(400);
        stickyHeaderIn.start();

        final int gradientHeight = topGradient.getHeight();
        topGradient.setTranslationY(gradientHeight);
        final ObjectAnimator topIn = ObjectAnimator.ofPropertyValuesHolder(
                topGradient,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -gradientHeight, 0),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1));
        topIn.setInterpolator(new AccelerateDecelerateInterpolator());
        topIn.setDuration(400);
        topIn.start();
    }

    /**
     * Records the participant with ShopMessageHelper, which onResume reads back, then opens the
     * shop content for this contest and participant.
     */
    private void openStarPurchasePopup() {
        if (TextUtils.isEmpty(shopKey) || TextUtils.isEmpty(currentParticipantKey)) {
            return;
        }

        shopMessageHelper = ShopMessageHelper.onShopOpen(currentParticipantKey);
        new OnBelsatroContentClick()
                .setTarget("shop")
                .setShopKey(shopKey)
                .setContestKey(getContestKey())
                .setParticipantKey(currentParticipantKey)
                .openContent();
    }

    /**
     * Any reported vote change counts my rating as given. The controls refresh only for the shown
     * participant, and not in rating contests.
     */
    @Override
    public void onVoteChange(BelsatroContestData contestData, final BelsatroContestParticipant participant, final int voteCount) {
        isOfflineRatingGiven = true;
        if (contestData != null && !BelsatroContestData.BelsatroContestType.RATING.equals(BelsatroContestData.BelsatroContestType.getContestType(contestData))) {
            if (participant != null && participant.getParticipant_key().equals(currentParticipantKey)) {
                updateVoteControls(contestData, participant);
            }
        }
    }

    /**
     * Restores the shown participant's controls. A failure toast appears above the vote button
     * only when error is null and the activity is on top.
     */
    @Override
    public void onVoteError(
            BelsatroContestData contestData,
            final BelsatroContestParticipant participant,
            final JSONObject error) {

        if (participant.getParticipant_key().equals(currentParticipantKey)) {
            updateVoteControls(contestData, participant);
        }

        if (isActivityOnTop() && error == null) {
            BelsatroWorkService.runOnUiThread(() -> {
                final FragmentActivity activity = getActivity();
                if (activity == null) return;

                final Toast toast = Toast.makeText(activity, R.string.belsatro_vote_failed, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM, 0, voteButton.getHeight() + getResources().getDimensionPixelSize(R.dimen.margin_quad));
                toast.show();
            });
        }
    }

    private void vibrate() {
    }

    /**
     * A nonzero bottom layout translation means the controls are hidden, so this shows them;
     * otherwise it hides them.
     */
    public void toggleControls() {
        if (bottomLayout.getTranslationY() != 0) {
            showControls();
        } else {
            hideControls();
        }
    }

    /**
     * Sets the sticky header's vertical offset. An offset whose size equals maxBottomDrawerHeight
     * snaps to 0.
     */
    public void setBottomHeaderTranslation(int y) {
        final int min = Math.abs(y);
        final int max = maxBottomDrawerHeight;
        if (min == max) y = 0;
        bottomHeader.setTranslationY(y);
    }
}
