/*
 * Adapter for the poll contest participant rows, each inflated from a row layout and handed to a
 * BelsatroParticipantView together with the shared contest data.
 */
package com.belsatro.sdk.util.view.contest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.util.adapter.AdvancedAbstractAdapter;
import com.belsatro.sdk.util.view.contest.skin.BelsatroParticipantView;

/**
 * Binds participant rows to a BelsatroParticipantView, using the contest data last passed to
 * updateContestStatus.
 */
class BelsatroPollContestParticipantAdapter extends AdvancedAbstractAdapter<BelsatroContestParticipant, BelsatroPollContestParticipantAdapter.SurveyParticipantVH> {

    /**
     * Null until updateContestStatus is first called, so rows bound before then receive a null
     * contest.
     */
    private BelsatroContestData contestData;

    static class SurveyParticipantVH extends RecyclerView.ViewHolder {
        private BelsatroParticipantView participantView;

        SurveyParticipantVH(View itemView) {
            super(itemView);
            participantView = itemView.findViewById(R.id.belsatro_poll_contest_participant_row_participant_view);
        }
    }

    /**
     * Only stores the reference; bound rows pick it up only after the adapter is notified, as the
     * fragment does after a load.
     */
    void updateContestStatus(BelsatroContestData contestData) {
        this.contestData = contestData;
    }

    @Override
    protected void onBindRowHolder(SurveyParticipantVH holder, int position, BelsatroContestParticipant participant) {
        // Every row is bound with the same contest object and the fixed "poll_text" argument.
        holder.participantView.updateNoLoad(contestData, participant, "poll_text");
    }

    @Override
    protected SurveyParticipantVH onCreateHolder(ViewGroup parent, int viewType) {
        return new SurveyParticipantVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.belsatro_poll_contest_participant_row, parent, false));
    }

}
