/*
 * Shows a two-participant vote contest identified by the "intent_contest_key" argument.
 * onCreateView finds the text views, both participant views and both vote buttons, enters the
 * loading phase and calls updateContent. updateContent picks the toolbar by orientation and builds
 * a ContestDataLoader that also requests the participant list. When the loader delivers a non-null
 * contest, the fragment switches to the content phase, fills the title and text, and hands the
 * first two participants to their vote buttons and views. onConfigurationChanged repeats the
 * toolbar choice after a rotation.
 */
package com.belsatro.sdk.activity.contest;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.util.view.contest.BelsatroVoteButton;
import com.belsatro.sdk.util.view.contest.skin.BelsatroParticipantView;
import com.belsatro.sdk.util.view.contest.skin.ContestDataLoader;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BelsatroBattleContestFragment extends BelsatroContentFragment {

    private TextView contestTitleText;
    private TextView contestDescriptionText;
    private TextView contestInfoText;
    private BelsatroContestData contestData;
    private BelsatroParticipantView participantOne;
    private BelsatroVoteButton voteButtonOne;
    private BelsatroParticipantView participantTwo;
    private BelsatroVoteButton voteButtonTwo;

    @Override
    protected boolean allowOrientationReset() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The cast assumes the host is always a BelsatroScreenActivity; any other host throws
            // ClassCastException.
            BelsatroScreenActivity screenActivity = (BelsatroScreenActivity) activity;
            // The toolbar is shown only in portrait; rotating to landscape passes false and hides
            // it.
            screenActivity.setHasToolbar(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.belsatro_battle_contest_fragment, container, false);

        this.contestTitleText = (TextView) findViewById(R.id.belsatro_battle_contest_title);
        this.contestDescriptionText = (TextView) findViewById(R.id.belsatro_battle_contest_description);
        this.contestInfoText = (TextView) findViewById(R.id.belsatro_battle_contest_info_text);

        this.participantOne = (BelsatroParticipantView) findViewById(R.id.belsatro_battle_contest_participant_1);
        this.voteButtonOne = (BelsatroVoteButton) findViewById(R.id.belsatro_battle_contest_vote_button_1);
        this.participantTwo = (BelsatroParticipantView) findViewById(R.id.belsatro_battle_contest_participant_2);
        this.voteButtonTwo = (BelsatroVoteButton) findViewById(R.id.belsatro_battle_contest_vote_button_2);

        // The loading phase stays visible until the loader's listener calls startContentPhase.
        this.startLoadingPhase();
        this.updateContent();

        return this.layout;
    }

    @Override
    protected void updateContent(BelsatroScreenActivity activity, Bundle bundle) {
        activity.setHasToolbar(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        // A missing argument yields a null key, which is passed to the builder unchanged.
        String contest_key = bundle.getString("intent_contest_key");
        // The active interval is TimeUnit.HOURS.toMillis(8) = 28,800,000 ms and the general
        // interval is TimeUnit.DAYS.toMillis(1) = 86,400,000 ms.
        ContestDataLoader loader = new ContestDataLoader.Builder()
                .setContestKey(contest_key)
                .setActiveDataUpdateInterval(TimeUnit.HOURS.toMillis(8))
                .setDataUpdateInterval(TimeUnit.DAYS.toMillis(1))
                .setNeedsParticipantList()
                .build();

        // The listener is registered before load() so a result delivered during load is still
        // received.
        loader.setOnDataListener((contest, participants) -> {
            // With a null contest the fragment stays in the loading phase and the views are left
            // as they are.
            if (contest == null) {
                return;
            }

            startContentPhase();
            d("updateContestData: %s", contest.getContest_key());

            // contestData is assigned before updateContestParticipants runs, because that method
            // returns early when contestData is null.
            contestData = contest;
            contestTitleText.setText(contest.getTitle());
            contestDescriptionText.setText(contest.getText());

            updateContestParticipants(participants);
        });

        loader.load();
    }

    private void updateContestParticipants(List<BelsatroContestParticipant> participants) {
        // Nothing is bound without contest data or with a null or empty participant list.
        if (contestData == null || participants == null || participants.isEmpty()) {
            return;
        }

        d("updateContestParticipants: %s", contestData.getContest_key());

        // With exactly one participant neither slot is updated; with more than two, only the first
        // two are shown.
        if (participants.size() >= 2) {
            String contestKey = contestData.getContest_key();
            BelsatroContestParticipant p1 = participants.get(0);
            BelsatroContestParticipant p2 = participants.get(1);

            if (p1 != null) {
                // Each vote button gets both the contest key and the participant key; a null
                // participant leaves its slot as it was.
                this.voteButtonOne.setContestKey(contestKey);
                this.voteButtonOne.setParticipantKey(p1.getParticipant_key());
                this.participantOne.update(p1, "no_button");
            }

            if (p2 != null) {
                this.voteButtonTwo.setContestKey(contestKey);
                this.voteButtonTwo.setParticipantKey(p2.getParticipant_key());
                this.participantTwo.update(p2, "no_button");
            }


        }

    }

    /**
     * A null content hides the info line. Otherwise color is treated as a color resource ID and
     * resolved through ContextCompat, not used as an ARGB value.
     */
    private void updateStatusText(String content, int color) {
        if (content == null) {
            this.contestInfoText.setVisibility(View.GONE);
            return;
        }
        this.contestInfoText.setText(content);
        this.contestInfoText.setTextColor(ContextCompat.getColor(this.contestInfoText.getContext(), color));
        this.contestInfoText.setVisibility(View.VISIBLE);

    }

}
