/*
 * Holds a contest's voting and listing rules as Gson sets them from JSON. The class has getters
 * only, so the values change only when the JSON is parsed again.
 */
package com.belsatro.sdk.db.realm.model.contest;

import io.realm.RealmObject;

/**
 * Voting and listing rules of a contest, parsed by Gson from its "contest_config" object.
 */
public class ContestConfig extends RealmObject {
    /**
     * Kept as the raw strings of the JSON, null when the key is absent.
     */
    private String participant_order;
    /**
     * Gson leaves a missing number at 0 and a missing boolean below at false.
     */
    private int limit_result_amount;
    private String vote_visibility;
    private boolean anonymous_voting;
    private boolean is_vote_removal_allowed;
    private boolean randomize_locally;

    public String getParticipant_order() {
        return participant_order;
    }

    public int getLimit_result_amount() {
        return limit_result_amount;
    }

    public String getVote_visibility() {
        return vote_visibility;
    }

    public boolean isAnonymous_voting() {
        return anonymous_voting;
    }

    public boolean isIs_vote_removal_allowed() {
        return is_vote_removal_allowed;
    }

    public boolean isRandomize_locally() {
        return randomize_locally;
    }
}
