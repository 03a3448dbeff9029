/*
 * Base for connections that follow one Firebase path, tied to an Android lifecycle.
 * startConnection hands the connection to the FirebaseConnectionInterface from BelsatroSettings
 * and starts observing the owner, and ON_DESTROY asks the same interface to stop listening.
 * Subclasses supply the path and handle the raw value map. They call the package-level onUpdate()
 * to tell the single registered listener that data changed.
 */
package com.belsatro.sdk.service.firebase;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import java.util.Map;

/**
 * Firebase base class for Belsatro Firebase connections.
 */
@SuppressWarnings("WeakerAccess")
public abstract class FirebaseConnection implements LifecycleObserver {

    private OnFirebaseUpdateListener updateListener;

    String getTag() {
        // A feed connection gets a tag like FbC[feeds/<key>], so log lines identify the path.
        return String.format("FbC[%s]", getPath());
    }

    /**
     * Lifecycle OnDestroy event
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        QLog.d(getTag(), "Observer: onDestroy()");
        FirebaseConnectionInterface connectionInterface = BelsatroSettings.config().getFirebaseConnectionInterface();
        if (connectionInterface != null) {
            connectionInterface.stopListening(this);
        }
    }

    /**
     * Set listener for update event.
     *
     * @param onFirebaseUpdateListener listener
     * @return this FirebaseConnection object
     */
    public FirebaseConnection onUpdate(final OnFirebaseUpdateListener onFirebaseUpdateListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.updateListener = onFirebaseUpdateListener;
        return this;
    }

    /**
     * Start connection to change listener and start LifecycleObserving. Observing will stop on DESTROYED event.
     *
     * @param lifecycleOwner LifecycleOwner to start listening for destroy.
     */
    public void startConnection(final LifecycleOwner lifecycleOwner) {
        final FirebaseConnectionInterface connectionInterface = BelsatroSettings.config().getFirebaseConnectionInterface();
        // Without a configured interface nothing is registered, and this connection is not added
        // as a lifecycle observer here.
        if (connectionInterface != null) {
            QLog.d(getTag(), "startConnection()");
            connectionInterface.startListening(this);
            BelsatroUtil.Lifecycle().startLifecycleObserving(lifecycleOwner, this);
        } else {
            QLog.w(getTag(), "FirebaseConnectionInterface is not set");
        }
    }

    abstract String getPath();

    protected abstract void internalFirebaseDataChange(final Map<String, Object> values);

    void onUpdate() {
        if (updateListener != null) {
            updateListener.onUpdate();
        }
    }

    public interface OnFirebaseUpdateListener {
        void onUpdate();
    }
}
