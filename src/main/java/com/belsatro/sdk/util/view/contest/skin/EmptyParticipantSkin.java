package com.belsatro.sdk.util.view.contest.skin;

import android.view.ViewGroup;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;

/**
 * Skin for an unknown or missing skin name: it attaches nothing and ignores every update, so the
 * participant view stays empty.
 */
public class EmptyParticipantSkin implements ParticipantSkin {

    public static ParticipantSkin create() {
        return new EmptyParticipantSkin();
    }

    @Override
    public void attach(ViewGroup layout) {
    }

    @Override
    public void setRunningNumber(String number) {
    }

    @Override
    public void setStyle(BelsatroStyle style) {
    }

    @Override
    public void update(BelsatroContestParticipant participant, BelsatroContestData contestData) {
    }
}
