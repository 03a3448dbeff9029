/*
 * Click handler that casts a vote for one contest participant through BelsatroVoteService and
 * shows the result in an icon and an optional count label. The views are held only through weak
 * references, so this handler does not keep them from being garbage collected. On a vote change it
 * recolours the icon, updates the count and calls the onAfterVote hook with success, and it shows
 * a thank-you toast when the returned count is positive. On an error it only refreshes the views
 * and calls the hook with failure. Colours default to white and the primary dark colour and can be
 * changed through chained setters.
 */
package com.belsatro.sdk.activity.contest.vote;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.service.vote.VoteListener;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.toast.ImageToast;
import com.belsatro.sdk.util.toast.ImageToastView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class OnVoteClick implements View.OnClickListener {
    private static final String TAG = "OnVoteClick";
    private final WeakReference<ImageView> weakIcon;
    private final WeakReference<TextView> weakCount;
    private final String contestIdentifier;
    private final String participantKey;

    private int notVotedColor = Color.WHITE;
    /**
     * Resolved once, from the context held by BelsatroSettings, when the handler is constructed.
     */
    private int votedColor = ContextCompat.getColor(BelsatroSettings.getContext(), R.color.belsatro_primary_dark);


    public OnVoteClick(String contestIdentifier, String participantKey, ImageView icon) {
        this(contestIdentifier, participantKey, icon, null);
    }

    /**
     * count may be null; weakCount then always yields null.
     */
    public OnVoteClick(String contestIdentifier, String participantKey, ImageView icon, TextView count) {
        this.contestIdentifier = contestIdentifier;
        this.participantKey = participantKey;
        weakIcon = new WeakReference<>(icon);
        weakCount = new WeakReference<>(count);
    }

    private void updateVoteViews(BelsatroContestData contest, BelsatroContestParticipant item) {
        // Ignores callbacks with no item or for another participant, so a handler never repaints
        // views that belong to a different participant.
        if (item == null || !item.getParticipant_key().equals(participantKey)) return;
        // update voting icon color
        BelsatroVoteService.setupVoteIcon(weakIcon.get(), item, notVotedColor, votedColor);
        TextView textView = weakCount.get();
        // The count is read here, before posting to the UI thread, and the lambda uses only that
        // copy.
        long voteCount = item.getVote_count();
        BelsatroWorkService.runOnUiThread(() -> {
            BelsatroUtil.text(textView).formatNumber(voteCount);
        });
    }

    @Override
    public void onClick(View v) {
        // Throws before any call to the service, so a vote is never sent without both ids.
        if (contestIdentifier == null || participantKey == null) throw new IllegalStateException("Contest identifier nor participant key can be null!");
        BelsatroVoteService.getInstance().setVote(contestIdentifier, participantKey, new VoteListener() {
            @Override
            public void onVoteChange(BelsatroContestData contest, BelsatroContestParticipant item, int voteCount) {
                // imageID stays null when there is no item, and the toast then shows text only.
                String imageID = null;
                if (item != null) {
                    // update the client information
                    imageID = item.getImage_id();
                    updateVoteViews(contest, item);
                }
                // The hook receives true whatever voteCount is; only the toast depends on a
                // positive count.
                onAfterVote(true, contest);
                // if count > 0 we know that we have successfully voted
                if (voteCount > 0) {
                    // Copied into an effectively final local so the UI-thread lambda can capture
                    // it.
                    String finalImageID = imageID;
                    BelsatroWorkService.runOnUiThread(() -> {
                        ImageToastView imageToast = ImageToast.makeView(BelsatroSettings.getContext());
                        imageToast.setText(R.string.belsatro_thank_you_for_your_vote);
                        if (finalImageID != null) {
                            imageToast.setImage(finalImageID);
                        }

                        imageToast.setToastBackgroundColor(Color.WHITE);
                        imageToast.show();
                    });

                }
            }

            @Override
            public void onVoteError(BelsatroContestData contest, BelsatroContestParticipant item, JSONObject error) {
                // we simply refresh the icon
                updateVoteViews(contest, item);
                onAfterVote(false, contest);
            }

        });
    }

    /**
     * Empty hook for subclasses, called directly from the listener callbacks after the views are
     * refreshed, not posted to the UI thread.
     */
    protected void onAfterVote(boolean success, BelsatroContestData contest) {}

    /**
     * Returns this so both colours can be set in one chain; a new colour applies from the next
     * refresh on.
     */
    public OnVoteClick setNotVotedColor(int notVotedColor) {
        this.notVotedColor = notVotedColor;
        return this;
    }

    public OnVoteClick setVotedColor(int votedColor) {
        this.votedColor = votedColor;
        return this;
    }
}
