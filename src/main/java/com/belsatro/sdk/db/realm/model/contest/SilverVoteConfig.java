/*
 * Stores a contest's silver vote limits, one for the whole contest and one per participant,
 * together with a link to a ContestEarnables object. The class has no parsing code, so instances
 * get their values only from the setters or from the Realm proxy. All public accessors forward to
 * their realmGet$/realmSet$ pair, which a managed proxy overrides to read and write the stored
 * row, while an unmanaged instance uses the plain fields.
 */
package com.belsatro.sdk.db.realm.model.contest;

import io.realm.RealmObject;
import io.realm.com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SilverVoteConfig extends RealmObject
        implements com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxyInterface {

    //region member variables
    private int max_silver_votes_in_contest;
    private int max_silver_votes_per_participant;
    /**
     * Until it is set this link is null, so callers reading getEarnables must handle a missing
     * value.
     */
    private ContestEarnables earnables;
    //endregion member variables

    public SilverVoteConfig() {
        // Only a managed proxy binds itself to its Realm context here; a plain instance skips
        // this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    //region Getters and setters


    public ContestEarnables getEarnables() {
        return realmGet$earnables();
    }

    public int getMax_silver_votes_in_contest() {
        return realmGet$max_silver_votes_in_contest();
    }

    public int getMax_silver_votes_per_participant() {
        return realmGet$max_silver_votes_per_participant();
    }

    public void setEarnables(ContestEarnables earnables) {
        realmSet$earnables(earnables);
    }

    public void setMax_silver_votes_in_contest(int max_silver_votes_in_contest) {
        realmSet$max_silver_votes_in_contest(max_silver_votes_in_contest);
    }

    public void setMax_silver_votes_per_participant(int max_silver_votes_per_participant) {
        realmSet$max_silver_votes_per_participant(max_silver_votes_per_participant);
    }

    //realm proxy implementations
    @Override
    public ContestEarnables realmGet$earnables() {
        return earnables;
    }

    @Override
    public int realmGet$max_silver_votes_in_contest() {
        return max_silver_votes_in_contest;
    }

    @Override
    public int realmGet$max_silver_votes_per_participant() {
        return max_silver_votes_per_participant;
    }

    @Override
    public void realmSet$earnables(ContestEarnables earnables) {
        this.earnables = earnables;
    }

    @Override
    public void realmSet$max_silver_votes_in_contest(int max_silver_votes_in_contest) {
        this.max_silver_votes_in_contest = max_silver_votes_in_contest;
    }

    @Override
    public void realmSet$max_silver_votes_per_participant(int max_silver_votes_per_participant) {
        this.max_silver_votes_per_participant = max_silver_votes_per_participant;
    }

    //endregion
}
