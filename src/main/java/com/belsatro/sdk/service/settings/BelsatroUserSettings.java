/*
 * Keeps the signed-in user's state in BelsatroSettings: user ID, token, anonymous flag and the IDs
 * of followed topics. The user's profile is read from Realm using the stored user ID. The login
 * methods send provider registration requests through BelsatroApi and call the caller's listener
 * after the request's own success or error handling has run. updateMyProfile stores the ID, flag
 * and token taken from a profile and dispatches PROFILE_UPDATED. A cached isProfileFilled flag is
 * reset whenever user data is updated or cleared.
 */
package com.belsatro.sdk.service.settings;

import android.os.Message;
import android.text.TextUtils;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.contest.MyContestParticipation;
import com.belsatro.sdk.db.realm.model.location.BelsatroCityData;
import com.belsatro.sdk.db.realm.model.user.BelsatroAuth;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.service.BelsatroEventService;
import com.belsatro.sdk.service.BelsatroEvents;
import com.belsatro.sdk.service.BelsatroLoginListener;
import com.belsatro.sdk.service.BelsatroProviderRegisterListener;
import com.belsatro.sdk.service.log.BelsatroLogService;
import com.belsatro.sdk.service.web.ok.BelsatroApi;
import com.belsatro.sdk.service.web.request.ProviderError;
import com.belsatro.sdk.service.web.request.location.FetchSingleCity;
import com.belsatro.sdk.service.web.request.user.ProviderAnonymousRegistrationRequest;
import com.belsatro.sdk.service.web.request.user.ProviderEmailRegistrationRequest;
import com.belsatro.sdk.service.web.request.user.ProviderRegistrationRequest;
import com.belsatro.sdk.service.web.request.user.UpdateProfile;
import com.belsatro.sdk.util.BelsatroValues;

import io.realm.Realm;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Response;

/**
 * Stores the user's login state, profile data and followed topics, and handles logging in with the
 * different registration providers.
 */
public class BelsatroUserSettings extends BelsatroLogService {


    /**
     * A user counts as logged in only when both the USER_ID and USER_TOKEN values are non-empty.
     */
    static final String USER_TOKEN = "belsatro_user_token";
    static final String USER_ID = "belsatro_user_id";
    static final String IS_ANONYMOUS = "belsatro_is_anonymous";

    static final String TOPIC_FOLLOW_SET = "belsatro_topic_follow_set";
    /**
     * Three-state cache: null means not yet computed, so the next isProfileFilled call queries
     * Realm.
     */
    private Boolean isProfileFilled = null;

    BelsatroUserSettings() {
    }


    private void clearUserData() {
        isProfileFilled = null;
        setToken(null);
        setIsAnonymous(null);
        setUserID(null);

        // These deletes run asynchronously, so right after logout the Realm may still hold the old
        // profile even though the stored ID and token are already cleared.
        BelsatroRealmHelper.transaction((r) -> {
            r.delete(BelsatroMyProfile.class);
            r.delete(MyContestParticipation.class);
        }).runTransactionAsync();
    }

    /**
     * When the city is stored locally, returns it written to the Realm r. Otherwise returns null
     * immediately and fetches the city; on success, a separate async transaction attaches it to
     * the profile. Callers must handle the null.
     */
    public BelsatroCityData addCityToProfile(Realm r, String cityId) {
        BelsatroCityData cityData = BelsatroCityData.getCity(r, cityId);
        if (cityData != null) {
            return r.copyToRealmOrUpdate(cityData);
        }

        // City not stored locally: fetch it and attach it to the profile once it arrives
        new FetchSingleCity(cityId).setOnSuccessListener(() -> {

            BelsatroRealmHelper.transaction(realm -> {

                BelsatroMyProfile profile = getMyProfile(realm);
                if (profile != null) {
                    profile.setCityData(BelsatroCityData.getCity(realm, cityId));
                    realm.copyToRealmOrUpdate(profile);
                }

            }).runTransactionAsync();

        }).runRequest();
        return null;
    }

    public void addTopicFollow(String topicId) {
        // Empty IDs are ignored, and an ID that is already followed causes no write.
        if (TextUtils.isEmpty(topicId))
            return;

        // getTopicFollowSet returns a fresh HashSet, so changes here only persist through
        // setTopicFollowSet.
        Set<String> following = getTopicFollowSet();
        if (following.contains(topicId))
            return;

        following.add(topicId);
        setTopicFollowSet(following);
    }

