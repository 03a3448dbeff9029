/*
 * Skin component that writes the participant's title into a TextView and shows the view only when
 * the title is not empty. Style updates go to the shared defaults.
 */
package com.belsatro.sdk.util.view.contest.skin.component;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;

/**
 * <p>
 * Shows the participant's title; an empty title hides the view.
 */
public class ParticipantSkinTitle implements SkinComponent {

    private TextView titleView;

    public ParticipantSkinTitle(TextView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onUpdate(BelsatroContestParticipant participant, BelsatroContestData contest) {
        String title = participant.getTitle();
        titleView.setText(title);
        // Both null and "" give GONE, so no empty space is left. Visibility is set on every
        // update, so a view hidden for one participant shows again for the next participant that
        // has a title.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onUpdateStyle(BelsatroStyle style) {
        SkinComponentDefaults.onUpdateStyle(this, style);
    }
}
