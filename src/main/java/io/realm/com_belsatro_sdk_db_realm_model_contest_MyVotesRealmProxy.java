/*
 * Maps the MyVotes model onto a Realm table with five non-null integer columns and two link lists,
 * subratings pointing at MySubRatingVote rows and my_choices at rows of a string model. A managed
 * proxy holds a ProxyState (realm plus row) and a MyVotesColumnInfo of column keys; every getter
 * and setter checks the realm and then reads or writes the row through those keys. Static helpers
 * build objects from JSON, copy unmanaged objects into a realm, insert rows through native table
 * calls and make detached copies, each passing an identity cache down nested calls so a shared or
 * cyclic object is handled once. newProxyInstance fills the thread-local object context before a
 * proxy is constructed and clears it right after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.belsatro.sdk.db.realm.model.BelsatroRealmString;
import com.belsatro.sdk.db.realm.model.contest.MySubRatingVote;
import com.belsatro.sdk.db.realm.model.contest.MyVotes;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy class for class com.belsatro.sdk.db.realm.model.contest.MyVotes
 */
@SuppressWarnings("all")
public class com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy extends MyVotes
    implements RealmObjectProxy, com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface {

    /**
     * Holds one column key per persisted property, looked up by name from a schema; the getters,
     * setters and insert helpers pass these keys to Row and Table, so a key is only meaningful for
     * the schema it was read from.
     */
    static final class MyVotesColumnInfo extends ColumnInfo {
        long total_countColKey;
        long free_countColKey;
        long silver_countColKey;
        long star_countColKey;
        long rating_valueColKey;
        long subratingsColKey;
        long my_choicesColKey;

        /**
         * super(7) sizes the base for seven columns, the same count as the addColumnDetails calls
         * below and the seven properties declared in createExpectedObjectSchemaInfo; adding a
         * field means changing all three places together.
         */
        MyVotesColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            // The lookup uses the name "MyVotes", the same string as
            // ClassNameHelper.INTERNAL_CLASS_NAME and the name given to the schema builder, so the
            // three must stay in step.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MyVotes");
            this.total_countColKey = addColumnDetails("total_count", "total_count", objectSchemaInfo);
            this.free_countColKey = addColumnDetails("free_count", "free_count", objectSchemaInfo);
            this.silver_countColKey = addColumnDetails("silver_count", "silver_count", objectSchemaInfo);
            this.star_countColKey = addColumnDetails("star_count", "star_count", objectSchemaInfo);
            this.rating_valueColKey = addColumnDetails("rating_value", "rating_value", objectSchemaInfo);
            this.subratingsColKey = addColumnDetails("subratings", "subratings", objectSchemaInfo);
            this.my_choicesColKey = addColumnDetails("my_choices", "my_choices", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base constructor takes over the shared column state and
         * copy(src, this) then carries across the seven key fields declared in this class.
         */
        MyVotesColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MyVotesColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to MyVotesColumnInfo, so passing any other ColumnInfo subtype
         * throws ClassCastException; every key field must be listed here or a copy keeps the
         * default key 0 for the missing one.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MyVotesColumnInfo src = (MyVotesColumnInfo) rawSrc;
            final MyVotesColumnInfo dst = (MyVotesColumnInfo) rawDst;
            dst.total_countColKey = src.total_countColKey;
            dst.free_countColKey = src.free_countColKey;
            dst.silver_countColKey = src.silver_countColKey;
            dst.star_countColKey = src.star_countColKey;
            dst.rating_valueColKey = src.rating_valueColKey;
            dst.subratingsColKey = src.subratingsColKey;
            dst.my_choicesColKey = src.my_choicesColKey;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance
     * rather than building a new one on each call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs; the getters and
     * setters dereference them without a null check, so they only work on a proxy already bound to
     * a row.
     */
    private MyVotesColumnInfo columnInfo;
    private ProxyState<MyVotes> proxyState;
    /**
     * Lazily created wrappers around the row's two link lists; the getters cache them here so
     * repeated calls return the same RealmList instance.
     */
    private RealmList<MySubRatingVote> subratingsRealmList;
    private RealmList<BelsatroRealmString> my_choicesRealmList;

    /**
     * The body calls setConstructionFinished on proxyState, so proxyState must already be set when
     * it runs; the setters take their under-construction branch while isUnderConstruction reports
     * true.
     */
    com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column info, default-value flag and excluded field names
     * stored in the thread-local BaseRealm.objectContext, which newProxyInstance fills just before
     * constructing a proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        // The early return makes a second call a no-op, so the first binding is kept and never
        // replaced by whatever the context holds later.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context's column info belongs to this class; a context set for
        // another model would throw ClassCastException here.
        this.columnInfo = (MyVotesColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MyVotes>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The row stores a long and the cast keeps only its low 32 bits, so a stored 4294967297 would
     * read back as 1; values written through the int setters always fit.
     */
    @SuppressWarnings("cast")
    public int realmGet$total_count() {
        // checkIfValid runs before the row is touched, so a read on an invalid realm raises an
        // error instead of returning a stale value.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.total_countColKey);
    }

    /**
     * During construction the value is written straight to the table with the last argument true,
     * and is dropped entirely when the context does not accept default values, which is what
     * newProxyInstance arranges by passing false. After construction the realm is checked and the
     * value is written through the row.
     */
    public void realmSet$total_count(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field total_count cannot be changed when object is managed.

            if (!proxyState.getAcceptDefaultValue$realm()) {
                // With acceptDefaultValue false the new value is discarded, so the row keeps
                // whatever it already holds, such as a value written earlier by a copy.
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.total_countColKey, row.getObjectKey(), value, true);
            return;
        }

        // A managed object outside construction writes through the row only after the validity
        // check, the same order the getters use.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.total_countColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$free_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.free_countColKey);
    }

    /**
     * Same construction and managed branches as realmSet$total_count, applied to the free_count
     * column key.
     */
    public void realmSet$free_count(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field free_count cannot be changed when object is managed.

            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.free_countColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.free_countColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$silver_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.silver_countColKey);
    }

    /**
     * Same construction and managed branches as realmSet$total_count, applied to the silver_count
     * column key.
     */
    public void realmSet$silver_count(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field silver_count cannot be changed when object is managed.

            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.silver_countColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.silver_countColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$star_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.star_countColKey);
    }

    /**
     * Same construction and managed branches as realmSet$total_count, applied to the star_count
     * column key.
     */
    public void realmSet$star_count(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field star_count cannot be changed when object is managed.

            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.star_countColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.star_countColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$rating_value() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rating_valueColKey);
    }

    /**
     * Same construction and managed branches as realmSet$total_count, applied to the rating_value
     * column key.
     */
    public void realmSet$rating_value(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field rating_value cannot be changed when object is managed.

            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rating_valueColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rating_valueColKey, value);
    }

    /**
     * Wraps the row's subratings link list in a RealmList on first use and caches it; later calls
     * return that wrapper, which stays backed by the same OsList.
     */
    public RealmList<MySubRatingVote> realmGet$subratings() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (subratingsRealmList != null) {
            return subratingsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.subratingsColKey);
            subratingsRealmList = new RealmList<MySubRatingVote>(MySubRatingVote.class, osList, proxyState.getRealm$realm());
            return subratingsRealmList;
        }
    }

    /**
     * Under construction the call is ignored when defaults are not accepted or when "subratings"
     * is in the excluded fields, which createOrUpdateUsingJsonObject arranges whenever the JSON
     * supplies the list. An unmanaged list is rebuilt so each unmanaged item is first stored with
     * copyToRealm, while null and already managed items are kept as they are.
     */
    public void realmSet$subratings(RealmList<MySubRatingVote> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("subratings")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                // This path casts the proxy's realm to Realm, so the conversion only runs for
                // objects living in a Realm and not another BaseRealm subtype.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MySubRatingVote> original = value;
                value = new RealmList<MySubRatingVote>();
                for (MySubRatingVote item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both the converted list and a value passed after construction reach this point; outside
        // construction no conversion happens, so every item must already be a managed proxy for
        // the casts below.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.subratingsColKey);
        // Equal sizes overwrite links in place: a 3-item value over a 3-item list makes three
        // setRow calls and removes nothing. Any other size, or null, empties the list first and
        // refills it with addRow, and null leaves it empty.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MySubRatingVote linkedObject = value.get(i);
                // checkValidObject runs before the cast and key read, so each item is checked
                // against this proxy's state before its object key is linked at index i.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MySubRatingVote linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Wraps the row's my_choices link list in a RealmList on first use and caches it; later calls
     * return that same wrapper.
     */
    public RealmList<BelsatroRealmString> realmGet$my_choices() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (my_choicesRealmList != null) {
            return my_choicesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.my_choicesColKey);
            my_choicesRealmList = new RealmList<BelsatroRealmString>(BelsatroRealmString.class, osList, proxyState.getRealm$realm());
            return my_choicesRealmList;
        }
    }

    /**
     * Same rules as realmSet$subratings for the my_choices list: ignored under construction when
     * defaults are refused or "my_choices" is excluded, and unmanaged items are stored with
     * copyToRealm first.
     */
    public void realmSet$my_choices(RealmList<BelsatroRealmString> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("my_choices")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                // As for subratings, the conversion casts the realm to Realm before copying each
                // unmanaged item into it.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<BelsatroRealmString> original = value;
                value = new RealmList<BelsatroRealmString>();
                for (BelsatroRealmString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.my_choicesColKey);
        // Equal lengths take the in-place setRow path; otherwise the list is cleared and refilled,
        // and a null value leaves it empty. For example, 2 new items over 5 stored links clears
        // all 5 and adds 2.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                BelsatroRealmString linkedObject = value.get(i);
                // Each item is checked by checkValidObject before its object key is read and
                // linked at index i.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                BelsatroRealmString linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Declares the "MyVotes" table with seven persisted properties and no computed ones: the five
     * integer columns, which the JSON readers treat as non-nullable, and two list links naming
     * their target tables. Names and order must match the keys looked up in MyVotesColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MyVotes", 7, 0);
        builder.addPersistedProperty("total_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("free_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("silver_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("star_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rating_value", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("subratings", RealmFieldType.LIST, "MySubRatingVote");
        builder.addPersistedLinkProperty("my_choices", RealmFieldType.LIST, "BelsatroRealmString");
        return builder.build();
    }

    /**
     * Returns the expected Realm schema for this class.
     *
     * @return the expected schema for the model class.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Reads the seven column keys from the given schema; the result is tied to that schema and is
     * what the other helpers later get from realm.getSchema().getColumnInfo.
     */
    public static MyVotesColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MyVotesColumnInfo(schemaInfo);
    }

    /**
     * Returns the simple (unqualified) class name of the model stored in this Realm.
     *
     * @return the simple, unqualified class name of the model stored in this Realm.
     */
    public static String getSimpleClassName() {
        // Returns the same "MyVotes" name used for the schema lookup and the expected schema, not
        // the Java class name of the proxy.
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MyVotes";
    }

    /**
     * Always creates a new MyVotes object through createObjectInternal and fills it only from keys
     * present in the JSON; missing keys leave the values the object was created with. update is
     * not used for this object itself and is only forwarded to the nested element parsers.
     */
    @SuppressWarnings("cast")
    public static MyVotes createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update)
        throws JSONException {
        // List fields that the JSON supplies are added to excludeFields so object creation skips
        // them, and they are then filled from the JSON below; the capacity of 2 matches the two
        // list fields.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("subratings")) {
            excludeFields.add("subratings");
        }
        if (json.has("my_choices")) {
            excludeFields.add("my_choices");
        }
        MyVotes obj = realm.createObjectInternal(MyVotes.class, true, excludeFields);

        final com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface objProxy = (com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) obj;
        if (json.has("total_count")) {
            // An explicit JSON null for an integer field throws IllegalArgumentException after the
            // object has already been created, and this method does not remove it; a missing key
            // is simply skipped.
            if (json.isNull("total_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'total_count' to null.");
            } else {
                // org.json getInt coerces numeric values, so 2.9 becomes 2 and "7" becomes 7,
                // while a non-numeric value throws JSONException.
                objProxy.realmSet$total_count((int) json.getInt("total_count"));
            }
        }
        if (json.has("free_count")) {
            if (json.isNull("free_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'free_count' to null.");
            } else {
                objProxy.realmSet$free_count((int) json.getInt("free_count"));
            }
        }
        if (json.has("silver_count")) {
            if (json.isNull("silver_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'silver_count' to null.");
            } else {
                objProxy.realmSet$silver_count((int) json.getInt("silver_count"));
            }
        }
        if (json.has("star_count")) {
            if (json.isNull("star_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'star_count' to null.");
            } else {
                objProxy.realmSet$star_count((int) json.getInt("star_count"));
            }
        }
        if (json.has("rating_value")) {
            if (json.isNull("rating_value")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rating_value' to null.");
            } else {
                objProxy.realmSet$rating_value((int) json.getInt("rating_value"));
            }
        }
        // A JSON null clears the list through the setter; an array first clears the current list,
        // then appends one element per array entry, in array order.
        if (json.has("subratings")) {
            if (json.isNull("subratings")) {
                objProxy.realmSet$subratings(null);
            } else {
                objProxy.realmGet$subratings().clear();
                JSONArray array = json.getJSONArray("subratings");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is built by the MySubRatingVote proxy with the same update
                    // flag; getJSONObject throws JSONException if an entry is not an object,
                    // leaving the list partly filled.
                    MySubRatingVote item = com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$subratings().add(item);
                }
            }
        }
        // Same handling as subratings: null clears my_choices, an array clears it and then appends
        // one element per entry built by the element's own JSON method.
        if (json.has("my_choices")) {
            if (json.isNull("my_choices")) {
                objProxy.realmSet$my_choices(null);
            } else {
                objProxy.realmGet$my_choices().clear();
                JSONArray array = json.getJSONArray("my_choices");
                for (int i = 0; i < array.length(); i++) {
                    BelsatroRealmString item = com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$my_choices().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token into a new unmanaged MyVotes and then stores it with
     * copyToRealm, returning the managed copy rather than obj. Unknown names are skipped with
     * skipValue, and a repeated key simply overwrites the value set earlier.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static MyVotes createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final MyVotes obj = new MyVotes();
        final com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface objProxy = (com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("total_count")) {
                // skipValue consumes the null token before the exception, so the reader sits after
                // that value; the unmanaged object is never copied into the realm in this case.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'total_count' to null.");
                } else {
                    // nextInt throws NumberFormatException when the token cannot be read as an
                    // int, for example 2.5 or a value above Integer.MAX_VALUE.
                    objProxy.realmSet$total_count((int) reader.nextInt());
                }
            } else if (name.equals("free_count")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'free_count' to null.");
                } else {
                    objProxy.realmSet$free_count((int) reader.nextInt());
                }
            } else if (name.equals("silver_count")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'silver_count' to null.");
                } else {
                    objProxy.realmSet$silver_count((int) reader.nextInt());
                }
            } else if (name.equals("star_count")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'star_count' to null.");
                } else {
                    objProxy.realmSet$star_count((int) reader.nextInt());
                }
            } else if (name.equals("rating_value")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rating_value' to null.");
                } else {
                    objProxy.realmSet$rating_value((int) reader.nextInt());
                }
            } else if (name.equals("subratings")) {
                // A null list value is consumed and stored as null, so the unmanaged copy carries
                // no subratings list at all.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subratings(null);
                } else {
                    // A fresh list is set first and each array entry is parsed by the element
                    // proxy's stream method, which consumes exactly one entry per call, then
                    // appended in order.
                    objProxy.realmSet$subratings(new RealmList<MySubRatingVote>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MySubRatingVote item = com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$subratings().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("my_choices")) {
                // A null my_choices value is consumed and stored as null rather than as an empty
                // list.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$my_choices(null);
                } else {
                    // As for subratings, a new list is set and filled entry by entry by the
                    // element proxy, and endArray then closes the array.
                    objProxy.realmSet$my_choices(new RealmList<BelsatroRealmString>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        BelsatroRealmString item = com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$my_choices().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys, including nested objects or arrays, are skipped whole so the next
                // nextName call reads the following key.
                reader.skipValue();
            }
        }
        // endObject must follow the loop so the reader is left after this object, which matters
        // when this call parses one element of an enclosing array.
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Fills the thread-local context with this row, its column info, acceptDefaultValue false and
     * no excluded fields so that realm$injectObjectContext, which reads that context, binds the
     * new proxy to row; clearing it afterwards stops a later construction on this thread from
     * picking up the same row.
     */
    private static com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MyVotes.class), false, Collections.<String>emptyList());
        com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy obj = new com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns object unchanged when it is a live, non-frozen proxy of a realm at the same path,
     * and throws when it belongs to a realm on another thread. Frozen objects, unmanaged objects
     * and proxies of another path fall through, where a copy already in cache is returned or copy
     * makes a new one.
     */
    public static MyVotes copyOrUpdate(Realm realm, MyVotesColumnInfo columnInfo, MyVotes object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so a same-path object from another
                // thread is rejected instead of being returned as is.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MyVotes) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes the five integers through OsObjectBuilder, creates the row, builds its proxy and
     * records it in cache before any list is touched, then fills both lists. Registering the copy
     * first means an element that leads back to newObject resolves to this copy through the cache
     * instead of starting a second copy.
     */
    public static MyVotes copy(Realm realm, MyVotesColumnInfo columnInfo, MyVotes newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MyVotes) cachedRealmObject;
        }

        final Table table = realm.getTable(MyVotes.class);
        // The flags are handed to the builder as they are; this method does not inspect them
        // itself.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.total_countColKey, newObject.realmGet$total_count());
        builder.addInteger(columnInfo.free_countColKey, newObject.realmGet$free_count());
        builder.addInteger(columnInfo.silver_countColKey, newObject.realmGet$silver_count());
        builder.addInteger(columnInfo.star_countColKey, newObject.realmGet$star_count());
        builder.addInteger(columnInfo.rating_valueColKey, newObject.realmGet$rating_value());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<MySubRatingVote> subratingsList = newObject.realmGet$subratings();
        // A null source list leaves the new row's list as it was created; a non-null list is
        // cleared and filled in order. For a source [a, b, a], once a is in cache the third entry
        // reuses that copy, so the list holds three links to two rows.
        if (subratingsList != null) {
            RealmList<MySubRatingVote> subratingsRealmList = realmObjectCopy.realmGet$subratings();
            subratingsRealmList.clear();
            for (int i = 0; i < subratingsList.size(); i++) {
                MySubRatingVote subratingsItem = subratingsList.get(i);
                MySubRatingVote cachesubratings = (MySubRatingVote) cache.get(subratingsItem);
                if (cachesubratings != null) {
                    subratingsRealmList.add(cachesubratings);
                } else {
                    // Items not yet in cache are copied by the element proxy with its own column
                    // info fetched from the schema, and that call receives the same cache and
                    // flags.
                    subratingsRealmList.add(com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.MySubRatingVoteColumnInfo) realm.getSchema().getColumnInfo(MySubRatingVote.class), subratingsItem, update, cache, flags));
                }
            }
        }

        RealmList<BelsatroRealmString> my_choicesList = newObject.realmGet$my_choices();
        // Same steps as subratings: clear the new list, then add each element's cached copy or the
        // result of its proxy's copyOrUpdate.
        if (my_choicesList != null) {
            RealmList<BelsatroRealmString> my_choicesRealmList = realmObjectCopy.realmGet$my_choices();
            my_choicesRealmList.clear();
            for (int i = 0; i < my_choicesList.size(); i++) {
                BelsatroRealmString my_choicesItem = my_choicesList.get(i);
                BelsatroRealmString cachemy_choices = (BelsatroRealmString) cache.get(my_choicesItem);
                if (cachemy_choices != null) {
                    my_choicesRealmList.add(cachemy_choices);
                } else {
                    my_choicesRealmList.add(com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.BelsatroRealmStringColumnInfo) realm.getSchema().getColumnInfo(BelsatroRealmString.class), my_choicesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row through native setters and returns its object key; a live
     * non-frozen proxy of a realm at the same path returns its existing key and nothing is
     * written. The key goes into cache before the lists are written, so an element that leads back
     * here reuses this key.
     */
    public static long insert(Realm realm, MyVotes object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(MyVotes.class);
        long tableNativePtr = table.getNativePtr();
        MyVotesColumnInfo columnInfo = (MyVotesColumnInfo) realm.getSchema().getColumnInfo(MyVotes.class);
        // createRow returns the new row's key; the integer writes below pass false as the last
        // argument, unlike the true used by the setters during construction.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.total_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$total_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.free_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$free_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.silver_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$silver_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.star_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$star_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rating_valueColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$rating_value(), false);

        RealmList<MySubRatingVote> subratingsList = ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$subratings();
        if (subratingsList != null) {
            // The list is opened on the new row and items are appended in source order; items
            // already in cache are linked by their key, others are inserted first by the element
            // proxy. A null source list leaves the row's list untouched.
            OsList subratingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.subratingsColKey);
            for (MySubRatingVote subratingsItem : subratingsList) {
                Long cacheItemIndexsubratings = cache.get(subratingsItem);
                if (cacheItemIndexsubratings == null) {
                    cacheItemIndexsubratings = com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.insert(realm, subratingsItem, cache);
                }
                subratingsOsList.addRow(cacheItemIndexsubratings);
            }
        }

        RealmList<BelsatroRealmString> my_choicesList = ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$my_choices();
        if (my_choicesList != null) {
            // Same append loop for my_choices, using the element proxy's insert for items not yet
            // keyed in cache.
            OsList my_choicesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.my_choicesColKey);
            for (BelsatroRealmString my_choicesItem : my_choicesList) {
                Long cacheItemIndexmy_choices = cache.get(my_choicesItem);
                if (cacheItemIndexmy_choices == null) {
                    cacheItemIndexmy_choices = com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.insert(realm, my_choicesItem, cache);
                }
                my_choicesOsList.addRow(cacheItemIndexmy_choices);
            }
        }

        return objKey;
    }

    /**
     * Inserts every object from the iterator with the same steps as the single-object insert,
     * looking up the table, native pointer and column info once for the whole batch. Objects
     * already in cache are skipped, and a same-path managed proxy only has its existing key
     * recorded; callers read the resulting keys from cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MyVotes.class);
        long tableNativePtr = table.getNativePtr();
        MyVotesColumnInfo columnInfo = (MyVotesColumnInfo) realm.getSchema().getColumnInfo(MyVotes.class);
        MyVotes object = null;
        while (objects.hasNext()) {
            object = (MyVotes) objects.next();
            // The containsKey check means an object appearing twice in the iterator, or already
            // inserted as a nested element, gets exactly one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // From here each object gets a fresh row and its key is cached before its lists,
                // as in the single insert.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.total_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$total_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.free_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$free_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.silver_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$silver_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.star_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$star_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rating_valueColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$rating_value(), false);

                RealmList<MySubRatingVote> subratingsList = ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$subratings();
                if (subratingsList != null) {
                    OsList subratingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.subratingsColKey);
                    for (MySubRatingVote subratingsItem : subratingsList) {
                        Long cacheItemIndexsubratings = cache.get(subratingsItem);
                        if (cacheItemIndexsubratings == null) {
                            cacheItemIndexsubratings = com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.insert(realm, subratingsItem, cache);
                        }
                        subratingsOsList.addRow(cacheItemIndexsubratings);
                    }
                }

                RealmList<BelsatroRealmString> my_choicesList = ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$my_choices();
                if (my_choicesList != null) {
                    OsList my_choicesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.my_choicesColKey);
                    for (BelsatroRealmString my_choicesItem : my_choicesList) {
                        Long cacheItemIndexmy_choices = cache.get(my_choicesItem);
                        if (cacheItemIndexmy_choices == null) {
                            cacheItemIndexmy_choices = com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.insert(realm, my_choicesItem, cache);
                        }
                        my_choicesOsList.addRow(cacheItemIndexmy_choices);
                    }
                }

            }
        }
    }

    /**
     * Follows insert for the same-path shortcut and the integer columns, and also creates a new
     * row on every call; only the list handling differs, using the size-matched setRow path or
     * removeAll plus addRow, with nested elements passed to the element proxy's insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, MyVotes object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(MyVotes.class);
        long tableNativePtr = table.getNativePtr();
        MyVotesColumnInfo columnInfo = (MyVotesColumnInfo) realm.getSchema().getColumnInfo(MyVotes.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.total_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$total_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.free_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$free_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.silver_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$silver_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.star_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$star_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rating_valueColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$rating_value(), false);

        // The row was just created, so its list starts empty: a source of 3 items takes the else
        // branch (removeAll on nothing, then 3 addRow calls), while an empty source matches size 0
        // and does no work.
        OsList subratingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.subratingsColKey);
        RealmList<MySubRatingVote> subratingsList = ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$subratings();
        if (subratingsList != null && subratingsList.size() == subratingsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = subratingsList.size();
            for (int i = 0; i < objects; i++) {
                MySubRatingVote subratingsItem = subratingsList.get(i);
                Long cacheItemIndexsubratings = cache.get(subratingsItem);
                if (cacheItemIndexsubratings == null) {
                    // Elements not yet in cache go through insertOrUpdate on the element proxy,
                    // which receives the same cache so shared elements are written once.
                    cacheItemIndexsubratings = com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.insertOrUpdate(realm, subratingsItem, cache);
                }
                subratingsOsList.setRow(i, cacheItemIndexsubratings);
            }
        } else {
            subratingsOsList.removeAll();
            // A null source list leaves the freshly cleared list empty rather than removing the
            // column's list.
            if (subratingsList != null) {
                for (MySubRatingVote subratingsItem : subratingsList) {
                    Long cacheItemIndexsubratings = cache.get(subratingsItem);
                    if (cacheItemIndexsubratings == null) {
                        cacheItemIndexsubratings = com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.insertOrUpdate(realm, subratingsItem, cache);
                    }
                    subratingsOsList.addRow(cacheItemIndexsubratings);
                }
            }
        }

        // Same size-matched handling for my_choices, again starting from the empty list of a new
        // row.
        OsList my_choicesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.my_choicesColKey);
        RealmList<BelsatroRealmString> my_choicesList = ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$my_choices();
        if (my_choicesList != null && my_choicesList.size() == my_choicesOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = my_choicesList.size();
            for (int i = 0; i < objects; i++) {
                BelsatroRealmString my_choicesItem = my_choicesList.get(i);
                Long cacheItemIndexmy_choices = cache.get(my_choicesItem);
                if (cacheItemIndexmy_choices == null) {
                    cacheItemIndexmy_choices = com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.insertOrUpdate(realm, my_choicesItem, cache);
                }
                my_choicesOsList.setRow(i, cacheItemIndexmy_choices);
            }
        } else {
            my_choicesOsList.removeAll();
            if (my_choicesList != null) {
                for (BelsatroRealmString my_choicesItem : my_choicesList) {
                    Long cacheItemIndexmy_choices = cache.get(my_choicesItem);
                    if (cacheItemIndexmy_choices == null) {
                        cacheItemIndexmy_choices = com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.insertOrUpdate(realm, my_choicesItem, cache);
                    }
                    my_choicesOsList.addRow(cacheItemIndexmy_choices);
                }
            }
        }

        return objKey;
    }

    /**
     * Batch form of insertOrUpdate: one table and column info lookup, then for each object not yet
     * in cache either its existing key (same-path proxy) or a new row filled as in the
     * single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MyVotes.class);
        long tableNativePtr = table.getNativePtr();
        MyVotesColumnInfo columnInfo = (MyVotesColumnInfo) realm.getSchema().getColumnInfo(MyVotes.class);
        MyVotes object = null;
        while (objects.hasNext()) {
            object = (MyVotes) objects.next();
            // Objects already present in cache are skipped, so repeats in the iterator or elements
            // inserted through earlier nested calls do not get a second row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.total_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$total_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.free_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$free_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.silver_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$silver_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.star_countColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$star_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rating_valueColKey, objKey, ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$rating_value(), false);

                // Each new row's list starts empty, so any non-empty source list takes the
                // removeAll and addRow branch.
                OsList subratingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.subratingsColKey);
                RealmList<MySubRatingVote> subratingsList = ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$subratings();
                if (subratingsList != null && subratingsList.size() == subratingsOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = subratingsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        MySubRatingVote subratingsItem = subratingsList.get(i);
                        Long cacheItemIndexsubratings = cache.get(subratingsItem);
                        if (cacheItemIndexsubratings == null) {
                            cacheItemIndexsubratings = com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.insertOrUpdate(realm, subratingsItem, cache);
                        }
                        subratingsOsList.setRow(i, cacheItemIndexsubratings);
                    }
                } else {
                    subratingsOsList.removeAll();
                    if (subratingsList != null) {
                        for (MySubRatingVote subratingsItem : subratingsList) {
                            Long cacheItemIndexsubratings = cache.get(subratingsItem);
                            if (cacheItemIndexsubratings == null) {
                                cacheItemIndexsubratings = com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.insertOrUpdate(realm, subratingsItem, cache);
                            }
                            subratingsOsList.addRow(cacheItemIndexsubratings);
                        }
                    }
                }

                // my_choices is filled the same way, with missing elements written by the element
                // proxy's insertOrUpdate.
                OsList my_choicesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.my_choicesColKey);
                RealmList<BelsatroRealmString> my_choicesList = ((com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) object).realmGet$my_choices();
                if (my_choicesList != null && my_choicesList.size() == my_choicesOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = my_choicesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        BelsatroRealmString my_choicesItem = my_choicesList.get(i);
                        Long cacheItemIndexmy_choices = cache.get(my_choicesItem);
                        if (cacheItemIndexmy_choices == null) {
                            cacheItemIndexmy_choices = com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.insertOrUpdate(realm, my_choicesItem, cache);
                        }
                        my_choicesOsList.setRow(i, cacheItemIndexmy_choices);
                    }
                } else {
                    my_choicesOsList.removeAll();
                    if (my_choicesList != null) {
                        for (BelsatroRealmString my_choicesItem : my_choicesList) {
                            Long cacheItemIndexmy_choices = cache.get(my_choicesItem);
                            if (cacheItemIndexmy_choices == null) {
                                cacheItemIndexmy_choices = com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.insertOrUpdate(realm, my_choicesItem, cache);
                            }
                            my_choicesOsList.addRow(cacheItemIndexmy_choices);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged MyVotes from a managed one down to maxDepth, returning null past
     * maxDepth or for null input. cache remembers the shallowest depth at which each source was
     * copied; meeting it again at the same or a greater depth returns that copy, while a smaller
     * depth refills it so its lists reach further down.
     */
    public static MyVotes createDetachedCopy(MyVotes realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MyVotes unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MyVotes();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MyVotes) cachedObject.object;
            }
            unmanagedObject = (MyVotes) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface unmanagedCopy = (com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) unmanagedObject;
        com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface realmSource = (com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxyInterface) realmObject;
        // The five integers are copied at every depth, including maxDepth, only the lists are cut
        // off.
        unmanagedCopy.realmSet$total_count(realmSource.realmGet$total_count());
        unmanagedCopy.realmSet$free_count(realmSource.realmGet$free_count());
        unmanagedCopy.realmSet$silver_count(realmSource.realmGet$silver_count());
        unmanagedCopy.realmSet$star_count(realmSource.realmGet$star_count());
        unmanagedCopy.realmSet$rating_value(realmSource.realmGet$rating_value());

        // Deep copy of subratings
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$subratings(null);
        } else {
            RealmList<MySubRatingVote> managedsubratingsList = realmSource.realmGet$subratings();
            RealmList<MySubRatingVote> unmanagedsubratingsList = new RealmList<MySubRatingVote>();
            unmanagedCopy.realmSet$subratings(unmanagedsubratingsList);
            // Here currentDepth is below maxDepth, so nextDepth never exceeds it and the element
            // copies are not cut off by depth, only null elements come back as null.
            int nextDepth = currentDepth + 1;
            int size = managedsubratingsList.size();
            for (int i = 0; i < size; i++) {
                MySubRatingVote item = com_belsatro_sdk_db_realm_model_contest_MySubRatingVoteRealmProxy.createDetachedCopy(managedsubratingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedsubratingsList.add(item);
            }
        }

        // Deep copy of my_choices
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$my_choices(null);
        } else {
            RealmList<BelsatroRealmString> managedmy_choicesList = realmSource.realmGet$my_choices();
            RealmList<BelsatroRealmString> unmanagedmy_choicesList = new RealmList<BelsatroRealmString>();
            unmanagedCopy.realmSet$my_choices(unmanagedmy_choicesList);
            int nextDepth = currentDepth + 1;
            int size = managedmy_choicesList.size();
            for (int i = 0; i < size; i++) {
                BelsatroRealmString item = com_belsatro_sdk_db_realm_model_BelsatroRealmStringRealmProxy.createDetachedCopy(managedmy_choicesList.get(i), nextDepth, maxDepth, cache);
                unmanagedmy_choicesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * An invalid object prints "Invalid object"; otherwise the five integers and only the sizes of
     * the two lists are printed, for example "MyVotes =
     * proxy[{total_count:3},{free_count:1},…,{subratings:RealmList<MySubRatingVote>[2]},…]".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MyVotes = proxy[");
        stringBuilder.append("{total_count:");
        stringBuilder.append(realmGet$total_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{free_count:");
        stringBuilder.append(realmGet$free_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{silver_count:");
        stringBuilder.append(realmGet$silver_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{star_count:");
        stringBuilder.append(realmGet$star_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rating_value:");
        stringBuilder.append(realmGet$rating_value());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subratings:");
        // Only size() is read, so printing does not load or format the linked elements.
        stringBuilder.append("RealmList<MySubRatingVote>[").append(realmGet$subratings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{my_choices:");
        stringBuilder.append("RealmList<BelsatroRealmString>[").append(realmGet$my_choices().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and object key with the 17 and 31 multipliers; the long key
     * is folded by xoring its halves, so key 5 adds 5 while key 4294967297 adds 0. Version and
     * frozen state are left out, which keeps equal objects at equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only with the exact same class, realm path, frozen state, version ID,
     * table name and object key; an unmanaged MyVotes is never equal to a proxy because of the
     * class check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // An exact class comparison is used instead of instanceof, so only proxies of this very
        // class can match.
        if (com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.class != o.getClass()) return false;

        com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy aMyVotes = (com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aMyVotes.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs means two proxies of the same row taken at different realm
        // versions are not equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMyVotes.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is compared last, after the cheaper realm and table checks have all
        // matched.
        if (proxyState.getRow$realm().getObjectKey() != aMyVotes.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
