/*
 * Shows a horizontal row of contest participant cards, with a loading spinner in their place until
 * data arrives. setContent stores the key and style and sizes the view. If enabled in settings and
 * a lifecycle owner exists, it also starts a Firebase connection. It then shows the spinner and
 * replaces any previous ContestDataLoader with a new one that loads the contest. Loaded
 * participants reach onContestDataLoaded, which reuses ParticipantVH holders by position and binds
 * each card. onPause detaches the vote listener and callbacks, and onResume reattaches them and
 * reloads, so updates arrive only while resumed; load errors empty the row through reset.
 */
package com.belsatro.sdk.util.view.reaction;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.firebase.ContestFirebaseConnection;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.request.contest.FetchContestParticipants;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.BelsatroLifecycleFrameLayout;
import com.belsatro.sdk.util.view.contest.skin.BelsatroParticipantView;
import com.belsatro.sdk.util.view.contest.skin.ContestDataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BelsatroInlineVotingView extends BelsatroLifecycleFrameLayout {

    /**
     * Card width is the card height times this ratio, truncated to int; for example a 250 px
     * height gives (int) 160.0 = 160 px width.
     */
    private static final double PARTICIPANT_ASPECT_RATIO = 0.64;

    private String contestKey;
    private BelsatroStyle style;

    private ContestDataLoader contestDataLoader;

    private LinearLayout participantLayout;
    private ProgressBar loadingSpinner;

    /**
     * Holders are kept across loads and reused by position, so cards are not rebuilt on every
     * update; only reset empties the list.
     */
    private final List<ParticipantVH> holderList = new ArrayList<>();

    public BelsatroInlineVotingView(Context context) {
        super(context);
        init();
    }

    public BelsatroInlineVotingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BelsatroInlineVotingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Height is the style height converted from dp to px, falling back to the default dimension
     * when there is no style or the value is not positive; with a 300 px height the width is (int)
     * (300 * 0.64) = 192 px. This runs only when a holder is first created, so a later style
     * change does not resize existing cards.
     */
    private void applySizeToHolder(ParticipantVH holder) {
        int height = style != null ? BelsatroUtil.view().dpToPx(style.getHeight()) : 0;
        if (height <= 0) {
            height = getResources().getDimensionPixelSize(R.dimen.belsatro_inline_voting_view_default_height);
        }
        int width = (int) (height * PARTICIPANT_ASPECT_RATIO);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // A freshly created card has no layout params yet, so LinearLayout params are created;
        // otherwise the existing params are changed in place.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(width, height);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
    }

    /**
     * The view's own width follows the style width or else MATCH_PARENT, and its height always
     * wraps content. The spinner gets the card height from the style or the default dimension, so
     * the row keeps the same height while loading. Params that are still null, before the view is
     * attached, are left alone.
     */
    private void applySizeToLayout() {
        int parentWidth = 0, parentHeight = 0;

        if (style != null) {
            parentWidth = BelsatroUtil.view().dpToPx(style.getWidth());
            parentHeight = BelsatroUtil.view().dpToPx(style.getHeight());

        }

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            if (parentWidth > 0) {
                layoutParams.width = parentWidth;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        layoutParams = loadingSpinner.getLayoutParams();
        if (layoutParams != null) {
            if (parentHeight > 0) {
                layoutParams.height = parentHeight;
            } else {
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.belsatro_inline_voting_view_default_height);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detach both the vote listener and the callbacks so a paused view receives no data or
        // error calls.
        if (contestDataLoader != null) {
            contestDataLoader.disconnectVoteListener();
            contestDataLoader.setOnDataListener(null).setOnErrorListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (participantLayout == null) {
            return; // not inflated yet
        }

        // Without a key there is no loader to resume. Otherwise the same callbacks that setContent
        // installs are reattached before reloading.
        if (!TextUtils.isEmpty(contestKey)) {
            if (contestDataLoader != null) {
                contestDataLoader.setOnDataListener(this::onContestDataLoaded).setOnErrorListener((errorCode, errorMessage) -> reset());
                contestDataLoader.connectVoteListener();
            }

            updateContent();
        }
    }

    private void init() {
        setLogTag("CInlineVotingView");

        LayoutInflater.from(getContext()).inflate(R.layout.belsatro_inline_voting_layout, this, true);
        participantLayout = findViewById(R.id.belsatro_inline_voting_layout);
        loadingSpinner = findViewById(R.id.belsatro_inline_voting_layout_loading_spinner);
    }

    private void startLoading() {
        // The spinner is a child of the inflated layout, so removeAllViews detaches it too; it is
        // then added back as the only child.
        participantLayout.removeAllViews();
        participantLayout.addView(loadingSpinner);
        loadingSpinner.setVisibility(VISIBLE);
    }

    private void reset() {
        // Clearing the holders means the next load creates fresh cards and applies sizes to them
        // again.
        holderList.clear();
        participantLayout.removeAllViews();
    }

    private ParticipantVH createHolder() {
        return new ParticipantVH(new BelsatroParticipantView(getContext()));
    }

    public void setContent(String contestKey, BelsatroStyle style) {
        setContent(null, contestKey, style);
    }

    /**
     * Reloads through the loader created by setContent, so setContent with a non-empty key must
     * have run first.
     */
    public void updateContent() {
        if (getContext() == null) {
            reset();
            return;
        }
        contestDataLoader.load();
    }

    /**
     * Load inline voting view content.
     *
     * @param contestKey   Contest key.
     * @param style        Style used for the view and participant sizes.
     * @param pinnedTopics Not used.
     */
    @SuppressWarnings("UnusedParameters") // Public API
    public void setContent(List<String> pinnedTopics, String contestKey, BelsatroStyle style) {
        // Key and style are stored before sizing so that applySizeToLayout and later onResume
        // calls see them. An empty key stops after sizing without creating a loader.
        this.style = style;
        this.contestKey = contestKey;

        QLog.d(getLogTag(), "setContent() ContestKey[%s]", contestKey);

        applySizeToLayout();

        if (TextUtils.isEmpty(contestKey)) {
            return;
        }

        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        if (BelsatroSettings.config().isContestFirebaseConnectionEnabled() && lifecycleOwner != null) {
            QLog.d(getLogTag(), "Connect to firebase");
            ContestFirebaseConnection.init(contestKey).startConnection(lifecycleOwner);
        }

        startLoading();

        // The old loader is detached before it is replaced, so its late results or errors cannot
        // write into this view.
        if (contestDataLoader != null) {
            contestDataLoader.disconnectVoteListener();
            contestDataLoader.setOnDataListener(null).setOnErrorListener(null);
        }
        // Data refreshes every 3 days and active data every 45 minutes. Participants are ordered
        // by running number, and the participant list, vote listener and active data are all
        // requested.
        contestDataLoader = new ContestDataLoader.Builder()
                .setContestKey(contestKey)
                .setDataUpdateInterval(TimeUnit.DAYS.toMillis(3))
                .setActiveDataUpdateInterval(TimeUnit.MINUTES.toMillis(45))
                .setParticipantOrder(FetchContestParticipants.ParticipantOrder.RUNNING_NUMBER)
                .setNeedsParticipantList()
                .setNeedsVoteListener()
                .setNeedsActiveData(true)
                .build();

        contestDataLoader.setOnDataListener(this::onContestDataLoaded)
                .setOnErrorListener((errorCode, errorMessage) -> reset())
                .load();
    }

    private void onContestDataLoaded(BelsatroContestData contestData, List<BelsatroContestParticipant> participants) {
        // Removes every child, including the spinner, then adds cards in participant order. For
        // example, with 3 holders and 5 participants, 3 cards are reused and 2 created. With fewer
        // participants, the surplus holders stay in holderList but are not shown, and a null list
        // leaves the row empty.
        participantLayout.removeAllViews();
        if (participants != null) {
            int index = 0;
            for (BelsatroContestParticipant participant : participants) {
                ParticipantVH holder = index < holderList.size() ? holderList.get(index) : null;
                if (holder == null) {
                    holder = createHolder();
                    holderList.add(holder);
                    applySizeToHolder(holder);
                }
                // A view can have only one parent, so a card still attached elsewhere is detached
                // before addView.
                if (holder.itemView.getParent() != null) {
                    participantLayout.removeView(holder.itemView);
                }
                participantLayout.addView(holder.itemView);

                holder.currentParticipantKey = participant.getParticipant_key();
                bindHolder(holder, participant);

                index++;
            }
        }
    }

    /**
     * Without a context or participant, the card is hidden and its key cleared. When called from
     * onContestDataLoaded the key was just set to this participant's key, so the keys match and
     * the card is shown.
     */
    private void bindHolder(@NonNull ParticipantVH holder, BelsatroContestParticipant participant) {
        if (getContext() == null || participant == null) {
            holder.currentParticipantKey = null;
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.belsatroParticipantView.setStyle(style);
        holder.belsatroParticipantView.update(participant, "reaction_style");
        String participantKey = participant.getParticipant_key();
        if (!TextUtils.equals(holder.currentParticipantKey, participantKey)) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pairs a participant card with the key of the participant it currently shows.
     */
    private static class ParticipantVH extends RecyclerView.ViewHolder {

        private BelsatroParticipantView belsatroParticipantView;
        private String currentParticipantKey;

        ParticipantVH(BelsatroParticipantView itemView) {
            super(itemView);
            this.belsatroParticipantView = itemView;
        }
    }
}
