package io.realm;

/**
 * Accessors of the persisted fields of StarVoteConfig, which StarVoteConfig implements itself.
 */
public interface com_belsatro_sdk_db_realm_model_contest_StarVoteConfigRealmProxyInterface {
    public int realmGet$max_star_votes_in_contest();
    public void realmSet$max_star_votes_in_contest(int value);
    public int realmGet$max_star_votes_per_participant();
    public void realmSet$max_star_votes_per_participant(int value);
}
