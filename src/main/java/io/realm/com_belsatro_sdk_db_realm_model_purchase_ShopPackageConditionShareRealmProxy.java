/*
 * Maps the ShopPackageConditionShare model onto a Realm table with three nullable string columns
 * and one nullable link to BelsatroImageData. A proxy instance is bound to one realm and row
 * through the thread-local object context: newProxyInstance fills that context and
 * realm$injectObjectContext reads it. The accessors then read and write that row by the column
 * keys held in ShopPackageConditionShareColumnInfo. The static methods bring data in from a
 * JSONObject or a JsonReader, by copying an unmanaged graph with an identity cache, or by writing
 * rows straight into the table, and createDetachedCopy brings data out to unmanaged objects up to
 * a depth limit. The copy, insert and detach paths pass share_image to the matching
 * BelsatroImageData proxy method with the same cache, so an image reached twice maps to one row or
 * one copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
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

public class com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy extends ShopPackageConditionShare
        implements RealmObjectProxy, com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface {

    /**
     * Holds the column keys of the four properties as resolved against the schema of one opened
     * realm, so every accessor below reads and writes by key rather than by name.
     */
    static final class ShopPackageConditionShareColumnInfo extends ColumnInfo {
        long share_typeColKey;
        long share_textColKey;
        long share_urlColKey;
        long share_imageColKey;

        /**
         * Resolves each key by property name from the live schema. The two identical names passed
         * to addColumnDetails mean the Java field name and the stored column name are the same for
         * every property here.
         */
        ShopPackageConditionShareColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 4 matches the four columns registered below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShopPackageConditionShare");
            this.share_typeColKey = addColumnDetails("share_type", "share_type", objectSchemaInfo);
            this.share_textColKey = addColumnDetails("share_text", "share_text", objectSchemaInfo);
            this.share_urlColKey = addColumnDetails("share_url", "share_url", objectSchemaInfo);
            this.share_imageColKey = addColumnDetails("share_image", "share_image", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the base constructor takes the mutability flag
         * and the local copy then transfers the four keys.
         */
        ShopPackageConditionShareColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ShopPackageConditionShareColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be ShopPackageConditionShareColumnInfo, because the casts throw
         * ClassCastException for any other ColumnInfo subclass.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            ShopPackageConditionShareColumnInfo src = (ShopPackageConditionShareColumnInfo) rawSrc;
            ShopPackageConditionShareColumnInfo dst = (ShopPackageConditionShareColumnInfo) rawDst;
            dst.share_typeColKey = src.share_typeColKey;
            dst.share_textColKey = src.share_textColKey;
            dst.share_urlColKey = src.share_urlColKey;
            dst.share_imageColKey = src.share_imageColKey;
        }
    }

    /**
     * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Stays null until realm$injectObjectContext runs, and every accessor dereferences it without
     * a check.
     */
    private ShopPackageConditionShareColumnInfo columnInfo;
    /**
     * Carries the realm, row, default-value flag and excluded fields of this proxy; it is also
     * null until realm$injectObjectContext runs.
     */
    private ProxyState<ShopPackageConditionShare> proxyState;

    /**
     * Calls proxyState directly, so realm$injectObjectContext must already have filled proxyState
     * by this point or the constructor throws NullPointerException; newProxyInstance sets the
     * thread-local context that this depends on.
     */
    com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded fields from the
     * thread-local context into this proxy. The early return makes a second call a no-op, so an
     * already bound proxy is never rebound to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ShopPackageConditionShareColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ShopPackageConditionShare>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The validity check throws when the realm is closed or on another thread, before the row is
     * read; a null stored value comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$share_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.share_typeColKey);
    }

    /**
     * Writes run along two paths. While the object is still under construction, a write only
     * happens when default values are accepted, and it goes through the table with the default
     * flag set to true. After construction, the realm is checked and the row is written directly.
     * Null clears the column in both cases.
     */
    @Override
    public void realmSet$share_type(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the creator does not accept default values, assignments made while the object
            // is being built are dropped, so the model's own field initialisers do not overwrite
            // imported data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.share_typeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.share_typeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // Reached only after construction has finished; a closed realm or a call from the wrong
        // thread fails here before anything is written.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.share_typeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.share_typeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$share_text() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.share_textColKey);
    }

    /**
     * Follows the same construction and default-value rules as realmSet$share_type, applied to the
     * share_text column.
     */
    @Override
    public void realmSet$share_text(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.share_textColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.share_textColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.share_textColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.share_textColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$share_url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.share_urlColKey);
    }

    /**
     * Follows the same construction and default-value rules as realmSet$share_type, applied to the
     * share_url column.
     */
    @Override
    public void realmSet$share_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.share_urlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.share_urlColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.share_urlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.share_urlColKey, value);
    }

    /**
     * An empty link yields null. Otherwise the target's object key is resolved to a
     * BelsatroImageData proxy in the same realm, with no excluded fields.
     */
    @Override
    @SuppressWarnings("cast")
    public BelsatroImageData realmGet$share_image() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.share_imageColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(BelsatroImageData.class, proxyState.getRow$realm().getLink(columnInfo.share_imageColKey), false, Collections.<String>emptyList());
    }

    /**
     * Follows the same construction rules as the string setters, with extra steps for a link: an
     * unmanaged image is first copied into the realm, and a managed one is validated before its
     * object key is stored as the link.
     */
    @Override
    public void realmSet$share_image(BelsatroImageData value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During a JSON import the creator lists share_image as excluded, so a default
            // assigned while the object is built does not create a stray image row before the
            // parsed value is set.
            if (proxyState.getExcludeFields$realm().contains("share_image")) {
                return;
            }
            // A link can only point to a managed row, so an unmanaged image is copied into this
            // realm first and the resulting managed copy is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = (BelsatroImageData) ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.share_imageColKey);
            } else {
                // Rejects an image that is not a valid managed object of this realm before its key
                // is stored.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.share_imageColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.share_imageColKey);
            return;
        }
        // The same validity check runs after construction, so an unmanaged or foreign image passed
        // here fails instead of being copied.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.share_imageColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * A deleted or invalid object prints as "Invalid object" without any field access. For
     * share_image only the type name or null is printed, not the image's own fields; for example,
     * a type of "x" with every other field empty gives ShopPackageConditionShare =
     * proxy[{share_type:x},{share_text:null},{share_url:null},{share_image:null}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ShopPackageConditionShare = proxy[");
        stringBuilder.append("{share_type:");
        stringBuilder.append(realmGet$share_type() != null ? realmGet$share_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{share_text:");
        stringBuilder.append(realmGet$share_text() != null ? realmGet$share_text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{share_url:");
        stringBuilder.append(realmGet$share_url() != null ? realmGet$share_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{share_image:");
        stringBuilder.append(realmGet$share_image() != null ? "BelsatroImageData" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes identity rather than content: realm path, table name and object key. Two proxies for
     * the same row therefore hash alike even if their field values are read at different times.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its high and low halves; a key of 5 has a
        // zero high half and contributes 5.
        result = 31 * result + (int)(rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point to the same row of the same table, in a realm
     * with the same path, the same frozen state and the same version. Field values are never
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy.class != o.getClass()) return false;

        com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy aShopPackageConditionShare = (com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy)o;

        BaseRealm otherRealm = aShopPackageConditionShare.proxyState.getRealm$realm();
        BaseRealm myRealm = proxyState.getRealm$realm();
        String path1 = myRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // A frozen proxy and a live proxy for the same row are not equal, even when both share one
        // path.
        if (myRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different realm versions differ even for the same row, which keeps equal
        // proxies looking at the same data.
        if (!myRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aShopPackageConditionShare.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aShopPackageConditionShare.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Describes the table this proxy expects; the 4 passed to the builder matches the four
     * properties added below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ShopPackageConditionShare", 4, 0);
        // The three false flags leave each string column as not a primary key, not indexed and not
        // required, which is why the setters can store null.
        builder.addPersistedProperty("share_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("share_text", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("share_url", RealmFieldType.STRING, false, false, false);
        // share_image is a single nullable link to a BelsatroImageData row.
        builder.addPersistedLinkProperty("share_image", RealmFieldType.OBJECT, "BelsatroImageData");
        return builder.build();
    }

    /**
     * Builds keys against the given schema, so its result is only valid for realms that share that
     * schema.
     */
    public static ShopPackageConditionShareColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ShopPackageConditionShareColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ShopPackageConditionShare";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ShopPackageConditionShare";
    }

    /**
     * No column is a primary key, so this always creates a new object. update is passed only to
     * the nested BelsatroImageData import.
     */
    public static ShopPackageConditionShare createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 is enough because share_image is the only field that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("share_image")) {
            excludeFields.add("share_image");
        }
        // A new row is created on every call, so calling this twice with the same JSON gives two
        // rows. Fields missing from the JSON keep whatever defaults construction assigned.
        ShopPackageConditionShare obj = realm.createObjectInternal(ShopPackageConditionShare.class, true, excludeFields);

        final com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface objProxy = (com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface) obj;
        // A key that is present but JSON null clears the column, while a key that is absent leaves
        // the column untouched; for example, {"share_type":null} sets null, but {} does not write
        // share_type at all.
        if (json.has("share_type")) {
            if (json.isNull("share_type")) {
                objProxy.realmSet$share_type(null);
            } else {
                objProxy.realmSet$share_type((String) json.getString("share_type"));
            }
        }
        if (json.has("share_text")) {
            if (json.isNull("share_text")) {
                objProxy.realmSet$share_text(null);
            } else {
                objProxy.realmSet$share_text((String) json.getString("share_text"));
            }
        }
        if (json.has("share_url")) {
            if (json.isNull("share_url")) {
                objProxy.realmSet$share_url(null);
            } else {
                objProxy.realmSet$share_url((String) json.getString("share_url"));
            }
        }
        // The nested object is imported through the BelsatroImageData proxy with the same update
        // flag, and the managed image it returns is then linked.
        if (json.has("share_image")) {
            if (json.isNull("share_image")) {
                objProxy.realmSet$share_image(null);
            } else {
                BelsatroImageData shareImageObj = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("share_image"), update);
                objProxy.realmSet$share_image(shareImageObj);
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged object while it streams through the JSON, then copies the whole object
     * into the realm at the end. If a read fails partway, nothing has been written for this
     * object.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static ShopPackageConditionShare createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ShopPackageConditionShare obj = new ShopPackageConditionShare();
        final com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface objProxy = (com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("share_type")) {
                // Checks for a null token before reading the string, because nextString does not
                // accept a JSON null; a null token is consumed with skipValue and stored as null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$share_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$share_type(null);
                }
            } else if (name.equals("share_text")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$share_text((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$share_text(null);
                }
            } else if (name.equals("share_url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$share_url((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$share_url(null);
                }
            } else if (name.equals("share_image")) {
                // The null check comes first here, since a non-null value must be an object that
                // the nested image parser consumes from the same reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$share_image(null);
                } else {
                    BelsatroImageData shareImageObj = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$share_image(shareImageObj);
                }
            } else {
                // Unknown names are skipped along with their values, so extra JSON keys are
                // ignored rather than causing an error.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The unmanaged result is copied into the realm, and the caller receives the managed copy,
        // not obj.
        return realm.copyToRealm(obj);
    }

    // The proxy constructor reads its realm and row from the thread-local object context
    private static com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The context is set, the proxy is built, and then the context is cleared. The clear keeps
        // the realm and row from leaking into the next proxy that is built on this thread.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ShopPackageConditionShare.class), false, Collections.<String>emptyList());
        com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy obj = new com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed ShopPackageConditionShare for this realm. An object already managed by a
     * realm at the same path is returned as is, an object already copied during this operation
     * comes back from the cache, and anything else is copied by copy.
     */
    public static ShopPackageConditionShare copyOrUpdate(Realm realm, ShopPackageConditionShareColumnInfo columnInfo, ShopPackageConditionShare object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip these checks and are always copied, even when they come from this
        // realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a realm on another thread cannot be read here, so the copy
                // is refused with IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so an object reached twice within one copy
        // operation yields a single managed row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ShopPackageConditionShare) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates one new row from the three strings, wraps it in a proxy, and caches it under
     * newObject before resolving share_image. A cycle that leads back to this object then finds
     * the cached proxy instead of recursing without end.
     */
    @SuppressWarnings("cast")
    public static ShopPackageConditionShare copy(Realm realm, ShopPackageConditionShareColumnInfo columnInfo, ShopPackageConditionShare newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ShopPackageConditionShare) cachedRealmObject;
        } else {
            Table table = realm.getTable(ShopPackageConditionShare.class);
            // Takes the import flags, so any behaviour they control applies to the string columns
            // written by this builder.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            builder.addString(columnInfo.share_typeColKey, newObject.realmGet$share_type());
            builder.addString(columnInfo.share_textColKey, newObject.realmGet$share_text());
            builder.addString(columnInfo.share_urlColKey, newObject.realmGet$share_url());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            cache.put(newObject, realmObjectCopy);

            // Finally set any object or list fields
            BelsatroImageData shareImageObj = newObject.realmGet$share_image();
            // A null image sets the link to null. Otherwise an image already copied during this
            // operation is reused from the cache, and a new one is copied or updated through the
            // BelsatroImageData proxy with the same cache and flags.
            if (shareImageObj == null) {
                realmObjectCopy.realmSet$share_image(null);
            } else {
                BelsatroImageData cachedshare_image = (BelsatroImageData) cache.get(shareImageObj);
                if (cachedshare_image != null) {
                    realmObjectCopy.realmSet$share_image(cachedshare_image);
                } else {
                    realmObjectCopy.realmSet$share_image(com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.BelsatroImageDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroImageData.class), shareImageObj, update, cache, flags));
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Returns an unmanaged copy of a managed object. Depth counts link hops from the root, and any
     * link beyond maxDepth is left null; for example, with maxDepth 0 the root is copied but
     * share_image is requested at depth 1, which exceeds 0, so it stays null.
     */
    public static ShopPackageConditionShare createDetachedCopy(ShopPackageConditionShare realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source also yields null, which is how an empty share_image link ends up null in
        // the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ShopPackageConditionShare unmanagedObject;
        if (cachedObject == null) {
            // No cached copy yet, create a new unmanaged object
            unmanagedObject = new ShopPackageConditionShare();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse object previously unmanaged object
            if (currentDepth >= cachedObject.minDepth) {
                // A cached copy is reused as is when it was filled at the same or a shallower
                // depth, because its links already go at least as deep. Reaching it at a shallower
                // depth instead refills it and lowers minDepth, so deeper links get copied; for
                // example, first seen at depth 2 and then at depth 1, it is refilled at depth 1.
                return (ShopPackageConditionShare) cachedObject.object;
            }
            unmanagedObject = (ShopPackageConditionShare) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        // Copy object and process relationships
        com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface unmanagedCopy = (com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface) unmanagedObject;
        com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface realmSource = (com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$share_type(realmSource.realmGet$share_type());
        unmanagedCopy.realmSet$share_text(realmSource.realmGet$share_text());
        unmanagedCopy.realmSet$share_url(realmSource.realmGet$share_url());

        // Deep copy of share_image
        unmanagedCopy.realmSet$share_image(com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createDetachedCopy(realmSource.realmGet$share_image(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Writes a row straight to the table without building proxies and returns its object key. An
     * object managed by a realm at the same path is not written again, and its existing key is
     * returned.
     */
    @SuppressWarnings("ArrayToString")
    public static long insert(Realm realm, ShopPackageConditionShare object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                String path = proxy.realmGet$proxyState().getRealm$realm().getPath();
                if (path.equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        // Each call creates a new row; since there is no primary key, the same unmanaged object
        // inserted in two separate calls gives two rows.
        Table table = realm.getTable(ShopPackageConditionShare.class);
        long tableNativePtr = table.getNativePtr();
        ShopPackageConditionShareColumnInfo columnInfo = (ShopPackageConditionShareColumnInfo) realm.getSchema().getColumnInfo(ShopPackageConditionShare.class);
        long objKey = OsObject.createRow(table);
        // The new key is cached before the link is written, so a nested insert that comes back to
        // this object reuses the key.
        cache.put(object, objKey);
        // Null strings are skipped because a newly created row already holds null in these
        // nullable columns.
        String realmGet$share_type = object.realmGet$share_type();
        if (realmGet$share_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.share_typeColKey, objKey, realmGet$share_type, false);
        }
        String realmGet$share_text = object.realmGet$share_text();
        if (realmGet$share_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.share_textColKey, objKey, realmGet$share_text, false);
        }
        String realmGet$share_url = object.realmGet$share_url();
        if (realmGet$share_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.share_urlColKey, objKey, realmGet$share_url, false);
        }

        // The image is inserted only when the cache has no key for it yet, so an image shared by
        // several parents is stored once per call.
        BelsatroImageData shareImageObj = object.realmGet$share_image();
        if (shareImageObj != null) {
            Long cache_share_image = cache.get(shareImageObj);
            if (cache_share_image == null) {
                cache_share_image = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insert(realm, shareImageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.share_imageColKey, objKey, cache_share_image, false);
        }
        return objKey;
    }

    /**
     * Batch form of insert. Table and column info are looked up once for the whole batch, and
     * objects already in the cache, including duplicates within the batch, are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ShopPackageConditionShare.class);
        long tableNativePtr = table.getNativePtr();
        ShopPackageConditionShareColumnInfo columnInfo = (ShopPackageConditionShareColumnInfo) realm.getSchema().getColumnInfo(ShopPackageConditionShare.class);
        ShopPackageConditionShare object = null;
        while (objects.hasNext()) {
            object = (ShopPackageConditionShare) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object of this realm only has its existing key recorded, so later
                // links in the batch can point to it.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                        String path = proxy.realmGet$proxyState().getRealm$realm().getPath();
                        if (path.equals(realm.getPath())) {
                            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$share_type = ((com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface) object).realmGet$share_type();
                if (realmGet$share_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.share_typeColKey, objKey, realmGet$share_type, false);
                }
                String realmGet$share_text = ((com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface) object).realmGet$share_text();
                if (realmGet$share_text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.share_textColKey, objKey, realmGet$share_text, false);
                }
                String realmGet$share_url = ((com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface) object).realmGet$share_url();
                if (realmGet$share_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.share_urlColKey, objKey, realmGet$share_url, false);
                }

                BelsatroImageData shareImageObj = ((com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface) object).realmGet$share_image();
                if (shareImageObj != null) {
                    Long cache_share_image = cache.get(shareImageObj);
                    if (cache_share_image == null) {
                        cache_share_image = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insert(realm, shareImageObj, cache);
                    }
                    table.setLink(columnInfo.share_imageColKey, objKey, cache_share_image, false);
                }
            }
        }
    }

    /**
     * Differs from insert in writing explicit nulls for empty strings and clearing the link when
     * share_image is null; it still creates a new row each time, because there is no key to match
     * an existing row.
     */
    @SuppressWarnings("ArrayToString")
    public static long insertOrUpdate(Realm realm, ShopPackageConditionShare object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                String path = proxy.realmGet$proxyState().getRealm$realm().getPath();
                if (path.equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(ShopPackageConditionShare.class);
        long tableNativePtr = table.getNativePtr();
        ShopPackageConditionShareColumnInfo columnInfo = (ShopPackageConditionShareColumnInfo) realm.getSchema().getColumnInfo(ShopPackageConditionShare.class);
        // Without a primary key, no existing row is looked up; the object always gets a new row.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$share_type = object.realmGet$share_type();
        if (realmGet$share_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.share_typeColKey, objKey, realmGet$share_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.share_typeColKey, objKey, false);
        }
        String realmGet$share_text = object.realmGet$share_text();
        if (realmGet$share_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.share_textColKey, objKey, realmGet$share_text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.share_textColKey, objKey, false);
        }
        String realmGet$share_url = object.realmGet$share_url();
        if (realmGet$share_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.share_urlColKey, objKey, realmGet$share_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.share_urlColKey, objKey, false);
        }

        BelsatroImageData shareImageObj = object.realmGet$share_image();
        if (shareImageObj != null) {
            Long cache_share_image = cache.get(shareImageObj);
            if (cache_share_image == null) {
                cache_share_image = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, shareImageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.share_imageColKey, objKey, cache_share_image, false);
        } else {
            // Clearing the link is done explicitly here, while insert leaves the link of a new row
            // at its initial value.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.share_imageColKey, objKey);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate. It uses the same cache rules as the batch insert and the same
     * explicit nulls as the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ShopPackageConditionShare.class);
        long tableNativePtr = table.getNativePtr();
        ShopPackageConditionShareColumnInfo columnInfo = (ShopPackageConditionShareColumnInfo) realm.getSchema().getColumnInfo(ShopPackageConditionShare.class);
        ShopPackageConditionShare object = null;
        while (objects.hasNext()) {
            object = (ShopPackageConditionShare) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                        String path = proxy.realmGet$proxyState().getRealm$realm().getPath();
                        if (path.equals(realm.getPath())) {
                            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$share_type = ((com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface) object).realmGet$share_type();
                if (realmGet$share_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.share_typeColKey, objKey, realmGet$share_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.share_typeColKey, objKey, false);
                }
                String realmGet$share_text = ((com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface) object).realmGet$share_text();
                if (realmGet$share_text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.share_textColKey, objKey, realmGet$share_text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.share_textColKey, objKey, false);
                }
                String realmGet$share_url = ((com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface) object).realmGet$share_url();
                if (realmGet$share_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.share_urlColKey, objKey, realmGet$share_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.share_urlColKey, objKey, false);
                }

                BelsatroImageData shareImageObj = ((com_belsatro_sdk_db_realm_model_purchase_ShopPackageConditionShareRealmProxyInterface) object).realmGet$share_image();
                if (shareImageObj != null) {
                    Long cache_share_image = cache.get(shareImageObj);
                    if (cache_share_image == null) {
                        cache_share_image = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, shareImageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.share_imageColKey, objKey, cache_share_image, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.share_imageColKey, objKey);
                }
            }
        }
    }
}
