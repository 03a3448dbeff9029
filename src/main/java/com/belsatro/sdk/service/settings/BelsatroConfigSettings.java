/*
 * Gathers SDK configuration: server base domains that switch between test and production resources
 * together, per-list paging tokens kept in memory, and the shop manager and Firebase connection
 * held by reference. It also keeps flags and keys persisted through BelsatroSettings preferences.
 * BelsatroSettings builds this object inside its own constructor, so the constructor reads only
 * the passed context. The preference accessors and setTestServer go through BelsatroSettings and
 * need it fully initialized. updateAppData is how server app data flows in: it checks the app key,
 * then writes the two flags, the provider id and the Firebase key.
 */
package com.belsatro.sdk.service.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.BelsatroSDK;
import com.belsatro.sdk.R;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppConfig;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppData;
import com.belsatro.sdk.db.realm.model.app.StudioAppProfile;
import com.belsatro.sdk.service.firebase.FirebaseConnectionInterface;
import com.belsatro.sdk.service.log.BelsatroLogService;
import com.belsatro.sdk.service.purchase.BelsatroShopManagerInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the server domains chosen by the test-server flag, in-memory next-page tokens per list,
 * and flags and keys persisted through BelsatroSettings preferences.
 */
public class BelsatroConfigSettings extends BelsatroLogService {

    private static final String APP_FALLBACK_SCREEN = "belsatro_app_fallback_screen";
    private static final String BELSATRO_FIREBASE_KEY = "BELSATRO_FIREBASE_KEY";
    private static final String BELSATRO_PROVIDER_ID = "BELSATRO_PROVIDER_ID";
    private static final int IMAGE_COMPRESSION = 75;
    private static final int IMAGE_SIZE = 1440;
    private static final String IS_CONTEST_FIREBASE_CONNECTION_ENABLED = "belsatro_contest_firebase_connection_enabled";
    private static final String IS_DATA_SERVICE_ENABLED = "belsatro_data_service_enabled";
    private String dataServiceDomain;
    private String domain;
    /**
     * The flag starts false, so the constructor always resolves the production servers.
     */
    private boolean isTestServer = false;
    /**
     * String list ids are stored under their hashCode(), so the int overload called with that same
     * number reaches the same entry. Tokens live only as long as this object.
     */
    private final Map<Integer, String> nextTokenMap = new HashMap<>();
    private String mediaServer;
    private String voteFrontServer;
    private FirebaseConnectionInterface firebaseConnectionInterface;
    private BelsatroShopManagerInterface shopManager;
    
    BelsatroConfigSettings(@NonNull Context context) {
        updateDomain(context);
    }

    /**
     * Reads from the passed context rather than BelsatroSettings.getContext(), because the
     * constructor runs inside the BelsatroSettings constructor before its instance is assigned.
     * All four servers switch together.
     */
    private void updateDomain(@NonNull Context context) {
        domain = isTestServer ?
                context.getString(R.string.belsatro_test_server_base_domain) :
                context.getString(R.string.belsatro_base_domain);

        dataServiceDomain = isTestServer ?
                context.getString(R.string.belsatro_dataservice_test_server_base_domain) :
                context.getString(R.string.belsatro_dataservice_base_domain);

        mediaServer = isTestServer ?
                context.getString(R.string.media_test_server) :
                context.getString(R.string.media_server);

        voteFrontServer = isTestServer ?
                context.getString(R.string.belsatro_votefront_test_domain) :
                context.getString(R.string.belsatro_votefront_domain);
    }

    public String getDataServiceDomain() {
        return dataServiceDomain;
    }

    public String getDefaultLanguage() {
        return BelsatroSettings.getContext().getString(R.string.belsatro_language_default);
    }

    public String getDomain() {
        return domain;
    }

    public String getFallbackScreenKey() {
        // This returns null when no fallback screen has been stored.
        return BelsatroSettings.getInstance().loadString(APP_FALLBACK_SCREEN, null);
    }

    public FirebaseConnectionInterface getFirebaseConnectionInterface() {
        return firebaseConnectionInterface;
    }

    public String getFirebaseKey() {
        return BelsatroSettings.getInstance().loadString(BELSATRO_FIREBASE_KEY, "");
    }

    public String getMediaServer() {
        return mediaServer;
    }

    public String getNextToken(String listID) {
        // A null id logs a warning and returns null. An id that was never stored also returns
        // null, with no warning.
        if (listID == null) {
            w("empty listID when getting next token");
            return null;
        }
        return nextTokenMap.get(listID.hashCode());
    }

    public int getOptimalColumnCount(Context context, float minWidth, float maxWidth, float widthFraction) {
        Resources r = context.getResources();
        // Despite the Dp name this is pixels: screenWidthDp times density, scaled by
        // widthFraction. For example, 411 dp at density 2.625 and 1.0 gives 1078.875. A
        // minWidth of 300 then gives ceil(3.6) = 4 columns of about 270. With maxWidth 350 that is
        // under the maximum, so the count becomes (int)(1078.875 / 350) = 3.
        float totalWidthDp = r.getConfiguration().screenWidthDp * r.getDisplayMetrics().density * widthFraction;
        int columnCount = (int) Math.ceil(totalWidthDp / minWidth);
        // If columns of the minimum width would still be narrower than maxWidth, the count is
        // redone as how many maxWidth columns fit, rounded down. That can be 0.
        if ((double) totalWidthDp / columnCount < maxWidth) {
            columnCount = (int) ((double) totalWidthDp / maxWidth);
        }
        // The count is 0 when the total width is less than maxWidth, for example 300 against 350.
        // The integer resource is then used, so the result is never 0 from this path.
        if (columnCount > 0) {
            return columnCount;
        } else {
            return r.getInteger(R.integer.default_column_count);
        }
    }

