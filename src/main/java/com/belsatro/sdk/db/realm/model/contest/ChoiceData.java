/*
 * Realm model for one selectable choice: an id, display text, a weight and two icon images for
 * chosen and unchosen states. readChoices turns a JSON array into a RealmList of managed choices,
 * storing each icon first so the choice links to managed image rows. The class has no primary key,
 * so every call adds new rows and does not replace earlier ones. All writes need an open Realm
 * write transaction.
 */
package com.belsatro.sdk.db.realm.model.contest;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Map;

public class ChoiceData extends RealmObject {
    private static final String TAG = "ChoiceData";

    private String choice_id;
    private BelsatroImageData chosen_icon;
    private BelsatroImageData unchosen_icon;
    private String text;
    private int weight;

    /**
     * Every element must be a JSON object, or the cast throws ClassCastException. Keys missing
     * from an element leave its fields null or 0. For example,
     * [{"choice_id":"a","text":"Yes","weight":2}] gives one managed choice with text "Yes", weight
     * 2 and no icons.
     */
    public static RealmList<ChoiceData> readChoices(Realm realm, JsonArray arr) {
        RealmList<ChoiceData> list = new RealmList<>();
        for (int i = 0; i < arr.size(); i++) {
            JsonObject obj = (JsonObject) arr.get(i);
            ChoiceData data = new ChoiceData();
            for (Map.Entry<String, JsonElement> map : obj.entrySet()) {
                switch (map.getKey()) {
                    case "choice_id":
                        data.setChoice_id(map.getValue().getAsString());
                        break;
                    case "chosen_icon":
                        // The parsed image is stored or updated before it is linked, so the choice
                        // points at the managed copy rather than a detached object.
                        data.setChosen_icon(realm.copyToRealmOrUpdate(BelsatroImageData.readSingleImage(realm, map.getValue().getAsJsonObject())));
                        break;
                    case "unchosen_icon":
                        data.setUnchosen_icon(realm.copyToRealmOrUpdate(BelsatroImageData.readSingleImage(realm, map.getValue().getAsJsonObject())));
                        break;
                    case "text":
                        data.setText(map.getValue().getAsString());
                        break;
                    case "weight":
                        data.setWeight(map.getValue().getAsInt());
                        break;
                }
            }
            // The list holds the managed copy returned by copyToRealm, not the unmanaged data
            // object, so later reads come from the database.
            list.add(realm.copyToRealm(data));
        }
        return list;
    }

    public ChoiceData() {
    }

    public String getChoice_id() {
        return choice_id;
    }

    public void setChoice_id(String choice_id) {
        this.choice_id = choice_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public BelsatroImageData getChosen_icon() {
        return chosen_icon;
    }

    public void setChosen_icon(BelsatroImageData chosen_icon) {
        this.chosen_icon = chosen_icon;
    }

    public BelsatroImageData getUnchosen_icon() {
        return unchosen_icon;
    }

    public void setUnchosen_icon(BelsatroImageData unchosen_icon) {
        this.unchosen_icon = unchosen_icon;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
