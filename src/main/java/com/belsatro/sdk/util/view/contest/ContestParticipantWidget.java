package com.belsatro.sdk.util.view.contest;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.view.ViewCompat;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.contest.ContestResultGroup;
import com.belsatro.sdk.db.realm.model.contest.ParticipantResultGroup;
import com.belsatro.sdk.db.realm.model.contest.SubResultGroup;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.request.contest.FetchContestParticipants;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.contest.header.ContestParticipantHeader;
import com.belsatro.sdk.util.view.contest.header.ContestTabHeader;
import com.belsatro.sdk.util.view.contest.result.ContestResultsView;
import com.belsatro.sdk.util.view.contest.skin.ContestDataLoader;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Grid of a contest's participants with a header, results filter, swipe vote view and info footer,
 * fed by a ContestDataLoader. The context must be an Activity, because each constructor casts it
 * for the adapter.
 */
public class ContestParticipantWidget extends FrameLayout {

    private static final String TAG = "CPW";
    private String contestKey;
    private ContestParticipantAdapter adapter;
    private ContestParticipantHeader contestParticipantHeader;
    private ContestResultGroup selectedContestGroup;
    private SubResultGroup selectedSubResultGroup;
    private Runnable updateListener;
    private int columnCount;

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView participantRecycler;

    // Container in which the swipe vote view is placed.
    private ViewGroup participantRecyclerContainer;

    public ContestParticipantWidget(Context context) {
        super(context);
        // The cast throws ClassCastException when the widget is inflated with a non-Activity
        // context.
        adapter = new ContestParticipantAdapter((Activity) getContext());
        selectedContestGroup = null;
        selectedSubResultGroup = null;
        // Null means results have not yet been switched on automatically; updateParticipants()
        // does that once, then sets it to true.
        resultsShown = null;
        // This value stands only until init() computes the real count from item widths just before
        // the first updateAdapter().
        columnCount = getResources().getInteger(R.integer.default_column_count);
        init(context);
    }

    /**
     * Column count is chosen by the config from the preferred and minimum item widths, read from
     * BelsatroSettings' context resources rather than the widget's own.
     */
    private int getColumnCount() {
        Resources r = BelsatroSettings.getContext().getResources();
        return BelsatroSettings.config().getOptimalColumnCount(
                getContext(),
                r.getDimension(R.dimen.belsatro_participant_widget_item_width),
                r.getDimension(R.dimen.belsatro_participant_widget_item_min_width),
                1.0f
        );
    }

