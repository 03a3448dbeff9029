/*
 * Shows one video full screen inside a content screen and keeps its thumbnail current.
 * onCreateView inflates the layout, lets the user rotate, finishes when the arguments or the video
 * id are missing, switches the window to full screen (after any shared element enter transition on
 * Lollipop and later) and then triggers updateContent. The overriding updateContent copies the
 * video from Realm off the main thread, hands it to BelsatroVideoView together with the play flag
 * and position from the arguments, and then resolves the thumbnail. The thumbnail comes from the
 * video's own image, else the custom_data image_id, else the intent_image_id argument, loading ids
 * through BelsatroSDK.getImage and reusing the last image when the id matches.
 */
package com.belsatro.sdk.activity.video;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class BelsatroVideoFragment extends BelsatroContentFragment {

    private static final String TAG = "BelsatroVideoFragment";

    private RelativeLayout rootLayout;
    private BelsatroVideoView belsatroVideoView;
    private ProgressBar loadingSpinner;
    /**
     * Unmanaged copy of the video currently shown; updateContent compares its id to skip reloading
     * the same video.
     */
    private BelsatroVideoData videoData;
    /**
     * Last image handed to the view, kept so loadImageAsyncAndAssign can reuse it instead of
     * requesting the same id again.
     */
    private BelsatroImageData thumbnailImageData;

    /**
     * Null is allowed and clears the thumbnail on the view.
     */
    private void assignThumbnail( BelsatroImageData imageData ) {
        thumbnailImageData = imageData;
        belsatroVideoView.setThumbnail( imageData );
    }

    /**
     * Returns early once an async load has started, so the view is updated later from that load's
     * callback rather than here. Example: video without an image and custom_data
     * {"image_id":"abc"} leads to loadImageAsyncAndAssign("abc"); with no image and no ids
     * anywhere, null is assigned.
     */
    private void getAndAssignThumbnail( BelsatroVideoData videoData ) {
        BelsatroImageData thumbnail = null;

        // First check image from data model
        if ( null != videoData ) {
            thumbnail = videoData.getImage();
            if ( null == thumbnail ) {
                // Secondly check image from video 'custom_data' key 'image_id'
                String imageId = getImageIdFromCustomData( videoData.getCustom_data() );
                if ( !TextUtils.isEmpty( imageId ) ) {
                    // Need to async load
                    loadImageAsyncAndAssign( imageId );
                    return;
                }
            }
        }

        // Reached when there is no video, or the video has neither an image nor a custom image id.
        if ( null == thumbnail ) {
            // Thirdly check fragment argument 'intent_image_id'
            Bundle args = getArguments();
            if ( null != args ) {
                String imageId = args.getString( "intent_image_id" );
                if ( !TextUtils.isEmpty( imageId ) ) {
                    loadImageAsyncAndAssign( imageId );
                    return;
                }
            }
        }

        assignThumbnail( thumbnail );
    }

    /**
     * The null fallback of optString makes a missing key return null, which the caller's isEmpty
     * check treats like an empty id.
     */
    private String getImageIdFromCustomData( JSONObject customData ) {
        if ( null == customData ) return null;
        // Check if custom data has defined thumbnail (image_id)
        return customData.optString( "image_id", null );
    }

    // Switches the activity window to full screen
    private void goToFullScreen() {
        Activity activity = getActivity();
        if ( null == activity ) return;
        activity.getWindow().addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
        // FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN and keeps the status bar shown, so
        // it must be cleared as well.
        activity.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN );
    }

    /**
     * Window transitions exist only from Lollipop on; older versions switch to full screen at
     * once.
     */
    private void handleEnterTransition() {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            handleEnterTransitionLollipop();
        } else {
            goToFullScreen();
        }
    }

    // Goes to full screen once a running shared element enter transition has finished
    @TargetApi( Build.VERSION_CODES.LOLLIPOP )
    private void handleEnterTransitionLollipop() {
        // The cast requires the hosting activity to be a BelsatroBaseActivity.
        BelsatroBaseActivity activity = ( BelsatroBaseActivity ) getActivity();
        if( null == activity ) return;

        Transition transition = activity.getWindow().getSharedElementEnterTransition();
        // With no transition or a zero duration there is nothing to wait for, so the switch
        // happens immediately.
        if ( null == transition || transition.getDuration() <= 0 ) {
            goToFullScreen();
            return;
        }

        // End and cancel both remove the listener, so it acts only once, and both go full screen
        // so the window is never left windowed; pause and resume only log.
        transition.addListener( new Transition.TransitionListener() {
            @Override
            public void onTransitionStart( Transition transition ) {
                d( "onTransitionStart" );
            }

            @Override
            public void onTransitionEnd( Transition transition ) {
                d( "onTransitionEnd" );
                transition.removeListener( this );
                goToFullScreen();
            }

            @Override
            public void onTransitionCancel( Transition transition ) {
                d( "onTransitionCancel" );
                transition.removeListener( this );
                goToFullScreen();
            }

            @Override
            public void onTransitionPause( Transition transition ) {
                d( "onTransitionPause" );
            }

            @Override
            public void onTransitionResume( Transition transition ) {
                d( "onTransitionResume" );
            }
        } );
    }

    /**
     * Empty ids clear the thumbnail, and an id equal to the cached image's id reuses it without a
     * request. Other ids are requested with a 14 day update interval (TimeUnit.DAYS.toMillis(14) =
     * 1,209,600,000 ms). Both callbacks return when getContext() is null, so a detached fragment
     * never touches its views, and an error clears the thumbnail.
     */
    private void loadImageAsyncAndAssign( String imageId ) {
        if ( TextUtils.isEmpty( imageId ) ) {
            assignThumbnail( null );
            return;

        } else if ( null != thumbnailImageData && imageId.equals( thumbnailImageData.getImage_id() ) ) {
            assignThumbnail( thumbnailImageData );
            return;
        }

        BelsatroSDK.getImage( imageId )
                .setUpdateInterval( TimeUnit.DAYS.toMillis( 14 ) )
                .onData( data -> {
                    if ( getContext() == null ) return;
                    assignThumbnail( data );
                } )
                .onError( ( errorCode, message ) -> {
                    if ( getContext() == null ) return;
                    assignThumbnail( null );
                } )
                .load();
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        Activity activity = getActivity();
        // SCREEN_ORIENTATION_USER lets the video rotate according to the user's rotation
        // preference.
        if ( null != activity ) activity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_USER );

        // The root is also stored in the inherited layout field.
        View rootView = layout = inflater.inflate( R.layout.belsatro_video_fragment, container, false );

        rootLayout = ( RelativeLayout ) rootView.findViewById( R.id.belsatro_video_fragment_root );
        loadingSpinner = ( ProgressBar ) rootView.findViewById( R.id.belsatro_video_fragment_loading_spinner );
        belsatroVideoView = ( BelsatroVideoView ) rootView.findViewById( R.id.belsatro_video_fragment_video_view );
        // Marks the view as full screen, which is passed on to every player and allows
        // full-screen-only preroll ads to be shown.
        belsatroVideoView.setFullScreenContext( true );

        BelsatroUtil.color().setupSpinnerColorResource( loadingSpinner, R.color.belsatro_primary );

        final Bundle args = getArguments();
        // Without arguments or a video id there is nothing to show, so the screen is finished; the
        // inflated view is still returned because onCreateView must return it.
        if ( null == args ) {
            finish();
            return rootView;
        }

        // Check if we have valid video id
        String videoId = args.getString( "intent_video_id" );
        if ( TextUtils.isEmpty( videoId ) ) {
            finish();
            return rootView;
        }

        // Check if we should go to full screen view
        handleEnterTransition();

        updateContent();

        return rootView;
    }

    // Disable the activity transition animation when leaving
    @Override
    public void onDestroyView() {
        // overridePendingTransition(0, 0) suppresses the exit animation; other context types are
        // left unchanged.
        Context context = getContext();
        if ( context instanceof AppCompatActivity ) {
            ( ( AppCompatActivity ) context ).overridePendingTransition( 0, 0 );
        }
        super.onDestroyView();
    }

    @Override
    protected void updateContent( BelsatroScreenActivity activity, Bundle args ) {
        // Values default to no id, not playing and position 0 when the arguments lack them.
        if ( getContext() == null ) return;

        String videoId = args.getString( "intent_video_id", null );
        boolean shouldPlay = args.getBoolean( "intent_is_playing", false );
        long position = args.getLong( "intent_position", 0 );

        // Returning for an identical id keeps the running player from being reset on repeated
        // updates.
        if ( null != videoData && !TextUtils.isEmpty( videoId ) && videoId.equals( videoData.getVideo_id() ) ) {
            // No need to load and reset video twice, as they are already the same entities
            return;
        }

        if ( !TextUtils.isEmpty( videoId ) ) {

            // copyFromRealm yields an unmanaged object that can be used after the transaction and
            // off the Realm thread.
            BelsatroRealmHelper.transaction( realm -> (realm.copyFromRealm( BelsatroVideoData.getSingleVideo( realm, videoId ) )) )
                    .onResult( videoData -> {
                        this.videoData = videoData;
                        // This need to be set before initializing video player
                        if ( shouldPlay ) {
                            // play() only stores the playing flag when no player exists yet, so
                            // setVideoData can start the new player unless a preroll ad takes
                            // over.
                            belsatroVideoView.play();
                        }
                        // First update the video view for the 'correct' video data
                        belsatroVideoView.setVideoData( this.videoData );
                        // Runs after setVideoData, so the player created there seeks directly.
                        belsatroVideoView.seekTo( position );

                        // Secondly load the thumbnail image (can be async), the video data is an unmanaged copy
                        getAndAssignThumbnail( this.videoData );

                    } )
                    .runTransactionAsync();

        } else {
            // Clear video entity
            this.videoData = null;
            // getAndAssignThumbnail(null) still falls back to the intent_image_id argument.
            belsatroVideoView.setVideoData( null );
            getAndAssignThumbnail( null );
        }
    }
}
