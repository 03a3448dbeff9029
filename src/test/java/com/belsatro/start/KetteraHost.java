package com.belsatro.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * The host's part of a start, for the start command (KetteraStart) and the start tests: launches
 * the manifest's launcher activity (SplashActivity) as Android would, optionally with a link as
 * its data the way a tap on a link opens the app, starts each activity the app asks for, and runs
 * the main looper until the screen settles. Like Android it first creates the content providers
 * that the manifest declares, which Robolectric leaves out. Everything else is the app's own doing.
 */
public final class KetteraHost {

    /**
     * The port of the app's test-server domains (res/values/strings.xml).
     */
    public static final int BACKEND_PORT = 8089;

    private static final long SPLASH_MAX_MILLIS = 30_000;
    private static final long SETTLE_MAX_MILLIS = 20_000;
    private static final int SETTLED_ROUNDS = 10;

    private static boolean providersCreated;

    private final List<Activity> activities = new ArrayList<>();

    /**
     * Launches the app and returns the activity on top once the screen has settled.
     *
     * @param link optional link (e.g. belsatro://article/KEY) handed over as a link tap would
     */
    public Activity start(String link) throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        createProviders(app);
        Intent launch = launcherIntent(app);
        if (link != null && !link.isEmpty()) {
            launch.setAction(Intent.ACTION_VIEW);
            launch.setData(Uri.parse(link));
        }
        return startWith(launch);
    }

    /**
     * Launches the app with intent (such as a notification's), and returns the activity on top
     * once the screen has settled.
     */
    public Activity startWith(Intent launch) throws ClassNotFoundException {
        Activity splash = launch(launch);

        // The splash waits for its tasks (network, database) and then a delay of its own.
        long end = System.currentTimeMillis() + SPLASH_MAX_MILLIS;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            step();
        }

        return openStarted();
    }

    /**
     * Starts each activity that the app asked for, in order (new ones may ask for more), and
     * returns the top once settled.
     */
    public Activity openStarted() throws ClassNotFoundException {
        for (int round = 0; round < 5; round++) {
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                started.add(next);
            }
            if (started.isEmpty()) {
                break;
            }
            // Robolectric hands the started intents back latest first.
            Collections.reverse(started);
            for (Intent intent : started) {
                if (intent.getComponent() != null) {
                    launch(intent);
                }
            }
            settle();
        }
        return top();
    }

    /**
     * Starts the activity of intent as the app asked for it, and returns the top once settled.
     */
    public Activity open(Intent intent) throws ClassNotFoundException {
        launch(intent);
        settle();
        return top();
    }

    /**
     * The last started activity that is not finishing, or null.
     */
    public Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        activities.add(controller.get());
        return controller.get();
    }

    /**
     * Creates each content provider of the manifest once a process, e.g. lifecycle-process's
     * ProcessLifecycleOwnerInitializer.
     */
    private static void createProviders(Context context) throws ClassNotFoundException {
        if (providersCreated) {
            return;
        }
        providersCreated = true;
        ProviderInfo[] providers;
        try {
            providers = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    private static Intent launcherIntent(Context context) {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("The manifest has no launcher activity");
        }
        launch.setComponent(new ComponentName(context.getPackageName(), found.get(0).activityInfo.name));
        launch.setPackage(null);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return launch;
    }

    /**
     * Lets the worker threads run and moves the main looper on by 100 ms.
     */
    private static void step() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Steps until what the top activity shows has not changed for a while.
     */
    public void settle() {
        long end = System.currentTimeMillis() + SETTLE_MAX_MILLIS;
        String last = null;
        int same = 0;
        while (same < SETTLED_ROUNDS && System.currentTimeMillis() < end) {
            step();
            Activity top = top();
            String now = top == null ? "" : describe(top);
            same = now.equals(last) ? same + 1 : 0;
            last = now;
        }
    }

    /**
     * Steps until the top activity shows what shown looks for (e.g. the answer of a slow request),
     * at most as long as settle does.
     *
     * @return whether it was shown
     */
    public boolean waitFor(Predicate<Activity> shown) {
        long end = System.currentTimeMillis() + SETTLE_MAX_MILLIS;
        while (System.currentTimeMillis() < end) {
            Activity top = top();
            if (top != null && shown.test(top)) {
                return true;
            }
            step();
        }
        return false;
    }

    /**
     * The activity, its fragments (nested ones indented) and the texts of its visible views.
     */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        out.append("Activity: ").append(activity.getClass().getSimpleName()).append('\n');
        out.append("Fragments:\n");
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                describe(fragment, "  ", out);
            }
        }
        out.append("Texts:\n");
        for (String text : visibleTexts(activity)) {
            out.append("  ").append(text).append('\n');
        }
        return out.toString();
    }

    private static void describe(Fragment fragment, String indent, StringBuilder out) {
        out.append(indent).append(fragment.getClass().getSimpleName())
                .append(fragment.isVisible() ? "" : " (hidden)").append('\n');
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                describe(child, indent + "  ", out);
            }
        }
    }

    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the activity's window into a PNG file.
     */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