    public ContestParticipantWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        adapter = new ContestParticipantAdapter((Activity) getContext());
        selectedContestGroup = null;
        selectedSubResultGroup = null;
        resultsShown = null;
        columnCount = getResources().getInteger(R.integer.default_column_count);
        init(context);
    }

    public ContestParticipantWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new ContestParticipantAdapter((Activity) getContext());
        selectedContestGroup = null;
        selectedSubResultGroup = null;
        resultsShown = null;
        columnCount = getResources().getInteger(R.integer.default_column_count);
        init(context);
    }

    // #####################################################################################
    // Properties
    // #####################################################################################

    private void init(Context context) {
        contestParticipantHeader = new ContestParticipantHeader(getContext());
        contestParticipantHeader.setResultsFilterListener(resultFilterListener);
        contestParticipantHeader.setTabHeaderSelectionListener(tabHeaderSelectionListener);
        resultsUnavailableView = new ResultsUnavailableView(getContext());
        LayoutInflater.from(context).inflate(R.layout.belsatro_recycler_widget,
                this, true);
        swipeRefresh = findViewById(R.id.belsatro_recycler_widget_swipe_refresh);
        participantRecyclerContainer = findViewById(R.id.belsatro_recycler_container);
        participantRecycler = swipeRefresh.findViewById(R.id.belsatro_recycler_widget_recycler);
        swipeRefresh.setOnRefreshListener(onRefreshListener);
        BelsatroUtil.color().setupSwipeColors(swipeRefresh);

        ViewCompat.setTranslationZ(participantRecycler, 1.0F);

        participantRecycler.setHasFixedSize(true);
        participantRecycler.setItemViewCacheSize(6);
        adapter.setHasStableIds(true);
        adapter.setOnFetchMoreCallback(token -> updateContent());
        participantRecycler.setAdapter(adapter);

        columnCount = getColumnCount();
        updateAdapter();
    }
    private ContestDataLoader contestDataLoader;

    /**
     * Sets the contest whose participants are shown and starts loading its data.
     *
     * @param contestKey the key of the current contest
     */
    public void setContestKey(String contestKey) {
        // Reloads only when the key actually changes. Calling again with the same key, including
        // null twice, does nothing.
        if (!TextUtils.equals(contestKey, this.contestKey)) {
            this.contestKey = contestKey;
            adapter.setContestKey(contestKey);
            // Initial load uses a 24 hour update interval; pull-to-refresh passes 0 instead.
            loadContestData(TimeUnit.HOURS.toMillis(24));
        }
    }

    /**
     * Sets a custom view to the participant header.
     *
     * @param view the custom header view
     */
    public void setHeader(View view) {
        contestParticipantHeader.setCustomHeader(view);
    }

    private BelsatroContestData contestData;

    private List<BelsatroContestParticipant> participants;

    private void loadContestData(long updateIntervalMillis) {
        // With a null or empty key nothing is loaded and the loading flag is left as it was.
        if (TextUtils.isEmpty(contestKey)) {
            // Return if we do not have a key to work with
            return;
        }
        // Initialize the data loader
        adapter.setLoading(true);
        final String requestKey = contestKey;
        // The previous loader's vote and error listeners are disconnected before it is replaced,
        // so only the current contest keeps listening for votes and failures.
        if (contestDataLoader != null) {
            contestDataLoader.disconnectVoteListener();
            contestDataLoader.setOnErrorListener(null);
        }
        contestDataLoader = new ContestDataLoader.Builder()
                .setContestKey(contestKey)
                .setNeedsActiveData(true)
                .setNeedsParticipantList()
                .setDataUpdateInterval(updateIntervalMillis)
                .setActiveDataUpdateInterval(updateIntervalMillis)
                .setParticipantOrder(FetchContestParticipants.ParticipantOrder.RUNNING_NUMBER)
                .setNeedsVoteListener()
                .build()
                // Set the callback for when all the data has been loaded.
                .setOnDataListener((contestData, participants) -> {
                    // Drops results for a key that is no longer current, since loads can finish
                    // after setContestKey() moved on. A null contestData is checked against the key
                    // this load was started with.
                    if (!TextUtils.equals(this.contestKey, (contestData != null ? contestData.getContest_key() : requestKey))) {
                        // Contest changed while loading...
                        return;
                    }
                    this.contestData = contestData;
                    this.participants = participants;
                    adapter.setLoading(false);
                    // The listener from setOnUpdateListener() is optional and runs only when set.
                    if (updateListener != null) {
                        updateListener.run();
                    }
                    if (contestData == null || participants == null) {
                        Toast.makeText(BelsatroSettings.getContext(), R.string.belsatro_contest_download_failed, Toast.LENGTH_SHORT).show();
                    } else {
                        updateContent();
                    }
                    // The spinner is stopped on both the failure toast and the success path.
                    setRefreshing(false);
                })
                // Set the callback for when we had an error loading the data.
                .setOnErrorListener((errorCode, description) -> {
                    // Cached data is cleared so a later updateContent() shows the empty state
                    // instead of stale participants.
                    this.contestData = null;
                    this.participants = null;
                    adapter.setLoading(false);
                    Toast.makeText(BelsatroSettings.getContext(), R.string.belsatro_contest_download_failed, Toast.LENGTH_SHORT).show();
                    adapter.notifyDataSetChanged();
                    setRefreshing(false);
                })
                // Connect the vote listener, so we update the participants.
                .connectVoteListener();

        // Finally, load all the data.
        contestDataLoader.load();
    }

    /**
     * This sets the update listener which gets executed when the contest data has been loaded.
     *
     * @param listener to update on changes
     */
    public void setOnUpdateListener(Runnable listener) {
        updateListener = listener;
    }

    /**
     * Enable or disable the swiperefreshlayout
     * @param b true or false
     */
    public void setRefreshEnabled(boolean b) {
        swipeRefresh.setEnabled(b);
    }

    /**
     * Sets the swiperefreshlayout refreshing status
     * @param b true or false
     */
    public void setRefreshing(boolean b) {
        swipeRefresh.setRefreshing(b);
    }

    /**
     * Toggles the swipe vote view.
     */
    public void showSwipeVote() {
        contestParticipantHeader.toggleSwipe();
    }

    // #####################################################################################
    // View
    // #####################################################################################

    private BelsatroContestInfoView infoView;
    private SwipeVoteView swipeFooter;
    private ResultsUnavailableView resultsUnavailableView;

    /**
     * One info view is created and then reused, refreshed with each new contestData.
     */
    private void setupContestInfoFooter(BelsatroContestData contestData) {
        final Context context = getContext();
        if (contestData == null || context == null) {
            return;
        }
        if (infoView == null) {
            infoView = new BelsatroContestInfoView(getContext());
        }
        infoView.updateContent(contestData);
    }

    private void setupSwipeVoteContainer() {
        if (getContext() == null) {
            return;
        }
        if (swipeFooter == null) {
            swipeFooter = new SwipeVoteView(getContext());
        }
        // MATCH_PARENT lets the swipe view cover the whole recycler container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        swipeFooter.setLayoutParams(params);
    }

    /**
     * Applies the column count to the layout manager and the adapter, keeping the scroll position.
     */
    private void updateAdapter() {
        // The first call creates the layout manager. Later calls keep the existing one and restore
        // the position read from it after the column count changes.
        int firstItem = 0;
        GridLayoutManager gridLayoutManager = (GridLayoutManager) participantRecycler.getLayoutManager();
        if (gridLayoutManager != null) {
            // Get the first item's position from the old layout manager
            firstItem = gridLayoutManager.findFirstVisibleItemPosition();
        } else {
            // Set up a new layout manager starting from the first item
            gridLayoutManager = adapter.getGridLayoutManager(getContext(), columnCount);
            participantRecycler.setLayoutManager(gridLayoutManager);
        }

        adapter.setColumnCount(columnCount);
        participantRecycler.scrollToPosition(firstItem);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The vote listener stays connected only while the widget is attached. This reconnects it
        // after a detach.
        if (contestDataLoader != null) {
            contestDataLoader.connectVoteListener();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int columns = getColumnCount();
        // The adapter is rebuilt only when the column count really changes, e.g. when rotation
        // gives more room per row.
        if (columnCount != columns) {
            columnCount = columns;
            updateAdapter();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (contestDataLoader != null) {
            contestDataLoader.disconnectVoteListener();
        }
    }

    // #####################################################################################
    // Participants
    // #####################################################################################

    /**
     * Update the participants to the adapter, which will be shown under the header items.
     *
     * @param list the participants to add in the adapter
     */
    private void updateParticipantsToAdapter(List<BelsatroContestParticipant> list) {
        adapter.clear();
        adapter.setSubGroup(selectedContestGroup, selectedSubResultGroup);
        if (list != null) {
            // -1 means no limit. The limit applies only outside grid mode. For example, with limit
            // 10 in results mode, a list of 25 adds 10.
            int limit = -1;
            if (contestData != null && contestData.getContest_config() != null) {
                limit = contestData.getContest_config().getLimit_result_amount();
            }
            // 0 is grid, 1 is results, -1 is neither tab selected.
            int displayMode = -1;
            if (contestParticipantHeader.isGridSelected()) {
                displayMode = 0;
            } else if (contestParticipantHeader.isResultsSelected()) {
                displayMode = 1;
            }
            for (int i = 0; i < list.size() && (contestParticipantHeader.isGridSelected() || limit == -1 || i < limit); i++) {
                adapter.add(list.get(i), displayMode);
            }
        }
        // Next-page token for this contest; the adapter's fetch-more callback leads back to
        // updateContent().
        adapter.setNextToken(BelsatroSettings.config().getNextToken(contestKey));
        adapter.setLoading(false);
    }

    private Boolean resultsShown;

    /**
     * Get the participants, filtered by the selected sub group if any, to the adapter.
     */
    private void updateParticipants() {
        if (contestData == null) {
            return;
        }
        // Happens only on the first update: a finished contest with visible votes opens on
        // results. After that the user's own choice is kept.
        if (resultsShown == null && !contestData.isRunning() && !contestData.isVotesHidden()) {
            // Enable the results automatically if the contest is not running.
            contestParticipantHeader.toggleResults();
            participantRecycler.smoothScrollToPosition(1);
        }
        resultsShown = true;

        SubResultGroup subResultGroup = selectedSubResultGroup;
        if (subResultGroup != null) {
            String filterSubGroup = subResultGroup.getSub_group_id();
            // Copied into an ArrayList so Collections.sort can reorder it.
            List<BelsatroContestParticipant> list = BelsatroRealmHelper.read(
                    internalRealm -> (new ArrayList<>(BelsatroContestParticipant.getContestParticipantsInSubGroup(internalRealm, contestData.getContest_key(), filterSubGroup)))
            ).getData();

            /*
             * Sort the data to match the results in the top
             */
            Collections.sort(list, (c1, c2) -> {
                ParticipantResultGroup pc1 = null;
                ParticipantResultGroup pc2 = null;
                for (ParticipantResultGroup resultGroup : c1.getResultGroups()) {
                    if (resultGroup.getSubGroupID().equals(filterSubGroup)) {
                        pc1 = resultGroup;
                        break;
                    }
                }
                for (ParticipantResultGroup resultGroup : c2.getResultGroups()) {
                    if (resultGroup.getSubGroupID().equals(filterSubGroup)) {
                        pc2 = resultGroup;
                        break;
                    }
                }
                if (pc1 != null && pc2 != null) {
                    int v1 = pc1.getUniqueVoters();
                    int v2 = pc2.getUniqueVoters();
                    return -((Integer) v1).compareTo(v2);
                }
                return pc1 != null ? -1 : (pc2 != null ? 1 : 0);
            });
            updateParticipantsToAdapter(list);
        } else {
            // With no sub group selected, the full participant list from the loader is shown.
            updateParticipantsToAdapter(participants);
        }
    }

    /**
     * Called when this widget needs to refresh from the source to update the content.
     */
    public void updateContent() {
        // Entry point for loader callbacks, fetch-more and tab changes. It rebuilds headers,
        // footers and the list each time.
        if (TextUtils.isEmpty(contestKey)) {
            // Return if we are not linked to a contest
            return;
        }

        // Without data the list is emptied and loading stops, so no spinner is left running.
        if (contestData == null) {
            adapter.setLoading(false);
            adapter.clear();
            adapter.notifyDataSetChanged();
            return;
        }

        // An announced contest shows only the results-unavailable view. The header is hidden and
        // the normal layout below is skipped.
        if (BelsatroContestData.ContestState.getContestState(contestData) == BelsatroContestData.ContestState.ANNOUNCED) {
            adapter.clear();
            adapter.clearHeaders();
            contestParticipantHeader.toggleResults();
            resultsUnavailableView.setData(contestData, participants);
            adapter.addHeader(resultsUnavailableView);
            contestParticipantHeader.setVisibility(GONE);
            adapter.notifyDataSetChanged();
            return;
        } else {
            // Restores the header once the contest is no longer announced.
            contestParticipantHeader.setVisibility(VISIBLE);
        }

        // Display results according to preferences
        final boolean hideResults = contestData.isVotesHidden();
        contestParticipantHeader.showResults(!hideResults);

        contestParticipantHeader.showSwipe(contestData.isRunning()
                && "swipe".equals(contestData.getSkin_type()));

        // Prepare the result data, from the API object to drawable object
        RealmList<ContestResultGroup> resultGroups = contestData.getResult_groups();

        ContestResultsView resultsView = this.contestParticipantHeader.getContestResultsView();

        if (resultGroups != null && !resultGroups.isEmpty()) {
            resultsView.clear();
            boolean isNight = false;
            for (ContestResultGroup resultGroup : resultGroups) {
                if (resultGroup.getSub_groups() != null && !resultGroup.getSub_groups().isEmpty()) {
                    // Set once any group with sub groups is added. Groups without sub groups are
                    // not shown in the results view.
                    isNight = true;
                    resultsView.addGroup(resultGroup);
                }
            }
            // The results view is hidden while swipe voting is selected.
            if (isNight && !contestParticipantHeader.isSwipeSelected()) {
                resultsView.setVisibility(VISIBLE);
            } else {
                resultsView.setVisibility(GONE);
            }
        } else {
            resultsView.setVisibility(GONE);
        }

        // Headers are rebuilt on every call, with the participant header always at position 0.
        adapter.clearHeaders();
        adapter.addHeader(0, contestParticipantHeader);
        if (swipeFooter != null) {
            // Removed first so the swipe view is never added twice. Android throws when adding a
            // view that already has a parent.
            participantRecyclerContainer.removeView(swipeFooter);
        }
        if (contestParticipantHeader.isSwipeSelected()) {
            /*
             * Add the swipe vote view to the recycler container
             */
            setupSwipeVoteContainer();
            participantRecyclerContainer.addView(swipeFooter);
            swipeFooter.updateContent(contestData.getContest_key());
            // Layout suppression must be lifted for the scroll to take effect. It is then restored
            // so the list stays fixed under the swipe view.
            participantRecycler.suppressLayout(false);
            participantRecycler.scrollToPosition(0); // Scrolls to start
            participantRecycler.suppressLayout(true);
            // Pull-to-refresh is off while swiping and back on otherwise.
            setRefreshEnabled(false);
        } else {
            participantRecycler.suppressLayout(false);
            setRefreshEnabled(true);
        }

        /*
         * Show contest info below the adapter items.
         */
        if (contestParticipantHeader.isInfoSelected()) {
            setupContestInfoFooter(contestData);
            if (infoView != null) {
                adapter.addHeader(adapter.getItemCount(), infoView);
            }
        }

        /*
         * Handle all the participants last.
         */
        adapter.updateContest(contestData);
        adapter.setNextToken(BelsatroSettings.config().getNextToken(contestKey));
        // Participants are loaded only for tabs that show them; other tabs get an empty list under
        // the headers.
        if (contestParticipantHeader.isShowingParticipants()) {
            updateParticipants();
        } else {
            adapter.clear();
        }
        adapter.notifyDataSetChanged();
    }

    private ContestResultsView.ResultFilterListener resultFilterListener = new ContestResultsView.ResultFilterListener() {
        @Override
        public void onSubGroupSelected(String contestGroupID, String subGroupID, boolean selected) {
            // The selection is looked up inside a Realm transaction, and the list is refreshed
            // after it completes. Deselecting clears both fields, which brings back the full list.
            BelsatroRealmHelper.transaction(internalRealm -> {
                if (selected) {
                    selectedContestGroup = ContestResultGroup.getSingleResultGroup(internalRealm, contestGroupID);
                    selectedSubResultGroup = SubResultGroup.getSingleSubResultGroup(internalRealm, contestKey, subGroupID);
                } else {
                    selectedContestGroup = null;
                    selectedSubResultGroup = null;
                }
            }).onAfterTransaction(result -> {
                updateParticipants();
                adapter.notifyDataSetChanged();
            }).runOnUiThread();
        }
    };

    /**
     * Content is rebuilt before the header updates for the new tab.
     */
    private final ContestTabHeader.SelectionListener tabHeaderSelectionListener = index -> {
        updateContent();
        contestParticipantHeader.update();
    };

    private final SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> loadContestData(0);
}
