/*
 * Holds the contest and participant a skin shows. prepare fetches both for one participant through
 * a ContestDataLoader and stores the result before calling the listener. clear, setData and a
 * failed load replace the pair directly.
 */
package com.belsatro.sdk.util.view.contest.skin;

import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;

import java.util.concurrent.TimeUnit;

public class ParticipantSkinData {

    public interface OnReadyListener {
        void onReady(BelsatroContestData contestData, BelsatroContestParticipant participant);
        void onFail();
    }

    /**
     * Passed to the loader as its static and active refresh intervals.
     */
    private static final long STATIC_DATA_LIFESPAN = TimeUnit.HOURS.toMillis(24);
    private static final long ACTIVE_DATA_LIFESPAN = TimeUnit.HOURS.toMillis(1);

    private BelsatroContestData contestData;
    private BelsatroContestParticipant participant;

    public void clear() {
        contestData = null;
        participant = null;
    }

    public BelsatroContestData getContestData() {
        return contestData;
    }

    public BelsatroContestParticipant getParticipant() {
        return participant;
    }

    public boolean isLoaded() {
        return participant != null && contestData != null;
    }

    void prepare(BelsatroContestParticipant participant, OnReadyListener listener) {
        ContestDataLoader dataLoader = new ContestDataLoader.Builder()
                .setContestKey(participant.getContest_key())
                .setSingleParticipantKey(participant.getParticipant_key())
                .setDataUpdateInterval(STATIC_DATA_LIFESPAN)
                .setActiveDataUpdateInterval(ACTIVE_DATA_LIFESPAN)
                .build();

        dataLoader.setOnDataListener((data, participants) -> {
            // A null or empty list keeps whatever participant was held before; the participant
            // passed to prepare is used only for its keys.
            if (participants != null && !participants.isEmpty()) {
                this.participant = participants.get(0);
            }
            contestData = data;
            listener.onReady(data, this.participant);
        }).setOnErrorListener((code, msg) -> {
            // Both fields are cleared before onFail, so a caller that reads them sees no data.
            this.participant = null;
            contestData = null;
            listener.onFail();
        }).load();
    }

    public void setData(BelsatroContestData contestData, BelsatroContestParticipant participant) {
        this.contestData = contestData;
        this.participant = participant;
    }
}
