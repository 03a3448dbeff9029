/*
 * Records the user's relation to one contest as a single Realm row keyed by contest ID, holding
 * flags for following, image participation and voting plus a few strings and a time.
 * asyncSaveFollowSuggested runs inside a BelsatroRealmHelper transaction and uses getParticipation
 * to find any existing row before upserting it. getParticipation can also be called directly with
 * any open Realm.
 */
package com.belsatro.sdk.db.realm.model.contest;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * This class defines the RealmModel class for data concerning a contest the user has participated
 * in. It is used to track which contests a user has voted in/participated in.
 */
public class MyContestParticipation extends RealmObject {

    /**
     * Primary key: at most one row per contest ID, and copyToRealmOrUpdate relies on it to update
     * rather than duplicate.
     */
    @PrimaryKey
    private String contestID;
    private String contestImageID;
    private String contestKey;
    private String contestName;
    private boolean isFollowSuggested;
    private boolean isImageParticipated;
    private boolean isVoted;
    private String participantKey;
    private Date time;

    /**
     * Sets only the follow-suggested flag for a contest, creating the row if it does not exist
     * yet.
     */
    public static void asyncSaveFollowSuggested(String contestId, boolean followSuggested) {
        BelsatroRealmHelper.transaction(realm -> {
            MyContestParticipation myParticipation = getParticipation(realm, contestId);
            if (myParticipation == null) {
                // A new row gets just the contest ID and the flag; every other field stays null or
                // false.
                myParticipation = new MyContestParticipation();
                myParticipation.setContestID(contestId);
            }
            myParticipation.setFollowSuggested(followSuggested);
            // Upserts by contestID: a new object is inserted, while an existing one resolves to
            // its single row.
            realm.copyToRealmOrUpdate(myParticipation);
        }).runTransactionAsync();
    }

    /**
     * Returns null when no row matches; the string "contestID" must stay equal to the field name
     * or the query will fail.
     */
    public static MyContestParticipation getParticipation(Realm realm, String contestId) {
        return realm.where(MyContestParticipation.class).equalTo("contestID", contestId).findFirst();
    }

    public String getContestID() {
        return contestID;
    }

    public String getContestImageID() {
        return contestImageID;
    }

    public String getContestKey() {
        return contestKey;
    }

    public String getContestName() {
        return contestName;
    }

    public String getParticipantKey() {
        return participantKey;
    }

    public Date getTime() {
        return time;
    }

    public boolean isFollowSuggested() {
        return isFollowSuggested;
    }

    public boolean isImageParticipated() {
        return isImageParticipated;
    }

    public boolean isVoted() {
        return isVoted;
    }

    public void setContestID(String contestID) {
        this.contestID = contestID;
    }

    public void setContestImageID(String contestImageID) {
        this.contestImageID = contestImageID;
    }

    public void setContestKey(String contestKey) {
        this.contestKey = contestKey;
    }

    public void setContestName(String contestName) {
        this.contestName = contestName;
    }

    /**
     * The setter drops the "is" prefix, but the stored column is still isFollowSuggested.
     */
    public void setFollowSuggested(boolean followSuggested) {
        isFollowSuggested = followSuggested;
    }

    public void setImageParticipated(boolean imageParticipated) {
        isImageParticipated = imageParticipated;
    }

    public void setParticipantKey(String participantKey) {
        this.participantKey = participantKey;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setVoted(boolean voted) {
        isVoted = voted;
    }

}
