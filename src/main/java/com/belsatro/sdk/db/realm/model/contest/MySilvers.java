package com.belsatro.sdk.db.realm.model.contest;

import io.realm.RealmObject;

/**
 * This class defines the RealmModel class for data defining the earnables available for a user for
 * a contest.
 */
public class MySilvers extends RealmObject {

    /**
     * earnables may be null when no link is set. earned_count reads as 0 when it was never set.
     */
    private ContestEarnables earnables;
    private int earned_count;

    public MySilvers() {
    }

    public ContestEarnables getEarnables() {
        return earnables;
    }

    public int getEarned_count() {
        return earned_count;
    }

    public void setEarnables(ContestEarnables earnables) {
        this.earnables = earnables;
    }

    public void setEarned_count(int earned_count) {
        this.earned_count = earned_count;
    }

}
