/*
 * Edits a participant's title and story through a multipart POST to a URL keyed by the
 * participant. The server's response is parsed and written back to Realm. The values are captured
 * when the request is created, either from a participant object or from explicit arguments.
 */
package com.belsatro.sdk.service.web.request.contest;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateParticipant extends BaseBelsatroRequest<JsonReader, Response> {

    private final String participantKey;
    private final String imageTitle;
    private final String imageText;

    /**
     * Copies key, title and story at construction, so later changes to the participant object are
     * not sent.
     */
    public UpdateParticipant(BelsatroContestParticipant participant){
        super("UpdateParticipant["+participant.getParticipant_key()+"]", new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.participantKey = participant.getParticipant_key();
        this.imageTitle = participant.getTitle();
        this.imageText = participant.getStory();
    }

    public UpdateParticipant(String participantKey, String imageTitle, String imageText) {
        super("UpdateParticipant["+participantKey+"]", new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.participantKey = participantKey;
        this.imageTitle = imageTitle;
        this.imageText = imageText;
    }



    @Override
    protected void setupRequest(Request.Builder builder) {

        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        d("Title: %s", BelsatroUtil.text().optString(imageTitle));
        // Both fields are always sent, each passed through optString first; the logs show the same
        // values.
        bodyBuilder.addFormDataPart("title", BelsatroUtil.text().optString(imageTitle));
        d("Text: %s", BelsatroUtil.text().optString(imageText));
        bodyBuilder.addFormDataPart("story", BelsatroUtil.text().optString(imageText));

        builder.post(bodyBuilder.build());
        builder.url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_update_participant, participantKey)));
    }

    @Override
    public void handleSuccessResult(int code, JsonReader result) {
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestParticipant participant = BelsatroContestParticipant.readSingleContestParticipant(realm, result);
            // A null parse result leaves the local participant unchanged.
            if (participant != null) {
                realm.copyToRealmOrUpdate(participant);
            }
        }).runTransactionSync();
    }

    /**
     * Failures are ignored; the local participant keeps its earlier values.
     */
    @Override
    public void handleErrorResult(int code, Response response) {

    }
}
