/*
 * Callback for vote results: either the vote delta for a contest participant, or the JSON error
 * data returned when voting for them failed.
 */
package com.belsatro.sdk.service.vote;

import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;

import org.json.JSONObject;

public interface VoteListener {
    void onVoteChange(BelsatroContestData contest, BelsatroContestParticipant participant, int diff);
    void onVoteError(BelsatroContestData contest, BelsatroContestParticipant participant, JSONObject errorData);
}
