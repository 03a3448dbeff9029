package com.belsatro.sdk.util.view.contest.skin;

import android.view.ViewGroup;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;

/**
 * A participant skin hosted by {@link BelsatroParticipantView}: it attaches its views to the given
 * container and shows the participant it is updated with.
 */
public interface ParticipantSkin {

    void attach(ViewGroup layout);

    void setRunningNumber(String number);

    void setStyle(BelsatroStyle style);

    void update(BelsatroContestParticipant participant, BelsatroContestData contestData);
}
