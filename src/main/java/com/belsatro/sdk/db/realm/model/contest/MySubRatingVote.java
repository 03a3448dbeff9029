/*
 * Pairs one sub rating id with the value given to it. It is a plain Realm row with no primary key
 * and no lookup of its own.
 */
package com.belsatro.sdk.db.realm.model.contest;

import io.realm.RealmObject;

/**
 * My rating value for one sub rating of a participant.
 */
public class MySubRatingVote extends RealmObject {
    private String subrating_id;
    private int value;

    public String getSubrating_id() {
        return subrating_id;
    }

    public void setSubrating_id(String subrating_id) {
        this.subrating_id = subrating_id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
