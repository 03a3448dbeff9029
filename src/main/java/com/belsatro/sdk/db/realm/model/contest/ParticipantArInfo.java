/*
 * Stores a participant's AR information as five text fields keyed by an ID, with one getter and
 * setter per field and no logic.
 */
package com.belsatro.sdk.db.realm.model.contest;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * This class defines the RealmModel class for data defining a participants AR information.
 */
public class ParticipantArInfo extends RealmObject {

    /**
     * Five string columns declared together; each is stored as set, and any of them may be null.
     */
    private String circle1, circle2, line1, line2, line3;

    /**
     * Primary key, so there is one row per id; upserts with the same id replace that row.
     */
    @PrimaryKey
    private String id;

    public ParticipantArInfo() {
    }

    public String getCircle1() {
        return circle1;
    }

    public String getCircle2() {
        return circle2;
    }

    public String getId() {
        return id;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getLine3() {
        return line3;
    }

    public void setCircle1(String circle1) {
        this.circle1 = circle1;
    }

    public void setCircle2(String circle2) {
        this.circle2 = circle2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public void setLine3(String line3) {
        this.line3 = line3;
    }

}
