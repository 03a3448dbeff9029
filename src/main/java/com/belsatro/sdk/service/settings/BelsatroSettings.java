/*
 * A process-wide singleton that owns the SDK's context, a private SharedPreferences file and five
 * settings groups, reached through static accessors. init must run once before anything else. It
 * starts the work service, builds the instance, initializes the image, web, API, Realm, vote and
 * notification services in that order, and then runs the startup work. Apart from getContext and
 * getInstance, the static accessors use the instance without a check, so before init they throw
 * NullPointerException rather than IllegalStateException. The typed store methods treat null as
 * removal and write with apply.
 */
package com.belsatro.sdk.service.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.image.BelsatroImageService;
import com.belsatro.sdk.service.log.BelsatroLogService;
import com.belsatro.sdk.service.notifications.BelsatroNotificationService;
import com.belsatro.sdk.service.vote.BelsatroVoteService;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.service.web.ok.OkWeb;
import com.belsatro.sdk.service.web.request.user.FetchMyProfile;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class BelsatroSettings extends BelsatroLogService {

    private static final String TAG = "BelsatroSettings";
    /**
     * This is assigned once by init and is never cleared.
     */
    private static BelsatroSettings instance;

    private final BelsatroStartSettings startSettings = new BelsatroStartSettings();
    private final BelsatroFactorySettings factorySettings = new BelsatroFactorySettings();
    private final BelsatroImageSettings imageSettings = new BelsatroImageSettings();
    private final BelsatroUserSettings userSettings = new BelsatroUserSettings();
    /**
     * Unlike the other groups, this one needs a context, so it is built in the constructor.
     */
    private final BelsatroConfigSettings configSettings;

    private Context context;
    private SharedPreferences preferences;

    private BelsatroSettings(Context context) {
        this.context = context;
        // This is created before preferences is assigned, so its constructor must not touch
        // preferences or BelsatroSettings.getInstance(), as the instance is still null.
        configSettings = new BelsatroConfigSettings(context);
        preferences = this.context.getSharedPreferences("belsatro_sdk_preferences", Context.MODE_PRIVATE);
    }

    private void applicationStart() {
        // Profile syncing runs in an asynchronous Realm transaction, so init returns without
        // waiting for it.
        BelsatroRealmHelper.transaction(realm -> {
            boolean isLoggedIn = userSettings.isLoggedIn();
            BelsatroMyProfile myProfile = userSettings.getMyProfile(realm);
            BelsatroApi belsatroApi = BelsatroApi.getInstance();

            // A local profile that is not synced is pushed first. A logged-in user with no local
            // profile gets it fetched. Any other case does nothing.
            if (myProfile != null && !myProfile.isSynced()) {
                d("MyProfile update");
                userSettings.updateProfileToServer();
            } else if (isLoggedIn && myProfile == null) {
                belsatroApi.runCommand(new FetchMyProfile());
            } else {
                d("Not updating profile");
            }
        }).runTransactionAsync();

        BelsatroWorkService.execute(() -> {
            Calendar calendar = Calendar.getInstance();
            // The cutoff is 30 days before the current moment. Cached image files older than that
            // are deleted on the work service.
            calendar.add(Calendar.DAY_OF_MONTH, -30); //Delete older than month
            BelsatroImageService.getInstance().deleteFilesOlderThan(calendar.getTimeInMillis());
        });
    }

    public static BelsatroConfigSettings config() {
        return instance.configSettings;
    }

    public static BelsatroFactorySettings factory() {
        return instance.factorySettings;
    }

    public static Context getContext() {
        if (instance == null) {
            throw new IllegalStateException("Belsatro SDK has not been initialized correctly");
        } else {
            return instance.context;
        }
    }

    public static BelsatroSettings getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BelsatroSettings has not been initialized");
        } else {
            return instance;
        }
    }

    public static String getString(@StringRes int stringRes, Object ... args) {
        return instance.context.getString(stringRes, args);
    }

    public static BelsatroImageSettings image() {
        return instance.imageSettings;
    }

    public static void init(@NonNull Context context) {
        if (instance != null) {
            throw new IllegalStateException("BelsatroSettings is already initialized");
        } else {
            BelsatroWorkService.init(5);
            // The instance is assigned before the services below are initialized, so any of them
            // that reads BelsatroSettings finds it. If a later step throws, the instance stays set
            // and another init call throws IllegalStateException.
            instance = new BelsatroSettings(context);
            BelsatroImageService.init(context, 0, "images/", 5, 5);
            BelsatroImageService.getInstance().setDebug(false);
            OkWeb.init();
            BelsatroApi.init();
            BelsatroRealm.init(context);
            BelsatroVoteService.init();
            BelsatroNotificationService.init(context);
            // This runs last because it uses the Realm helper, BelsatroApi, the work service and
            // the image service, which are all initialized above.
            instance.applicationStart();
        }
    }

    public static BelsatroStartSettings start() {
        return instance.startSettings;
    }

    public static BelsatroUserSettings user() {
        return instance.userSettings;
    }

    public void clearKey(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public Boolean loadBoolean(String key, Boolean defaultValue) {
        // A stored key is checked first so that an absent key returns defaultValue unchanged, even
        // when it is null.
        if (!preferences.contains(key)) return defaultValue;
        // The null-to-false mapping only satisfies the primitive parameter, since the key is known
        // to exist.
        return preferences.getBoolean(key, defaultValue != null ? defaultValue : false);
    }

    public float loadFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public int loadInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long loadLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public Set<String> loadSet(String key) {
        Set<String> dummySet = new HashSet<>();

        // An absent key gives a new empty set rather than null.
        if (!preferences.contains(key)) return dummySet;

        return preferences.getStringSet(key, dummySet);
    }

    public String loadString(String key, String defaultString) {
        return preferences.getString(key, defaultString);
    }

    public void storeBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();

        // A null value removes the key, so a later load returns the caller's default.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putBoolean(key, value);
        }

        editor.apply();
    }

    public void storeFloat(String key, Float value) {
        SharedPreferences.Editor editor = preferences.edit();

        if (value == null) {
            editor.remove(key);
        } else {
            editor.putFloat(key, value);
        }

        editor.apply();
    }

    public void storeInt(String key, Integer value) {
        SharedPreferences.Editor editor = preferences.edit();

        if (value == null) {
            editor.remove(key);
        } else {
            editor.putInt(key, value);
        }

        editor.apply();
    }

    public void storeLong(String key, Long value) {
        SharedPreferences.Editor editor = preferences.edit();

        if (value == null) {
            editor.remove(key);
        } else {
            editor.putLong(key, value);
        }

        editor.apply();
    }

    public void storeSet(String key, Set<String> set) {
        SharedPreferences.Editor editor = preferences.edit();

        // A null set removes the key, and loadSet then returns an empty set.
        if (set == null) {
            editor.remove(key);
        } else {
            editor.putStringSet(key, set);
        }

        editor.apply();
    }

    public void storeString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();

        // A null value removes the key rather than storing null, so a later loadString returns its
        // default.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }

        editor.apply();
    }
}
