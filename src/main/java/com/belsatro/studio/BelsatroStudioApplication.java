/*
 * Sets up the studio app at process start: it sends analytics events to Firebase Analytics, starts
 * the SDK, installs the topic manager and content factory, and fills a registry of sign-in
 * providers. Subclasses supply the splash factory and may replace the email auth or register their
 * own providers. onCreate runs these steps in a fixed order, and getStudioProviderAuths reads the
 * filled registry back in sorted order.
 */
package com.belsatro.studio;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.core.content.ContextCompat;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.activity.content.BelsatroContentFragment;
import com.belsatro.sdk.service.analytics.BelsatroAnalytic;
import com.belsatro.sdk.service.analytics.BelsatroAnalyticService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.notifications.topic.BelsatroTopicManager;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.studio.android.R;
import com.belsatro.studio.content.BelsatroStudioContentFactory;
import com.belsatro.studio.notifications.topic.BelsatroStudioTopicManager;
import com.belsatro.studio.profile.BelsatroStudioAuth;
import com.belsatro.studio.profile.StudioEmailAuth;
import com.belsatro.studio.profile.auth.StudioAppleAuthProvider;
import com.belsatro.studio.profile.auth.StudioFirebaseAuthProvider;
import com.belsatro.studio.splash.BelsatroSplashFactory;
import com.firebase.ui.auth.AuthUI;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class BelsatroStudioApplication extends Application {
    private static final String TAG = "BelsatroStudioApplication";
    private BelsatroSplashFactory splashFactory;
    private final BelsatroStudioTopicManager topicManager = new BelsatroStudioTopicManager();
    /**
     * Static because the static logFirebaseEvent reads it; onCreate sets it before installing the
     * analytics listener, so the listener never runs while it is still null.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    /**
     * Keyed by each provider's id, so registering a second provider with the same id replaces the
     * first.
     */
    private final Map<String, BelsatroStudioAuth> studioAuthList = new HashMap<>();
    private StudioEmailAuth emailAuth = new StudioEmailAuth();

    private BelsatroAnalyticService.BelsatroAnalyticListener analyticListener =
            BelsatroStudioApplication::logFirebaseEvent;

    /**
     * Drops events without a name. Otherwise it builds a bundle from the event data and adds
     * "action" only when non-empty, plus "duration" for foreground time and "bg" for background
     * time only when present; these keys overwrite any same-named keys from the data. For example,
     * an event with action "" and a foreground duration of 500 is logged with duration 500 and no
     * action key.
     */
    private static void logFirebaseEvent(BelsatroAnalytic eventLog) {
        if (eventLog.getEventName() == null) {
            return;
        }
        Bundle bundle = new Bundle(eventLog.getData());
        String action = eventLog.getAction();
        if (!TextUtils.isEmpty(action)) {
            bundle.putString("action", action);
        }
        Long fgDuration = eventLog.getForegroundDuration();
        if (fgDuration != null) {
            bundle.putLong("duration", fgDuration);
        }
        Long bgDuration = eventLog.getBackgroundDuration();
        if (bgDuration != null) {
            bundle.putLong("bg", bgDuration);
        }
        firebaseAnalytics.logEvent(eventLog.getEventName(), bundle);
    }

    protected void addStudioAuthProvider(BelsatroStudioAuth auth) {
        studioAuthList.put(auth.getId(), auth);
    }

    public StudioEmailAuth getEmailAuth() {
        return emailAuth;
    }

    public BelsatroSplashFactory getSplashFactory() {
        return this.splashFactory;
    }

    /**
     * Returns a sorted copy, so callers can't change the registry. The order comes from
     * BelsatroStudioAuth's natural ordering.
     */
    public Collection<BelsatroStudioAuth> getStudioProviderAuths() {
        ArrayList<BelsatroStudioAuth> list = new ArrayList<>(studioAuthList.values());
        Collections.sort(list);
        return list;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The SDK is initialised before the test-server flag, read from a boolean resource, is
        // applied to it.
        BelsatroSDK.init(this);
        BelsatroSDK.setTestServer(getResources().getBoolean(R.bool.belsatro_test_server));

        BelsatroAnalyticService.setListener(analyticListener);

        // Saved follows are loaded into the manager before it is registered as the SDK's topic
        // interface.
        topicManager.recoverFollowsFromSharedPreferences();
        BelsatroTopicManager.setTopicInterface(topicManager);
        // The app-level hook returns null, so this factory only ever yields the built-in studio
        // fragments.
        BelsatroSettings.factory().setContentFactory(new BelsatroStudioContentFactory() {
            // default impl makeAppContentFragment
            @Override
            protected BelsatroContentFragment makeAppContentFragment(Context context, String action, Uri internalUrl, Bundle bundle) {
                return null;
            }
        });

        // Runs last; if any provider is already registered when it runs, the default set is
        // skipped.
        setupAuthMethods();
    }

    protected void setEmailAuth(StudioEmailAuth emailAuth) {
        this.emailAuth = emailAuth;
    }

    protected void setSplashFactory(BelsatroSplashFactory splashFactory) {
        this.splashFactory = splashFactory;
    }

    /**
     * Registers phone, Google, optional Facebook and Apple providers, each with its own button
     * text, colours and icon. Because the registry is a map, the order they are added here does
     * not set the display order; getStudioProviderAuths sorts them.
     */
    protected void setupAuthMethods() {
        if (!studioAuthList.isEmpty()) {
            // Auth method already setup
            return;
        }
        addStudioAuthProvider(new StudioFirebaseAuthProvider(new AuthUI.IdpConfig.PhoneBuilder().build())
                .setText(getString(R.string.belsatro_profile_continue_with_sms))
                .setTextColor(Color.WHITE)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.belsatro_studio_sms_button_color))
                .setImage(R.drawable.fui_ic_phone_white_24dp));
        addStudioAuthProvider(new StudioFirebaseAuthProvider(new AuthUI.IdpConfig.GoogleBuilder().build())
                .setText(getString(R.string.belsatro_profile_continue_with_google))
                .setBackgroundColor(Color.WHITE)
                .setTextColor(Color.BLACK)
                .setImage(R.drawable.googleg_standard_color_18));

        try {
            // Facebook is offered only when the Facebook application id string is non-empty; any
            // exception here, such as a missing resource, is logged and skips just this provider.
            if (!TextUtils.isEmpty(getString(R.string.facebook_application_id))) {
                addStudioAuthProvider(new StudioFirebaseAuthProvider(new AuthUI.IdpConfig.FacebookBuilder().build())
                        .setText(getString(R.string.belsatro_profile_continue_with_facebook))
                        .setImage(R.drawable.fui_ic_facebook_white_22dp)
                        .setImageTint(Color.WHITE)
                        .setTextColor(Color.WHITE)
                        .setBackgroundColor(ContextCompat.getColor(this, R.color.belsatro_studio_facebook_button_color)));
            }
        } catch (Exception e) {
            QLog.w(e, TAG, "Error adding Facebook Studio Authentication provider");
        }
        // The Apple provider is added after the Facebook attempt, whatever its outcome; its 6 dp
        // image padding is converted to pixels for the current screen density.
        addStudioAuthProvider(new StudioAppleAuthProvider()
                .setText(getString(R.string.belsatro_profile_continue_with_apple_id))
                .setImage(R.drawable.ic_apple)
                .setImagePadding(BelsatroUtil.view().dpToPx(6.0F))
                .setImageTint(Color.BLACK)
                .setTextColor(Color.BLACK)
                .setBackgroundColor(Color.WHITE));
    }
}
