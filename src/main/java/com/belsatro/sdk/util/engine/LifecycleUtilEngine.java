package com.belsatro.sdk.util.engine;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle utilities for various lifecycle related implementations
 */
public class LifecycleUtilEngine {

    private static final String TAG = "LifecycleEngine";

    /**
     * Starts given observer when context is LifecycleOwner implementation
     * @param context to check
     * @param observer to add
     * @return true if context was LifecycleOwner, false otherwise
     */
    public boolean startContextLifecycleObserving(Context context, LifecycleObserver observer) {
        // The result only says whether the context is a LifecycleOwner. A ContextWrapper around
        // one is not unwrapped and returns false, and adding an observer that is already
        // registered has no further effect.
        boolean observing = false;
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(observer);
            observing = true;
        }
        return observing;
    }

    /**
     * Start observing given observer to given lifecycle owner.
     * @param lifecycleOwner to use
     * @param observer to add
     * @return true if lifecycle owner was not null, false otherwise
     */
    public boolean startLifecycleObserving(LifecycleOwner lifecycleOwner, LifecycleObserver observer) {
        // Lifecycle.addObserver expects to be called on the main thread.
        boolean observing = false;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(observer);
            observing = true;
        }
        return observing;
    }

    /**
     * Stops given observer when context is LifecycleOwner implementation
     * @param context to check
     * @param observer to remove
     * @return true if context was LifecycleOwner, false otherwise
     */
    public boolean stopContextLifecycleObserving(Context context, LifecycleObserver observer) {
        // Returns true for any LifecycleOwner context, even if the observer was never added to it.
        boolean observing = false;
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().removeObserver(observer);
            observing = true;
        }
        return observing;
    }

    /**
     * Stops given observer implementation of lifecycle owner
     * @param lifecycleOwner to use
     * @param observer to remove
     * @return true if lifecycle owner was not null, false otherwise
     */
    public boolean stopLifecycleObserving(LifecycleOwner lifecycleOwner, LifecycleObserver observer) {
        // True whenever the owner is non-null, whether or not the observer was registered.
        boolean observing = false;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(observer);
            observing = true;
        }
        return observing;
    }
}
