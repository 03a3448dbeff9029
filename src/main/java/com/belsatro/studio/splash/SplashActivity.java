/*
 * Drives app start-up by showing a splash fragment and running startup work as Future tasks kept
 * in a shared map keyed by description. It opens the landing screen once every task is done or
 * cancelled. onCreate registers the app-data load and the dynamic-link lookup; the app-data load
 * then registers the Play update check and completes after anonymous login. Each completion calls
 * scheduleSplashReady, which restarts a short timer whose runnable checks the map and, if
 * everything is finished, starts the screen stack and finishes. A ten-second fallback opens the
 * screens anyway, unless a pending GDPR consent task is registered.
 */
package com.belsatro.studio.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.activity.BelsatroBaseActivity;
import com.belsatro.sdk.activity.content.OnBelsatroContentClick;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppData;
import com.belsatro.sdk.db.realm.model.app.BelsatroSplashData;
import com.belsatro.sdk.db.realm.model.app.BelsatroUpdatePolicy;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.feed.TopicData;
import com.belsatro.sdk.service.BelsatroProviderRegisterListener;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.service.notifications.topic.BelsatroTopicManager;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.request.ProviderError;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.studio.BelsatroStudioApplication;
import com.belsatro.studio.android.R;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BelsatroBaseActivity {
    /**
     * Milliseconds between the last completion signal and opening the screens. It also replaces
     * any zero or negative duration a fragment reports.
     */
    static final long DEFAULT_SPLASH_DURATION = 600L;

    public static final String GDPR_CONSENT_TASK = "GDPR consent task";

    /**
     * Settings flag written once the app-wide topic subscription has been started from here, so
     * later launches skip it.
     */
    private static final String SHARED_PREFERENCE_APP_WIDE_TOPIC_SUBSCRIBED = "shared_preference_app_wide_topic_subscribed";

    /**
     * Set only by the update check. When present it is the last intent launched, so it ends up on
     * top.
     */
    private Intent updateIntent;
    /**
     * Link parsed from a dynamic link. It is used only when the launch intent carries no usable
     * internal_url extra.
     */
    private OnBelsatroContentClick deepLinkClick;
    /**
     * A single field instance lets scheduleSplashReady cancel the pending run before posting a new
     * one.
     */
    private Runnable splashReadyRunnable = this::onSplashReady;
    private AbstractSplashFragment splashFragment;

    /**
     * Guarded by synchronizing on the map itself in addSplashTask and isAllTasksCompleted.
     */
    private final Map<String, Future<Boolean>> tasks = new HashMap<>();

    private long splashDuration = DEFAULT_SPLASH_DURATION;


    private void analyticAppOpen() {
        BelsatroAnalytic.event("app")
            .setAction("open")
            .addData("key", getString(R.string.belsatro_app_key))
            .log();
    }

    /**
     * Returns null in three cases: the application is not BelsatroStudioApplication, it has no
     * factory, or the factory returns null. A null result makes onAppSetupCompleted build the
     * fallback fragment.
     */
    private AbstractSplashFragment getSplashFactoryFragment() {
        Context context = getApplicationContext();
        if (context instanceof BelsatroStudioApplication) {
            BelsatroSplashFactory factory = ((BelsatroStudioApplication) context).getSplashFactory();
            if (factory != null) {
                AbstractSplashFragment fragment = factory.makeSplashFragment();

                if (fragment != null) {
                    return fragment;
                }
            }
        }

        return null;
    }

    private Future<Boolean> handleDynamicDeepLink() {
        // The callable only supplies the result. run() marks the task done with true and cancel()
        // marks it done as cancelled, and isAllTasksCompleted treats either as finished.
        FutureTask<Boolean> task = new FutureTask<>(() -> true);

        Task<com.google.firebase.dynamiclinks.PendingDynamicLinkData> pendingDynamicLinkData = com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent());

        pendingDynamicLinkData.addOnCompleteListener(result -> {
            d("DeepLink on Complete");
            // Cancel the task if it is still pending 300 ms after completion.
            BelsatroWorkService.runOnUiThreadDelayed(() -> {
                if (!task.isDone()) {
                    task.cancel(true);
                    scheduleSplashReady();
                }
            }, 300);
        });

        pendingDynamicLinkData.addOnCanceledListener(() -> {
            w("DeepLink get cancelled");
            task.cancel(true);
            scheduleSplashReady();
        });

        // Registered with the activity, so this listener is detached when the activity stops.
        pendingDynamicLinkData.addOnSuccessListener(this, pendingDynamicLinkData1 -> {
            Uri deepLink = null;
            if (pendingDynamicLinkData1 != null) {
                deepLink = pendingDynamicLinkData1.getLink();
            }

            if (deepLink != null) {
                i("DeepLink: %s", deepLink);

                // Stored before task.run(), so the link is already set by the time the completed
                // task can let the screens open.
                deepLinkClick = BelsatroUtil.link(deepLink.toString()).clickFromUrl();
            } else {
                d("Deeplink is null");
            }

            task.run();
            scheduleSplashReady();
        });

        pendingDynamicLinkData.addOnFailureListener(this, e -> {
            w(e, "getDynamicLink:onFailure");

            task.cancel(true);
            scheduleSplashReady();
        });

        return task;
    }

    private Future<Boolean> loadAppData() {
        FutureTask<Boolean> task = new FutureTask<>(() -> true);

        String key = BelsatroSettings.start().getAltStartingApp();

        // Any bundled app data is stored first. The SDK fetch then uses a 7-day update interval
        // (604,800,000 ms) and hands its data to onAppSetupCompleted, which completes this task.
        tryReadAppDataFromResources();

        BelsatroSDK.getBelsatroAppData(key).setUpdateInterval(TimeUnit.DAYS.toMillis(7)).onData(data -> {
            d("App data fetched!");

            onAppSetupCompleted(task);
        }).load();

        return task;
    }

    private Future<Boolean> checkForAnUpdate(BelsatroUpdatePolicy updatePolicy) {
        FutureTask<Boolean> task = new FutureTask<>(() -> true);

        // With no policy the task is cancelled at once, which still counts as finished.
        if (updatePolicy == null) {
            task.cancel(true);
            scheduleSplashReady();
            return task;
        }

        Context context = getApplicationContext();

        Task<com.google.android.play.core.appupdate.AppUpdateInfo> appUpdateInfo = AppUpdateManagerFactory.create(context).getAppUpdateInfo();

        appUpdateInfo.addOnSuccessListener(result -> {
            // updateIntent is set only when Play reports availability 2 and the policy is
            // "suggested" or "forced". Any other case completes the task without an update screen.
            if (result.updateAvailability() == 2) {
                if ("suggested".equals(updatePolicy.getPolicy())
                    || "forced".equals(updatePolicy.getPolicy())) {
                    updateIntent = new OnBelsatroContentClick().setData(updatePolicy).makeBelsatroContentIntent(this);
                }
            }

            task.run();
            scheduleSplashReady();
        });

        // A failed check completes the task normally, so start-up is not held back when Play
        // cannot answer.
        appUpdateInfo.addOnFailureListener(e -> {
            w(e, "App update check fail");

            task.run();
            scheduleSplashReady();
        });

        return task;
    }

    private void onAppSetupCompleted(FutureTask<Boolean> task) {
        // Reads the stored app data for the alternate starting app key, the same key loadAppData
        // fetched.
        BelsatroRealmHelper.transaction(realm -> {
            return BelsatroAppData.getAppData(realm, BelsatroSettings.start().getAltStartingApp());
        }).onResult(appData -> {
            // Without app data this task is cancelled, and nothing in this method schedules the
            // splash end. The screens then open from another task's scheduleSplashReady or from
            // the ten-second fallback.
            if (appData == null) {
                e("App data is null");
                task.cancel(true);
                return;
            }

            // Registered before this task completes, so the map never looks all-done in the gap
            // between the two tasks.
            addSplashTask(checkForAnUpdate(appData.getUpdate_policy()), "Check for an app update on Google Play");

            TopicData appWideTopic = appData.getApp_wide_topic();
            if (appWideTopic != null) {
                // The flag is written only when a subscription is actually started. If the topic
                // is already followed, the flag stays false and the check repeats on the next
                // launch.
                if (!BelsatroSettings.getInstance().loadBoolean(SHARED_PREFERENCE_APP_WIDE_TOPIC_SUBSCRIBED, false)) {
                    if (!BelsatroTopicManager.isFollowing(appWideTopic.getTopicId())) {
                        BelsatroSettings.getInstance().storeBoolean(SHARED_PREFERENCE_APP_WIDE_TOPIC_SUBSCRIBED, true);
                        BelsatroTopicManager.followTopic(appWideTopic.getTopicId());
                    }
                }
            }

            BelsatroSettings.config().setFallbackScreenKey(appData.getNavigation_fallback_screen_key());

            BelsatroSplashData splash = appData.getSplash_screen();
            // Runs only when no factory fragment was shown. It builds the fallback from the splash
            // settings, prefers an article over an image, and passes the launch extras along.
            if (splashFragment == null) {
                splashFragment = new BelsatroBackupSplashScreenFragment();

                Bundle args = new Bundle();
                args.putBundle("intent_launch_intent_extras", getIntent().getExtras());

                if (splash != null) {
                    BelsatroArticleData article = splash.getArticle();
                    BelsatroImageData image = splash.getImage();
                    if (article != null) {
                        args.putString("intent_article_key", article.getArticle_key());
                    } else if (image != null) {
                        args.putString("intent_image_id", image.getImage_id());
                    }
                }

                splashFragment.setArguments(args);

                changeFragment(R.id.splash_activity_root, splashFragment);
            }

            // Example: a fragment returning 0 or -1 leaves splashDuration at 600.
            splashDuration = splashFragment.getSplashDuration();
            if (splashDuration <= 0) {
                splashDuration = DEFAULT_SPLASH_DURATION;
            }

            d("app setup complete");
            // Both login outcomes complete the task, so a failed anonymous login still lets the
            // splash end.
            if (!BelsatroSettings.user().isLoggedIn()) {
                BelsatroSDK.loginProviderAnonymous(new BelsatroProviderRegisterListener() {
                    @Override
                    public void onRegisterSuccess(int providerType) {
                        d("Anonymous login success.");
                        task.run();
                        scheduleSplashReady();
                    }

                    @Override
                    public void onRegisterFail(int providerType, ProviderError error) {
                        d("Anonymous login failed with error code %s.\n%s", providerType, error != null ? error.getCode() : "null");
                        task.run();
                        scheduleSplashReady();
                    }
                });
            } else {
                task.run();
                scheduleSplashReady();
            }
        }).runOnUiThread();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_activity);

        setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.belsatro_studio_splash_status_bar_color));

        analyticAppOpen();

        // A factory fragment is shown at once. Otherwise a splash fragment appears only after app
        // data arrives.
        splashFragment = getSplashFactoryFragment();
        if (splashFragment != null) {
            changeFragment(R.id.splash_activity_root, splashFragment);
        }

        addSplashTask(loadAppData(), "Load app data");

        addSplashTask(handleDynamicDeepLink(), "Dynamic Deep Link task");

        // Posts the fallback 10,000 ms after launch, so a stuck task cannot hold the splash
        // forever.
        BelsatroWorkService.runOnUiThreadDelayed(TimeUnit.SECONDS.toMillis(10), skipTasksCompletedCheck);
    }

    /**
     * Check and make sure if all tasks are completed
     *
     * @return true if all done and false if any of them still running.
     */
    private boolean isAllTasksCompleted() {
        // An empty map counts as all done. Null entries and cancelled tasks are only logged; just
        // a task whose isDone is false blocks. Example: deep link cancelled and app data done
        // gives true.
        synchronized (tasks) {
            boolean allDone = true;

            for (String key : tasks.keySet()) {
                Future<Boolean> task = tasks.get(key);

                if (task == null) {
                    w("task[%s] is null", key);
                } else if (!task.isDone()) {
                    d("task[%s] not done", key);
                    allDone = false;
                } else if (task.isCancelled()) {
                    w("task[%s] is canceled", key);
                } else {
                    i("task[%s] is done", key);
                }
            }

            return allDone;
        }
    }

    /**
     * Package-private so fragments reach it through AbstractSplashFragment. A second task under
     * the same text replaces the first.
     */
    void addSplashTask(Future<Boolean> task, String text) {
        if (task == null) return;

        synchronized (tasks) {
            tasks.put(text, task);
        }
    }

    /**
     * Each call cancels the pending ready runnable and posts it again, so it runs splashDuration
     * after the last call. Example: calls at 100 ms and 400 ms with the 600 ms default lead to one
     * check at 1000 ms.
     */
    void scheduleSplashReady() {
        d("Schedule splash end for: %d", splashDuration);
        BelsatroWorkService.cancelDelayedUiTask(splashReadyRunnable);

        if (splashDuration > 0) {
            BelsatroWorkService.runOnUiThreadDelayed(splashReadyRunnable, splashDuration);
        } else {
            i("Splash fragment handles when splash screen is ready");
        }
    }

    private void onSplashReady() {
        // A check that a task's completion schedules after the fallback has opened the screens
        // and finished the splash opens nothing again.
        if (isFinishing()) return;

        // An unfinished task calls scheduleSplashReady again when it completes, so returning here
        // is enough.
        if (!isAllTasksCompleted()) {
            d("Not all tasks completed");
            return;
        }

        // Stops the fallback from opening the screens a second time.
        BelsatroWorkService.cancelDelayedUiTask(skipTasksCompletedCheck);

        openDefaultNavScreen();
    }

    private final Runnable skipTasksCompletedCheck = () -> {
        // A registered GDPR consent task that is still pending makes the fallback return without
        // opening anything.
        Future<Boolean> task = tasks.get(GDPR_CONSENT_TASK);
        if (task != null && !task.isDone() && !task.isCancelled()) {
            return;
        }

        if (!isAllTasksCompleted()) {
            w("not all tasks completed, proceeding to skip");
        }

        openDefaultNavScreen();
    };

    private void openDefaultNavScreen() {
        String landingScreenKey = BelsatroSettings.start().getStartingScreen();

        Intent internalUrlIntent = null;

        // An internal_url extra in the launch intent takes precedence over a dynamic link. A URL
        // that yields no click falls back to the dynamic link.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String internalUrl = bundle.getString("internal_url");

            if (!TextUtils.isEmpty(internalUrl)) {
                d("internal_url: " + internalUrl);

                OnBelsatroContentClick internalUrlClick = BelsatroUtil.link(internalUrl).clickFromUrl();

                if (internalUrlClick != null) {
                    internalUrlIntent = internalUrlClick.makeBelsatroContentIntent(this);
                }
            }
        }

        if (internalUrlIntent == null && deepLinkClick != null) {
            internalUrlIntent = deepLinkClick.makeBelsatroContentIntent(this);
        }

        Intent defaultLandingScreen = new OnBelsatroContentClick().setOpaque(true).setScreenKey(landingScreenKey).makeBelsatroContentIntent(this);

        // startActivities puts the last intent on top. An update screen therefore shows first,
        // then the linked content, with the landing screen at the bottom of the back stack.
        List<Intent> intents = new ArrayList<>();
        intents.add(defaultLandingScreen);

        if (internalUrlIntent != null) {
            intents.add(internalUrlIntent);
        }

        if (updateIntent != null) {
            intents.add(updateIntent);
        }

        if (intents.size() == 1) {
            androidx.core.content.ContextCompat.startActivity(SplashActivity.this, defaultLandingScreen, null);
        } else {
            androidx.core.content.ContextCompat.startActivities(SplashActivity.this, intents.toArray(new Intent[intents.size()]));
        }

        // Finishing removes the splash from the back stack and makes isFinishing true for any
        // later ready run.
        finish();
    }

    private void subscribeToTopic(final String topic) {
        d("Subscribe to topic: %s", topic);
        Task<Void> task = FirebaseMessaging.getInstance().subscribeToTopic(topic);
        task.addOnSuccessListener(result -> d("Topic[%s] subscription ready", topic));
        task.addOnFailureListener((e) -> d("Topic[%s] subscription failed", topic));
    }

    /**
     * Load application data from the raw resource app_data,
     * unless app data is already stored.
     */
    private void tryReadAppDataFromResources() {
        // getIdentifier returns 0 when the app ships no raw app_data resource.
        int resource = getResources().getIdentifier("app_data", "raw", getApplication().getPackageName());

        if (resource == 0) {
            return;
        }

        String appKey = getString(R.string.belsatro_app_key);

        BelsatroRealmHelper.transaction(r -> {
            BelsatroAppData appData = BelsatroAppData.getAppData(r, appKey);

            // Already stored app data is kept, so the bundled copy only fills an empty store.
            if (appData != null) {
                return;
            }

            InputStream inputStream = getResources().openRawResource(resource);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(inputStreamReader);

            appData = BelsatroAppData.readAppData(r, jsonReader);

            // The stored copy takes its own updated time as its internal update time.
            appData.setInternalUpdateTime(appData.getUpdated());

            r.copyToRealmOrUpdate(appData);

            try {
                inputStream.close();
                inputStreamReader.close();
                jsonReader.close();
            } catch (IOException e) {
                e("Could not close streams when reading app data!");
                e.printStackTrace();
            }
        }).runOnUiThread();
    }

    @Override
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A dark colour clears only the light-status-bar bit and keeps other visibility
                // flags. A light colour sets the visibility to exactly that bit, dropping any
                // others.
                if (BelsatroUtil.color().isDarkColor(color)) {
                    window.getDecorView().setSystemUiVisibility
                        (window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    window.getDecorView().setSystemUiVisibility
                        (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                // Before M the status bar icons cannot be switched to dark, so the colour is
                // passed through getDarkerColor with 0.8 instead.
                color = BelsatroUtil.color().getDarkerColor(color, 0.8f);
            }

            // finally change the color
            window.setStatusBarColor(color);
        }

        // From Q onward the system is also asked to enforce status bar contrast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setStatusBarContrastEnforced(true);
        }
    }
}
