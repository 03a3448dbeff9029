package com.belsatro.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.app.BelsatroAppData;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.article.BelsatroWebContent;
import com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.feed.BelsatroFeedData;
import com.belsatro.sdk.db.realm.model.feed.BelsatroFeedPageData;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.BelsatroLoginListener;
import com.belsatro.sdk.service.BelsatroProviderRegisterListener;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.service.web.request.ProviderError;
import com.belsatro.sdk.service.web.request.ad.FetchAdData;
import com.belsatro.sdk.service.web.request.app.FetchAppData;
import com.belsatro.sdk.service.web.request.article.FetchSingleArticle;
import com.belsatro.sdk.service.web.request.brand.FetchBrandProfile;
import com.belsatro.sdk.service.web.request.contest.FetchContestParticipants;
import com.belsatro.sdk.service.web.request.contest.FetchSingleContest;
import com.belsatro.sdk.service.web.request.contest.FetchSingleParticipant;
import com.belsatro.sdk.service.web.request.feed.FetchSingleFeed;
import com.belsatro.sdk.service.web.request.feed.FetchSingleFeedPage;
import com.belsatro.sdk.service.web.request.image.FetchImageData;
import com.belsatro.sdk.service.web.request.user.FetchMyProfile;
import com.belsatro.sdk.service.web.request.user.ProviderRegistrationRequest;
import com.belsatro.sdk.service.web.request.web.FetchWebData;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Class responsible for holding data request method.
 */
public final class BelsatroSDK {

    private static final String TAG = "BelsatroSDK";

    private static final String NO_APP_KEY = "app-unknown-";
    /**
     * One shared instance, created with the class. shop() always returns this same object.
     */
    private static final BelsatroSdkShop shopSDK = new BelsatroSdkShop();
    /**
     * A process-wide flag. It stays false until setIsBelsatroFollow changes it.
     */
    private static boolean isBelsatroFollowEnabled = false;

    /**
     * Don't instantiate the class.
     */
    private BelsatroSDK() {
    }

    /**
     * A method for getting ad data from Belsatro.
     *
     * @param id Ad id in Belsatro.
     * @return BelsatroSdkHelper for handling the data request.
     * @see BelsatroAdData Information what the data has.
     */
    @NonNull
    public static BelsatroSdkHelper<BelsatroAdData> getAdData(@NonNull String id) {
        // Each call builds a new helper. dataTransaction reads the cached ad from Realm and
        // returns a detached copy made by copyFromRealm, or null when nothing is stored yet.
        // request is the network fetch for fresh data.
        BelsatroSdkHelper<BelsatroAdData> helper = new BelsatroSdkHelper<>();
        helper.setTag("ad-helper");
        helper.key = id;
        helper.dataTransaction = BelsatroRealmHelper.transaction(realm -> {
            BelsatroAdData data = BelsatroAdData.getAd(realm, id);
            if (data == null) {
                return null;
            }
            return realm.copyFromRealm(data);
        });
        helper.request = new FetchAdData(id);
        // One day is 86,400,000 ms.
        helper.setUpdateInterval(TimeUnit.DAYS.toMillis(1));
        return helper;
    }

    /**
     * @return Belsatro app key.
     */
    @NonNull
    public static String getAppKey() {
        // Read from settings on every call, so nothing is cached here.
        return BelsatroSettings.start().getAppKey();
    }

    /**
     * Get article data from Belsatro.
     *
     * @param id Article id in Belsatro.
     * @return BelsatroSdkHelper for handling the data request.
     * @see BelsatroArticleData Information what the data has.
     */
    @NonNull
    public static BelsatroSdkHelper<BelsatroArticleData> getArticle(@NonNull String id) {
        BelsatroSdkHelper<BelsatroArticleData> helper = new BelsatroSdkHelper<>();
        helper.setTag("article-helper");
        helper.key = id;
        helper.dataTransaction = BelsatroRealmHelper.transaction(realm -> {
            BelsatroArticleData data = BelsatroArticleData.getArticle(realm, id);
            if (data == null) {
                return null;
            }
            return realm.copyFromRealm(data);
        });
        helper.request = new FetchSingleArticle(id);
        // One day is 86,400,000 ms, the same interval as ads.
        helper.setUpdateInterval(TimeUnit.DAYS.toMillis(1));
        return helper;
    }

