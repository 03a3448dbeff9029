package com.belsatro.app.factory;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belsatro.sdk.activity.content.factory.BelsatroVideoPlayerFactory;
import com.belsatro.sdk.activity.video.VideoPlayer;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;

/**
 * Kettera has no player of its own: null leaves every video to the SDK's players.
 */
public class AppVideoPlayerFactory implements BelsatroVideoPlayerFactory {

    private static final String TAG = "AppVideoPlayerFactory";

    @Nullable
    @Override
    public VideoPlayer createVideoPlayer(Context context, BelsatroVideoData videoData) {
        return null;
    }

}
