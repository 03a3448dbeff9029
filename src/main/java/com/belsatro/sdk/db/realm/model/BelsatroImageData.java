/*
 * Stores images as Realm records and builds them from server JSON. readImages streams a response
 * object and passes each element of its "search_results", "images" or "data" array to
 * readSingleImage. It then tags the record with the list it came from and saves the list's
 * next-page token. readSingleImage finds or creates the record by image_id and copies each known
 * JSON key onto it, reading nested user, brand and animation objects through their own model
 * readers. The static queries fetch images by list, by user or by id. Because records are created
 * and changed directly, the readers must run inside a Realm write transaction.
 */
package com.belsatro.sdk.db.realm.model;

import android.text.TextUtils;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.app.BelsatroAnimationData;
import com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData;
import com.belsatro.sdk.db.realm.model.user.BelsatroUserData;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.stream.JsonReader;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Map;

/**
 * Realm model keyed by image_id; for its two interfaces it returns itself as the image and exposes
 * internalUpdateTime as its update stamp.
 */
public class BelsatroImageData extends RealmObject implements ImageIdentifierInterface, DataUpdateInterface {

    private static final String TAG = "ImageData";

   /**
    * Returns null only for a null object; a missing "image_id" key throws, since Gson's get
    * returns null there and getAsString is then called on it.
    */
   public static BelsatroImageData readSingleImage(Realm realm, JsonObject imageObject){
        if(imageObject == null) return null;

        String image_id = imageObject.get("image_id").getAsString();

        BelsatroImageData imageData = BelsatroRealmHelper.getWithPrimaryKey(realm, BelsatroImageData.class, image_id);

        if(imageData != null){
            // When the helper reports the stored record as outdated against the object's "updated"
            // value, that record is returned as it is and no field below is touched.
            if(BelsatroRealmHelper.isOutdated(imageData, "updated", imageObject)) return imageData;
        }

        if(imageData == null){
            // Passing the key to createObject sets the primary key at creation, which Realm
            // requires for a class with @PrimaryKey.
            imageData = realm.createObject(BelsatroImageData.class, image_id);
        }

        // Stamped before the fields are copied, so every record this method writes carries the
        // time it was last read from JSON.
        imageData.setInternalUpdateTime(new Date());


        // Only the keys named in the switch are copied; others such as "image_id" or "updated" are
        // ignored, and a key absent from the object leaves the stored field as it was.
        for (Map.Entry<String, JsonElement> entry : imageObject.entrySet()) {
            switch (entry.getKey()){
                case "ratio":
                    imageData.setRatio(entry.getValue().getAsDouble());
                    break;
                case "mini_data":
                    imageData.setMini_data(entry.getValue().getAsString());
                    break;
                case "user":
                    BelsatroUserData user = BelsatroUserData.readSingleUser(realm, entry.getValue().getAsJsonObject());
                    // A null result from the nested reader leaves the current user link unchanged;
                    // the same holds for brand below.
                    if(user != null) imageData.setUser(realm.copyToRealmOrUpdate(user));
                    break;
                case "brand":
                    BelsatroBrandData brand = BelsatroBrandData.readSingleBrand(realm, entry.getValue().getAsJsonObject());
                    if(brand != null) imageData.setBrand(realm.copyToRealmOrUpdate(brand));
                    break;
                case "title":
                    imageData.setTitle(entry.getValue().getAsString());
                    break;
                case "image_text":
                    imageData.setImage_text(entry.getValue().getAsString());
                    break;
                case "is_icon":
                    imageData.setIs_icon(entry.getValue().getAsBoolean());
                    break;
                case "created":
                    imageData.setCreated(BelsatroUtil.time().parseServerTime(entry.getValue().getAsString()));
                    break;
                case "animation":
                    imageData.setAnimation(realm.copyToRealm(BelsatroAnimationData.readAnimation(realm, entry.getValue().getAsJsonObject())));
                    break;
                case "tags":
                    // A JSON null keeps the existing tags, while an array replaces them with a
                    // fresh list, so an empty array clears them.
                    JsonArray tagsArray = entry.getValue().isJsonNull() ? null : entry.getValue().getAsJsonArray();
                    if(tagsArray != null){
                        RealmList<BelsatroRealmString> tags = new RealmList<>();
                        for (int i = 0; i < tagsArray.size(); i++) {
                            BelsatroRealmString tag = new BelsatroRealmString();
                            tag.setValue(tagsArray.get(i).getAsString());
                            tags.add(realm.copyToRealm(tag));
                        }
                        imageData.setTags(tags);
                    }
                    break;
            }
        }
        return imageData;
    }

