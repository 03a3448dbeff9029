/*
 * Realm model for a short contest record holding its id, title, owning brand and user ids and
 * names, and a recommendation flag. It provides one query that returns the flagged contests.
 * Nothing here parses JSON or sets the fields; values come only through the setters.
 */
package com.belsatro.sdk.db.realm.model.contest;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

public class BasicBelsatroContest extends RealmObject {

    /**
     * The primary key keeps id unique among stored contests; copyToRealmOrUpdate replaces a row
     * with the same id.
     */
    @PrimaryKey
    private String id;
    private String title;
    private String brand_id;
    private String brand_name;
    private String user_id;
    private String user_name;
    /**
     * The query in getRecommendedContests refers to this field by its name string, so a rename
     * must update that string too.
     */
    private boolean isRecommended;


    public static RealmResults<BasicBelsatroContest> getRecommendedContests(@NonNull Realm realm) {
        // Returns live, unsorted results that are empty when no contest is flagged.
        return realm.where(BasicBelsatroContest.class)
                .equalTo("isRecommended", Boolean.TRUE)
                .findAll();
    }

    public BasicBelsatroContest() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }
}
