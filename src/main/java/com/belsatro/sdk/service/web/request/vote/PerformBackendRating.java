/*
 * Posts a rating for one contest participant: either a set of sub-ratings or a single value.
 * Returned participant and contest data are stored in Realm. handleVoteResponse streams the
 * response object and writes its "participant" and "contest" entries inside one synchronous
 * transaction. It runs for error bodies, and for success bodies only when BelsatroVoteService
 * holds no pending votes for the participant. onError dispatches PARTICIPANT_VOTE_FAILED and
 * notifies the vote service; onSuccess only dispatches PARTICIPANT_VOTE_SUCCESS.
 */
package com.belsatro.sdk.service.web.request.vote;

import android.os.Message;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformBackendRating extends BaseBelsatroRequest<JsonReader, JsonReader> {

    private final String participantKey;
    private final String contestKey;
    /**
     * A private copy of the caller's map, so later changes to the caller's map do not alter what
     * is sent. A null map leaves it empty.
     */
    private final Map<String, Integer> subRatingMap = new HashMap<>();
    private final Integer singleRating;

    /**
     * contestKey is stored but not read by any method here. Label example: key "p1" gives
     * "rating[p1]".
     */
    public PerformBackendRating(String participantKey, String contestKey, Integer singleRating, Map<String, Integer> subRatingMap) {
        super(
                "rating[" + participantKey + "]",
                new OkJsonReaderHandler(),
                new OkJsonReaderHandler()
        );

        this.participantKey = participantKey;
        this.contestKey = contestKey;
        if (subRatingMap != null) {
            this.subRatingMap.putAll(subRatingMap);
        }
        this.singleRating = singleRating;

        // perform rating in parallel
        setShouldSkipIfAlreadyOngoing(false);
    }

    @Override
    public void handleErrorResult(int errorCode, JsonReader reader) {

        // store participant and contest data returned by the server
        handleVoteResponse(reader);
    }

    /**
     * Keys other than participant and contest are skipped value by value, keeping the reader in
     * step with the stream. Any exception during parsing is only logged, and the transaction still
     * runs to completion. Data stored before the failure is kept when the transaction commits.
     */
    private void handleVoteResponse(JsonReader reader) {

        if (reader == null) {
            return;
        }

        reader.setLenient(true);

        BelsatroRealmHelper.transaction((realm) -> {
            try {
                // read in the response in object format
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    d("reader.nextName[%s]", name);
                    switch (name) {
                        case "participant":
                            d("read participant");

                            // make the participant data as realm model
                            BelsatroContestParticipant participant = BelsatroContestParticipant.readSingleContestParticipant(realm, reader);
                            if (participant != null) {
                                realm.copyToRealmOrUpdate(participant);
                            }

                            break;
                        case "contest":
                            d("read contest");

                            // make the contest data as realm model
                            BelsatroContestData contest = BelsatroContestData.readSingleContest(realm, reader, "data_type_static");
                            realm.copyToRealmOrUpdate(contest);

                            break;
                        default:
                            d("Skipping[%s]: ", name);
                            reader.skipValue();
                            break;
                    }
                }
            } catch (Exception e) {
                w(e, "Problem storing event details");
            }

            return null;
        }).runTransactionSync();
    }

    @Override
    public void handleSuccessResult(int statusCode, JsonReader reader) {

        // If newer votes for this participant are still queued, this response describes an older
        // state, so storing it would overwrite local data the queued votes rely on.
        if (BelsatroVoteService.getInstance().hasPendingVotes(participantKey)) {
            // do not update data according to operation not yet executed
            return;
        }

        // store participant and contest data returned by the server
        handleVoteResponse(reader);
    }

    @Override
    public void onError(int errorCode, Response call) {

        // The event carries the participant key in obj, and the vote service receives no error
        // details (null).
        Message message = Message.obtain();
        message.what = BelsatroEvents.PARTICIPANT_VOTE_FAILED;
        message.obj = participantKey;

        es.dispatchEvent(message);
        BelsatroVoteService.getInstance().notifyVoteFail(participantKey, null);
    }

    @Override
    public void onSuccess(int statusCode, Response call) {

        Message message = Message.obtain();
        // Success is not reported to BelsatroVoteService here, only dispatched as a message.
        message.what = BelsatroEvents.PARTICIPANT_VOTE_SUCCESS;
        message.obj = participantKey;

        es.dispatchEvent(message);
    }

    /**
     * Setup http request with required parameters
     *
     * @param rb RequestBuilder for ok http.
     */
    @Override
    protected void setupRequest(Request.Builder rb) {

        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);

        // A non-empty sub-rating map wins, and singleRating is then ignored. Example: {"a":3}
        // sends subratings=[{"subrating_id":"a","value":3}]. Array order follows HashMap
        // iteration. With an empty map and a null singleRating, the form holds no parts.
        if (!subRatingMap.isEmpty()) {
            try {
                JSONArray subratingArray = new JSONArray();
                for (String subRatingID : subRatingMap.keySet()) {
                    JSONObject subRating = new JSONObject();
                    subRating.put("subrating_id", subRatingID);
                    subRating.put("value", subRatingMap.get(subRatingID));
                    subratingArray.put(subRating);
                }
                d("Sending SubRatings: %s", subratingArray.toString(2));

                formBuilder.addFormDataPart("subratings", subratingArray.toString());

            } catch (JSONException e) {
                w(e, "Error making sub rating JSON");
            }
        } else if (singleRating != null) {
            formBuilder.addFormDataPart("rating_value", String.valueOf(singleRating));
        }

        rb.post(formBuilder.build());

        rb.url(BelsatroUtil.api().makeApiUrl(
                BelsatroSettings.getString(R.string.api_rate, participantKey)
        ));
    }
}
