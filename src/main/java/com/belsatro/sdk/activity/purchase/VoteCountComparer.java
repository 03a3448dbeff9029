/*
 * Compares the current user's vote counts for one participant before and after some action. A
 * start factory stores a starting MyVotes snapshot, or an empty MyVotes when none exists.
 * recordCompared later reads the counts again from Realm, and the comparison methods compare the
 * free, star or total count between the two snapshots. Comparison methods record on first use if
 * recordCompared has not been called, but they never refresh an existing recording.
 */
package com.belsatro.sdk.activity.purchase;

import androidx.arch.core.util.Function;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.contest.MyVotes;

public final class VoteCountComparer {

    private final String participantKey;
    private final MyVotes myVotesWhenStarted;
    private MyVotes myVotesCurrent;

    private VoteCountComparer(String participantKey, MyVotes votesWhenStarted){
        this.participantKey = participantKey;
        this.myVotesWhenStarted = votesWhenStarted;
    }

    /**
     * A missing current snapshot counts as 0, so it never reports a gain over a start count that
     * is zero or more.
     */
    private boolean hasGainedVotes(Function<MyVotes,Integer> votesProcessor){
        if(!isRecorded()){
            recordCompared();
        }
        int changedAmount = myVotesCurrent != null ? votesProcessor.apply(myVotesCurrent) : 0;
        return changedAmount > votesProcessor.apply(myVotesWhenStarted);
    }

    /**
     * Returns the current count minus the start count. Going from 2 star votes to 5 gives 3, and a
     * missing current snapshot gives minus the start count.
     */
    public int getVoteChange(Function<MyVotes,Integer> votesProcessor){
        if(!isRecorded()){
            recordCompared();
        }
        int firstAmount = votesProcessor.apply(myVotesWhenStarted);
        int changedAmount = myVotesCurrent != null ? votesProcessor.apply(myVotesCurrent) : 0;
        return changedAmount - firstAmount;
    }

    public boolean hasGainedFreeVotes(){
        return hasGainedVotes(MyVotes::getFree_count);
    }

    public boolean hasGainedStarVotes(){
        return hasGainedVotes(MyVotes::getStar_count);
    }

    public boolean hasGainedTotalVotes(){
        return hasGainedVotes(MyVotes::getTotal_count);
    }

    public int getFreeVoteChange(){
        return getVoteChange(MyVotes::getFree_count);
    }

    public int getStarVoteChange(){
        return getVoteChange(MyVotes::getStar_count);
    }

    public int getTotalVoteChange(){
        return getVoteChange(MyVotes::getTotal_count);
    }

    /**
     * Only a non-null current snapshot counts as recorded. So when the participant's votes cannot
     * be found, each comparison call reads Realm again.
     */
    public boolean isRecorded() {
        return myVotesCurrent != null;
    }

    public void recordCompared(){
        myVotesCurrent = getMyVotes(participantKey);
    }

    public static VoteCountComparer start(String participantKey){
        MyVotes myVotes = getMyVotes(participantKey);
        return new VoteCountComparer(participantKey, myVotes != null ? myVotes : new MyVotes());
    }

    /**
     * Takes the snapshot from the object passed in rather than from Realm, so it reflects whatever
     * state that object held when it was passed.
     */
    public static VoteCountComparer start(BelsatroContestParticipant participant){
        MyVotes myVotes = participant.getMy_votes();
        if(myVotes == null){
            myVotes = new MyVotes();
        }
        return new VoteCountComparer(participant.getParticipant_key(), myVotes);
    }

    /**
     * Returns the votes of a detached copy of the stored participant, or null when the read yields
     * no participant.
     */
    public static MyVotes getMyVotes(String participantKey){
        BelsatroContestParticipant participant = BelsatroRealmHelper.read(realm ->
                (realm.copyFromRealm(BelsatroContestParticipant.getContestParticipant(realm, participantKey)))
        ).getData();
        return participant != null ? participant.getMy_votes() : null;
    }


}
