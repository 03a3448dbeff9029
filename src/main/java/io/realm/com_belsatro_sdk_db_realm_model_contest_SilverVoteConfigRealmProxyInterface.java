/*
 * Declares paired getters and setters for silver voting: an earnables object and two vote caps.
 */
package io.realm;

import com.belsatro.sdk.db.realm.model.contest.ContestEarnables;

/**
 * Accessors of the persisted fields of SilverVoteConfig, which SilverVoteConfig implements itself.
 */
public interface com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxyInterface {
    public ContestEarnables realmGet$earnables();
    public void realmSet$earnables(ContestEarnables value);
    /**
     * Two separate caps, one for the whole contest and one per participant, both plain ints that
     * cannot be null.
     */
    public int realmGet$max_silver_votes_in_contest();
    public void realmSet$max_silver_votes_in_contest(int value);
    public int realmGet$max_silver_votes_per_participant();
    public void realmSet$max_silver_votes_per_participant(int value);
}
