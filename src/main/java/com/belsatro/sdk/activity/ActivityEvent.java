package com.belsatro.sdk.activity;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Runs code at a lifecycle event of the activity behind a context.
 */
public class ActivityEvent {

    /**
     * Runs onDestroy once, when the activity behind context is destroyed. A context with no
     * lifecycle-owning activity behind it gets nothing. Must be called on the main thread.
     */
    public static void onDestroy(Context context, Runnable onDestroy) {
        // Views get wrapped contexts, so the wrappers are peeled off until the activity is found.
        while (!(context instanceof LifecycleOwner) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof LifecycleOwner) || onDestroy == null) {
            return;
        }

        ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    onDestroy.run();
                }
            }
        });
    }
}
