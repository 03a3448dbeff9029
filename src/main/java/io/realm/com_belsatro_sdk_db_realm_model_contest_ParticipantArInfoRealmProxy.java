/*
 * Maps the ParticipantArInfo model onto a Realm table of six string columns, keyed by the nullable
 * string primary key id. Instance accessors read and write the backing row through a ProxyState
 * that is filled from the thread-local object context, so callers must set that context before
 * they construct a proxy and clear it afterwards. Static entry points bring data in from a JSON
 * object, from a JSON stream, or from an unmanaged object; copyOrUpdate chooses between copy and
 * update, and insert and insertOrUpdate write through native table calls, recording each object's
 * row key in a caller-supplied cache. createDetachedCopy goes the other way and produces unmanaged
 * objects. Equality and hashing depend only on the Realm path, the table name and the row key,
 * never on field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.belsatro.sdk.db.realm.model.contest.ParticipantArInfo;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass of ParticipantArInfo whose getters and setters go to a database row instead of
 * Java fields. The constructor body already calls proxyState, so realm$injectObjectContext must
 * have run before it; otherwise construction fails with a NullPointerException.
 */
@SuppressWarnings("all")
public class com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy extends ParticipantArInfo
    implements RealmObjectProxy, com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface {

    /**
     * Holds the runtime column keys of the six persisted properties. Accessors and importers read
     * their keys from here instead of assuming fixed positions, because the keys are looked up
     * from the schema when this object is built.
     */
    static final class ParticipantArInfoColumnInfo extends ColumnInfo {
        long idColKey;
        long circle1ColKey;
        long circle2ColKey;
        long line1ColKey;
        long line2ColKey;
        long line3ColKey;

        ParticipantArInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 passed to the superclass is the column count and must match the number of
            // addColumnDetails calls below. Adding a property means raising it.
            super(6);
            // The schema lookup uses the same name returned by getSimpleClassName and
            // ClassNameHelper, so all three must change together.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ParticipantArInfo");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.circle1ColKey = addColumnDetails("circle1", "circle1", objectSchemaInfo);
            this.circle2ColKey = addColumnDetails("circle2", "circle2", objectSchemaInfo);
            this.line1ColKey = addColumnDetails("line1", "line1", objectSchemaInfo);
            this.line2ColKey = addColumnDetails("line2", "line2", objectSchemaInfo);
            this.line3ColKey = addColumnDetails("line3", "line3", objectSchemaInfo);
        }

        /**
         * Copy constructor: the superclass copies its shared state with the requested mutability,
         * then copy(src, this) transfers the six column keys.
         */
        ParticipantArInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ParticipantArInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ParticipantArInfoColumnInfo src = (ParticipantArInfoColumnInfo) rawSrc;
            final ParticipantArInfoColumnInfo dst = (ParticipantArInfoColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.circle1ColKey = src.circle1ColKey;
            dst.circle2ColKey = src.circle2ColKey;
            dst.line1ColKey = src.line1ColKey;
            dst.line2ColKey = src.line2ColKey;
            dst.line3ColKey = src.line3ColKey;
        }
    }

    /**
     * Built once when the class is initialized and then shared by every call to
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor below
     * dereferences them without a null check.
     */
    private ParticipantArInfoColumnInfo columnInfo;
    private ProxyState<ParticipantArInfo> proxyState;

    com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so it must be set on the same thread that constructs the
        // proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ParticipantArInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ParticipantArInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        // checkIfValid runs before every read, so a closed or otherwise unusable Realm fails here
        // before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the cell is null, because the id column is not required.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$circle1() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.circle1ColKey);
    }

    @Override
    public void realmSet$circle1(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, as every context set in this class passes,
            // construction-time assignments are dropped so that an existing row's data is not
            // overwritten.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The circle1 column is optional in the expected schema, so null is stored as a real
            // null cell rather than being refused.
            if (value == null) {
                row.getTable().setNull(columnInfo.circle1ColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.circle1ColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.circle1ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.circle1ColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$circle2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.circle2ColKey);
    }

    @Override
    public void realmSet$circle2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.circle2ColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.circle2ColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        // Null clears circle2 on the row. No empty-string substitute is used, so readers see null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.circle2ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.circle2ColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$line1() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.line1ColKey);
    }

    @Override
    public void realmSet$line1(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.line1ColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.line1ColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        // Passing null stores a null line1 cell, matching the non-required flag given to this
        // property in the expected schema.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.line1ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.line1ColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$line2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.line2ColKey);
    }

    @Override
    public void realmSet$line2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.line2ColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.line2ColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.line2ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.line2ColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$line3() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.line3ColKey);
    }

    @Override
    public void realmSet$line3(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.line3ColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.line3ColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.line3ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.line3ColKey, value);
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ParticipantArInfo", 6, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("circle1", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("circle2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("line1", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("line2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("line3", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built once when the class was initialized; it is not rebuilt per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column keys from the given schema. Each call resolves the keys again.
     */
    public static ParticipantArInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ParticipantArInfoColumnInfo(schemaInfo);
    }

    @SuppressWarnings("cast")
    public static ParticipantArInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Empty list: no field is excluded when a new object is created from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        ParticipantArInfo obj = null;
        if (update) {
            Table table = realm.getTable(ParticipantArInfo.class);
            long pkColumnKey = ((ParticipantArInfoColumnInfo) realm.getSchema().getColumnInfo(ParticipantArInfo.class)).idColKey;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set just long enough to build the proxy, and finally clears
                    // it even if construction throws, so a stale row cannot leak into the next
                    // proxy built on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ParticipantArInfo.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched the id. The new object gets its
        // primary key at creation, because realmSet$id throws once construction has finished.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy) realm.createObjectInternal(ParticipantArInfo.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy) realm.createObjectInternal(ParticipantArInfo.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // has then isNull tells an absent key, which leaves the column untouched, apart from an
        // explicit JSON null, which stores null.
        if (json.has("circle1")) {
            if (json.isNull("circle1")) {
                ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$circle1(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$circle1((String) json.getString("circle1"));
            }
        }
        if (json.has("circle2")) {
            if (json.isNull("circle2")) {
                ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$circle2(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$circle2((String) json.getString("circle2"));
            }
        }
        if (json.has("line1")) {
            if (json.isNull("line1")) {
                ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$line1(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$line1((String) json.getString("line1"));
            }
        }
        if (json.has("line2")) {
            if (json.isNull("line2")) {
                ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$line2(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$line2((String) json.getString("line2"));
            }
        }
        if (json.has("line3")) {
            if (json.isNull("line3")) {
                ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$line3(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$line3((String) json.getString("line3"));
            }
        }
        // Returns either the existing row's proxy or the newly created managed object. In both
        // cases its fields are already written to the Realm.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ParticipantArInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ParticipantArInfo obj = new ParticipantArInfo();
        boolean foundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The id key is recorded as found even when its value is null, so {"id":null} is
            // accepted and yields a null primary key.
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                } else {
                    // skipValue consumes the NULL token; without it the reader would still sit on
                    // the value and the next nextName call would fail.
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$id(null);
                }
                foundPrimaryKey = true;
            } else if (name.equals("circle1")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$circle1((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$circle1(null);
                }
            } else if (name.equals("circle2")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$circle2((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$circle2(null);
                }
            } else if (name.equals("line1")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$line1((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$line1(null);
                }
            } else if (name.equals("line2")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$line2((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$line2(null);
                }
            } else if (name.equals("line3")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$line3((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) obj).realmSet$line3(null);
                }
            } else {
                // skipValue drops the whole value of an unknown key, including nested objects or
                // arrays, so extra data in the stream does not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so the id key can appear anywhere in
        // the object.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm creates the row; a clash with an existing id is handled by copyToRealm, not
        // by this method.
        return realm.copyToRealm(obj);
    }

    public static ParticipantArInfo copyOrUpdate(Realm realm, ParticipantArInfoColumnInfo columnInfo, ParticipantArInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live managed proxy from another thread is rejected, and one already stored in this
        // same Realm path is returned unchanged. A frozen object skips this check and is copied
        // like unmanaged data.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy made for it during the current operation,
        // so the same source met twice maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ParticipantArInfo) cachedRealmObject;
        }

        ParticipantArInfo realmObject = null;
        boolean canUpdate = update;
        // With update true the id is looked up. Example: id "p1" with no matching row sets
        // canUpdate to false, so copy creates a new row. A matching row is wrapped and then
        // overwritten by update.
        if (canUpdate) {
            Table table = realm.getTable(ParticipantArInfo.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            String value = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$id();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy();
                    // The source is cached before update runs, so any later lookup of the same
                    // source during this operation returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // The update path keeps the existing row and overwrites its columns; the copy path inserts
        // a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Copies all six values, including the primary key, into an OsObjectBuilder, and
     * createNewObject inserts the row in one step. Null values are passed through as nulls. The
     * cache is checked again because callers can reach copy directly.
     */
    public static ParticipantArInfo copy(Realm realm, ParticipantArInfoColumnInfo columnInfo, ParticipantArInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ParticipantArInfo) cachedRealmObject;
        }

        Table table = realm.getTable(ParticipantArInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.idColKey, ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.circle1ColKey, ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) newObject).realmGet$circle1());
        builder.addString(columnInfo.circle2ColKey, ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) newObject).realmGet$circle2());
        builder.addString(columnInfo.line1ColKey, ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) newObject).realmGet$line1());
        builder.addString(columnInfo.line2ColKey, ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) newObject).realmGet$line2());
        builder.addString(columnInfo.line3ColKey, ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) newObject).realmGet$line3());

        // The import flags given to the builder are passed on from the caller unchanged.
        Row row = builder.createNewObject();
        com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching the new proxy against the source means a repeated source in the same copy run
        // does not create a second row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Wraps an existing row in a proxy by setting the thread-local context, constructing, then
     * clearing it. Default values are refused, so construction leaves the row's data as it is.
     */
    private static com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ParticipantArInfo.class), false, Collections.<String> emptyList());
        com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy proxyObject = new com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Writes one object with the native table calls and returns its row key. An unfrozen proxy
     * already in this Realm path just yields its existing key. An id that is already present makes
     * throwDuplicatePrimaryKeyException throw, so insert never overwrites data.
     */
    public static long insert(Realm realm, ParticipantArInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ParticipantArInfo.class);
        long tableNativePtr = table.getNativePtr();
        ParticipantArInfoColumnInfo columnInfo = (ParticipantArInfoColumnInfo) realm.getSchema().getColumnInfo(ParticipantArInfo.class);
        long pkColumnKey = columnInfo.idColKey;
        String primaryKeyValue = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey creates the row with its key set and returns the new row
            // key, which is then used for every column write below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the column writes, so a caller can map the source object to its
        // row even while the writes are still to come.
        cache.put(object, rowIndex);
        String realmGet$circle1 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$circle1();
        // Null fields are skipped because the row was just created, so its cells have not been
        // written yet. The final false marks the write as a real value rather than a default.
        if (realmGet$circle1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.circle1ColKey, rowIndex, realmGet$circle1, false);
        }
        String realmGet$circle2 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$circle2();
        if (realmGet$circle2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.circle2ColKey, rowIndex, realmGet$circle2, false);
        }
        String realmGet$line1 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$line1();
        if (realmGet$line1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.line1ColKey, rowIndex, realmGet$line1, false);
        }
        String realmGet$line2 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$line2();
        if (realmGet$line2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.line2ColKey, rowIndex, realmGet$line2, false);
        }
        String realmGet$line3 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$line3();
        if (realmGet$line3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.line3ColKey, rowIndex, realmGet$line3, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer and column keys are resolved once for the
     * whole iterator. Each element is cast to ParticipantArInfo, so any other model type throws
     * ClassCastException. A duplicate id among distinct objects throws on the later one, and rows
     * written for earlier elements are not undone here.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ParticipantArInfo.class);
        long tableNativePtr = table.getNativePtr();
        ParticipantArInfoColumnInfo columnInfo = (ParticipantArInfoColumnInfo) realm.getSchema().getColumnInfo(ParticipantArInfo.class);
        long pkColumnKey = columnInfo.idColKey;
        ParticipantArInfo object = null;
        while (objects.hasNext()) {
            object = (ParticipantArInfo) objects.next();
            // Objects already in the cache, such as a repeated reference in the iterator, are
            // skipped, so each one is written at most once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A proxy already in this Realm is recorded with its existing key and not
                        // written again.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$circle1 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$circle1();
                if (realmGet$circle1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.circle1ColKey, rowIndex, realmGet$circle1, false);
                }
                String realmGet$circle2 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$circle2();
                if (realmGet$circle2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.circle2ColKey, rowIndex, realmGet$circle2, false);
                }
                String realmGet$line1 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$line1();
                if (realmGet$line1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.line1ColKey, rowIndex, realmGet$line1, false);
                }
                String realmGet$line2 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$line2();
                if (realmGet$line2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.line2ColKey, rowIndex, realmGet$line2, false);
                }
                String realmGet$line3 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$line3();
                if (realmGet$line3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.line3ColKey, rowIndex, realmGet$line3, false);
                }
            }
        }
    }

    /**
     * Same lookup as insert, but an existing row with the same id is reused instead of causing an
     * error. Every column is then written, and null values are set explicitly. Example: an
     * existing row has line2 "x" and the object's line2 is null, so line2 becomes null; insert
     * would have left such a cell alone.
     */
    public static long insertOrUpdate(Realm realm, ParticipantArInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ParticipantArInfo.class);
        long tableNativePtr = table.getNativePtr();
        ParticipantArInfoColumnInfo columnInfo = (ParticipantArInfoColumnInfo) realm.getSchema().getColumnInfo(ParticipantArInfo.class);
        long pkColumnKey = columnInfo.idColKey;
        String primaryKeyValue = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A missing row is created with its primary key; a found row keeps its key, and its
        // columns are overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$circle1 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$circle1();
        if (realmGet$circle1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.circle1ColKey, rowIndex, realmGet$circle1, false);
        } else {
            // Explicit nulls are needed here, unlike insert, because the row may hold old values
            // that would otherwise survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.circle1ColKey, rowIndex, false);
        }
        String realmGet$circle2 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$circle2();
        if (realmGet$circle2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.circle2ColKey, rowIndex, realmGet$circle2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.circle2ColKey, rowIndex, false);
        }
        String realmGet$line1 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$line1();
        if (realmGet$line1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.line1ColKey, rowIndex, realmGet$line1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.line1ColKey, rowIndex, false);
        }
        String realmGet$line2 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$line2();
        if (realmGet$line2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.line2ColKey, rowIndex, realmGet$line2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.line2ColKey, rowIndex, false);
        }
        String realmGet$line3 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$line3();
        if (realmGet$line3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.line3ColKey, rowIndex, realmGet$line3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.line3ColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache-based skipping of repeated objects and of
     * proxies already stored in this Realm. Each element must be a ParticipantArInfo.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ParticipantArInfo.class);
        long tableNativePtr = table.getNativePtr();
        ParticipantArInfoColumnInfo columnInfo = (ParticipantArInfoColumnInfo) realm.getSchema().getColumnInfo(ParticipantArInfo.class);
        long pkColumnKey = columnInfo.idColKey;
        ParticipantArInfo object = null;
        while (objects.hasNext()) {
            object = (ParticipantArInfo) objects.next();
            // The cache lets one object that appears several times in the iterator be written only
            // once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$circle1 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$circle1();
                if (realmGet$circle1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.circle1ColKey, rowIndex, realmGet$circle1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.circle1ColKey, rowIndex, false);
                }
                String realmGet$circle2 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$circle2();
                if (realmGet$circle2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.circle2ColKey, rowIndex, realmGet$circle2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.circle2ColKey, rowIndex, false);
                }
                String realmGet$line1 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$line1();
                if (realmGet$line1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.line1ColKey, rowIndex, realmGet$line1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.line1ColKey, rowIndex, false);
                }
                String realmGet$line2 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$line2();
                if (realmGet$line2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.line2ColKey, rowIndex, realmGet$line2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.line2ColKey, rowIndex, false);
                }
                String realmGet$line3 = ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) object).realmGet$line3();
                if (realmGet$line3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.line3ColKey, rowIndex, realmGet$line3, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.line3ColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object. It returns null for a null input or when
     * currentDepth exceeds maxDepth. The cache, keyed by the managed object, stores the unmanaged
     * copy and the smallest depth at which it was filled.
     */
    public static ParticipantArInfo createDetachedCopy(ParticipantArInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ParticipantArInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ParticipantArInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ParticipantArInfo) cachedObject.object;
            }
            unmanagedObject = (ParticipantArInfo) cachedObject.object;
            // Lowering minDepth records that the copy has now been filled from the shallower
            // position.
            cachedObject.minDepth = currentDepth;
        }
        ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) unmanagedObject).realmSet$id(((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) realmObject).realmGet$id());
        ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) unmanagedObject).realmSet$circle1(((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) realmObject).realmGet$circle1());
        ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) unmanagedObject).realmSet$circle2(((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) realmObject).realmGet$circle2());
        ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) unmanagedObject).realmSet$line1(((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) realmObject).realmGet$line1());
        ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) unmanagedObject).realmSet$line2(((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) realmObject).realmGet$line2());
        ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) unmanagedObject).realmSet$line3(((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) realmObject).realmGet$line3());
        // All six string fields are copied, including a null id, so the detached copy holds the
        // row's values as read at that moment.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with all six values of newObject, including the id used to find
     * it. Null values clear their columns. It returns the proxy it was given, which already points
     * at the updated row, not a new object.
     */
    static ParticipantArInfo update(Realm realm, ParticipantArInfoColumnInfo columnInfo, ParticipantArInfo realmObject, ParticipantArInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ParticipantArInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.idColKey, ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.circle1ColKey, ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) newObject).realmGet$circle1());
        builder.addString(columnInfo.circle2ColKey, ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) newObject).realmGet$circle2());
        builder.addString(columnInfo.line1ColKey, ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) newObject).realmGet$line1());
        builder.addString(columnInfo.line2ColKey, ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) newObject).realmGet$line2());
        builder.addString(columnInfo.line3ColKey, ((com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxyInterface) newObject).realmGet$line3());
        // updateExistingObject applies the collected values to the row that has the same primary
        // key instead of inserting a new one.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid proxy, such as one whose row was deleted or whose Realm was closed, prints a
        // fixed text instead of throwing from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like ParticipantArInfo =
        // proxy[{id:a},{circle1:null},{circle2:b},{line1:null},{line2:null},{line3:null}]. Each
        // getter runs twice per field, once for the null test and once to append.
        StringBuilder stringBuilder = new StringBuilder("ParticipantArInfo = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{circle1:");
        stringBuilder.append(realmGet$circle1() != null ? realmGet$circle1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{circle2:");
        stringBuilder.append(realmGet$circle2() != null ? realmGet$circle2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{line1:");
        stringBuilder.append(realmGet$line1() != null ? realmGet$line1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{line2:");
        stringBuilder.append(realmGet$line2() != null ? realmGet$line2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{line3:");
        stringBuilder.append(realmGet$line3() != null ? realmGet$line3() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the injected state; it is null until realm$injectObjectContext has run.
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Example: key 1 gives 1 ^ 0 = 1, and key 2^32 gives 0 ^ 1 = 1, so these two keys add the
        // same amount.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // getClass is compared exactly, so a plain unmanaged ParticipantArInfo is never equal to a
        // proxy, even with the same values.
        if (com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.class != o.getClass()) return false;

        com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy aParticipantArInfo = (com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aParticipantArInfo.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen proxy and a live proxy of the same row are unequal, and frozen proxies taken at
        // different versions are unequal as well.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aParticipantArInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aParticipantArInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * The model name used as this class's table name. It must stay the same as the name used in
     * the column-info lookup and in the expected schema.
     */
    public static String getSimpleClassName() {
        return "ParticipantArInfo";
    }

    /**
     * Exposes the same name as a compile-time constant, so code can use it where a constant
     * expression is required.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ParticipantArInfo";
    }
}
