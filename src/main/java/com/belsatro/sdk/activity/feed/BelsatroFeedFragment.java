/*
 * Shows the feed whose key comes from the fragment arguments, loading it through the SDK and
 * loading it again whenever the Firebase connection for that key reports an update. onCreateView
 * sets up the connection, the widget, its padding and analytics, then starts the first load.
 * updateContent enters the loading phase and requests the feed; the data callback moves to the
 * content phase only when a first page exists. The error listener and the data callback share
 * lastRequestFailed, which picks how stale cached data may be on the next request.
 */
package com.belsatro.sdk.activity.feed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.BelsatroSdkHelper;
import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.content.feed.BelsatroFeedWidget;
import com.belsatro.sdk.db.realm.model.feed.BelsatroFeedData;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.service.firebase.FeedFirebaseConnection;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import java.util.concurrent.TimeUnit;

public class BelsatroFeedFragment extends BelsatroContentFragment {

    /* ui */
    private BelsatroFeedWidget feedWidget;

    /* retry */
    private boolean lastRequestFailed;

    //region initial
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View root = layout = inflater.inflate(R.layout.belsatro_feed_fragment, container, false);
        // Registered before the first load, so later updates for this feed key run updateContent
        // again.
        FeedFirebaseConnection.init(getFeedKey())
                .onUpdate(this::updateContent)
                .startConnection(this);
        feedWidget = root.findViewById(R.id.belsatro_feed_widget);
        // The widget's errors and the feed request's errors go to the same listener, so both mark
        // the last request as failed and clear the feed.
        feedWidget.setOnErrorListener(errorListener);
        // Must come after feedWidget is assigned, because setupContentWidth returns early while it
        // is null.
        setupContentWidth();
        updateContent();
        analyticFeedOpen();
        startLoadingPhase();
        return root;
    }

    private void analyticFeedOpen() {
        BelsatroAnalytic.event("feed")
                .setAction("open", "close")
                .addData("key", getFeedKey())
                .startObservingLifecycle(this);
    }
    //endregion

    //region configChange
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setupContentWidth();
    }

    /**
     * Setup feed padding according to window size and Belsatro settings
     */
    private void setupContentWidth(){
        // onConfigurationChanged can call this before the view exists, so a missing widget is
        // skipped.
        if(feedWidget == null) return;
        Context ctx = feedWidget.getContext();
        int optimalWidth = BelsatroSettings.config().getOptimalMaxContentWidth();
        int windowWidth = BelsatroUtil.view().getWindowWidth(ctx);
        if(windowWidth <= optimalWidth) feedWidget.setExtraSidePadding(0);
        else {
            // Half the excess width, but at least 16dp: for a 1200px window and an 800px optimum
            // the padding is 200px; for 820px the result of 10px is raised to 16dp in pixels.
            int padding = Math.max((windowWidth - optimalWidth)/2, BelsatroUtil.view().dpToPx(16));
            feedWidget.setExtraSidePadding(padding);
        }
    }

    //endregion

    //region feedKey
    private String getFeedKey() {
        Bundle args = getArguments();
        if (args == null) return null;
        // Null when there are no arguments or no key; the value is passed on as-is to the SDK,
        // Firebase and analytics.
        return args.getString("intent_feed_key");
    }
    //endregion

    //region update
    @Override
    protected void updateContent(BelsatroScreenActivity a, Bundle args) {
        startLoadingPhase();
        // The update interval is 0 after a failed request and one day (86,400,000 ms) otherwise.
        BelsatroSDK.getFeed(getFeedKey())
                .setUpdateInterval(lastRequestFailed ? 0 : TimeUnit.DAYS.toMillis(1))
                .onData(data -> {
                    d("onData() feed: %s", (data != null));
                    // A feed without a first page still reaches the widget, but the fragment stays
                    // in the loading phase.
                    if(data != null && data.getFirst_page() != null){
                        startContentPhase();
                    }
                    feedWidget.setFeed(data);
                    // Reset so the next load goes back to the one-day interval.
                    lastRequestFailed = false;
                })
                .onError(errorListener)
                .load();
    }
    //endregion

    //region error
    private final BelsatroSdkHelper.OnErrorListener errorListener = (errorCode, errorMessage) -> {
        // Set first, so the next updateContent asks with an interval of 0.
        lastRequestFailed = true;
        feedWidget.setFeed((BelsatroFeedData) null);
        invokeNetworkError(errorCode);
    };
    //endregion

}
