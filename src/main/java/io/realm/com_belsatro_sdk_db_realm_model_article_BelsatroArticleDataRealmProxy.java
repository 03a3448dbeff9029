/*
 * Maps the article model onto one row of a Realm table: the realmGet$ and realmSet$ accessors for
 * the eighteen persisted fields read and write that row through proxyState, using column keys held
 * by the nested column-info class. Static helpers build, import, copy, insert, update, detach and
 * describe whole articles. Proxies are created only after the thread-local BaseRealm.objectContext
 * has been filled with the Realm, row, column info and default-value settings;
 * realm$injectObjectContext reads that context, and the caller clears it afterwards. Linked image,
 * style, navigation and reaction objects and the two ArticleFieldData lists are handed to the
 * matching proxy classes together with a shared cache map, so an object reached twice in one
 * operation maps to one row. JSON-object import, copyOrUpdate, insert and insertOrUpdate find
 * existing rows by the nullable string primary key article_key before they reuse, overwrite,
 * create or reject a row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.app.BelsatroNavigationData;
import com.belsatro.sdk.db.realm.model.article.ArticleFieldData;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.article.BelsatroStyle;
import com.belsatro.sdk.db.realm.model.reaction.BelsatroReactionData;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No column value is held in the proxy itself. Every accessor goes through proxyState to the live
 * row and first calls checkIfValid on the owning Realm. Only the column keys and two list wrappers
 * are kept per instance. The static methods work on whole objects and receive the Realm and caches
 * as arguments; they touch instance state only through the proxies they create or receive.
 */
