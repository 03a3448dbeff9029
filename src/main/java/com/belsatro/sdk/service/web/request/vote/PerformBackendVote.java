/*
 * Posts free, silver and star vote changes for one contest participant and stores the participant
 * and contest data the server returns. handleVoteResponse streams the response object inside one
 * synchronous Realm transaction. It also keeps any "error" entry as a JSONObject, which onError
 * then passes to BelsatroVoteService. Success bodies are stored only when the vote service has no
 * pending votes for the participant. onSuccess only dispatches PARTICIPANT_VOTE_SUCCESS.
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

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class PerformBackendVote extends BaseBelsatroRequest<JsonReader, JsonReader> {

    private final String participantKey;
    private final int freeVoteChange;
    private final int silverVoteChange;
    private final int starVoteChange;
    /**
     * Set only when a parsed response holds an "error" key. Otherwise it stays null, and
     * notifyVoteFail receives null.
     */
    private JSONObject errorJson;

    public PerformBackendVote(String participantKey, int freeVoteChange, int silverVoteChange, int starVoteChange) {
        // The label includes the key and all three counts. Example: key "p1" with changes 1, 0, 0
        // gives "vote[p1]free[1]silver[0]star[0]".
        super(
                "vote[" + participantKey + "]free[" + freeVoteChange + "]silver[" + silverVoteChange + "]star[" + starVoteChange + "]",
                new OkJsonReaderHandler(),
                new OkJsonReaderHandler()
        );
        this.participantKey = participantKey;
        this.freeVoteChange = freeVoteChange;
        this.silverVoteChange = silverVoteChange;
        this.starVoteChange = starVoteChange;

        // perform votes in parallel
        setShouldSkipIfAlreadyOngoing(false);
    }

    @Override
    public void handleErrorResult(int errorCode, JsonReader reader) {

        // store participant, contest and error data returned by the server
        handleVoteResponse(reader);
    }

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
                        // An error entry is stored for onError rather than written to Realm. A
                        // parse failure here is caught by the surrounding catch, and errorJson may
                        // then stay null.
                        case "error":
                            JsonObject json = BelsatroUtil.api().readJsonObject(reader);
                            // Re-parsing the text turns the Gson object readJsonObject returned
                            // into a JSONObject.
                            errorJson = new JSONObject(json.toString());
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

        // Queued newer votes make this response stale for the participant, so storing it could
        // overwrite the locally applied counts.
        if (BelsatroVoteService.getInstance().hasPendingVotes(participantKey)) {
            // do not update data according to operation not yet executed
            return;
        }

        // store participant and contest data returned by the server
        handleVoteResponse(reader);
    }

    @Override
    public void onError(int errorCode, Response call) {

        // The event carries the participant key in obj. The vote service also receives any server
        // error object parsed earlier.
        Message message = Message.obtain();
        message.what = BelsatroEvents.PARTICIPANT_VOTE_FAILED;
        message.obj = participantKey;

        es.dispatchEvent(message);
        BelsatroVoteService.getInstance().notifyVoteFail(participantKey, errorJson);
    }

    @Override
    public void onSuccess(int statusCode, Response call) {

        Message message = Message.obtain();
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

        // All three counts are always sent, zeros included. Example: (1, 0, 0) sends free_vote=1,
        // silver_vote=0, star_vote=0.
        formBuilder.addFormDataPart("free_vote", String.valueOf(freeVoteChange));
        formBuilder.addFormDataPart("silver_vote", String.valueOf(silverVoteChange));
        formBuilder.addFormDataPart("star_vote", String.valueOf(starVoteChange));


        rb.post(formBuilder.build());

        rb.url(BelsatroUtil.api().makeApiUrl(
                BelsatroSettings.getString(R.string.api_vote, participantKey)
        ));
    }
}
