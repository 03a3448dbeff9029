/*
 * Declares the calls a video view makes on its player: attaching to and detaching from a
 * container, playback and position, full-screen flags, and the style, thumbnail and video shown.
 */
package com.belsatro.sdk.activity.video;

import android.view.ViewGroup;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;

/**
 * A video player view that BelsatroVideoView drives.
 */
public interface VideoPlayer {

    void attach(ViewGroup container);

    void detach(ViewGroup container);

    long getPosition();

    boolean isPlaying();

    void pause();

    void play();

    void seekTo(long timeMs);

    void setFullScreenOnly(boolean fullScreenOnly);

    void setInFullScreen(boolean inFullScreen);

    void setStyle(BelsatroStyle style);

    void setThumbnail(BelsatroImageData imageData);

    void setVideo(BelsatroVideoData videoData);
}
