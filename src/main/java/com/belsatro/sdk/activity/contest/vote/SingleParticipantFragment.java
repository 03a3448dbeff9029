/*
 * Shows one contest participant. It reads the contest and participant keys from the bundle, loads
 * both records in a Realm transaction whose view updates run on the UI thread, and fills the
 * zoomable main image, an optional video button, a "my choice" badge and a strip of alternate
 * images. While content is loaded, the fragment is registered with the vote service under the
 * contest key. Vote callbacks check that they match the shown contest and participant before
 * touching views, and onDestroy unregisters the fragment. Tapping the image slides the strip and
 * dispatches a toggle event, and a multi-finger touch turns off scrolling in the parent pager.
 */
package com.belsatro.sdk.activity.contest.vote;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.activity.BelsatroBaseFragment;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.service.vote.VoteListener;
import com.belsatro.sdk.util.OnBackListener;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.image.BelsatroImageSize;
import com.ortiz.touchview.TouchImageView;

import org.json.JSONObject;

public class SingleParticipantFragment extends BelsatroBaseFragment implements VoteListener, OnBackListener {

    /**
     * Shared vote service singleton; updateContent adds this fragment as a contest listener and
     * onDestroy removes it, both by contest key.
     */
    private final BelsatroVoteService vs = BelsatroVoteService.getInstance();

    private RecyclerView altImageRecylcer;
    private TouchImageView participantImageView;
    private ParticipantAltImageAdapter altImageAdapter;
    private ImageButton participantVideoPlayButton;
    private ImageView myChoiceLabel;
    private String currentContestKey;
    private String currentParticipantKey;

    private void analyticsParticipantOpen() {
        // The event is bound to this fragment's lifecycle, so open and close actions are recorded
        // with the participant key read from the arguments.
        BelsatroAnalytic.event("participant").setAction("open", "close").addData("key", getParticipantKey()).startObservingLifecycle(this);
    }

    @Override
    protected void updateContent(BelsatroBaseActivity parent, View v, Bundle b) {

        // Without a bundle nothing is loaded and the stored keys keep their previous values.
        if (b == null) return;

        String contestKey = b.getString("intent_contest_key");
        String participantKey = b.getString("intent_participant_key");
        currentContestKey = contestKey;
        currentParticipantKey = participantKey;

        // The keys are stored before this check, so a missing key leaves a null current key and
        // onVoteChange then rejects every event.
        if (contestKey == null || participantKey == null) return;

        BelsatroRealmHelper.transaction(r -> {

            BelsatroContestParticipant participant = BelsatroContestParticipant.getContestParticipant(r, participantKey);
            BelsatroContestData contest = BelsatroContestData.getContest(r, contestKey);
            // If either record is missing, the views stay as they were and no vote listener is
            // registered.
            if (participant == null || contest == null) return;

            // The large image is assigned at once, with no enter animation and no default
            // placeholder resource.
            participant.getImageChooser(BelsatroImageSize.LARGE).
                    setEnterAnimation(null).
                    useDefaultResource(false).
                    setAssignImmediately(true).
                    to(participantImageView);

            final BelsatroVideoData videoData = participant.getVideo();
            if (videoData != null) {
                participantVideoPlayButton.setVisibility(View.VISIBLE);
                participantVideoPlayButton.setOnClickListener(new OnBelsatroContentClick().setIsPlaying(true).setData(videoData));
            } else {
                participantVideoPlayButton.setVisibility(View.GONE);
                participantVideoPlayButton.setOnClickListener(null);
            }

            // The badge shows only for contests without a rating config where the user has cast at
            // least one free, silver or star vote for this participant; for example free 0, silver
            // 2 and star 0 shows it. onVoteChange uses the same expression, so the two must stay
            // in sync.
            boolean showMyChoice = contest.getRatingConfig() == null && (participant.getMy_free_vote_count() > 0 ||
                    participant.getMy_silver_vote_count() > 0 || participant.getMy_star_vote_count() > 0);

            if (showMyChoice) {
                myChoiceLabel.setVisibility(View.VISIBLE);
            } else {
                myChoiceLabel.setVisibility(View.GONE);
            }

            // Registration happens on every successful load, including reloads triggered by
            // onVoteError.
            vs.addContestListener(contestKey, this);

            // With no alternate images, an existing adapter is emptied and the method returns; the
            // adapter is only created once some participant has alternates.
            if (participant.getAlt_images() == null || participant.getAlt_images().isEmpty()) {

                if (altImageAdapter != null && altImageAdapter.getItemCount() > 0) {
                    altImageAdapter.clear();
                    altImageAdapter.notifyDataSetChanged();
                }

                return;
            }

            if (altImageAdapter == null) {
                altImageAdapter = new ParticipantAltImageAdapter(parent);
                // Choosing a strip item loads that image into the main view through its default
                // chooser, not the large-size one used above.
                altImageAdapter.setSelectListener((select, itemId) -> {
                    BelsatroImageData image = altImageAdapter.getItemForID(itemId);
                    image.getImageChooser().to(participantImageView);
                    return true;
                });
                altImageRecylcer.setLayoutManager(new LinearLayoutManager(parent));
                altImageRecylcer.setAdapter(altImageAdapter);
            }

            // The list is rebuilt with the main image at position 0 followed by each alternate, so
            // two alternates give three items.
            altImageAdapter.clear();
            altImageAdapter.add(participant.getImage());

            for (BelsatroImageData alt_image : participant.getAlt_images()) {
                altImageAdapter.add(alt_image);
            }

            // Position 0 is selected so the strip starts on the main image that is already
            // displayed.
            altImageAdapter.onItemSelected(true, altImageAdapter.getItemId(0));
            altImageAdapter.notifyDataSetChanged();

        }).runOnUiThread();
    }

