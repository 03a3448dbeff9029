/*
 * Realm-stored holder for a list of ReactionItem entries, each pairing an emoji string with an
 * optional image.
 */
package com.belsatro.sdk.db.realm.model.reaction;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Contains Reactions
 */
public class BelsatroReactionData extends RealmObject {
    private RealmList<ReactionItem> reactions;

    public RealmList<ReactionItem> getReactions() {
        return reactions;
    }

    public void setReactions(RealmList<ReactionItem> reactions) {
        this.reactions = reactions;
    }

}
