package com.belsatro.contest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.activity.content.BelsatroScreenActivity;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.start.KetteraHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * Opens a content screen the way a tap on an internal link does (after the app has started) and
 * lets the main looper and the app's worker threads run; finds views on it.
 */
final class ContestScreen {

    private ContestScreen() {
    }

    static Activity open(String internalUrl) throws Exception {
        new KetteraHost().start(null);
        return reopen(internalUrl);
    }

    /** Opens the screen of the link in the app that is already running. */
    static Activity reopen(String internalUrl) throws Exception {
        Intent intent = new OnBelsatroContentClick().setInternalUrl(internalUrl)
                .makeBelsatroContentIntent(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(BelsatroScreenActivity.class, intent).setup().get();
        run(3000);
        return activity;
    }

    /**
     * A copy of the backend stand-in's data in the given folder, with the contest of the given key
     * changed by the given edit.
     */
    static File dataWith(File folder, String contestKey, Consumer<JsonObject> edit) throws IOException {
        Path source = new File("stubs/com/belsatro/backend/data").toPath();
        try (Stream<Path> files = Files.walk(source)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = folder.toPath().resolve(source.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path contests = folder.toPath().resolve("contests.json");
        JsonArray all = JsonParser.parseString(Files.readString(contests)).getAsJsonArray();
        for (JsonElement c : all) {
            if (contestKey.equals(c.getAsJsonObject().get("contest_key").getAsString())) edit.accept(c.getAsJsonObject());
        }
        Files.writeString(contests, all.toString());
        return folder;
    }

    /** Starts the activity the app asked for last (as Android would) and lets it load. */
    static Activity openStarted() throws Exception {
        run(500);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity was started");
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        run(3000);
        return activity;
    }

    /** Lets worker threads and the main looper run for about the given time. */
    static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Scrolls every list on screen to the given position, so that the rows there are bound. */
    static void showRows(Activity activity, int position) throws InterruptedException {
        for (View view : all(activity.getWindow().getDecorView(), RecyclerView.class)) {
            ((RecyclerView) view).scrollToPosition(position);
        }
        run(500);
    }

    /**
     * A finger's tap on the view, at the given share of its width: a touch DOWN and UP sent to the
     * activity's window at that point; then lets a double tap's wait pass.
     */
    static void tap(Activity activity, View view, float widthShare) throws InterruptedException {
        touch(activity, view, widthShare);
        run(500);
    }

    /** The touch DOWN and UP of a tap, with nothing run after them. */
    static void touch(Activity activity, View view, float widthShare) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * widthShare, y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The views of the given class under root, in drawing order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The nearest ancestor of the view holding the given text that is of the given class. */
    static <T extends View> T around(Activity activity, String text, Class<T> type) {
        for (TextView textView : all(activity.getWindow().getDecorView(), TextView.class)) {
            if (!text.contentEquals(textView.getText())) continue;
            for (View v = textView; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (type.isInstance(v)) return type.cast(v);
            }
        }
        return null;
    }
}
