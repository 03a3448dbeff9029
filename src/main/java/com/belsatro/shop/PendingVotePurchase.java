/*
 * Extends a pending purchase with the vote it is buying: the target contest and participant keys
 * and how many votes.
 */
package com.belsatro.shop;

class PendingVotePurchase extends PendingPurchase {
    private String targetContestKey;
    private String targetParticipantKey;
    /**
     * Defaults to 0 until set; the setter accepts any int without checking its range.
     */
    private int voteCount;

    // Getters
    String getTargetContestKey() {
        return targetContestKey;
    }
    String getTargetParticipantKey() {
        return targetParticipantKey;
    }
    int getVoteCount() {
        return voteCount;
    }

    // Setters
    void setTargetContestKey(String targetContestKey) {
        this.targetContestKey = targetContestKey;
    }
    void setTargetParticipantKey(String targetParticipantKey) {
        this.targetParticipantKey = targetParticipantKey;
    }
    void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }
}
