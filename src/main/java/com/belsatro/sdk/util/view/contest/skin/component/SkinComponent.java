/*
 * Contract for one piece of a participant skin: onUpdate binds a participant and its contest, and
 * onUpdateStyle applies a style.
 */
package com.belsatro.sdk.util.view.contest.skin.component;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;

/**
 * One updatable piece of a participant skin, registered with
 * {@link com.belsatro.sdk.util.view.contest.skin.AbstractParticipantSkin#registerComponent(SkinComponent)}.
 */
public interface SkinComponent {

    void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contest);

    /**
     * The default sends styling to SkinComponentDefaults, so an implementation overrides only
     * onUpdate.
     */
    default void onUpdateStyle(BelsatroStyle style) {
        SkinComponentDefaults.onUpdateStyle(this, style);
    }
}
