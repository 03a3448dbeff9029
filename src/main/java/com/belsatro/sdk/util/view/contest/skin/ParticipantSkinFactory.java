package com.belsatro.sdk.util.view.contest.skin;

import com.belsatro.sdk.util.view.contest.skin.normal.DefaultParticipantSkin;

/**
 * Provides participant skins.
 */
public final class ParticipantSkinFactory {

    /**
     * Creates the default skin.
     *
     * @return Returns a BelsatroContestParticipant Skin
     */
    public static ParticipantSkin create() {
        // Each call returns a new skin, and nothing is cached.
        return new DefaultParticipantSkin();
    }


    /**
     * Default for setting the running number; does nothing.
     */
    public static void setRunningNumber(ParticipantSkin skin, String string) {
    }

}
