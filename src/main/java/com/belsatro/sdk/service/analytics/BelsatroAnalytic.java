/*
 * Holds one analytic event: its name, its main action, the set of lifecycle actions it reacts to,
 * key/value data in a Bundle, and the foreground and background intervals in milliseconds.
 * Instances come from event(), which returns a CABuilder that fills the package-private fields.
 * When the object is registered as a LifecycleObserver, ON_CREATE and ON_DESTROY send it through
 * BelsatroAnalyticService.log under a lifecycle action. ON_START and ON_PAUSE take turns: each one
 * closes the interval that is open and opens the other kind. log() sends the event under its main
 * action.
 */
package com.belsatro.sdk.service.analytics;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unused")
public class BelsatroAnalytic implements Cloneable, LifecycleObserver {

    String eventName;
    String actionName;
    /**
     * Filled by CABuilder.setAction. onCreate looks for "open" or "start" here, and onDestroy
     * looks for "close" or "end".
     */
    final Set<String> lifecycleActions = new HashSet<>();
    boolean isObservingLifecycle = false;


    /**
     * Null means no foreground interval is open. It is set by onStart or by
     * CABuilder.setStartTimeNow, and cleared by onPause.
     */
    Long startTime = null;
    /**
     * Null means no background interval is open. It is set by onPause and cleared by onStart.
     */
    private Long pauseTime = null;

    /**
     * Each entry is one finished foreground interval, appended by onPause.
     */
    private final List<Long> forgroundTimes = new ArrayList<>();
    private final List<Long> backgroundTimes = new ArrayList<>();

    final Bundle data = new Bundle();

    /**
     * Package-private, so outside code gets instances through event() and CABuilder.
     */
    BelsatroAnalytic() {

    }

    public static CABuilder event(@NonNull String eventName) {
        return new CABuilder(eventName);
    }

    /**
     * Swaps in the lifecycle action only for the duration of the service call, so listeners that
     * run synchronously see "open", "close" and so on. The main action is restored once log
     * returns.
     */
    private void logClone(@NonNull String action) {
        final String actionOrig = actionName;
        actionName = action;
        BelsatroAnalyticService.log(this);
        actionName = actionOrig;
    }

    public String getAction() {
        return this.actionName;
    }

    @SuppressWarnings("unused")
    @Nullable
    public Long getBackgroundDuration() {
        // Returns null rather than 0 when nothing has been recorded. For example, intervals of
        // 1500 and 500 give 2000.
        if (backgroundTimes.isEmpty()) return null;
        long duration = 0;
        for (Long i : backgroundTimes) {
            duration += i;
        }
        return duration;
    }

    @NonNull
    public Bundle getData() {
        return data;
    }

    public String getEventName() {
        return this.eventName;
    }

    @SuppressWarnings("unused")
    @Nullable
    public Long getForegroundDuration() {
        if (forgroundTimes.isEmpty()) return null;
        long duration = 0;
        for (Long i : forgroundTimes) {
            duration += i;
        }
        return duration;
    }

    String getTag() {
        return String.format("CAA[%s]:[%s]", eventName, actionName);
    }

    public void log() {
        BelsatroAnalyticService.log(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        QLog.d(getTag(), "Observer: onCreate()");
        // "open" takes priority over "start", so at most one event is logged on create even if
        // both are set.
        if (lifecycleActions.contains("open")) {
            logClone("open");
        } else if (lifecycleActions.contains("start")) {
            logClone("start");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        QLog.d(getTag(), "Observer: onDestroy()");
        if (lifecycleActions.contains("close")) {
            logClone("close");
        } else if (lifecycleActions.contains("end")) {
            logClone("end");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // -1 is passed to the log line when no foreground interval was open, for example a pause
        // before any start.
        long totalTime = -1;
        if(startTime != null) {
            // For example, started at 10000 and paused at 13500 appends 3500, then clears
            // startTime so a second pause adds nothing.
            totalTime = System.currentTimeMillis() - this.startTime;
            forgroundTimes.add(totalTime);
            this.startTime = null;
        }
        pauseTime = System.currentTimeMillis();
        QLog.d(getTag(), "Observer: onPause() onTop[%s]", BelsatroUtil.time().logTime(totalTime));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        QLog.d(getTag(), "Observer: onResume()");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        long totalTime = -1;
        // The first start has no pauseTime, so no background entry is recorded and -1 is logged.
        if(pauseTime != null) {
            totalTime = System.currentTimeMillis() - pauseTime;
            this.backgroundTimes.add(totalTime);
            this.pauseTime = null;
        }
        this.startTime = System.currentTimeMillis();
        QLog.d(getTag(), "Observer: onStart() bg time[%s]", BelsatroUtil.time().logTime(totalTime));
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AnalyticAction");
        builder.append(String.format("\nEvent[%s]: %s", this.eventName, this.actionName));
        Long duration = getForegroundDuration();
        if (duration != null) {
            builder.append(String.format("\n\tduration[%s]", BelsatroUtil.time().logTime(duration)));
        }
        Long bg = getBackgroundDuration();
        if (bg != null) {
            builder.append(String.format("\n\tbg[%s]", BelsatroUtil.time().logTime(bg)));
        }

        // Bundle.get returns Object, and StringBuilder appends it through String.valueOf.
        for (String key : this.data.keySet()) {
            builder.append("\n\t");
            builder.append(key);
            builder.append(":");
            builder.append(this.data.get(key));
        }
        return builder.toString();
    }

}
