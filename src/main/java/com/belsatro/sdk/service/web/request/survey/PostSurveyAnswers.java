/*
 * Sends the locally stored answers of one survey as a multipart form POST. setupRequest reads the
 * survey from Realm by key and turns each answered field into a JSON object holding field_id plus
 * one value key, chosen by the field's input type. The resulting array goes into a single
 * "answers" form part. The URL comes from api_answer_survey with the survey key, and neither
 * success nor error responses are acted on in this class.
 */
package com.belsatro.sdk.service.web.request.survey;

import android.text.TextUtils;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroRealmString;
import com.belsatro.sdk.db.realm.model.survey.BelsatroSurveyData;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldAnswer;
import com.belsatro.sdk.db.realm.model.survey.SurveyFieldData;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostSurveyAnswers extends BaseBelsatroRequest<JsonReader, Response> {

    private final String surveyKey;

    public PostSurveyAnswers(String surveyKey) {
        super(new OkJsonReaderHandler(), new OkSimpleResponseHandler());

        this.surveyKey = surveyKey;
    }

    @Override
    protected void setupRequest(Request.Builder builder) {

        BelsatroRealmHelper.transaction(realm -> {

            MultipartBody.Builder requestBody = new MultipartBody.Builder();
            requestBody.setType(MultipartBody.FORM);

            BelsatroSurveyData surveyData = BelsatroSurveyData.getSurvey(realm, surveyKey);

            try {
                JSONArray answersArray = new JSONArray();

                for (SurveyFieldData data : surveyData.getSurvey_fields()) {

                    // A field whose answer is null is left out of the array; the answer object
                    // built for it is dropped.
                    SurveyFieldAnswer fieldAnswer = data.getAnswer();

                    JSONObject answer = new JSONObject();
                    answer.put("field_id", data.getField_id());

                    if (fieldAnswer != null) {

                        // The answer value key depends on the field's input type
                        switch (data.getInput_type()) {
                            case "toggle":
                            case "checkbox":
                                // putOpt leaves a key out when its value is null, so a field can
                                // be sent with only its field_id.
                                answer.putOpt("value_boolean", fieldAnswer.isValueBoolean());
                                break;
                            case "text":
                            case "date":
                                answer.putOpt("value_string", fieldAnswer.getValueString());
                                break;
                            // Example: typed text "12.5" is sent as 12.5, while empty or null text
                            // gives null, so putOpt omits value_number.
                            case "number":
                                // A number field's typed text is stored as its string value.
                                answer.putOpt("value_number", TextUtils.isEmpty(fieldAnswer.getValueString()) ? null : Double.valueOf(fieldAnswer.getValueString()));
                                break;
                            case "slider":
                                answer.putOpt("value_number", fieldAnswer.getValueNumber());
                                break;
                            case "select_multiple":
                                // Each stored string becomes one array element, in stored order;
                                // an empty list still sends value_ids as [].
                                JSONArray valueIds = new JSONArray();

                                for (BelsatroRealmString string : fieldAnswer.getValues()) {
                                    valueIds.put(string.getValue());
                                }

                                answer.putOpt("value_ids", valueIds);
                                break;

                            // Same shape as select_multiple, but under the key image_ids.
                            case "images":
                                JSONArray imagesIds = new JSONArray();

                                for (BelsatroRealmString string : fieldAnswer.getValues()) {
                                    imagesIds.put(string.getValue());
                                }

                                answer.putOpt("image_ids", imagesIds);
                                break;
                        }

                        // An input type that matches no case still adds an entry, holding only
                        // field_id.
                        answersArray.put(answer);
                    }



                }

                // The array is passed to d indented by 2, and is sent compact in the form part.
                d("Survey Answer JSON: %s", answersArray.toString(2));
                requestBody.addFormDataPart("answers", answersArray.toString());

            } catch (JSONException e) {

                w(e, "Error making Survey Answer JSON");
                // Rethrowing leaves this block before the URL and body are set on the builder, so
                // no request with a partial answer list gets built.
                throw new IllegalStateException("Error making Survey Answer JSON", e);
            }

            // Only makeApiUrl is used here; there is no data-service variant for posting answers.
            builder.url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_answer_survey, surveyKey)));
            builder.post(requestBody.build());

        }).runTransactionSync();
    }

    @Override
    public void handleSuccessResult(int statusCode, JsonReader jsonBody) {

    }

    @Override
    public void handleErrorResult(int errorCode, Response response) {

    }
}
