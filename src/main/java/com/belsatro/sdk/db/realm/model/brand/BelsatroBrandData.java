/*
 * Stores brand records in Realm and builds them from API JSON. parseBrands reads a response
 * object, turns each element of its "brands" array into a brand through readSingleBrand, writes
 * the batch with copyToRealmOrUpdate and saves the "next" paging token in settings.
 * readSingleBrand looks up the stored brand by id. It returns that brand untouched when the helper
 * reports the data as outdated; otherwise it fills the stored brand, or a new one, from the keys
 * it knows and stamps the update time. Static queries read brands back by name, recommendation
 * flag, id, or membership in the logged-in user's profile.
 */
package com.belsatro.sdk.db.realm.model.brand;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.DataUpdateInterface;
import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;
import com.belsatro.sdk.db.realm.model.user.BelsatroUserData;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.image.BelsatroImageSize;

import com.google.gson.stream.JsonReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A class holding the data of a brand.
 */
public class BelsatroBrandData extends RealmObject implements ImageIdentifierInterface, DataUpdateInterface {
    private static final String TAG = "BranData";

    /**
     * The primary key makes brand_id unique among stored brands, so copyToRealmOrUpdate replaces
     * an existing row with the same id instead of adding a second one.
     */
    @PrimaryKey
    private String brand_id;
    private String brand_name;
    /**
     * Kept raw here; getFull_name falls back to brand_name when this is null or empty.
     */
    private String full_name; // does not always exist, use getFull_name() method for safe access
    private String image_id;
    private int image_count;
    private String cover_id;
    private int following_count;
    private int follower_count;
    /**
     * The field name is also the string used in getRecommendedBrands, so renaming it breaks that
     * query at runtime. readSingleBrand never sets it.
     */
    private boolean isRecommended;
    private boolean premium;
    private int contest_count;
    private RealmList<BelsatroUserData> operators;
    /**
     * Set to the current time each time readSingleBrand applies JSON data, and left alone when the
     * stored data is kept as is.
     */
    private Date internalUpdateTime;

    /**
     * Returns the brands whose name contains the provided text. If none is found, will return a RealmResult with size zero.
     * Brands are sorted in ascending order by their names.
     */
    @Nullable
    public static RealmResults<BelsatroBrandData> findBrands(@NonNull Realm realm, @NonNull String name) {
        // The match is a substring match on brand_name, so "cola" also finds "Cola Light". The
        // RealmResults is live and empty when nothing matches.
        return realm.where(BelsatroBrandData.class)
                .contains("brand_name", name)
                .sort("brand_name")
                .findAll();
    }

    /**
     * Returns a list of recommended brands.
     */
    public static RealmResults<BelsatroBrandData> getRecommendedBrands(@NonNull Realm realm) {
        // No sort is applied, so callers get Realm's stored order.
        return realm.where(BelsatroBrandData.class)
                .equalTo("isRecommended", Boolean.TRUE)
                .findAll();
    }

    /**
     * Returns a single brand with the given brandId. If not found, returns null.
     */
    @Nullable
    public static BelsatroBrandData getSingleBrand(@NonNull Realm realm, @Nullable String brandId) {
        // Null and "" both skip the query and return null.
        if (TextUtils.isEmpty(brandId)) {
            return null;
        }
        return realm.where(BelsatroBrandData.class)
                .equalTo("brand_id", brandId)
                .findFirst();
    }