public class com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy extends BelsatroArticleData
    implements RealmObjectProxy, com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface {

    /**
     * This holds the column keys for BelsatroArticleData, resolved by name from the schema of the
     * open Realm. Every key field must be filled both in the schema constructor and in copy.
     */
    static final class BelsatroArticleDataColumnInfo extends ColumnInfo {
        /**
         * Each key is the value addColumnDetails returned for one persisted property, and it is
         * passed to Row and Table calls to address that column. The keys come from the schema they
         * were read from, so each proxy uses the column info of its own Realm.
         */
        long article_keyColKey;
        long titleColKey;
        long descriptionColKey;
        long updatedColKey;
        long imageColKey;
        long image_idColKey;
        long thumbnail_fieldsColKey;
        long styleColKey;
        long createdColKey;
        long navigationColKey;
        long share_linkColKey;
        long fieldsColKey;
        long reactionsColKey;
        long recommendationKeyColKey;
        long recommendationValueColKey;
        long brand_idColKey;
        long custom_dataColKey;
        long internalUpdateTimeColKey;

        BelsatroArticleDataColumnInfo(OsSchemaInfo schemaInfo) {
            // The count 18 equals the number of addColumnDetails calls below and the persisted
            // count given to the schema builder in createExpectedObjectSchemaInfo. Adding or
            // removing a persisted field means changing all of them together.
            super(18);
            // Looks up this class's object schema by the same internal name that
            // getSimpleClassName and ClassNameHelper.INTERNAL_CLASS_NAME return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BelsatroArticleData");
            // Each call registers one property by its field name and its column name, which are
            // the same for every property here. It returns the key that is stored in the matching
            // field.
            this.article_keyColKey = addColumnDetails("article_key", "article_key", objectSchemaInfo);
            this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.descriptionColKey = addColumnDetails("description", "description", objectSchemaInfo);
            this.updatedColKey = addColumnDetails("updated", "updated", objectSchemaInfo);
            this.imageColKey = addColumnDetails("image", "image", objectSchemaInfo);
            this.image_idColKey = addColumnDetails("image_id", "image_id", objectSchemaInfo);
            this.thumbnail_fieldsColKey = addColumnDetails("thumbnail_fields", "thumbnail_fields", objectSchemaInfo);
            this.styleColKey = addColumnDetails("style", "style", objectSchemaInfo);
            this.createdColKey = addColumnDetails("created", "created", objectSchemaInfo);
            this.navigationColKey = addColumnDetails("navigation", "navigation", objectSchemaInfo);
            this.share_linkColKey = addColumnDetails("share_link", "share_link", objectSchemaInfo);
            this.fieldsColKey = addColumnDetails("fields", "fields", objectSchemaInfo);
            this.reactionsColKey = addColumnDetails("reactions", "reactions", objectSchemaInfo);
            this.recommendationKeyColKey = addColumnDetails("recommendationKey", "recommendationKey", objectSchemaInfo);
            this.recommendationValueColKey = addColumnDetails("recommendationValue", "recommendationValue", objectSchemaInfo);
            this.brand_idColKey = addColumnDetails("brand_id", "brand_id", objectSchemaInfo);
            this.custom_dataColKey = addColumnDetails("custom_data", "custom_data", objectSchemaInfo);
            this.internalUpdateTimeColKey = addColumnDetails("internalUpdateTime", "internalUpdateTime", objectSchemaInfo);
        }

        /**
         * Reached through copy(boolean). The base constructor takes the mutability flag, and then
         * copy(src, this) moves over the eighteen keys, because the base class has no access to
         * the subclass fields.
         */
        BelsatroArticleDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutableColumns) {
            return new BelsatroArticleDataColumnInfo(this, mutableColumns);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BelsatroArticleDataColumnInfo src = (BelsatroArticleDataColumnInfo) rawSrc;
            final BelsatroArticleDataColumnInfo dst = (BelsatroArticleDataColumnInfo) rawDst;
            dst.article_keyColKey = src.article_keyColKey;
            dst.titleColKey = src.titleColKey;
            dst.descriptionColKey = src.descriptionColKey;
            dst.updatedColKey = src.updatedColKey;
            dst.imageColKey = src.imageColKey;
            dst.image_idColKey = src.image_idColKey;
            dst.thumbnail_fieldsColKey = src.thumbnail_fieldsColKey;
            dst.styleColKey = src.styleColKey;
            dst.createdColKey = src.createdColKey;
            dst.navigationColKey = src.navigationColKey;
            dst.share_linkColKey = src.share_linkColKey;
            dst.fieldsColKey = src.fieldsColKey;
            dst.reactionsColKey = src.reactionsColKey;
            dst.recommendationKeyColKey = src.recommendationKeyColKey;
            dst.recommendationValueColKey = src.recommendationValueColKey;
            dst.brand_idColKey = src.brand_idColKey;
            dst.custom_dataColKey = src.custom_dataColKey;
            dst.internalUpdateTimeColKey = src.internalUpdateTimeColKey;
        }
    }

    /**
     * Built once during class initialization. getExpectedObjectSchemaInfo returns this same object
     * to every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext and read by every accessor, including the list
     * getters. It stays null on a proxy whose context was never injected.
     */
    private BelsatroArticleDataColumnInfo columnInfo;
    /**
     * Holds this proxy's Realm, row, default-value flag and excluded field names, and whether
     * construction has finished. Every setter branches on that last state.
     */
    private ProxyState<BelsatroArticleData> proxyState;
    /**
     * Created on the first call to realmGet$fields and returned by every later call. Nothing else
     * in this class assigns it, so it keeps pointing at the same list column for the life of the
     * proxy.
     */
    private RealmList<ArticleFieldData> fieldsRealmList;
    /**
     * Uses the same lazy caching for the thumbnail list; the first realmGet$thumbnail_fields call
     * fills it.
     */
    private RealmList<ArticleFieldData> thumbnail_fieldsRealmList;

    /**
     * realm$injectObjectContext reads the Realm, row and column info from the thread-local
     * BaseRealm.objectContext. For that reason each caller of this constructor in this class fills
     * that context right before the call and clears it afterwards.
     */
    com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy() {
        // proxyState must already exist when this runs, having been set through
        // realm$injectObjectContext; otherwise this line throws NullPointerException. After this
        // call isUnderConstruction is false, so setters stop treating values as defaults and take
        // their checked write paths.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return keeps a second injection from replacing the row or Realm of a proxy
        // that is already set up.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry the article column info. A context filled for
        // another class would fail here with ClassCastException.
        this.columnInfo = (BelsatroArticleDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<BelsatroArticleData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Setters read these two settings only while isUnderConstruction is still true. The flag
        // decides whether values count as defaults at all, and the set names the link and list
        // fields to leave alone.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key from the row on every call, with no caching. The Realm check runs
     * before the native read, so a closed Realm is reported before the row is touched.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$article_key() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.article_keyColKey);
    }

    /**
     * This setter returns normally only in the construction branch. There the value is dropped
     * because the row already got its key from createObjectInternal or the object builder when it
     * was created.
     */
    @Override
    public void realmSet$article_key(String value) {
      if (proxyState.isUnderConstruction()) {
          // default value of the primary key is always ignored.
          return;
      }

      // The validity check runs before the throw, so on a closed Realm the caller gets that error
      // instead of the RealmException. On a valid Realm the call throws even when value equals the
      // stored key.
      proxyState.getRealm$realm().checkIfValid();
      // Primary key fields cannot be changed once the object exists.
      throw new RealmException("Primary key field 'article_key' cannot be changed after object was created.");
    }

    /**
     * Reads the cell from the row again on each call. The String cast converts nothing, because
     * getString already yields a String.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    /**
     * A call ends in one of three ways. During construction with defaults refused, the value is
     * dropped. During construction with defaults accepted, it is written through the Table with
     * the default flag. After construction, it is written through the Row once the Realm has been
     * checked.
     */
    @Override
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance, copyOrUpdate and the update path of JSON import all build proxies
            // with the flag false. A value offered while those proxies are being built is ignored,
            // and the row keeps what it already stores.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Construction-time writes go through the Table with the row's object key and a
                // trailing true, which marks them as default values. The Row setters used after
                // construction carry no such flag.
                row.getTable().setNull(columnInfo.titleColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.titleColKey, row.getObjectKey(), value, true);
            return;
        }
        // After construction the Realm is checked first. The title column is not required, so null
        // is stored as a null cell and is not rejected.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
    }

    /**
     * Reads the description cell from the row again on each call, after the Realm check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionColKey);
    }

    /**
     * Follows the same split as the title setter. A default description is written only when the
     * construction context accepts defaults, and once construction is over null clears the cell.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionColKey, value);
    }

    /**
     * Date cells are tested with isNull before getDate. An empty column yields null, and getDate
     * runs only for cells that hold a value.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$updated() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.updatedColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.updatedColKey);
    }

    /**
     * Construction-time defaults go through Table.setDate with the default flag, and later writes
     * go through the Row. The column is not required, so null becomes a null cell.
     */
    @Override
    public void realmSet$updated(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updatedColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.updatedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updatedColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.updatedColKey, value);
    }

    /**
     * Returns null for an empty link. Otherwise it asks the Realm for a proxy of the linked row by
     * its object key, with defaults off and no excluded fields. Unlike the list getters, nothing
     * is cached, so each call repeats the lookup.
     */
    @SuppressWarnings("cast")
    @Override
    public BelsatroImageData realmGet$image() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.imageColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(BelsatroImageData.class, proxyState.getRow$realm().getLink(columnInfo.imageColKey), false, Collections.<String>emptyList());
    }

    /**
     * During construction this single-link setter honours the default flag and the excluded
     * fields, and it copies unmanaged defaults into the Realm. After construction it accepts only
     * objects that pass checkValidObject and stores the object key of the linked row.
     */
    @Override
    public void realmSet$image(BelsatroImageData value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // JSON-object import adds a link name here when the JSON carries that field. The
            // construction default is then skipped, and the JSON value written after construction
            // is the only one stored.
            if (proxyState.getExcludeFields$realm().contains("image")) {
                return;
            }
            // A link can only hold the object key of a managed row. An unmanaged default value is
            // therefore copied into this Realm first, which creates a new BelsatroImageData row
            // every time the default is applied.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                final BelsatroImageData __realmObject = value;
                value = realm.copyToRealm(__realmObject);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null default clears the link through the Row, not the Table, so this write
                // carries no default flag.
                row.nullifyLink(columnInfo.imageColKey);
                return;
            }

            // The value is managed by this point. It is checked against this proxy's Realm, and
            // then its row's object key is read through the RealmObjectProxy cast.
            proxyState.checkValidObject(value);

            // The link cell receives the object key of the linked row, and true marks it as a
            // default value.
            row.getTable().setLink(columnInfo.imageColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        // After construction nothing is copied. An unmanaged value is passed to checkValidObject
        // as it is.
        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            // Clearing the link leaves the image row that was linked before in its own table.
            proxyState.getRow$realm().nullifyLink(columnInfo.imageColKey);
            return;
        }

        proxyState.checkValidObject(value);

        proxyState.getRow$realm().setLink(columnInfo.imageColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * A plain string column, read again on each call. Nothing in this class keeps it in step with
     * the image link column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$image_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.image_idColKey);
    }

    /**
     * Uses the same three-way logic as the other string setters. Writing it leaves the image link
     * column untouched.
     */
    @Override
    public void realmSet$image_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.image_idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.image_idColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.image_idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.image_idColKey, value);
    }

    /**
     * Returns a RealmList over this row's thumbnail list column. It is created on the first call
     * and the cached instance is returned afterwards. Because it wraps the column, later changes
     * to the column show through it.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<ArticleFieldData> realmGet$thumbnail_fields() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (thumbnail_fieldsRealmList != null) {
            return thumbnail_fieldsRealmList;
        } else {
            // getModelList gives the native list for this row and column. The wrapper also takes
            // the element class and the Realm so it can build element proxies.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.thumbnail_fieldsColKey);
            thumbnail_fieldsRealmList = new RealmList<ArticleFieldData>(ArticleFieldData.class, osList, proxyState.getRealm$realm());
            return thumbnail_fieldsRealmList;
        }
    }

    /**
     * Replaces the contents of the thumbnail list. Unlike the single-link setters, the
     * construction branch has no return after it prepares the value, so a construction-time
     * default still goes through the regular write below.
     */
    @Override
    public void realmSet$thumbnail_fields(RealmList<ArticleFieldData> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("thumbnail_fields")) {
                return;
            }
            // An unmanaged list is rebuilt into a new unmanaged RealmList. Nulls and managed items
            // are kept, and unmanaged items are copied into the Realm. For example, [managed A,
            // unmanaged B] becomes [A, copy of B], and that copy is a new ArticleFieldData row.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ArticleFieldData> original = value;
                value = new RealmList<ArticleFieldData>();
                for (ArticleFieldData item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Construction-time and normal calls share the rest of this method. It takes object keys
        // from the items, so by now each item has to be managed.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.thumbnail_fieldsColKey);
        // A null value counts as 0 objects, but the value != null test keeps it out of the
        // in-place branch, so null always ends in removeAll.
        int objects = (value == null) ? 0 : value.size();
        // When the sizes are equal, each slot is overwritten in place; otherwise the list is
        // emptied and rebuilt. For example, 3 stored links and 3 new items give setRow at indexes
        // 0, 1 and 2, while 3 stored links and 2 new items give removeAll and then two addRow
        // calls.
        if (value != null && objects == links.size()) {
            int i = 0;
            for (ArticleFieldData linkedObject : value) {
                // checkValidObject validates each item before its row's object key is written into
                // slot i.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i++, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // removeAll unlinks every stored item. The ArticleFieldData rows themselves stay in
            // their table.
            links.removeAll();
            if (value == null) {
                return;
            }
            for (ArticleFieldData linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Does the same lookup as the image getter, for the style link: null on an empty link,
     * otherwise a new uncached proxy of the linked row.
     */
    @SuppressWarnings("cast")
    @Override
    public BelsatroStyle realmGet$style() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.styleColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(BelsatroStyle.class, proxyState.getRow$realm().getLink(columnInfo.styleColKey), false, Collections.<String>emptyList());
    }

    /**
     * Applies the image setter's construction and runtime rules to the style link. JSON import
     * skips it during construction when the JSON carries a style field.
     */
    @Override
    public void realmSet$style(BelsatroStyle value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("style")) {
                return;
            }
            // An unmanaged default style is copied into this Realm first, because a link can only
            // point at a managed row. Each time the default is applied, a new BelsatroStyle row is
            // created.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                final BelsatroStyle __realmObject = value;
                value = realm.copyToRealm(__realmObject);
            }

            final Row row = proxyState.getRow$realm();
            // A null default clears the style link at construction time, with no default flag.
            if (value == null) {
                row.nullifyLink(columnInfo.styleColKey);
                return;
            }

            proxyState.checkValidObject(value);

            row.getTable().setLink(columnInfo.styleColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        // After construction, null clears the link. A non-null value must pass checkValidObject
        // before its object key is stored.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.styleColKey);
            return;
        }

        proxyState.checkValidObject(value);

        proxyState.getRow$realm().setLink(columnInfo.styleColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Checks isNull first, like the other date getters, so an unset creation time reads as null.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$created() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.createdColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createdColKey);
    }

    /**
     * Follows the pattern of the updated setter. The stored creation time is whatever the caller
     * passes, because nothing in this class fills it in.
     */
    @Override
    public void realmSet$created(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.createdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.createdColKey, value);
    }

    /**
     * Does the same lookup as the other single-link getters, for the navigation link. The result
     * is not cached.
     */
    @SuppressWarnings("cast")
    @Override
    public BelsatroNavigationData realmGet$navigation() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.navigationColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(BelsatroNavigationData.class, proxyState.getRow$realm().getLink(columnInfo.navigationColKey), false, Collections.<String>emptyList());
    }

    /**
     * Applies the image setter's rules to the navigation link. An unmanaged default goes through
     * copyToRealm, so each construction that applies it adds one navigation row.
     */
    @Override
    public void realmSet$navigation(BelsatroNavigationData value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("navigation")) {
                return;
            }
            // copyToRealm returns the managed copy. That copy replaces value so that its object
            // key can be stored in the link.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                final BelsatroNavigationData __realmObject = value;
                value = realm.copyToRealm(__realmObject);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.navigationColKey);
                return;
            }

            proxyState.checkValidObject(value);

            row.getTable().setLink(columnInfo.navigationColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.navigationColKey);
            return;
        }

        proxyState.checkValidObject(value);

        proxyState.getRow$realm().setLink(columnInfo.navigationColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Reads the share link cell from the row again on each call.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$share_link() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.share_linkColKey);
    }

    /**
     * Uses the same three-way logic as the other string setters. null clears the cell after
     * construction.
     */
    @Override
    public void realmSet$share_link(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.share_linkColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.share_linkColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.share_linkColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.share_linkColKey, value);
    }

    /**
     * Lazily wraps the fields list column, as the thumbnail getter does. The two lists are
     * separate columns even though they hold the same element type.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<ArticleFieldData> realmGet$fields() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (fieldsRealmList != null) {
            return fieldsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.fieldsColKey);
            fieldsRealmList = new RealmList<ArticleFieldData>(ArticleFieldData.class, osList, proxyState.getRealm$realm());
            return fieldsRealmList;
        }
    }

    /**
     * Applies the replace logic of the thumbnail setter to the fields column. As there, a
     * construction-time value falls through to the shared write below.
     */
    @Override
    public void realmSet$fields(RealmList<ArticleFieldData> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // JSON import excludes fields when the JSON carries it, so no default list is copied
            // before the JSON array is applied.
            if (proxyState.getExcludeFields$realm().contains("fields")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ArticleFieldData> original = value;
                value = new RealmList<ArticleFieldData>();
                for (ArticleFieldData item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.fieldsColKey);
        int objects = (value == null) ? 0 : value.size();
        // For example, 2 stored links and 2 new items overwrite slots 0 and 1. An empty non-null
        // list against an empty column also passes this test and writes nothing.
        if (value != null && objects == links.size()) {
            int i = 0;
            for (ArticleFieldData linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                links.setRow(i++, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            for (ArticleFieldData linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns null for an empty reactions link, otherwise a new uncached proxy for the linked row.
     */
    @SuppressWarnings("cast")
    @Override
    public BelsatroReactionData realmGet$reactions() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.reactionsColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(BelsatroReactionData.class, proxyState.getRow$realm().getLink(columnInfo.reactionsColKey), false, Collections.<String>emptyList());
    }

    /**
     * Applies the image setter's rules to the reactions link, including the copy of an unmanaged
     * default into the Realm.
     */
    @Override
    public void realmSet$reactions(BelsatroReactionData value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("reactions")) {
                return;
            }
            // Each time a default reaction object is unmanaged, the copy below adds a new reaction
            // row.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                final BelsatroReactionData __realmObject = value;
                value = realm.copyToRealm(__realmObject);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.reactionsColKey);
                return;
            }

            proxyState.checkValidObject(value);

            row.getTable().setLink(columnInfo.reactionsColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.reactionsColKey);
            return;
        }

        proxyState.checkValidObject(value);

        proxyState.getRow$realm().setLink(columnInfo.reactionsColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Reads the recommendation key cell from the row again on each call.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$recommendationKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recommendationKeyColKey);
    }

    /**
     * Uses the shared three-way string logic. Nothing in this class ties this column to
     * recommendationValue.
     */
    @Override
    public void realmSet$recommendationKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recommendationKeyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.recommendationKeyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recommendationKeyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.recommendationKeyColKey, value);
    }

    /**
     * Reads the recommendation value cell from the row again on each call.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$recommendationValue() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recommendationValueColKey);
    }

    /**
     * Uses the same three-way string logic as recommendationKey, on its own column.
     */
    @Override
    public void realmSet$recommendationValue(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recommendationValueColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.recommendationValueColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recommendationValueColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.recommendationValueColKey, value);
    }

    /**
     * Reads the brand_id cell from the row again on each call.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$brand_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.brand_idColKey);
    }

    /**
     * Uses the shared three-way string logic; null clears the cell after construction.
     */
    @Override
    public void realmSet$brand_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.brand_idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.brand_idColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.brand_idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.brand_idColKey, value);
    }

    /**
     * Reads the custom_data cell as one string. This class does not parse or check its content.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$custom_data() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.custom_dataColKey);
    }

    /**
     * The string is stored exactly as passed, with the same construction and runtime rules as the
     * other string setters.
     */
    @Override
    public void realmSet$custom_data(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.custom_dataColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.custom_dataColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.custom_dataColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.custom_dataColKey, value);
    }

    /**
     * Returns null when the cell is empty and the stored Date otherwise.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$internalUpdateTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.internalUpdateTimeColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.internalUpdateTimeColKey);
    }

    /**
     * Uses the same pattern as the other date setters. Nothing in this class fills this column
     * automatically.
     */
    @Override
    public void realmSet$internalUpdateTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.internalUpdateTimeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.internalUpdateTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.internalUpdateTimeColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.internalUpdateTimeColKey, value);
    }

    /**
     * Gives other proxies and the static helpers access to this object's Realm and row. They read
     * the object key through it when they link to this article or check its path.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Describes the expected class schema with 18 persisted and 0 computed properties, added in
     * the same order as the column-info registrations.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BelsatroArticleData", 18, 0);
        // The three flags are primary key, indexed and required. article_key is the primary key
        // but is not required, so a null key is allowed, and the lookups elsewhere use
        // findFirstNull for it.
        builder.addPersistedProperty("article_key", RealmFieldType.STRING, true, false, false);
        // Every other scalar property passes false for all three flags and so is nullable.
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("updated", RealmFieldType.DATE, false, false, false);
        // Link and list properties name their target class by its internal name. thumbnail_fields
        // and fields both target ArticleFieldData.
        builder.addPersistedLinkProperty("image", RealmFieldType.OBJECT, "BelsatroImageData");
        builder.addPersistedProperty("image_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("thumbnail_fields", RealmFieldType.LIST, "ArticleFieldData");
        builder.addPersistedLinkProperty("style", RealmFieldType.OBJECT, "BelsatroStyle");
        builder.addPersistedProperty("created", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty("navigation", RealmFieldType.OBJECT, "BelsatroNavigationData");
        builder.addPersistedProperty("share_link", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("fields", RealmFieldType.LIST, "ArticleFieldData");
        builder.addPersistedLinkProperty("reactions", RealmFieldType.OBJECT, "BelsatroReactionData");
        builder.addPersistedProperty("recommendationKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("recommendationValue", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("brand_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("custom_data", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("internalUpdateTime", RealmFieldType.DATE, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialization; no new schema object is made per
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call reads keys from the schema it is given, so the result belongs to that schema only.
     */
    public static BelsatroArticleDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BelsatroArticleDataColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name used for the schema lookup and by ClassNameHelper, with no package
     * prefix.
     */
    public static String getSimpleClassName() {
        return "BelsatroArticleData";
    }

    /**
     * Holds the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "BelsatroArticleData";
    }

    /**
     * Imports one article from a JSONObject. With update true it reuses the row whose key matches;
     * otherwise, or when no row matches, it creates one. It then applies each field that the JSON
     * names, so absent fields keep the row's current values on an update. Nested objects and list
     * items are imported by the matching proxies with the same update flag.
     */
    @SuppressWarnings("cast")
    public static BelsatroArticleData createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // The capacity 6 matches the six link and list fields that may be added below: image,
        // thumbnail_fields, style, navigation, fields and reactions.
        final List<String> excludeFields = new ArrayList<String>(6);
        BelsatroArticleData obj = null;
        if (update) {
            // Only the update path searches for an existing row. With update false the search is
            // skipped and the create branch below runs.
            Table table = realm.getTable(BelsatroArticleData.class);
            BelsatroArticleDataColumnInfo columnInfo = (BelsatroArticleDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroArticleData.class);
            long pkColumnKey = columnInfo.article_keyColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing, so JSON without article_key
            // searches for the row whose key is null.
            if (json.isNull("article_key")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("article_key"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally block clears the context, so an exception from the constructor
                // leaves nothing behind in the thread-local for the next proxy.
                try {
                    // Defaults are refused here (false), so construction-time values do not
                    // overwrite the found row before the JSON fields are applied.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(BelsatroArticleData.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update was false or no row matched, and the create branch runs in
        // both cases.
        if (obj == null) {
            // Each link or list field that the JSON carries is excluded from defaults. The new row
            // then gets no default object that the JSON value would immediately replace.
            if (json.has("image")) {
                excludeFields.add("image");
            }
            if (json.has("thumbnail_fields")) {
                excludeFields.add("thumbnail_fields");
            }
            if (json.has("style")) {
                excludeFields.add("style");
            }
            if (json.has("navigation")) {
                excludeFields.add("navigation");
            }
            if (json.has("fields")) {
                excludeFields.add("fields");
            }
            if (json.has("reactions")) {
                excludeFields.add("reactions");
            }
            // A missing key fails with IllegalArgumentException. A JSON null key creates a row
            // whose key is null.
            if (json.has("article_key")) {
                if (json.isNull("article_key")) {
                    // true lets construction-time defaults apply, except for the fields excluded
                    // above.
                    obj = (io.realm.com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy) realm.createObjectInternal(BelsatroArticleData.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy) realm.createObjectInternal(BelsatroArticleData.class, json.getString("article_key"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'article_key'.");
            }
        }
        // From here on a field is applied only when the JSON names it. A JSON null writes null,
        // and absent fields keep whatever the row holds.
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$description(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("updated")) {
            if (json.isNull("updated")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$updated(null);
            } else {
                // Dates come in two shapes. A string is parsed by JsonUtils.stringToDate. Any
                // other value is read with getLong as milliseconds since the epoch, so 0 gives the
                // epoch itself and 86400000 one day after it.
                Object timestamp = json.get("updated");
                if (timestamp instanceof String) {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$updated(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$updated(new Date(json.getLong("updated")));
                }
            }
        }
        // A JSON null clears the image link. A JSON object is first imported through the image
        // proxy with the same update flag and then linked.
        if (json.has("image")) {
            if (json.isNull("image")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$image(null);
            } else {
                BelsatroImageData imageObj = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("image"), update);
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$image(imageObj);
            }
        }
        if (json.has("image_id")) {
            if (json.isNull("image_id")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$image_id(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$image_id((String) json.getString("image_id"));
            }
        }
        // A JSON null clears the list through the setter, and an array replaces its contents.
        if (json.has("thumbnail_fields")) {
            if (json.isNull("thumbnail_fields")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$thumbnail_fields(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmGet$thumbnail_fields().clear();
                // The list was cleared just above, so the array's items replace the old ones in
                // array order. Clearing removes the links, not the ArticleFieldData rows.
                JSONArray array = json.getJSONArray("thumbnail_fields");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object, because getJSONObject throws
                    // JSONException otherwise.
                    ArticleFieldData item = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmGet$thumbnail_fields().add(item);
                }
            }
        }
        // A JSON null clears the style link. A JSON object is imported through the style proxy and
        // then linked.
        if (json.has("style")) {
            if (json.isNull("style")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$style(null);
            } else {
                BelsatroStyle styleObj = com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("style"), update);
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$style(styleObj);
            }
        }
        // Accepts the same two date shapes as updated: a parsed string or a millisecond number.
        if (json.has("created")) {
            if (json.isNull("created")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$created(null);
            } else {
                Object timestamp = json.get("created");
                if (timestamp instanceof String) {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$created(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$created(new Date(json.getLong("created")));
                }
            }
        }
        // The navigation value is handled like image and style: null clears the link, and an
        // object is imported and then linked.
        if (json.has("navigation")) {
            if (json.isNull("navigation")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$navigation(null);
            } else {
                BelsatroNavigationData navigationObj = com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("navigation"), update);
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$navigation(navigationObj);
            }
        }
        if (json.has("share_link")) {
            if (json.isNull("share_link")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$share_link(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$share_link((String) json.getString("share_link"));
            }
        }
        // The fields array is applied like thumbnail_fields. The managed list is cleared, and each
        // element is imported and appended in order.
        if (json.has("fields")) {
            if (json.isNull("fields")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$fields(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmGet$fields().clear();
                JSONArray array = json.getJSONArray("fields");
                for (int i = 0; i < array.length(); i++) {
                    ArticleFieldData item = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmGet$fields().add(item);
                }
            }
        }
        // A JSON null clears the reactions link. An object is imported through the reaction proxy
        // with the same update flag.
        if (json.has("reactions")) {
            if (json.isNull("reactions")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$reactions(null);
            } else {
                BelsatroReactionData reactionsObj = com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("reactions"), update);
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$reactions(reactionsObj);
            }
        }
        // This and the following string fields share one rule: skip when absent, write null for
        // JSON null, otherwise write the string.
        if (json.has("recommendationKey")) {
            if (json.isNull("recommendationKey")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$recommendationKey(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$recommendationKey((String) json.getString("recommendationKey"));
            }
        }
        if (json.has("recommendationValue")) {
            if (json.isNull("recommendationValue")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$recommendationValue(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$recommendationValue((String) json.getString("recommendationValue"));
            }
        }
        if (json.has("brand_id")) {
            if (json.isNull("brand_id")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$brand_id(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$brand_id((String) json.getString("brand_id"));
            }
        }
        if (json.has("custom_data")) {
            if (json.isNull("custom_data")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$custom_data(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$custom_data((String) json.getString("custom_data"));
            }
        }
        // The internal update time takes either a date string or a millisecond number, as the
        // other dates do.
        if (json.has("internalUpdateTime")) {
            if (json.isNull("internalUpdateTime")) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$internalUpdateTime(null);
            } else {
                Object timestamp = json.get("internalUpdateTime");
                if (timestamp instanceof String) {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$internalUpdateTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$internalUpdateTime(new Date(json.getLong("internalUpdateTime")));
                }
            }
        }
        // Returns the managed proxy, whether the row was found or newly created.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged article. The article is copied into the Realm only
     * after the closing brace, so no article row is created until the whole object has been read.
     * Unknown names are skipped.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static BelsatroArticleData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set when article_key appears, even as a JSON null; only a missing key fails at the end.
        boolean jsonHasPrimaryKey = false;
        // obj is a plain unmanaged model object, so the setters below are the model class's own
        // and store plain fields, including the key.
        final BelsatroArticleData obj = new BelsatroArticleData();
        // The reader must be positioned at the start of an object. beginObject and endObject
        // consume its braces.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("article_key")) {
                // peek tells a JSON null from a string without consuming either.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$article_key((String) reader.nextString());
                } else {
                    // skipValue consumes the null token. Without it, the next nextName call would
                    // meet an unread value.
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$article_key(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$title(null);
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$description(null);
                }
            } else if (name.equals("updated")) {
                // A JSON null clears the date. A number is taken as milliseconds since the epoch.
                // Any other token is read as a string and parsed.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$updated(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only values of 0 and up are applied. A number such as -5 is consumed, and
                    // the field stays unset.
                    if (timestamp > -1) {
                        ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$updated(new Date(timestamp));
                    }
                } else {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$updated(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("image")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$image(null);
                } else {
                    // The nested reader call consumes the whole nested object and leaves the
                    // reader at the next name.
                    BelsatroImageData imageObj = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$image(imageObj);
                }
            } else if (name.equals("image_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$image_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$image_id(null);
                }
            } else if (name.equals("thumbnail_fields")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$thumbnail_fields(null);
                } else {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$thumbnail_fields(new RealmList<ArticleFieldData>());
                    // A new list is set before reading so items can be appended. An empty JSON
                    // array therefore gives an empty list, not null.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The item proxy's stream reader consumes exactly one array element per
                        // call.
                        ArticleFieldData item = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmGet$thumbnail_fields().add(item);
                    }
                    // endArray consumes the closing bracket before the next name is read.
                    reader.endArray();
                }
            } else if (name.equals("style")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$style(null);
                } else {
                    BelsatroStyle styleObj = com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$style(styleObj);
                }
            } else if (name.equals("created")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$created(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$created(new Date(timestamp));
                    }
                } else {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$created(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("navigation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$navigation(null);
                } else {
                    BelsatroNavigationData navigationObj = com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$navigation(navigationObj);
                }
            } else if (name.equals("share_link")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$share_link((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$share_link(null);
                }
            } else if (name.equals("fields")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$fields(null);
                } else {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$fields(new RealmList<ArticleFieldData>());
                    // The fields array is read the same way as thumbnail_fields, into a fresh
                    // list.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ArticleFieldData item = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmGet$fields().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("reactions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$reactions(null);
                } else {
                    BelsatroReactionData reactionsObj = com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$reactions(reactionsObj);
                }
            } else if (name.equals("recommendationKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$recommendationKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$recommendationKey(null);
                }
            } else if (name.equals("recommendationValue")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$recommendationValue((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$recommendationValue(null);
                }
            } else if (name.equals("brand_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$brand_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$brand_id(null);
                }
            } else if (name.equals("custom_data")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$custom_data((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$custom_data(null);
                }
            } else if (name.equals("internalUpdateTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$internalUpdateTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$internalUpdateTime(new Date(timestamp));
                    }
                } else {
                    ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) obj).realmSet$internalUpdateTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Names the importer does not know are skipped together with their whole value.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after the object is fully read, so a key that appears last in the JSON
        // still counts.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'article_key'.");
        }
        // copyToRealm stores the unmanaged article and returns the managed proxy that the caller
        // receives.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed article for object. That is the object itself if a live Realm at the same
     * path already manages it; a cached result if this operation has already produced one; the
     * existing row updated from it when update is true and the key matches; and a new copy
     * otherwise.
     */
    public static BelsatroArticleData copyOrUpdate(Realm realm, BelsatroArticleDataColumnInfo columnInfo, BelsatroArticleData object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen and unmanaged objects skip this shortcut and continue to the lookup or copy
        // below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Live objects from another thread's Realm are rejected before anything is written.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same path means the same file, so no copy is needed. Objects from a Realm at
            // another path fall through and are copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed proxies already made in this operation, so
        // shared or circular references resolve to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BelsatroArticleData) cachedRealmObject;
        }

        BelsatroArticleData realmObject = null;
        // canUpdate starts as update and drops to false when no row with the key exists.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(BelsatroArticleData.class);
            long pkColumnKey = columnInfo.article_keyColKey;
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$article_key();
            // A null key is looked up with findFirstNull, which matches the nullable key column.
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, primaryKeyValue);
            }
            // With no row for the key, the object is copied as a new row even though update was
            // requested.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Defaults are off for the proxy of the found row, so its current values stay
                    // until update overwrites them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy();
                    // The proxy is cached before update runs, so links back to this object during
                    // the update reuse it instead of copying again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // copy receives the original update flag, so linked objects can still be updated when this
        // article is new.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row for newObject. Scalar columns, including the key, go through an
     * OsObjectBuilder in one createNewObject call, and links and lists are set afterwards through
     * the new proxy's setters.
     */
    public static BelsatroArticleData copy(Realm realm, BelsatroArticleDataColumnInfo columnInfo, BelsatroArticleData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A second visit to the same source object in one operation returns the first result
        // instead of creating another row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BelsatroArticleData) cachedRealmObject;
        }

        Table table = realm.getTable(BelsatroArticleData.class);
        // The caller's flags are handed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Only scalar columns are added to the builder. Links and lists are set once the row
        // exists, because they are written through its proxy.
        builder.addString(columnInfo.article_keyColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$article_key());
        builder.addString(columnInfo.titleColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$title());
        builder.addString(columnInfo.descriptionColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$description());
        builder.addDate(columnInfo.updatedColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$updated());
        builder.addString(columnInfo.image_idColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$image_id());
        builder.addDate(columnInfo.createdColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$created());
        builder.addString(columnInfo.share_linkColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$share_link());
        builder.addString(columnInfo.recommendationKeyColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$recommendationKey());
        builder.addString(columnInfo.recommendationValueColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$recommendationValue());
        builder.addString(columnInfo.brand_idColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$brand_id());
        builder.addString(columnInfo.custom_dataColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$custom_data());
        builder.addDate(columnInfo.internalUpdateTimeColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$internalUpdateTime());
        // newProxyInstance builds the proxy with defaults off, so no construction-time values
        // reach the new row.
        com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy realmObject= newProxyInstance(realm, builder.createNewObject());
        // Caching before links are handled lets a nested object that links back to this article
        // resolve to this new row instead of recursing without end.
        cache.put(newObject, realmObject);

        // These setters run after construction has finished, so they take the checked write path.
        // A null source link clears the column.
        BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$image();
        if (imageObj == null) {
            ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) realmObject).realmSet$image(null);
        } else {
            // A linked object already handled in this operation reuses the managed proxy made for
            // it. Otherwise its own copyOrUpdate runs with the same update flag and cache.
            BelsatroImageData cacheimage = (BelsatroImageData) cache.get(imageObj);
            if (cacheimage != null) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) realmObject).realmSet$image(cacheimage);
            } else {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) realmObject).realmSet$image(com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.BelsatroImageDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroImageData.class), imageObj, update, cache, flags));
            }
        }

        RealmList<ArticleFieldData> thumbnail_fieldsList = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$thumbnail_fields();
        // A null source list leaves the new row's list as it was created. Otherwise the target
        // list is cleared and refilled in source order.
        if (thumbnail_fieldsList != null) {
            RealmList<ArticleFieldData> thumbnail_fieldsRealmList = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) realmObject).realmGet$thumbnail_fields();
            thumbnail_fieldsRealmList.clear();
            for (int i = 0; i < thumbnail_fieldsList.size(); i++) {
                ArticleFieldData thumbnail_fieldsItem = thumbnail_fieldsList.get(i);
                ArticleFieldData cacheArticleFieldData = (ArticleFieldData) cache.get(thumbnail_fieldsItem);
                if (cacheArticleFieldData != null) {
                    thumbnail_fieldsRealmList.add(cacheArticleFieldData);
                } else {
                    // Items not yet cached go through the item proxy's copyOrUpdate with the
                    // caller's update flag and the shared cache.
                    thumbnail_fieldsRealmList.add(com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.ArticleFieldDataColumnInfo) realm.getSchema().getColumnInfo(ArticleFieldData.class), thumbnail_fieldsItem, update, cache, flags));
                }
            }
        }

        // The style link is resolved the same way as the image link: null clears it, a cached
        // proxy is reused, and anything else is copied or updated.
        BelsatroStyle styleObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$style();
        if (styleObj == null) {
            ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) realmObject).realmSet$style(null);
        } else {
            BelsatroStyle cachestyle = (BelsatroStyle) cache.get(styleObj);
            if (cachestyle != null) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) realmObject).realmSet$style(cachestyle);
            } else {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) realmObject).realmSet$style(com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.BelsatroStyleColumnInfo) realm.getSchema().getColumnInfo(BelsatroStyle.class), styleObj, update, cache, flags));
            }
        }

        // The navigation link follows the same resolution as the other single links.
        BelsatroNavigationData navigationObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$navigation();
        if (navigationObj == null) {
            ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) realmObject).realmSet$navigation(null);
        } else {
            BelsatroNavigationData cachenavigation = (BelsatroNavigationData) cache.get(navigationObj);
            if (cachenavigation != null) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) realmObject).realmSet$navigation(cachenavigation);
            } else {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) realmObject).realmSet$navigation(com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.BelsatroNavigationDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroNavigationData.class), navigationObj, update, cache, flags));
            }
        }

        RealmList<ArticleFieldData> fieldsList = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$fields();
        // The fields list is rebuilt in source order, exactly like thumbnail_fields.
        if (fieldsList != null) {
            RealmList<ArticleFieldData> fieldsRealmList = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) realmObject).realmGet$fields();
            fieldsRealmList.clear();
            for (int i = 0; i < fieldsList.size(); i++) {
                ArticleFieldData fieldsItem = fieldsList.get(i);
                ArticleFieldData cacheArticleFieldData = (ArticleFieldData) cache.get(fieldsItem);
                if (cacheArticleFieldData != null) {
                    fieldsRealmList.add(cacheArticleFieldData);
                } else {
                    fieldsRealmList.add(com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.ArticleFieldDataColumnInfo) realm.getSchema().getColumnInfo(ArticleFieldData.class), fieldsItem, update, cache, flags));
                }
            }
        }

        // The reactions link is resolved last, in the same way as the other single links.
        BelsatroReactionData reactionsObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$reactions();
        if (reactionsObj == null) {
            ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) realmObject).realmSet$reactions(null);
        } else {
            BelsatroReactionData cachereactions = (BelsatroReactionData) cache.get(reactionsObj);
            if (cachereactions != null) {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) realmObject).realmSet$reactions(cachereactions);
            } else {
                ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) realmObject).realmSet$reactions(com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.BelsatroReactionDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroReactionData.class), reactionsObj, update, cache, flags));
            }
        }
        // Returns the new proxy with its links and lists already set.
        return realmObject;
    }

    /**
     * Writes object as a new row without building proxies for it and returns the row's object key.
     * An existing key leads to throwDuplicatePrimaryKeyException instead of an overwrite. Null
     * scalar fields and null links are skipped, so those cells of the new row are not written.
     */
    public static long insert(Realm realm, BelsatroArticleData object, Map<RealmModel,Long> cache) {
        // An object already managed by a live Realm at the same path is not written again, and its
        // existing object key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(BelsatroArticleData.class);
        // The native table pointer is passed to the static Table.native calls that write the cells
        // below.
        long tableNativePtr = table.getNativePtr();
        BelsatroArticleDataColumnInfo columnInfo = (BelsatroArticleDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroArticleData.class);
        long pkColumnKey = columnInfo.article_keyColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$article_key();
        if (primaryKeyValue == null) {
            // A null key is matched with nativeFindFirstNull, since the key column is nullable.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A new row is created with its key already set. A found row is passed to
        // throwDuplicatePrimaryKeyException.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before links are written, so a cycle that leads back to this object
        // reuses this row.
        cache.put(object, rowIndex);
        String realmGet$title = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            // The trailing false marks this as a regular write, not a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        }
        String realmGet$description = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
        }
        Date realmGet$updated = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$updated();
        if (realmGet$updated != null) {
            // Dates are stored through getTime as milliseconds since the epoch.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedColKey, rowIndex, realmGet$updated.getTime(), false);
        }
        BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$image();
        if (imageObj != null) {
            // A linked object already written in this operation reuses its key. Otherwise it is
            // inserted first with the same cache, and its key is linked.
            Long cacheimage = cache.get(imageObj);
            if (cacheimage == null) {
                cacheimage = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insert(realm, imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageColKey, rowIndex, cacheimage, false);
        }
        String realmGet$image_id = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$image_id();
        if (realmGet$image_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.image_idColKey, rowIndex, realmGet$image_id, false);
        }
        RealmList<ArticleFieldData> thumbnail_fieldsList = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$thumbnail_fields();
        if (thumbnail_fieldsList != null) {
            // A new OsList over this row's column receives the items in source order. Each item is
            // inserted first if it is not yet in the cache.
            OsList thumbnail_fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.thumbnail_fieldsColKey);
            for (ArticleFieldData thumbnail_fieldsItem : thumbnail_fieldsList) {
                Long cacheItemIndexthumbnail_fields = cache.get(thumbnail_fieldsItem);
                if (cacheItemIndexthumbnail_fields == null) {
                    cacheItemIndexthumbnail_fields = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insert(realm, thumbnail_fieldsItem, cache);
                }
                thumbnail_fieldsOsList.addRow(cacheItemIndexthumbnail_fields);
            }
        }
        // The style link is written in the same way as the image link.
        BelsatroStyle styleObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$style();
        if (styleObj != null) {
            Long cachestyle = cache.get(styleObj);
            if (cachestyle == null) {
                cachestyle = com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.insert(realm, styleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.styleColKey, rowIndex, cachestyle, false);
        }
        Date realmGet$created = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$created();
        if (realmGet$created != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdColKey, rowIndex, realmGet$created.getTime(), false);
        }
        BelsatroNavigationData navigationObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$navigation();
        if (navigationObj != null) {
            Long cachenavigation = cache.get(navigationObj);
            if (cachenavigation == null) {
                cachenavigation = com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.insert(realm, navigationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.navigationColKey, rowIndex, cachenavigation, false);
        }
        String realmGet$share_link = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$share_link();
        if (realmGet$share_link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.share_linkColKey, rowIndex, realmGet$share_link, false);
        }
        RealmList<ArticleFieldData> fieldsList = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$fields();
        if (fieldsList != null) {
            // The fields list is filled the same way as the thumbnail list.
            OsList fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.fieldsColKey);
            for (ArticleFieldData fieldsItem : fieldsList) {
                Long cacheItemIndexfields = cache.get(fieldsItem);
                if (cacheItemIndexfields == null) {
                    cacheItemIndexfields = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insert(realm, fieldsItem, cache);
                }
                fieldsOsList.addRow(cacheItemIndexfields);
            }
        }
        BelsatroReactionData reactionsObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$reactions();
        if (reactionsObj != null) {
            Long cachereactions = cache.get(reactionsObj);
            if (cachereactions == null) {
                cachereactions = com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.insert(realm, reactionsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.reactionsColKey, rowIndex, cachereactions, false);
        }
        String realmGet$recommendationKey = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$recommendationKey();
        if (realmGet$recommendationKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recommendationKeyColKey, rowIndex, realmGet$recommendationKey, false);
        }
        String realmGet$recommendationValue = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$recommendationValue();
        if (realmGet$recommendationValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recommendationValueColKey, rowIndex, realmGet$recommendationValue, false);
        }
        String realmGet$brand_id = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$brand_id();
        if (realmGet$brand_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brand_idColKey, rowIndex, realmGet$brand_id, false);
        }
        String realmGet$custom_data = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$custom_data();
        if (realmGet$custom_data != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.custom_dataColKey, rowIndex, realmGet$custom_data, false);
        }
        Date realmGet$internalUpdateTime = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$internalUpdateTime();
        if (realmGet$internalUpdateTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, realmGet$internalUpdateTime.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Inserts many articles with one table lookup and one column-info lookup. The cache spans the
     * whole batch and the nested inserts, so an object written once is skipped afterwards.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BelsatroArticleData.class);
        long tableNativePtr = table.getNativePtr();
        BelsatroArticleDataColumnInfo columnInfo = (BelsatroArticleDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroArticleData.class);
        long pkColumnKey = columnInfo.article_keyColKey;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // Objects already in the cache were written earlier in this batch, possibly as link
            // targets, and are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm only records its key, so that later links to
                    // it resolve without writing it again.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$article_key();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // As in the single-object insert, a key already stored is passed to
                    // throwDuplicatePrimaryKeyException.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // The key is cached before fields and links are written, so cycles inside the
                // batch reuse this row.
                cache.put(object, rowIndex);
                String realmGet$title = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
                }
                String realmGet$description = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
                }
                Date realmGet$updated = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$updated();
                if (realmGet$updated != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedColKey, rowIndex, realmGet$updated.getTime(), false);
                }
                BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$image();
                if (imageObj != null) {
                    Long cacheimage = cache.get(imageObj);
                    if (cacheimage == null) {
                        cacheimage = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insert(realm, imageObj, cache);
                    }
                    // Here links go through table.setLink instead of the static native call. Both
                    // take the row key, the linked key and a false default flag.
                    table.setLink(columnInfo.imageColKey, rowIndex, cacheimage, false);
                }
                String realmGet$image_id = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$image_id();
                if (realmGet$image_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.image_idColKey, rowIndex, realmGet$image_id, false);
                }
                RealmList<ArticleFieldData> thumbnail_fieldsList = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$thumbnail_fields();
                if (thumbnail_fieldsList != null) {
                    // Each thumbnail item is resolved through the shared cache or inserted, then
                    // appended in order.
                    OsList thumbnail_fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.thumbnail_fieldsColKey);
                    for (ArticleFieldData thumbnail_fieldsItem : thumbnail_fieldsList) {
                        Long cacheItemIndexthumbnail_fields = cache.get(thumbnail_fieldsItem);
                        if (cacheItemIndexthumbnail_fields == null) {
                            cacheItemIndexthumbnail_fields = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insert(realm, thumbnail_fieldsItem, cache);
                        }
                        thumbnail_fieldsOsList.addRow(cacheItemIndexthumbnail_fields);
                    }
                }
                BelsatroStyle styleObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$style();
                if (styleObj != null) {
                    Long cachestyle = cache.get(styleObj);
                    if (cachestyle == null) {
                        cachestyle = com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.insert(realm, styleObj, cache);
                    }
                    table.setLink(columnInfo.styleColKey, rowIndex, cachestyle, false);
                }
                Date realmGet$created = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$created();
                if (realmGet$created != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdColKey, rowIndex, realmGet$created.getTime(), false);
                }
                BelsatroNavigationData navigationObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$navigation();
                if (navigationObj != null) {
                    Long cachenavigation = cache.get(navigationObj);
                    if (cachenavigation == null) {
                        cachenavigation = com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.insert(realm, navigationObj, cache);
                    }
                    table.setLink(columnInfo.navigationColKey, rowIndex, cachenavigation, false);
                }
                String realmGet$share_link = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$share_link();
                if (realmGet$share_link != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.share_linkColKey, rowIndex, realmGet$share_link, false);
                }
                RealmList<ArticleFieldData> fieldsList = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$fields();
                if (fieldsList != null) {
                    // The fields items are handled like the thumbnail items, in source order.
                    OsList fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.fieldsColKey);
                    for (ArticleFieldData fieldsItem : fieldsList) {
                        Long cacheItemIndexfields = cache.get(fieldsItem);
                        if (cacheItemIndexfields == null) {
                            cacheItemIndexfields = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insert(realm, fieldsItem, cache);
                        }
                        fieldsOsList.addRow(cacheItemIndexfields);
                    }
                }
                BelsatroReactionData reactionsObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$reactions();
                if (reactionsObj != null) {
                    Long cachereactions = cache.get(reactionsObj);
                    if (cachereactions == null) {
                        cachereactions = com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.insert(realm, reactionsObj, cache);
                    }
                    table.setLink(columnInfo.reactionsColKey, rowIndex, cachereactions, false);
                }
                String realmGet$recommendationKey = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$recommendationKey();
                if (realmGet$recommendationKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.recommendationKeyColKey, rowIndex, realmGet$recommendationKey, false);
                }
                String realmGet$recommendationValue = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$recommendationValue();
                if (realmGet$recommendationValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.recommendationValueColKey, rowIndex, realmGet$recommendationValue, false);
                }
                String realmGet$brand_id = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$brand_id();
                if (realmGet$brand_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.brand_idColKey, rowIndex, realmGet$brand_id, false);
                }
                String realmGet$custom_data = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$custom_data();
                if (realmGet$custom_data != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.custom_dataColKey, rowIndex, realmGet$custom_data, false);
                }
                Date realmGet$internalUpdateTime = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$internalUpdateTime();
                if (realmGet$internalUpdateTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, realmGet$internalUpdateTime.getTime(), false);
                }
            }
        }
    }

    /**
     * Works like insert, but a row with the same key is reused, and every column is written. Null
     * fields write nulls and null links are cleared, so the row ends up matching the object.
     */
    public static long insertOrUpdate(Realm realm, BelsatroArticleData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(BelsatroArticleData.class);
        long tableNativePtr = table.getNativePtr();
        BelsatroArticleDataColumnInfo columnInfo = (BelsatroArticleDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroArticleData.class);
        long pkColumnKey = columnInfo.article_keyColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$article_key();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A found row raises no exception and is overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // The key is cached before links are written, so cycles back to this object reuse the row.
        cache.put(object, rowIndex);
        String realmGet$title = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        } else {
            // Nulls are written explicitly, because a reused row may still hold an older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
        }
        String realmGet$description = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
        }
        Date realmGet$updated = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$updated();
        if (realmGet$updated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedColKey, rowIndex, realmGet$updated.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedColKey, rowIndex, false);
        }
        BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$image();
        if (imageObj != null) {
            Long cacheimage = cache.get(imageObj);
            if (cacheimage == null) {
                cacheimage = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageColKey, rowIndex, cacheimage, false);
        } else {
            // A null image clears the link, and the old image row stays in its table.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.imageColKey, rowIndex);
        }
        String realmGet$image_id = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$image_id();
        if (realmGet$image_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.image_idColKey, rowIndex, realmGet$image_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.image_idColKey, rowIndex, false);
        }
        // The thumbnail list is rewritten. A matching size overwrites in place; a different size
        // or a null list clears it first. For example, a reused row with 2 items and an object
        // with 4 gives removeAll and then four addRow calls.
        OsList thumbnail_fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.thumbnail_fieldsColKey);
        RealmList<ArticleFieldData> thumbnail_fieldsList = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$thumbnail_fields();
        if (thumbnail_fieldsList != null && thumbnail_fieldsList.size() == thumbnail_fieldsOsList.size()) {
            // Same size: overwrite the rows in place.
            int objects = thumbnail_fieldsList.size();
            for (int i = 0; i < objects; i++) {
                ArticleFieldData thumbnail_fieldsItem = thumbnail_fieldsList.get(i);
                Long cacheItemIndexthumbnail_fields = cache.get(thumbnail_fieldsItem);
                if (cacheItemIndexthumbnail_fields == null) {
                    // Items not yet cached go through the item proxy's insertOrUpdate, so an item
                    // with a matching key is updated rather than duplicated.
                    cacheItemIndexthumbnail_fields = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insertOrUpdate(realm, thumbnail_fieldsItem, cache);
                }
                thumbnail_fieldsOsList.setRow(i, cacheItemIndexthumbnail_fields);
            }
        } else {
            // A null source list leaves the column empty after removeAll.
            thumbnail_fieldsOsList.removeAll();
            if (thumbnail_fieldsList != null) {
                for (ArticleFieldData thumbnail_fieldsItem : thumbnail_fieldsList) {
                    Long cacheItemIndexthumbnail_fields = cache.get(thumbnail_fieldsItem);
                    if (cacheItemIndexthumbnail_fields == null) {
                        cacheItemIndexthumbnail_fields = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insertOrUpdate(realm, thumbnail_fieldsItem, cache);
                    }
                    thumbnail_fieldsOsList.addRow(cacheItemIndexthumbnail_fields);
                }
            }
        }

        BelsatroStyle styleObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$style();
        if (styleObj != null) {
            Long cachestyle = cache.get(styleObj);
            if (cachestyle == null) {
                cachestyle = com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.insertOrUpdate(realm, styleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.styleColKey, rowIndex, cachestyle, false);
        } else {
            // A null style clears the link, so a style stored earlier does not survive the update.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.styleColKey, rowIndex);
        }
        Date realmGet$created = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$created();
        if (realmGet$created != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdColKey, rowIndex, realmGet$created.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdColKey, rowIndex, false);
        }
        BelsatroNavigationData navigationObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$navigation();
        if (navigationObj != null) {
            Long cachenavigation = cache.get(navigationObj);
            if (cachenavigation == null) {
                cachenavigation = com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.insertOrUpdate(realm, navigationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.navigationColKey, rowIndex, cachenavigation, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.navigationColKey, rowIndex);
        }
        String realmGet$share_link = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$share_link();
        if (realmGet$share_link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.share_linkColKey, rowIndex, realmGet$share_link, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.share_linkColKey, rowIndex, false);
        }
        // The fields list uses the same in-place or rebuild choice as thumbnails.
        OsList fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.fieldsColKey);
        RealmList<ArticleFieldData> fieldsList = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$fields();
        if (fieldsList != null && fieldsList.size() == fieldsOsList.size()) {
            // Same size: overwrite the rows in place.
            int objects = fieldsList.size();
            for (int i = 0; i < objects; i++) {
                ArticleFieldData fieldsItem = fieldsList.get(i);
                Long cacheItemIndexfields = cache.get(fieldsItem);
                if (cacheItemIndexfields == null) {
                    cacheItemIndexfields = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insertOrUpdate(realm, fieldsItem, cache);
                }
                fieldsOsList.setRow(i, cacheItemIndexfields);
            }
        } else {
            fieldsOsList.removeAll();
            if (fieldsList != null) {
                for (ArticleFieldData fieldsItem : fieldsList) {
                    Long cacheItemIndexfields = cache.get(fieldsItem);
                    if (cacheItemIndexfields == null) {
                        cacheItemIndexfields = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insertOrUpdate(realm, fieldsItem, cache);
                    }
                    fieldsOsList.addRow(cacheItemIndexfields);
                }
            }
        }

        BelsatroReactionData reactionsObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$reactions();
        if (reactionsObj != null) {
            Long cachereactions = cache.get(reactionsObj);
            if (cachereactions == null) {
                cachereactions = com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.insertOrUpdate(realm, reactionsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.reactionsColKey, rowIndex, cachereactions, false);
        } else {
            // A null reactions value clears the link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.reactionsColKey, rowIndex);
        }
        String realmGet$recommendationKey = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$recommendationKey();
        if (realmGet$recommendationKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recommendationKeyColKey, rowIndex, realmGet$recommendationKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recommendationKeyColKey, rowIndex, false);
        }
        String realmGet$recommendationValue = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$recommendationValue();
        if (realmGet$recommendationValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recommendationValueColKey, rowIndex, realmGet$recommendationValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recommendationValueColKey, rowIndex, false);
        }
        String realmGet$brand_id = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$brand_id();
        if (realmGet$brand_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brand_idColKey, rowIndex, realmGet$brand_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.brand_idColKey, rowIndex, false);
        }
        String realmGet$custom_data = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$custom_data();
        if (realmGet$custom_data != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.custom_dataColKey, rowIndex, realmGet$custom_data, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.custom_dataColKey, rowIndex, false);
        }
        Date realmGet$internalUpdateTime = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$internalUpdateTime();
        if (realmGet$internalUpdateTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, realmGet$internalUpdateTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * This is the batch form of insertOrUpdate. It shares one table and column-info lookup and one
     * cache across all objects, and each object's row is created or overwritten column by column.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BelsatroArticleData.class);
        long tableNativePtr = table.getNativePtr();
        BelsatroArticleDataColumnInfo columnInfo = (BelsatroArticleDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroArticleData.class);
        long pkColumnKey = columnInfo.article_keyColKey;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // Objects already written in this batch, or as links of earlier objects, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm only records its key for later links.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$article_key();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A row is created only when the key is not found; otherwise the found row is
                    // overwritten.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$title = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
                }
                String realmGet$description = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
                }
                Date realmGet$updated = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$updated();
                if (realmGet$updated != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedColKey, rowIndex, realmGet$updated.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.updatedColKey, rowIndex, false);
                }
                BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$image();
                if (imageObj != null) {
                    Long cacheimage = cache.get(imageObj);
                    if (cacheimage == null) {
                        cacheimage = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, imageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.imageColKey, rowIndex, cacheimage, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.imageColKey, rowIndex);
                }
                String realmGet$image_id = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$image_id();
                if (realmGet$image_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.image_idColKey, rowIndex, realmGet$image_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.image_idColKey, rowIndex, false);
                }
                // The thumbnail list is rewritten by the same size test as in the single-object
                // form.
                OsList thumbnail_fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.thumbnail_fieldsColKey);
                RealmList<ArticleFieldData> thumbnail_fieldsList = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$thumbnail_fields();
                if (thumbnail_fieldsList != null && thumbnail_fieldsList.size() == thumbnail_fieldsOsList.size()) {
                    // Same size: overwrite the rows in place.
                    int objectsCount = thumbnail_fieldsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ArticleFieldData thumbnail_fieldsItem = thumbnail_fieldsList.get(i);
                        Long cacheItemIndexthumbnail_fields = cache.get(thumbnail_fieldsItem);
                        if (cacheItemIndexthumbnail_fields == null) {
                            cacheItemIndexthumbnail_fields = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insertOrUpdate(realm, thumbnail_fieldsItem, cache);
                        }
                        thumbnail_fieldsOsList.setRow(i, cacheItemIndexthumbnail_fields);
                    }
                } else {
                    thumbnail_fieldsOsList.removeAll();
                    if (thumbnail_fieldsList != null) {
                        for (ArticleFieldData thumbnail_fieldsItem : thumbnail_fieldsList) {
                            Long cacheItemIndexthumbnail_fields = cache.get(thumbnail_fieldsItem);
                            if (cacheItemIndexthumbnail_fields == null) {
                                cacheItemIndexthumbnail_fields = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insertOrUpdate(realm, thumbnail_fieldsItem, cache);
                            }
                            thumbnail_fieldsOsList.addRow(cacheItemIndexthumbnail_fields);
                        }
                    }
                }
                BelsatroStyle styleObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$style();
                if (styleObj != null) {
                    Long cachestyle = cache.get(styleObj);
                    if (cachestyle == null) {
                        cachestyle = com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.insertOrUpdate(realm, styleObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.styleColKey, rowIndex, cachestyle, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.styleColKey, rowIndex);
                }
                Date realmGet$created = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$created();
                if (realmGet$created != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdColKey, rowIndex, realmGet$created.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdColKey, rowIndex, false);
                }
                BelsatroNavigationData navigationObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$navigation();
                if (navigationObj != null) {
                    Long cachenavigation = cache.get(navigationObj);
                    if (cachenavigation == null) {
                        cachenavigation = com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.insertOrUpdate(realm, navigationObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.navigationColKey, rowIndex, cachenavigation, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.navigationColKey, rowIndex);
                }
                String realmGet$share_link = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$share_link();
                if (realmGet$share_link != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.share_linkColKey, rowIndex, realmGet$share_link, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.share_linkColKey, rowIndex, false);
                }
                // The fields list follows the same rule, with objectsCount used to avoid clashing
                // with the iterator named objects.
                OsList fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.fieldsColKey);
                RealmList<ArticleFieldData> fieldsList = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$fields();
                if (fieldsList != null && fieldsList.size() == fieldsOsList.size()) {
                    // Same size: overwrite the rows in place.
                    int objectsCount = fieldsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ArticleFieldData fieldsItem = fieldsList.get(i);
                        Long cacheItemIndexfields = cache.get(fieldsItem);
                        if (cacheItemIndexfields == null) {
                            cacheItemIndexfields = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insertOrUpdate(realm, fieldsItem, cache);
                        }
                        fieldsOsList.setRow(i, cacheItemIndexfields);
                    }
                } else {
                    fieldsOsList.removeAll();
                    if (fieldsList != null) {
                        for (ArticleFieldData fieldsItem : fieldsList) {
                            Long cacheItemIndexfields = cache.get(fieldsItem);
                            if (cacheItemIndexfields == null) {
                                cacheItemIndexfields = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.insertOrUpdate(realm, fieldsItem, cache);
                            }
                            fieldsOsList.addRow(cacheItemIndexfields);
                        }
                    }
                }
                BelsatroReactionData reactionsObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$reactions();
                if (reactionsObj != null) {
                    Long cachereactions = cache.get(reactionsObj);
                    if (cachereactions == null) {
                        cachereactions = com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.insertOrUpdate(realm, reactionsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.reactionsColKey, rowIndex, cachereactions, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.reactionsColKey, rowIndex);
                }
                String realmGet$recommendationKey = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$recommendationKey();
                if (realmGet$recommendationKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.recommendationKeyColKey, rowIndex, realmGet$recommendationKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.recommendationKeyColKey, rowIndex, false);
                }
                String realmGet$recommendationValue = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$recommendationValue();
                if (realmGet$recommendationValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.recommendationValueColKey, rowIndex, realmGet$recommendationValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.recommendationValueColKey, rowIndex, false);
                }
                String realmGet$brand_id = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$brand_id();
                if (realmGet$brand_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.brand_idColKey, rowIndex, realmGet$brand_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.brand_idColKey, rowIndex, false);
                }
                String realmGet$custom_data = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$custom_data();
                if (realmGet$custom_data != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.custom_dataColKey, rowIndex, realmGet$custom_data, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.custom_dataColKey, rowIndex, false);
                }
                Date realmGet$internalUpdateTime = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) object).realmGet$internalUpdateTime();
                if (realmGet$internalUpdateTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, realmGet$internalUpdateTime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed article and follows links down to maxDepth. The cache
     * maps each managed object to its copy and to the shallowest depth at which it was copied.
     */
    public static BelsatroArticleData createDetachedCopy(BelsatroArticleData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null link, the copy ends with null. With maxDepth 1 and an
        // article at depth 0, the image is copied at depth 1, but the image's own links at depth 2
        // become null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        BelsatroArticleData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new BelsatroArticleData();
            // The cache entry is stored before the fields are copied, so a link back to this
            // article further down gets this same copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy unless it was made at a greater depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (BelsatroArticleData) cachedObject.object;
            }
            // A copy first made at a greater depth is refilled from this shallower depth, so
            // fields cut off before can now be filled. The same object instance is reused, so
            // references to it elsewhere see the fuller copy.
            unmanagedObject = (BelsatroArticleData) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface unmanagedCopy = (com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) unmanagedObject;
        com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface realmSource = (com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) realmObject;
        // The target is unmanaged, so these are the model class's own setters, which write plain
        // fields.
        unmanagedCopy.realmSet$article_key(realmSource.realmGet$article_key());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$updated(realmSource.realmGet$updated());

        // Single links recurse one level deeper. At currentDepth equal to maxDepth that call
        // returns null.
        unmanagedCopy.realmSet$image(com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createDetachedCopy(realmSource.realmGet$image(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$image_id(realmSource.realmGet$image_id());

        // At the depth limit the lists are set to null, not emptied, because their items would lie
        // at currentDepth plus 1, beyond maxDepth.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$thumbnail_fields(null);
        } else {
            RealmList<ArticleFieldData> managedthumbnail_fieldsList = realmSource.realmGet$thumbnail_fields();
            RealmList<ArticleFieldData> unmanagedthumbnail_fieldsList = new RealmList<ArticleFieldData>();
            unmanagedCopy.realmSet$thumbnail_fields(unmanagedthumbnail_fieldsList);
            int nextDepth = currentDepth + 1;
            // Items are copied at nextDepth in list order. A cached item may come back as a copy
            // that has already been built.
            int size = managedthumbnail_fieldsList.size();
            for (int i = 0; i < size; i++) {
                ArticleFieldData item = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.createDetachedCopy(managedthumbnail_fieldsList.get(i), nextDepth, maxDepth, cache);
                unmanagedthumbnail_fieldsList.add(item);
            }
        }

        unmanagedCopy.realmSet$style(com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.createDetachedCopy(realmSource.realmGet$style(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$created(realmSource.realmGet$created());

        unmanagedCopy.realmSet$navigation(com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.createDetachedCopy(realmSource.realmGet$navigation(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$share_link(realmSource.realmGet$share_link());

        // The fields list gets the same depth rule as the thumbnail list.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$fields(null);
        } else {
            RealmList<ArticleFieldData> managedfieldsList = realmSource.realmGet$fields();
            RealmList<ArticleFieldData> unmanagedfieldsList = new RealmList<ArticleFieldData>();
            unmanagedCopy.realmSet$fields(unmanagedfieldsList);
            int nextDepth = currentDepth + 1;
            int size = managedfieldsList.size();
            for (int i = 0; i < size; i++) {
                ArticleFieldData item = com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.createDetachedCopy(managedfieldsList.get(i), nextDepth, maxDepth, cache);
                unmanagedfieldsList.add(item);
            }
        }

        unmanagedCopy.realmSet$reactions(com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.createDetachedCopy(realmSource.realmGet$reactions(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$recommendationKey(realmSource.realmGet$recommendationKey());
        unmanagedCopy.realmSet$recommendationValue(realmSource.realmGet$recommendationValue());
        unmanagedCopy.realmSet$brand_id(realmSource.realmGet$brand_id());
        unmanagedCopy.realmSet$custom_data(realmSource.realmGet$custom_data());
        unmanagedCopy.realmSet$internalUpdateTime(realmSource.realmGet$internalUpdateTime());

        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. The context is filled only for the constructor and
     * cleared right after.
     */
    private static com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(BelsatroArticleData.class), false, Collections.<String>emptyList());
        io.realm.com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy obj = new io.realm.com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites an existing row from newObject in one builder pass. The builder collects every
     * scalar column, each link (null clears it) and each list, and updateExistingObject applies
     * them. Linked objects are copied or updated with update set to true.
     */
    static BelsatroArticleData update(Realm realm, BelsatroArticleDataColumnInfo columnInfo, BelsatroArticleData realmObject, BelsatroArticleData newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(BelsatroArticleData.class);
        // The caller's flags go to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // The key is written with newObject's value, which copyOrUpdate already matched to this
        // row.
        builder.addString(columnInfo.article_keyColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$article_key());
        builder.addString(columnInfo.titleColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$title());
        builder.addString(columnInfo.descriptionColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$description());
        builder.addDate(columnInfo.updatedColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$updated());

        BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$image();
        if (imageObj == null) {
            // A null image is recorded as a null link and clears the stored one.
            builder.addNull(columnInfo.imageColKey);
        } else {
            BelsatroImageData cacheimage = (BelsatroImageData) cache.get(imageObj);
            if (cacheimage != null) {
                builder.addObject(columnInfo.imageColKey, cacheimage);
            } else {
                // Update is forced to true for linked objects, whatever the caller passed to
                // copyOrUpdate.
                builder.addObject(columnInfo.imageColKey, com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.BelsatroImageDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroImageData.class), imageObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.image_idColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$image_id());

        // Items are turned into managed objects first and then handed to the builder as one list
        // that replaces the old one.
        RealmList<ArticleFieldData> thumbnail_fieldsList = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$thumbnail_fields();
        if (thumbnail_fieldsList != null) {
            RealmList<ArticleFieldData> thumbnail_fieldsManagedCopy = new RealmList<ArticleFieldData>();
            for (int i = 0; i < thumbnail_fieldsList.size(); i++) {
                ArticleFieldData thumbnail_fieldsItem = thumbnail_fieldsList.get(i);
                ArticleFieldData cacheArticleFieldData = (ArticleFieldData) cache.get(thumbnail_fieldsItem);
                if (cacheArticleFieldData != null) {
                    thumbnail_fieldsManagedCopy.add(cacheArticleFieldData);
                } else {
                    thumbnail_fieldsManagedCopy.add(com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.ArticleFieldDataColumnInfo) realm.getSchema().getColumnInfo(ArticleFieldData.class), thumbnail_fieldsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.thumbnail_fieldsColKey, thumbnail_fieldsManagedCopy);
        } else {
            // A null source list becomes an empty list, which clears the stored list instead of
            // leaving it as it was.
            builder.addObjectList(columnInfo.thumbnail_fieldsColKey, new RealmList<ArticleFieldData>());
        }

        BelsatroStyle styleObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$style();
        if (styleObj == null) {
            builder.addNull(columnInfo.styleColKey);
        } else {
            BelsatroStyle cachestyle = (BelsatroStyle) cache.get(styleObj);
            if (cachestyle != null) {
                builder.addObject(columnInfo.styleColKey, cachestyle);
            } else {
                builder.addObject(columnInfo.styleColKey, com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_article_BelsatroStyleRealmProxy.BelsatroStyleColumnInfo) realm.getSchema().getColumnInfo(BelsatroStyle.class), styleObj, true, cache, flags));
            }
        }
        builder.addDate(columnInfo.createdColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$created());

        BelsatroNavigationData navigationObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$navigation();
        if (navigationObj == null) {
            builder.addNull(columnInfo.navigationColKey);
        } else {
            BelsatroNavigationData cachenavigation = (BelsatroNavigationData) cache.get(navigationObj);
            if (cachenavigation != null) {
                builder.addObject(columnInfo.navigationColKey, cachenavigation);
            } else {
                builder.addObject(columnInfo.navigationColKey, com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_app_BelsatroNavigationDataRealmProxy.BelsatroNavigationDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroNavigationData.class), navigationObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.share_linkColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$share_link());

        RealmList<ArticleFieldData> fieldsList = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$fields();
        if (fieldsList != null) {
            RealmList<ArticleFieldData> fieldsManagedCopy = new RealmList<ArticleFieldData>();
            for (int i = 0; i < fieldsList.size(); i++) {
                ArticleFieldData fieldsItem = fieldsList.get(i);
                ArticleFieldData cacheArticleFieldData = (ArticleFieldData) cache.get(fieldsItem);
                if (cacheArticleFieldData != null) {
                    fieldsManagedCopy.add(cacheArticleFieldData);
                } else {
                    fieldsManagedCopy.add(com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_article_ArticleFieldDataRealmProxy.ArticleFieldDataColumnInfo) realm.getSchema().getColumnInfo(ArticleFieldData.class), fieldsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.fieldsColKey, fieldsManagedCopy);
        } else {
            // The fields list is resolved the same way, and null likewise becomes an empty list.
            builder.addObjectList(columnInfo.fieldsColKey, new RealmList<ArticleFieldData>());
        }

        BelsatroReactionData reactionsObj = ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$reactions();
        if (reactionsObj == null) {
            builder.addNull(columnInfo.reactionsColKey);
        } else {
            BelsatroReactionData cachereactions = (BelsatroReactionData) cache.get(reactionsObj);
            if (cachereactions != null) {
                builder.addObject(columnInfo.reactionsColKey, cachereactions);
            } else {
                builder.addObject(columnInfo.reactionsColKey, com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_reaction_BelsatroReactionDataRealmProxy.BelsatroReactionDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroReactionData.class), reactionsObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.recommendationKeyColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$recommendationKey());
        builder.addString(columnInfo.recommendationValueColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$recommendationValue());
        builder.addString(columnInfo.brand_idColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$brand_id());
        builder.addString(columnInfo.custom_dataColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$custom_data());
        builder.addDate(columnInfo.internalUpdateTimeColKey, ((com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxyInterface) newObject).realmGet$internalUpdateTime());

        // Nothing reaches the row until this call; the builder only collected values before it.
        builder.updateExistingObject();
        // Returns the proxy that copyOrUpdate built for the found row and cached before this call.
        return realmObject;
    }

    /**
     * Describes the article as {name:value} pairs inside proxy[...]. Links show only their class
     * name or null, and lists show only their size, so printing does not walk nested objects.
     */
    @Override
    public String toString() {
        // An invalid object prints a fixed text, and no column is read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, a valid article with two fields shows
        // {fields:RealmList<ArticleFieldData>[2]} among its pairs.
        StringBuilder stringBuilder = new StringBuilder("BelsatroArticleData = proxy[");
        stringBuilder.append("{article_key:");
        stringBuilder.append(realmGet$article_key() != null ? realmGet$article_key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updated:");
        stringBuilder.append(realmGet$updated() != null ? realmGet$updated() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        // A linked image prints as its class name, not its content; an empty link prints null.
        stringBuilder.append(realmGet$image() != null ? "BelsatroImageData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image_id:");
        stringBuilder.append(realmGet$image_id() != null ? realmGet$image_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbnail_fields:");
        // The list getter is called here, so printing also creates the cached list wrapper if it
        // did not exist yet.
        stringBuilder.append("RealmList<ArticleFieldData>[").append(realmGet$thumbnail_fields().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{style:");
        stringBuilder.append(realmGet$style() != null ? "BelsatroStyle" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created:");
        stringBuilder.append(realmGet$created() != null ? realmGet$created() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{navigation:");
        stringBuilder.append(realmGet$navigation() != null ? "BelsatroNavigationData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{share_link:");
        stringBuilder.append(realmGet$share_link() != null ? realmGet$share_link() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fields:");
        stringBuilder.append("RealmList<ArticleFieldData>[").append(realmGet$fields().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reactions:");
        stringBuilder.append(realmGet$reactions() != null ? "BelsatroReactionData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recommendationKey:");
        stringBuilder.append(realmGet$recommendationKey() != null ? realmGet$recommendationKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recommendationValue:");
        stringBuilder.append(realmGet$recommendationValue() != null ? realmGet$recommendationValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brand_id:");
        stringBuilder.append(realmGet$brand_id() != null ? realmGet$brand_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{custom_data:");
        stringBuilder.append(realmGet$custom_data() != null ? realmGet$custom_data() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{internalUpdateTime:");
        stringBuilder.append(realmGet$internalUpdateTime() != null ? realmGet$internalUpdateTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Two proxies are equal only when they share the Realm path, frozen state, version, table and
     * object key. An unmanaged BelsatroArticleData is never equal to a proxy, because the classes
     * differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class test also keeps proxies of other model classes out, even when they share a
        // path and an object key.
        if (o == null || getClass() != o.getClass()) return false;

        com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy aBelsatroArticleData = (com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy)o;

        final BaseRealm otherRealm = aBelsatroArticleData.proxyState.getRealm$realm();

        BaseRealm realm = proxyState.getRealm$realm();

        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // The paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // A frozen proxy and a live proxy of the same row are unequal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;

        // The version IDs must match, so the same row seen through Realm instances at different
        // versions is unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBelsatroArticleData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path, version and table equal, the object key finally decides.
        if (proxyState.getRow$realm().getObjectKey() != aBelsatroArticleData.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Uses the path, table name and object key only. Frozen state and version are left out; this
     * stays consistent with equals, because equal proxies share all three.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objectKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR-ing its halves. For key 5 the high half is 0,
        // so 5 is added to 31 times the running result.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }
}
