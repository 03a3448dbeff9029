/*
 * Maps each request code to an insertion-ordered set of PickImageListener and fans each result
 * event out to that code's set. Adding, removing and snapshotting all lock on the map. The
 * notifying methods loop over a snapshot outside the lock, so a listener added or removed during a
 * dispatch affects only later events. An event for a code with no listeners does nothing.
 */
package com.belsatro.sdk.service.settings;

import android.util.SparseArray;

import com.belsatro.sdk.service.image.PickImageListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Routes the results of picking, saving and uploading an image to the listeners registered for
 * the request code that started it. Listeners are called on the caller's thread, in the order
 * they were added.
 */
public class BelsatroImageSettings {

    /**
     * Keyed by int request code, and also the lock for every access. A code's entry exists only
     * while its set is non-empty.
     */
    private final SparseArray<Set<PickImageListener>> listeners = new SparseArray<>();

    public void addImagePickListener(int requestCode, PickImageListener listener) {
        synchronized(listeners) {
            Set<PickImageListener> set = listeners.get(requestCode);
            if(set == null) {
                // LinkedHashSet drops a second add of the same listener, so each listener is
                // called once per event.
                set = new LinkedHashSet<>();
                listeners.put(requestCode, set);
            }
            set.add(listener);
        }
    }

    public void removeImagePickListener(int requestCode, PickImageListener listener) {
        synchronized(listeners) {
            Set<PickImageListener> set = listeners.get(requestCode);
            if(set != null) {
                set.remove(listener);
                // Removing the empty set stops the array from holding codes that nobody listens
                // to; a later add creates it again.
                if(set.isEmpty()) listeners.remove(requestCode);
            }
        }
    }

    /**
     * A copy, so a listener may remove itself while being notified.
     */
    private List<PickImageListener> getListeners(int requestCode) {
        synchronized(listeners) {
            Set<PickImageListener> set = listeners.get(requestCode);
            return set == null ? new ArrayList<>() : new ArrayList<>(set);
        }
    }

    public void onImagePicked(int requestCode, String imageId) {
        for(PickImageListener listener : getListeners(requestCode)) {
            listener.onImagePicked(imageId);
        }
    }

    public void onMultipleImagesSelected(int requestCode, String[] imageIds) {
        for(PickImageListener listener : getListeners(requestCode)) {
            listener.onMultipleImagesPicked(imageIds);
        }
    }

    /**
     * Reports onImagePickCanceled to the listeners, despite the method's name.
     */
    public void onImageSaveCanceled(int requestCode) {
        for(PickImageListener listener : getListeners(requestCode)) {
            listener.onImagePickCanceled();
        }
    }

    public void onImageUploadStarted(int requestCode) {
        for(PickImageListener listener : getListeners(requestCode)) {
            listener.onImageUploadStarted();
        }
    }

    public void onImageUploadFailed(int requestCode) {
        for(PickImageListener listener : getListeners(requestCode)) {
            listener.onImageUploadFailed();
        }
    }
}