    /**
     * Get data about specific brand.
     *
     * @param id The brand id in Belsatro.
     * @return BelsatroSdkHelper for handling the data request.
     * @see BelsatroBrandData Information what the data has.
     */
    @NonNull
    public static BelsatroSdkHelper<BelsatroBrandData> getBrandById(@NonNull String id) {
        BelsatroSdkHelper<BelsatroBrandData> helper = new BelsatroSdkHelper<>();
        helper.setTag("brand-helper");
        helper.key = id;
        helper.dataTransaction = BelsatroRealmHelper.transaction(realm -> {
            BelsatroBrandData data = BelsatroBrandData.getSingleBrand(realm, id);
            if (data == null) {
                return null;
            }
            return realm.copyFromRealm(data);
        });
        helper.request = new FetchBrandProfile(id);
        // No update interval is set for brands, unlike ads and articles.
        return helper;
    }

    /**
     * Get Belsatro app data.
     *
     * @return Belsatro data. returns null if data is not yet available.
     */
    @Nullable
    public static BelsatroAppData getBelsatroAppData() {
        // Builds a new helper for the current app key and returns only its cached data. The result
        // is null until app data has been stored.
        return getBelsatroAppData(getAppKey()).getData();
    }

    /**
     * Get contest data from Belsatro.
     *
     * @param id Contest id in Belsatro.
     * @return BelsatroSdkHelper for handling the data request.
     * @see BelsatroContestData Information what the data has.
     */
    @NonNull
    public static BelsatroSdkHelper<BelsatroContestData> getContest(@NonNull String id) {
        BelsatroSdkHelper<BelsatroContestData> helper = new BelsatroSdkHelper<>();
        helper.setTag("contest-helper");
        helper.key = id;
        helper.dataTransaction = BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestData data = BelsatroContestData.getContest(realm, id);
            if (data == null) {
                return null;
            }
            return realm.copyFromRealm(data);
        });
        // Two requests share one key and differ only in the data type string: static data and
        // active data.
        helper.request = new FetchSingleContest(id, "data_type_static");
        helper.activeDataRequest = new FetchSingleContest(id, "data_type_active");
        return helper;
    }

    /**
     * Get list of most voted contest participants from Belsatro.
     * <p>
     * To choose another order use {@link #getContestParticipants(String, String, FetchContestParticipants.ParticipantOrder)} instead.
     *
     * @param contest_id Contest id in Belsatro.
     * @param parent_id  Group id in Belsatro.
     * @return List of contest participants from Belsatro.
     * @see BelsatroContestParticipant Information what the participant has.
     */
    @NonNull
    public static BelsatroSdkHelper<List<BelsatroContestParticipant>> getContestParticipants(@NonNull String contest_id, String parent_id) {
        // Defaults to MOST_VOTED order.
        return getContestParticipants(contest_id, parent_id, FetchContestParticipants.ParticipantOrder.MOST_VOTED);
    }

    /**
     * Get list of contest participants from Belsatro in the given order.
     *
     * @param contest_id Contest id in Belsatro.
     * @param parent_id  Group id in Belsatro.
     * @param order      Decides the arrangement order of the participant list.
     * @return List of contest participants from Belsatro.
     * @see BelsatroContestParticipant Information what the participant has.
     * @see FetchContestParticipants.ParticipantOrder affects what the order value does.
     */
    @NonNull
    public static BelsatroSdkHelper<List<BelsatroContestParticipant>> getContestParticipants(@NonNull String contest_id, String parent_id, @NonNull FetchContestParticipants.ParticipantOrder order) {
        BelsatroSdkHelper<List<BelsatroContestParticipant>> helper = new BelsatroSdkHelper<>();
        helper.setTag("participants-helper");
        // The key is the contest id alone, so parent_id and order do not change it.
        helper.key = contest_id;
        helper.dataTransaction = BelsatroRealmHelper.transaction(realm -> {
            List<BelsatroContestParticipant> data = BelsatroContestParticipant.getContestParticipants(realm, contest_id, order);
            // An empty list is reported as null, the same way the single-object getters report
            // missing data.
            if (data.isEmpty()) {
                return null;
            }
            return realm.copyFromRealm(data);
        });
        // parent_id may be null. The last argument is always null in both requests.
        helper.request = new FetchContestParticipants(contest_id, parent_id, order, "data_type_static", null);
        helper.activeDataRequest = new FetchContestParticipants(contest_id, parent_id, order, "data_type_active", null);
        return helper;
    }

    /**
     * Get feed data from Belsatro.
     *
     * @param id Feed id in Belsatro.
     * @return BelsatroSdkHelper for handling the data request.
     * @see BelsatroFeedData Information what the data has.
     */
    @NonNull
    public static BelsatroSdkHelper<BelsatroFeedData> getFeed(@NonNull String id) {
        BelsatroSdkHelper<BelsatroFeedData> helper = new BelsatroSdkHelper<>();
        helper.setTag("feed-helper");
        helper.key = id;
        helper.dataTransaction = BelsatroRealmHelper.transaction(realm -> {
            BelsatroFeedData data = BelsatroFeedData.getFeedData(realm, id);
            if (data == null) {
                return null;
            }
            return realm.copyFromRealm(data);
        });
        helper.request = new FetchSingleFeed(id);
        helper.setUpdateInterval(TimeUnit.DAYS.toMillis(1));
        return helper;
    }

    /**
     * Get feed page data from Belsatro.
     *
     * @param id Feed page id in Belsatro.
     * @return BelsatroSdkHelper for handling the data request.
     * @see BelsatroFeedPageData Information what the data has.
     */
    @NonNull
    public static BelsatroSdkHelper<BelsatroFeedPageData> getFeedPage(@NonNull String id) {
        BelsatroSdkHelper<BelsatroFeedPageData> helper = new BelsatroSdkHelper<>();
        helper.setTag("feed-page-helper");
        helper.key = id;
        helper.dataTransaction = BelsatroRealmHelper.transaction(realm -> {
            BelsatroFeedPageData data = BelsatroFeedPageData.getFeedPageData(realm, id);
            if (data == null) {
                return null;
            }
            return realm.copyFromRealm(data);
        });
        helper.request = new FetchSingleFeedPage(id);
        // Two days is 172,800,000 ms, twice the interval used for a feed.
        helper.setUpdateInterval(TimeUnit.DAYS.toMillis(2));
        return helper;
    }

    /**
     * For getting Firebase key.
     **/
    @Nullable
    public static String getFirebaseKey() {
        return BelsatroSettings.config().getFirebaseKey();
    }

    /**
     * Get image details from Belsatro.
     *
     * @param id Image id in Belsatro.
     * @return BelsatroSdkHelper for handling the data request.
     * @see BelsatroImageData Information what the data has.
     */
    @NonNull
    public static BelsatroSdkHelper<BelsatroImageData> getImage(@NonNull String id) {
        BelsatroSdkHelper<BelsatroImageData> helper = new BelsatroSdkHelper<>();
        helper.setTag("image-helper");
        helper.key = id;
        helper.dataTransaction = BelsatroRealmHelper.transaction(realm -> {
            BelsatroImageData data = BelsatroImageData.getImage(realm, id);
            if (data == null) {
                return null;
            }
            return realm.copyFromRealm(data);
        });
        helper.request = new FetchImageData(id);
        // Five days is 432,000,000 ms.
        helper.setUpdateInterval(TimeUnit.DAYS.toMillis(5));
        return helper;
    }

    /**
     * Get user profile data.
     *
     * @return BelsatroSdkHelper for handling the data request.
     * @see BelsatroMyProfile Information what the data has.
     */
    @NonNull
    public static BelsatroSdkHelper<BelsatroMyProfile> getMyProfile() {
        BelsatroSdkHelper<BelsatroMyProfile> helper = new BelsatroSdkHelper<>();
        helper.setTag("myProfile-helper");
        // The user id is read once, when the helper is built. A later login or logout does not
        // change this helper's key.
        helper.key = BelsatroSettings.user().getMyUserID();
        // The profile is looked up through BelsatroSettings.user(), not through the key above, and
        // it is not passed through copyFromRealm here.
        helper.dataTransaction = BelsatroRealmHelper.transaction(realm -> (BelsatroSettings.user().getMyProfile(realm)));
        helper.request = new FetchMyProfile();
        // Seven days is 604,800,000 ms.
        helper.setUpdateInterval(TimeUnit.DAYS.toMillis(7));
        return helper;
    }

    /**
     * For getting provider id.
     **/
    public static String getProviderID() {
        // Every login method below passes this id as its first argument.
        return BelsatroSettings.config().getProviderID();
    }

    /**
     * Get data for a single contest participant.
     *
     * @param id Participant id in Belsatro.
     * @return BelsatroSdkHelper for handling the data request.
     * @see BelsatroContestParticipant Information what the data has.
     */
    @NonNull
    public static BelsatroSdkHelper<BelsatroContestParticipant> getSingleParticipant(@NonNull String id) {
        BelsatroSdkHelper<BelsatroContestParticipant> helper = new BelsatroSdkHelper<>();
        helper.setTag("participant-helper");
        helper.key = id;
        helper.dataTransaction = BelsatroRealmHelper.transaction(realm -> {
            BelsatroContestParticipant data = BelsatroContestParticipant.getContestParticipant(realm, id);
            if (data == null) {
                return null;
            }
            return realm.copyFromRealm(data);
        });
        // Like getContest, this uses separate static and active requests under one key.
        helper.request = new FetchSingleParticipant(id, "data_type_static");
        helper.activeDataRequest = new FetchSingleParticipant(id, "data_type_active");
        return helper;
    }

    /**
     * Get web data from Belsatro.
     *
     * @param id Web data id in Belsatro.
     * @return BelsatroSdkHelper for handling the data request.
     * @see BelsatroWebContent Information what the data has.
     */
    @NonNull
    public static BelsatroSdkHelper<BelsatroWebContent> getWebData(@NonNull String id) {
        BelsatroSdkHelper<BelsatroWebContent> helper = new BelsatroSdkHelper<>();
        helper.setTag("web-helper");
        helper.key = id;
        helper.dataTransaction = BelsatroRealmHelper.transaction(realm -> {
            // Looked up directly by primary key, with no model-specific getter.
            BelsatroWebContent data = BelsatroRealmHelper.getWithPrimaryKey(realm, BelsatroWebContent.class, id);
            if (data == null) {
                return null;
            }
            return realm.copyFromRealm(data);
        });
        helper.request = new FetchWebData(id);
        helper.setUpdateInterval(TimeUnit.DAYS.toMillis(1));
        return helper;
    }

    public static void init(Context context) {
        // The other methods read BelsatroSettings, which this sets up with the given context.
        BelsatroSettings.init(context);
    }

    /**
     * check if is Belsatro follow
     *
     * @return isBelsatroFollow
     */
    public static boolean isIsBelsatroFollowEnabled() {
        return isBelsatroFollowEnabled;
    }

    /**
     * Check if the user is logged in.
     **/
    public static boolean isLoggedIn() {
        return BelsatroSettings.user().isLoggedIn();
    }

    /**
     * Login user using provider.
     *
     * @param provider_key Provided and validated by the service provider.
     * @param listener     Listen to login callback.
     */
    public static void loginProvider(String provider_key, @Nullable BelsatroLoginListener listener) {
        // Behaves like the three-argument overload with a null payload builder.
        BelsatroSettings.user().loginProvider(getProviderID(), provider_key, null, listener);
    }

    /**
     * Login user anonymously to Belsatro.
     */
    public static void loginProviderAnonymous() {
        // The default listener only logs the outcome. A null ProviderError is printed as the text
        // "null".
        loginProviderAnonymous(new BelsatroProviderRegisterListener() {
            @Override
            public void onRegisterFail(int error_code, @Nullable ProviderError error) {
                QLog.d(TAG, "Anonymous login failed with error code %s.\n%s", error_code, (error != null ? error.getCode() : "null"));
            }

            @Override
            public void onRegisterSuccess(int type) {
                QLog.d(TAG, "Anonymous login success.");
            }
        });
    }

    /**
     * Login user using provider.
     *
     * @param provider_key  Provided and validated by the service provider.
     * @param payloadBuilder Extra payload if needed.
     * @param listener      Listen to login callback.
     */
    public static void loginProvider(@NonNull String provider_key, @Nullable ProviderRegistrationRequest.ProviderPayloadBuilder payloadBuilder, @Nullable BelsatroLoginListener listener) {
        BelsatroSettings.user().loginProvider(getProviderID(), provider_key, payloadBuilder, listener);
    }

    /**
     * Login user anonymously to Belsatro.
     *
     * @param listener Listen to login callback.
     */
    public static void loginProviderAnonymous(@Nullable BelsatroProviderRegisterListener listener) {
        // Uses the same provider id as the keyed and email logins.
        BelsatroSettings.user().loginProviderAnonymous(getProviderID(), listener);
    }


    /**
     * Login the user using email address and password.
     *
     * @param email    The user's email.
     * @param password The user's password.
     * @param listener Listen to login callback.
     */
    public static void loginProviderEmail(@NonNull String email, String password, @Nullable BelsatroProviderRegisterListener listener) {
        BelsatroSettings.user().loginProviderEmail(getProviderID(), email, password, listener);
    }

    public static void logout() {
        BelsatroSettings.user().logout();
    }

    /**
     * Set that the app is using Belsatro follow function.
     *
     * @param isBelsatroFollow is it?
     */
    public static void setIsBelsatroFollow(boolean isBelsatroFollow) {
        BelsatroSDK.isBelsatroFollowEnabled = isBelsatroFollow;
    }

    /**
     * Show test and debug data. Use this only in test environment, never in release mode.
     */
    public static void setTestServer(boolean enable) {
        BelsatroSettings.config().setTestServer(enable);
    }

    /**
     * Used to change the typeface provider.
     */
    public static void setTypefaceFactory(@NonNull BelsatroStyle.BelsatroTypefaceFactory fontProvider) {
        BelsatroSettings.factory().setTypefaceFactory(fontProvider);
    }

    /**
     * Get different shop related queries.
     */
    public static BelsatroSdkShop shop() {
        return shopSDK;
    }

    /**
     * Follows the same pattern as the other getters, keyed by the given app key. Its update
     * interval is seven days, 604,800,000 ms.
     */
    public static BelsatroSdkHelper<BelsatroAppData> getBelsatroAppData(@NonNull String appKey) {
        BelsatroSdkHelper<BelsatroAppData> helper = new BelsatroSdkHelper<>();
        helper.setTag("app-helper");
        helper.key = appKey;
        helper.dataTransaction = BelsatroRealmHelper.transaction(realm -> {
            BelsatroAppData data = BelsatroAppData.getAppData(realm, appKey);
            if (data == null) {
                return null;
            }
            return realm.copyFromRealm(data);
        });
        helper.request = new FetchAppData(appKey);
        helper.setUpdateInterval(TimeUnit.DAYS.toMillis(7));
        return helper;
    }

}
