/*
 * Realm model for a contest's choice settings: the choice list, the maximum number of choices
 * allowed and the number of grid columns. readChoicesConfig builds an unmanaged config from JSON.
 * Its choices are already managed through ChoiceData.readChoices, while the config itself is left
 * for the caller to store. isTextChoices reports whether any choice has text.
 */
package com.belsatro.sdk.db.realm.model.contest;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Map;

public class ChoicesConfig extends RealmObject {
    private RealmList<ChoiceData> choices;
    private int max_choice_count;
    private int grid_columns;

    /**
     * Returns null for null input. Absent keys leave the counts at 0 and choices null.
     */
    public static ChoicesConfig readChoicesConfig(Realm realm, JsonObject choicesObj) {
        if (choicesObj == null) {
            return null;
        }

        ChoicesConfig config = new ChoicesConfig();
        for (Map.Entry<String, JsonElement> map : choicesObj.entrySet()) {
            switch (map.getKey()) {
                case "max_choice_count":
                    config.setMax_choice_count(map.getValue().getAsInt());
                    break;
                case "grid_columns":
                    config.setGrid_columns(map.getValue().getAsInt());
                    break;
                case "choices":
                    // A "choices" value that is not an array is ignored, leaving choices null,
                    // instead of throwing on getAsJsonArray.
                    JsonArray arr = map.getValue() != null && map.getValue().isJsonArray() ? map.getValue().getAsJsonArray() : null;
                    if (arr != null) {
                        config.setChoices(ChoiceData.readChoices(realm, arr));
                    }
                    break;
            }
        }

        return config;
    }

    public ChoicesConfig() {
    }

    public RealmList<ChoiceData> getChoices() {
        return choices;
    }

    public void setChoices(RealmList<ChoiceData> choices) {
        this.choices = choices;
    }

    public boolean isTextChoices() {
        // A null or empty list gives false. Otherwise the first choice with non-null, non-empty
        // text returns true; for texts null, "" and "Yes", the third choice decides.
        if (getChoices() != null && !getChoices().isEmpty()) {
            for (ChoiceData data : getChoices()) {
                if (!TextUtils.isEmpty(data.getText())) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getMax_choice_count() {
        return max_choice_count;
    }

    public void setMax_choice_count(int max_choice_count) {
        this.max_choice_count = max_choice_count;
    }

    public int getGrid_columns() {
        return grid_columns;
    }

    public void setGrid_columns(int grid_columns) {
        this.grid_columns = grid_columns;
    }
}
