/*
 * Sends an HTTP DELETE for one contest participant, with the participant key filled into the
 * configured URL, and mirrors the deletion locally. The local row is removed only after a success
 * response. An error leaves the database untouched.
 */
package com.belsatro.sdk.service.web.request.contest;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.ok.OkSimpleResponseHandler;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import okhttp3.Request;
import okhttp3.Response;

public class DeleteContestParticipant extends BaseBelsatroRequest<Response, Response> {

    private String participantKey;

    /**
     * The formatted string is the label handed to the base request; both responses are handled as
     * raw OkHttp responses.
     */
    public DeleteContestParticipant(String participantKey) {
        super(String.format("remove MyParticipation[%s]", participantKey), new OkSimpleResponseHandler(), new OkSimpleResponseHandler());
        this.participantKey = participantKey;
    }

    @Override
    protected void setupRequest(Request.Builder builder) {
        builder.url(BelsatroUtil.api().makeApiUrl(
                BelsatroSettings.getString(R.string.api_delete_contest_participant, participantKey)
        ));
        builder.delete();
    }

    @Override
    public void handleSuccessResult(int code, Response response) {
        // Runs synchronously, so the local row is gone by the time this handler returns.
        BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestParticipant.delete(realm, participantKey);
        }).runTransactionSync();
    }

    /**
     * Left empty: on failure the participant stays in the local database.
     */
    @Override
    public void handleErrorResult(int code, Response response) {

    }
}
