/*
 * Parses a contest's rating settings from JSON into a RatingConfig that is built in memory, not in
 * the database, while its sub rating entries are copied into the Realm by
 * SubRatingData.readSubRatings. readRatingConfig scans each JSON key, sets the vote and rating
 * limits for the keys it knows and ignores the rest, so key order does not matter. The reader does
 * not fill color or either icon field, so they stay null unless their setters are called.
 * hasSubRatings lets callers test for a non-empty list without their own null check.
 */
package com.belsatro.sdk.db.realm.model.contest;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_belsatro_sdk_db_realm_model_contest_RatingConfigRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;

public class RatingConfig extends RealmObject
        implements com_belsatro_sdk_db_realm_model_contest_RatingConfigRealmProxyInterface {
    /**
     * As in the other models, only a managed proxy binds itself to its Realm context; a plain
     * instance skips this.
     */
    public RatingConfig() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static RatingConfig readRatingConfig(Realm realm, JsonObject json){
        // A null object yields null rather than an empty config, so callers must check the result.
        if(json == null){
            return null;
        }
        // Created with new, so the config is unmanaged; in this method the realm is used only for
        // the sub ratings, which become managed rows held by an unmanaged object.
        RatingConfig config = new RatingConfig();
        // Missing keys keep their defaults; for example {"max_rating": 5} gives maxRating 5,
        // maxVotes 0 and subRatings null.
        for(Map.Entry<String, JsonElement> set : json.entrySet()){
            String key = set.getKey();
            switch(key){
                case "max_votes_per_participant":
                    config.setMaxVotes(set.getValue().getAsInt());
                    break;
                case "max_rating":
                    config.setMaxRating(set.getValue().getAsInt());
                    break;
                case "subrating_configs":
                    // A JSON null under this key is skipped so subRatings stays null; any other
                    // value that is not an array makes getAsJsonArray throw.
                    JsonArray subRatingsArray = set.getValue().isJsonNull() ? null : set.getValue().getAsJsonArray();
                    if(subRatingsArray != null) {
                        // readSubRatings copies each entry into the Realm, so this branch needs an
                        // open write transaction.
                        RealmList<SubRatingData> subRatings = SubRatingData.readSubRatings(realm, subRatingsArray);
                        config.setSubRatings(subRatings);
                    }
                    break;
            }
        }
        return config;
    }

    //region member variables
    private int maxVotes;
    private int maxRating;
    private String color;
    private BelsatroImageData icon_filled;
    private BelsatroImageData icon_hollow;
    private RealmList<SubRatingData> subRatings;
    //endregion member variables

    //region Getters and setters

    public String getColor() {
        return realmGet$color();
    }

    public BelsatroImageData getIcon_filled() {
        return realmGet$icon_filled();
    }

    public BelsatroImageData getIcon_hollow() {
        return realmGet$icon_hollow();
    }

    public int getMaxRating() {
        return realmGet$maxRating();
    }

    public int getMaxVotes() {
        return realmGet$maxVotes();
    }

    public RealmList<SubRatingData> getSubRatings() {
        return realmGet$subRatings();
    }

    /**
     * True only when the list exists and has at least one entry; both null and empty give false.
     */
    public boolean hasSubRatings(){
        return realmGet$subRatings() != null && !realmGet$subRatings().isEmpty();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public void setIcon_filled(BelsatroImageData icon_filled) {
        realmSet$icon_filled(icon_filled);
    }

    public void setIcon_hollow(BelsatroImageData icon_hollow) {
        realmSet$icon_hollow(icon_hollow);
    }

    public void setMaxRating(int maxRating) {
        realmSet$maxRating(maxRating);
    }

    public void setMaxVotes(int maxVotes) {
        realmSet$maxVotes(maxVotes);
    }

    public void setSubRatings(RealmList<SubRatingData> subRatings) {
        realmSet$subRatings(subRatings);
    }

    //realm proxy implementations
    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public BelsatroImageData realmGet$icon_filled() {
        return icon_filled;
    }

    @Override
    public BelsatroImageData realmGet$icon_hollow() {
        return icon_hollow;
    }

    @Override
    public int realmGet$maxRating() {
        return maxRating;
    }

    @Override
    public int realmGet$maxVotes() {
        return maxVotes;
    }

    @Override
    public RealmList<SubRatingData> realmGet$subRatings() {
        return subRatings;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$icon_filled(BelsatroImageData icon_filled) {
        this.icon_filled = icon_filled;
    }

    @Override
    public void realmSet$icon_hollow(BelsatroImageData icon_hollow) {
        this.icon_hollow = icon_hollow;
    }

    @Override
    public void realmSet$maxRating(int maxRating) {
        this.maxRating = maxRating;
    }

    @Override
    public void realmSet$maxVotes(int maxVotes) {
        this.maxVotes = maxVotes;
    }

    @Override
    public void realmSet$subRatings(RealmList<SubRatingData> subRatings) {
        this.subRatings = subRatings;
    }

    //endregion
}
