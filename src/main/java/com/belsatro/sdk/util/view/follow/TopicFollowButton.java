/*
 * Ties the follow button to a notification topic id, reading and changing its follow state through
 * BelsatroTopicManager. Construction runs the base init first, then shows the not-following state
 * and registers with the context's lifecycle, so each resume refreshes the state. update()
 * supplies texts, style and topic id from BelsatroFollowData and turns on clicks. The asynchronous
 * callbacks compare the id they report with the current topicId, so a result for an earlier topic
 * is ignored once the id has been replaced.
 */
package com.belsatro.sdk.util.view.follow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.app.BelsatroFollowData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.notifications.topic.BelsatroTopicManager;
import com.belsatro.sdk.service.notifications.topic.TopicInterface;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;

public class TopicFollowButton extends AbstractFollowButton implements LifecycleObserver {

    private static final String TAG = "TopicFollowButton";

    /**
     * When this is null or empty, clicks only log and refreshes leave the display unchanged.
     */
    private String topicId;

    public TopicFollowButton(Context context) {
        super(context);
        init();
    }

    public TopicFollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicFollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        displayAndSetFollowing(false);
        // Failing to observe is only logged. The button still works, but it won't refresh on
        // resume.
        if (BelsatroUtil.Lifecycle().startContextLifecycleObserving(getContext(), this)) {
            QLog.d(TAG, "Started observing lifecycle");
        } else {
            QLog.w(TAG, "Unable to observe to Lifecycle");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void updateFollowingStatus(){
        if(!TextUtils.isEmpty(topicId)){
            boolean following = BelsatroTopicManager.isFollowing(topicId);
            displayAndSetFollowing(following);
        }
    }

    @Override
    public void onClick(View v) {
        if(!TextUtils.isEmpty(topicId)){
            // The spinner stays until onFinishOperation calls displayAndSetFollowing.
            // onFailOperation only shows a toast, so the button stays disabled until a later
            // refresh, such as the next resume.
            showLoadSpinner();

            // The direction is decided from BelsatroTopicManager, not from the button's selected
            // state.
            if(BelsatroTopicManager.isFollowing(topicId)){
                BelsatroTopicManager.unfollowTopic(topicId, new TopicInterface.FollowOperationListener() {
                    @Override
                    public void onFailOperation(String roomId) {
                        if(TextUtils.equals(
                                TopicFollowButton.this.topicId,
                                roomId)){
                            // An unfollow failure shows the generic error, while a follow failure
                            // shows the could-not-follow message.
                            Toast.makeText(BelsatroSettings.getContext(), R.string.belsatro_generic_error, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFinishOperation(String roomId, boolean didFollowAfterOperation) {
                        if(TextUtils.equals(
                                TopicFollowButton.this.topicId,
                                roomId)){
                            displayAndSetFollowing(didFollowAfterOperation);
                        }
                    }
                });
            } else {
                BelsatroTopicManager.followTopic(topicId, new TopicInterface.FollowOperationListener() {
                    @Override
                    public void onFailOperation(String roomId) {
                        if(TextUtils.equals(
                                TopicFollowButton.this.topicId,
                                roomId)){
                            Toast.makeText(BelsatroSettings.getContext(), R.string.belsatro_could_not_follow, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFinishOperation(String roomId, boolean didFollowAfterOperation) {
                        if(TextUtils.equals(
                                TopicFollowButton.this.topicId,
                                roomId)){
                            displayAndSetFollowing(didFollowAfterOperation);
                        }
                    }
                });
            }
        } else{
            QLog.w(TAG, "Unable to follow topic[%s] (empty or null)", BelsatroUtil.text().optString(topicId));
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Unregisters from the context's lifecycle when it is destroyed; a failure is only logged.
        if (!BelsatroUtil.Lifecycle().stopContextLifecycleObserving(getContext(), this)) {
            QLog.w(TAG, "Was unable to stop lifecycle observing");
        }
    }

    public void setTopicId(String topicId){
        this.topicId = topicId;
        // Refreshes at once instead of waiting for the next resume.
        updateFollowingStatus();
    }

    /**
     * The follow and unfollow texts replace the current ones only when they are non-empty.
     */
    public void update(BelsatroFollowData followData){
        if(followData != null){
            if(!TextUtils.isEmpty(followData.getFollow_text()))
                setFollowText(followData.getFollow_text());
            if(!TextUtils.isEmpty(followData.getUnfollow_text()))
                setFollowingText(followData.getUnfollow_text());

            BelsatroStyle style = followData.getStyle();

            // Assigned even when null or empty; updateFollowingStatus then leaves the display as
            // it was.
            this.topicId = followData.getTopic();

            // The style goes first because it sets the text colours that displayAndSetFollowing
            // reads during the refresh.
            implementStyle(style);
            updateFollowingStatus();

        } else {
            // Null data shows not-following but keeps the previous topicId and texts.
            displayAndSetFollowing(false);
        }

        // Both branches enable clicks. Through the overridden setOnClickListener, this view
        // becomes the inner button's listener again, replacing any other listener set before.
        setFocusable(true);
        setClickable(true);
        setOnClickListener(this);
    }
}
