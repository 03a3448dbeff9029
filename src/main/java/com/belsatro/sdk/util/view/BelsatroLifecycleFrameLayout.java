/*
 * A FrameLayout that registers itself as a lifecycle observer on its own Context and turns
 * lifecycle events into overridable hooks and two optional callbacks. Observation starts in the
 * constructor. It is retried on attach to the window when not already active, and it stops on
 * detach and after ON_DESTROY. isObservingLifecycle changes only when the BelsatroUtil lifecycle
 * helper reports success. ON_START runs the runOnStart callback, and ON_DESTROY runs onDestroy()
 * and then runOnDestroy. Debug lines are written only when a log tag is set, either from XML or
 * through setLogTag.
 */
package com.belsatro.sdk.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.belsatro.sdk.R;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.engine.BelsatroUtil;

public class BelsatroLifecycleFrameLayout extends FrameLayout implements LifecycleObserver {

    /**
     * Set from the log_tag XML attribute or through setLogTag. While it is null or empty, log()
     * prints nothing, but the warnings in startObservingLifecycle and stopObservingLifecycle are
     * written regardless.
     */
    protected String logTag = null;

    /**
     * Changes only when the helper returns true. A failed start therefore leaves it false, and
     * onAttachedToWindow tries again.
     */
    private boolean isObservingLifecycle = false;

    private Runnable runOnStart;
    private Runnable runOnDestroy;

    public BelsatroLifecycleFrameLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public BelsatroLifecycleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BelsatroLifecycleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Runs from every constructor, so observation begins before a subclass constructor body runs.
     * The TypedArray is recycled as soon as the tag is read.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BelsatroLifecycleFrameLayout, defStyleAttr, 0);
            logTag = typedArray.getString(R.styleable.BelsatroLifecycleFrameLayout_log_tag);
            typedArray.recycle();
        }

        startObservingLifecycle();
    }

    private void log(String msg, Object... args) {
        if(!TextUtils.isEmpty(logTag)) {
            QLog.d(null, getLogTag(), msg, args);
        }
    }

    /**
     * The only handler bound to ON_DESTROY. The onDestroy() hook runs first, then observation
     * stops, and the registered callback runs last even if stopping failed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        onDestroy();
        stopObservingLifecycle();
        if (runOnDestroy != null) runOnDestroy.run();
    }

    /**
     * Returns null when the context is not a LifecycleOwner.
     */
    public LifecycleOwner getLifecycleOwner() {
        Context context = getContext();
        if(context instanceof LifecycleOwner) {
            return (LifecycleOwner)context;
        }
        return null;
    }

    /**
     * Prefix for every message: a tag of "home" gives "CLF-home", and a null tag gives just "CLF".
     */
    protected String getLogTag() {
        return "CLF" + (logTag != null ? "-" + logTag : "");
    }

    public boolean isObservingLifecycle() {
        return isObservingLifecycle;
    }

    /**
     * Re-registers after a detach, or after a constructor-time attempt that failed. The guard
     * avoids registering the same observer twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!isObservingLifecycle()) {
            startObservingLifecycle();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        log("Observer: onCreate()");
    }

    /**
     * Not annotated, so it is reached only through destroy(). Overriding it keeps the stop and
     * callback steps that destroy() performs afterwards.
     */
    public void onDestroy() {
        log("Observer: onDestroy()");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopObservingLifecycle();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        log("Observer: onPause()");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        log("Observer: onResume()");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        log("Observer: onStart()");
        if (runOnStart != null) runOnStart.run();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        log("Observer: onStop()");
    }

    protected void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    /**
     * Passes the current Context and this view to the helper, and only a true result marks the
     * view as observing.
     */
    protected void startObservingLifecycle() {
        if(BelsatroUtil.Lifecycle().startContextLifecycleObserving(getContext(), this)) {
            log("Started observing lifecycle");
            isObservingLifecycle = true;
        } else {
            QLog.w(getLogTag(), "Unable to observe to Lifecycle");
        }
    }

    protected void stopObservingLifecycle() {
        if(!BelsatroUtil.Lifecycle().stopContextLifecycleObserving(getContext(), this)) {
            QLog.w(getLogTag(), "Was unable to stop lifecycle observing");
        } else {
            isObservingLifecycle = false;
        }
    }

    /**
     * Holds a single callback: a second call replaces the first, and null clears it. It runs on
     * each ON_START, after the log line.
     */
    public void onStart(Runnable run) {
        this.runOnStart = run;
    }

    public void onDestroy(Runnable run) {
        this.runOnDestroy = run;
    }
}