    /**
     * Pairs a field name with a sort order for getImages; its one constant sorts by creation time,
     * newest first.
     */
    public enum ImageSort {
        CREATED("created", Sort.DESCENDING);

        private String value;
        private Sort sort;

        ImageSort(String value, Sort sort) {
            this.value = value;
            this.sort = sort;
        }

        public String getValue() {
            return value;
        }
    }

    @PrimaryKey
    private String image_id;
    private String title;
    private String image_text;
    private boolean is_icon;
    private Date created;
    private Date internalUpdateTime;

    private BelsatroUserData user;
    private BelsatroBrandData brand;
    private BelsatroAnimationData animation;
    private RealmList<BelsatroRealmString> tags;

    private double ratio;
    private String mini_data;

    private boolean synced;
    private boolean isRecommended;
    /**
     * Holds the last list the image was read for, while listSet keeps every such list as
     * comma-enclosed IDs.
     */
    private int listID;
    private String listSet;

    public BelsatroImageData() {
    }

    /**
     * Uses the default order, newest first.
     */
    public static RealmResults<BelsatroImageData> getImages(Realm realm, Integer listID){
        return getImages(realm, listID, ImageSort.CREATED);
    }

    public static RealmResults<BelsatroImageData> getUserImages(Realm realm, String user_id){
        RealmQuery<BelsatroImageData> query = realm.where(BelsatroImageData.class);
        // A null or empty user_id drops the filter, so every image is returned, newest first.
        if(!TextUtils.isEmpty(user_id)) query.equalTo("user.user_id", user_id);
        return query.sort("created", Sort.DESCENDING).findAll();
    }

    public static RealmResults<BelsatroImageData> getImages(Realm realm, Integer listID, ImageSort sort){
        RealmQuery<BelsatroImageData> query = realm.where(BelsatroImageData.class);
        // Each list ID is stored between commas, so ",1," is not found in ",12,". A null listID
        // returns every image.
        if(listID != null) query.contains("listSet", "," + listID + ",");
        return query.sort(sort.getValue(), sort.sort).findAll();
    }

    public static BelsatroImageData getImage(Realm realm, String image_id) {
        // Returns null when no image has this id.
        BelsatroImageData mediaData = realm.where(BelsatroImageData.class).equalTo("image_id", image_id).findFirst();
        return mediaData;
    }

    public static void deleteImage(Realm realm, String image_id) {
        BelsatroImageData image = getImage(realm, image_id);
        // An unknown id does nothing.
        if(image != null) image.deleteFromRealm();
    }

