package com.belsatro.sdk.util.view.contest;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.contest.ContestResultGroup;
import com.belsatro.sdk.db.realm.model.contest.ParticipantResultGroup;
import com.belsatro.sdk.db.realm.model.contest.SubResultGroup;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.service.web.request.contest.FetchContestParticipants;
import com.belsatro.sdk.util.adapter.AdvancedAbstractAdapter;
import com.belsatro.sdk.util.adapter.OnFetchMoreListener;
import com.belsatro.sdk.util.view.contest.skin.BelsatroParticipantView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Adapter for participants. This holds participant data.
 *
 */
public class ContestParticipantAdapter extends AdvancedAbstractAdapter<BelsatroContestParticipant, RecyclerView.ViewHolder> {

    private static final String TAG = "ContestParticipantAdapter";
    /**
     * Width to height of 3:4 for grid participant views.
     */
    private static final float GRID_PARTICIPANT_ASPECT_RATIO = 3f / 4f;

    /**
     * Row type for normal participant row. Use this type if you want to show basic details of contest participant
     */
    public static final int GRID_ROW = 0;

    /**
     * Row type for result view. Use this type if you want to show participant result
     */
    public static final int RESULT_ROW = 1;

    /**
     * Types for participant list. For details see individual row type constants
     *
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({GRID_ROW, RESULT_ROW})
    public @interface ContestParticipantListType {}

    private String contestKey;
    private ContestResultGroup group;
    private SubResultGroup subGroup;
    private int maxSubGroupCount;
    private long maxVotes = 0;
    private BelsatroContestData contestData;
    private OnFetchMoreListener onFetchMoreCallback;

    /**
     * Creates a new ContestParticipantAdapter
     *
     * @param activity Android activity
     */
    public ContestParticipantAdapter(Activity activity) {
        super(activity);
        // Paging always goes through onFetchMore. The external callback only runs after a
        // successful fetch.
        setFetchMoreListener(onFetchMore);
    }

    private final OnFetchMoreListener onFetchMore = new OnFetchMoreListener() {
        @Override
        public void onFetchMore(final String nextToken) {
            setLoading(true);

            // Uses the current contestKey, which must be set before paging. Pages are requested
            // most-voted first.
            BelsatroApi.getInstance().runCommand(new FetchContestParticipants(contestKey, nextToken, FetchContestParticipants.ParticipantOrder.MOST_VOTED) {
                @Override
                public void onAfterRequest(boolean isSuccess) {
                    super.onAfterRequest(isSuccess);
                    // The callback receives the same token that was fetched.
                    if (isSuccess && onFetchMoreCallback != null) {
                        onFetchMoreCallback.onFetchMore(nextToken);
                    }
                }
            });
        }
    };

    private static class ParticipantViewHolder extends RecyclerView.ViewHolder {
        private BelsatroParticipantView participantView;

        public ParticipantViewHolder(View itemView) {
            super(itemView);
            participantView = itemView.findViewById(R.id.contest_participant_grid_view_holder_participant_view);
            participantView.setLoadingSpinnerEnabled(false);
        }
    }

    private static class ResultViewHolder extends RecyclerView.ViewHolder {
        private BelsatroParticipantView participantView;

        public ResultViewHolder(View itemView) {
            super(itemView);
            participantView = itemView.findViewById(R.id.contest_participant_result_view_holder_participant_view);
            participantView.setLoadingSpinnerEnabled(false);
        }
    }

    /**
     * Adds a new participant to participant list
     *
     * @param participant Participant data
     */
    public void add(BelsatroContestParticipant participant) {
        // Always inserts at index 0.
        add(participant, 0);
    }

    /**
     * Clears list.
     */
    @Override
    public void clear() {
        // maxVotes restarts with the list. maxSubGroupCount is reset only by setSubGroup.
        maxVotes = 0;
        super.clear();
    }

    /**
     * Gets column size for given row.
     *
     * @param position Row position
     * @return Column size
     * @see ContestParticipantListType
     */
    @Override
    protected int getColumnSize(int position) {
        // Result rows fill all the space
        return getItemViewType(position) == RESULT_ROW ? 10_000 : super.getColumnSize(position);
    }

    /**
     * Gets contest key
     *
     * @return Contest key
     */
    public String getContestKey() {
        return contestKey;
    }

