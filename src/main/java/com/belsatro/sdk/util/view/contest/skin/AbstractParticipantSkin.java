/*
 * Base for participant skins. attach builds the subclass view inside a container, ties the skin to
 * the context lifecycle and starts vote listening. update or updateContest stores the participant
 * and contest, then pushes style and data to every registered component before calling the
 * subclass's onUpdate. Vote listening is keyed by the current contest, so it starts only once
 * contest data exists, is registered again on each full update and on resume, and is dropped on
 * pause.
 */
package com.belsatro.sdk.util.view.contest.skin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.service.vote.VoteListener;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.contest.skin.component.SkinComponent;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractParticipantSkin implements ParticipantSkin, LifecycleObserver {

    private BelsatroContestData contestData;
    private BelsatroContestParticipant participant;
    private String runningNumber;
    private BelsatroStyle style;

    private final List<SkinComponent> skinComponents = new ArrayList<>();
    /**
     * One instance per skin, so each remove call below targets the same object that was added.
     */
    private final VoteListener voteListener = ParticipantSkinUtils.createVoteListener(this);

    private boolean isMissingData() {
        return contestData == null || participant == null;
    }

    protected void addVoteListener() {
        // Without contest data there is no contest key to listen on, so an attach before the first
        // update registers nothing until update runs.
        if (contestData == null) return;

        // The listener is removed before it is added because this runs on attach, on every
        // complete update and on each resume; otherwise the same listener could be added to the
        // key again and again.
        BelsatroVoteService.getInstance().removeListener(contestData.getContest_key(), null, voteListener);
        BelsatroVoteService.getInstance().addVoteListener(contestData.getContest_key(), null, voteListener);
    }

    /**
     * Attach to given view group.
     */
    @Override
    public final void attach(ViewGroup layout) {
        // Components from an earlier attach belong to the old view; clearing them before
        // createView keeps only those registered from now on.
        skinComponents.clear();
        View root = createView(layout.getContext());

        // Passing this skin as the observer is what lets the ON_PAUSE and ON_RESUME methods below
        // stop and restart vote listening.
        BelsatroUtil.Lifecycle().startContextLifecycleObserving(layout.getContext(), AbstractParticipantSkin.this);
        layout.addView(root);
        addVoteListener();
    }

    /**
     * Called when view is created. Override this!
     *
     * @return root view, that is attached to container.
     */
    protected abstract View createView(Context context);

    public String getRunningNumber() {
        return runningNumber;
    }

    protected BelsatroStyle getStyle() {
        return style;
    }

    /**
     * Called when new contest data is available.
     */
    protected abstract void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contestData);

    /**
     * Called by lifecycle watcher when the context is paused. Stops listening to votes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onEnterBackground() {
        if (contestData == null) return;

        BelsatroVoteService.getInstance().removeListener(contestData.getContest_key(), null, voteListener);
    }

    /**
     * Called by lifecycle watcher when the context is resumed. Starts listening to votes again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onEnterForeground() {
        addVoteListener();
    }

    public final void registerComponent(SkinComponent component) {
        skinComponents.add(component);
    }

    @Override public void setRunningNumber(String number) {
        runningNumber = number;
    }

    @Override public final void setStyle(BelsatroStyle style) {
        this.style = style;
    }

    @Override public final void update(BelsatroContestParticipant participant, BelsatroContestData contestData) {
        this.contestData = contestData;
        this.participant = participant;
        update();
    }

    public final void updateContest(BelsatroContestParticipant participant, BelsatroContestData contestData) {
        this.contestData = contestData;
        // Precedence is a || (b && c). The participant is replaced only when none is held yet, or
        // when the new one is non-null and has the same participant key. The contest data is
        // replaced in every case. For example, if the skin holds key A and is called with B, A is
        // kept.
        if(this.participant == null || participant != null && this.participant.getParticipant_key().equals(participant.getParticipant_key())) {
            this.participant = participant;
        }
        update();
    }

    private void update() {
        // Both participant and contest must be set. A skin given only one of them does nothing,
        // and it does not start vote listening either.
        if (isMissingData()) {
            return;
        }

        addVoteListener();

        SkinComponent component;
        for (int i = 0, count = skinComponents.size(); i < count; ++i) {
            component = skinComponents.get(i);
            if (component == null) continue;

            // Style is pushed before data, so each component already has the current style when
            // its data arrives; null entries in the list are skipped.
            component.onUpdateStyle(style);
            component.onUpdate(participant, contestData);
        }

        // The subclass hook runs last, after every non-null component has been refreshed.
        onUpdate(participant, contestData);
    }
}
