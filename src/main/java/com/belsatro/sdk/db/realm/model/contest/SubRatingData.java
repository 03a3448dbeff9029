/*
 * Parses a JSON array of sub rating entries into managed Realm rows and holds each entry's id,
 * title, vote limit, running average and icon resource text. readSubRatings fills one unmanaged
 * SubRatingData per array element from the keys it knows. It then copies that object into the
 * Realm and keeps only the managed copy in the returned list. RatingConfig.readRatingConfig calls
 * it for its sub rating configs. currentAverage and icon_res are not read from JSON and stay 0.0
 * and null until their setters run.
 */
package com.belsatro.sdk.db.realm.model.contest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_belsatro_sdk_db_realm_model_contest_SubRatingDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;

public class SubRatingData extends RealmObject
        implements com_belsatro_sdk_db_realm_model_contest_SubRatingDataRealmProxyInterface {
    public SubRatingData() {
        // Only a managed proxy binds itself to its Realm context; the plain instances built in
        // readSubRatings skip this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static RealmList<SubRatingData> readSubRatings(Realm realm, JsonArray json){
        // Array order is kept and an empty array gives an empty list; the list itself is unmanaged
        // even though its entries are managed.
        RealmList<SubRatingData> list = new RealmList<>();
        for(int i=0; i<json.size(); ++i){
            // The cast throws ClassCastException for any element that is not a JSON object.
            JsonObject jsonObject = (JsonObject) json.get(i);
            SubRatingData subRatingData = new SubRatingData();
            // Unknown keys are ignored; for example
            // {"subrating_id":"a","title":"Taste","max_votes":5,"extra":1} gives id "a", title
            // "Taste" and maxVotes 5, with currentAverage left at 0.0.
            for(Map.Entry<String, JsonElement> set : jsonObject.entrySet()){
                String key = set.getKey();
                switch(key){
                    case "subrating_id":
                        subRatingData.setId(set.getValue().getAsString());
                        break;
                    case "title":
                        subRatingData.setTitle(set.getValue().getAsString());
                        break;
                    case "max_votes":
                        subRatingData.setMaxVotes(set.getValue().getAsInt());
                        break;
                }
            }
            // copyToRealm needs an open write transaction; the local subRatingData is dropped, so
            // later edits must go through the managed copy stored in the list.
            list.add(realm.copyToRealm(subRatingData));
        }
        return list;
    }


    //region member variables
    private String id;
    private String title;
    private int maxVotes;
    private double currentAverage;
    private String icon_res;
    //endregion member variables

    //region Getters and setters

    public double getCurrentAverage(){
        return realmGet$currentAverage();
    }

    public String getIcon_res() {
        return realmGet$icon_res();
    }

    public String getId() {
        return realmGet$id();
    }

    public int getMaxVotes() {
        return realmGet$maxVotes();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setCurrentAverage(double currentAverage){
        realmSet$currentAverage(currentAverage);
    }

    public void setIcon_res(String icon_res) {
        realmSet$icon_res(icon_res);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setMaxVotes(int maxVotes) {
        realmSet$maxVotes(maxVotes);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    //realm proxy implementations
    @Override
    public double realmGet$currentAverage() {
        return currentAverage;
    }

    @Override
    public String realmGet$icon_res() {
        return icon_res;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$maxVotes() {
        return maxVotes;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$currentAverage(double currentAverage) {
        this.currentAverage = currentAverage;
    }

    @Override
    public void realmSet$icon_res(String icon_res) {
        this.icon_res = icon_res;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$maxVotes(int maxVotes) {
        this.maxVotes = maxVotes;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    //endregion
}
