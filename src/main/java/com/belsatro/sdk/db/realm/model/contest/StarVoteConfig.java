/*
 * Stores a contest's star vote limits as two integers, one for the whole contest and one per
 * participant, both 0 until set. Its getters and setters forward to the realmGet$/realmSet$
 * accessors, so a managed proxy serves the stored values and an unmanaged instance uses the
 * fields.
 */
package com.belsatro.sdk.db.realm.model.contest;

import io.realm.RealmObject;
import io.realm.com_belsatro_sdk_db_realm_model_contest_StarVoteConfigRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class StarVoteConfig extends RealmObject
        implements com_belsatro_sdk_db_realm_model_contest_StarVoteConfigRealmProxyInterface {

    //region member variables
    private int max_star_votes_in_contest;
    /**
     * Both limits are plain ints with no range check in this class, so zero or negative values are
     * stored as given.
     */
    private int max_star_votes_per_participant;

    //endregion member variables

    public StarVoteConfig() {
        // Only a managed proxy binds itself to its Realm context; a plain instance skips this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    //region Getters and setters


    public int getMax_star_votes_in_contest() {
        return realmGet$max_star_votes_in_contest();
    }

    public int getMax_star_votes_per_participant() {
        return realmGet$max_star_votes_per_participant();
    }

    public void setMax_star_votes_in_contest(int max_star_votes_in_contest) {
        realmSet$max_star_votes_in_contest(max_star_votes_in_contest);
    }

    public void setMax_star_votes_per_participant(int max_star_votes_per_participant) {
        realmSet$max_star_votes_per_participant(max_star_votes_per_participant);
    }

    //realm proxy implementations
    @Override
    public int realmGet$max_star_votes_in_contest() {
        return max_star_votes_in_contest;
    }

    @Override
    public int realmGet$max_star_votes_per_participant() {
        return max_star_votes_per_participant;
    }

    @Override
    public void realmSet$max_star_votes_in_contest(int max_star_votes_in_contest) {
        this.max_star_votes_in_contest = max_star_votes_in_contest;
    }

    @Override
    public void realmSet$max_star_votes_per_participant(int max_star_votes_per_participant) {
        this.max_star_votes_per_participant = max_star_votes_per_participant;
    }

    //endregion
}
