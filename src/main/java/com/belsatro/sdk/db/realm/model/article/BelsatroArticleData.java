/*
 * Persists an article in Realm and turns server JSON into stored articles. parseArticles reads a
 * streamed object and passes each element of its "articles" array to readSingleArticle, then
 * writes the result with copyToRealmOrUpdate. readSingleArticle reuses the stored record with the
 * same key, fills a new or existing object from the JSON keys, and copies nested objects into
 * Realm as it goes. Every parser writes to Realm without committing, so callers must hold an open
 * write transaction. getCustom_data parses the stored JSON text on each call.
 */
package com.belsatro.sdk.db.realm.model.article;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.DataUpdateInterface;
import com.belsatro.sdk.db.realm.model.ImageIdentifierInterface;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.reaction.BelsatroReactionData;
import com.belsatro.sdk.service.image.ImageChooser;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.engine.BelsatroUtil;
import com.belsatro.sdk.util.image.BelsatroImageSize;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Article data stored in Realm.
 */
public class BelsatroArticleData extends RealmObject implements ImageIdentifierInterface, DataUpdateInterface {
    private static final String TAG = "ArticleData";
    @PrimaryKey
    private String article_key;             //                  article key
    private Date updated;                   //                  server update time
    private String brand_id;                //                  brand_id
    /**
     * Only read by getImage_id when image is null.
     */
    private String image_id;                //                  Image id, used when image is not set
    private BelsatroImageData image;
    private String title;                                       //              title       name of the article
    private String description;                             //                  description
    /**
     * readSingleArticle treats a non-empty list as a complete record, and only then checks whether
     * the incoming JSON can be skipped.
     */
    private RealmList<ArticleFieldData> fields;              //                  the data field values
    private BelsatroStyle style;                                    //                  style
    private RealmList<ArticleFieldData> thumbnail_fields;    //                  fields for thumbnails
    private Date created;                                                                  // date created
    /**
     * Holds the "custom_data" JSON object as serialized text; the parser never stores a non-object
     * value here.
     */
    private String custom_data;                             //                  Any custom data object can be placed here

    private String share_link;
    private BelsatroNavigationData navigation;

    /**
     * Set to the current time whenever a "fields" key is parsed, not from any server value.
     */
    private Date internalUpdateTime;
    private BelsatroReactionData reactions;

    /**
     * getRecommendedArticles selects articles where this is non-null; none of the parsers here set
     * it.
     */
    private String recommendationKey;
    private String recommendationValue;

    public BelsatroArticleData() {}

    public String getArticle_key() {
        return article_key;
    }
    public String getBrand_id() {
        return brand_id;
    }
    @Override
    public BelsatroImageData getImage() {
        return image;
    }
    @Override
    public String getImage_id() {
        // A linked image's own id wins over image_id, so setting image_id has no visible effect
        // while image is set.
        return this.image != null ? this.image.getImage_id() : this.image_id;
    }
    @Override
    public ImageChooser getImageChooser() {
        return ImageIdentifierInterface.super.getImageChooser();
    }

    @Override
    public ImageChooser getImageChooser(@NonNull BelsatroImageSize size) {
        return ImageIdentifierInterface.super.getImageChooser(size);
    }

    public String getTitle() {
        return title;
    }
    public String getDescription() {
        return description;
    }
    public RealmList<ArticleFieldData> getFields() {
        return fields;
    }
    public BelsatroStyle getStyle() {
        return style;
    }
    public RealmList<ArticleFieldData> getThumbnail_fields() {
        return thumbnail_fields;
    }
    public Date getCreated() {
        return created;
    }
    public Date getUpdated() {
        return updated;
    }
    public String getShare_link() {
        return share_link;
    }
    public BelsatroNavigationData getNavigation() {
        return navigation;
    }
    @Override
    public Date getInternalUpdateTime() {
        return internalUpdateTime;
    }
    public BelsatroReactionData getReactions() {
        return reactions;
    }

    public String getRecommendationKey() {
        return recommendationKey;
    }

    public String getRecommendationValue() {
        return recommendationValue;
    }

    /**
     * Builds a new JSONObject on every call, so edits to the result are not stored. It returns
     * null both when nothing is stored and when the text fails to parse, which only logs a
     * warning.
     */
    public @Nullable JSONObject getCustom_data() {
        JSONObject customData = null;
        try {
            customData = this.custom_data != null ? new JSONObject(this.custom_data) : null;

        } catch (JSONException e) {
            QLog.w(TAG, "Unable to make custom data JSON");
        }
        return customData;
    }

