package com.belsatro.sdk.activity.content.factory;

import androidx.fragment.app.Fragment;

import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;

/**
 * Allows overriding the default Belsatro contest fragments
 */
public interface BelsatroContestFactory {

    /**
     * Manually create a fragment to open the given Contest data.
     */
    Fragment makeContestFragment(BelsatroContestData contestData);
}
