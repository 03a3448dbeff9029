/*
 * Lists the realmGet$ and realmSet$ accessor pairs that Realm uses to read and write each
 * persisted field of one article field. A type string sits beside several optional single links
 * (image, video, web content, navigation, style, contest, participant, ad, slides and follow data)
 * and two lists. The subfields list holds further ArticleFieldData objects, so fields can nest
 * inside one another to any depth. An internalUpdateTime date is stored with the content.
 */
package io.realm;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.app.BelsatroFollowData;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.article.ArticleFieldData;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.article.BelsatroWebContent;
import com.belsatro.sdk.db.realm.model.article.SlidesData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;

import java.util.Date;

public interface com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxyInterface {

    /**
     * The type is a free-form String, and nothing in these accessors restricts its values or ties
     * it to the link fields below.
     */
    public String realmGet$type();
    public void realmSet$type(String value);
    public BelsatroImageData realmGet$image();
    public void realmSet$image(BelsatroImageData value);
    public BelsatroVideoData realmGet$video();
    public void realmSet$video(BelsatroVideoData value);
    public BelsatroWebContent realmGet$web_data();
    public void realmSet$web_data(BelsatroWebContent value);
    public String realmGet$text();
    public void realmSet$text(String value);
    /**
     * Primitive booleans: full_screen and scrollable always read as true or false, never null.
     */
    public boolean realmGet$full_screen();
    public void realmSet$full_screen(boolean value);
    public boolean realmGet$scrollable();
    public void realmSet$scrollable(boolean value);
    public String realmGet$field_id();
    public void realmSet$field_id(String value);
    public BelsatroNavigationData realmGet$navigation();
    public void realmSet$navigation(BelsatroNavigationData value);
    /**
     * The list's element type is this same model, so each subfield carries its own subfields list
     * and the data forms a tree.
     */
    public RealmList<ArticleFieldData> realmGet$subfields();
    public void realmSet$subfields(RealmList<ArticleFieldData> value);
    public BelsatroStyle realmGet$style();
    public void realmSet$style(BelsatroStyle value);
    public BelsatroContestData realmGet$contest();
    public void realmSet$contest(BelsatroContestData value);
    /**
     * Contest participants appear twice: as a list here and as a single participant below, and the
     * two are set independently.
     */
    public RealmList<BelsatroContestParticipant> realmGet$participants();
    public void realmSet$participants(RealmList<BelsatroContestParticipant> value);
    public BelsatroContestParticipant realmGet$participant();
    public void realmSet$participant(BelsatroContestParticipant value);
    public BelsatroAdData realmGet$ad();
    public void realmSet$ad(BelsatroAdData value);
    public SlidesData realmGet$slides_data();
    public void realmSet$slides_data(SlidesData value);
    public BelsatroFollowData realmGet$follow();
    public void realmSet$follow(BelsatroFollowData value);
    /**
     * Stored as a java.util.Date next to the content fields, separate from any date held inside
     * the linked objects.
     */
    public Date realmGet$internalUpdateTime();
    public void realmSet$internalUpdateTime(Date value);
}
