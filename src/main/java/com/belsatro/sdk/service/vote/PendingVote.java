/*
 * Accumulates signed vote changes of three kinds (free, silver and star) for one contest and
 * participant. Each change method adds its argument to a running total, so negative changes lower
 * it. Each getter returns the current total for its kind.
 */
package com.belsatro.sdk.service.vote;

class PendingVote {

    private final String contestKey;
    private final String participantKey;
    private int freeVoteCount = 0;
    private int silverVoteCount = 0;
    private int starVoteCount = 0;

    PendingVote(String contestKey, String participantKey) {
        this.contestKey = contestKey;
        this.participantKey = participantKey;
    }

    void freeVoteChange(int change) {
        freeVoteCount += change;
    }

    String getContestKey() {
        return contestKey;
    }

    int getFreeVoteChange() {
        return freeVoteCount;
    }

    String getParticipantKey() {
        return participantKey;
    }

    int getSilverVoteCount() {
        return silverVoteCount;
    }

    int getStarVoteChange() {
        return starVoteCount;
    }

    void silverVoteChange(int change) {
        silverVoteCount += change;
    }

    void starVoteChange(int change) {
        starVoteCount += change;
    }

}
