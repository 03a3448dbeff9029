/*
 * Builds and stores one labelled field of a participant's data: an ID, an icon image, a title and
 * a value. readInfo turns a Gson JsonObject into an unmanaged instance and hands the icon object
 * to BelsatroImageData.readSingleImage with the given Realm. The result is not written to Realm
 * here, so the caller must copy it in.
 */
package com.belsatro.sdk.db.realm.model.contest;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;

import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.IOException;

/**
 * This class defines the RealmModel class for data defining the information from a participants
 * data field.
 */
public class ParticipantInfoField extends RealmObject {

    /**
     * Primary key, so fields that share a field_id collapse into one row when they are copied into
     * Realm.
     */
    @PrimaryKey
    private String field_id;
    private BelsatroImageData icon;
    private String title;
    private String value;

    public ParticipantInfoField() {
    }

    /**
     * Returns null for null input. The keys field_id, title and value must be present, because
     * Gson's get returns null for a missing key and getAsString would then throw.
     */
    public static ParticipantInfoField readInfo(Realm realm, JsonObject info) throws IOException {
        if (info == null) {
            return null;
        }
        ParticipantInfoField field = new ParticipantInfoField();
        field.setField_id(info.get("field_id").getAsString());
        // Passes whatever sits under "icon", or null if the key is absent, straight on to the
        // image reader.
        field.setIcon(BelsatroImageData.readSingleImage(realm, info.getAsJsonObject("icon")));
        field.setTitle(info.get("title").getAsString());
        field.setValue(info.get("value").getAsString());
        return field;
    }

    public String getField_id() {
        return field_id;
    }

    public BelsatroImageData getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setField_id(String field_id) {
        this.field_id = field_id;
    }

    public void setIcon(BelsatroImageData icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
