/*
 * Pages participant fragments in a ViewPager2. The caller fills the list with add, then each page
 * gets a SingleParticipantFragment whose arguments carry the participant and contest keys, image
 * id, its own position and the starting position. Item ids come from participant key hashes,
 * letting the pager keep or drop fragments by participant when the list changes.
 */
package com.belsatro.sdk.activity.contest.vote;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;

import java.util.ArrayList;
import java.util.List;

public class VoteAdapter extends FragmentStateAdapter {
    private final List<BelsatroContestParticipant> list;
    private final String contestKey;
    private final String transitionName;
    private int startingPosition;

    private float pageWidth = 1f;

    public VoteAdapter(
            FragmentManager fragmentActivity,
            Fragment fragment,
            String contestKey,
            String transitionName
    ) {
        super(fragmentActivity, fragment.getLifecycle());
        this.list = new ArrayList<>();
        this.contestKey = contestKey;
        this.transitionName = transitionName;
    }

    /**
     * Records as the starting position the last added participant whose image id equals
     * transitionName. Neither add nor clear notifies the pager, so the caller must.
     */
    public void add(BelsatroContestParticipant participant) {
        list.add(participant);

        if (participant.getImage_id() != null && participant.getImage_id().equals(transitionName)) {
            startingPosition = list.size() - 1;
        }
    }

    public void clear() {
        list.clear();
    }

    @Override
    public Fragment createFragment(int position) {
        BelsatroContestParticipant participant = list.get(position);

        Fragment fragment = new SingleParticipantFragment();
        Bundle args = new Bundle();
        args.putString("intent_participant_key", participant.getParticipant_key());
        args.putString("intent_contest_key", contestKey);
        args.putString("intent_image_id", participant.getImage_id());
        args.putInt("intent_start_position", startingPosition);
        // Stored as a long, so it must be read back with getLong.
        args.putLong("intent_position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stable ids come from the participant key hash; a null entry falls back to the default id,
     * which is the position.
     */
    @Override
    public long getItemId(int position) {
        BelsatroContestParticipant participant = list.get(position);
        if (participant != null) {
            return participant.getParticipant_key().hashCode();
        } else {
            return super.getItemId(position);
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        // Scans the current list linearly, comparing against the same ids getItemId produces.
        for (int i = 0; i < list.size(); i++) {
            if (getItemId(i) == itemId) {
                return true;
            }
        }
        return false;
    }

    public String getParticipantKey(int position) {
        // Positions past the end return null, as do participants that are no longer valid.
        if (list.size() <= position) {
            return null;
        }

        BelsatroContestParticipant participant = list.get(position);
        if (participant != null && participant.isValid()) {
            return participant.getParticipant_key();
        } else {
            return null;
        }
    }

    public void setPageWidth(float pageWidth) {
        this.pageWidth = pageWidth;
    }
}
