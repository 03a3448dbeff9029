package io.realm;

import com.belsatro.sdk.db.realm.model.contest.SubResultGroup;

/**
 * Accessors of the persisted fields of ParticipantResultGroup, which ParticipantResultGroup implements itself.
 */
public interface com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxyInterface {
    public SubResultGroup realmGet$subGroup();
    public void realmSet$subGroup(SubResultGroup value);
    public String realmGet$subGroupID();
    public void realmSet$subGroupID(String value);
    public int realmGet$uniqueVoters();
    public void realmSet$uniqueVoters(int value);
}
