/*
 * Stores two free-vote limits, one for a whole contest and one for each participant, as plain
 * Realm integers with getters and setters.
 */
package com.belsatro.sdk.db.realm.model.contest;

import io.realm.RealmObject;

/**
 * This class defines the RealmModel class for the configuration of free vote limits.
 */
public class FreeVoteConfig extends RealmObject {

    /**
     * Both limits default to 0 until set; nothing here enforces a range or a relation between
     * them.
     */
    private int max_free_votes_in_contest;
    private int max_free_votes_per_participant;

    public FreeVoteConfig() {
    }

    public int getMax_free_votes_in_contest() {
        return max_free_votes_in_contest;
    }

    public int getMax_free_votes_per_participant() {
        return max_free_votes_per_participant;
    }

    public void setMax_free_votes_in_contest(int max_free_votes_in_contest) {
        this.max_free_votes_in_contest = max_free_votes_in_contest;
    }

    public void setMax_free_votes_per_participant(int max_free_votes_per_participant) {
        this.max_free_votes_per_participant = max_free_votes_per_participant;
    }

}
