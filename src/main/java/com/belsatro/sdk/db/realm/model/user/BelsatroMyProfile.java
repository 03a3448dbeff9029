/*
 * A Realm model of the signed-in user's own profile, filled from server JSON. getMyProfile finds a
 * stored row by userID. readLoginData and readSingleProfile reuse that row, or create a fresh
 * unmanaged one, and then walk each key of the JSON object, writing the matching fields and
 * copying nested auths, images, brands and city into the Realm. Both readers mark the profile
 * synced and return it without storing the profile object itself, so the caller must persist it.
 * Because they change managed rows and call copyToRealmOrUpdate, they need an open write
 * transaction on the given Realm.
 */
package com.belsatro.sdk.db.realm.model.user;

import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.DataUpdateInterface;
import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData;
import com.belsatro.sdk.db.realm.model.location.BelsatroCityData;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class BelsatroMyProfile extends RealmObject implements ImageIdentifierInterface, DataUpdateInterface {
    private static final String TAG = "MyProfile";

    private BelsatroCityData cityData;
    private Date birthDay;
    private String fullName;
    private String userName;
    private RealmList<BelsatroBrandData> brands;

    /**
     * Primary key. Both readers look a profile up by this value first, so a repeat sync for the
     * same user updates one row rather than creating another.
     */
    @PrimaryKey private String userID;
    private int followerCount;
    private int followingCount;
    private int contestCount;
    private int imageCount;
    private Date joined;
    private RealmList<BelsatroAuth> auths;
    private BelsatroImageData cover;

    private String phonePrefix;
    private String phoneNumber;


    @SuppressWarnings("unused")
    private String gender;

    @SuppressWarnings("unused")
    private String ageGroup;

    @SuppressWarnings("unused")
    private String email;

    private String country;
    /**
     * Filled from either the "pass" or the "login_token" key. Whichever appears later in the JSON
     * object wins.
     */
    private String pass;
    private String userToken;
    private boolean isPasswordSet;
    private boolean isAnonymous;
    private BelsatroImageData image;
    /**
     * Set to true at the end of both readers. Nothing in this class sets it back to false.
     */
    private boolean isSynced;
    /**
     * Only readLoginData stamps this; readSingleProfile leaves whatever value was there before.
     */
    private Date internalUpdateTime;
    public BelsatroMyProfile() {}

    /**
     * Returns null when no profile with this id is stored. Because userID is the primary key, at
     * most one row can match.
     */
    public static BelsatroMyProfile getMyProfile(final Realm realm, final String userId) {
        return realm.where(BelsatroMyProfile.class)
                .equalTo("userID", userId)
                .findFirst();
    }

    /**
     * Handles the short login payload, which holds only credentials and auths. It returns null
     * after logging when readJsonObject yields null. The object must carry "user_id": if that key
     * is missing, object.get returns null and the getAsString call throws.
     */
    public static BelsatroMyProfile readLoginData(Realm realm, JsonReader jsonReader) {
        JsonObject object = BelsatroUtil.api().readJsonObject(jsonReader); //Read full object
        if(object == null) {
            QLog.w(TAG, "Error loading JSON");
            return null;
        }
        final String userId = object.get("user_id").getAsString();
        BelsatroMyProfile myProfile = BelsatroMyProfile.getMyProfile(realm, userId);
        if(myProfile == null) {
            myProfile = new BelsatroMyProfile();
            myProfile.setUserID(userId);
        }

        // The timestamp is set before any fields are parsed, so it reflects the time of reading,
        // not anything from the server.
        myProfile.setInternalUpdateTime(new Date());

        // Only five keys are read here. There is no default branch, so any other key is ignored
        // without a log line.
        for(Map.Entry<String, JsonElement> entry : object.entrySet()) {
            //Core details
            switch (entry.getKey()) {
                case "pass":
                case "login_token":
                    myProfile.setPass(entry.getValue().getAsString());
                    break;
                case "user_name":
                    myProfile.setUserName(entry.getValue().getAsString());
                    break;
                case "email":
                    myProfile.setEmail(entry.getValue().getAsString());
                    break;
                case "is_password_set":
                    myProfile.setPasswordSet(entry.getValue().getAsBoolean());
                    break;
                // Gson turns the array into unmanaged BelsatroAuth objects. Each one is copied so
                // that an auth with an existing uid is updated in place. The new list replaces the
                // old one entirely, so an auth missing from this response drops off the profile,
                // while its row stays in the Realm.
                case "auths":
                    RealmList<BelsatroAuth> authRealmList = new RealmList<>();
                    List<BelsatroAuth> loginList = BelsatroRealm.getGsonParser().fromJson(entry.getValue().getAsJsonArray(), new TypeToken<List<BelsatroAuth>>() {}.getType());
                    for(BelsatroAuth auth : loginList) {
                        authRealmList.add(realm.copyToRealmOrUpdate(auth));
                    }
                    myProfile.setAuths(authRealmList);
            }
        }

        myProfile.setSynced(true);
        return myProfile;
    }

    /**
     * Delegates to the JsonObject overload, which handles a null result from readJsonObject.
     */
    public static BelsatroMyProfile readSingleProfile(Realm realm, JsonReader jsonReader) {
        return readSingleProfile(realm, BelsatroUtil.api().readJsonObject(jsonReader));
    }

    /**
     * Handles a full profile payload. A null object is logged and returns null, and a missing
     * "user_id" throws as in readLoginData. Counters, names and dates are written only for keys
     * that are present, so a field absent from the payload keeps its stored value.
     */
    public static BelsatroMyProfile readSingleProfile(Realm realm, JsonObject object) {
        if(object == null) {
            QLog.w(TAG, "Error loading JSON");
            return null;
        }
        final String userId = object.get("user_id").getAsString();
        BelsatroMyProfile myProfile = BelsatroMyProfile.getMyProfile(realm, userId);
        if(myProfile == null) {
            myProfile = new BelsatroMyProfile();
            myProfile.setUserID(userId);
        }

        // This resets the flag before the loop, so the profile ends non-anonymous unless the
        // payload itself carries "is_anonymous": true.
        myProfile.setAnonymous(false);

        // Fetched once outside the loop. Only the "city_location" branch uses it.
        BelsatroSettings settings = BelsatroSettings.getInstance();

        for(Map.Entry<String, JsonElement> entry : object.entrySet()) {
            //Core details
            switch (entry.getKey()) {
                case "user_token":
                    myProfile.setUserToken(entry.getValue().getAsString());
                    break;
                case "user_name":
                    myProfile.setUserName(entry.getValue().getAsString());
                    break;
                case "email":
                    myProfile.setEmail(entry.getValue().getAsString());
                    break;
                case "pass":
                case "login_token":
                    myProfile.setPass(entry.getValue().getAsString());
                    break;
                case "full_name":
                    myProfile.setFullName(entry.getValue().getAsString());
                    break;
                case "is_password_set":
                    myProfile.setPasswordSet(entry.getValue().getAsBoolean());
                    break;
                case "follower_count":
                    myProfile.setFollowerCount(entry.getValue().getAsInt());
                    break;
                case "following_count":
                    myProfile.setFollowingCount(entry.getValue().getAsInt());
                    break;
                case "image_count":
                    myProfile.setImageCount(entry.getValue().getAsInt());
                    break;
                case "contest_count":
                    myProfile.setContestCount(entry.getValue().getAsInt());
                    break;
                // The birthday and the joined date go through different parsers, so the two keys
                // may arrive in different string formats.
                case "birthday":
                    myProfile.setBirthDay(BelsatroUtil.time().parseBirthDate(entry.getValue().getAsString()));
                    break;
                case "joined":
                    myProfile.setJoined(BelsatroUtil.time().parseServerTime(entry.getValue().getAsString()));
                    break;
                // The server key "saved_age_group" maps to the ageGroup field.
                case "saved_age_group":
                    myProfile.setAgeGroup(entry.getValue().getAsString());
                    break;
                case "country":
                    myProfile.setCountry(entry.getValue().getAsString());
                    break;
                case "gender":
                    myProfile.setGender(entry.getValue().getAsString());
                    break;
                case "auths":
                    RealmList<BelsatroAuth> authRealmList = new RealmList<>();
                    List<BelsatroAuth> loginList = BelsatroRealm.getGsonParser().fromJson(entry.getValue().getAsJsonArray(), new TypeToken<List<BelsatroAuth>>() {}.getType());
                    for(BelsatroAuth auth : loginList) {
                        authRealmList.add(realm.copyToRealmOrUpdate(auth));
                    }
                    myProfile.setAuths(authRealmList);
                    break;
                case "image":
                    // The image is either a full object or just an image id
                    if(entry.getValue().isJsonObject()) {
                        myProfile.setImage(realm.copyToRealmOrUpdate(BelsatroImageData.readSingleImage(realm, entry.getValue().getAsJsonObject())));
                    } else {
                        // An id with no stored image leaves the current image unchanged, rather
                        // than clearing it.
                        BelsatroImageData imageData = BelsatroImageData.getImage(realm, entry.getValue().getAsString());
                        if(imageData != null) {
                            myProfile.setImage(imageData);
                        }
                    }
                    break;
                case "cover":
                    // Unlike "image", this expects a full object. Any other JSON type makes
                    // getAsJsonObject throw IllegalStateException.
                    myProfile.setCover(realm.copyToRealmOrUpdate(BelsatroImageData.readSingleImage(realm, entry.getValue().getAsJsonObject())));
                    break;
                // A brand that readSingleBrand rejects (returns null for) is skipped. For example,
                // a three-element array with one rejected brand leaves two brands. The fresh list
                // replaces the previous brands entirely.
                case "brands":
                    RealmList<BelsatroBrandData> brands = new RealmList<>();
                    JsonArray array = entry.getValue().getAsJsonArray();
                    for(JsonElement e : array) {
                        JsonObject o = e.getAsJsonObject();
                        BelsatroBrandData data = BelsatroBrandData.readSingleBrand(realm, o);
                        if(data == null) continue;
                        brands.add(realm.copyToRealmOrUpdate(data));
                    }
                    myProfile.setBrands(brands);
                    break;
                // A "continue" here jumps to the next JSON entry of the for loop. So a non-object
                // value, or an object without "location_uuid", leaves the current cityData
                // untouched.
                case "city_location":
                    JsonObject json = entry.getValue().isJsonObject() ? entry.getValue().getAsJsonObject() : null;
                    if (json == null){
                        continue;
                    }
                    JsonElement cityUuidElement = json.get("location_uuid");
                    if (cityUuidElement == null) {
                        continue;
                    }

                    // It prefers the city returned by addCityToProfile. Otherwise it builds a bare
                    // city keyed by the uuid. The names are overwritten only when the payload
                    // supplies them, and the result is then copied or updated in the Realm.
                    BelsatroCityData city = settings.user().addCityToProfile(realm, cityUuidElement.getAsString());
                    if (city == null) {
                        city = new BelsatroCityData();
                        city.setId(cityUuidElement.getAsString());
                    }
                    JsonElement nameState = json.get("state_name");
                    JsonElement nameCity = json.get("city_name");

                    if (nameCity != null) {
                        city.setName(nameCity.getAsString());
                    }
                    if (nameState != null) {
                        city.setState_full_name(nameState.getAsString());
                    }
                    myProfile.setCityData(realm.copyToRealmOrUpdate(city));
                    break;
                case "is_anonymous":
                    myProfile.setAnonymous(entry.getValue().getAsBoolean());
                    break;
                // Unrecognised keys are logged at debug level with their raw JSON value and
                // otherwise ignored.
                default:
                    QLog.d(TAG, "Skipping: %s: %s", entry.getKey(), entry.getValue().toString());
                    break;
            }
        }

        myProfile.setSynced(true);
        return myProfile;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public RealmList<BelsatroAuth> getAuths() {
        return auths;
    }

    public Date getBirthDay() {
        return birthDay;
    }

    public RealmList<BelsatroBrandData> getBrands() {
        return brands;
    }

    public BelsatroCityData getCityData() {
        return cityData;
    }

    public int getContestCount() {
        return contestCount;
    }

    public String getCountry() {
        return country;
    }

    public BelsatroImageData getCover() {
        return cover;
    }

    public String getEmail() {
        return email;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    @Override
    public BelsatroImageData getImage() {
        return image;
    }

    public int getImageCount() {
        return imageCount;
    }

    /**
     * Returns null when no image is attached, instead of failing on the missing object.
     */
    @Override
    public String getImage_id() {
        return null != getImage() ? getImage().getImage_id() : null;
    }

    @Override
    public Date getInternalUpdateTime() {
        return internalUpdateTime;
    }

    public Date getJoined() {
        return joined;
    }

    public String getPass() {
        return pass;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserToken() {
        return userToken;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public boolean isPasswordSet() {
        return isPasswordSet;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public void setAnonymous(boolean anonymous) {
        this.isAnonymous = anonymous;
    }

    public void setAuths(RealmList<BelsatroAuth> auths) {
        this.auths = auths;
    }

    public void setBirthDay(Date birthDay) {
        this.birthDay = birthDay;
    }

    /**
     * Logs the incoming size, or "null", on each call before replacing the list.
     */
    public void setBrands(RealmList<BelsatroBrandData> brands) {
        if(brands != null) {
            QLog.d(TAG, "setBrands: %d", brands.size());
        } else {
            QLog.d(TAG, "setBrands: null");
        }
        this.brands = brands;
    }

    public void setCityData(BelsatroCityData cityData) {
        this.cityData = cityData;
    }

    public void setContestCount(int contestCount) {
        this.contestCount = contestCount;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCover(BelsatroImageData cover) {
        this.cover = cover;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImage(BelsatroImageData image) {
        this.image = image;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    @Override
    public void setInternalUpdateTime(Date internalUpdateTime) {
        this.internalUpdateTime = internalUpdateTime;
    }

    public void setJoined(Date joined) {
        this.joined = joined;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPasswordSet(boolean passwordSet) {
        this.isPasswordSet = passwordSet;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