    public int getOptimalMaxContentWidth() {
        return BelsatroSettings.getContext().getResources().getDimensionPixelSize(R.dimen.belsatro_feed_max_width);
    }

    public String getProviderID() {
        return BelsatroSettings.getInstance().loadString(BELSATRO_PROVIDER_ID, "");
    }

    public BelsatroShopManagerInterface getShopManager() {
        return shopManager;
    }

    public String getVersionName() {
        Context context = BelsatroSettings.getContext();
        // The value stays "unknown" only when the package lookup throws.
        String appVersionName = "unknown";

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            w(e, "Problem getting package info");
        }
        return appVersionName;
    }

    public String getVoteFrontServer() {
        return voteFrontServer;
    }

    public boolean isContestFirebaseConnectionEnabled() {
        // This defaults to true until a value has been stored.
        return BelsatroSettings.getInstance().loadBoolean(IS_CONTEST_FIREBASE_CONNECTION_ENABLED, true);
    }

    public boolean isDataServiceEnabled() {
        // When nothing is stored, the default comes from a boolean resource, because loadBoolean
        // returns its default for an absent key.
        return BelsatroSettings.getInstance().loadBoolean(IS_DATA_SERVICE_ENABLED, BelsatroSettings.getContext().getResources().getBoolean(R.bool.belsatro_data_service_enabled));
    }

    /**
     * This is package-private and is set from updateAppData.
     */
    void setContestFirebaseConnectionEnabled(boolean isContestFirebaseConnectionEnabled) {
        BelsatroSettings.getInstance().storeBoolean(IS_CONTEST_FIREBASE_CONNECTION_ENABLED, isContestFirebaseConnectionEnabled);
    }

    public void setDataServiceEnabled(boolean isDataServiceEnabled) {
        d("setDataServiceEnabled(%s)", isDataServiceEnabled);
        BelsatroSettings.getInstance().storeBoolean(IS_DATA_SERVICE_ENABLED, isDataServiceEnabled);
    }

    public void setFallbackScreenKey(String screenKey) {
        BelsatroSettings.getInstance().storeString(APP_FALLBACK_SCREEN, screenKey);
    }

    public void setFirebaseConnectionInterface(FirebaseConnectionInterface firebaseConnectionInterface) {
        this.firebaseConnectionInterface = firebaseConnectionInterface;
    }

    void setFirebaseKey(String firebaseKey) {
        d("setFirebaseKey: %s", firebaseKey);
        BelsatroSettings.getInstance().storeString(BELSATRO_FIREBASE_KEY, firebaseKey);
    }

    public void setListNextToken(String listID, String token) {
        // A null id is ignored without a warning, unlike getNextToken.
        if (listID == null) return;
        d("[%s]NextToken: %s", listID, token);
        nextTokenMap.put(listID.hashCode(), token);
    }

    void setProviderID(String providerID) {
        d("setProviderID: %s", providerID);
        // The old id is read before the new one is stored, so the change from empty to set can be
        // detected.
        String oldProviderID = getProviderID();

        BelsatroSettings.getInstance().storeString(BELSATRO_PROVIDER_ID, providerID);

        // An anonymous provider login starts only when the id goes from empty or absent to
        // non-empty. Replacing one non-empty id with another does not log in again. A null id
        // removes the stored key, because storeString removes on null.
        if (TextUtils.isEmpty(oldProviderID) && !TextUtils.isEmpty(providerID)) {
            BelsatroSDK.loginProviderAnonymous();
        }
    }

    public void setShopManager(BelsatroShopManagerInterface shopManager) {
        this.shopManager = shopManager;
    }

    /**
     * Resolves domains through BelsatroSettings.getContext(), so it throws if settings are not
     * initialized.
     */
    public void setTestServer(boolean isTestServer) {
        // The flag must be set before updateDomain, since updateDomain chooses every server from
        // it.
        this.isTestServer = isTestServer;
        updateDomain(BelsatroSettings.getContext());
    }

    public void updateAppData(@Nullable BelsatroAppData appData) {
        if (appData == null) {
            w("AppData is null");
            return;
        }

        // Data for any other app key is ignored entirely, flags included.
        if (!appData.getApp_key().equals(BelsatroSettings.start().getAppKey())) {
            d("App key does not match apps personal app key");
            return;
        }

        /* App Config */
        BelsatroAppConfig appConfig = appData.getConfig();
        // Without a config block, both flags keep their stored values.
        if (appConfig != null) {
            /* Update data service enabled */
            setDataServiceEnabled(appConfig.isIs_data_service_enabled());

            setContestFirebaseConnectionEnabled(appConfig.isIs_contest_firebase_connection());
        }

        /* App profile */
        StudioAppProfile appProfile = appData.getStudio_app_profile();

        // Returning here comes after the flags were already saved, so the provider id and Firebase
        // key keep their old values.
        if (appProfile == null) {
            w("AppProfile is null");
            return;
        }

        // The provider id is stored, possibly starting the anonymous login, before the Firebase
        // key is stored.
        setProviderID(appProfile.getAlt_provider_id());
        setFirebaseKey(appProfile.getFirebase_project_key());
    }

    /**
     * Set next token for a list.
     *
     * @param listID to save the token for
     * @param token for next page request
     */
    public void setListNextToken(int listID, String token) {
        // The int id is used directly as the map key, with no hashing.
        d("[%d]NextToken: %s", listID, token);
        nextTokenMap.put(listID, token);
    }

    public int getImageCompression() {
        return IMAGE_COMPRESSION;
    }

    public int getImageSize() {
        return IMAGE_SIZE;
    }
}
