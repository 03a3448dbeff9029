package com.belsatro.sdk.activity.content.factory;

import android.content.Context;

import com.belsatro.sdk.activity.video.VideoPlayer;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;

/**
 * The app's own video players, tried before the SDK's (BelsatroSettings.factory()).
 */
public interface BelsatroVideoPlayerFactory {

    /**
     * @return a player for the video, or null to use the SDK's players.
     */
    VideoPlayer createVideoPlayer(Context context, BelsatroVideoData videoData);
}
