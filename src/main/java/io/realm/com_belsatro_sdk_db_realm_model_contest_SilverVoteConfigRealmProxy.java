/*
 * Maps the SilverVoteConfig model onto a Realm table with two required integer columns and one
 * link to a ContestEarnables row, and serves as the managed proxy that reads and writes that row.
 * The static side turns plain or JSON input into rows: copyOrUpdate and copy build managed
 * proxies, insert and insertOrUpdate write rows straight through native table calls, and
 * createDetachedCopy goes the other way to unmanaged objects. Each path keeps an identity map from
 * source object to result so that a shared or cyclic earnables graph is written once, and it
 * delegates the linked object to the ContestEarnables proxy with the same map. Instances get their
 * Realm, row and column keys from a thread-local object context that newProxyInstance fills just
 * before construction.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.belsatro.sdk.db.realm.model.contest.ContestEarnables;
import com.belsatro.sdk.db.realm.model.contest.SilverVoteConfig;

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
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy extends SilverVoteConfig implements RealmObjectProxy, com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxyInterface {
    /**
     * Built once when the class loads; describes the table this proxy expects, and is returned
     * unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set from the object context in realm$injectObjectContext; every getter and setter reads
     * column keys from here, so it must be present before any field access.
     */
    private SilverVoteConfigColumnInfo columnInfo;
    private ProxyState<SilverVoteConfig> proxyState;

    /**
     * Holds the column keys for the three properties, looked up by name in the live schema, so
     * accessors do not depend on column order.
     */
    static final class SilverVoteConfigColumnInfo extends ColumnInfo {
        long earnablesColKey;
        long max_silver_votes_in_contestColKey;
        long max_silver_votes_per_participantColKey;

        SilverVoteConfigColumnInfo(OsSchemaInfo osSchemaInfo) {
            // Capacity for three columns, matching the three addColumnDetails calls below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.getObjectSchemaInfo("SilverVoteConfig");
            this.max_silver_votes_in_contestColKey = addColumnDetails("max_silver_votes_in_contest", "max_silver_votes_in_contest", objectSchemaInfo);
            this.max_silver_votes_per_participantColKey = addColumnDetails("max_silver_votes_per_participant", "max_silver_votes_per_participant", objectSchemaInfo);
            this.earnablesColKey = addColumnDetails("earnables", "earnables", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the key values are moved across by the
         * two-argument copy so both instances resolve the same columns.
         */
        SilverVoteConfigColumnInfo(ColumnInfo columnInfo, boolean mutable) {
            super(columnInfo, mutable);
            copy(columnInfo, this);
        }

        @Override // io.realm.internal.ColumnInfo
        protected final ColumnInfo copy(boolean mutable) {
            return new SilverVoteConfigColumnInfo(this, mutable);
        }

        @Override // io.realm.internal.ColumnInfo
        protected final void copy(ColumnInfo columnInfo, ColumnInfo columnInfo2) {
            SilverVoteConfigColumnInfo silverVoteConfigColumnInfo = (SilverVoteConfigColumnInfo) columnInfo;
            SilverVoteConfigColumnInfo silverVoteConfigColumnInfo2 = (SilverVoteConfigColumnInfo) columnInfo2;
            silverVoteConfigColumnInfo2.max_silver_votes_in_contestColKey = silverVoteConfigColumnInfo.max_silver_votes_in_contestColKey;
            silverVoteConfigColumnInfo2.max_silver_votes_per_participantColKey = silverVoteConfigColumnInfo.max_silver_votes_per_participantColKey;
            silverVoteConfigColumnInfo2.earnablesColKey = silverVoteConfigColumnInfo.earnablesColKey;
        }
    }

    /**
     * proxyState must already exist when this runs; realm$injectObjectContext builds it from the
     * context that newProxyInstance sets just before calling new, and marking construction
     * finished switches the setters from default-value mode to direct writes.
     */
    com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Creates a new row for an object not yet in this Realm; the update flag is only passed on to
     * the nested earnables copy.
     */
    public static SilverVoteConfig copy(Realm realm, SilverVoteConfigColumnInfo silverVoteConfigColumnInfo, SilverVoteConfig silverVoteConfig, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // An object already copied during this call returns its existing proxy, which keeps shared
        // references pointing at one row.
        RealmObjectProxy realmObjectProxy = map.get(silverVoteConfig);
        if (realmObjectProxy != null) {
            return (SilverVoteConfig) realmObjectProxy;
        }
        Table table = realm.getTable(SilverVoteConfig.class);
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
        // Only the two integers go through the builder; the link is set after the row exists,
        // because the target may itself need creating.
        osObjectBuilder.addInteger(silverVoteConfigColumnInfo.max_silver_votes_in_contestColKey, Integer.valueOf(silverVoteConfig.realmGet$max_silver_votes_in_contest()));
        osObjectBuilder.addInteger(silverVoteConfigColumnInfo.max_silver_votes_per_participantColKey, Integer.valueOf(silverVoteConfig.realmGet$max_silver_votes_per_participant()));
        com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy newProxyInstance = newProxyInstance(realm, osObjectBuilder.createNewObject());
        // The new proxy is recorded before the earnables graph is walked, so a path leading back
        // to this object finds it in the map instead of recursing without end.
        map.put(silverVoteConfig, newProxyInstance);
        ContestEarnables earnables = silverVoteConfig.realmGet$earnables();
        if (earnables == null) {
            newProxyInstance.realmSet$earnables(null);
        } else {
            // Reuses an earnables proxy already made in this call; otherwise the ContestEarnables
            // proxy copies or updates it with the same map and flags.
            ContestEarnables contestEarnables = (ContestEarnables) map.get(earnables);
            if (contestEarnables != null) {
                newProxyInstance.realmSet$earnables(contestEarnables);
            } else {
                newProxyInstance.realmSet$earnables(com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.ContestEarnablesColumnInfo) realm.getSchema().getColumnInfo(ContestEarnables.class), earnables, update, map, set));
            }
        }
        return newProxyInstance;
    }

    /**
     * Returns the argument unchanged when it is a live proxy of a Realm at the same path; any
     * other input, frozen proxies included, is copied.
     */
    public static SilverVoteConfig copyOrUpdate(Realm realm, SilverVoteConfigColumnInfo silverVoteConfigColumnInfo, SilverVoteConfig silverVoteConfig, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        if ((silverVoteConfig instanceof RealmObjectProxy) && !RealmObject.isFrozen(silverVoteConfig)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) silverVoteConfig;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm baseRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // A live proxy from a Realm instance on another thread cannot be read here, so
                // this fails fast with IllegalArgumentException.
                if (baseRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (baseRealm.getPath().equals(realm.getPath())) {
                    return silverVoteConfig;
                }
            }
        }
        BaseRealm.objectContext.get();
        // A map hit means the object was already copied earlier in this graph walk, and its proxy
        // is reused.
        RealmObjectProxy realmObjectProxy2 = map.get(silverVoteConfig);
        return realmObjectProxy2 != null ? (SilverVoteConfig) realmObjectProxy2 : copy(realm, silverVoteConfigColumnInfo, silverVoteConfig, update, map, set);
    }

    /**
     * Builds fresh column keys from the given schema; see SilverVoteConfigColumnInfo for how names
     * are resolved.
     */
    public static SilverVoteConfigColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new SilverVoteConfigColumnInfo(osSchemaInfo);
    }

    /**
     * Returns an unmanaged copy, following links only to maxDepth. With currentDepth 0 and
     * maxDepth 0 the two integers are copied, and the earnables call at depth 1 exceeds the limit
     * and yields null. A null source also yields null.
     */
    public static SilverVoteConfig createDetachedCopy(SilverVoteConfig silverVoteConfig, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        SilverVoteConfig detachedCopy;
        if (currentDepth > maxDepth || silverVoteConfig == null) {
            return null;
        }
        // The cache stores the copy together with the shallowest depth at which it was reached.
        RealmObjectProxy.CacheData<RealmModel> cacheData = map.get(silverVoteConfig);
        if (cacheData == null) {
            detachedCopy = new SilverVoteConfig();
            map.put(silverVoteConfig, new RealmObjectProxy.CacheData<>(currentDepth, detachedCopy));
        } else if (currentDepth >= cacheData.minDepth) {
            return (SilverVoteConfig) cacheData.object;
        } else {
            // Seen before but deeper: e.g. first reached at depth 2, now at depth 1. The same
            // object is reused and its fields are filled again, so links cut off earlier can now
            // go one level further.
            detachedCopy = (SilverVoteConfig) cacheData.object;
            cacheData.minDepth = currentDepth;
        }
        detachedCopy.realmSet$max_silver_votes_in_contest(silverVoteConfig.realmGet$max_silver_votes_in_contest());
        detachedCopy.realmSet$max_silver_votes_per_participant(silverVoteConfig.realmGet$max_silver_votes_per_participant());
        // The earnables copy is made one level deeper and shares the cache, so repeated references
        // resolve to one detached object.
        detachedCopy.realmSet$earnables(com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.createDetachedCopy(silverVoteConfig.realmGet$earnables(), currentDepth + 1, maxDepth, map));
        return detachedCopy;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Three persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SilverVoteConfig", 3, 0);
        // The arguments after the type mark the column as not a primary key, not indexed and
        // required, so it can never hold null.
        builder.addPersistedProperty("max_silver_votes_in_contest", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("max_silver_votes_per_participant", RealmFieldType.INTEGER, false, false, true);
        // The link column points to the ContestEarnables table and may be null.
        builder.addPersistedLinkProperty("earnables", RealmFieldType.OBJECT, "ContestEarnables");
        return builder.build();
    }

    /**
     * Builds a managed object from a JSONObject; keys that are absent leave the field as creation
     * set it, and the update flag is only passed to the nested earnables.
     */
    public static SilverVoteConfig createOrUpdateUsingJsonObject(Realm realm, JSONObject jSONObject, boolean update) throws JSONException {
        // Naming earnables as excluded stops realmSet$earnables from writing a default link while
        // the object is under construction, since the JSON value is set right after.
        ArrayList arrayList = new ArrayList(1);
        if (jSONObject.has("earnables")) {
            arrayList.add("earnables");
        }
        SilverVoteConfig silverVoteConfig = (SilverVoteConfig) realm.createObjectInternal(SilverVoteConfig.class, true, arrayList);
        if (jSONObject.has("max_silver_votes_in_contest")) {
            // Both integer columns are required, so an explicit JSON null is rejected with
            // IllegalArgumentException rather than stored.
            if (jSONObject.isNull("max_silver_votes_in_contest")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'max_silver_votes_in_contest' to null.");
            }
            // getInt may convert a numeric string; a value that is neither number nor numeric
            // string throws JSONException.
            silverVoteConfig.realmSet$max_silver_votes_in_contest(jSONObject.getInt("max_silver_votes_in_contest"));
        }
        if (jSONObject.has("max_silver_votes_per_participant")) {
            if (jSONObject.isNull("max_silver_votes_per_participant")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'max_silver_votes_per_participant' to null.");
            }
            silverVoteConfig.realmSet$max_silver_votes_per_participant(jSONObject.getInt("max_silver_votes_per_participant"));
        }
        if (jSONObject.has("earnables")) {
            // An explicit null clears the link, while an absent key leaves it untouched.
            if (jSONObject.isNull("earnables")) {
                silverVoteConfig.realmSet$earnables(null);
            } else {
                silverVoteConfig.realmSet$earnables(com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.createOrUpdateUsingJsonObject(realm, jSONObject.getJSONObject("earnables"), update));
            }
        }
        return silverVoteConfig;
    }

    @TargetApi(11)
    public static SilverVoteConfig createUsingJsonStream(Realm realm, JsonReader jsonReader) throws IOException {
        SilverVoteConfig silverVoteConfig = new SilverVoteConfig();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals("max_silver_votes_in_contest")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    // The null is consumed before the exception, leaving the reader past the
                    // value.
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'max_silver_votes_in_contest' to null.");
                }
                silverVoteConfig.realmSet$max_silver_votes_in_contest(jsonReader.nextInt());
            } else if (nextName.equals("max_silver_votes_per_participant")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'max_silver_votes_per_participant' to null.");
                }
                silverVoteConfig.realmSet$max_silver_votes_per_participant(jsonReader.nextInt());
            } else if (!nextName.equals("earnables")) {
                jsonReader.skipValue();
            } else if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
                silverVoteConfig.realmSet$earnables(null);
            } else {
                // The nested object is parsed by the ContestEarnables proxy from the same reader,
                // which moves past the whole nested object.
                silverVoteConfig.realmSet$earnables(com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.createUsingJsonStream(realm, jsonReader));
            }
        }
        jsonReader.endObject();
        // Only here does the object enter the Realm; until this call no row exists.
        return (SilverVoteConfig) realm.copyToRealm(silverVoteConfig);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static String getSimpleClassName() {
        return "SilverVoteConfig";
    }

    /**
     * Writes one object through native table calls and returns its row key. An object already
     * managed by a Realm at the same path is not written again; its existing key is returned.
     */
    public static long insert(Realm realm, SilverVoteConfig silverVoteConfig, Map<RealmModel, Long> map) {
        if ((silverVoteConfig instanceof RealmObjectProxy) && !RealmObject.isFrozen(silverVoteConfig)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) silverVoteConfig;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SilverVoteConfig.class);
        long nativePtr = table.getNativePtr();
        SilverVoteConfigColumnInfo silverVoteConfigColumnInfo = (SilverVoteConfigColumnInfo) realm.getSchema().getColumnInfo(SilverVoteConfig.class);
        // A new row is always created for objects that reach this point.
        long createRow = OsObject.createRow(table);
        // Recorded before the link is handled so that a reference cycle back to this object
        // resolves to this row key.
        map.put(silverVoteConfig, Long.valueOf(createRow));
        Table.nativeSetLong(nativePtr, silverVoteConfigColumnInfo.max_silver_votes_in_contestColKey, createRow, silverVoteConfig.realmGet$max_silver_votes_in_contest(), false);
        Table.nativeSetLong(nativePtr, silverVoteConfigColumnInfo.max_silver_votes_per_participantColKey, createRow, silverVoteConfig.realmGet$max_silver_votes_per_participant(), false);
        ContestEarnables earnables = silverVoteConfig.realmGet$earnables();
        // A null earnables leaves the new row's link at its initial state and writes nothing.
        if (earnables != null) {
            Long earnablesKey = map.get(earnables);
            if (earnablesKey == null) {
                earnablesKey = Long.valueOf(com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.insert(realm, earnables, map));
            }
            Table.nativeSetLink(nativePtr, silverVoteConfigColumnInfo.earnablesColKey, createRow, earnablesKey.longValue(), false);
        }
        return createRow;
    }

    public static long insertOrUpdate(Realm realm, SilverVoteConfig silverVoteConfig, Map<RealmModel, Long> map) {
        if ((silverVoteConfig instanceof RealmObjectProxy) && !RealmObject.isFrozen(silverVoteConfig)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) silverVoteConfig;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SilverVoteConfig.class);
        long nativePtr = table.getNativePtr();
        SilverVoteConfigColumnInfo silverVoteConfigColumnInfo = (SilverVoteConfigColumnInfo) realm.getSchema().getColumnInfo(SilverVoteConfig.class);
        long createRow = OsObject.createRow(table);
        map.put(silverVoteConfig, Long.valueOf(createRow));
        Table.nativeSetLong(nativePtr, silverVoteConfigColumnInfo.max_silver_votes_in_contestColKey, createRow, silverVoteConfig.realmGet$max_silver_votes_in_contest(), false);
        Table.nativeSetLong(nativePtr, silverVoteConfigColumnInfo.max_silver_votes_per_participantColKey, createRow, silverVoteConfig.realmGet$max_silver_votes_per_participant(), false);
        ContestEarnables earnables = silverVoteConfig.realmGet$earnables();
        if (earnables != null) {
            Long earnablesKey = map.get(earnables);
            if (earnablesKey == null) {
                earnablesKey = Long.valueOf(com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.insertOrUpdate(realm, earnables, map));
            }
            Table.nativeSetLink(nativePtr, silverVoteConfigColumnInfo.earnablesColKey, createRow, earnablesKey.longValue(), false);
        } else {
            // Explicitly clears the link when the source has no earnables.
            Table.nativeNullifyLink(nativePtr, silverVoteConfigColumnInfo.earnablesColKey, createRow);
        }
        return createRow;
    }

    /**
     * Fills the thread's object context with the Realm, row and column info, constructs the proxy,
     * then clears the context so a later construction cannot pick up stale state.
     */
    private static com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy newProxyInstance(BaseRealm baseRealm, Row row) {
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        // false disables default-value writes, and the empty list excludes no fields.
        realmObjectContext.set(baseRealm, row, baseRealm.getSchema().getColumnInfo(SilverVoteConfig.class), false, Collections.emptyList());
        com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy proxy = new com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy();
        realmObjectContext.clear();
        return proxy;
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SilverVoteConfig";
    }

    /**
     * Two proxies are equal only if they share the Realm path, frozen state, Realm version, table
     * name and object key, so the same row read from two versions is not equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so a plain SilverVoteConfig is never equal to a proxy.
        if (obj == null || com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy.class != obj.getClass()) {
            return false;
        }
        com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy other = (com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxy) obj;
        BaseRealm thisRealm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = other.proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path == null) {
            if (path2 != null) {
                return false;
            }
        } else if (!path.equals(path2)) {
            return false;
        }
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        // Version IDs differ between snapshots, so proxies of the same row taken at different
        // versions compare unequal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String name = this.proxyState.getRow$realm().getTable().getName();
        String name2 = other.proxyState.getRow$realm().getTable().getName();
        if (name == null) {
            if (name2 != null) {
                return false;
            }
        } else if (!name.equals(name2)) {
            return false;
        }
        return this.proxyState.getRow$realm().getObjectKey() == other.proxyState.getRow$realm().getObjectKey();
    }

    /**
     * Combines path, table name and object key as equals does; frozen state and version are left
     * out, which only makes unequal proxies collide more often. With path and name both null and
     * object key 5: ((0+527)*31+0)*31 + (0^5) = 506452.
     */
    public int hashCode() {
        String path = this.proxyState.getRealm$realm().getPath();
        String name = this.proxyState.getRow$realm().getTable().getName();
        long objectKey = this.proxyState.getRow$realm().getObjectKey();
        // The object key is folded into an int by XOR of its high and low 32 bits.
        return ((((path != null ? path.hashCode() : 0) + 527) * 31) + (name != null ? name.hashCode() : 0)) * 31 + ((int) ((objectKey >>> 32) ^ objectKey));
    }

    /**
     * Sets up proxy state once from the thread's object context; later calls return at once, so
     * the first context seen is kept.
     */
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        this.columnInfo = (SilverVoteConfigColumnInfo) realmObjectContext.getColumnInfo();
        ProxyState<SilverVoteConfig> proxyState = new ProxyState<>(this);
        this.proxyState = proxyState;
        proxyState.setRealm$realm(realmObjectContext.getRealm());
        this.proxyState.setRow$realm(realmObjectContext.getRow());
        this.proxyState.setAcceptDefaultValue$realm(realmObjectContext.getAcceptDefaultValue());
        this.proxyState.setExcludeFields$realm(realmObjectContext.getExcludeFields());
    }

    @Override // com.belsatro.sdk.db.realm.model.contest.SilverVoteConfig, io.realm.com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxyInterface
    public ContestEarnables realmGet$earnables() {
        // Throws if the Realm is closed or the calling thread may not use it.
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNullLink(this.columnInfo.earnablesColKey)) {
            return null;
        }
        // Resolves the stored key to a managed ContestEarnables with default-value handling off
        // and no excluded fields.
        return (ContestEarnables) this.proxyState.getRealm$realm().get(ContestEarnables.class, this.proxyState.getRow$realm().getLink(this.columnInfo.earnablesColKey), false, Collections.emptyList());
    }

    @Override // com.belsatro.sdk.db.realm.model.contest.SilverVoteConfig, io.realm.com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxyInterface
    public int realmGet$max_silver_votes_in_contest() {
        this.proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit value; the cast keeps its low 32 bits.
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.max_silver_votes_in_contestColKey);
    }

    @Override // com.belsatro.sdk.db.realm.model.contest.SilverVoteConfig, io.realm.com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxyInterface
    public int realmGet$max_silver_votes_per_participant() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.max_silver_votes_per_participantColKey);
    }

    @Override // io.realm.internal.RealmObjectProxy
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override // com.belsatro.sdk.db.realm.model.contest.SilverVoteConfig, io.realm.com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxyInterface
    public void realmSet$earnables(ContestEarnables contestEarnables) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (contestEarnables == null) {
                this.proxyState.getRow$realm().nullifyLink(this.columnInfo.earnablesColKey);
                return;
            }
            // Checks that the target is a valid managed object of this Realm before its row key is
            // used.
            this.proxyState.checkValidObject(contestEarnables);
            this.proxyState.getRow$realm().setLink(this.columnInfo.earnablesColKey, ((RealmObjectProxy) contestEarnables).realmGet$proxyState().getRow$realm().getObjectKey());
        } else if (this.proxyState.getAcceptDefaultValue$realm() && !this.proxyState.getExcludeFields$realm().contains("earnables")) {
            ContestEarnables managedEarnables = contestEarnables;
            if (contestEarnables != null) {
                managedEarnables = contestEarnables;
                // An unmanaged target is copied into the Realm first, since a link can only point
                // to an existing row.
                if (!RealmObject.isManaged(contestEarnables)) {
                    managedEarnables = (ContestEarnables) ((Realm) this.proxyState.getRealm$realm()).copyToRealm(contestEarnables);
                }
            }
            Row row = this.proxyState.getRow$realm();
            if (managedEarnables == null) {
                row.nullifyLink(this.columnInfo.earnablesColKey);
                return;
            }
            this.proxyState.checkValidObject(managedEarnables);
            // true marks this as a default-value write.
            row.getTable().setLink(this.columnInfo.earnablesColKey, row.getObjectKey(), ((RealmObjectProxy) managedEarnables).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        }
    }

    @Override // com.belsatro.sdk.db.realm.model.contest.SilverVoteConfig, io.realm.com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxyInterface
    public void realmSet$max_silver_votes_in_contest(int value) {
        // During construction the value is written only if default values are accepted, and then
        // as a default-value write; otherwise it is dropped.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.max_silver_votes_in_contestColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.max_silver_votes_in_contestColKey, row.getObjectKey(), value, true);
        }
    }

    @Override // com.belsatro.sdk.db.realm.model.contest.SilverVoteConfig, io.realm.com_belsatro_sdk_db_realm_model_contest_SilverVoteConfigRealmProxyInterface
    public void realmSet$max_silver_votes_per_participant(int value) {
        // Same rule as the other integer setter: a direct write after construction, a
        // default-value write or nothing during it.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.max_silver_votes_per_participantColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.max_silver_votes_per_participantColKey, row.getObjectKey(), value, true);
        }
    }

    public String toString() {
        // A deleted object or closed Realm prints a fixed text instead of throwing from the
        // getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder("SilverVoteConfig = proxy[");
        sb.append("{max_silver_votes_in_contest:");
        sb.append(realmGet$max_silver_votes_in_contest());
        sb.append("}");
        sb.append(",");
        sb.append("{max_silver_votes_per_participant:");
        sb.append(realmGet$max_silver_votes_per_participant());
        sb.append("}");
        sb.append(",");
        sb.append("{earnables:");
        // Only the linked class name or null is shown, not the linked object's content, so cycles
        // cannot recurse here.
        sb.append(realmGet$earnables() != null ? "ContestEarnables" : "null");
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Batch form of insert: table, native pointer and column info are resolved once for all
     * objects. Objects already in the map, including repeats in the iterator, are skipped, so each
     * gets one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(SilverVoteConfig.class);
        long nativePtr = table.getNativePtr();
        SilverVoteConfigColumnInfo silverVoteConfigColumnInfo = (SilverVoteConfigColumnInfo) realm.getSchema().getColumnInfo(SilverVoteConfig.class);
        while (it.hasNext()) {
            SilverVoteConfig silverVoteConfig = (SilverVoteConfig) it.next();
            if (!map.containsKey(silverVoteConfig)) {
                if ((silverVoteConfig instanceof RealmObjectProxy) && !RealmObject.isFrozen(silverVoteConfig)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) silverVoteConfig;
                    // Objects already managed at this path are only recorded with their existing
                    // key, and no row is created.
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        map.put(silverVoteConfig, Long.valueOf(realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey()));
                        continue;
                    }
                }
                long createRow = OsObject.createRow(table);
                map.put(silverVoteConfig, Long.valueOf(createRow));
                Table.nativeSetLong(nativePtr, silverVoteConfigColumnInfo.max_silver_votes_in_contestColKey, createRow, silverVoteConfig.realmGet$max_silver_votes_in_contest(), false);
                Table.nativeSetLong(nativePtr, silverVoteConfigColumnInfo.max_silver_votes_per_participantColKey, createRow, silverVoteConfig.realmGet$max_silver_votes_per_participant(), false);
                ContestEarnables earnables = silverVoteConfig.realmGet$earnables();
                if (earnables != null) {
                    Long earnablesKey = map.get(earnables);
                    if (earnablesKey == null) {
                        earnablesKey = Long.valueOf(com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.insert(realm, earnables, map));
                    }
                    // The batch path sets the link through the Table object rather than the static
                    // native call used in single insert.
                    table.setLink(silverVoteConfigColumnInfo.earnablesColKey, createRow, earnablesKey.longValue(), false);
                }
            }
        }
    }

    /**
     * Batch form of insertOrUpdate, with the same skipping of mapped and already-managed objects
     * as the batch insert; it differs in clearing the link when earnables is null and in passing
     * nested objects to insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(SilverVoteConfig.class);
        long nativePtr = table.getNativePtr();
        SilverVoteConfigColumnInfo silverVoteConfigColumnInfo = (SilverVoteConfigColumnInfo) realm.getSchema().getColumnInfo(SilverVoteConfig.class);
        while (it.hasNext()) {
            SilverVoteConfig silverVoteConfig = (SilverVoteConfig) it.next();
            if (!map.containsKey(silverVoteConfig)) {
                if ((silverVoteConfig instanceof RealmObjectProxy) && !RealmObject.isFrozen(silverVoteConfig)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) silverVoteConfig;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        map.put(silverVoteConfig, Long.valueOf(realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey()));
                        continue;
                    }
                }
                long createRow = OsObject.createRow(table);
                // Mapped before linking so that a cycle through earnables back to this object
                // finds this row key.
                map.put(silverVoteConfig, Long.valueOf(createRow));
                Table.nativeSetLong(nativePtr, silverVoteConfigColumnInfo.max_silver_votes_in_contestColKey, createRow, silverVoteConfig.realmGet$max_silver_votes_in_contest(), false);
                Table.nativeSetLong(nativePtr, silverVoteConfigColumnInfo.max_silver_votes_per_participantColKey, createRow, silverVoteConfig.realmGet$max_silver_votes_per_participant(), false);
                ContestEarnables earnables = silverVoteConfig.realmGet$earnables();
                if (earnables != null) {
                    Long earnablesKey = map.get(earnables);
                    if (earnablesKey == null) {
                        earnablesKey = Long.valueOf(com_belsatro_sdk_db_realm_model_contest_ContestEarnablesRealmProxy.insertOrUpdate(realm, earnables, map));
                    }
                    Table.nativeSetLink(nativePtr, silverVoteConfigColumnInfo.earnablesColKey, createRow, earnablesKey.longValue(), false);
                } else {
                    // Clears the link on the new row when there is no earnables, matching the
                    // single insertOrUpdate.
                    Table.nativeNullifyLink(nativePtr, silverVoteConfigColumnInfo.earnablesColKey, createRow);
                }
            }
        }
    }
}