    /**
     * All three must hold: a gender is selected, a birthday or an age group is set, and a city is
     * set. For example, gender plus birthday but no city gives false.
     */
    boolean checkIsProfileFilled(BelsatroMyProfile profile) {
        if (profile == null)
            return false;


        boolean isFilled = BelsatroValues.BelsatroGender.getGender(profile.getGender()) != BelsatroValues.BelsatroGender.NO_GENDER_SELECTED;

        if (isFilled) {
            isFilled = profile.getBirthDay() != null || !TextUtils.isEmpty(profile.getAgeGroup());
        }

        if (isFilled) {
            isFilled = profile.getCityData() != null;
        }

        return isFilled;

    }

    public BelsatroMyProfile getMyProfile(Realm r) {

        // Keyed by the stored user ID; a missing profile is logged as a warning and returned as
        // null, and a found one is detached with copyFromRealm.
        BelsatroMyProfile ret = BelsatroMyProfile.getMyProfile(r, getMyUserID());
        if (ret == null) {
            w("MyProfile is null");
        } else {
            ret = r.copyFromRealm(ret);
        }
        return ret;
    }

    public String getMyUserID() {
        return BelsatroSettings.getInstance().loadString(USER_ID, null);
    }

    public String getToken() {
        return BelsatroSettings.getInstance().loadString(USER_TOKEN, null);
    }

    public Set<String> getTopicFollowSet() {
        return new HashSet<>(BelsatroSettings.getInstance().loadSet(TOPIC_FOLLOW_SET));
    }

    public boolean isAnonymous() {
        return BelsatroSettings.getInstance().loadBoolean(IS_ANONYMOUS, false);
    }

    public boolean isEmailVerified() {

        return BelsatroRealmHelper.transaction(realm -> {
            BelsatroMyProfile profile = getMyProfile(realm);
            if (profile == null) {
                return false;
            }


            // OAuth providers count as verified, email auth only when confirmed
            boolean isEmailVerified = false;
            List<BelsatroAuth> authList = profile.getAuths();
            // Any Google or Facebook auth makes the result true; other providers are ignored.
            for (BelsatroAuth auth : authList) {
                d("[%s]auth: %s", auth.getProvider(), auth.isConfirmed());
                switch (auth.getProvider()) {
                    case "google-oauth2":
                    case "facebook-oauth2":
                        isEmailVerified = true;
                        break;
                    case "email":
                        // This guard keeps an earlier true. For example, [google, unconfirmed
                        // email] stays true, and [unconfirmed email, google] also ends true.
                        if (!isEmailVerified) {
                            isEmailVerified = auth.isConfirmed();
                        }
                        break;
                }
            }

            return isEmailVerified;
        }).getData();
    }

    public boolean isLoggedIn() {
        String myUserId = getMyUserID();
        String token = getToken();
        return !TextUtils.isEmpty(myUserId) && !TextUtils.isEmpty(token);
    }

    public boolean isProfileFilled() {
        // Computed on the first call, then served from this field until the user data is
        // updated or cleared.
        if (this.isProfileFilled == null) {
            // A missing profile yields false, and that false is cached too. It is not re-read
            // until updateMyProfile or clearUserData resets the field.
            this.isProfileFilled = BelsatroRealmHelper.transaction(realm -> {

                BelsatroMyProfile profile = getMyProfile(realm);
                return checkIsProfileFilled(profile);
            }).getData();
        }
        d("isProfileFilled: %s", isProfileFilled);
        return isProfileFilled;
    }

    public void loginProvider(String providerId, String accessToken, ProviderRegistrationRequest.ProviderPayloadBuilder jobParametersBuilder, BelsatroLoginListener listener) {
        // A logged-in, non-anonymous user gets loginSuccess with no request; an anonymous user
        // goes on to register with the provider.
        if (isLoggedIn() && !isAnonymous()) {
            listener.loginSuccess();
            return;
        }
        BelsatroApi.getInstance().runCommand(new ProviderRegistrationRequest(providerId, accessToken, jobParametersBuilder) {
            @Override
            public void onError(int respCode, Response response) {
                // The request's own handling runs first, then the listener.
                super.onError(respCode, response);
                listener.loginError(respCode, "Belsatro server login failed");
            }

            @Override
            public void onSuccess(int respCode, Response response) {
                super.onSuccess(respCode, response);
                listener.loginSuccess();
            }
        });

    }

