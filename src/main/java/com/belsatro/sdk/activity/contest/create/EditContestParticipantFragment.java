/*
 * Edits the title and story of one contest participant stored in Realm. Each content update first
 * saves the fields of the participant currently shown. It then reads the new key from the bundle
 * and, on the UI thread, loads that participant's image, title, story and video URL into a card,
 * or hides and clears the card when the key is empty or no record exists. Saving runs an async
 * transaction that writes only changed fields, marks the record unsynced when something changed,
 * and dispatches CONTEST_UPDATED on success; it also runs when the fragment is destroyed.
 */
package com.belsatro.sdk.activity.contest.create;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.util.engine.BelsatroUtil;

public class EditContestParticipantFragment extends BelsatroContentFragment {
    private CardView cardView;
    ImageView imageView;
    private EditText participantNameEdit;
    private EditText participantStoryEdit;
    private EditText participantVideoURLEdit;
    private String participantKey;

    public String getParticipantKey() {
        return participantKey;
    }

    /**
     * Null and empty count as equal, so a blank field over a null stored value is not a change;
     * for example isSame("", null) is true while isSame("a", null) is false.
     */
    private static boolean isSame(String s1, String s2) {
        if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2))
            return true;

        return s1 != null && s1.equals(s2);
    }
    /**
     * Hides the card and blanks the image and all three text fields; it does not touch
     * participantKey.
     */
    public void hideAndClear() {
        cardView.setVisibility(View.GONE);
        imageView.setImageBitmap(null);
        participantNameEdit.setText("");
        participantStoryEdit.setText("");
        participantVideoURLEdit.setText("");
    }

    public void notifyParticipantChanged() {
        updateContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be looked up before updateContent runs, because loading a participant
        // writes straight into them.
        layout = inflater.inflate(R.layout.edit_contest_participant_fragment, container, false);
        cardView = layout.findViewById(R.id.edit_contest_participant_card);
        imageView = layout.findViewById(R.id.edit_contest_participant_image);
        participantNameEdit = layout.findViewById(R.id.edit_contest_participant_title);
        participantStoryEdit = layout.findViewById(R.id.edit_contest_participant_story);
        participantVideoURLEdit = layout.findViewById(R.id.edit_contest_participant_video_url);
        updateContent();
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // save the content changes when the fragment is destroyed
        saveChanges();
    }

    public void saveChanges() {
        // The key and both texts are captured before the asynchronous transaction starts, so a
        // later change of participantKey or of the fields cannot alter what this save writes.
        String key = this.participantKey;

        // With no participant loaded there is nothing to save.
        if (key == null) return;
        String title = participantNameEdit.getText().toString();
        String story = participantStoryEdit.getText().toString();
        BelsatroRealmHelper.transaction((realm) -> {
            BelsatroContestParticipant contestParticipant = BelsatroContestParticipant.getContestParticipant(realm, key);
            // If the participant no longer exists, nothing is written.
            if (contestParticipant == null) return;
            boolean updated = false;
            if (!isSame(title, contestParticipant.getTitle())) {
                contestParticipant.setTitle(title);
                updated = true;
            }

            if (!isSame(story, contestParticipant.getStory())) {
                contestParticipant.setStory(story);
                updated = true;
            }

            // The sync flag is cleared only when the title or story really differs by isSame, so
            // opening and leaving a participant without edits keeps it marked as synced.
            if (updated) contestParticipant.setSynced(false);
            realm.copyToRealmOrUpdate(contestParticipant);
        })
        .onSuccess(() -> eb.dispatchEvent(BelsatroEvents.CONTEST_UPDATED))
        .runTransactionAsync();
    }

    @Override
    protected void updateContent(final BelsatroScreenActivity activity, Bundle contents) {
        // trigger the update for previous participant
        saveChanges();
        // update with new participant key
        participantKey = contents.getString("intent_participant_key");
        // An empty or missing key nulls participantKey, so a later saveChanges returns at once.
        if (TextUtils.isEmpty(participantKey)) {
            participantKey = null;
            hideAndClear();
            return;
        }

        // The read runs through runOnUiThread because it sets text and visibility on views
        // directly.
        BelsatroRealmHelper.transaction((realm) -> {
            BelsatroContestParticipant contestParticipant = BelsatroContestParticipant.getContestParticipant(realm, participantKey);
            // An unknown key hides the card but keeps participantKey, so a later save finds no
            // record and writes nothing.
            if (contestParticipant == null) {
                hideAndClear();
                return;
            }

            contestParticipant.getImageChooser().to(imageView);

            if (contestParticipant.getImage() != null) {
                int width = imageView.getWidth();
                // Before the first layout pass the width is zero, so the height is set once a
                // layout has happened; ratio 1.0 makes the image view square, for example 480 px
                // wide gives 480 px high.
                if (width == 0) {
                    imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // to avoid multi call
                            imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            BelsatroUtil.image(imageView).setupViewHeight(1.0, imageView.getWidth(), null);
                        }
                    });
                } else {
                    BelsatroUtil.image(imageView).setupViewHeight(1.0, width, null);
                }
            }

            d("saving participant[%s]: %s", participantKey, contestParticipant.getTitle());
            participantNameEdit.setText(contestParticipant.getTitle());
            participantStoryEdit.setText(contestParticipant.getStory());
            // The URL field is filled only when the participant has a video.
            if (contestParticipant.getVideo() != null) {
                participantVideoURLEdit.setText(contestParticipant.getVideo().getVideoUrl());
            }

            cardView.setVisibility(View.VISIBLE);
        }).runOnUiThread();
    }
}