    /**
     * Creates a new view holder. Override this to return your own holder.
     *
     * @param parent   Parent view
     * @param viewType Row type, see {@link ContestParticipantListType} for details
     * @return ViewHolder
     */
    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, @ContestParticipantListType int viewType) {
        switch (viewType) {
            case RESULT_ROW:
                return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contest_participant_result_view_holder, parent, false));
            case GRID_ROW:
            default:
                return new ParticipantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contest_participant_grid_view_holder, parent, false));
        }
    }

    /**
     * Sets contest key. This is needed for showing actual contest data
     *
     * @param contestKey Contest key
     */
    public void setContestKey(String contestKey) {
        this.contestKey = contestKey;
    }

    /**
     * Sets callback called after more participants were fetched successfully. This does not replace the default fetch calls.
     *
     * @param onFetchMoreCallback OnFetchMore listener
     */
    public void setOnFetchMoreCallback(OnFetchMoreListener onFetchMoreCallback) {
        this.onFetchMoreCallback = onFetchMoreCallback;
    }

    /**
     * Sets which sub group is used for all views.
     *
     * @param group    Result group
     * @param subGroup Which subgroup to use
     */
    public void setSubGroup(ContestResultGroup group, SubResultGroup subGroup) {
        this.group = group;
        this.subGroup = subGroup;
        // The maximum is rebuilt only from participants added after this call.
        this.maxSubGroupCount = 0;
    }

    /**
     * Replaces list content with the given participants.
     *
     * @param list New contest participant list
     */
    public void updateContent(List<BelsatroContestParticipant> list) {
        // The list must not be null. Each participant goes through add, so the maxima are
        // recomputed.
        clear();
        for (BelsatroContestParticipant participant : list) {
            add(participant);
        }
    }

    /**
     * Updates contest data. This is needed to show actual contest.
     *
     * @param contestData Contest data
     */
    public void updateContest(BelsatroContestData contestData) {
        this.contestData = contestData;
        // contestData must not be null. This also sets the key used for paging.
        setContestKey(contestData.getContest_key());
    }

    /**
     * Adds a new participant to participant list with given index
     *
     * @param participant Participant data
     * @param index       Index
     */
    public void add(BelsatroContestParticipant participant, int index) {
        // An index of -1 does not count toward maxVotes.
        if (index != -1 && maxVotes < participant.getVote_count()) {
            maxVotes = participant.getVote_count();
        }
        if (subGroup != null) {
            List<ParticipantResultGroup> resultGroups = participant.getResultGroups();
            // Only the first result group matching the sub group id counts toward
            // maxSubGroupCount.
            for (ParticipantResultGroup resultGroup : resultGroups) {
                if (resultGroup.getSubGroupID().equals(subGroup.getSub_group_id())) {
                    if (maxSubGroupCount <= resultGroup.getUniqueVoters()) {
                        maxSubGroupCount = resultGroup.getUniqueVoters();
                    }
                    break;
                }
            }
        }
        // The item id is the participant key's hash, so two participants with the same key share
        // an id.
        add(participant.getParticipant_key().hashCode(), participant, index);
    }

    /**
     * Updates holder with participant data
     *
     * @param holder  ViewHolder
     * @param index   Index
     * @param content Data related to given holder and index
     */
    @Override
    protected void onBindRowHolder(RecyclerView.ViewHolder holder, int index, BelsatroContestParticipant content) {
        // Reads the item by index instead of the given content. Participants that are no longer
        // valid Realm objects are skipped.
        BelsatroContestParticipant participant = getItem(index);
        if (!participant.isValid()) {
            return;
        }

        switch (holder.getItemViewType()) {
            case RESULT_ROW:
                onBindResultRow((ResultViewHolder) holder, index, participant);
                break;
            case GRID_ROW:
            default:
                onBindGridRow((ParticipantViewHolder) holder, index, participant);
        }
    }

    private void onBindResultRow(ResultViewHolder holder, int pos, BelsatroContestParticipant participant) {
        if (participant == null) {
            return;
        }
        String runningNumber = participant.getNumber_string();
        if (TextUtils.isEmpty(runningNumber)) {
            // Without a number string, the number is the one-based position after headers. With
            // one header, position 1 shows "1".
            runningNumber = String.valueOf(pos + 1 - getHeaderCount());
        }

        holder.participantView.setRunningNumber(runningNumber);
        holder.participantView.updateNoLoad(contestData, participant, "result");
    }

    private void onBindGridRow(ParticipantViewHolder holder, int pos, BelsatroContestParticipant participant) {
        if (participant == null) {
            return;
        }
        String runningNumber = participant.getNumber_string();
        if (TextUtils.isEmpty(runningNumber)) {
            runningNumber = String.valueOf(pos + 1 - getHeaderCount());
        }

        // Set on every bind because holders are reused.
        holder.participantView.setAspectRatio(GRID_PARTICIPANT_ASPECT_RATIO);
        holder.participantView.setRunningNumber(runningNumber);
        holder.participantView.updateNoLoad(contestData, participant, "default");
    }
}
