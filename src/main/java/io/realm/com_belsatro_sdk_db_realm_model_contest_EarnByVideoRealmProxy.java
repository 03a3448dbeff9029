/*
 * Gives EarnByVideo objects storage in the Realm table "EarnByVideo" by overriding every field
 * accessor to read and write a database row instead of plain Java fields. Each instance keeps its
 * Realm and row in proxyState and resolves columns through the seven keys held in
 * EarnByVideoColumnInfo. Managed instances come from newProxyInstance, which fills the
 * thread-local object context so realm$injectObjectContext can pick up the Realm and row before
 * the constructor marks construction finished. Static helpers bring data in from JSON objects,
 * JSON streams or unmanaged objects (copy, copyOrUpdate, insert, insertOrUpdate), and
 * createDetachedCopy copies a managed object back out into a plain one.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.belsatro.sdk.db.realm.model.contest.EarnByVideo;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy extends EarnByVideo
    implements RealmObjectProxy, com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface {

  /**
   * Holds the native column key of each of the seven EarnByVideo columns, so accessors address
   * columns by a numeric key rather than looking up a name on every read or write.
   */
  static final class EarnByVideoColumnInfo extends ColumnInfo {
    /**
     * Column keys filled in by the schema constructor or by copy; every getter and setter below
     * passes one of these to the Row or Table, so a wrong key would make a field read or write a
     * different column.
     */
    long earnable_idColKey;
    long kindColKey;
    long video_urlColKey;
    long silver_countColKey;
    long interval_msColKey;
    long is_earnedColKey;
    long earn_nextColKey;

    /**
     * The 7 passed to super matches the seven addColumnDetails calls that follow; each column is
     * registered under the same string as both its Java field name and its internal column name.
     */
    EarnByVideoColumnInfo(OsSchemaInfo schemaInfo) {
      super(7);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EarnByVideo");
      this.earnable_idColKey = addColumnDetails("earnable_id", "earnable_id", objectSchemaInfo);
      this.kindColKey = addColumnDetails("kind", "kind", objectSchemaInfo);
      this.video_urlColKey = addColumnDetails("video_url", "video_url", objectSchemaInfo);
      this.silver_countColKey = addColumnDetails("silver_count", "silver_count", objectSchemaInfo);
      this.interval_msColKey = addColumnDetails("interval_ms", "interval_ms", objectSchemaInfo);
      this.is_earnedColKey = addColumnDetails("is_earned", "is_earned", objectSchemaInfo);
      this.earn_nextColKey = addColumnDetails("earn_next", "earn_next", objectSchemaInfo);
    }

    /**
     * Builds a copy of another column info with the requested mutability, then transfers its seven
     * keys through copy(src, this).
     */
    EarnByVideoColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Lets the base class clone this column info without knowing its concrete type.
     */
    @Override
    protected final ColumnInfo copy(boolean mutableColumnInfo) {
      return new EarnByVideoColumnInfo(this, mutableColumnInfo);
    }

    /**
     * Both arguments are cast to EarnByVideoColumnInfo, so passing a column info of another model
     * class throws ClassCastException rather than copying the wrong keys.
     */
    @Override
    protected final void copy(ColumnInfo rawSrcColumnInfo, ColumnInfo rawDstColumnInfo) {
      final EarnByVideoColumnInfo src = (EarnByVideoColumnInfo) rawSrcColumnInfo;
      final EarnByVideoColumnInfo dst = (EarnByVideoColumnInfo) rawDstColumnInfo;
      dst.earnable_idColKey = src.earnable_idColKey;
      dst.kindColKey = src.kindColKey;
      dst.video_urlColKey = src.video_urlColKey;
      dst.silver_countColKey = src.silver_countColKey;
      dst.interval_msColKey = src.interval_msColKey;
      dst.is_earnedColKey = src.is_earnedColKey;
      dst.earn_nextColKey = src.earn_nextColKey;
    }
  }

  /**
   * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
   * every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Set only by realm$injectObjectContext, from the column info that newProxyInstance placed in
   * the thread-local context.
   */
  private EarnByVideoColumnInfo columnInfo;
  /**
   * Stays null until realm$injectObjectContext runs; the constructor and every accessor
   * dereference it, so that method must have run first.
   */
  private ProxyState<EarnByVideo> proxyState;

  /**
   * Expects proxyState to be set already by realm$injectObjectContext; marking construction
   * finished switches every setter from the construction path to the normal checked write path.
   */
  com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Returns early when proxyState already exists, so a second call keeps the first Realm and row.
   * Otherwise it copies the Realm, row, default-value flag and excluded fields out of the
   * thread-local context that newProxyInstance fills just before constructing the proxy.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (EarnByVideoColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<EarnByVideo>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Every getter first calls checkIfValid on the owning Realm, then reads the column from the row
   * through its cached key; a null string in the row comes back as null.
   */
  @Override
  public String realmGet$earnable_id() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.earnable_idColKey);
  }

  /**
   * Has two paths. While the object is still being constructed, the value is dropped unless the
   * context allowed default values, and otherwise it is written through the Table with the
   * trailing true flag. After construction, the Realm is checked and the value is written to the
   * row, with null stored through setNull.
   */
  @Override
  public void realmSet$earnable_id(String value) {
    if (proxyState.isUnderConstruction()) {
      // newProxyInstance passes false for this flag, so assignments made during construction of a
      // proxy over an existing row are ignored and the row keeps the values it already holds.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.earnable_idColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.earnable_idColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.earnable_idColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.earnable_idColKey, value);
  }

  /**
   * Reads the kind column the same way as realmGet$earnable_id.
   */
  @Override
  public String realmGet$kind() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.kindColKey);
  }

  /**
   * Follows the same construction and normal paths as realmSet$earnable_id, for the kind column.
   */
  @Override
  public void realmSet$kind(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.kindColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.kindColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.kindColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.kindColKey, value);
  }

  /**
   * Reads the video_url column; a null in the row is returned as null.
   */
  @Override
  public String realmGet$video_url() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.video_urlColKey);
  }

  /**
   * Follows the same two paths as the other string setters; null is stored as a column null, not
   * as an empty string.
   */
  @Override
  public void realmSet$video_url(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.video_urlColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.video_urlColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.video_urlColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.video_urlColKey, value);
  }

  /**
   * The column is stored as a long and narrowed to int here, so a stored value outside the int
   * range wraps; for example 4294967297 reads back as 1.
   */
  @Override
  public int realmGet$silver_count() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.silver_countColKey);
  }

  /**
   * The int is widened to long for storage; being a primitive, it has no null branch.
   */
  @Override
  public void realmSet$silver_count(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.silver_countColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.silver_countColKey, value);
  }

  /**
   * Returns the stored long unchanged, with no narrowing.
   */
  @Override
  public long realmGet$interval_ms() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getLong(columnInfo.interval_msColKey);
  }

  /**
   * Same construction and normal paths as the other setters; no null case because the parameter is
   * a primitive.
   */
  @Override
  public void realmSet$interval_ms(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.interval_msColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.interval_msColKey, value);
  }

  /**
   * Reads the boolean column after the Realm validity check.
   */
  @Override
  public boolean realmGet$is_earned() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getBoolean(columnInfo.is_earnedColKey);
  }

  /**
   * Writes the boolean through the Table during construction, or through the row afterwards.
   */
  @Override
  public void realmSet$is_earned(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.is_earnedColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.is_earnedColKey, value);
  }

  /**
   * The null test comes before getDate so an empty date column is returned as null rather than
   * read as a date.
   */
  @Override
  public Date realmGet$earn_next() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.earn_nextColKey)) {
      return null;
    }
    return proxyState.getRow$realm().getDate(columnInfo.earn_nextColKey);
  }

  /**
   * Date setter; null clears the column through setNull on either path.
   */
  @Override
  public void realmSet$earn_next(Date value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.earn_nextColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setDate(columnInfo.earn_nextColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.earn_nextColKey);
      return;
    }
    proxyState.getRow$realm().setDate(columnInfo.earn_nextColKey, value);
  }

  /**
   * Declares 7 persisted properties and 0 computed ones. No column is a primary key or indexed;
   * only silver_count, interval_ms and is_earned are marked required, so the three strings and
   * earn_next may hold null.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EarnByVideo", 7, 0);
    builder.addPersistedProperty("earnable_id", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("kind", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("video_url", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("silver_count", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("interval_ms", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("is_earned", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("earn_next", RealmFieldType.DATE, false, false, false);
    return builder.build();
  }

  /**
   * Returns the single schema instance built when the class loaded.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves fresh column keys from the given schema; the result is what every accessor and the
   * static writers cast back to EarnByVideoColumnInfo.
   */
  public static EarnByVideoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new EarnByVideoColumnInfo(schemaInfo);
  }

  /**
   * Returns the model name, which is also the table name used in the schema above.
   */
  public static String getSimpleClassName() {
    return "EarnByVideo";
  }

  /**
   * Exposes the internal table name as a constant.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "EarnByVideo";
  }

  /**
   * Creates the managed object first, then writes only the keys present in the JSON, so an absent
   * key leaves that column at the value the new row starts with. The row already exists when an
   * exception is thrown part way through, and the update argument does not change which path is
   * taken.
   */
  public static EarnByVideo createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    final List<String> excludeFields = Collections.<String> emptyList();
    EarnByVideo obj = realm.createObjectInternal(EarnByVideo.class, true, excludeFields);
    // has checks presence only; a key that is present with a JSON null goes to the null branch and
    // clears the column.
    if (json.has("earnable_id")) {
      if (json.isNull("earnable_id")) {
        ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$earnable_id(null);
      } else {
        ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$earnable_id((String) json.getString("earnable_id"));
      }
    }
    if (json.has("kind")) {
      if (json.isNull("kind")) {
        ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$kind(null);
      } else {
        ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$kind((String) json.getString("kind"));
      }
    }
    if (json.has("video_url")) {
      if (json.isNull("video_url")) {
        ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$video_url(null);
      } else {
        ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$video_url((String) json.getString("video_url"));
      }
    }
    // The three primitive columns reject JSON null with IllegalArgumentException instead of
    // storing a default.
    if (json.has("silver_count")) {
      if (json.isNull("silver_count")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'silver_count' to null.");
      } else {
        ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$silver_count((int) json.getInt("silver_count"));
      }
    }
    if (json.has("interval_ms")) {
      if (json.isNull("interval_ms")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'interval_ms' to null.");
      } else {
        ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$interval_ms((long) json.getLong("interval_ms"));
      }
    }
    if (json.has("is_earned")) {
      if (json.isNull("is_earned")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'is_earned' to null.");
      } else {
        ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$is_earned((boolean) json.getBoolean("is_earned"));
      }
    }
    if (json.has("earn_next")) {
      if (json.isNull("earn_next")) {
        ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$earn_next(null);
      } else {
        // earn_next accepts either a string, parsed by JsonUtils.stringToDate, or a number taken
        // as milliseconds from the epoch; for example 1500 becomes new Date(1500).
        Object timestamp = json.get("earn_next");
        if (timestamp instanceof String) {
          ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$earn_next(JsonUtils.stringToDate((String) timestamp));
        } else {
          ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$earn_next(new Date(json.getLong("earn_next")));
        }
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from the stream into an unmanaged EarnByVideo and only copies it into
   * the Realm after the closing brace is read, so the reader must be positioned at the start of an
   * object and nothing is written to the Realm if parsing fails.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static EarnByVideo createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    EarnByVideo obj = new EarnByVideo();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("earnable_id")) {
        // The null token is consumed with skipValue before the field is cleared, keeping the
        // reader in step for the next name.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$earnable_id(null);
        } else {
          ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$earnable_id((String) reader.nextString());
        }
      } else if (name.equals("kind")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$kind(null);
        } else {
          ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$kind((String) reader.nextString());
        }
      } else if (name.equals("video_url")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$video_url(null);
        } else {
          ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$video_url((String) reader.nextString());
        }
      } else if (name.equals("silver_count")) {
        // The null is consumed before the exception; because the object is still unmanaged at this
        // point, no row has been created yet.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'silver_count' to null.");
        } else {
          ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$silver_count((int) reader.nextInt());
        }
      } else if (name.equals("interval_ms")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'interval_ms' to null.");
        } else {
          ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$interval_ms((long) reader.nextLong());
        }
      } else if (name.equals("is_earned")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'is_earned' to null.");
        } else {
          ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$is_earned((boolean) reader.nextBoolean());
        }
      } else if (name.equals("earn_next")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$earn_next(null);
        } else if (reader.peek() == JsonToken.NUMBER) {
          // Only timestamps above -1 are applied, so -1 or any other negative number leaves
          // earn_next at whatever the unmanaged object already held, while 0 becomes the epoch.
          long timestamp = reader.nextLong();
          if (timestamp > -1) {
            ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$earn_next(new Date(timestamp));
          }
        } else {
          ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) obj).realmSet$earn_next(JsonUtils.stringToDate(reader.nextString()));
        }
      } else {
        // Unknown keys are skipped, so extra properties in the JSON do not stop the import.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Copies the fully built unmanaged object into the Realm and returns the managed result.
    return realm.copyToRealm(obj);
  }

  /**
   * An unfrozen proxy from a Realm on another thread is rejected; one already stored in a Realm at
   * the same path is returned unchanged. Otherwise the cache is consulted so a source object met
   * twice maps to one managed copy, and only then is a new row made through copy.
   */
  public static EarnByVideo copyOrUpdate(Realm realm, EarnByVideoColumnInfo columnInfo,
      EarnByVideo object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps each source object to its managed copy; a hit returns that copy and creates
    // no second row.
    RealmObjectProxy realmObjectProxy = cache.get(object);
    if (realmObjectProxy != null) {
      return (EarnByVideo) realmObjectProxy;
    }

    return copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Reads all seven values from the source object, hands them to an OsObjectBuilder, creates the
   * row in one step and wraps it in a new proxy. The result is recorded in the cache before being
   * returned.
   */
  public static EarnByVideo copy(Realm realm, EarnByVideoColumnInfo columnInfo,
      EarnByVideo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (EarnByVideo) cachedRealmObject;
    }

    // The import flags are passed on to the builder together with the EarnByVideo table.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(EarnByVideo.class), flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.earnable_idColKey, newObject.realmGet$earnable_id());
    builder.addString(columnInfo.kindColKey, newObject.realmGet$kind());
    builder.addString(columnInfo.video_urlColKey, newObject.realmGet$video_url());
    builder.addInteger(columnInfo.silver_countColKey, newObject.realmGet$silver_count());
    builder.addInteger(columnInfo.interval_msColKey, newObject.realmGet$interval_ms());
    builder.addBoolean(columnInfo.is_earnedColKey, newObject.realmGet$is_earned());
    builder.addDate(columnInfo.earn_nextColKey, newObject.realmGet$earn_next());

    // Create the underlying object and cache it
    com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Recording the copy here means later references to the same source object within this
    // operation reuse this proxy.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Returns the existing object key when the object is already managed by a Realm at the same
   * path; otherwise it creates a row, records its key in the cache before any field is written,
   * and writes the fields through native setters without creating a proxy.
   */
  public static long insert(Realm realm, EarnByVideo object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(EarnByVideo.class);
    long tableNativePtr = table.getNativePtr();
    EarnByVideoColumnInfo columnInfo = (EarnByVideoColumnInfo) realm.getSchema().getColumnInfo(EarnByVideo.class);
    // Creates an empty row and returns its object key, which every native setter below targets.
    long objKey = OsObject.createRow(table);
    cache.put(object, objKey);
    String realmGet$earnable_id = ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$earnable_id();
    // Null strings and dates are skipped here rather than written, so those columns keep the value
    // a new row starts with.
    if (realmGet$earnable_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.earnable_idColKey, objKey, realmGet$earnable_id, false);
    }
    String realmGet$kind = ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$kind();
    if (realmGet$kind != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.kindColKey, objKey, realmGet$kind, false);
    }
    String realmGet$video_url = ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$video_url();
    if (realmGet$video_url != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.video_urlColKey, objKey, realmGet$video_url, false);
    }
    // Primitive columns are always written, since their getters cannot return null.
    Table.nativeSetLong(tableNativePtr, columnInfo.silver_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$silver_count(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.interval_msColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$interval_ms(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.is_earnedColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$is_earned(), false);
    java.util.Date realmGet$earn_next = ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$earn_next();
    if (realmGet$earn_next != null) {
      // The date is stored as its millisecond value from getTime.
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.earn_nextColKey, objKey, realmGet$earn_next.getTime(), false);
    }
    return objKey;
  }

  /**
   * Looks up the table, native pointer and column info once for the whole batch, then writes each
   * object the same way as the single-object insert.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(EarnByVideo.class);
    long tableNativePtr = table.getNativePtr();
    EarnByVideoColumnInfo columnInfo = (EarnByVideoColumnInfo) realm.getSchema().getColumnInfo(EarnByVideo.class);
    EarnByVideo object = null;
    while (objects.hasNext()) {
      object = (EarnByVideo) objects.next();
      // Objects already in the cache are skipped, so a list holding the same object twice produces
      // one row.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // A managed object from the same Realm records its existing key instead of getting a new
          // row.
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      long objKey = OsObject.createRow(table);
      cache.put(object, objKey);
      String realmGet$earnable_id = ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$earnable_id();
      if (realmGet$earnable_id != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.earnable_idColKey, objKey, realmGet$earnable_id, false);
      }
      String realmGet$kind = ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$kind();
      if (realmGet$kind != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.kindColKey, objKey, realmGet$kind, false);
      }
      String realmGet$video_url = ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$video_url();
      if (realmGet$video_url != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.video_urlColKey, objKey, realmGet$video_url, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.silver_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$silver_count(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.interval_msColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$interval_ms(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.is_earnedColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$is_earned(), false);
      java.util.Date realmGet$earn_next = ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$earn_next();
      if (realmGet$earn_next != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.earn_nextColKey, objKey, realmGet$earn_next.getTime(), false);
      }
    }
  }

  /**
   * Creates a fresh row for any object not already managed by this Realm, like insert, but writes
   * an explicit null for every null string or date instead of skipping it.
   */
  public static long insertOrUpdate(Realm realm, EarnByVideo object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(EarnByVideo.class);
    long tableNativePtr = table.getNativePtr();
    EarnByVideoColumnInfo columnInfo = (EarnByVideoColumnInfo) realm.getSchema().getColumnInfo(EarnByVideo.class);
    long objKey = OsObject.createRow(table);
    cache.put(object, objKey);
    String realmGet$earnable_id = ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$earnable_id();
    if (realmGet$earnable_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.earnable_idColKey, objKey, realmGet$earnable_id, false);
    } else {
      // Explicitly clears the column when the source value is null.
      Table.nativeSetNull(tableNativePtr, columnInfo.earnable_idColKey, objKey, false);
    }
    String realmGet$kind = ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$kind();
    if (realmGet$kind != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.kindColKey, objKey, realmGet$kind, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.kindColKey, objKey, false);
    }
    String realmGet$video_url = ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$video_url();
    if (realmGet$video_url != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.video_urlColKey, objKey, realmGet$video_url, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.video_urlColKey, objKey, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.silver_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$silver_count(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.interval_msColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$interval_ms(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.is_earnedColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$is_earned(), false);
    java.util.Date realmGet$earn_next = ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$earn_next();
    if (realmGet$earn_next != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.earn_nextColKey, objKey, realmGet$earn_next.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.earn_nextColKey, objKey, false);
    }
    return objKey;
  }

  /**
   * Batch form of insertOrUpdate: shares one table lookup, skips cached objects and reuses keys of
   * objects already managed by this Realm.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(EarnByVideo.class);
    long tableNativePtr = table.getNativePtr();
    EarnByVideoColumnInfo columnInfo = (EarnByVideoColumnInfo) realm.getSchema().getColumnInfo(EarnByVideo.class);
    EarnByVideo object = null;
    while (objects.hasNext()) {
      object = (EarnByVideo) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      long objKey = OsObject.createRow(table);
      cache.put(object, objKey);
      String realmGet$earnable_id = ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$earnable_id();
      if (realmGet$earnable_id != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.earnable_idColKey, objKey, realmGet$earnable_id, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.earnable_idColKey, objKey, false);
      }
      String realmGet$kind = ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$kind();
      if (realmGet$kind != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.kindColKey, objKey, realmGet$kind, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.kindColKey, objKey, false);
      }
      String realmGet$video_url = ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$video_url();
      if (realmGet$video_url != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.video_urlColKey, objKey, realmGet$video_url, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.video_urlColKey, objKey, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.silver_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$silver_count(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.interval_msColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$interval_ms(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.is_earnedColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$is_earned(), false);
      java.util.Date realmGet$earn_next = ((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) object).realmGet$earn_next();
      if (realmGet$earn_next != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.earn_nextColKey, objKey, realmGet$earn_next.getTime(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.earn_nextColKey, objKey, false);
      }
    }
  }

  /**
   * Returns null when the input is null or currentDepth exceeds maxDepth; for example with
   * maxDepth 0 a call at depth 0 copies while a call at depth 1 returns null. The cache stores
   * each copy with the smallest depth it was reached at.
   */
  public static EarnByVideo createDetachedCopy(EarnByVideo realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    EarnByVideo unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new EarnByVideo();
      // The new copy is cached before its fields are filled, so any later lookup of the same
      // source during this copy finds this instance.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // An object already copied at this depth or shallower is reused as it is; for example
        // cached at depth 1 and met again at depth 2, the depth-1 copy is returned.
        return (EarnByVideo)cachedObject.object;
      }
      // Reached again at a shallower depth, such as cached at 2 and now met at 1: the same
      // instance is kept, its minDepth is lowered and its fields are copied again below.
      unmanagedObject = (EarnByVideo)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // Each value is read through the managed getters, so the source must still be valid when this
    // runs.
    unmanagedObject.realmSet$earnable_id(((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) realmObject).realmGet$earnable_id());
    unmanagedObject.realmSet$kind(((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) realmObject).realmGet$kind());
    unmanagedObject.realmSet$video_url(((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) realmObject).realmGet$video_url());
    unmanagedObject.realmSet$silver_count(((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) realmObject).realmGet$silver_count());
    unmanagedObject.realmSet$interval_ms(((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) realmObject).realmGet$interval_ms());
    unmanagedObject.realmSet$is_earned(((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) realmObject).realmGet$is_earned());
    unmanagedObject.realmSet$earn_next(((com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface) realmObject).realmGet$earn_next());
    return unmanagedObject;
  }

  /**
   * Fills the thread-local object context with the Realm, row and column info, constructs the
   * proxy, which picks them up through realm$injectObjectContext, and then clears the context so a
   * later construction on the same thread cannot see this row.
   */
  private static com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy newProxyInstance(BaseRealm realm,
      Row row) {
    // Ignore default values
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(EarnByVideo.class), false, Collections.<String> emptyList());
    com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy obj = new com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns "Invalid object" for a deleted or closed object; otherwise it lists every field in
   * braces, for example EarnByVideo =
   * proxy[{earnable_id:null},{kind:null},{video_url:null},{silver_count:0},{interval_ms:0},{is_earned:false},{earn_next:null}]
   * for a row with no values set.
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("EarnByVideo = proxy[");
    {
      stringBuilder.append("{");
      stringBuilder.append("earnable_id");
      stringBuilder.append(":");
      stringBuilder.append(realmGet$earnable_id() != null ? realmGet$earnable_id() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{");
      stringBuilder.append("kind");
      stringBuilder.append(":");
      stringBuilder.append(realmGet$kind() != null ? realmGet$kind() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{");
      stringBuilder.append("video_url");
      stringBuilder.append(":");
      stringBuilder.append(realmGet$video_url() != null ? realmGet$video_url() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{");
      stringBuilder.append("silver_count");
      stringBuilder.append(":");
      stringBuilder.append(realmGet$silver_count());
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{");
      stringBuilder.append("interval_ms");
      stringBuilder.append(":");
      stringBuilder.append(realmGet$interval_ms());
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{");
      stringBuilder.append("is_earned");
      stringBuilder.append(":");
      stringBuilder.append(realmGet$is_earned());
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{");
      stringBuilder.append("earn_next");
      stringBuilder.append(":");
      stringBuilder.append(realmGet$earn_next() != null ? realmGet$earn_next() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Gives the static helpers access to the Realm and row behind this proxy.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines the Realm path, table name and object key, which are the values equals also compares.
   * The 64-bit key is folded by XOR of its halves: key 0x100000001 gives 0x100000000, which the
   * int cast turns into 0.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only if they are the same class, come from Realms with the same path,
   * frozen state and version, and point at the same table and object key; field contents are never
   * compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy otherEarnByVideo = (com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxy)o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = otherEarnByVideo.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Proxies of the same row read from Realm instances at different versions compare unequal even
    // when their fields match.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = otherEarnByVideo.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The object key decides equality last, after path, frozen state, version and table name all
    // agree.
    if (proxyState.getRow$realm().getObjectKey() != otherEarnByVideo.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
