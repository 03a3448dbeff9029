/*
 * Holds one answer to a survey field as a Realm object and builds it from server JSON. readAnswer
 * always starts a fresh unmanaged answer, tied to its field only by fieldID. It fills whichever
 * value kinds the JSON carries: a string, a boolean, a number, a list of strings or a list of
 * images. Its list branches create or copy Realm objects, so it must run inside a write
 * transaction.
 */
package com.belsatro.sdk.db.realm.model.survey;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroRealmString;
import com.belsatro.sdk.service.log.QLog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Map;

/**
 * Database Survey Field Answer class
 */
public class SurveyFieldAnswer extends RealmObject {

    private static final String TAG = "SurveyFieldAnswer";
    private String fieldID;
    /**
     * valueBoolean and valueNumber are primitives, so an answer without those keys reads as false
     * and 0, which cannot be told apart from explicit values.
     */
    private boolean valueBoolean;
    private String valueString;
    private RealmList<BelsatroRealmString> values;
    private double valueNumber;
    private RealmList<BelsatroImageData> images;

    /**
     * No lookup by key happens here, so reading the same JSON twice gives two separate answer
     * objects; this method does not save the result.
     */
    public static SurveyFieldAnswer readAnswer(Realm realm, JsonObject jsonObject) {
        SurveyFieldAnswer answer = new SurveyFieldAnswer();

        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            String key = entry.getKey();
            switch (key) {
                case "field_id":
                    answer.setFieldID(entry.getValue().getAsString());
                    break;
                case "value_string":
                    answer.setValueString(entry.getValue().getAsString());
                    break;
                case "value_boolean":
                    answer.setValueBoolean(entry.getValue().getAsBoolean());
                    break;
                case "value_number":
                    answer.setValueNumber(entry.getValue().getAsDouble());
                    break;
                case "values":
                    // Each string is wrapped in a BelsatroRealmString made directly in Realm with
                    // createObject. An empty array gives an empty list, and a non-string element
                    // throws from getAsString.
                    RealmList<BelsatroRealmString> values = new RealmList<>();
                    JsonArray valuesArray = entry.getValue().getAsJsonArray();
                    for (int i = 0; i < valuesArray.size(); i++) {
                        BelsatroRealmString realmString = realm.createObject(BelsatroRealmString.class);
                        realmString.setValue(valuesArray.get(i).getAsString());
                        values.add(realmString);
                    }
                    answer.setValues(values);
                    break;
                case "images":
                    // Each image is parsed by BelsatroImageData's reader and then copied into
                    // Realm, so the list holds managed copies in the same order as the JSON array.
                    RealmList<BelsatroImageData> images = new RealmList<>();
                    JsonArray imagesArray = entry.getValue().getAsJsonArray();
                    for (int i = 0; i < imagesArray.size(); i++) {
                        BelsatroImageData imageData = BelsatroImageData.readSingleImage(realm, imagesArray.get(i).getAsJsonObject());
                        images.add(realm.copyToRealmOrUpdate(imageData));
                    }
                    answer.setImages(images);
                    break;
                // Unrecognised keys are only logged at debug level and otherwise ignored.
                default:
                    QLog.d(TAG, "skipping[%s]", key);
            }
        }

        return answer;
    }

    public String getFieldID() {
        return fieldID;
    }

    public RealmList<BelsatroImageData> getImages() {
        return images;
    }

    public double getValueNumber() {
        return valueNumber;
    }

    public String getValueString() {
        return valueString;
    }

    public RealmList<BelsatroRealmString> getValues() {
        return values;
    }

    public boolean isValueBoolean() {
        return valueBoolean;
    }

    public void setFieldID(String fieldID) {
        this.fieldID = fieldID;
    }

    public void setImages(RealmList<BelsatroImageData> images) {
        this.images = images;
    }

    public void setValueBoolean(boolean valueBoolean) {
        this.valueBoolean = valueBoolean;
    }

    public void setValueNumber(double valueNumber) {
        this.valueNumber = valueNumber;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    public void setValues(RealmList<BelsatroRealmString> values) {
        this.values = values;
    }
}