    public void setArticle_key(String article_key) {
        this.article_key = article_key;
    }
    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }
    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }
    public void setImage(BelsatroImageData image) {
        this.image = image;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setFields(RealmList<ArticleFieldData> fields) {
        this.fields = fields;
    }
    public void setStyle(BelsatroStyle style) {
        this.style = style;
    }
    public void setThumbnail_fields(RealmList<ArticleFieldData> thumbnail_fields) {
        this.thumbnail_fields = thumbnail_fields;
    }
    public void setCreated(Date created) {
        this.created = created;
    }
    public void setUpdated(Date updated) {
        this.updated = updated;
    }
    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }
    public void setNavigation(BelsatroNavigationData navigation) {
        this.navigation = navigation;
    }
    @Override
    public void setInternalUpdateTime(Date internalUpdateTime) {
        this.internalUpdateTime = internalUpdateTime;
    }
    public void setReactions(BelsatroReactionData reactions) {
        this.reactions = reactions;
    }

    public void setRecommendationKey(String recommendationKey) {
        this.recommendationKey = recommendationKey;
    }

    public void setRecommendationValue(String recommendationValue) {
        this.recommendationValue = recommendationValue;
    }

    public void setCustom_data(String custom_data) {
        this.custom_data = custom_data;
    }

    /**
     * Returns a managed object, or null, that is only usable while this realm is open and on its
     * thread.
     */
    public static BelsatroArticleData getArticle(@NonNull Realm realm, @NonNull String articleKey) {
        return realm.where(BelsatroArticleData.class)
                .equalTo("article_key", articleKey)
                .findFirst();
    }

    public static List<BelsatroArticleData> getRecommendedArticles(@NonNull Realm realm) {
        RealmResults<BelsatroArticleData> results = realm.where(BelsatroArticleData.class).isNotNull("recommendationKey").findAll();
        // copyFromRealm detaches the results, so the list stays readable after the realm closes,
        // but changes to it are not saved.
        return realm.copyFromRealm(results);
    }

    /**
     * This operation will not commit realm transactions.
     * <p>
     * @param realm {@link Realm} realm instance
     * @param reader {@link com.google.gson.stream.JsonReader} Json reader
     * @return List of article ids
     */
    public static List<String> parseArticles(@NonNull Realm realm, @NonNull com.google.gson.stream.JsonReader reader) {
        // Ids are collected in array order. Any exception stops parsing and returns the ids
        // gathered so far, and rows already written stay in the caller's uncommitted transaction.
        List<String> articlesIds = new ArrayList<>();
        try {
            // The payload must be a JSON object; a top-level array throws at once, so the method
            // returns an empty list.
            reader.beginObject();
            while (reader.hasNext()) {
                String nameName = reader.nextName();
                QLog.d(TAG, "contest reader.nextName[%s]", nameName);
                switch (nameName) {
                    case "articles": {
                        reader.beginArray();
                        List<BelsatroArticleData> articles = new ArrayList<>();
                        while (reader.hasNext()) {
                            BelsatroArticleData articleData = BelsatroArticleData.readSingleArticle(realm, BelsatroUtil.api().readJsonObject(reader));
                            // A null result means the element had no "article_key"; it is neither
                            // stored nor reported.
                            if (articleData != null) {
                                articlesIds.add(articleData.getArticle_key());
                                // Inserts, or overwrites by primary key. The managed copies are
                                // kept only for the count in the log line below.
                                articles.add(realm.copyToRealmOrUpdate(articleData));
                            }
                        }
                        reader.endArray();
                        QLog.d(TAG, "saving[%d] contests", articles.size());
                        break;
                    }

                    case "next": {
                        // The paging value is consumed and discarded; a value that is not a string
                        // or a number throws and ends parsing through the catch.
                        reader.nextString();
                        break;
                    }

                    default: {
                        // Unknown keys must be skipped explicitly, or the reader would be left
                        // mid-value and the next nextName call would fail.
                        reader.skipValue();
                    }
                }
            }

        } catch (Exception e) {
            QLog.w(e, TAG, "Problem storing event details");
        }
        return articlesIds;
    }

    public static BelsatroArticleData parseSingleArticle(@NonNull Realm realm, @NonNull com.google.gson.stream.JsonReader reader) {
        // Returns the object built by readSingleArticle, not the managed copy, so for a new
        // article later changes to the returned object are not persisted.
        BelsatroArticleData article = readSingleArticle(realm, reader);
        if (article != null) {
            realm.copyToRealmOrUpdate(article);
        }
        return article;
    }

    public static BelsatroArticleData readSingleArticle(@NonNull Realm realm, @NonNull com.google.gson.stream.JsonReader reader) {
        // Consumes one whole JSON object from the stream, then delegates without writing the
        // article itself.
        return readSingleArticle(realm, BelsatroUtil.api().readJsonObject(reader));
    }

    public static BelsatroArticleData readSingleArticle(@NonNull Realm realm, JsonObject json) {
        if (json == null) return null;

        // read primary key
        JsonElement keyElement = json.get("article_key");
        if (keyElement == null) return null; // this cannot be null for a article
        String global_key = keyElement.getAsString();
        // An existing record comes back managed and is edited in place below, which needs an
        // active write transaction.
        BelsatroArticleData articleData = BelsatroRealmHelper.getWithPrimaryKey(realm, BelsatroArticleData.class, global_key);

        // check outdatedness and that it is properly updated with elements
        if (articleData != null && !articleData.getFields().isEmpty()) {
            // When isOutdated reports true for the "updated" field, the stored record is returned
            // untouched and none of the JSON is applied.
            if (BelsatroRealmHelper.isOutdated(articleData, "updated", json)) {
                return articleData;
            }
        }

        if (articleData == null) {
            // The new object is unmanaged; only the key is set here, and the caller must copy it
            // into Realm.
            articleData = new BelsatroArticleData();
            articleData.setArticle_key(global_key);
        }

        // Only keys present in the JSON are applied. Absent keys keep their previous values on an
        // existing record, and unrecognised keys are ignored.
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            switch (entry.getKey()) {
                case "article_key": {
                    // key has already been read above
                    break;
                }

                case "title": {
                    articleData.setTitle(entry.getValue().getAsString());
                    break;
                }

                case "description": {
                    articleData.setDescription(entry.getValue().getAsString());
                    break;
                }

                case "navigation": {
                    // copyToRealm inserts a fresh managed copy on each parse rather than updating
                    // the previous navigation.
                    BelsatroNavigationData navData = BelsatroNavigationData.readNavigation(realm, entry.getValue().getAsJsonObject());
                    if (navData != null) {
                        articleData.setNavigation(realm.copyToRealm(navData));
                    }
                    break;
                }

                case "share_link": {
                    articleData.setShare_link(entry.getValue().getAsString());
                    break;
                }

                case "thumbnail_fields": {
                    // The thumbnail list is replaced wholesale, not merged with the stored
                    // entries.
                    RealmList<ArticleFieldData> fieldData = new RealmList<>();
                    for (ArticleFieldData articleField : ArticleFieldData.parseSFields(realm, entry.getValue().getAsJsonArray())) {
                        fieldData.add(realm.copyToRealm(articleField));
                    }
                    articleData.setThumbnail_fields(fieldData);
                    break;
                }

                case "style": {
                    BelsatroStyle style = BelsatroStyle.readStyle(realm, entry.getValue().getAsJsonObject());
                    if (style != null) {
                        articleData.setStyle(realm.copyToRealm(style));
                    }
                    break;
                }

                case "image": {
                    BelsatroImageData imageData = BelsatroImageData.readSingleImage(realm, entry.getValue().getAsJsonObject());
                    if (imageData != null) {
                        // copyToRealmOrUpdate needs BelsatroImageData to have a primary key; a
                        // stored image with the same key is overwritten rather than duplicated.
                        articleData.setImage(realm.copyToRealmOrUpdate(imageData));
                    }
                    break;
                }

                case "fields": {
                    RealmList<ArticleFieldData> fieldData = new RealmList<>();
                    for (ArticleFieldData articleField : ArticleFieldData.parseSFields(realm, entry.getValue().getAsJsonArray())) {
                        fieldData.add(realm.copyToRealm(articleField));
                    }
                    articleData.setFields(fieldData);

                    // assume updated time here...
                    articleData.setInternalUpdateTime(new Date());
                    break;
                }

                case "created": {
                    String date = entry.getValue().getAsString();
                    // An empty string leaves any earlier created date in place instead of clearing
                    // it.
                    if (!TextUtils.isEmpty(date)) {
                        articleData.setCreated(BelsatroUtil.time().parseServerTime(date));
                    }
                    break;
                }

                case "updated": {
                    String date = entry.getValue().getAsString();
                    if (!TextUtils.isEmpty(date)) {
                        articleData.setUpdated(BelsatroUtil.time().parseServerTime(date));
                    }
                    break;
                }

                case "custom_data": {
                    // A non-object value makes getAsJsonObject throw, which aborts this article;
                    // inside parseArticles it also ends the whole parse.
                    articleData.setCustom_data(entry.getValue().getAsJsonObject().toString());
                    break;
                }

                default: {
                    break;
                }
            }
        }

        // The result is either the managed existing record or a new unmanaged object, so callers
        // use copyToRealmOrUpdate to handle both cases.
        return articleData;
    }
}
