/*
 * Shows a poll contest as a list made of a header view with the contest image, title and voter
 * count, one row per participant, and a spinner row while data loads. onCreateView builds the
 * views and creates the adapter before it triggers the content update, because
 * setLoadingParticipants and the loader callbacks both use the adapter. It also opens a live
 * connection for the contest key read from the fragment arguments. updateContent starts a
 * ContestDataLoader whose success callback, onDataLoaded, refreshes the header through setContest
 * and refills the adapter, and both the success and error paths remove the spinner again.
 */
package com.belsatro.sdk.util.view.contest;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.firebase.ContestFirebaseConnection;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.web.request.contest.FetchContestParticipants;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.view.contest.skin.ContestDataLoader;
import com.belsatro.sdk.util.view.image.BelsatroModifiableImageView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BelsatroPollContestFragment extends BelsatroContentFragment {

    private BelsatroPollContestParticipantAdapter adapter;
    private ProgressBar loadingSpinner;
    private RecyclerView recyclerView;
    private View errorLayout;
    private View header;
    private BelsatroModifiableImageView headerImage;
    private TextView headerText;
    private TextView headerVoterCount;

    /**
     * Returns null when the fragment has no arguments; otherwise the value stored under
     * intent_contest_key, which is itself null when that key is absent.
     */
    private String getContestKey() {
        Bundle bundle = getArguments();
        if(bundle == null) {
            return null;
        }
        return bundle.getString("intent_contest_key");
    }

    /**
     * Loader success callback. The adapter is cleared and refilled on every load, so repeated
     * updates do not add a participant twice; null entries in the list are skipped, and a null
     * list adds no participant rows.
     */
    private void onDataLoaded(BelsatroContestData contestData, List<BelsatroContestParticipant> participantList) {
        clearError();
        setContest(contestData);
        adapter.clear();

        if(participantList != null) {
            for(int i = 0; i < participantList.size(); i++) {
                BelsatroContestParticipant chp = participantList.get(i);
                if(chp != null) {
                    // The id passed is the hash of the participant key, which stays the same for a
                    // given key across reloads.
                    adapter.add(chp.getParticipant_key().hashCode(), chp);
                }
            }
        }

        d("Participants updated");
        // The spinner is taken out before the full refresh so that the notify below sees the final
        // item set.
        setLoadingParticipants(false);
        adapter.notifyDataSetChanged();
    }

    private void clearError() {
    }

    private void setErrorMessage() {
    }

    /**
     * Fills the header from the contest, returning early with the old header content when the
     * fragment has no context or there is no contest. The adapter receives the contest first, so
     * rows bound by the later notify use it.
     */
    private void setContest(BelsatroContestData contest) {

        Context context = getContext();
        if(context == null || contest == null) {
            return;
        }

        adapter.updateContestStatus(contest);
        if(contest.getImage() != null) {
            headerImage.setVisibility(View.VISIBLE);
            contest.getImageChooser().to(headerImage);
        } else {
            // With no image, the image service's tag on the view is cleared and the bitmap dropped
            // before hiding, so the header shows nothing left over from an earlier contest.
            BelsatroImageService.getInstance().clearTag(headerImage);
            headerImage.setImageBitmap(null);
            headerImage.setVisibility(View.GONE);
        }

        BelsatroUtil.text(headerText).html(contest.getTitle());
        // The belsatro_n_answers string serves as a format pattern, with the unique voter count as
        // its only argument.
        headerVoterCount.setText(String.format(context.getString(R.string.belsatro_n_answers), contest.getUnique_voter_count()));
    }

    /**
     * Removing the spinner first means that two calls with true still add it only once. When
     * enabled, it is appended at position getItemCount(), after every current item.
     */
    private void setLoadingParticipants(boolean enabled) {
        adapter.removeHeader(loadingSpinner);
        if(enabled) {
            int insertionPosition = adapter.getItemCount();
            adapter.addHeader(insertionPosition, loadingSpinner);
            loadingSpinner.setVisibility(View.VISIBLE);
            adapter.notifyItemInserted(insertionPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        layout = inflater.inflate(R.layout.belsatro_poll_contest_fragment, container, false);

        header = inflater.inflate(R.layout.belsatro_poll_contest_fragment_header, null, false);
        headerImage = header.findViewById(R.id.survey_contest_header_contest_image);
        headerText = header.findViewById(R.id.survey_contest_header_contest_title_text);
        headerVoterCount = header.findViewById(R.id.survey_contest_header_voter_count_text);
        headerImage.setImageModifiers(BelsatroModifiableImageView.MODIFIER_SQUARE);

        // The spinner is a list item built in code, with 16 dp padding and a fixed 100 dp height;
        // it uses RecyclerView.LayoutParams because it goes into the adapter as a header.
        loadingSpinner = new ProgressBar(getContext());
        int padding = BelsatroUtil.view().dpToPx(16f);
        BelsatroUtil.view(loadingSpinner).setPadding(padding);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BelsatroUtil.view().dpToPx(100f));
        loadingSpinner.setLayoutParams(params);

        errorLayout = layout.findViewById(R.id.survey_contest_error_layout);

        recyclerView = layout.findViewById(R.id.survey_contest_recycler_view);

        adapter = new BelsatroPollContestParticipantAdapter();
        adapter.addHeader(header);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        updateContent();

        // Connects with the same contest key the loader uses; a missing key reaches init as null.
        ContestFirebaseConnection.init(getContestKey()).startConnection(this);

        return layout;
    }

    @Override
    protected void updateContent(BelsatroScreenActivity activity, Bundle savedInstanceState) {
        // The spinner is shown before loading starts, and either callback removes it.
        setLoadingParticipants(true);
        String contestKey = getContestKey();

        // The data update interval is 4 hours (14,400,000 ms) and the active data update interval
        // is 1 hour, with participants in running-number order.
        new ContestDataLoader.Builder()
                .setContestKey(contestKey)
                .setDataUpdateInterval(TimeUnit.HOURS.toMillis(4))
                .setActiveDataUpdateInterval(TimeUnit.HOURS.toMillis(1))
                .setParticipantOrder(FetchContestParticipants.ParticipantOrder.RUNNING_NUMBER)
                .setNeedsActiveData(true)
                .setNeedsParticipantList()
                .build()
                .setOnDataListener(this::onDataLoaded)
                .setOnErrorListener((code, message) -> {
                    // On error the spinner is removed and the whole list is refreshed; existing
                    // rows stay because the adapter is not cleared here.
                    setLoadingParticipants(false);
                    adapter.notifyDataSetChanged();
                    setErrorMessage();
                }).load();

    }

}