    /**
     * Returns the response's "next" token, or null when it has none. On any exception it logs and
     * returns what was read so far, and the token is not saved for the list.
     */
    public static String readImages(Realm realm, Integer listID, JsonReader reader){
        String next_token = null;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();

                QLog.d(TAG, "ImageData reader.nextName[%s]", name);

                switch (name){
                    case "search_results":
                    case "images":
                    case "data":
                        // Any of these three keys holds the image array; each element is read
                        // whole into a JsonObject and stored before the next one is read.
                        reader.beginArray();
                        while (reader.hasNext()) {
                            BelsatroImageData imageData = readSingleImage(realm, reader);

                            // imageData is already managed, so this lookup finds the same record;
                            // its listSet still holds the value from before this read, because
                            // readSingleImage never sets that field.
                            BelsatroImageData dbImage = getImage(realm, imageData.getImage_id());
                            if(listID != null){
                            String listSet = "," + listID + ",";
                            // Append this list's ID to the lists the stored image already belongs to
                            if(dbImage != null){
                                String dbListSets = dbImage.getListSet();
                                // The stored value is a concatenation of comma-enclosed list IDs.
                                // For example, a stored ",12," read again for list 3 becomes
                                // ",12,,3,". A null stored value leaves just ",3,".
                                if(dbListSets != null && !dbListSets.contains(listSet)){
                                    listSet = dbImage.getListSet().concat(listSet);
                                }
                            }

                            // listID is overwritten with the latest list, while listSet
                            // accumulates every list.
                            imageData.setListID(listID);
                            imageData.setListSet(listSet);
                            }

                            // When listID is null, the list fields keep their stored values.
                            realm.copyToRealmOrUpdate(imageData);
                            QLog.i(TAG, "ImageData[%s] read", imageData.getImage_id());
                        }
                        reader.endArray();
                        break;
                    case "next":
                        // nextString reads the token as a string; a token sent as JSON null makes
                        // it throw, which ends the read in the catch below.
                        next_token = reader.nextString();
                        break;
                    default:
                        QLog.d(TAG, "Skipping[%s]: ", name);
                        // skipValue discards the whole value, however deeply nested, so unknown
                        // keys do not break the parse.
                        reader.skipValue();
                }
            }
            // Saved for the list only after the whole object is read; a response without a "next"
            // key saves null.
            if(listID != null) BelsatroSettings.config().setListNextToken(listID, next_token);
        } catch (Exception e) {
            QLog.w(e, TAG, "Problem storing event details");
        }
        return next_token;
    }

    public static BelsatroImageData readSingleImage(Realm realm, JsonReader reader){
        // Reads one array element into a JsonObject so the key-by-key reader above can iterate its
        // entries.
        JsonObject imageObject = BelsatroUtil.api().readJsonObject(reader);
        BelsatroImageData imageData = readSingleImage(realm, imageObject);
        return imageData;
    }

    @Override
    public BelsatroImageData getImage() {
        // The record serves as its own image for ImageIdentifierInterface.
        return this;
    }

    @Override
    public String getImage_id() {
        return image_id;
    }

    @Override
    public Date getInternalUpdateTime() {
        return internalUpdateTime;
    }

    @Override
    public void setInternalUpdateTime(Date time) {
        this.internalUpdateTime = time;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_text() {
        return image_text;
    }

    public boolean is_icon() {
        return is_icon;
    }

    public Date getCreated() {
        return created;
    }
    public BelsatroUserData getUser() {
        return user;
    }

    public BelsatroBrandData getBrand() {
        return brand;
    }

    public double getRatio() {
        return ratio;
    }

    public String getMini_data() {
        return mini_data;
    }

    public BelsatroAnimationData getAnimation() {
        return animation;
    }

    public RealmList<BelsatroRealmString> getTags() {
        return tags;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage_text(String image_text) {
        this.image_text = image_text;
    }

    public void setIs_icon(boolean is_icon) {
        this.is_icon = is_icon;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setUser(BelsatroUserData user) {
        this.user = user;
    }

    public void setBrand(BelsatroBrandData brand) {
        this.brand = brand;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setMini_data(String mini_data) {
        this.mini_data = mini_data;
    }

    public void setAnimation(BelsatroAnimationData animation) {
        this.animation = animation;
    }

    public void setTags(RealmList<BelsatroRealmString> tags) {
        this.tags = tags;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    public int getListID() {
        return listID;
    }

    public void setListID(int listID) {
        this.listID = listID;
    }

    public String getListSet() {
        return listSet;
    }

    /**
     * getImages matches on comma-enclosed IDs such as ",3,", so a value in any other form is not
     * found by list.
     */
    public void setListSet(String listSet) {
        this.listSet = listSet;
    }
}