    /**
     * Checks if the brand is one of the brands of the current logged in user's profile.
     */
    public static boolean isMyBrand(@NonNull Realm realm, @NonNull String brandId) {
        // With no stored profile, such as when nobody is logged in, no brand counts as the user's.
        BelsatroMyProfile profile = BelsatroSettings.user().getMyProfile(realm);
        if (profile == null) {
            return false;
        }
        // A linear scan over the profile's brand list, comparing ids by exact string equality.
        for (BelsatroBrandData brand : profile.getBrands()) {
            if (brand.getBrand_id().equals(brandId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the brands from the reader, stores them and saves the next list token under the given key.
     */
    public static List<BelsatroBrandData> parseBrands(@NonNull Realm realm, @Nullable String nextTokenKey, @NonNull JsonReader reader) {
        List<BelsatroBrandData> result = new ArrayList<>();

        // Stays null when the response has no "next" key, and that null is what gets written under
        // nextTokenKey.
        String nextToken = null;

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                QLog.d(TAG, "brand reader.nextName[%s]", key);
                switch (key) {
                    case "brands":
                        reader.beginArray();
                        while (reader.hasNext()) {
                            // Each brand is parsed fully before the next one; the batch is only
                            // written to Realm after the whole array has been read.
                            result.add(readSingleBrand(realm, reader));
                        }
                        reader.endArray();
                        QLog.d(TAG, "saving[%d] brands", result.size());

                        // Realm only allows this inside a write transaction, so callers are
                        // expected to have one open; otherwise the exception lands in the catch
                        // below.
                        realm.copyToRealmOrUpdate(result);
                        break;
                    case "next":
                        nextToken = reader.nextString();
                        break;
                    default:
                        // Unknown keys are skipped so new server fields do not break parsing.
                        reader.skipValue();
                }
            }
            if (nextTokenKey != null) {
                BelsatroSettings.config().setListNextToken(nextTokenKey, nextToken);
            }
        } catch (Exception e) {
            QLog.w(e, TAG, "Problem storing brand details");
        }

        return result;
    }

    /**
     * Buffers the current reader value into a JsonObject, then hands it to the JsonObject
     * overload.
     */
    public static BelsatroBrandData readSingleBrand(Realm realm, JsonReader reader) {
        JsonObject obj = BelsatroUtil.api().readJsonObject(reader);
        return readSingleBrand(realm, obj);
    }

    /**
     * Reads a brand from the provided JSON data. The stored brand is reused and returned unchanged if the data is outdated.
     *
     * @param obj a JsonObject containing the data json for the brand
     * @return the instance holding the data of the brand
     */
    public static BelsatroBrandData readSingleBrand(Realm realm, JsonObject obj) {
        if (obj == null) {
            QLog.w(TAG, "Error loading JSON");
            return null;
        }

        // brand_id is required. A missing key makes get return null, and the call then throws,
        // which parseBrands catches.
        String brandId = obj.get("brand_id").getAsString();
        BelsatroBrandData brand = BelsatroRealmHelper.getWithPrimaryKey(realm, BelsatroBrandData.class, brandId);
        // When the helper judges the incoming "updated" data outdated, the stored brand is
        // returned with no field or timestamp changes.
        if (brand != null && BelsatroRealmHelper.isOutdated(brand, "updated", obj)) {
            return brand;
        }
        // A new brand is unmanaged until the caller copies it into Realm. An existing brand is
        // managed, so the setters below write straight to the database and need an open write
        // transaction.
        if (brand == null) {
            brand = new BelsatroBrandData();
            brand.setBrand_id(brandId);
        }
        // Only keys present in the JSON are applied; absent ones keep their stored values, or Java
        // defaults for a new brand. For example, {"brand_id":"b1","follower_count":5} on a stored
        // brand changes follower_count to 5 and keeps its brand_name. isRecommended and operators
        // are never read from JSON, so stored values survive.
        for (Map.Entry<String, JsonElement> map : obj.entrySet()) {
            switch (map.getKey()) {
                case "brand_name":
                    brand.setBrand_name(map.getValue().getAsString());
                    break;
                case "full_name":
                    brand.setFull_name(map.getValue().getAsString());
                    break;
                case "image_id":
                    brand.setImage_id(map.getValue().getAsString());
                    break;
                case "cover_id":
                    brand.setCover_id(map.getValue().getAsString());
                    break;
                case "following_count":
                    brand.setFollowing_count(map.getValue().getAsInt());
                    break;
                case "follower_count":
                    brand.setFollower_count(map.getValue().getAsInt());
                    break;
                case "premium":
                    brand.setPremium(map.getValue().getAsBoolean());
                    break;
                case "image_count":
                    brand.setImage_count(map.getValue().getAsInt());
                    break;
                case "contest_count":
                    brand.setContest_count(map.getValue().getAsInt());
                    break;
            }
        }
        brand.setInternalUpdateTime(new Date());
        return brand;
    }

    public BelsatroBrandData() {
    }

    @Override
    public BelsatroImageData getImage() {
        // Always null for brands; image lookups go through image_id and the interface's chooser
        // defaults.
        return null;
    }

    @Override
    public ImageChooser getImageChooser() {
        // Delegates to the interface default; the overrides add no behaviour of their own.
        return ImageIdentifierInterface.super.getImageChooser();
    }

    @Override
    public ImageChooser getImageChooser(BelsatroImageSize size) {
        return ImageIdentifierInterface.super.getImageChooser(size);
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getFull_name() {
        // For example, full_name "" with brand_name "Acme" returns "Acme"; if both are empty,
        // brand_name's value is returned.
        return TextUtils.isEmpty(full_name) ? brand_name : full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    @Override
    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public int getImage_count() {
        return image_count;
    }

    public void setImage_count(int image_count) {
        this.image_count = image_count;
    }

    public String getCover_id() {
        return cover_id;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    public int getFollowing_count() {
        return following_count;
    }

    public void setFollowing_count(int following_count) {
        this.following_count = following_count;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public RealmList<BelsatroUserData> getOperators() {
        return operators;
    }

    public void setOperators(RealmList<BelsatroUserData> operators) {
        this.operators = operators;
    }

    public int getContest_count() {
        return contest_count;
    }

    public void setContest_count(int contest_count) {
        this.contest_count = contest_count;
    }

    @Override
    public Date getInternalUpdateTime() {
        return internalUpdateTime;
    }

    @Override
    public void setInternalUpdateTime(Date internalUpdateTime) {
        this.internalUpdateTime = internalUpdateTime;
    }
}
