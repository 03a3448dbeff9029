/*
 * Checks LifecycleUtilEngine's start and stop calls for attaching a LifecycleEventObserver to the
 * lifecycle a context owns. The first test attaches to a FragmentActivity that has only been
 * created, drives it forward and back with an ActivityController, and expects events only while
 * the observer is attached. The second expects false for a plain ContextWrapper and for a null
 * owner. Each test builds its own engine and activity.
 */
package com.belsatro.sdk.util.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The lifecycle observing that views such as BelsatroLifecycleFrameLayout start on their context. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the engine needs no app set-up, which runs once per JVM
public class LifecycleUtilEngineTest {

    @Test
    public void observerFollowsTheActivityUntilStopped() {
        LifecycleUtilEngine engine = new LifecycleUtilEngine();
        List<Lifecycle.Event> events = new ArrayList<>();
        LifecycleEventObserver observer = (source, event) -> events.add(event);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();

        // Attached after create(), so the observer is first brought up to the current state and
        // then sees start and resume as the controller drives them.
        assertTrue(engine.startContextLifecycleObserving(controller.get(), observer));
        controller.start().resume();
        assertEquals(Lifecycle.Event.ON_RESUME, events.get(events.size() - 1));

        assertTrue(engine.stopContextLifecycleObserving(controller.get(), observer));
        // Snapshot of the event count after stopping; pausing and stopping the activity must add
        // nothing beyond it.
        int seen = events.size();
        controller.pause().stop();
        assertEquals(seen, events.size());
    }

    @Test
    public void contextThatIsNoLifecycleOwnerIsNotObserved() {
        LifecycleUtilEngine engine = new LifecycleUtilEngine();
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        // The wrapper wraps a FragmentActivity but is not itself a LifecycleOwner, so false here
        // shows the engine does not unwrap it to reach the activity's lifecycle.
        assertFalse(engine.startContextLifecycleObserving(new ContextWrapper(activity), (LifecycleEventObserver) (s, e) -> { }));
        // A null owner returns false instead of throwing.
        assertFalse(engine.startLifecycleObserving(null, (LifecycleEventObserver) (s, e) -> { }));
    }
}