    public void loginProviderAnonymous(String altProviderID, BelsatroProviderRegisterListener listener) {
        // Three early cases. An empty ID fails with code -1 and error code "internal error". An
        // already anonymous session succeeds with 0 and sends no request. A non-anonymous session
        // is logged out before registering.
        if (TextUtils.isEmpty(altProviderID)) {
            w("loginProviderAnonymous: altProviderID is empty");
            ProviderError providerError = new ProviderError();
            providerError.setCode("internal error");
            listener.onRegisterFail(-1, providerError);
            return;
        }

        if (isLoggedIn() && isAnonymous()) {
            listener.onRegisterSuccess(0);
            return;
        }

        if (isLoggedIn()) {
            logout();
        }

        BelsatroApi.getInstance().runCommand(new ProviderAnonymousRegistrationRequest(altProviderID) {
            @Override
            public void handleRegisterErrors(int respCode, ProviderError prError) {
                super.handleRegisterErrors(respCode, prError);
                listener.onRegisterFail(respCode, prError);
            }

            @Override
            public void onSuccess(int respCode, Response response) {
                super.onSuccess(respCode, response);
                listener.onRegisterSuccess(respCode);
            }
        });
    }

    public void loginProviderEmail(String email, String password, String name, BelsatroProviderRegisterListener listener) {
        // Same short-circuit as loginProvider, reporting code 0. An anonymous session goes
        // straight to email registration without logging out first.
        if (isLoggedIn() && !isAnonymous()) {
            listener.onRegisterSuccess(0);
            return;
        }


        BelsatroApi.getInstance().runCommand(new ProviderEmailRegistrationRequest(email, password, name) {
            @Override
            public void handleRegisterErrors(int respCode, ProviderError prError) {
                super.handleRegisterErrors(respCode, prError);
                listener.onRegisterFail(respCode, prError);
            }

            @Override
            public void onSuccess(int respCode, Response response) {
                super.onSuccess(respCode, response);
                listener.onRegisterSuccess(respCode);

            }
        });
    }

    public void logout() {
        // If only one of the user ID or token is stored, isLoggedIn is false and nothing is
        // cleared.
        if (!isLoggedIn()) {
            return;
        }
        clearUserData();
    }

    public void removeTopicFollow(String topicId) {
        // Mirrors addTopicFollow: empty or unknown IDs cause no write.
        if (TextUtils.isEmpty(topicId))
            return;

        Set<String> following = getTopicFollowSet();
        if (!following.contains(topicId))
            return;

        following.remove(topicId);
        setTopicFollowSet(following);
    }

    public void setIsAnonymous(Boolean isAnonymous) {
        BelsatroSettings.getInstance().storeBoolean(IS_ANONYMOUS, isAnonymous);
    }

    void setToken(String token) {
        BelsatroSettings.getInstance().storeString(USER_TOKEN, token);
    }

    void setTopicFollowSet(Set<String> topicFollowSet) {
        BelsatroSettings.getInstance().storeSet(TOPIC_FOLLOW_SET, topicFollowSet);
    }

    public void setUserID(String userID) {
        BelsatroSettings.getInstance().storeString(USER_ID, userID);
    }

    public void updateMyProfile(BelsatroMyProfile profile) {
        if (profile == null)
            return;

        // Forces isProfileFilled to recompute from the new data.
        isProfileFilled = null;
        setUserID(profile.getUserID());
        setIsAnonymous(profile.isAnonymous());
        // The token is replaced only when the profile carries a non-empty pass; otherwise the
        // previous token is kept.
        String token = profile.getPass();
        if (!TextUtils.isEmpty(token)) {
            setToken(token);
        }

        Message msg = Message.obtain();
        msg.what = BelsatroEvents.PROFILE_UPDATED;
        // Listeners receive the newly stored user ID as the event object.
        msg.obj = getMyUserID();
        BelsatroEventService.getInstance().dispatchEvent(msg);
    }

    public void updateProfileImage(String resultUri) {
        // Only queues the request; nothing here waits for or reports the result.
        BelsatroApi.getInstance().runCommand(new UpdateProfile(resultUri));
    }

    public void updateProfileToServer() {
        BelsatroApi.getInstance().runCommand(new UpdateProfile());
    }
}
