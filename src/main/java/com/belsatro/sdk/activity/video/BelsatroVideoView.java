/*
 * Hosts a pluggable video player together with an ad overlay and an error text. It stores the
 * playing flag, position, full screen flag, style and thumbnail, so calls made before a player
 * exists are applied when setVideoData creates one. The player comes from the settings factory
 * first, else ExoPlayerView for MP4-like sources, else an embed view, or none when there is no
 * source. For a new video, setVideoData also builds the ad config, decides full-screen-only mode
 * and either shows a preroll ad or brings the player to the stored play state. showAd pauses the
 * video behind the ad view, and the ad listener's callback runs hideAd and resumes playback.
 */
package com.belsatro.sdk.activity.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.factory.BelsatroAdFactory;
import com.belsatro.sdk.activity.content.factory.BelsatroVideoPlayerFactory;
import com.belsatro.sdk.activity.video.ad.VideoAdListener;
import com.belsatro.sdk.activity.video.exo.ExoPlayerView;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.view.ad.BelsatroAdView;

import org.json.JSONObject;

public class BelsatroVideoView extends FrameLayout {

    /**
     * Key in the video's custom_data, read by isFullScreenOnly as "true" or "false" in any letter
     * case.
     */
    public static final String FULL_SCREEN_ONLY = "full_screen_only";

    private static final String TAG = "BelsatroVideoView";

    private FrameLayout videoFrame;
    private BelsatroAdView adView;
    private ProgressBar adLoadingSpinner;
    private TextView errorTextView;

    /**
     * Null until setVideoData creates a player, and stays null when there is no source to play.
     */
    private VideoPlayer player;
    private BelsatroVideoData videoData;
    private BelsatroAdFactory.VideoAdConfig videoAdConfig;

    private BelsatroStyle style;
    private BelsatroImageData thumbnail;

    /**
     * Requested state, kept even without a player; position is applied once to the next new player
     * and then reset to 0.
     */
    private boolean playing = false;
    private long position = 0;
    private boolean inFullScreen = false;

    /**
     * Registered with the ad displayer only between showAd and hideAd; when called it restores the
     * video frame and resumes playback.
     */
    private final VideoAdListener videoAdListener = () -> {
        hideAd();
        play(); // Continue playing the actual video...
    };

    public BelsatroVideoView( Context context ) {
        super( context );
        init();
    }

