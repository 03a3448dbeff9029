/*
 * Turns contest result JSON into database-managed participant result groups and links each one to
 * a sub result group that is already stored. readParticipantResultGroups walks a JSON array in
 * order and hands each object to readParticipantResultGroup. That method creates the managed row,
 * copies the voter count and sub group id, and then looks up the matching SubResultGroup by
 * contest id and sub group id. The getters and setters go through the realmGet$/realmSet$
 * accessors, so on a managed proxy they reach the database and on a plain instance they touch the
 * fields.
 */
package com.belsatro.sdk.db.realm.model.contest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ParticipantResultGroup extends RealmObject
        implements com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxyInterface {
    /**
     * Only a managed proxy instance binds itself to its Realm context here; a plain instance built
     * with new skips this step.
     */
    public ParticipantResultGroup() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static ParticipantResultGroup readParticipantResultGroup(Realm realm, String contestID, JsonObject json){
        // createObject adds a managed row at once, so the caller must already be inside a write
        // transaction on this Realm.
        ParticipantResultGroup result = realm.createObject(ParticipantResultGroup.class);

        // A missing "unique_voters" key makes get return null and this line throw; a value that is
        // not a number fails inside getAsInt.
        result.setUniqueVoters(json.get("unique_voters").getAsInt());

        String subGroupId = json.get("sub_group_id").getAsString();
        result.setSubGroupID(subGroupId);

        // When no stored sub group matches, the link stays null while subGroupID still holds the
        // raw id from the JSON.
        SubResultGroup subGroup = SubResultGroup.getSingleSubResultGroup(realm, contestID, subGroupId);
        if(subGroup != null){
            result.setSubGroup(subGroup);
        }
        return result;
    }

    public static RealmList<ParticipantResultGroup> readParticipantResultGroups(Realm realm, String contestID, JsonArray jsonArray){
        // The list itself is unmanaged but holds managed rows in JSON array order; an empty array
        // yields an empty list.
        RealmList<ParticipantResultGroup> list = new RealmList<>();
        for(int i=0; i<jsonArray.size(); ++i){
            JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
            list.add(readParticipantResultGroup(realm, contestID, jsonObject));
        }
        return list;
    }

    //region member variables
    private String subGroupID;
    private int uniqueVoters;
    private SubResultGroup subGroup;
    //endregion member variables

    //region Getters and setters
    public SubResultGroup getSubGroup() {
        return realmGet$subGroup();
    }

    public String getSubGroupID() {
        return realmGet$subGroupID();
    }

    public int getUniqueVoters() {
        return realmGet$uniqueVoters();
    }

    public void setSubGroup(SubResultGroup subGroup) {
        realmSet$subGroup(subGroup);
    }

    public void setSubGroupID(String subGroupID) {
        realmSet$subGroupID(subGroupID);
    }

    public void setUniqueVoters(int uniqueVoters) {
        realmSet$uniqueVoters(uniqueVoters);
    }

    //realm proxy implementations
    @Override
    public SubResultGroup realmGet$subGroup() {
        return subGroup;
    }

    @Override
    public String realmGet$subGroupID() {
        return subGroupID;
    }

    @Override
    public int realmGet$uniqueVoters() {
        return uniqueVoters;
    }

    @Override
    public void realmSet$subGroup(SubResultGroup subGroup) {
        this.subGroup = subGroup;
    }

    @Override
    public void realmSet$subGroupID(String subGroupID) {
        this.subGroupID = subGroupID;
    }

    @Override
    public void realmSet$uniqueVoters(int uniqueVoters) {
        this.uniqueVoters = uniqueVoters;
    }

    //endregion
}
