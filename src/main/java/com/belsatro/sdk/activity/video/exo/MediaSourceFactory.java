/*
 * Builds a media source for a URI; a null return selects the default.
 */
package com.belsatro.sdk.activity.video.exo;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

@FunctionalInterface
public interface MediaSourceFactory {

    MediaSource buildMediaSource(Uri uri);

}
