/*
 * Realm row of one city, keyed by id. readCity streams one JSON object with Gson's JsonReader,
 * filling known keys and skipping the others. It then fills a missing state or country code from
 * the parent objects it is given. getCity looks a stored city up by id.
 */
package com.belsatro.sdk.db.realm.model.location;

import com.belsatro.sdk.service.log.QLog;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.IOException;

/**
 * A city of the geo API, keyed by its uuid, with the codes of its state and country.
 */
public class BelsatroCityData extends RealmObject {

    private static final String TAG = "BelsatroCityData";

    /**
     * Primary key. readCity returns null when the JSON gives none.
     */
    @PrimaryKey
    private String id;
    private String name;
    private String state_full_name;
    private String state_code;
    private String country_code;

    public static BelsatroCityData getCity(Realm realm, String cityId) {
        // Returns null when no stored city has the id.
        return realm.where(BelsatroCityData.class).equalTo("id", cityId).findFirst();
    }

    /**
     * Reads one city object. A city without its own state or country code takes the code of the
     * given state or country, if any. Returns null for a null value or a city without an id.
     */
    public static BelsatroCityData readCity(JsonReader reader, BelsatroStateData state, BelsatroCountryData country) throws IOException {
        // The null token is consumed so the reader stays positioned for the caller's next value.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        BelsatroCityData city = new BelsatroCityData();
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            // A null member is consumed and its field stays null. For the two codes, this lets the
            // parent's code fill them in below.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                continue;
            }
            switch (key) {
                case "id":
                    city.id = reader.nextString();
                    break;
                case "name":
                    city.name = reader.nextString();
                    break;
                case "state_full_name":
                    city.state_full_name = reader.nextString();
                    break;
                case "state_code":
                    city.state_code = reader.nextString();
                    break;
                case "country_code":
                    city.country_code = reader.nextString();
                    break;
                default:
                    QLog.d(TAG, "Skipping: %s", key);
                    // skipValue consumes a whole value, even a nested object or array, so the loop
                    // resumes at the next name.
                    reader.skipValue();
            }
        }
        reader.endObject();

        // The city's own code wins. For example, a city with "state_code" set keeps it under any
        // state, while one with no state_code, or a null one, under a state takes that state's
        // code.
        if (city.state_code == null && state != null) {
            city.state_code = state.getCode();
        }
        if (city.country_code == null && country != null) {
            city.country_code = country.getCode();
        }
        // A city without an id is still read to its end, so the reader is left past its object
        // even when null is returned.
        return city.id != null ? city : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState_full_name(String state_full_name) {
        this.state_full_name = state_full_name;
    }

    public String getStateCode() {
        return state_code;
    }

    public String getCountryCode() {
        return country_code;
    }
}
