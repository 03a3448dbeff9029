/*
 * Posts the choices stored locally on one contest participant as a JSON array and reports the
 * outcome to BelsatroVoteService by participant key. setupRequest reads the participant from Realm
 * on each call, so the choices sent are those stored when the request is built. Response bodies
 * are ignored; only onError and onSuccess act.
 */
package com.belsatro.sdk.service.web.request.vote;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroRealmString;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.contest.MyVotes;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.service.web.ok.OkJsonReaderHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Sends the choices stored on one participant and reports the outcome to BelsatroVoteService.
 */
public class PerformBackendChoices extends BaseBelsatroRequest<JsonReader, JsonReader> {

    // key of the participant whose stored choices are sent
    private final String participantKey;

    /**
     * The label passed to super embeds the key. Example: key "p1" gives "choices[p1]".
     */
    public PerformBackendChoices(String participantKey) {
        super(
                "choices[" + participantKey + "]",
                new OkJsonReaderHandler(),
                new OkJsonReaderHandler()
        );

        this.participantKey = participantKey;

        // perform choices in parallel
        setShouldSkipIfAlreadyOngoing(false);
    }

    /**
     * Error and success bodies are not parsed; onError and onSuccess carry the outcome.
     */
    @Override
    public void handleErrorResult(int errorCode, JsonReader reader) {

    }

    @Override
    public void handleSuccessResult(int statusCode, JsonReader reader) {

    }

    @Override
    public void onError(int errorCode, Response call) {
        BelsatroVoteService.getInstance().notifyVoteFail(participantKey, null);
    }

    @Override
    public void onSuccess(int statusCode, Response call) {
        BelsatroVoteService.getInstance().notifyVoteSuccess(participantKey);
    }

    /**
     * Setup http request with required parameters
     *
     * @param rb RequestBuilder for ok http.
     */
    @Override
    protected void setupRequest(Request.Builder rb) {

        // copyFromRealm returns a detached copy, so the participant can still be read after the
        // transaction returns. getData yields the lambda's result, which is null when no
        // participant matches the key.
        BelsatroContestParticipant participant = BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestParticipant participant1 = BelsatroContestParticipant.getContestParticipant(realm, participantKey);
            return participant1 == null ? null : realm.copyFromRealm(participant1);
        }).getData();

        // A missing participant, missing votes or a null choice list still posts the empty array
        // "[]". Example: stored choices "x" and "y" post ["x","y"]. A JSONException during
        // pretty-printing only skips the log, because the array has already been filled.
        JSONArray choicesArray = new JSONArray();
        if (participant != null) {
            MyVotes myVotes = participant.getMy_votes();
            if (myVotes != null && myVotes.getMy_choices() != null) {
                try {
                    for (BelsatroRealmString choice : myVotes.getMy_choices()) {
                        choicesArray.put(choice.getValue());
                    }
                    d("Choices: %s", choicesArray.toString(2));
                } catch (JSONException e) {
                    w(e, "Error making sub rating JSON");
                }
            }
        }

        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("choices", choicesArray.toString());

        rb.post(formBuilder.build());

        rb.url(BelsatroUtil.api().makeApiUrl(
                BelsatroSettings.getString(R.string.api_choose, participantKey)
        ));
    }
}
