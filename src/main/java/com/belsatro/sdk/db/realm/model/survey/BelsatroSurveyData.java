/*
 * Stores a survey in Realm and moves it between server JSON and the local database. readSurvey
 * takes a Gson object, or a JsonReader turned into one, and finds the stored survey by its
 * survey_key or starts a new unmanaged one. It then applies each known JSON key through the
 * setters, pulling images, videos and field lists in through their own readers. toJson goes the
 * other way: it writes a flat org.json object in which image and video become bare ids and each
 * field is serialised by SurveyFieldData.toJson. The readers call Realm write methods, so they
 * must run inside a write transaction.
 */
package com.belsatro.sdk.db.realm.model.survey;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Database SurveyData class
 */
public class BelsatroSurveyData extends RealmObject implements ImageIdentifierInterface {
    private static final String TAG = "SurveyData";

    /**
     * Queries the survey_key column and returns null from findFirst when no survey with that key
     * is stored.
     */
    public static BelsatroSurveyData getSurvey(Realm realm, String surveyKey) {
        return realm.where(BelsatroSurveyData.class).equalTo("survey_key", surveyKey).findFirst();
    }

    /**
     * Turns the reader's JSON into a Gson object through BelsatroUtil and delegates to the
     * JsonObject overload, which holds all parsing and update rules.
     */
    public static BelsatroSurveyData readSurvey(Realm realm, JsonReader jsonReader) {
        return readSurvey(realm, BelsatroUtil.api().readJsonObject(jsonReader));
    }

    /**
     * Primary key: readSurvey finds existing records by this value, and getSurvey queries the same
     * column by name.
     */
    @PrimaryKey
    private String survey_key;
    private String title;
    private String text;
    private BelsatroImageData image;
    private BelsatroVideoData video;
    private Date start;
    private Date end;
    private String condition;
    private Date updated;
    private Date created;
    private RealmList<SurveyFieldData> survey_fields;
    private String primary_color;
    private String secondary_color;
    private String background_color;
    private Date my_answer_date;
    private boolean allow_anonymous;
    /**
     * answer_count and allow_anonymous are primitives, so a new survey read without those keys
     * gets 0 and false rather than null, and an existing one keeps its prior values.
     */
    private long answer_count;

    public BelsatroSurveyData() {

    }

    public long getAnswer_count() {
        return answer_count;
    }

    public String getBackground_color() {
        return background_color;
    }

    public String getCondition() {
        return condition;
    }

    public Date getCreated() {
        return created;
    }

    public Date getEnd() {
        return end;
    }

    public BelsatroImageData getImage() {
        return image;
    }

    /**
     * Satisfies ImageIdentifierInterface by forwarding to the attached image, and gives null when
     * no image is set instead of throwing.
     */
    public String getImage_id() {
        if (image == null) {
            return null;
        }

        return image.getImage_id();
    }

    public Date getMy_answer_date() {
        return my_answer_date;
    }

    public String getPrimary_color() {
        return primary_color;
    }

    public String getSecondary_color() {
        return secondary_color;
    }

    public Date getStart() {
        return start;
    }

    public RealmList<SurveyFieldData> getSurvey_fields() {
        return survey_fields;
    }

