/*
 * Maps the EarnFacebook model onto a Realm table of seven columns: three nullable strings, two
 * required integers, a required boolean and a nullable date. Static methods bring data in. copy
 * and copyOrUpdate turn a plain object into a managed proxy, insert and insertOrUpdate write rows
 * directly without making proxies, the JSON methods parse input into rows, and createDetachedCopy
 * reads a row back into a plain object. Proxy instances read and write their row through a
 * ProxyState and the column keys held in EarnFacebookColumnInfo. newProxyInstance places the
 * Realm, row and column info in the thread's object context before constructing a proxy,
 * realm$injectObjectContext picks them up, and the constructor then marks construction finished.
 * Caller-supplied identity maps let each source object be handled once per call.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.belsatro.sdk.db.realm.model.contest.EarnFacebook;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy extends EarnFacebook
        implements RealmObjectProxy, com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxyInterface {
    /**
     * Built once when the class initialises and handed out by getExpectedObjectSchemaInfo; its
     * class name and property list must stay in step with the names used in
     * EarnFacebookColumnInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for this proxy's table, taken from the object context in
     * realm$injectObjectContext; every getter and setter indexes the row with these keys.
     */
    private EarnFacebookColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the row and the construction flags; it stays null until
     * realm$injectObjectContext runs, so a proxy built any other way fails on first access.
     */
    private ProxyState<EarnFacebook> proxyState;

    /**
     * Resolves each property name to its column key in the open schema, so that reads and writes
     * address columns by key rather than looking names up each time.
     */
    static final class EarnFacebookColumnInfo extends ColumnInfo {
        long earn_nextColKey;
        long earnable_idColKey;
        long interval_msColKey;
        long is_earnedColKey;
        long kindColKey;
        long silver_countColKey;
        long video_urlColKey;

        /**
         * Copy constructor used by copy(boolean); the boolean is passed to the base class, and the
         * keys are then copied field by field through copy(ColumnInfo, ColumnInfo).
         */
        EarnFacebookColumnInfo(ColumnInfo columnInfo, boolean z) {
            super(columnInfo, z);
            copy(columnInfo, this);
        }

        /**
         * Looks every column up in the "EarnFacebook" object schema; a property missing from that
         * schema makes the lookup fail here instead of at a later read.
         */
        EarnFacebookColumnInfo(OsSchemaInfo osSchemaInfo) {
            // Seven matches the number of columns registered below and declared in
            // createExpectedObjectSchemaInfo; adding a property means raising all three together.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.getObjectSchemaInfo("EarnFacebook");
            // Java name and internal name are the same string for every column, so the field names
            // in the model class are also the stored column names.
            this.earnable_idColKey = addColumnDetails("earnable_id", "earnable_id", objectSchemaInfo);
            this.kindColKey = addColumnDetails("kind", "kind", objectSchemaInfo);
            this.video_urlColKey = addColumnDetails("video_url", "video_url", objectSchemaInfo);
            this.silver_countColKey = addColumnDetails("silver_count", "silver_count", objectSchemaInfo);
            this.interval_msColKey = addColumnDetails("interval_ms", "interval_ms", objectSchemaInfo);
            this.is_earnedColKey = addColumnDetails("is_earned", "is_earned", objectSchemaInfo);
            this.earn_nextColKey = addColumnDetails("earn_next", "earn_next", objectSchemaInfo);
        }

        /**
         * Returns a fresh instance holding the same keys, so callers can keep or change a copy
         * without touching this one.
         */
        @Override
        protected final ColumnInfo copy(boolean z) {
            return new EarnFacebookColumnInfo(this, z);
        }

        /**
         * Both arguments are cast to this subclass, so only EarnFacebookColumnInfo objects may be
         * passed; any new key field must also be copied here or the copy will keep a stale key.
         */
        @Override
        protected final void copy(ColumnInfo columnInfo, ColumnInfo columnInfo2) {
            EarnFacebookColumnInfo earnFacebookColumnInfo = (EarnFacebookColumnInfo) columnInfo;
            EarnFacebookColumnInfo earnFacebookColumnInfo2 = (EarnFacebookColumnInfo) columnInfo2;
            earnFacebookColumnInfo2.earnable_idColKey = earnFacebookColumnInfo.earnable_idColKey;
            earnFacebookColumnInfo2.kindColKey = earnFacebookColumnInfo.kindColKey;
            earnFacebookColumnInfo2.video_urlColKey = earnFacebookColumnInfo.video_urlColKey;
            earnFacebookColumnInfo2.silver_countColKey = earnFacebookColumnInfo.silver_countColKey;
            earnFacebookColumnInfo2.interval_msColKey = earnFacebookColumnInfo.interval_msColKey;
            earnFacebookColumnInfo2.is_earnedColKey = earnFacebookColumnInfo.is_earnedColKey;
            earnFacebookColumnInfo2.earn_nextColKey = earnFacebookColumnInfo.earn_nextColKey;
        }
    }

    /**
     * Table name constant; it matches the string passed to the schema builder, the column lookup
     * and getSimpleClassName, and all four must change together.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "EarnFacebook";
    }

    /**
     * Only reachable through newProxyInstance, which sets up the thread's object context first;
     * proxyState must already hold a value from realm$injectObjectContext or this call throws
     * NullPointerException.
     */
    com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Writes every property of an unmanaged object into a new row in one OsObjectBuilder pass and
     * returns a proxy for that row. The map is keyed by the source object, so a second request for
     * the same source within one operation returns the proxy made the first time instead of adding
     * a duplicate row.
     */
    public static EarnFacebook copy(Realm realm, EarnFacebookColumnInfo earnFacebookColumnInfo, EarnFacebook earnFacebook, boolean z, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) map.get(earnFacebook);
        if (realmObjectProxy != null) {
            return (EarnFacebook) realmObjectProxy;
        }
        Table table = realm.getTable(EarnFacebook.class);
        // Collects all seven values first and creates the row in one step, so the row never exists
        // half filled; the import flags in set are handed to the builder unchanged.
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
        osObjectBuilder.addString(earnFacebookColumnInfo.earnable_idColKey, earnFacebook.realmGet$earnable_id());
        osObjectBuilder.addString(earnFacebookColumnInfo.kindColKey, earnFacebook.realmGet$kind());
        osObjectBuilder.addString(earnFacebookColumnInfo.video_urlColKey, earnFacebook.realmGet$video_url());
        // The int and long getters are boxed because the builder takes objects; silver_count and
        // interval_ms both land in integer columns.
        osObjectBuilder.addInteger(earnFacebookColumnInfo.silver_countColKey, Integer.valueOf(earnFacebook.realmGet$silver_count()));
        osObjectBuilder.addInteger(earnFacebookColumnInfo.interval_msColKey, Long.valueOf(earnFacebook.realmGet$interval_ms()));
        osObjectBuilder.addBoolean(earnFacebookColumnInfo.is_earnedColKey, Boolean.valueOf(earnFacebook.realmGet$is_earned()));
        // A null date is handed to the builder as is, matching the nullable date column declared
        // in the schema.
        osObjectBuilder.addDate(earnFacebookColumnInfo.earn_nextColKey, earnFacebook.realmGet$earn_next());
        // createNewObject returns the new row, and newProxyInstance binds a proxy to it with
        // default values turned off, so setter calls made while the proxy is constructed cannot
        // overwrite what the builder wrote.
        com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy newProxyInstance = newProxyInstance(realm, osObjectBuilder.createNewObject());
        // Recorded after creation so that later lookups in the same operation reuse this proxy.
        map.put(earnFacebook, newProxyInstance);
        return newProxyInstance;
    }

    /**
     * Returns the object unchanged when it is already a live proxy of this same Realm file on this
     * thread; otherwise it copies it in. Frozen objects and plain objects always take the copy
     * path. A live proxy from the same thread but a different file path also falls through to
     * copy, and one from another thread is rejected.
     */
    public static EarnFacebook copyOrUpdate(Realm realm, EarnFacebookColumnInfo earnFacebookColumnInfo, EarnFacebook earnFacebook, boolean z, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        EarnFacebook earnFacebook2 = earnFacebook;
        // Frozen objects are skipped here because they are read-only snapshots, so they are copied
        // instead of being reused as they are.
        if ((earnFacebook2 instanceof RealmObjectProxy) && !RealmObject.isFrozen(earnFacebook)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) earnFacebook2;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm realm$realm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // Compares the thread id stored in the source Realm with the target's; a mismatch
                // throws below rather than reading the row across threads.
                if (realm$realm.threadId == realm.threadId) {
                    // Same thread and same file means the object already lives in this Realm, so
                    // no new row is made.
                    if (realm$realm.getPath().equals(realm.getPath())) {
                        return earnFacebook2;
                    }
                } else {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        // A source object already copied earlier in this operation resolves to its existing proxy
        // through the shared map.
        RealmObjectProxy realmObjectProxy2 = (RealmObjectProxy) map.get(earnFacebook2);
        return realmObjectProxy2 != null ? (EarnFacebook) realmObjectProxy2 : copy(realm, earnFacebookColumnInfo, earnFacebook, z, map, set);
    }

    /**
     * Called with the schema of an open Realm; the returned keys are only valid for that schema.
     */
    public static EarnFacebookColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new EarnFacebookColumnInfo(osSchemaInfo);
    }

    /**
     * Builds a plain, unmanaged EarnFacebook holding the row's current values, for use once the
     * Realm is closed. Depth limits recursion: with maxDepth 0, a call at currentDepth 0 copies
     * the object and a call at currentDepth 1 returns null. The map ties each source to its copy
     * and the shallowest depth it was reached at.
     */
    public static EarnFacebook createDetachedCopy(EarnFacebook earnFacebook, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        EarnFacebook earnFacebook2;
        // Past the depth limit, or given null, the result is null rather than a partly filled
        // object.
        if (currentDepth > maxDepth || earnFacebook == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cacheData = map.get(earnFacebook);
        // First time this source is seen: a new plain object is made and registered at the current
        // depth before its fields are filled.
        if (cacheData == null) {
            earnFacebook2 = new EarnFacebook();
            map.put(earnFacebook, new RealmObjectProxy.CacheData<>(currentDepth, earnFacebook2));
        } else if (currentDepth >= cacheData.minDepth) {
            return (EarnFacebook) cacheData.object;
        } else {
            // Reached before but deeper (say minDepth 3, now depth 1): the same copy object is
            // reused, refilled below, and its recorded depth is lowered to 1.
            earnFacebook2 = (EarnFacebook) cacheData.object;
            cacheData.minDepth = currentDepth;
        }
        // Writes through the proxy interface so the plain object's setters are used; each getter
        // on the source reads the managed row.
        com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxyInterface com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface = earnFacebook2;
        EarnFacebook earnFacebook3 = earnFacebook;
        com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$earnable_id(earnFacebook3.realmGet$earnable_id());
        com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$kind(earnFacebook3.realmGet$kind());
        com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$video_url(earnFacebook3.realmGet$video_url());
        com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$silver_count(earnFacebook3.realmGet$silver_count());
        com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$interval_ms(earnFacebook3.realmGet$interval_ms());
        com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$is_earned(earnFacebook3.realmGet$is_earned());
        com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$earn_next(earnFacebook3.realmGet$earn_next());
        return earnFacebook2;
    }

    /**
     * Declares the table layout the app expects: seven persisted properties and no computed ones.
     * Each property gets flags for primary key, index and required in that order. None is a
     * primary key or indexed; only the two integers and the boolean are required, which is why the
     * JSON readers reject null for exactly those three.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EarnFacebook", 7, 0);
        builder.addPersistedProperty("earnable_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("kind", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("video_url", RealmFieldType.STRING, false, false, false);
        // Required integer column: null is not allowed, so the JSON paths throw
        // IllegalArgumentException when given null for it.
        builder.addPersistedProperty("silver_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("interval_ms", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_earned", RealmFieldType.BOOLEAN, false, false, true);
        // Not required, so earn_next can hold null; the readers and insertOrUpdate write null into
        // it explicitly.
        builder.addPersistedProperty("earn_next", RealmFieldType.DATE, false, false, false);
        return builder.build();
    }

    /**
     * Creates a managed row first, with default values allowed, and then sets only the keys
     * present in the JSON, so absent keys keep whatever the new object starts with. With no
     * primary key, every call adds a new row; the boolean argument is not read. A null for a
     * required property throws IllegalArgumentException after the row was already created.
     */
    public static EarnFacebook createOrUpdateUsingJsonObject(Realm realm, JSONObject jSONObject, boolean z) throws JSONException {
        // The true flag lets setters write while the object is still under construction; the empty
        // list means no fields are excluded.
        EarnFacebook earnFacebook = (EarnFacebook) realm.createObjectInternal(EarnFacebook.class, true, Collections.emptyList());
        com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxyInterface com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface = earnFacebook;
        // has() is checked before isNull() so that a missing key and an explicit null are told
        // apart: missing leaves the field untouched, null clears it.
        if (jSONObject.has("earnable_id")) {
            if (jSONObject.isNull("earnable_id")) {
                com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$earnable_id(null);
            } else {
                com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$earnable_id(jSONObject.getString("earnable_id"));
            }
        }
        if (jSONObject.has("kind")) {
            if (jSONObject.isNull("kind")) {
                com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$kind(null);
            } else {
                com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$kind(jSONObject.getString("kind"));
            }
        }
        if (jSONObject.has("video_url")) {
            if (jSONObject.isNull("video_url")) {
                com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$video_url(null);
            } else {
                com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$video_url(jSONObject.getString("video_url"));
            }
        }
        // silver_count is read with getInt, so a JSON value outside the int range does not fit
        // this field.
        if (jSONObject.has("silver_count")) {
            if (jSONObject.isNull("silver_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'silver_count' to null.");
            }
            com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$silver_count(jSONObject.getInt("silver_count"));
        }
        if (jSONObject.has("interval_ms")) {
            if (jSONObject.isNull("interval_ms")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'interval_ms' to null.");
            }
            com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$interval_ms(jSONObject.getLong("interval_ms"));
        }
        if (jSONObject.has("is_earned")) {
            if (jSONObject.isNull("is_earned")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_earned' to null.");
            }
            com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$is_earned(jSONObject.getBoolean("is_earned"));
        }
        // earn_next accepts either a date string or a number of milliseconds since the epoch.
        if (jSONObject.has("earn_next")) {
            if (jSONObject.isNull("earn_next")) {
                com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$earn_next(null);
            } else {
                // The raw value is inspected first so that a string goes to the date parser and
                // anything else is read as a long.
                Object obj = jSONObject.get("earn_next");
                if (obj instanceof String) {
                    com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$earn_next(JsonUtils.stringToDate((String) obj));
                } else {
                    // Numeric form: for example 1000 becomes a Date one second after the epoch.
                    com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$earn_next(new Date(jSONObject.getLong("earn_next")));
                }
            }
        }
        return earnFacebook;
    }

    /**
     * Streams one JSON object into a plain EarnFacebook and then copies it into the Realm, so
     * nothing is written until the whole object has been read. Unknown names are skipped, and a
     * repeated name overwrites the earlier value. A null for a required property throws before
     * anything is stored.
     */
    @TargetApi(11)
    public static EarnFacebook createUsingJsonStream(Realm realm, JsonReader jsonReader) throws IOException {
        EarnFacebook earnFacebook = new EarnFacebook();
        com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxyInterface com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface = earnFacebook;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            long nextLong;
            String nextName = jsonReader.nextName();
            if (nextName.equals("earnable_id")) {
                // peek() is used so a null token is told apart from a value without consuming it;
                // the value itself is read only on the non-null branch.
                if (jsonReader.peek() != JsonToken.NULL) {
                    com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$earnable_id(jsonReader.nextString());
                } else {
                    // The null token must be consumed before moving on, or the next nextName()
                    // call would find a value where a name is expected.
                    jsonReader.skipValue();
                    com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$earnable_id(null);
                }
            } else if (nextName.equals("kind")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$kind(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$kind(null);
                }
            } else if (nextName.equals("video_url")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$video_url(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$video_url(null);
                }
            } else if (nextName.equals("silver_count")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$silver_count(jsonReader.nextInt());
                } else {
                    // The null is consumed before throwing, leaving the reader positioned after
                    // this value.
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'silver_count' to null.");
                }
            } else if (nextName.equals("interval_ms")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$interval_ms(jsonReader.nextLong());
                } else {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'interval_ms' to null.");
                }
            } else if (nextName.equals("is_earned")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$is_earned(jsonReader.nextBoolean());
                } else {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_earned' to null.");
                }
            } else if (!nextName.equals("earn_next")) {
                jsonReader.skipValue();
            } else if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
                com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$earn_next(null);
            } else {
                // A number is taken as epoch milliseconds; any other non-null token is read as a
                // string and parsed as a date.
                if (jsonReader.peek() == JsonToken.NUMBER) {
                    nextLong = jsonReader.nextLong();
                    // Only values of zero or more are stored: with -1 or any lower number the
                    // value is consumed but earn_next keeps its previous value, which for a fresh
                    // object is its initial one.
                    if (nextLong > -1) {
                        com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$earn_next(new Date(nextLong));
                    }
                } else {
                    com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmSet$earn_next(JsonUtils.stringToDate(jsonReader.nextString()));
                }
            }
        }
        // Consumes the closing brace so the reader can go on past this object.
        jsonReader.endObject();
        // The plain object is copied in and the managed copy returned; the plain one built here is
        // not itself attached to the Realm.
        return (EarnFacebook) realm.copyToRealm(earnFacebook);
    }

    /**
     * Returns the single schema object built at class load rather than a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes a row straight through native setters without making a proxy and returns the row's
     * object key. An object that is already a live proxy of this same file is not duplicated: its
     * existing key is returned. Null strings and a null date are skipped, leaving those columns as
     * the new row has them.
     */
    public static long insert(Realm realm, EarnFacebook earnFacebook, Map<RealmModel, Long> map) {
        RealmModel realmModel = earnFacebook;
        // Frozen proxies are treated like plain objects, so their values are copied into a new
        // row.
        if ((realmModel instanceof RealmObjectProxy) && !RealmObject.isFrozen(realmModel)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) realmModel;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(EarnFacebook.class);
        long nativePtr = table.getNativePtr();
        EarnFacebookColumnInfo earnFacebookColumnInfo = (EarnFacebookColumnInfo) realm.getSchema().getColumnInfo(EarnFacebook.class);
        // No primary key exists, so a new row is created unconditionally and no existing row is
        // looked up.
        long createRow = OsObject.createRow(table);
        // The key is recorded before fields are written so that the caller's map already holds
        // this object's row key.
        map.put(realmModel, Long.valueOf(createRow));
        String realmGet$earnable_id = earnFacebook.realmGet$earnable_id();
        // The local realmGet$earnable_id is reused for kind and video_url below; each null check
        // refers to the string just fetched.
        if (realmGet$earnable_id != null) {
            Table.nativeSetString(nativePtr, earnFacebookColumnInfo.earnable_idColKey, createRow, realmGet$earnable_id, false);
        }
        realmGet$earnable_id = earnFacebook.realmGet$kind();
        if (realmGet$earnable_id != null) {
            Table.nativeSetString(nativePtr, earnFacebookColumnInfo.kindColKey, createRow, realmGet$earnable_id, false);
        }
        realmGet$earnable_id = earnFacebook.realmGet$video_url();
        if (realmGet$earnable_id != null) {
            Table.nativeSetString(nativePtr, earnFacebookColumnInfo.video_urlColKey, createRow, realmGet$earnable_id, false);
        }
        // The int is widened to long for the native integer setter; the trailing false marks each
        // write as a real value rather than a default.
        Table.nativeSetLong(nativePtr, earnFacebookColumnInfo.silver_countColKey, createRow, (long) earnFacebook.realmGet$silver_count(), false);
        Table.nativeSetLong(nativePtr, earnFacebookColumnInfo.interval_msColKey, createRow, earnFacebook.realmGet$interval_ms(), false);
        Table.nativeSetBoolean(nativePtr, earnFacebookColumnInfo.is_earnedColKey, createRow, earnFacebook.realmGet$is_earned(), false);
        Date realmGet$earn_next = earnFacebook.realmGet$earn_next();
        if (realmGet$earn_next != null) {
            // Dates are stored as milliseconds from getTime().
            Table.nativeSetTimestamp(nativePtr, earnFacebookColumnInfo.earn_nextColKey, createRow, realmGet$earn_next.getTime(), false);
        }
        return createRow;
    }

    /**
     * Same steps as insert, but every nullable column is written even when the value is null, so
     * each column of the new row ends up with an explicit value. A new row is still made on every
     * call, since there is no key to match an existing one.
     */
    public static long insertOrUpdate(Realm realm, EarnFacebook earnFacebook, Map<RealmModel, Long> map) {
        RealmModel realmModel = earnFacebook;
        if ((realmModel instanceof RealmObjectProxy) && !RealmObject.isFrozen(realmModel)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) realmModel;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(EarnFacebook.class);
        long nativePtr = table.getNativePtr();
        EarnFacebookColumnInfo earnFacebookColumnInfo = (EarnFacebookColumnInfo) realm.getSchema().getColumnInfo(EarnFacebook.class);
        long createRow = OsObject.createRow(table);
        map.put(realmModel, Long.valueOf(createRow));
        String realmGet$earnable_id = earnFacebook.realmGet$earnable_id();
        if (realmGet$earnable_id != null) {
            Table.nativeSetString(nativePtr, earnFacebookColumnInfo.earnable_idColKey, createRow, realmGet$earnable_id, false);
        } else {
            // Explicit null here is what separates this path from insert, which leaves the column
            // alone.
            Table.nativeSetNull(nativePtr, earnFacebookColumnInfo.earnable_idColKey, createRow, false);
        }
        realmGet$earnable_id = earnFacebook.realmGet$kind();
        if (realmGet$earnable_id != null) {
            Table.nativeSetString(nativePtr, earnFacebookColumnInfo.kindColKey, createRow, realmGet$earnable_id, false);
        } else {
            Table.nativeSetNull(nativePtr, earnFacebookColumnInfo.kindColKey, createRow, false);
        }
        realmGet$earnable_id = earnFacebook.realmGet$video_url();
        if (realmGet$earnable_id != null) {
            Table.nativeSetString(nativePtr, earnFacebookColumnInfo.video_urlColKey, createRow, realmGet$earnable_id, false);
        } else {
            Table.nativeSetNull(nativePtr, earnFacebookColumnInfo.video_urlColKey, createRow, false);
        }
        Table.nativeSetLong(nativePtr, earnFacebookColumnInfo.silver_countColKey, createRow, (long) earnFacebook.realmGet$silver_count(), false);
        Table.nativeSetLong(nativePtr, earnFacebookColumnInfo.interval_msColKey, createRow, earnFacebook.realmGet$interval_ms(), false);
        Table.nativeSetBoolean(nativePtr, earnFacebookColumnInfo.is_earnedColKey, createRow, earnFacebook.realmGet$is_earned(), false);
        Date realmGet$earn_next = earnFacebook.realmGet$earn_next();
        if (realmGet$earn_next != null) {
            Table.nativeSetTimestamp(nativePtr, earnFacebookColumnInfo.earn_nextColKey, createRow, realmGet$earn_next.getTime(), false);
        } else {
            Table.nativeSetNull(nativePtr, earnFacebookColumnInfo.earn_nextColKey, createRow, false);
        }
        return createRow;
    }

    /**
     * Wraps an existing row in a new proxy. The Realm, row and column info go into the
     * thread-local object context for the constructor to read; acceptDefaultValue is false, so
     * setter calls made during construction do not touch the row.
     */
    private static com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy newProxyInstance(BaseRealm baseRealm, Row row) {
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        realmObjectContext.set(baseRealm, row, baseRealm.getSchema().getColumnInfo(EarnFacebook.class), false, Collections.emptyList());
        com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxy = new com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy();
        // The context is cleared right after construction so that a later proxy on this thread
        // cannot pick up this row by mistake.
        realmObjectContext.clear();
        return com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxy;
    }

    /**
     * Two proxies are equal when they point at the same row through matching Realms. That means
     * the same file path, the same frozen state, the same Realm version, the same table name and
     * the same object key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so a plain EarnFacebook is never equal to a proxy,
        // even with the same values.
        if (obj == null || com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy.class != obj.getClass()) {
            return false;
        }
        com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxy = (com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxy) obj;
        BaseRealm realm$realm = this.proxyState.getRealm$realm();
        BaseRealm realm$realm2 = com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxy.proxyState.getRealm$realm();
        String path = realm$realm.getPath();
        String path2 = realm$realm2.getPath();
        // Path comparison that treats two null paths as equal.
        if (path == null) {
            if (path2 != null) {
                return false;
            }
        } else if (!path.equals(path2)) {
            return false;
        }
        // A live and a frozen view of the same row, or two frozen views at different versions,
        // compare unequal.
        if (realm$realm.isFrozen() != realm$realm2.isFrozen() || !realm$realm.sharedRealm.getVersionID().equals(realm$realm2.sharedRealm.getVersionID())) {
            return false;
        }
        String name = this.proxyState.getRow$realm().getTable().getName();
        String name2 = com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxy.proxyState.getRow$realm().getTable().getName();
        if (name == null) {
            if (name2 != null) {
                return false;
            }
        } else if (!name.equals(name2)) {
            return false;
        }
        // Within one table, the object key identifies the row.
        return this.proxyState.getRow$realm().getObjectKey() == com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxy.proxyState.getRow$realm().getObjectKey();
    }

    /**
     * Built from path, table name and object key only, so two proxies that are equal under equals
     * also share a hash code. Version and frozen state are left out, so unequal proxies of one row
     * may share a hash.
     */
    @Override
    public int hashCode() {
        String path = this.proxyState.getRealm$realm().getPath();
        String name = this.proxyState.getRow$realm().getTable().getName();
        long objectKey = this.proxyState.getRow$realm().getObjectKey();
        // Starts at 527, which is 17 times 31. Folding the key's high and low halves keeps both in
        // play. With a null path, a null name and object key 5, the result is (527 times 31 times
        // 31) plus 5, which is 506452.
        return ((((527 + (path != null ? path.hashCode() : 0)) * 31) + (name != null ? name.hashCode() : 0)) * 31) + ((int) (objectKey ^ (objectKey >>> 32)));
    }

    /**
     * Fills proxyState and columnInfo from the thread's object context set by newProxyInstance.
     */
    @Override
    public void realm$injectObjectContext() {
        // The null check makes repeated calls harmless; only the first one binds the proxy to a
        // row.
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
            this.columnInfo = (EarnFacebookColumnInfo) realmObjectContext.getColumnInfo();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.setRealm$realm(realmObjectContext.getRealm());
            this.proxyState.setRow$realm(realmObjectContext.getRow());
            this.proxyState.setAcceptDefaultValue$realm(realmObjectContext.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(realmObjectContext.getExcludeFields());
        }
    }

    /**
     * Every getter first checks that the owning Realm can still be used on this thread, then reads
     * the row by column key.
     */
    @Override
    public Date realmGet$earn_next() {
        this.proxyState.getRealm$realm().checkIfValid();
        // The null check comes first so that an empty date column yields null rather than being
        // read as a date.
        return this.proxyState.getRow$realm().isNull(this.columnInfo.earn_nextColKey) ? null : this.proxyState.getRow$realm().getDate(this.columnInfo.earn_nextColKey);
    }

    @Override
    public String realmGet$earnable_id() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.earnable_idColKey);
    }

    @Override
    public long realmGet$interval_ms() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getLong(this.columnInfo.interval_msColKey);
    }

    @Override
    public boolean realmGet$is_earned() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.is_earnedColKey);
    }

    @Override
    public String realmGet$kind() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.kindColKey);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * The column holds a long and the value is narrowed to int. For example, a stored 4294967297
     * reads back as 1.
     */
    @Override
    public int realmGet$silver_count() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.silver_countColKey);
    }

    @Override
    public String realmGet$video_url() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.video_urlColKey);
    }

    /**
     * During construction a value is written only when defaults are accepted, and is then flagged
     * as a default. After construction the Realm is checked and the value is written to the row,
     * with null clearing the column. The other setters follow the same two-way split.
     */
    @Override
    public void realmSet$earn_next(Date date) {
        // Under construction means the proxy's constructor has not yet finished; newProxyInstance
        // turns defaults off, so in that path these writes are skipped.
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (date == null) {
                    row.getTable().setNull(this.columnInfo.earn_nextColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().setDate(this.columnInfo.earn_nextColKey, row.getObjectKey(), date, true);
                }
            }
        } else {
            // Outside construction, writes need a usable Realm on the owning thread; whether a
            // write transaction is open is left to the row setter.
            this.proxyState.getRealm$realm().checkIfValid();
            if (date == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.earn_nextColKey);
            } else {
                this.proxyState.getRow$realm().setDate(this.columnInfo.earn_nextColKey, date);
            }
        }
    }

    @Override
    public void realmSet$earnable_id(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.earnable_idColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(this.columnInfo.earnable_idColKey, row.getObjectKey(), str, true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.earnable_idColKey);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.earnable_idColKey, str);
            }
        }
    }

    /**
     * Primitive property, so there is no null branch; the same construction and default rules as
     * the other setters apply.
     */
    @Override
    public void realmSet$interval_ms(long j) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                row.getTable().setLong(this.columnInfo.interval_msColKey, row.getObjectKey(), j, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.interval_msColKey, j);
        }
    }

    @Override
    public void realmSet$is_earned(boolean z) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                row.getTable().setBoolean(this.columnInfo.is_earnedColKey, row.getObjectKey(), z, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.is_earnedColKey, z);
        }
    }

    @Override
    public void realmSet$kind(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.kindColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(this.columnInfo.kindColKey, row.getObjectKey(), str, true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.kindColKey);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.kindColKey, str);
            }
        }
    }

    /**
     * The int is widened to long because the column is an integer column read back by getLong.
     */
    @Override
    public void realmSet$silver_count(int i) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                row.getTable().setLong(this.columnInfo.silver_countColKey, row.getObjectKey(), (long) i, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.silver_countColKey, (long) i);
        }
    }

    @Override
    public void realmSet$video_url(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.video_urlColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(this.columnInfo.video_urlColKey, row.getObjectKey(), str, true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.video_urlColKey);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.video_urlColKey, str);
            }
        }
    }

    /**
     * Renders every property in a fixed bracketed layout. For example: EarnFacebook =
     * proxy[{earnable_id:a},{kind:null},{video_url:null},{silver_count:3},{interval_ms:0},{is_earned:false},{earn_next:null}].
     */
    @Override
    public String toString() {
        // Checked first so that a deleted row or closed Realm gives a marker string instead of the
        // exception a getter would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
        String str2 = "}";
        stringBuilder.append("EarnFacebook = proxy[");
        stringBuilder.append("{earnable_id:");
        String str3 = "null";
        stringBuilder.append(realmGet$earnable_id() != null ? realmGet$earnable_id() : str3);
        stringBuilder.append(str2);
        stringBuilder.append(",");
        stringBuilder.append("{kind:");
        stringBuilder.append(realmGet$kind() != null ? realmGet$kind() : str3);
        stringBuilder.append(str2);
        stringBuilder.append(",");
        stringBuilder.append("{video_url:");
        stringBuilder.append(realmGet$video_url() != null ? realmGet$video_url() : str3);
        Object str4 = str2;
        stringBuilder.append(str4);
        String str5 = ",";
        stringBuilder.append(str5);
        stringBuilder.append("{silver_count:");
        stringBuilder.append(realmGet$silver_count());
        stringBuilder.append(str4);
        stringBuilder.append(",");
        stringBuilder.append("{interval_ms:");
        stringBuilder.append(realmGet$interval_ms());
        stringBuilder.append(str4);
        stringBuilder.append(str5);
        stringBuilder.append("{is_earned:");
        stringBuilder.append(realmGet$is_earned());
        stringBuilder.append(str4);
        stringBuilder.append(str5);
        stringBuilder.append("{earn_next:");
        // A non-null date is appended through Date.toString, while a null date prints as the word
        // null.
        stringBuilder.append(realmGet$earn_next() != null ? (Object) realmGet$earn_next() : str3);
        stringBuilder.append(str4);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Batch form of insert: the table, native pointer and column info are fetched once for the
     * whole iterator. Objects already in the map are skipped, so a model repeated in the iterator
     * gets one row. A live proxy of the same file is mapped to its existing key instead of being
     * copied.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(EarnFacebook.class);
        long nativePtr = table.getNativePtr();
        EarnFacebookColumnInfo earnFacebookColumnInfo = (EarnFacebookColumnInfo) realm.getSchema().getColumnInfo(EarnFacebook.class);
        while (it.hasNext()) {
            EarnFacebook realmModel = (EarnFacebook) it.next();
            // Also skips objects recorded by earlier calls that share this map.
            if (!map.containsKey(realmModel)) {
                RealmModel realmModel2 = realmModel;
                if ((realmModel2 instanceof RealmObjectProxy) && !RealmObject.isFrozen(realmModel2)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) realmModel2;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        map.put(realmModel2, Long.valueOf(realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey()));
                        // Moves on to the next element once the existing row key is recorded, so
                        // no new row is made for it.
                        continue;
                    }
                }
                // Every element that reaches here gets a new row, and its key goes into the map
                // before any field is written.
                long createRow = OsObject.createRow(table);
                map.put(realmModel2, Long.valueOf(createRow));
                com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxyInterface com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface = realmModel;
                String realmGet$earnable_id = com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmGet$earnable_id();
                if (realmGet$earnable_id != null) {
                    Table.nativeSetString(nativePtr, earnFacebookColumnInfo.earnable_idColKey, createRow, realmGet$earnable_id, false);
                }
                realmGet$earnable_id = com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmGet$kind();
                if (realmGet$earnable_id != null) {
                    Table.nativeSetString(nativePtr, earnFacebookColumnInfo.kindColKey, createRow, realmGet$earnable_id, false);
                }
                realmGet$earnable_id = com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmGet$video_url();
                if (realmGet$earnable_id != null) {
                    Table.nativeSetString(nativePtr, earnFacebookColumnInfo.video_urlColKey, createRow, realmGet$earnable_id, false);
                }
                Table.nativeSetLong(nativePtr, earnFacebookColumnInfo.silver_countColKey, createRow, (long) com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmGet$silver_count(), false);
                Table.nativeSetLong(nativePtr, earnFacebookColumnInfo.interval_msColKey, createRow, com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmGet$interval_ms(), false);
                Table.nativeSetBoolean(nativePtr, earnFacebookColumnInfo.is_earnedColKey, createRow, com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmGet$is_earned(), false);
                Date realmGet$earn_next = com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmGet$earn_next();
                if (realmGet$earn_next != null) {
                    Table.nativeSetTimestamp(nativePtr, earnFacebookColumnInfo.earn_nextColKey, createRow, realmGet$earn_next.getTime(), false);
                }
            }
        }
    }

    /**
     * Batch form of insertOrUpdate: like the batch insert, except nullable columns receive
     * explicit nulls. Every unseen, unmanaged element still gets its own new row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(EarnFacebook.class);
        long nativePtr = table.getNativePtr();
        EarnFacebookColumnInfo earnFacebookColumnInfo = (EarnFacebookColumnInfo) realm.getSchema().getColumnInfo(EarnFacebook.class);
        while (it.hasNext()) {
            EarnFacebook realmModel = (EarnFacebook) it.next();
            // Same deduplication as the batch insert: each model in the map is processed at most
            // once.
            if (!map.containsKey(realmModel)) {
                RealmModel realmModel2 = realmModel;
                if ((realmModel2 instanceof RealmObjectProxy) && !RealmObject.isFrozen(realmModel2)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) realmModel2;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        map.put(realmModel2, Long.valueOf(realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey()));
                        continue;
                    }
                }
                long createRow = OsObject.createRow(table);
                map.put(realmModel2, Long.valueOf(createRow));
                com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxyInterface com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface = realmModel;
                String realmGet$earnable_id = com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmGet$earnable_id();
                if (realmGet$earnable_id != null) {
                    Table.nativeSetString(nativePtr, earnFacebookColumnInfo.earnable_idColKey, createRow, realmGet$earnable_id, false);
                } else {
                    // Null strings and a null date are written as explicit nulls instead of being
                    // skipped, matching the single-object insertOrUpdate.
                    Table.nativeSetNull(nativePtr, earnFacebookColumnInfo.earnable_idColKey, createRow, false);
                }
                realmGet$earnable_id = com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmGet$kind();
                if (realmGet$earnable_id != null) {
                    Table.nativeSetString(nativePtr, earnFacebookColumnInfo.kindColKey, createRow, realmGet$earnable_id, false);
                } else {
                    Table.nativeSetNull(nativePtr, earnFacebookColumnInfo.kindColKey, createRow, false);
                }
                realmGet$earnable_id = com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmGet$video_url();
                if (realmGet$earnable_id != null) {
                    Table.nativeSetString(nativePtr, earnFacebookColumnInfo.video_urlColKey, createRow, realmGet$earnable_id, false);
                } else {
                    Table.nativeSetNull(nativePtr, earnFacebookColumnInfo.video_urlColKey, createRow, false);
                }
                Table.nativeSetLong(nativePtr, earnFacebookColumnInfo.silver_countColKey, createRow, (long) com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmGet$silver_count(), false);
                Table.nativeSetLong(nativePtr, earnFacebookColumnInfo.interval_msColKey, createRow, com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmGet$interval_ms(), false);
                Table.nativeSetBoolean(nativePtr, earnFacebookColumnInfo.is_earnedColKey, createRow, com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmGet$is_earned(), false);
                Date realmGet$earn_next = com_belsatro_sdk_db_realm_model_contest_earnfacebookrealmproxyinterface.realmGet$earn_next();
                if (realmGet$earn_next != null) {
                    Table.nativeSetTimestamp(nativePtr, earnFacebookColumnInfo.earn_nextColKey, createRow, realmGet$earn_next.getTime(), false);
                } else {
                    Table.nativeSetNull(nativePtr, earnFacebookColumnInfo.earn_nextColKey, createRow, false);
                }
            }
        }
    }

    /**
     * Returns the same table name as ClassNameHelper and the schema builder.
     */
    public static String getSimpleClassName() {
        return "EarnFacebook";
    }
}
