package com.belsatro.sdk.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belsatro.sdk.service.log.BelsatroLogService;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * A class to help dispatch events within the application.
 */
public class BelsatroEventService extends BelsatroLogService {

    private static BelsatroEventService instance = new BelsatroEventService();

    /**
     * Weak keys: a callback held only by this map can be garbage-collected and silently stop
     * receiving events. Callers must keep their own strong reference.
     */
    private final WeakHashMap<Handler.Callback, Integer> callbacks;

    private BelsatroEventService() {
        callbacks = new WeakHashMap<>();
    }

    public static BelsatroEventService getInstance() {
        return instance;
    }

    public void addCallback(Handler.Callback callback) {
        synchronized (callbacks) {
            callbacks.put(callback, callback.hashCode());
        }
    }

    /**
     * Delivery is asynchronous on the UI thread, so BelsatroWorkService must be initialized first.
     * Each callback gets its own copy from Message.obtain, so handlers never share or recycle one
     * Message.
     */
    public void dispatchEvent(final Message message) {
        d("dispatchEvent[%s] arg1[%d] arg2[%d] obj[%s]", message.what,
                message.arg1, message.arg2, message.obj == null ? "null" : message.obj);

        BelsatroWorkService.runOnUiThread(() -> {
            // The keys are copied under the lock, so add/remove calls from other threads or from
            // within a callback cannot change the collection being iterated.
            final List<Handler.Callback> snapshot;
            synchronized (callbacks) {
                snapshot = new ArrayList<>(callbacks.keySet());
            }
            for (Handler.Callback callback : snapshot) {
                callback.handleMessage(Message.obtain(message));
            }
        });
    }

    public void removeCallback(Handler.Callback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public void dispatchEvent(@BelsatroEvents.Event int what, Bundle bundle) {
        final Message message = Message.obtain();
        if (bundle != null) {
            message.setData(bundle);
        }
        message.what = what;
        dispatchEvent(message);
    }

    public void dispatchEvent(@BelsatroEvents.Event int what) {
        dispatchEvent(what, null);
    }
}
