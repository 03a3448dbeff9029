/*
 * Declares the realmGet$ and realmSet$ accessors that Realm uses for every persisted field of an
 * article record. An article links a single image, navigation, style and reaction object. It holds
 * two separate RealmList<ArticleFieldData> collections, fields and thumbnail_fields, each leading
 * into the nested field tree. It also keeps created, updated and internalUpdateTime dates and a
 * pair of recommendation strings.
 */
package io.realm;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.article.ArticleFieldData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.reaction.BelsatroReactionData;

import java.util.Date;

public interface com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface {

    public String realmGet$article_key();
    public void realmSet$article_key(String value);
    public String realmGet$brand_id();
    public void realmSet$brand_id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public BelsatroImageData realmGet$image();
    public void realmSet$image(BelsatroImageData value);
    /**
     * The image is stored both as a linked BelsatroImageData object and as a separate image_id
     * string, each with its own setter.
     */
    public String realmGet$image_id();
    public void realmSet$image_id(String value);
    public RealmList<ArticleFieldData> realmGet$fields();
    public void realmSet$fields(RealmList<ArticleFieldData> value);
    public BelsatroNavigationData realmGet$navigation();
    public void realmSet$navigation(BelsatroNavigationData value);
    public String realmGet$custom_data();
    public void realmSet$custom_data(String value);
    /**
     * Three distinct Date fields exist: created, updated and internalUpdateTime, each read and
     * written on its own.
     */
    public Date realmGet$created();
    public void realmSet$created(Date value);
    public Date realmGet$updated();
    public void realmSet$updated(Date value);
    public BelsatroStyle realmGet$style();
    public void realmSet$style(BelsatroStyle value);
    public BelsatroReactionData realmGet$reactions();
    public void realmSet$reactions(BelsatroReactionData value);
    public String realmGet$share_link();
    public void realmSet$share_link(String value);
    public Date realmGet$internalUpdateTime();
    public void realmSet$internalUpdateTime(Date value);
    /**
     * This is a second list of the same element type as fields, stored as a separate collection.
     */
    public RealmList<ArticleFieldData> realmGet$thumbnail_fields();
    public void realmSet$thumbnail_fields(RealmList<ArticleFieldData> value);
    /**
     * The recommendation key and value are two separate String fields, each with its own setter.
     */
    public String realmGet$recommendationKey();
    public void realmSet$recommendationKey(String value);
    public String realmGet$recommendationValue();
    public void realmSet$recommendationValue(String value);
}