    @Override
    public void onVoteChange(BelsatroContestData contest, BelsatroContestParticipant participant, int voteType) {

        // Events for other contests or participants, or with missing data, are ignored.
        if (contest == null || participant == null) return;

        final String contest_key = contest.getContest_key();
        final String participant_key = participant.getParticipant_key();

        if (!contest_key.equals(currentContestKey) || !participant_key.equals(currentParticipantKey)) return;

        final Context context = getContext();

        if (context == null) return;

        // The flag is computed on the calling thread from the passed records, so the posted task
        // only captures a boolean and the two keys.
        final boolean showMyChoice = contest.getRatingConfig() == null && (participant.getMy_free_vote_count() > 0 ||
                participant.getMy_silver_vote_count() > 0 || participant.getMy_star_vote_count() > 0);

        BelsatroWorkService.runOnUiThread(() -> {

            // The keys are checked again on the UI thread because content may have switched
            // between posting and running.
            if (!contest_key.equals(currentContestKey) || !participant_key.equals(currentParticipantKey)) return;

            // Fragment has been disconnected
            if (getContext() == null) return;

            if (showMyChoice) {
                myChoiceLabel.setVisibility(View.VISIBLE);
            } else {
                myChoiceLabel.setVisibility(View.GONE);
            }

        });
    }

    @Override
    public void onVoteError(BelsatroContestData contest, BelsatroContestParticipant participant, JSONObject error) {
        // On a vote error the content is reloaded from the database, which resets the badge to the
        // stored vote counts.
        BelsatroWorkService.runOnUiThread(this::updateContent);
    }

