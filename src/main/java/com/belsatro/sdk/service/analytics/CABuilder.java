/*
 * Builds one BelsatroAnalytic for an event name, then either logs it directly or attaches it to a
 * LifecycleOwner so that lifecycle events log it. setAction fixes the main action and the set of
 * lifecycle actions. The addData overloads write into the event's Bundle, where a repeated key
 * overwrites the earlier value of any type. startObservingLifecycle and stopObservingLifecycle
 * register or remove the event through BelsatroUtil.Lifecycle() and keep isObservingLifecycle in
 * step with the outcome.
 */
package com.belsatro.sdk.service.analytics;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Map;

/**
 * Builder for one BelsatroAnalytic. Every setter mutates and returns the same instance, so build()
 * and log() see all earlier calls.
 */
public class CABuilder {

    private BelsatroAnalytic analyticAction = new BelsatroAnalytic();

    CABuilder(String eventName) {
        this.analyticAction.eventName = eventName;
    }

    @SuppressWarnings("unused")
    public CABuilder addData(String key, int value) {
        // A null key is ignored.
        if(key == null) return this;
        analyticAction.data.putInt(key, value);
        return this;
    }

    public BelsatroAnalytic build() {
        return analyticAction;
    }

    @SuppressWarnings("unused")
    public void log() {
        BelsatroAnalyticService.log(this.analyticAction);
    }

    public CABuilder setAction(@LifecycleSupportedActions String... action) {
        // setting the first action if setting main action
        if(this.analyticAction.actionName == null && action.length > 0) {
            this.analyticAction.actionName = action[0];
        }
        // add all the actions to be supported
        this.analyticAction.lifecycleActions.addAll(Arrays.asList(action));
        return this;
    }

    /**
     * Opens a foreground interval without waiting for ON_START, so the next ON_PAUSE records it.
     */
    public CABuilder setStartTimeNow() {
        this.analyticAction.startTime = System.currentTimeMillis();
        return this;
    }

    public void startObservingLifecycle(final LifecycleOwner lifecycleOwner) {
        // The flag is set only when the helper reports success.
        if(BelsatroUtil.Lifecycle().startLifecycleObserving(lifecycleOwner, this.analyticAction)) {
            this.analyticAction.isObservingLifecycle = true;
            QLog.d(analyticAction.getTag(), "Started observing lifecycle");
        } else {
            QLog.w(analyticAction.getTag(), "Unable to observe to Lifecycle");
        }
    }

    @Nullable
    @SuppressWarnings("unused")
    public CABuilder stopObservingLifecycle(final LifecycleOwner lifecycleOwner) {
        // Returns null for a null owner and this otherwise. The flag is cleared only when removal
        // succeeds.
        if(lifecycleOwner == null) {
            QLog.w(analyticAction.getTag(), "Was unable to stop lifecycle observing, no weak activity reference");
            return null;
        }
        if(BelsatroUtil.Lifecycle().stopLifecycleObserving(lifecycleOwner, this.analyticAction)) {
        } else {
            QLog.w(analyticAction.getTag(), "Was unable to stop lifecycle observing");
            return this;
        }
        this.analyticAction.isObservingLifecycle = false;
        return this;
    }

    @SuppressWarnings("unused")
    public CABuilder addData(String key, long value) {
        if(key == null) return this;
        analyticAction.data.putLong(key, value);
        return this;
    }

    @SuppressWarnings("unused")
    public CABuilder addData(String key, String value) {
        if(key == null) return this;
        if(value == null) return this;

        // Values are capped at 100 characters. For example, a 130-character value is stored as its
        // first 100 characters. A null key or value is dropped.
        if(value.length() > 100) {
            QLog.w(analyticAction.getTag(), "Analytic key[%s] value[%s] too long: %d / 100", key, value, value.length());
            value = value.substring(0, 100);
        }
        analyticAction.data.putString(key, value);
        return this;
    }

    @SuppressWarnings("unused")
    public CABuilder addData(Map<String, String> map) {
        // Unlike the single String overload, this one has no null checks and no length cap.
        for(String key : map.keySet()) {
            analyticAction.data.putString(key, map.get(key));
        }
        return this;
    }

    /**
     * Source-only marker on setAction's parameter. It has no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LifecycleSupportedActions {
    }

}
