/*
 * Maps a ShopPackageCondition onto one Realm table row whose four columns, after_ad, after_video,
 * after_article and after_share, are links to rows of other classes. Column keys are looked up
 * once in the nested column-info class, and each getter and setter override reads or writes the
 * link through proxyState, which holds the owning Realm and the row. newProxyInstance fills a
 * thread-local context that realm$injectObjectContext copies into proxyState, and the constructor
 * needs that state to exist already. The static helpers move object graphs across the managed
 * boundary: copy and copyOrUpdate copy into the Realm, createDetachedCopy copies out, the JSON
 * methods parse and store, and insert and insertOrUpdate write rows through native table calls.
 * Each of them keeps an identity cache so a shared or circular reference becomes one row or one
 * copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.article.BelsatroAdData;
import com.belsatro.sdk.db.realm.model.article.BelsatroArticleData;
import com.belsatro.sdk.db.realm.model.purchase.ShopPackageCondition;
import com.belsatro.sdk.db.realm.model.purchase.ShopPackageConditionShare;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances stand in for the model class: every overridden accessor goes to the row in proxyState
 * instead of a Java field, so a proxy has no meaningful field values of its own.
 */
@SuppressWarnings("all")
public class com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy extends ShopPackageCondition
    implements RealmObjectProxy, com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxyInterface {

    /**
     * Holds the native column keys of the four link columns so accessors and insert paths never
     * search for a column by name; a new persisted field needs a key here, a line in both copy
     * methods and a larger size passed to super.
     */
    static final class ShopPackageConditionColumnInfo extends ColumnInfo {
        /**
         * Each key is resolved by addColumnDetails against the live schema, so it is valid only
         * for the schema it was read from.
         */
        long after_adColKey;
        long after_videoColKey;
        long after_articleColKey;
        long after_shareColKey;

        /**
         * The same string is passed as Java field name and as column name, since none of the
         * columns is renamed; the lookup uses the internal class name that getSimpleClassName also
         * returns.
         */
        ShopPackageConditionColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for four column entries, matching the four addColumnDetails calls
            // below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShopPackageCondition");
            this.after_adColKey = addColumnDetails("after_ad", "after_ad", objectSchemaInfo);
            this.after_videoColKey = addColumnDetails("after_video", "after_video", objectSchemaInfo);
            this.after_articleColKey = addColumnDetails("after_article", "after_article", objectSchemaInfo);
            this.after_shareColKey = addColumnDetails("after_share", "after_share", objectSchemaInfo);
        }

        /**
         * Creates a copy of another column-info object; the base class handles the mutable flag
         * and copy(src, this) transfers the four keys.
         */
        ShopPackageConditionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ShopPackageConditionColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ShopPackageConditionColumnInfo src = (ShopPackageConditionColumnInfo) rawSrc;
            final ShopPackageConditionColumnInfo dst = (ShopPackageConditionColumnInfo) rawDst;
            dst.after_adColKey = src.after_adColKey;
            dst.after_videoColKey = src.after_videoColKey;
            dst.after_articleColKey = src.after_articleColKey;
            dst.after_shareColKey = src.after_shareColKey;
        }
    }

    /**
     * Set by realm$injectObjectContext from the thread-local context; it is not read until after
     * that call.
     */
    private ShopPackageConditionColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; afterwards it holds the Realm, the row, whether
     * default values are accepted and which field names are excluded during construction.
     */
    private ProxyState<ShopPackageCondition> proxyState;

    @SuppressWarnings("unused")
    com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy() {
        // proxyState must already be set when this body runs or this line throws
        // NullPointerException; setter calls made before this point take the under-construction
        // branch, and calls after it take the normal branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ShopPackageConditionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ShopPackageCondition>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public BelsatroAdData realmGet$after_ad() {
        // Validity is checked before the row is touched so a closed Realm or wrong thread fails
        // here rather than in native code.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.after_adColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(BelsatroAdData.class, proxyState.getRow$realm().getLink(columnInfo.after_adColKey), false, Collections.<String> emptyList());
    }

    @Override
    public void realmSet$after_ad(BelsatroAdData value) {
        if (proxyState.isUnderConstruction()) {
            // Proxies made by newProxyInstance pass false, so defaults set while they are being
            // built are dropped rather than creating unexpected linked rows.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts keys found in the JSON here, so a default for
            // after_ad is skipped and the JSON value set afterwards is the only write.
            if (proxyState.getExcludeFields$realm().contains("after_ad")) {
                return;
            }
            // A link can only point at a row, so an unmanaged default is first copied into the
            // Realm; the cast assumes the owning Realm is a Realm and not another BaseRealm
            // subtype.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.after_adColKey);
            } else {
                proxyState.checkValidObject(value);
                // Writes through the table with the row's object key; the trailing true marks the
                // write as a default value.
                row.getTable().setLink(columnInfo.after_adColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            // After construction an unmanaged value is not copied; it goes straight to
            // checkValidObject, which checks it is a valid managed object of this Realm before its
            // object key is used.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.after_adColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.after_adColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public BelsatroVideoData realmGet$after_video() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.after_videoColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(BelsatroVideoData.class, proxyState.getRow$realm().getLink(columnInfo.after_videoColKey), false, Collections.<String> emptyList());
    }

    @Override
    public void realmSet$after_video(BelsatroVideoData value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("after_video")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.after_videoColKey);
            } else {
                proxyState.checkValidObject(value);
                // Trailing true marks this link write as a default value, as in the other
                // construction branches.
                row.getTable().setLink(columnInfo.after_videoColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.after_videoColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.after_videoColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public BelsatroArticleData realmGet$after_article() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.after_articleColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(BelsatroArticleData.class, proxyState.getRow$realm().getLink(columnInfo.after_articleColKey), false, Collections.<String> emptyList());
    }

    @Override
    public void realmSet$after_article(BelsatroArticleData value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("after_article")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.after_articleColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.after_articleColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.after_articleColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.after_articleColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public ShopPackageConditionShare realmGet$after_share() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.after_shareColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ShopPackageConditionShare.class, proxyState.getRow$realm().getLink(columnInfo.after_shareColKey), false, Collections.<String> emptyList());
    }

    @Override
    public void realmSet$after_share(ShopPackageConditionShare value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("after_share")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.after_shareColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.after_shareColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.after_shareColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.after_shareColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Describes the table the Realm schema must hold: capacity for four persisted properties and
     * none computed, each an OBJECT link to the named class. The property names must match the
     * names used in the column-info constructor.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ShopPackageCondition", 4, 0);
        builder.addPersistedLinkProperty("after_ad", RealmFieldType.OBJECT, "BelsatroAdData");
        builder.addPersistedLinkProperty("after_video", RealmFieldType.OBJECT, "BelsatroVideoData");
        builder.addPersistedLinkProperty("after_article", RealmFieldType.OBJECT, "BelsatroArticleData");
        builder.addPersistedLinkProperty("after_share", RealmFieldType.OBJECT, "ShopPackageConditionShare");
        return builder.build();
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns the internal table class name, which must stay equal to the names used in the schema
     * lookup, the schema builder and ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "ShopPackageCondition";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ShopPackageCondition";
    }

    /**
     * Builds a proxy for an existing row: the context is filled with default values off and
     * nothing excluded, the constructor path reads it, and clear empties it so a later
     * construction on the same thread cannot pick up this row.
     */
    private static com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info comes from the Realm's schema so the keys match the file this row lives in.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ShopPackageCondition.class), false, Collections.<String>emptyList());
        com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy obj = new com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Decides whether an object needs copying. A non-frozen managed object from another thread is
     * rejected with IllegalArgumentException, one already in a Realm at the same path is returned
     * unchanged, and a frozen object or one from another file falls through. The cache then
     * returns a copy made earlier in the same operation; otherwise copy does the work.
     */
    @SuppressWarnings("cast")
    public static ShopPackageCondition copyOrUpdate(Realm realm, ShopPackageConditionColumnInfo columnInfo, ShopPackageCondition object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                // Already stored in this Realm file, so no copy and no cache entry are needed.
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ShopPackageCondition) cachedRealmObject;
        }

        // The update flag is passed on but not used here to find an existing row; it only reaches
        // the linked classes' copyOrUpdate.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row, wraps it in a proxy and fills the four links. The new object's non-null
     * links are copied one by one through the linked class's copyOrUpdate unless the cache already
     * has a copy. Example: if two conditions passed in the same operation share one unmanaged ad,
     * the second finds the ad in the cache and both link to one ad row.
     */
    public static ShopPackageCondition copy(Realm realm, ShopPackageConditionColumnInfo columnInfo, ShopPackageCondition newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ShopPackageCondition) cachedRealmObject;
        }

        // The builder has no plain values to add because every column of this class is a link, so
        // createNewObject yields a row whose links start empty.
        Table table = realm.getTable(ShopPackageCondition.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        BelsatroAdData after_adObj = newObject.realmGet$after_ad();
        // Links are written after construction has finished, so the setters take the normal branch
        // and need managed values, which the cache and copyOrUpdate supply.
        if (after_adObj == null) {
            realmObjectCopy.realmSet$after_ad(null);
        } else {
            BelsatroAdData cachedafter_ad = (BelsatroAdData) cache.get(after_adObj);
            if (cachedafter_ad != null) {
                realmObjectCopy.realmSet$after_ad(cachedafter_ad);
            } else {
                // The linked class's column info is taken from this Realm's schema so the
                // recursive copy uses keys for this file.
                realmObjectCopy.realmSet$after_ad(com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.BelsatroAdDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroAdData.class), after_adObj, update, cache, flags));
            }
        }

        // Copies the video link the same way: null clears it, a cached copy is reused, otherwise
        // the video is copied recursively.
        BelsatroVideoData after_videoObj = newObject.realmGet$after_video();
        if (after_videoObj == null) {
            realmObjectCopy.realmSet$after_video(null);
        } else {
            BelsatroVideoData cachedafter_video = (BelsatroVideoData) cache.get(after_videoObj);
            if (cachedafter_video != null) {
                realmObjectCopy.realmSet$after_video(cachedafter_video);
            } else {
                realmObjectCopy.realmSet$after_video(com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.BelsatroVideoDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroVideoData.class), after_videoObj, update, cache, flags));
            }
        }

        // Copies the article link the same way: null clears it, a cached copy is reused, otherwise
        // the article is copied recursively.
        BelsatroArticleData after_articleObj = newObject.realmGet$after_article();
        if (after_articleObj == null) {
            realmObjectCopy.realmSet$after_article(null);
        } else {
            BelsatroArticleData cachedafter_article = (BelsatroArticleData) cache.get(after_articleObj);
            if (cachedafter_article != null) {
                realmObjectCopy.realmSet$after_article(cachedafter_article);
            } else {
                realmObjectCopy.realmSet$after_article(com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.BelsatroArticleDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroArticleData.class), after_articleObj, update, cache, flags));
            }
        }

        // Copies the share link the same way: null clears it, a cached copy is reused, otherwise
        // the share is copied recursively.
        ShopPackageConditionShare after_shareObj = newObject.realmGet$after_share();
        if (after_shareObj == null) {
            realmObjectCopy.realmSet$after_share(null);
        } else {
            ShopPackageConditionShare cachedafter_share = (ShopPackageConditionShare) cache.get(after_shareObj);
            if (cachedafter_share != null) {
                realmObjectCopy.realmSet$after_share(cachedafter_share);
            } else {
                realmObjectCopy.realmSet$after_share(com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.ShopPackageConditionShareColumnInfo) realm.getSchema().getColumnInfo(ShopPackageConditionShare.class), after_shareObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Builds an unmanaged copy that follows links down to maxDepth. Example with maxDepth 1: the
     * condition is copied at depth 0, its four linked objects at depth 1, and their own links are
     * asked for at depth 2 and become null.
     */
    public static ShopPackageCondition createDetachedCopy(ShopPackageCondition realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null link returns null, so empty links stay empty in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ShopPackageCondition unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ShopPackageCondition) cachedObject.object;
            }
            // The object was first copied deeper, for example at depth 2, and is now met at depth
            // 1, so the same instance is filled again with one more level of links and its
            // recorded depth is lowered.
            unmanagedObject = (ShopPackageCondition) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new ShopPackageCondition();
            // Cached before the links are copied so a cycle back to this object returns this
            // instance instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Deep copy of after_ad
        unmanagedObject.realmSet$after_ad(com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.createDetachedCopy(realmObject.realmGet$after_ad(), currentDepth + 1, maxDepth, cache));

        // Deep copy of after_video
        unmanagedObject.realmSet$after_video(com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.createDetachedCopy(realmObject.realmGet$after_video(), currentDepth + 1, maxDepth, cache));

        // Deep copy of after_article
        unmanagedObject.realmSet$after_article(com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.createDetachedCopy(realmObject.realmGet$after_article(), currentDepth + 1, maxDepth, cache));

        // Deep copy of after_share
        unmanagedObject.realmSet$after_share(com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.createDetachedCopy(realmObject.realmGet$after_share(), currentDepth + 1, maxDepth, cache));
      // The copy is detached, so later changes in the Realm do not reach it.
      return unmanagedObject;
    }

    /**
     * Creates a managed object and sets the links named in the JSON. A key set to null clears the
     * link, a JSON object is passed to the linked class's own JSON import, and an absent key
     * leaves whatever value construction set. A non-object value under one of the keys makes
     * getJSONObject throw JSONException.
     */
    public static ShopPackageCondition createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Sized for the four possible link keys.
        final List<String> excludeFields = new ArrayList<String>(4);
        if (json.has("after_ad")) {
            excludeFields.add("after_ad");
        }
        if (json.has("after_video")) {
            excludeFields.add("after_video");
        }
        if (json.has("after_article")) {
            excludeFields.add("after_article");
        }
        if (json.has("after_share")) {
            excludeFields.add("after_share");
        }
        // true lets construction apply default values, but the exclude list keeps it from writing
        // any link the JSON is about to set.
        ShopPackageCondition obj = realm.createObjectInternal(ShopPackageCondition.class, true, excludeFields);

        // The key is read only after the object exists, so the linked rows created below can be
        // linked to it at once.
        if (json.has("after_ad")) {
            if (json.isNull("after_ad")) {
                obj.realmSet$after_ad(null);
            } else {
                BelsatroAdData after_adObj = com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("after_ad"), update);
                obj.realmSet$after_ad(after_adObj);
            }
        }
        if (json.has("after_video")) {
            if (json.isNull("after_video")) {
                obj.realmSet$after_video(null);
            } else {
                BelsatroVideoData after_videoObj = com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("after_video"), update);
                obj.realmSet$after_video(after_videoObj);
            }
        }
        if (json.has("after_article")) {
            if (json.isNull("after_article")) {
                obj.realmSet$after_article(null);
            } else {
                BelsatroArticleData after_articleObj = com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("after_article"), update);
                obj.realmSet$after_article(after_articleObj);
            }
        }
        if (json.has("after_share")) {
            if (json.isNull("after_share")) {
                obj.realmSet$after_share(null);
            } else {
                ShopPackageConditionShare after_shareObj = com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("after_share"), update);
                obj.realmSet$after_share(after_shareObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged object, then copies the whole graph
     * into the Realm in one call.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ShopPackageCondition createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ShopPackageCondition obj = new ShopPackageCondition();
        reader.beginObject();
        // Keys may come in any order; a repeated key is set again, so its last value wins, and
        // unknown keys are skipped.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("after_ad")) {
                // A null token must still be consumed with skipValue, or the reader would stay on
                // it and the next nextName would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$after_ad(null);
                } else {
                    // The nested reader call consumes the whole nested object, so the loop resumes
                    // at the next key.
                    BelsatroAdData after_adObj = com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$after_ad(after_adObj);
                }
            } else if (name.equals("after_video")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$after_video(null);
                } else {
                    BelsatroVideoData after_videoObj = com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$after_video(after_videoObj);
                }
            } else if (name.equals("after_article")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$after_article(null);
                } else {
                    BelsatroArticleData after_articleObj = com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$after_article(after_articleObj);
                }
            } else if (name.equals("after_share")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$after_share(null);
                } else {
                    ShopPackageConditionShare after_shareObj = com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$after_share(after_shareObj);
                }
            } else {
                // Skipping the value of an unknown key keeps the reader aligned for the next
                // nextName.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject; a missing end token makes the reader throw
        // IOException.
        reader.endObject();
        // The unmanaged object and any unmanaged children are copied into the Realm here, and the
        // managed copy is returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Writes one object and its links with native table calls and returns the new object key
     * without building a managed proxy. A non-frozen object already managed by a Realm at the same
     * path is not written again; its existing key is returned.
     */
    public static long insert(Realm realm, ShopPackageCondition object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(ShopPackageCondition.class);
        long tableNativePtr = table.getNativePtr();
        ShopPackageConditionColumnInfo columnInfo = (ShopPackageConditionColumnInfo) realm.getSchema().getColumnInfo(ShopPackageCondition.class);
        // The row is registered in the cache before any link is written, so a link chain that
        // leads back to this object finds its key instead of inserting it twice.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        BelsatroAdData after_adObj = object.realmGet$after_ad();
        // A null link is not written, so it stays empty in the new row.
        if (after_adObj != null) {
            Long cacheafter_ad = cache.get(after_adObj);
            if (cacheafter_ad == null) {
                cacheafter_ad = com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.insert(realm, after_adObj, cache);
            }
            // The trailing false marks this as a normal write, not a default value.
            Table.nativeSetLink(tableNativePtr, columnInfo.after_adColKey, objKey, cacheafter_ad, false);
        }

        // The video link is handled the same way: a cached key is reused, otherwise the video is
        // inserted first and its key linked.
        BelsatroVideoData after_videoObj = object.realmGet$after_video();
        if (after_videoObj != null) {
            Long cacheafter_video = cache.get(after_videoObj);
            if (cacheafter_video == null) {
                cacheafter_video = com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.insert(realm, after_videoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.after_videoColKey, objKey, cacheafter_video, false);
        }

        // The article link is handled the same way, reusing a cached key or inserting the article
        // first.
        BelsatroArticleData after_articleObj = object.realmGet$after_article();
        if (after_articleObj != null) {
            Long cacheafter_article = cache.get(after_articleObj);
            if (cacheafter_article == null) {
                cacheafter_article = com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.insert(realm, after_articleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.after_articleColKey, objKey, cacheafter_article, false);
        }

        // The share link is handled the same way, reusing a cached key or inserting the share
        // first.
        ShopPackageConditionShare after_shareObj = object.realmGet$after_share();
        if (after_shareObj != null) {
            Long cacheafter_share = cache.get(after_shareObj);
            if (cacheafter_share == null) {
                cacheafter_share = com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.insert(realm, after_shareObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.after_shareColKey, objKey, cacheafter_share, false);
        }
        return objKey;
    }

    /**
     * Bulk form of insert that shares one cache across all objects. Every element is cast to
     * ShopPackageCondition, so an element of another type throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ShopPackageCondition.class);
        long tableNativePtr = table.getNativePtr();
        ShopPackageConditionColumnInfo columnInfo = (ShopPackageConditionColumnInfo) realm.getSchema().getColumnInfo(ShopPackageCondition.class);
        ShopPackageCondition object = null;
        while (objects.hasNext()) {
            object = (ShopPackageCondition) objects.next();
            // An object already handled in this batch, directly or as someone's link, is skipped
            // so it gets only one row.
            if(cache.containsKey(object)) {
                continue;
            }
            // An object already stored in this Realm file is recorded under its existing key so
            // later links to it reuse that row.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            BelsatroAdData after_adObj = object.realmGet$after_ad();
            if (after_adObj != null) {
                Long cacheafter_ad = cache.get(after_adObj);
                if (cacheafter_ad == null) {
                    cacheafter_ad = com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.insert(realm, after_adObj, cache);
                }
                // Same link write as the single-object insert, through the Table wrapper with the
                // default flag off.
                table.setLink(columnInfo.after_adColKey, objKey, cacheafter_ad, false);
            }
            BelsatroVideoData after_videoObj = object.realmGet$after_video();
            if (after_videoObj != null) {
                Long cacheafter_video = cache.get(after_videoObj);
                if (cacheafter_video == null) {
                    cacheafter_video = com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.insert(realm, after_videoObj, cache);
                }
                table.setLink(columnInfo.after_videoColKey, objKey, cacheafter_video, false);
            }
            BelsatroArticleData after_articleObj = object.realmGet$after_article();
            if (after_articleObj != null) {
                Long cacheafter_article = cache.get(after_articleObj);
                if (cacheafter_article == null) {
                    cacheafter_article = com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.insert(realm, after_articleObj, cache);
                }
                table.setLink(columnInfo.after_articleColKey, objKey, cacheafter_article, false);
            }
            ShopPackageConditionShare after_shareObj = object.realmGet$after_share();
            if (after_shareObj != null) {
                Long cacheafter_share = cache.get(after_shareObj);
                if (cacheafter_share == null) {
                    cacheafter_share = com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.insert(realm, after_shareObj, cache);
                }
                table.setLink(columnInfo.after_shareColKey, objKey, cacheafter_share, false);
            }
        }
    }

    /**
     * Like the single insert, but linked objects go through insertOrUpdate and a null link is
     * explicitly cleared. The row itself comes from createRow, with no lookup of an existing row
     * for this object.
     */
    public static long insertOrUpdate(Realm realm, ShopPackageCondition object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(ShopPackageCondition.class);
        long tableNativePtr = table.getNativePtr();
        ShopPackageConditionColumnInfo columnInfo = (ShopPackageConditionColumnInfo) realm.getSchema().getColumnInfo(ShopPackageCondition.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        BelsatroAdData after_adObj = object.realmGet$after_ad();
        if (after_adObj != null) {
            Long cacheafter_ad = cache.get(after_adObj);
            if (cacheafter_ad == null) {
                cacheafter_ad = com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.insertOrUpdate(realm, after_adObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.after_adColKey, objKey, cacheafter_ad, false);
        } else {
            // An absent link is cleared explicitly rather than left untouched.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.after_adColKey, objKey);
        }

        BelsatroVideoData after_videoObj = object.realmGet$after_video();
        if (after_videoObj != null) {
            Long cacheafter_video = cache.get(after_videoObj);
            if (cacheafter_video == null) {
                cacheafter_video = com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.insertOrUpdate(realm, after_videoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.after_videoColKey, objKey, cacheafter_video, false);
        } else {
            // A null video link is cleared explicitly, as for after_ad.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.after_videoColKey, objKey);
        }

        BelsatroArticleData after_articleObj = object.realmGet$after_article();
        if (after_articleObj != null) {
            Long cacheafter_article = cache.get(after_articleObj);
            if (cacheafter_article == null) {
                cacheafter_article = com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.insertOrUpdate(realm, after_articleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.after_articleColKey, objKey, cacheafter_article, false);
        } else {
            // A null article link is cleared explicitly, as for after_ad.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.after_articleColKey, objKey);
        }

        ShopPackageConditionShare after_shareObj = object.realmGet$after_share();
        if (after_shareObj != null) {
            Long cacheafter_share = cache.get(after_shareObj);
            if (cacheafter_share == null) {
                cacheafter_share = com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.insertOrUpdate(realm, after_shareObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.after_shareColKey, objKey, cacheafter_share, false);
        } else {
            // A null share link is cleared explicitly, as for after_ad.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.after_shareColKey, objKey);
        }
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate with the same cache skip and same-Realm shortcut as the bulk
     * insert, clearing null links instead of leaving them.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ShopPackageCondition.class);
        long tableNativePtr = table.getNativePtr();
        ShopPackageConditionColumnInfo columnInfo = (ShopPackageConditionColumnInfo) realm.getSchema().getColumnInfo(ShopPackageCondition.class);
        ShopPackageCondition object = null;
        while (objects.hasNext()) {
            object = (ShopPackageCondition) objects.next();
            // An object already handled in this batch is skipped so it gets only one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // A fresh row is created for each object not yet cached, and its key is cached before
            // any link is written.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            BelsatroAdData after_adObj = object.realmGet$after_ad();
            if (after_adObj != null) {
                Long cacheafter_ad = cache.get(after_adObj);
                if (cacheafter_ad == null) {
                    cacheafter_ad = com_belsatro_sdk_db_realm_model_article_BelsatroAdDataRealmProxy.insertOrUpdate(realm, after_adObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.after_adColKey, objKey, cacheafter_ad, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.after_adColKey, objKey);
            }
            BelsatroVideoData after_videoObj = object.realmGet$after_video();
            if (after_videoObj != null) {
                Long cacheafter_video = cache.get(after_videoObj);
                if (cacheafter_video == null) {
                    cacheafter_video = com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.insertOrUpdate(realm, after_videoObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.after_videoColKey, objKey, cacheafter_video, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.after_videoColKey, objKey);
            }
            BelsatroArticleData after_articleObj = object.realmGet$after_article();
            if (after_articleObj != null) {
                Long cacheafter_article = cache.get(after_articleObj);
                if (cacheafter_article == null) {
                    cacheafter_article = com_belsatro_sdk_db_realm_model_article_BelsatroArticleDataRealmProxy.insertOrUpdate(realm, after_articleObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.after_articleColKey, objKey, cacheafter_article, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.after_articleColKey, objKey);
            }
            ShopPackageConditionShare after_shareObj = object.realmGet$after_share();
            if (after_shareObj != null) {
                Long cacheafter_share = cache.get(after_shareObj);
                if (cacheafter_share == null) {
                    cacheafter_share = com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.insertOrUpdate(realm, after_shareObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.after_shareColKey, objKey, cacheafter_share, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.after_shareColKey, objKey);
            }
        }
    }

    @Override
    public String toString() {
        // Checked first, because the getters below would throw on a deleted object or a closed
        // Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ShopPackageCondition = proxy[");
        stringBuilder.append("{after_ad:");
        stringBuilder.append(realmGet$after_ad() != null ? "BelsatroAdData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{after_video:");
        stringBuilder.append(realmGet$after_video() != null ? "BelsatroVideoData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{after_article:");
        stringBuilder.append(realmGet$after_article() != null ? "BelsatroArticleData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{after_share:");
        stringBuilder.append(realmGet$after_share() != null ? "ShopPackageConditionShare" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its high and low halves; a key of 5 adds 5.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so an unmanaged ShopPackageCondition never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy aShopPackageCondition = (com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionRealmProxy)o;

        BaseRealm otherRealm = aShopPackageCondition.proxyState.getRealm$realm();
        BaseRealm thisRealm = this.proxyState.getRealm$realm();
        String otherRealmPath = otherRealm.getPath();
        String realmPath = thisRealm.getPath();
        if (realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs means copies of one row frozen at different versions, or a frozen
        // and a live copy, are not equal, though their hash codes can match.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aShopPackageCondition.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, state, version and table, so the object key alone identifies the row.
        return proxyState.getRow$realm().getObjectKey() == aShopPackageCondition.proxyState.getRow$realm().getObjectKey();
    }
}
