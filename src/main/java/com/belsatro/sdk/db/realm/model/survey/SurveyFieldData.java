/*
 * Realm row for one survey question, with its offered values and the answer given on this device.
 * readFields builds rows from a Gson JsonArray of field objects, parsing each values array through
 * readValues, and copies every field into the Realm. toJson writes the question's settings and
 * values back out as org.json. answer is neither read nor written by either; it is set only
 * through setAnswer.
 */
package com.belsatro.sdk.db.realm.model.survey;

import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.service.log.QLog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One question of a survey, with the values it offers and the answer given on this device.
 */
public class SurveyFieldData extends RealmObject {

    private static final String TAG = "SurveyFieldData";
    private String field_id;
    private String input_type;
    /**
     * The primitives is_required, max_value and field_size stay false or 0 when their key is
     * missing or null.
     */
    private boolean is_required;
    private int max_value;
    private int field_size;
    private String regex;
    private String regex_error_text;
    private String autoFillProfileField;
    private String top_text;
    private String bottom_text;
    /**
     * Null when the JSON has no values key. toJson then writes no values array.
     */
    private RealmList<SurveyFieldValueData> values;
    private SurveyFieldAnswer answer;

    /**
     * Reads the survey's fields in array order and stores each as a new row, so this must run in
     * a write transaction. Unknown keys are logged and ignored.
     */
    public static RealmList<SurveyFieldData> readFields(Realm realm, JsonArray fields) {
        // An unmanaged list that collects the managed copies made below.
        RealmList<SurveyFieldData> result = new RealmList<>();
        for (JsonElement element : fields) {
            SurveyFieldData field = new SurveyFieldData();
            // Keys are handled in the order the object gives them. A repeated key keeps its last
            // value.
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                // JSON null is skipped because calling getAsString or similar on it would throw,
                // so the field keeps its default.
                if (value.isJsonNull()) {
                    continue;
                }
                switch (entry.getKey()) {
                    case "field_id":
                        field.field_id = value.getAsString();
                        break;
                    case "input_type":
                        field.input_type = value.getAsString();
                        break;
                    case "is_required":
                        field.is_required = value.getAsBoolean();
                        break;
                    case "max_value":
                        // A non-numeric string throws NumberFormatException, which ends the whole
                        // read with no partial result returned.
                        field.max_value = value.getAsInt();
                        break;
                    case "field_size":
                        field.field_size = value.getAsInt();
                        break;
                    case "regex":
                        field.regex = value.getAsString();
                        break;
                    case "regex_error_text":
                        field.regex_error_text = value.getAsString();
                        break;
                    case "autoFillProfileField":
                        field.autoFillProfileField = value.getAsString();
                        break;
                    case "top_text":
                        field.top_text = value.getAsString();
                        break;
                    case "bottom_text":
                        field.bottom_text = value.getAsString();
                        break;
                    case "values":
                        // getAsJsonArray throws IllegalStateException when values is not an array.
                        field.values = readValues(value.getAsJsonArray());
                        break;
                    default:
                        QLog.d(TAG, "Skipping: %s", entry.getKey());
                        break;
                }
            }
            // copyToRealm needs an open write transaction. It stores the field with its values
            // list and returns the managed copy, which is what the result holds. Each call adds a
            // new row, so reading the same array twice stores the fields twice.
            result.add(realm.copyToRealm(field));
        }
        return result;
    }

    /**
     * Values are plain Gson objects of their id, value and image_id.
     */
    private static RealmList<SurveyFieldValueData> readValues(JsonArray array) {
        RealmList<SurveyFieldValueData> values = new RealmList<>();
        for (JsonElement element : array) {
            // Each value object becomes an unmanaged SurveyFieldValueData. It is stored only when
            // copyToRealm stores its field.
            values.add(BelsatroRealm.getRealmSkippingGsonParser().fromJson(element, SurveyFieldValueData.class));
        }
        return values;
    }

    /**
     * putOpt skips nulls, so absent strings leave no key, while is_required, max_value and
     * field_size are always written, as false or 0 when unset. top_text, bottom_text and answer
     * are not written.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.putOpt("field_id", field_id);
        jsonObject.putOpt("input_type", input_type);
        jsonObject.put("is_required", is_required);
        jsonObject.put("max_value", max_value);
        jsonObject.put("field_size", field_size);
        jsonObject.putOpt("regex", regex);
        jsonObject.putOpt("regex_error_text", regex_error_text);
        jsonObject.putOpt("autoFillProfileField", autoFillProfileField);
        if (values != null) {
            JSONArray valuesArray = new JSONArray();
            for (SurveyFieldValueData value : values) {
                // Only id and value of each choice are written. image_id and image are left out.
                valuesArray.put(new JSONObject().putOpt("id", value.getId()).putOpt("value", value.getValue()));
            }
            jsonObject.put("values", valuesArray);
        }
        return jsonObject;
    }

    public String getField_id() {
        return field_id;
    }

    public String getInput_type() {
        return input_type;
    }

    public boolean isIs_required() {
        return is_required;
    }

    public int getMax_value() {
        return max_value;
    }

    public int getField_size() {
        return field_size;
    }

    public String getRegex() {
        return regex;
    }

    public String getRegex_error_text() {
        return regex_error_text;
    }

    public String getAutoFillProfileField() {
        return autoFillProfileField;
    }

    public String getTop_text() {
        return top_text;
    }

    public String getBottom_text() {
        return bottom_text;
    }

    public RealmList<SurveyFieldValueData> getValues() {
        return values;
    }

    public SurveyFieldAnswer getAnswer() {
        return answer;
    }

    public void setAnswer(SurveyFieldAnswer answer) {
        this.answer = answer;
    }
}
