/*
 * Holds the user's votes in one contest: separate counts, a rating, a list of chosen IDs and
 * sub-rating votes. isChosen is the only logic and searches my_choices for an ID. The counts are
 * stored as given and are not derived from one another here, so total_count need not equal
 * free_count plus silver_count unless the caller keeps them in step.
 */
package com.belsatro.sdk.db.realm.model.contest;

import com.belsatro.sdk.db.realm.model.BelsatroRealmString;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * This class defines the RealmModel class for data concerning votes a user has cast.
 */
public class MyVotes extends RealmObject {

    private int free_count;
    /**
     * Choice IDs are wrapped in BelsatroRealmString; isChosen compares against each wrapper's
     * getValue.
     */
    private RealmList<BelsatroRealmString> my_choices;
    private int rating_value;
    private int silver_count;
    private int star_count;
    private RealmList<MySubRatingVote> subratings;
    private int total_count;

    public MyVotes() {
    }

    public int getFree_count() {
        return free_count;
    }

    public RealmList<BelsatroRealmString> getMy_choices() {
        return my_choices;
    }

    public int getRating_value() {
        return rating_value;
    }

    public int getSilver_count() {
        return silver_count;
    }

    public int getStar_count() {
        return star_count;
    }

    public RealmList<MySubRatingVote> getSubratings() {
        return subratings;
    }

    public int getTotal_count() {
        return total_count;
    }

    /**
     * Linear scan returning true on the first equal value. For example, if the choices are "a" and
     * "b", isChosen("b") is true. A null ID, or a null or empty list, gives false, and a wrapper
     * whose value is null never matches.
     */
    public boolean isChosen(String choiceID){
        if(choiceID != null && my_choices != null && !my_choices.isEmpty()){
            for(BelsatroRealmString id : my_choices){
                if(choiceID.equals(id.getValue())){
                    return true;
                }
            }
        }
        return false;
    }

    public void setFree_count(int free_count) {
        this.free_count = free_count;
    }

    public void setMy_choices(RealmList<BelsatroRealmString> my_choices) {
        this.my_choices = my_choices;
    }

    public void setRating_value(int rating_value) {
        this.rating_value = rating_value;
    }

    public void setSilver_count(int silver_count) {
        this.silver_count = silver_count;
    }

    public void setStar_count(int star_count) {
        this.star_count = star_count;
    }

    public void setSubratings(RealmList<MySubRatingVote> subratings) {
        this.subratings = subratings;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

}
