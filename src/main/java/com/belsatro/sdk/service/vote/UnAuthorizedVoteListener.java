/*
 * Callback that receives the key of the contest in which a vote was not authorized.
 */
package com.belsatro.sdk.service.vote;

public interface UnAuthorizedVoteListener {
    void onUnAuthorizedVote(String contestKey);
}
