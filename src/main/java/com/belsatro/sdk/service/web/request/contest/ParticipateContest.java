/*
 * Submits an image as a contest entry through a multipart POST and records the result locally. On
 * success, one synchronous transaction stores the parsed participant. The same transaction creates
 * or refreshes the user's MyContestParticipation record for the contest, filling its details from
 * the stored contest when that exists.
 */
package com.belsatro.sdk.service.web.request.contest;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.contest.MyContestParticipation;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import io.realm.Realm;

import java.util.Date;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * Handles participating to a gig.
 */

public class ParticipateContest  extends BaseBelsatroRequest<JsonReader, Response> {

    private String imageID;
    private String imageText;
    private String[] tags;
    private final boolean hasFrame;
    private final String contestID;

    /**
     * Text and tags start as null, so the text field is omitted and tags are sent as an empty
     * array.
     */
    public ParticipateContest(String contestID, String imageID, boolean hasFrame){
        super( new OkJsonReaderHandler(), new OkSimpleResponseHandler());
        this.contestID = contestID;
        this.imageID = imageID;
        this.imageText = null;
        this.tags = null;
        this.hasFrame = hasFrame;
    }

    @Override
    protected void setupRequest(Request.Builder builder) {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        if(imageText != null) bodyBuilder.addFormDataPart("image_text", this.imageText);
        // The image and contest ids are sent together, and only when an image id is present.
        if(imageID != null) bodyBuilder.addFormDataPart("image_id", this.imageID).addFormDataPart("contest_id", contestID);

        JSONArray tagsAsArray = new JSONArray();
        if(this.tags != null){
            for(String tag : this.tags){
                tagsAsArray.put(tag);
            }
        }

        bodyBuilder.addFormDataPart("frame_included", String.valueOf(hasFrame));
        // Tags are sent as a JSON array string, "[]" when none are set.
        bodyBuilder.addFormDataPart("tags", tagsAsArray.toString());

        builder.post(bodyBuilder.build());
        builder.url(BelsatroUtil.api().makeApiUrl(BelsatroSettings.getString(R.string.api_gig_participate)));
    }

    @Override
    public void handleSuccessResult(int code, JsonReader result) {
        // The contest lookup and participant parse share one transaction with the participation
        // update, so they commit together.
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestData contest = BelsatroContestData.getContest(realm, contestID);
            BelsatroContestParticipant newParticipant = BelsatroContestParticipant.readSingleContestParticipant(realm, result);

            String participantKey = null;
            // If parsing fails, the participation is still recorded with a null participant key.
            if (newParticipant != null) {
                participantKey = newParticipant.getParticipant_key();
                realm.copyToRealmOrUpdate(newParticipant);
            }
            updateMyParticipation(realm, contest, participantKey);
        }).runTransactionSync();
    }

    private void updateMyParticipation(Realm realm, BelsatroContestData contest, String participantKey) {
        // Looked up by the contest id passed to the constructor.
        MyContestParticipation participation = MyContestParticipation.getParticipation(realm, contestID);
        // if does not contain contest yet
        if(participation == null){
            participation = new MyContestParticipation();
            participation.setImageParticipated(true);
            participation.setContestID(contestID);

            participation.setParticipantKey(participantKey);
            if(contest != null){
                participation.setContestKey(contest.getContest_key());
                // When the contest is found, its own id replaces the constructor's id set above.
                participation.setContestID(contest.getId());
                participation.setContestName(contest.getTitle());
                participation.setContestImageID(contest.getImage_id());
            }
        }
        // Updated on every successful submission, for new and existing records alike.
        participation.setTime(new Date());
        realm.copyToRealmOrUpdate(participation);
    }

    /**
     * Failures are ignored; no local participation record is written.
     */
    @Override
    public void handleErrorResult(int code, Response response) {

    }
}