    public BelsatroVideoView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        init();
    }

    public BelsatroVideoView( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        init();
    }

    /**
     * Full-screen-only is always false here; a null video gives a config with no ads set.
     */
    public static BelsatroAdFactory.VideoAdConfig createDefaultVideoAdConfig( BelsatroVideoData data ) {
        BelsatroAdFactory.VideoAdConfig videoAdConfig = new BelsatroAdFactory.VideoAdConfig().setFullScreenOnly( false );
        if ( data != null ) {
            videoAdConfig.setPreroll( data.getAd_preroll() )
                    .setMidroll( data.getAd_midroll() )
                    .setPostroll( data.getAd_postroll() )
                    .setPause( data.getAd_pause() );
        }
        return videoAdConfig;
    }

    /**
     * Keeps width/height equal to ratio and reads the measured size, so it needs a prior measure
     * pass. With a width spec other than UNSPECIFIED the width is kept: 1080 at 16/9 gives height
     * (int)(1080 / 1.777…) = 607. Otherwise the height is kept: 720 at 16/9 gives width 1280.
     */
    public static int[] getDimensFromRatio( View view, int widthMeasureSpec, int heightMeasureSpec, float ratio ) {
        int originalWidth = view.getMeasuredWidth();
        int originalHeight = view.getMeasuredHeight();

        boolean isHeightAdjustable = MeasureSpec.getMode( widthMeasureSpec ) != MeasureSpec.UNSPECIFIED;

        int calculatedWidth;
        int calculatedHeight;

        if ( isHeightAdjustable ) {
            calculatedWidth = originalWidth;
            calculatedHeight = ( int ) ( originalWidth / ratio );

        } else { //adjust width to match the content's height
            calculatedWidth = ( int ) ( originalHeight * ratio );
            calculatedHeight = originalHeight;
        }

        return new int[]{ calculatedWidth, calculatedHeight };
    }

    private void hideAd() {
        // Unregisters the listener first so a later ad callback cannot resume playback again.
        adView.getVideoAdDisplayer().setVideoAdListener( null );
        adLoadingSpinner.setVisibility( GONE );
        videoFrame.setVisibility( View.VISIBLE );
        adView.setVisibility( GONE );
        adView.update( ( BelsatroAdData ) null );
    }

    private void init() {
        // Create root view and assign layout (which is defined on external xml file)
        LayoutInflater.from( getContext() ).inflate( R.layout.belsatro_video_view, this, true );

        videoFrame = ( FrameLayout ) findViewById( R.id.belsatro_video_view_frame );
        adView = ( BelsatroAdView ) findViewById( R.id.belsatro_video_view_ad_view );
        adLoadingSpinner = ( ProgressBar ) findViewById( R.id.belsatro_video_view_ad_loading_spinner );
        errorTextView = ( TextView ) findViewById( R.id.belsatro_video_view_error_text );

        // Keeps the screen awake while the view is shown.
        setKeepScreenOn( true );
        setFocusable( false );
        setClickable( false );
        setBackgroundColor( Color.BLACK );
    }

    public static boolean isMP4( String url ) {
        // Only the last path segment is tested, so query strings are ignored. The match is case
        // sensitive: a path ending in clip.m4v matches, while one ending in CLIP.MP4 does not; an
        // empty segment returns false.
        String extension = Uri.parse( url ).getLastPathSegment();
        if ( !TextUtils.isEmpty( extension ) ) {
            String[] extensions = { ".mp4", ".m4a", ".m4p", ".m4b", ".m4r", ".m4v" };
            for ( String ext : extensions ) {
                if ( extension.endsWith( ext ) ) {
                    return true;
                }
            }
            return false;

        } else {
            return false;
        }
    }

    private void reset() {
    }

    private void showError( boolean show ) {
        errorTextView.setVisibility( show ? VISIBLE : GONE );
    }

    public VideoPlayer createVideoPlayer( BelsatroVideoData videoData ) {
        VideoPlayer player = null;

        // Try get factory instance (this way users of the SDK can plug in their own video player)
        BelsatroVideoPlayerFactory factory = BelsatroSettings.factory().getBelsatroVideoPlayerFactory();
        // A null factory result falls through to the built-in players below.
        if ( factory != null ) {
            player = factory.createVideoPlayer( getContext(), videoData );

            // If the factory returns null, fall back to the SDK default players
        }

        if ( null == player && null != videoData ) {

            // Fallback to default Belsatro player impl

            final String videoUrl = videoData.getVideoUrl();
            final String externalLink = videoData.getExternal_link();
            final String embeddedCode = videoData.getEmbedded();

            // && binds tighter than ||, so either a non-empty MP4 video URL or a non-empty MP4
            // external link selects ExoPlayerView. Any other URL, link or embedded code gets the
            // embed view.
            if ( !TextUtils.isEmpty( videoUrl ) && isMP4( videoUrl ) || !TextUtils.isEmpty( externalLink ) && isMP4( externalLink ) ) {
                // Create new video player instance
                player = new ExoPlayerView( getContext() );

            } else if ( TextUtils.isEmpty( videoUrl ) && TextUtils.isEmpty( externalLink ) && TextUtils.isEmpty( embeddedCode ) ) {
                // Nothing to play
                reset();

            } else {
                // Create new embedded player instance
                player = new BelsatroVideoEmbedView( getContext() );
            }
        }

        return player;
    }

    /**
     * The ad config's full-screen-only setting is checked only when custom_data exists, and it
     * wins over the key. After it comes the key's "true" or "false", and otherwise defaultValue.
     */
    public boolean isFullScreenOnly( BelsatroVideoData videoData, boolean defaultValue ) {
        if ( videoData == null ) return defaultValue;

        // Predefined 'full screen only' value from video custom data
        JSONObject json = videoData.getCustom_data();
        if ( null != json ) {
            // If ad config uses full screen ads only, use it with the video
            if ( videoAdConfig != null && videoAdConfig.isFullScreenOnly() ) {
                return true;
            }

            String fullScreenOnly = json.optString( FULL_SCREEN_ONLY, null );
            if ( "true".equalsIgnoreCase( fullScreenOnly ) ) {
                return true;
            } else if ( "false".equalsIgnoreCase( fullScreenOnly ) ) {
                return false;
            }
        }

        return defaultValue;
    }

    /**
     * The flag is updated even without a player, so the next player created by setVideoData is
     * brought to this state.
     */
    public void pause() {
        playing = false;

        if ( null != player ) {
            player.pause();
        }
    }

    public void play() {
        playing = true;

        if ( null != player ) {
            player.play();
        }
    }

    public void seekTo( long millis ) {
        this.position = millis;

        if ( null != player ) {
            player.seekTo( millis );
        }
    }

    /**
     * The flag is also applied by setVideoData to any player created later.
     */
    public void setFullScreenContext( boolean fullScreen ) {
        this.inFullScreen = fullScreen;

        if ( null != player ) {
            player.setInFullScreen( fullScreen );
        }
    }

    public void setStyle( @Nullable BelsatroStyle style ) {
        this.style = style;

        if ( null != player ) {
            player.setStyle( style );
        }
    }

    public void setThumbnail( BelsatroImageData image ) {
        this.thumbnail = image;

        if ( null != player ) {
            player.setThumbnail( image );
        }
    }

    public void setVideoData( BelsatroVideoData videoData ) {
        boolean isNewVideo = false;

        // Before doing video change, detach previous player if any
        if ( null == player || null == this.videoData || null == videoData || !this.videoData.getVideo_id().equals( videoData.getVideo_id() ) ) {
            isNewVideo = true;

            if ( null != player ) {
                // Detach existing player
                player.detach( videoFrame );
            }

            // Clears whatever the detached player left in the frame before the new one attaches.
            videoFrame.removeAllViews();

            // Set new video data
            player = createVideoPlayer( videoData );
            if ( null != player ) {
                player.attach( videoFrame );
            }
        }

        this.videoData = videoData;
        if ( null != player ) {

            showError( false );
            player.setInFullScreen( inFullScreen );

            // Use the video's own image if no thumbnail has been set
            BelsatroImageData image = thumbnail;
            // The fallback image is used for this call only and the thumbnail field stays as
            // setThumbnail left it.
            if ( null != videoData && thumbnail == null ) {
                // The fallback applies to this video only; the field keeps what setThumbnail set.
                image = videoData.getImage();
            }
            player.setThumbnail( image );
            player.setStyle( style );

            player.setVideo( videoData );

            // Stored position and ad setup apply only when the player was just created, so
            // re-setting the same video does not seek or replay the preroll.
            if ( isNewVideo ) {

                // Apply the position stored before the player existed
                player.seekTo( position );
                // Resetting the stored position lets the next new video start at 0.
                position = 0;

                // Try get factory instance (this way users of the SDK can configure which ads are bound to a video)
                BelsatroAdFactory factory = BelsatroSettings.factory().getAdFactory();
                if ( factory != null && videoData != null ) {
                    videoAdConfig = factory.createVideoAdConfig( videoData );

                } else {
                    // Fallback to default Belsatro ads impl
                    videoAdConfig = createDefaultVideoAdConfig( videoData );
                }

                // The ad config can alter also the logic of full screen interaction
                boolean fullScreenOnly = isFullScreenOnly( videoData, player instanceof ExoPlayerView );
                player.setFullScreenOnly( fullScreenOnly );

                // Play preroll ad, unless ads are full screen only and the view is not in full screen
                BelsatroAdData ad = videoAdConfig != null ? videoAdConfig.getPreroll() : null;
                // Example: a preroll present with fullScreenOnly true and inFullScreen false skips
                // the ad and only syncs play or pause.
                if ( ad != null && ( !fullScreenOnly || inFullScreen ) ) {
                    showAd( ad );

                } else {
                    // Bring the new player to the requested play / pause state
                    if ( playing && !player.isPlaying() ) {
                        player.play();
                    } else if ( !playing && player.isPlaying() ) {
                        player.pause();
                    }
                }
            }
        }
    }

    /**
     * pause() clears the playing flag, and play() from the ad listener sets it again. INVISIBLE,
     * unlike GONE, keeps the video frame's space in the layout while the ad covers it.
     */
    public void showAd( BelsatroAdData adData ) {
        adView.getVideoAdDisplayer().setVideoAdListener( videoAdListener ); // Removed again in hideAd()
        adLoadingSpinner.setVisibility( VISIBLE );
        pause();
        videoFrame.setVisibility( INVISIBLE );
        adView.setVisibility( VISIBLE );
        adView.update( adData );
    }
}