    @Override
    public void onDestroy() {

        // The listener is removed using the contest key from the arguments, which is the key
        // updateContent normally receives.
        Bundle b = getArguments();
        if (b != null) {

            String contestKey = b.getString("intent_contest_key");

            if (!TextUtils.isEmpty(contestKey)) {
                vs.removeContestListener(contestKey, this);
            }

        }

        super.onDestroy();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is also kept in the base class's layout field.
        final View v = layout = inflater.inflate(R.layout.single_vote_fragment, container, false);

        altImageRecylcer = v.findViewById(R.id.vote_activity_alt_image_recycler);
        participantImageView = v.findViewById(R.id.vote_fragment_image);
        participantVideoPlayButton = v.findViewById(R.id.vote_fragment_video_play_button);
        myChoiceLabel = v.findViewById(R.id.vote_fragment_my_choice);

        participantImageView.setOnClickListener((clickedView) -> {
            toggleAltImages();
            Message m = Message.obtain();
            // participant image click event
            m.what = BelsatroEvents.TOGGLE_IMAGE_CONTROLS;
            m.obj = getParticipantKey();
            eb.dispatchEvent(m);
        });

        // Watches the pointer count so pinch gestures on the image do not page the parent pager.
        participantImageView.setOnTouchListener(newstedScrollTouchListener);

        BelsatroBaseActivity parent = (BelsatroBaseActivity) getActivity();

        // If the activity's transition finished before this view existed, the TRANSITION_READY
        // message has already gone by, so it is handled here.
        if (parent != null && parent.isTransitionReady()) {
            onTransitionReady(null);
        }

        updateContent();

        analyticsParticipantOpen();

        return v;
    }

    @Override
    public boolean onBackPressed() {

        // Returning false leaves back handling to the caller.
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            // transition ready event
            case BelsatroEvents.TRANSITION_READY:
                // The message object carries a key string, which is passed on for logging.
                onTransitionReady((String) msg.obj);
                break;
        }

        return super.handleMessage(msg);
    }

    private String getParticipantKey() {
        Bundle bundle = getArguments();
        if (bundle == null) return null;

        return bundle.getString("intent_participant_key");
    }

    /**
     * Logs the key, or warns when called before onCreateView has bound the image view.
     */
    private void onTransitionReady(String key) {

        if (participantImageView == null) {
            w("onTransitionReady: ImageView null");
            return;
        }
        d("onTransitionReady: %s", key);
    }

    private void toggleAltImages() {
        // A nonzero translation means the strip is slid away, so it animates back to 0; otherwise
        // it moves up by its full height over 400 ms, for example from 0 to -120 for a strip 120
        // pixels tall.
        if (altImageRecylcer.getTranslationY() != 0) {
            ObjectAnimator slide = ObjectAnimator.ofPropertyValuesHolder(altImageRecylcer,
                    PropertyValuesHolder.ofFloat("translationY", altImageRecylcer.getTranslationY(), 0f));
            slide.setInterpolator(new AccelerateDecelerateInterpolator());
            slide.setDuration(400);
            slide.start();
        } else {
            ObjectAnimator slide = ObjectAnimator.ofPropertyValuesHolder(altImageRecylcer,
                    PropertyValuesHolder.ofFloat("translationY", altImageRecylcer.getTranslationY(), -altImageRecylcer.getHeight()));
            slide.setInterpolator(new AccelerateDecelerateInterpolator());
            slide.setDuration(400);
            slide.start();
        }
    }

    /**
     * Records whether pager scrolling is currently off, so toggleViewPagerScrolling runs only when
     * the pointer count crosses one.
     */
    private boolean isNestedScrollDisabled = false;
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener newstedScrollTouchListener = (v, event) -> {
        // A second finger turns off scrolling in the image's parent; dropping back to one pointer
        // turns it on again. Every event is reported as consumed.
        if ((!isNestedScrollDisabled) && event.getPointerCount() > 1) {
            d("onTouch: %s pointers: %d", event.getAction(), event.getPointerCount());
            BelsatroUtil.view().toggleViewPagerScrolling(v.getParent(), false);
            isNestedScrollDisabled = true;
        } else if (isNestedScrollDisabled && event.getPointerCount() <= 1) {
            d("onTouch: %s pointers: %d", event.getAction(), event.getPointerCount());
            BelsatroUtil.view().toggleViewPagerScrolling(v.getParent(), true);
            isNestedScrollDisabled = false;
        }

        return true;
    };

}