    public String getSurvey_key() {
        return survey_key;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public Date getUpdated() {
        return updated;
    }

    public BelsatroVideoData getVideo() {
        return video;
    }

    public boolean isAllow_anonymous() {
        return allow_anonymous;
    }

    public void setAllow_anonymous(boolean allow_anonymous) {
        this.allow_anonymous = allow_anonymous;
    }

    public void setAnswer_count(long answer_count) {
        this.answer_count = answer_count;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setImage(BelsatroImageData image) {
        this.image = image;
    }

    public void setMy_answer_date(Date my_answer_date) {
        this.my_answer_date = my_answer_date;
    }

    public void setPrimary_color(String primary_color) {
        this.primary_color = primary_color;
    }

    public void setSecondary_color(String secondary_color) {
        this.secondary_color = secondary_color;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public void setSurvey_fields(RealmList<SurveyFieldData> survey_fields) {
        this.survey_fields = survey_fields;
    }

    public void setSurvey_key(String survey_key) {
        this.survey_key = survey_key;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public void setVideo(BelsatroVideoData video) {
        this.video = video;
    }

    /**
     * Builds the outgoing JSON; putOpt skips null values, so unset string fields are left out
     * instead of being written as null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.putOpt("survey_key", survey_key);
        jsonObject.putOpt("title", title);
        jsonObject.putOpt("text", text);
        jsonObject.putOpt("condition", condition);
        jsonObject.putOpt("primary_color", primary_color);
        jsonObject.putOpt("secondary_color", secondary_color);
        jsonObject.putOpt("background_color", background_color);
        // Image and video are written only as their ids, while readSurvey expects nested objects
        // under the same keys.
        if (image != null) jsonObject.putOpt("image", image.getImage_id());
        if (video != null) jsonObject.putOpt("video", video.getVideo_id());

        // A null field list leaves the key out; an empty list still writes survey_fields as an
        // empty array.
        if (survey_fields != null) {
            JSONArray surveyFieldsArray = new JSONArray();
            for (SurveyFieldData surveyFieldData : survey_fields) {
                JSONObject fieldData = surveyFieldData.toJson();
                surveyFieldsArray.put(fieldData);
            }
            jsonObject.putOpt("survey_fields", surveyFieldsArray);
        }

        return jsonObject;
    }

    /**
     * Returns null when the object is null or has no survey_key, so callers must handle a missing
     * result.
     */
    public static BelsatroSurveyData readSurvey(Realm realm, JsonObject jsonObject) {
        if (jsonObject == null) return null;

        JsonElement surveyKeyElement = jsonObject.get("survey_key");
        if (surveyKeyElement == null) return null;

        // An existing stored survey is updated in place; because it is managed, each setter below
        // writes straight into Realm.
        BelsatroSurveyData surveyData = BelsatroRealmHelper.getWithPrimaryKey(realm, BelsatroSurveyData.class, surveyKeyElement.getAsString());
        if (surveyData != null) {
            // If the helper judges the incoming data outdated against the stored 'updated' value,
            // the stored survey is returned untouched and no JSON field is applied.
            if (BelsatroRealmHelper.isOutdated(surveyData, "updated", jsonObject)) return surveyData;
        } else {
            // A new survey is unmanaged, and this method does not save it, so the caller must copy
            // it into Realm to keep it.
            surveyData = new BelsatroSurveyData();
            surveyData.setSurvey_key(surveyKeyElement.getAsString());
        }

        // Only keys present in the JSON are applied; absent keys leave an existing survey's values
        // as they were, and unknown keys are only logged. survey_key itself reaches the default
        // branch and is logged, since it was already used above.
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            String key = entry.getKey();
            switch (key) {
                case "title":
                    surveyData.setTitle(entry.getValue().getAsString());
                    break;
                case "text":
                    surveyData.setText(entry.getValue().getAsString());
                    break;
                case "condition":
                    surveyData.setCondition(entry.getValue().getAsString());
                    break;
                case "primary_color":
                    surveyData.setPrimary_color(entry.getValue().getAsString());
                    break;
                case "secondary_color":
                    surveyData.setSecondary_color(entry.getValue().getAsString());
                    break;
                case "background_color":
                    surveyData.setBackground_color(entry.getValue().getAsString());
                    break;
                case "image":
                    // Nested media is parsed by its own reader and copied into Realm with
                    // copyToRealmOrUpdate, so the survey links to the managed copy.
                    BelsatroImageData imageData = BelsatroImageData.readSingleImage(realm, entry.getValue().getAsJsonObject());
                    surveyData.setImage(realm.copyToRealmOrUpdate(imageData));
                    break;
                case "video":
                    BelsatroVideoData videoData = BelsatroVideoData.readSingleVideo(realm, entry.getValue().getAsJsonObject());
                    surveyData.setVideo(realm.copyToRealmOrUpdate(videoData));
                    break;
                case "start":
                    // Date strings go through the shared server-time parser, and the same call
                    // handles start, end, updated, created and both answer dates.
                    surveyData.setStart(BelsatroUtil.time().parseServerTime(entry.getValue().getAsString()));
                    break;
                case "end":
                    surveyData.setEnd(BelsatroUtil.time().parseServerTime(entry.getValue().getAsString()));
                    break;
                case "updated":
                    surveyData.setUpdated(BelsatroUtil.time().parseServerTime(entry.getValue().getAsString()));
                    break;
                case "created":
                    surveyData.setCreated(BelsatroUtil.time().parseServerTime(entry.getValue().getAsString()));
                    break;
                case "survey_fields":
                    // The field list is replaced whole by the one SurveyFieldData.readFields
                    // builds, not merged with the stored list.
                    RealmList<SurveyFieldData> fields = SurveyFieldData.readFields(realm, entry.getValue().getAsJsonArray());
                    surveyData.setSurvey_fields(fields);
                    break;
                // Both my_answer and my_answer_date set the same date, with my_answer carrying it
                // in its nested 'answered' value. If both keys arrive, the one iterated later
                // wins, which in Gson's insertion-ordered object is the one later in the JSON.
                case "my_answer":
                    JsonObject answerData = entry.getValue().getAsJsonObject();
                    surveyData.setMy_answer_date(BelsatroUtil.time().parseServerTime(answerData.get("answered").getAsString()));
                    break;
                case "my_answer_date":
                    surveyData.setMy_answer_date(BelsatroUtil.time().parseServerTime(entry.getValue().getAsString()));
                    break;
                case "allow_anonymous":
                    surveyData.setAllow_anonymous(entry.getValue().getAsBoolean());
                    break;
                case "answer_count":
                    surveyData.setAnswer_count(entry.getValue().getAsLong());
                    break;
                default:
                    QLog.d(TAG, "skipping[%s]", key);
            }

        }
        return surveyData;
    }

    public static class Conditions {
        public static final String BEFORE = "before";
        public static final String AFTER = "after";
    }
}
