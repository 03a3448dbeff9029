/*
 * Binds a user-profile model to a 26-column Realm table. Each managed instance reads and writes
 * its row through column keys held in the nested column-info holder, and checks that the realm is
 * still usable first. An instance takes its realm, row and flags from the shared object context,
 * which callers fill just before construction and clear afterwards. Writes made while construction
 * is unfinished go through the table as default values. Static methods create, copy, insert,
 * update or detach profiles, keyed by userID as primary key, and share a cache map so each source
 * object in a graph is written once and cycles stop at the cached result.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData;
import com.belsatro.sdk.db.realm.model.location.BelsatroCityData;
import com.belsatro.sdk.db.realm.model.user.BelsatroAuth;
import com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile;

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
 * Subclass of the profile model that stands in for it once an object is managed. Every persisted
 * property's getter and setter is overridden to work on proxyState's row, and none of them calls
 * the superclass, so superclass field values play no part for a managed instance. The static copy
 * and JSON code reads through the proxy interface it implements. That lets plain unmanaged model
 * objects and managed proxies be read with the same realmGet$ and realmSet$ calls.
 */
public class com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy extends BelsatroMyProfile
    implements RealmObjectProxy, com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface {

    /**
     * Holds the native column key for each of the 26 persisted properties, looked up by property
     * name in one schema's object info. One holder is built per schema and handed to every proxy
     * bound to that table through the object context.
     */
    static final class BelsatroMyProfileColumnInfo extends ColumnInfo {
        /**
         * Each field is the key of the column with the same name. The accessors, the object
         * builder calls and the static native setters below all address columns only through these
         * values.
         */
        long userIDColKey;
        long genderColKey;
        long authsColKey;
        long countryColKey;
        long birthDayColKey;
        long joinedColKey;
        long brandsColKey;
        long fullNameColKey;
        long imageCountColKey;
        long followerCountColKey;
        long followingCountColKey;
        long contestCountColKey;
        long userTokenColKey;
        long userNameColKey;
        long emailColKey;
        long phonePrefixColKey;
        long phoneNumberColKey;
        long isPasswordSetColKey;
        long isAnonymousColKey;
        long imageColKey;
        long coverColKey;
        long cityDataColKey;
        long passColKey;
        long isSyncedColKey;
        long ageGroupColKey;
        long internalUpdateTimeColKey;

        /**
         * Resolves every key from the live schema info for the profile table. Each
         * addColumnDetails call takes a Java-side name and a stored column name, identical here,
         * and returns the key to keep in the matching field.
         */
        BelsatroMyProfileColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity passed up is the column count, 26. It matches the number of
            // addColumnDetails calls below and the count given to the schema builder, so adding a
            // property means raising all three together.
            super(26);
            // The object schema is looked up by the internal table name string. This string must
            // equal the one used in createExpectedObjectSchemaInfo, getSimpleClassName and
            // ClassNameHelper, or the keys would be read for another class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BelsatroMyProfile");
            this.userIDColKey = addColumnDetails("userID", "userID", objectSchemaInfo);
            this.genderColKey = addColumnDetails("gender", "gender", objectSchemaInfo);
            this.authsColKey = addColumnDetails("auths", "auths", objectSchemaInfo);
            this.countryColKey = addColumnDetails("country", "country", objectSchemaInfo);
            this.birthDayColKey = addColumnDetails("birthDay", "birthDay", objectSchemaInfo);
            this.joinedColKey = addColumnDetails("joined", "joined", objectSchemaInfo);
            this.brandsColKey = addColumnDetails("brands", "brands", objectSchemaInfo);
            this.fullNameColKey = addColumnDetails("fullName", "fullName", objectSchemaInfo);
            this.imageCountColKey = addColumnDetails("imageCount", "imageCount", objectSchemaInfo);
            this.followerCountColKey = addColumnDetails("followerCount", "followerCount", objectSchemaInfo);
            this.followingCountColKey = addColumnDetails("followingCount", "followingCount", objectSchemaInfo);
            this.contestCountColKey = addColumnDetails("contestCount", "contestCount", objectSchemaInfo);
            this.userTokenColKey = addColumnDetails("userToken", "userToken", objectSchemaInfo);
            this.userNameColKey = addColumnDetails("userName", "userName", objectSchemaInfo);
            this.emailColKey = addColumnDetails("email", "email", objectSchemaInfo);
            this.phonePrefixColKey = addColumnDetails("phonePrefix", "phonePrefix", objectSchemaInfo);
            this.phoneNumberColKey = addColumnDetails("phoneNumber", "phoneNumber", objectSchemaInfo);
            this.isPasswordSetColKey = addColumnDetails("isPasswordSet", "isPasswordSet", objectSchemaInfo);
            this.isAnonymousColKey = addColumnDetails("isAnonymous", "isAnonymous", objectSchemaInfo);
            this.imageColKey = addColumnDetails("image", "image", objectSchemaInfo);
            this.coverColKey = addColumnDetails("cover", "cover", objectSchemaInfo);
            this.cityDataColKey = addColumnDetails("cityData", "cityData", objectSchemaInfo);
            this.passColKey = addColumnDetails("pass", "pass", objectSchemaInfo);
            this.isSyncedColKey = addColumnDetails("isSynced", "isSynced", objectSchemaInfo);
            this.ageGroupColKey = addColumnDetails("ageGroup", "ageGroup", objectSchemaInfo);
            this.internalUpdateTimeColKey = addColumnDetails("internalUpdateTime", "internalUpdateTime", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean). The superclass constructor takes the shared
         * column details and the mutability flag, then the typed copy below fills in the 26 key
         * fields that the superclass does not know about.
         */
        BelsatroMyProfileColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a fresh holder with the same keys, marked mutable or not as requested, so
            // later changes to this holder do not reach the returned one.
            return new BelsatroMyProfileColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast without a check, so this overload only works when source and
            // target are both profile holders; any other ColumnInfo subclass fails here with
            // ClassCastException.
            final BelsatroMyProfileColumnInfo src = (BelsatroMyProfileColumnInfo) rawSrc;
            final BelsatroMyProfileColumnInfo dst = (BelsatroMyProfileColumnInfo) rawDst;
            // Keys are copied field by field. A key added to the holder but left out of this list
            // would stay 0 in every copy made through the copy constructor.
            dst.userIDColKey = src.userIDColKey;
            dst.genderColKey = src.genderColKey;
            dst.authsColKey = src.authsColKey;
            dst.countryColKey = src.countryColKey;
            dst.birthDayColKey = src.birthDayColKey;
            dst.joinedColKey = src.joinedColKey;
            dst.brandsColKey = src.brandsColKey;
            dst.fullNameColKey = src.fullNameColKey;
            dst.imageCountColKey = src.imageCountColKey;
            dst.followerCountColKey = src.followerCountColKey;
            dst.followingCountColKey = src.followingCountColKey;
            dst.contestCountColKey = src.contestCountColKey;
            dst.userTokenColKey = src.userTokenColKey;
            dst.userNameColKey = src.userNameColKey;
            dst.emailColKey = src.emailColKey;
            dst.phonePrefixColKey = src.phonePrefixColKey;
            dst.phoneNumberColKey = src.phoneNumberColKey;
            dst.isPasswordSetColKey = src.isPasswordSetColKey;
            dst.isAnonymousColKey = src.isAnonymousColKey;
            dst.imageColKey = src.imageColKey;
            dst.coverColKey = src.coverColKey;
            dst.cityDataColKey = src.cityDataColKey;
            dst.passColKey = src.passColKey;
            dst.isSyncedColKey = src.isSyncedColKey;
            dst.ageGroupColKey = src.ageGroupColKey;
            dst.internalUpdateTimeColKey = src.internalUpdateTimeColKey;
        }
    }

    /**
     * Built once when the class is initialised, so every call to getExpectedObjectSchemaInfo
     * returns this same layout object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this instance's table, taken from the object context during injection. It
     * stays null until realm$injectObjectContext runs, so no accessor may be called before then.
     */
    private BelsatroMyProfileColumnInfo columnInfo;
    /**
     * Realm, row and construction flags for this instance. The field has no initializer and must
     * keep it that way: it is assigned before this class's constructor body runs, and a Java field
     * initializer would run after the superclass constructor and reset it.
     */
    private ProxyState<BelsatroMyProfile> proxyState;
    /**
     * Lazily built wrapper over the auths link list. Once created, the same instance is returned
     * by every later realmGet$auths call on this proxy.
     */
    private RealmList<BelsatroAuth> authsRealmList;
    /**
     * Lazily built wrapper over the brands link list, cached in the same way as authsRealmList and
     * returned by every later realmGet$brands call.
     */
    private RealmList<BelsatroBrandData> brandsRealmList;

    /**
     * Nothing here assigns proxyState, so it must already have been injected during superclass
     * construction; otherwise the call below throws NullPointerException. Marking construction
     * finished switches every setter from the default-value path to direct row writes.
     */
    com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row and construction flags from the shared object context into this
     * instance. The early return makes repeat calls no-ops, so a proxy keeps the row it was first
     * bound to even if the context is later refilled for another object.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is filled by the caller just before construction and cleared just after, as
        // newProxyInstance and copyOrUpdate do. This method must therefore run while the context
        // still describes this object's row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was set with the profile column info. A context carrying
        // another class's column info fails here with ClassCastException.
        this.columnInfo = (BelsatroMyProfileColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<BelsatroMyProfile>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction write anything at
        // all. excludeFields names the link and list properties whose defaults must be skipped
        // because the creating code fills them itself afterwards.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key from the row on every call, after checkIfValid confirms the realm can
     * still be used. No value is kept on the instance.
     */
    @SuppressWarnings("cast")
    public String realmGet$userID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIDColKey);
    }

    /**
     * During construction the value is dropped without error, because the key was already supplied
     * when the row was created. After construction every call throws RealmException once the
     * validity check passes, even when the new value equals the current one.
     */
    public void realmSet$userID(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed once an object has been created.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'userID' cannot be changed after object was created.");
    }

    /**
     * Returns the stored string, or null when the nullable gender column holds null.
     */
    @SuppressWarnings("cast")
    public String realmGet$gender() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.genderColKey);
    }

    /**
     * Has two write paths. During construction, and only when the context accepts defaults, the
     * value goes through the table with the default flag set. After construction it goes straight
     * to the row. Null becomes a null column instead of a string, which the nullable schema entry
     * allows.
     */
    public void realmSet$gender(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the context does not accept defaults, any call made during construction is
            // ignored, and the row keeps the value it was created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Under construction the row is addressed through its table by object key. The
                // trailing true marks the write as a default-value write.
                row.getTable().setNull(columnInfo.genderColKey, row.getObjectKey(), true);
                return;
            }
            // A non-null string is written the same way, with the default flag set, and the method
            // returns without reaching the ordinary row setter.
            row.getTable().setString(columnInfo.genderColKey, row.getObjectKey(), value, true);
            return;
        }
        // Once construction is finished, every write first confirms the realm can still be used.
        // Realm refuses row writes made outside a write transaction by throwing.
        proxyState.getRealm$realm().checkIfValid();
        // Null clears the column through setNull rather than storing a string.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.genderColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.genderColKey, value);
    }

    /**
     * Builds the list wrapper on first use and caches it in authsRealmList. A managed RealmList
     * reads the live link list, so the cached instance keeps showing later link changes without
     * being rebuilt.
     */
    @SuppressWarnings("cast")
    public RealmList<BelsatroAuth> realmGet$auths() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (authsRealmList != null) {
            return authsRealmList;
        } else {
            // Fetches the native list of object keys stored in this row's auths column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.authsColKey);
            // Pairs that native list with the element class and realm, which is what lets the
            // wrapper return managed auth objects rather than raw keys.
            authsRealmList = new RealmList<BelsatroAuth>(BelsatroAuth.class, osList, proxyState.getRealm$realm());
            return authsRealmList;
        }
    }

    /**
     * Replaces the row's auths links with the given list. During construction the call is dropped
     * unless defaults are accepted and auths is not excluded, and unmanaged items are first copied
     * into the realm. The row's link list is then rewritten. A null value empties the list.
     */
    public void realmSet$auths(RealmList<BelsatroAuth> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A JSON import that supplies auths itself names it in excludeFields, so no default
            // list is written ahead of the caller's own list.
            if (proxyState.getExcludeFields$realm().contains("auths")) {
                return;
            }
            // Only an unmanaged list needs rebuilding. A managed list already holds rows of this
            // realm and is used as given.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<BelsatroAuth> original = value;
                // A new unmanaged list is filled so the caller's list is left untouched. Each
                // unmanaged element is replaced by the managed result of copyToRealm; null
                // elements and already managed elements are kept as they are.
                value = new RealmList<BelsatroAuth>();
                for (BelsatroAuth item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The construction branch has no return, so after the copying above it falls through to
        // here and writes the list like an ordinary set.
        proxyState.getRealm$realm().checkIfValid();
        // The current link list of the row is opened so its length can be compared with the new
        // value.
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.authsColKey);
        // With equal sizes each slot is overwritten in place: a three-item value over a three-item
        // list makes three setRow calls. Any size difference, for example three items over two,
        // clears the list and appends all three instead.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, each element is set directly.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                BelsatroAuth linkedObject = value.get(i);
                // checkValidObject vets each element before its key is read. The cast on the next
                // line only works for a managed proxy, because an unmanaged model object does not
                // implement RealmObjectProxy.
                proxyState.checkValidObject(linkedObject);
                // The element's object key is read from its own proxy state and stored at slot i,
                // so the list holds references, not copies.
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // removeAll runs before the null test, so setting null leaves an empty list rather
            // than the old entries.
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                BelsatroAuth linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns the stored country string, or null when the column is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$country() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countryColKey);
    }

    /**
     * Writes country with the same two paths as gender: a default write through the table during
     * construction, a direct row write afterwards, and a null column for a null value.
     */
    public void realmSet$country(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.countryColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countryColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.countryColKey, value);
    }

    /**
     * The explicit isNull test returns null before getDate is called, so an unset birthDay column
     * comes back as null.
     */
    @SuppressWarnings("cast")
    public Date realmGet$birthDay() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is read twice per call, once for the null test and once for the value.
        if (proxyState.getRow$realm().isNull(columnInfo.birthDayColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.birthDayColKey);
    }

    /**
     * Dates are stored as timestamps. Under construction they are written with the default flag,
     * and afterwards directly to the row. Null clears the column, which the schema marks as
     * nullable.
     */
    public void realmSet$birthDay(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.birthDayColKey, row.getObjectKey(), true);
                return;
            }
            // setDate on the table keeps the default flag so this write is told apart from later
            // ordinary updates.
            row.getTable().setDate(columnInfo.birthDayColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.birthDayColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.birthDayColKey, value);
    }

    /**
     * Like realmGet$birthDay, tests for null first and returns null for an unset joined column
     * instead of reading a date.
     */
    @SuppressWarnings("cast")
    public Date realmGet$joined() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.joinedColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.joinedColKey);
    }

    /**
     * Writes joined as a timestamp. Null clears the column, and a call during construction is
     * ignored when defaults are not accepted.
     */
    public void realmSet$joined(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.joinedColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.joinedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.joinedColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.joinedColKey, value);
    }

    /**
     * Same lazy pattern as realmGet$auths: the wrapper is built once from the brands link list,
     * cached in brandsRealmList and returned on every later call.
     */
    @SuppressWarnings("cast")
    public RealmList<BelsatroBrandData> realmGet$brands() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (brandsRealmList != null) {
            return brandsRealmList;
        } else {
            // Opens the native key list of the brands column for this row.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.brandsColKey);
            brandsRealmList = new RealmList<BelsatroBrandData>(BelsatroBrandData.class, osList, proxyState.getRealm$realm());
            return brandsRealmList;
        }
    }

    /**
     * Mirrors realmSet$auths for brand objects. Excluded or non-default construction calls are
     * dropped, and unmanaged brands are copied in first. The list is then overwritten slot by slot
     * when sizes match, or cleared and refilled when they differ.
     */
    public void realmSet$brands(RealmList<BelsatroBrandData> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the creating JSON supplies brands itself, so no default is written
            // before the imported list.
            if (proxyState.getExcludeFields$realm().contains("brands")) {
                return;
            }
            // As for auths, the unmanaged list is rebuilt with each unmanaged brand replaced by
            // its managed copy, and the construction branch then falls through to the write below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<BelsatroBrandData> original = value;
                value = new RealmList<BelsatroBrandData>();
                for (BelsatroBrandData item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.brandsColKey);
        // Two brands over two stored links are set in place at indexes 0 and 1. Two over five
        // clears all five and appends two.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, each element is set directly.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                BelsatroBrandData linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Runs for a null value too, so null leaves brands empty.
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                BelsatroBrandData linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns the stored full name, or null for a null column.
     */
    @SuppressWarnings("cast")
    public String realmGet$fullName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fullNameColKey);
    }

    /**
     * Writes fullName through the construction-time default path or the ordinary row path. Null
     * stores a null column.
     */
    public void realmSet$fullName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fullNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fullNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fullNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fullNameColKey, value);
    }

    /**
     * Integers are stored as 64-bit values and narrowed to int here. Values written through
     * realmSet$imageCount always fit, but a stored 3,000,000,000 would come back as -1,294,967,296
     * after the cast.
     */
    public int realmGet$imageCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.imageCountColKey);
    }

    /**
     * imageCount is a required column and the parameter is a primitive, so there is no null
     * branch. The int is widened to long and written as a default during construction, or straight
     * to the row afterwards.
     */
    public void realmSet$imageCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The default flag is set here exactly as for the string setters, and the method
            // returns before the ordinary path.
            row.getTable().setLong(columnInfo.imageCountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.imageCountColKey, value);
    }

    /**
     * Returns the stored follower count narrowed to int. The column is marked required, so there
     * is always a number to read.
     */
    public int realmGet$followerCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.followerCountColKey);
    }

    /**
     * Writes the follower count without a null check, because the value is a primitive. JSON
     * imports reject a null count before it reaches this setter.
     */
    public void realmSet$followerCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.followerCountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.followerCountColKey, value);
    }

    /**
     * Reads followingCount the same way as the other counters, with the 64-bit value cast down to
     * int.
     */
    public int realmGet$followingCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.followingCountColKey);
    }

    /**
     * Stores followingCount as a 64-bit integer. During construction the write is dropped unless
     * defaults are accepted.
     */
    public void realmSet$followingCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.followingCountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.followingCountColKey, value);
    }

    /**
     * Returns contestCount as an int taken from the stored long.
     */
    public int realmGet$contestCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.contestCountColKey);
    }

    /**
     * Writes contestCount through the table as a default during construction, otherwise directly
     * on the row after the validity check.
     */
    public void realmSet$contestCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.contestCountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.contestCountColKey, value);
    }

    /**
     * Returns the stored token string, or null when the nullable column is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$userToken() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userTokenColKey);
    }

    /**
     * Writes userToken. Null becomes a null column; after construction the write requires a valid
     * realm.
     */
    public void realmSet$userToken(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userTokenColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.userTokenColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userTokenColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userTokenColKey, value);
    }

    /**
     * Returns the user name string as stored, with no trimming or conversion.
     */
    @SuppressWarnings("cast")
    public String realmGet$userName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userNameColKey);
    }

    /**
     * Writes userName. A null value clears the column, and a construction-time call is ignored
     * unless defaults are accepted.
     */
    public void realmSet$userName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.userNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userNameColKey, value);
    }

    /**
     * Returns the stored email string, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailColKey);
    }

    /**
     * Writes email through the same default-or-direct pair of paths as the other string setters,
     * with null stored as a null column.
     */
    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailColKey, value);
    }

    /**
     * Returns the phone prefix exactly as stored, so any formatting of the value is left to the
     * code that wrote it.
     */
    @SuppressWarnings("cast")
    public String realmGet$phonePrefix() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phonePrefixColKey);
    }

    /**
     * Writes phonePrefix. Null clears the column rather than storing a string.
     */
    public void realmSet$phonePrefix(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phonePrefixColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.phonePrefixColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phonePrefixColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.phonePrefixColKey, value);
    }

    /**
     * Returns the stored phone number string, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$phoneNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneNumberColKey);
    }

    /**
     * Writes phoneNumber, using the table's default write during construction and the row setter
     * once construction is finished.
     */
    public void realmSet$phoneNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneNumberColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.phoneNumberColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneNumberColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.phoneNumberColKey, value);
    }

    /**
     * Reads the required boolean column. There is no null case, because the schema marks
     * isPasswordSet as required.
     */
    public boolean realmGet$isPasswordSet() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPasswordSetColKey);
    }

    /**
     * Writes isPasswordSet without a null branch, because the value is a primitive. Under
     * construction it is written as a default only when defaults are accepted.
     */
    public void realmSet$isPasswordSet(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The boolean goes through the table by object key with the default flag, as the
            // numeric setters do.
            row.getTable().setBoolean(columnInfo.isPasswordSetColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isPasswordSetColKey, value);
    }

    /**
     * Reads the required isAnonymous boolean from the row.
     */
    public boolean realmGet$isAnonymous() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isAnonymousColKey);
    }

    /**
     * Writes isAnonymous as a default during construction, or straight to the row afterwards.
     */
    public void realmSet$isAnonymous(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isAnonymousColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isAnonymousColKey, value);
    }

    /**
     * Returns null when the link column has no target. Otherwise it fetches the linked image
     * object by its object key through the realm. Unlike the list getters, nothing is cached on
     * this instance.
     */
    @SuppressWarnings("cast")
    public BelsatroImageData realmGet$image() {
        proxyState.getRealm$realm().checkIfValid();
        // isNullLink is tested first, so an empty link never reaches getLink.
        if (proxyState.getRow$realm().isNullLink(columnInfo.imageColKey)) {
            return null;
        }
        // The false and the empty list are passed as the accept-default and excluded-fields values
        // for the linked object, so it is bound with no default writes and nothing excluded.
        return (BelsatroImageData) proxyState.getRealm$realm().get(BelsatroImageData.class, proxyState.getRow$realm().getLink(columnInfo.imageColKey), false, Collections.<String>emptyList());
    }

    /**
     * Links one image object to this profile, or clears the link for null. During construction an
     * unmanaged value is first copied into the realm. After construction the value must already be
     * a managed object of this realm.
     */
    public void realmSet$image(BelsatroImageData value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // An excluded image means the creating JSON will set it later, so no default link is
            // made now.
            if (proxyState.getExcludeFields$realm().contains("image")) {
                return;
            }
            // Only unmanaged values are copied; a value that is already managed is linked as it
            // is.
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                // copyToRealm returns the managed copy, which replaces the local value so the link
                // below can point at a real row. The caller's own object stays unmanaged.
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Clears the link through the row during construction; this call carries no
                // default flag.
                row.nullifyLink(columnInfo.imageColKey);
                return;
            }
            // The value is checked before its object key is used as the link target.
            proxyState.checkValidObject(value);
            // Sets the link through the table with the default flag set, pointing at the linked
            // object's own row key.
            row.getTable().setLink(columnInfo.imageColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        // Past construction, the realm must be usable before the link is changed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.imageColKey);
            return;
        }
        // The value must be a managed object of this realm. Its object key, read from its own
        // proxy state, becomes the link target.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.imageColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Returns the linked cover image, or null when the cover link is empty. Each call asks the
     * realm for the object again, since nothing is cached.
     */
    @SuppressWarnings("cast")
    public BelsatroImageData realmGet$cover() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.coverColKey)) {
            return null;
        }
        return (BelsatroImageData) proxyState.getRealm$realm().get(BelsatroImageData.class, proxyState.getRow$realm().getLink(columnInfo.coverColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same flow as realmSet$image for the cover link. Unmanaged covers are copied in during
     * construction, excluded covers are skipped, and null clears the link.
     */
    public void realmSet$cover(BelsatroImageData value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("cover")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.coverColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.coverColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.coverColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.coverColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Returns the linked city object, or null when no city is linked.
     */
    @SuppressWarnings("cast")
    public BelsatroCityData realmGet$cityData() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.cityDataColKey)) {
            return null;
        }
        return (BelsatroCityData) proxyState.getRealm$realm().get(BelsatroCityData.class, proxyState.getRow$realm().getLink(columnInfo.cityDataColKey), false, Collections.<String>emptyList());
    }

    /**
     * Links a city object. During construction an unmanaged city is copied into the realm first,
     * and an excluded cityData is left for the creating code to set.
     */
    public void realmSet$cityData(BelsatroCityData value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("cityData")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.cityDataColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.cityDataColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.cityDataColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.cityDataColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Returns the stored pass string, or null for a null column.
     */
    @SuppressWarnings("cast")
    public String realmGet$pass() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.passColKey);
    }

    /**
     * Writes pass like the other nullable strings: a default write through the table during
     * construction, a direct row write afterwards.
     */
    public void realmSet$pass(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.passColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.passColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.passColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.passColKey, value);
    }

    /**
     * Reads the required isSynced boolean from the row.
     */
    public boolean realmGet$isSynced() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSyncedColKey);
    }

    /**
     * Writes isSynced without a null branch. A construction-time call is ignored unless defaults
     * are accepted.
     */
    public void realmSet$isSynced(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSyncedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSyncedColKey, value);
    }

    /**
     * Returns the stored ageGroup string, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$ageGroup() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ageGroupColKey);
    }

    /**
     * Writes ageGroup. Null clears the column.
     */
    public void realmSet$ageGroup(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ageGroupColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.ageGroupColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ageGroupColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ageGroupColKey, value);
    }

    /**
     * Returns null for an unset internalUpdateTime column, otherwise the stored timestamp as a
     * Date.
     */
    @SuppressWarnings("cast")
    public Date realmGet$internalUpdateTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.internalUpdateTimeColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.internalUpdateTimeColKey);
    }

    /**
     * Writes internalUpdateTime as a timestamp. Null clears it, and the usual construction rules
     * apply.
     */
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
     * Describes the table layout this class expects: 26 persisted properties and no computed ones,
     * in the same order as the column-info fields. For plain properties the three flags are
     * primary key, indexed and required; link properties name their target class instead.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BelsatroMyProfile", 26, 0);
        // userID is the only property flagged as primary key, and it is the column the insert and
        // update paths look rows up by.
        builder.addPersistedProperty("userID", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("gender", RealmFieldType.STRING, false, false, false);
        // A LIST of links to the auth table. A list property carries no nullability flag and can
        // hold any number of links, including none.
        builder.addPersistedLinkProperty("auths", RealmFieldType.LIST, "BelsatroAuth");
        builder.addPersistedProperty("country", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("birthDay", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("joined", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty("brands", RealmFieldType.LIST, "BelsatroBrandData");
        builder.addPersistedProperty("fullName", RealmFieldType.STRING, false, false, false);
        // The four counters and the three booleans are the only required properties. That is why
        // JSON input giving them null is rejected instead of stored.
        builder.addPersistedProperty("imageCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("followerCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("followingCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("contestCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("userToken", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("phonePrefix", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("phoneNumber", RealmFieldType.STRING, false, false, false);
        // Required booleans, like isAnonymous and isSynced below, always hold true or false.
        builder.addPersistedProperty("isPasswordSet", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isAnonymous", RealmFieldType.BOOLEAN, false, false, true);
        // OBJECT links hold at most one target. image and cover both point at the image table, and
        // cityData points at the city table.
        builder.addPersistedLinkProperty("image", RealmFieldType.OBJECT, "BelsatroImageData");
        builder.addPersistedLinkProperty("cover", RealmFieldType.OBJECT, "BelsatroImageData");
        builder.addPersistedLinkProperty("cityData", RealmFieldType.OBJECT, "BelsatroCityData");
        builder.addPersistedProperty("pass", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isSynced", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("ageGroup", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("internalUpdateTime", RealmFieldType.DATE, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single layout instance built at class initialisation.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a column-info holder for the given schema. The schema must already contain the
     * profile table, because the holder's constructor reads its column keys from it.
     */
    public static BelsatroMyProfileColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BelsatroMyProfileColumnInfo(schemaInfo);
    }

    /**
     * Returns the same string used as the table name in the schema builder and the column lookup.
     */
    public static String getSimpleClassName() {
        return "BelsatroMyProfile";
    }

    /**
     * Exposes the internal table name as a constant. It must stay equal to the name in
     * createExpectedObjectSchemaInfo and the column-info constructor.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "BelsatroMyProfile";
    }

    /**
     * Turns one JSON object into a managed profile. With update set, a row whose userID matches is
     * reused and only keys present in the JSON are overwritten. Otherwise a new row is created
     * with the given userID, and a missing userID key throws. Nested objects and list items are
     * built recursively by their own classes with the same update flag.
     */
    @SuppressWarnings("cast")
    public static BelsatroMyProfile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the names of link and list keys the JSON supplies. There are five such
        // properties, hence the initial capacity. The list is only filled and used when a new
        // object is created.
        final List<String> excludeFields = new ArrayList<String>(5);
        com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy obj = null;
        // With update off, no lookup happens; a new row is always created, so an existing key then
        // clashes when createObjectInternal runs.
        if (update) {
            Table table = realm.getTable(BelsatroMyProfile.class);
            BelsatroMyProfileColumnInfo columnInfo = (BelsatroMyProfileColumnInfo) realm.getSchema().getColumnInfo(BelsatroMyProfile.class);
            long pkColumnKey = columnInfo.userIDColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null userID searches for the row whose key is null; any other value is read
            // with getString and compared as a string.
            if (json.isNull("userID")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("userID"));
            }
            // NO_MATCH leaves obj null, so a new object is created below even though update was
            // requested.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false with nothing excluded binds the proxy to the
                    // existing row without writing any defaults.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(BelsatroMyProfile.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy();
                } finally {
                    // Cleared in finally so the context never stays pointing at this row, even if
                    // construction throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is off or no row matched. Each link or list key present in the JSON
        // goes on the exclude list, so the new object's default for it is skipped; the JSON value
        // is written further down.
        if (obj == null) {
            if (json.has("auths")) {
                excludeFields.add("auths");
            }
            if (json.has("brands")) {
                excludeFields.add("brands");
            }
            if (json.has("image")) {
                excludeFields.add("image");
            }
            if (json.has("cover")) {
                excludeFields.add("cover");
            }
            if (json.has("cityData")) {
                excludeFields.add("cityData");
            }
            // The userID key must be present; its value may be null, which creates the row with a
            // null key.
            if (json.has("userID")) {
                if (json.isNull("userID")) {
                    // Creates the row with this primary key, with default values accepted except
                    // for the excluded names, and returns its proxy.
                    obj = (io.realm.com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy) realm.createObjectInternal(BelsatroMyProfile.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy) realm.createObjectInternal(BelsatroMyProfile.class, json.getString("userID"), true, excludeFields);
                }
            } else {
                // Thrown before any row is created, so a JSON object without userID leaves the
                // realm unchanged.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userID'.");
            }
        }
        // From here on, each property is applied only if its key is present. Absent keys leave an
        // existing row unchanged and a new row at its default. A present null clears a nullable
        // property.
        if (json.has("gender")) {
            if (json.isNull("gender")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$gender(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$gender((String) json.getString("gender"));
            }
        }
        // A null auths clears the list. Otherwise the list is emptied first, then each array
        // element is created or updated by the auth class's JSON method and appended in array
        // order, so an empty array leaves the list empty.
        if (json.has("auths")) {
            if (json.isNull("auths")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$auths(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmGet$auths().clear();
                // getJSONArray throws JSONException when auths is present but not an array, after
                // earlier properties were already written.
                JSONArray array = json.getJSONArray("auths");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object. Items built before a failing element
                    // stay in the list.
                    com.belsatro.sdk.db.realm.model.user.BelsatroAuth item = com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmGet$auths().add(item);
                }
            }
        }
        if (json.has("country")) {
            if (json.isNull("country")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$country(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$country((String) json.getString("country"));
            }
        }
        // Dates accept two forms: a string parsed by JsonUtils.stringToDate, or a number taken as
        // milliseconds since the epoch, so 86400000 stores a moment one day after the epoch.
        if (json.has("birthDay")) {
            if (json.isNull("birthDay")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$birthDay(null);
            } else {
                // The raw value is fetched with get so its type can be tested.
                Object timestamp = json.get("birthDay");
                // Only a String goes to the parser; anything else is read again with getLong,
                // which throws JSONException for a value that is not numeric.
                if (timestamp instanceof String) {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$birthDay(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$birthDay(new Date(json.getLong("birthDay")));
                }
            }
        }
        // joined follows the same string-or-number rule as birthDay.
        if (json.has("joined")) {
            if (json.isNull("joined")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$joined(null);
            } else {
                Object timestamp = json.get("joined");
                if (timestamp instanceof String) {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$joined(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$joined(new Date(json.getLong("joined")));
                }
            }
        }
        // Handles brands exactly as auths: null clears, an array replaces the contents in order,
        // and each element is built by the brand class with the same update flag.
        if (json.has("brands")) {
            if (json.isNull("brands")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$brands(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmGet$brands().clear();
                JSONArray array = json.getJSONArray("brands");
                for (int i = 0; i < array.length(); i++) {
                    com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData item = com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmGet$brands().add(item);
                }
            }
        }
        if (json.has("fullName")) {
            if (json.isNull("fullName")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$fullName(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$fullName((String) json.getString("fullName"));
            }
        }
        // Required counters reject an explicit null with IllegalArgumentException. By then the row
        // and any properties set above are already written.
        if (json.has("imageCount")) {
            if (json.isNull("imageCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'imageCount' to null.");
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$imageCount((int) json.getInt("imageCount"));
            }
        }
        // followerCount follows the same rule: present and null throws, present and numeric is
        // stored, absent is left alone.
        if (json.has("followerCount")) {
            if (json.isNull("followerCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followerCount' to null.");
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$followerCount((int) json.getInt("followerCount"));
            }
        }
        if (json.has("followingCount")) {
            if (json.isNull("followingCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followingCount' to null.");
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$followingCount((int) json.getInt("followingCount"));
            }
        }
        if (json.has("contestCount")) {
            if (json.isNull("contestCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'contestCount' to null.");
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$contestCount((int) json.getInt("contestCount"));
            }
        }
        if (json.has("userToken")) {
            if (json.isNull("userToken")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$userToken(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$userToken((String) json.getString("userToken"));
            }
        }
        if (json.has("userName")) {
            if (json.isNull("userName")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$userName(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$userName((String) json.getString("userName"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$email(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$email((String) json.getString("email"));
            }
        }
        if (json.has("phonePrefix")) {
            if (json.isNull("phonePrefix")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$phonePrefix(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$phonePrefix((String) json.getString("phonePrefix"));
            }
        }
        if (json.has("phoneNumber")) {
            if (json.isNull("phoneNumber")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$phoneNumber(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$phoneNumber((String) json.getString("phoneNumber"));
            }
        }
        // Required booleans reject null the same way. Otherwise getBoolean reads the value, and a
        // non-boolean value throws JSONException.
        if (json.has("isPasswordSet")) {
            if (json.isNull("isPasswordSet")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPasswordSet' to null.");
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$isPasswordSet((boolean) json.getBoolean("isPasswordSet"));
            }
        }
        if (json.has("isAnonymous")) {
            if (json.isNull("isAnonymous")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAnonymous' to null.");
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$isAnonymous((boolean) json.getBoolean("isAnonymous"));
            }
        }
        // A non-null image is built or updated from its nested JSON by the image class, then
        // linked. For a new row image was excluded from defaults, so this is its only write.
        if (json.has("image")) {
            if (json.isNull("image")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$image(null);
            } else {
                // The nested object is created or updated with the same update flag, so an image
                // whose key already exists can be updated rather than duplicated.
                com.belsatro.sdk.db.realm.model.BelsatroImageData imageObj = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("image"), update);
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$image(imageObj);
            }
        }
        // cover uses the image class too, built from its own nested object.
        if (json.has("cover")) {
            if (json.isNull("cover")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$cover(null);
            } else {
                com.belsatro.sdk.db.realm.model.BelsatroImageData coverObj = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("cover"), update);
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$cover(coverObj);
            }
        }
        // cityData is built by the city class and linked; null removes the link.
        if (json.has("cityData")) {
            if (json.isNull("cityData")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$cityData(null);
            } else {
                com.belsatro.sdk.db.realm.model.location.BelsatroCityData cityDataObj = com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("cityData"), update);
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$cityData(cityDataObj);
            }
        }
        if (json.has("pass")) {
            if (json.isNull("pass")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$pass(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$pass((String) json.getString("pass"));
            }
        }
        if (json.has("isSynced")) {
            if (json.isNull("isSynced")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSynced' to null.");
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$isSynced((boolean) json.getBoolean("isSynced"));
            }
        }
        if (json.has("ageGroup")) {
            if (json.isNull("ageGroup")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$ageGroup(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$ageGroup((String) json.getString("ageGroup"));
            }
        }
        // internalUpdateTime uses the same string-or-number date rule as birthDay and joined.
        if (json.has("internalUpdateTime")) {
            if (json.isNull("internalUpdateTime")) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$internalUpdateTime(null);
            } else {
                Object timestamp = json.get("internalUpdateTime");
                if (timestamp instanceof String) {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$internalUpdateTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$internalUpdateTime(new Date(json.getLong("internalUpdateTime")));
                }
            }
        }
        // Returns the proxy bound to the found or created row, now holding every property present
        // in the JSON.
        return obj;
    }

    /**
     * Reads one JSON object from a streaming reader into a new unmanaged profile and copies it
     * into the realm in a single final step, so nothing is written until the whole object has been
     * read. Unlike the JSONObject path there is no update option.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static BelsatroMyProfile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set when the userID name is seen, whatever its value. It is checked only after the whole
        // object has been consumed.
        boolean jsonHasPrimaryKey = false;
        // A plain model object, not a proxy. The realmSet$ calls below therefore go to the model
        // class rather than to this proxy's setters, and the primary-key guard in realmSet$userID
        // does not apply.
        final BelsatroMyProfile obj = new BelsatroMyProfile();
        // The reader must be positioned at the start of an object; endObject below consumes the
        // closing brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Names are matched one by one with equals, in the order they appear in the input; a
            // name that appears twice is simply applied twice, the last value winning.
            if (name.equals("userID")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$userID((String) reader.nextString());
                } else {
                    // A JSON null must still be consumed with skipValue; otherwise the next
                    // nextName call would find a value instead of a name.
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$userID(null);
                }
                // Set for both a string and a null key, so only a missing name makes the check
                // below fail.
                jsonHasPrimaryKey = true;
            } else if (name.equals("gender")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$gender((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$gender(null);
                }
            } else if (name.equals("auths")) {
                // A non-null auths starts a fresh unmanaged list. Each array element is then read
                // by the auth class's stream method and appended, between beginArray and endArray.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$auths(null);
                } else {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$auths(new RealmList<com.belsatro.sdk.db.realm.model.user.BelsatroAuth>());
                    // beginArray requires an array here; a single object under auths makes the
                    // reader throw.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.belsatro.sdk.db.realm.model.user.BelsatroAuth item = com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmGet$auths().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("country")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$country((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$country(null);
                }
            } else if (name.equals("birthDay")) {
                // Dates may be null, a number or a string. A number is taken as epoch milliseconds
                // but stored only when above -1: 0 is kept, while -1 or -500 is consumed and
                // dropped, so birthDay is not set by this entry.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$birthDay(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$birthDay(new Date(timestamp));
                    }
                } else {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$birthDay(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("joined")) {
                // Same three-way date rule for joined, including dropping numbers below 0.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$joined(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$joined(new Date(timestamp));
                    }
                } else {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$joined(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("brands")) {
                // Brands are read like auths, each element by the brand class's stream method.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$brands(null);
                } else {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$brands(new RealmList<com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData item = com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmGet$brands().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("fullName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$fullName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$fullName(null);
                }
            } else if (name.equals("imageCount")) {
                // For a required number, a null is consumed first so the reader stays in step,
                // then IllegalArgumentException is thrown. Nothing has reached the realm yet,
                // because the object is still unmanaged.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'imageCount' to null.");
                } else {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$imageCount((int) reader.nextInt());
                }
            } else if (name.equals("followerCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'followerCount' to null.");
                } else {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$followerCount((int) reader.nextInt());
                }
            } else if (name.equals("followingCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'followingCount' to null.");
                } else {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$followingCount((int) reader.nextInt());
                }
            } else if (name.equals("contestCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'contestCount' to null.");
                } else {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$contestCount((int) reader.nextInt());
                }
            } else if (name.equals("userToken")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$userToken((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$userToken(null);
                }
            } else if (name.equals("userName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$userName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$userName(null);
                }
            } else if (name.equals("email")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$email((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$email(null);
                }
            } else if (name.equals("phonePrefix")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$phonePrefix((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$phonePrefix(null);
                }
            } else if (name.equals("phoneNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$phoneNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$phoneNumber(null);
                }
            } else if (name.equals("isPasswordSet")) {
                // Required booleans reject null the same way; nextBoolean throws if the token is
                // not a boolean.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isPasswordSet' to null.");
                } else {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$isPasswordSet((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isAnonymous")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAnonymous' to null.");
                } else {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$isAnonymous((boolean) reader.nextBoolean());
                }
            } else if (name.equals("image")) {
                // Null image is consumed and set to null. Otherwise the image class reads the
                // nested object from the same reader and returns it for linking.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$image(null);
                } else {
                    com.belsatro.sdk.db.realm.model.BelsatroImageData imageObj = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$image(imageObj);
                }
            } else if (name.equals("cover")) {
                // cover is read through the image class as well.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$cover(null);
                } else {
                    com.belsatro.sdk.db.realm.model.BelsatroImageData coverObj = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$cover(coverObj);
                }
            } else if (name.equals("cityData")) {
                // cityData is read by the city class from the nested object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$cityData(null);
                } else {
                    com.belsatro.sdk.db.realm.model.location.BelsatroCityData cityDataObj = com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$cityData(cityDataObj);
                }
            } else if (name.equals("pass")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$pass((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$pass(null);
                }
            } else if (name.equals("isSynced")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSynced' to null.");
                } else {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$isSynced((boolean) reader.nextBoolean());
                }
            } else if (name.equals("ageGroup")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$ageGroup((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$ageGroup(null);
                }
            } else if (name.equals("internalUpdateTime")) {
                // internalUpdateTime accepts null, a non-negative millisecond count or a date
                // string, like the other date fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$internalUpdateTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$internalUpdateTime(new Date(timestamp));
                    }
                } else {
                    ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) obj).realmSet$internalUpdateTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Names this class does not know are skipped together with their value, including
                // nested objects or arrays, so extra input fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so input without userID still consumes its
        // object from the reader before this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userID'.");
        }
        // copyToRealm writes the finished unmanaged profile and returns the managed result.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy bound to the given row. The shared context is filled, the constructor picks
     * it up through realm$injectObjectContext, and the context is cleared so the next construction
     * cannot reuse this row.
     */
    private static com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Uses acceptDefaultValue false and an empty exclude list: the row already holds the
        // values the object builder wrote, so no defaults may overwrite them.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(BelsatroMyProfile.class), false, Collections.<String>emptyList());
        io.realm.com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy obj = new io.realm.com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed profile for object. A live proxy from a realm at the same path is returned
     * unchanged, and one from another thread's realm is refused. Otherwise the cache is checked,
     * then with update set a row with the same userID is reused and overwritten by update(). If
     * there is no such row, or update is off, copy() creates a new one.
     */
    public static BelsatroMyProfile copyOrUpdate(Realm realm, BelsatroMyProfileColumnInfo columnInfo, BelsatroMyProfile object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and fall through to the cache, update or copy below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Compares the thread ids of the two realm instances; a live object of another
                // thread's realm raises IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object is already stored here, so it is returned as
                // is. A proxy from a different file goes on to be copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for the current call tree. An
        // object reached twice, or through a cycle, is therefore handled once, and every reference
        // shares one row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (BelsatroMyProfile) cachedRealmObject;
        }

        BelsatroMyProfile realmObject = null;
        // canUpdate starts as the caller's flag and is cleared when no row with this userID
        // exists, which sends the object to copy() instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(BelsatroMyProfile.class);
            long pkColumnKey = columnInfo.userIDColKey;
            long rowIndex = Table.NO_MATCH;
            // The key is read through the proxy interface, so this works for plain model objects
            // and for proxies of another realm alike.
            Object primaryKeyValue = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$userID();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds a proxy to the matching row without default writes.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy();
                    // Cached before update() runs, so a child that links back to this profile
                    // during the update resolves to the same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally so a failed construction does not leave the context
                    // pointing at this row.
                    objectContext.clear();
                }
            }
        }

        // copy() still receives the caller's update flag, so nested objects can be updated even
        // when this profile is new.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. Scalar properties go into an object builder and are
     * written at once by createNewObject. Lists and links are then filled one by one, each child
     * reused from the cache or passed through its own copyOrUpdate with the same update flag and
     * cache.
     */
    public static BelsatroMyProfile copy(Realm realm, BelsatroMyProfileColumnInfo columnInfo, BelsatroMyProfile newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already handled in this call tree returns its existing copy, so a shared
        // profile is stored once.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BelsatroMyProfile) cachedRealmObject;
        }

        Table table = realm.getTable(BelsatroMyProfile.class);
        // The import flags are handed to the builder and passed unchanged to every nested
        // copyOrUpdate below.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.userIDColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$userID());
        builder.addString(columnInfo.genderColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$gender());
        builder.addString(columnInfo.countryColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$country());
        builder.addDate(columnInfo.birthDayColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$birthDay());
        builder.addDate(columnInfo.joinedColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$joined());
        builder.addString(columnInfo.fullNameColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$fullName());
        builder.addInteger(columnInfo.imageCountColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$imageCount());
        builder.addInteger(columnInfo.followerCountColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$followerCount());
        builder.addInteger(columnInfo.followingCountColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$followingCount());
        builder.addInteger(columnInfo.contestCountColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$contestCount());
        builder.addString(columnInfo.userTokenColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$userToken());
        builder.addString(columnInfo.userNameColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$userName());
        builder.addString(columnInfo.emailColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$email());
        builder.addString(columnInfo.phonePrefixColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$phonePrefix());
        builder.addString(columnInfo.phoneNumberColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$phoneNumber());
        builder.addBoolean(columnInfo.isPasswordSetColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$isPasswordSet());
        builder.addBoolean(columnInfo.isAnonymousColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$isAnonymous());
        builder.addString(columnInfo.passColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$pass());
        builder.addBoolean(columnInfo.isSyncedColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$isSynced());
        builder.addString(columnInfo.ageGroupColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$ageGroup());
        builder.addDate(columnInfo.internalUpdateTimeColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$internalUpdateTime());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching the new proxy before setting links lets a child that points back at this profile
        // find it instead of copying it again.
        cache.put(newObject, realmObjectCopy);

        // A null auths list on the source leaves the new row's list as created; a non-null list is
        // copied item by item.
        RealmList<com.belsatro.sdk.db.realm.model.user.BelsatroAuth> authsList = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$auths();
        if (authsList != null) {
            RealmList<com.belsatro.sdk.db.realm.model.user.BelsatroAuth> authsRealmList = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObjectCopy).realmGet$auths();
            // The list is cleared before filling, so the result holds exactly the source items in
            // source order, with duplicates kept as separate entries.
            authsRealmList.clear();
            for (int i = 0; i < authsList.size(); i++) {
                com.belsatro.sdk.db.realm.model.user.BelsatroAuth authsItem = authsList.get(i);
                // Items already handled in this call tree are linked through their cached managed
                // copy.
                com.belsatro.sdk.db.realm.model.user.BelsatroAuth cacheauths = (com.belsatro.sdk.db.realm.model.user.BelsatroAuth) cache.get(authsItem);
                if (cacheauths != null) {
                    authsRealmList.add(cacheauths);
                } else {
                    // Items not yet handled go through the auth class's copyOrUpdate, which
                    // decides whether an existing auth row is updated, using the same update flag
                    // and cache.
                    authsRealmList.add(com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.BelsatroAuthColumnInfo) realm.getSchema().getColumnInfo(com.belsatro.sdk.db.realm.model.user.BelsatroAuth.class), authsItem, update, cache, flags));
                }
            }
        }

        // Brands follow the same clear-then-fill steps as auths, with the brand class's
        // copyOrUpdate for uncached items.
        RealmList<com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData> brandsList = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$brands();
        if (brandsList != null) {
            RealmList<com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData> brandsRealmList = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObjectCopy).realmGet$brands();
            brandsRealmList.clear();
            for (int i = 0; i < brandsList.size(); i++) {
                com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData brandsItem = brandsList.get(i);
                com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData cachebrands = (com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData) cache.get(brandsItem);
                if (cachebrands != null) {
                    brandsRealmList.add(cachebrands);
                } else {
                    brandsRealmList.add(com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.BelsatroBrandDataColumnInfo) realm.getSchema().getColumnInfo(com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData.class), brandsItem, update, cache, flags));
                }
            }
        }

        // A null source link is stored as null, a cached copy is reused, and anything else is
        // copied or updated through the image class before being set on the new proxy.
        com.belsatro.sdk.db.realm.model.BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$image();
        if (imageObj == null) {
            ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObjectCopy).realmSet$image(null);
        } else {
            com.belsatro.sdk.db.realm.model.BelsatroImageData cacheimage = (com.belsatro.sdk.db.realm.model.BelsatroImageData) cache.get(imageObj);
            if (cacheimage != null) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObjectCopy).realmSet$image(cacheimage);
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObjectCopy).realmSet$image(com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.BelsatroImageDataColumnInfo) realm.getSchema().getColumnInfo(com.belsatro.sdk.db.realm.model.BelsatroImageData.class), imageObj, update, cache, flags));
            }
        }

        // cover is resolved like image, separately, so the same image object used as both image
        // and cover is copied once and linked twice through the cache.
        com.belsatro.sdk.db.realm.model.BelsatroImageData coverObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$cover();
        if (coverObj == null) {
            ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObjectCopy).realmSet$cover(null);
        } else {
            com.belsatro.sdk.db.realm.model.BelsatroImageData cachecover = (com.belsatro.sdk.db.realm.model.BelsatroImageData) cache.get(coverObj);
            if (cachecover != null) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObjectCopy).realmSet$cover(cachecover);
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObjectCopy).realmSet$cover(com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.BelsatroImageDataColumnInfo) realm.getSchema().getColumnInfo(com.belsatro.sdk.db.realm.model.BelsatroImageData.class), coverObj, update, cache, flags));
            }
        }

        // cityData is resolved through the cache or the city class's copyOrUpdate.
        com.belsatro.sdk.db.realm.model.location.BelsatroCityData cityDataObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$cityData();
        if (cityDataObj == null) {
            ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObjectCopy).realmSet$cityData(null);
        } else {
            com.belsatro.sdk.db.realm.model.location.BelsatroCityData cachecityData = (com.belsatro.sdk.db.realm.model.location.BelsatroCityData) cache.get(cityDataObj);
            if (cachecityData != null) {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObjectCopy).realmSet$cityData(cachecityData);
            } else {
                ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObjectCopy).realmSet$cityData(com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.BelsatroCityDataColumnInfo) realm.getSchema().getColumnInfo(com.belsatro.sdk.db.realm.model.location.BelsatroCityData.class), cityDataObj, update, cache, flags));
            }
        }

        // Returns the proxy made by newProxyInstance, now bound to a row with every property
        // filled.
        return realmObjectCopy;
    }

    /**
     * Writes object as a brand-new row through native table calls, without building proxies, and
     * returns its object key. A managed object of this realm is not written again; its key is
     * returned directly. An existing row with the same userID is reported as a duplicate.
     */
    public static long insert(Realm realm, BelsatroMyProfile object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy whose realm has the same path is treated as already stored, and its own key
            // is returned without touching any row.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(BelsatroMyProfile.class);
        // The native table pointer is read once and passed to every static native setter below.
        long tableNativePtr = table.getNativePtr();
        BelsatroMyProfileColumnInfo columnInfo = (BelsatroMyProfileColumnInfo) realm.getSchema().getColumnInfo(BelsatroMyProfile.class);
        long pkColumnKey = columnInfo.userIDColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$userID();
        // A null userID looks for a row with a null key; otherwise rows are matched by string
        // equality on the key column.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // With no match, a new row is created holding only the primary key, and the other columns
        // are set below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // A match means the key is already in use, and it is reported through
            // throwDuplicatePrimaryKeyException with the offending value.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before children are inserted, so a child that refers back to this
        // profile reuses this row instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$gender = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$gender();
        // On a freshly created row a null string needs no write, so null properties are skipped;
        // insertOrUpdate must write nulls explicitly instead.
        if (realmGet$gender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genderColKey, rowIndex, realmGet$gender, false);
        }

        RealmList<com.belsatro.sdk.db.realm.model.user.BelsatroAuth> authsList = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$auths();
        if (authsList != null) {
            // Opens the new row's auths link list and appends one entry per source item. The list
            // starts empty on a new row, so nothing is cleared first.
            OsList authsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.authsColKey);
            for (com.belsatro.sdk.db.realm.model.user.BelsatroAuth authsItem : authsList) {
                // An item already written in this call is linked through its cached key; otherwise
                // the auth class inserts it and returns the key.
                Long cacheItemIndexauths = cache.get(authsItem);
                if (cacheItemIndexauths == null) {
                    cacheItemIndexauths = com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.insert(realm, authsItem, cache);
                }
                authsOsList.addRow(cacheItemIndexauths);
            }
        }

        String realmGet$country = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
        }
        java.util.Date realmGet$birthDay = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$birthDay();
        if (realmGet$birthDay != null) {
            // Dates are stored as the millisecond count from getTime, so a Date of 1000 ms is
            // written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.birthDayColKey, rowIndex, realmGet$birthDay.getTime(), false);
        }
        java.util.Date realmGet$joined = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$joined();
        if (realmGet$joined != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.joinedColKey, rowIndex, realmGet$joined.getTime(), false);
        }

        RealmList<com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData> brandsList = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$brands();
        if (brandsList != null) {
            OsList brandsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.brandsColKey);
            for (com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData brandsItem : brandsList) {
                Long cacheItemIndexbrands = cache.get(brandsItem);
                if (cacheItemIndexbrands == null) {
                    cacheItemIndexbrands = com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.insert(realm, brandsItem, cache);
                }
                brandsOsList.addRow(cacheItemIndexbrands);
            }
        }

        String realmGet$fullName = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNameColKey, rowIndex, realmGet$fullName, false);
        }
        // Required counters and booleans are written every time with no null test, because their
        // getters return primitives.
        Table.nativeSetLong(tableNativePtr, columnInfo.imageCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$imageCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followerCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$followerCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followingCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$followingCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.contestCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$contestCount(), false);
        String realmGet$userToken = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$userToken();
        if (realmGet$userToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userTokenColKey, rowIndex, realmGet$userToken, false);
        }
        String realmGet$userName = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameColKey, rowIndex, realmGet$userName, false);
        }
        String realmGet$email = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
        }
        String realmGet$phonePrefix = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$phonePrefix();
        if (realmGet$phonePrefix != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phonePrefixColKey, rowIndex, realmGet$phonePrefix, false);
        }
        String realmGet$phoneNumber = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$phoneNumber();
        if (realmGet$phoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPasswordSetColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$isPasswordSet(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAnonymousColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$isAnonymous(), false);

        // An image already inserted in this call is linked by its cached key; otherwise it is
        // inserted first and the returned key is linked. A null image leaves the new row without a
        // link.
        com.belsatro.sdk.db.realm.model.BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$image();
        if (imageObj != null) {
            Long cacheimage = cache.get(imageObj);
            if (cacheimage == null) {
                cacheimage = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insert(realm, imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageColKey, rowIndex, cacheimage, false);
        }

        com.belsatro.sdk.db.realm.model.BelsatroImageData coverObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$cover();
        if (coverObj != null) {
            Long cachecover = cache.get(coverObj);
            if (cachecover == null) {
                cachecover = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insert(realm, coverObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.coverColKey, rowIndex, cachecover, false);
        }

        com.belsatro.sdk.db.realm.model.location.BelsatroCityData cityDataObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$cityData();
        if (cityDataObj != null) {
            Long cachecityData = cache.get(cityDataObj);
            if (cachecityData == null) {
                cachecityData = com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.insert(realm, cityDataObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.cityDataColKey, rowIndex, cachecityData, false);
        }
        String realmGet$pass = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$pass();
        if (realmGet$pass != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passColKey, rowIndex, realmGet$pass, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$isSynced(), false);
        String realmGet$ageGroup = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$ageGroup();
        if (realmGet$ageGroup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ageGroupColKey, rowIndex, realmGet$ageGroup, false);
        }
        java.util.Date realmGet$internalUpdateTime = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$internalUpdateTime();
        if (realmGet$internalUpdateTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, realmGet$internalUpdateTime.getTime(), false);
        }
        // Returns the object key of the new row, the same value stored in the cache for this
        // object.
        return rowIndex;
    }

    /**
     * Inserts many profiles, looking up the table, column info and native pointer once for the
     * whole run. Per object it follows the single insert: cached objects are skipped, managed
     * objects of this realm are only recorded, duplicate userIDs are reported, and new rows are
     * filled column by column.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BelsatroMyProfile.class);
        long tableNativePtr = table.getNativePtr();
        BelsatroMyProfileColumnInfo columnInfo = (BelsatroMyProfileColumnInfo) realm.getSchema().getColumnInfo(BelsatroMyProfile.class);
        long pkColumnKey = columnInfo.userIDColKey;
        com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile object = null;
        while (objects.hasNext()) {
            object = (com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile) objects.next();
            // An object already written earlier in this run, for example as a child of another
            // object, is not inserted again.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this realm is recorded under its existing key, so later
                    // references in the run link to that row.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$userID();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before the row's lists and links are filled, so cycles through this object
            // end here.
            cache.put(object, rowIndex);
            String realmGet$gender = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$gender();
            if (realmGet$gender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.genderColKey, rowIndex, realmGet$gender, false);
            }

            RealmList<com.belsatro.sdk.db.realm.model.user.BelsatroAuth> authsList = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$auths();
            if (authsList != null) {
                OsList authsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.authsColKey);
                for (com.belsatro.sdk.db.realm.model.user.BelsatroAuth authsItem : authsList) {
                    Long cacheItemIndexauths = cache.get(authsItem);
                    if (cacheItemIndexauths == null) {
                        cacheItemIndexauths = com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.insert(realm, authsItem, cache);
                    }
                    authsOsList.addRow(cacheItemIndexauths);
                }
            }

            String realmGet$country = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$country();
            if (realmGet$country != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
            }
            java.util.Date realmGet$birthDay = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$birthDay();
            if (realmGet$birthDay != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.birthDayColKey, rowIndex, realmGet$birthDay.getTime(), false);
            }
            java.util.Date realmGet$joined = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$joined();
            if (realmGet$joined != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.joinedColKey, rowIndex, realmGet$joined.getTime(), false);
            }

            RealmList<com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData> brandsList = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$brands();
            if (brandsList != null) {
                OsList brandsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.brandsColKey);
                for (com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData brandsItem : brandsList) {
                    Long cacheItemIndexbrands = cache.get(brandsItem);
                    if (cacheItemIndexbrands == null) {
                        cacheItemIndexbrands = com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.insert(realm, brandsItem, cache);
                    }
                    brandsOsList.addRow(cacheItemIndexbrands);
                }
            }

            String realmGet$fullName = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$fullName();
            if (realmGet$fullName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fullNameColKey, rowIndex, realmGet$fullName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.imageCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$imageCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.followerCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$followerCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.followingCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$followingCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.contestCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$contestCount(), false);
            String realmGet$userToken = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$userToken();
            if (realmGet$userToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userTokenColKey, rowIndex, realmGet$userToken, false);
            }
            String realmGet$userName = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$userName();
            if (realmGet$userName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userNameColKey, rowIndex, realmGet$userName, false);
            }
            String realmGet$email = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$email();
            if (realmGet$email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
            }
            String realmGet$phonePrefix = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$phonePrefix();
            if (realmGet$phonePrefix != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phonePrefixColKey, rowIndex, realmGet$phonePrefix, false);
            }
            String realmGet$phoneNumber = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$phoneNumber();
            if (realmGet$phoneNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isPasswordSetColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$isPasswordSet(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isAnonymousColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$isAnonymous(), false);

            com.belsatro.sdk.db.realm.model.BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$image();
            if (imageObj != null) {
                Long cacheimage = cache.get(imageObj);
                if (cacheimage == null) {
                    cacheimage = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insert(realm, imageObj, cache);
                }
                // In this loop links are set through the Table wrapper rather than the static
                // native call, with the same column, row, target and default flag.
                table.setLink(columnInfo.imageColKey, rowIndex, cacheimage, false);
            }

            com.belsatro.sdk.db.realm.model.BelsatroImageData coverObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$cover();
            if (coverObj != null) {
                Long cachecover = cache.get(coverObj);
                if (cachecover == null) {
                    cachecover = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insert(realm, coverObj, cache);
                }
                table.setLink(columnInfo.coverColKey, rowIndex, cachecover, false);
            }

            com.belsatro.sdk.db.realm.model.location.BelsatroCityData cityDataObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$cityData();
            if (cityDataObj != null) {
                Long cachecityData = cache.get(cityDataObj);
                if (cachecityData == null) {
                    cachecityData = com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.insert(realm, cityDataObj, cache);
                }
                table.setLink(columnInfo.cityDataColKey, rowIndex, cachecityData, false);
            }
            String realmGet$pass = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$pass();
            if (realmGet$pass != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.passColKey, rowIndex, realmGet$pass, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$isSynced(), false);
            String realmGet$ageGroup = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$ageGroup();
            if (realmGet$ageGroup != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ageGroupColKey, rowIndex, realmGet$ageGroup, false);
            }
            java.util.Date realmGet$internalUpdateTime = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$internalUpdateTime();
            if (realmGet$internalUpdateTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, realmGet$internalUpdateTime.getTime(), false);
            }
        }
    }

    /**
     * Writes object into the row with its userID, creating the row when none exists; unlike
     * insert, an existing row is overwritten instead of reported. Every column is written, nulls
     * included, so the row ends up matching the object. Nested objects are inserted or updated the
     * same way.
     */
    public static long insertOrUpdate(Realm realm, BelsatroMyProfile object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(BelsatroMyProfile.class);
        long tableNativePtr = table.getNativePtr();
        BelsatroMyProfileColumnInfo columnInfo = (BelsatroMyProfileColumnInfo) realm.getSchema().getColumnInfo(BelsatroMyProfile.class);
        long pkColumnKey = columnInfo.userIDColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$userID();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // With no match a row is created. With a match, the existing row is reused and no error is
        // raised.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$gender = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$gender();
        if (realmGet$gender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genderColKey, rowIndex, realmGet$gender, false);
        } else {
            // A null string is written as an explicit null, since a reused row may still hold an
            // older value that would otherwise survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.genderColKey, rowIndex, false);
        }

        // The stored link list is opened before the source list is read, so its current length can
        // decide between in-place overwrite and rebuild.
        OsList authsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.authsColKey);
        RealmList<com.belsatro.sdk.db.realm.model.user.BelsatroAuth> authsList = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$auths();
        // For example, with a row holding two auths and a source of two, slots 0 and 1 are
        // overwritten. With a source of three, the list is cleared and three keys are appended.
        if (authsList != null && authsList.size() == authsOsList.size()) {
            // For lists of equal lengths, each element is set directly.
            int objectCount = authsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.belsatro.sdk.db.realm.model.user.BelsatroAuth authsItem = authsList.get(i);
                Long cacheItemIndexauths = cache.get(authsItem);
                if (cacheItemIndexauths == null) {
                    cacheItemIndexauths = com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.insertOrUpdate(realm, authsItem, cache);
                }
                authsOsList.setRow(i, cacheItemIndexauths);
            }
        } else {
            // A null source list also ends up here, so it clears the stored list and leaves it
            // empty.
            authsOsList.removeAll();
            if (authsList != null) {
                for (com.belsatro.sdk.db.realm.model.user.BelsatroAuth authsItem : authsList) {
                    Long cacheItemIndexauths = cache.get(authsItem);
                    if (cacheItemIndexauths == null) {
                        cacheItemIndexauths = com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.insertOrUpdate(realm, authsItem, cache);
                    }
                    authsOsList.addRow(cacheItemIndexauths);
                }
            }
        }

        String realmGet$country = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, rowIndex, false);
        }
        java.util.Date realmGet$birthDay = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$birthDay();
        if (realmGet$birthDay != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.birthDayColKey, rowIndex, realmGet$birthDay.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.birthDayColKey, rowIndex, false);
        }
        java.util.Date realmGet$joined = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$joined();
        if (realmGet$joined != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.joinedColKey, rowIndex, realmGet$joined.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.joinedColKey, rowIndex, false);
        }

        OsList brandsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.brandsColKey);
        RealmList<com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData> brandsList = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$brands();
        if (brandsList != null && brandsList.size() == brandsOsList.size()) {
            // For lists of equal lengths, each element is set directly.
            int objectCount = brandsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData brandsItem = brandsList.get(i);
                Long cacheItemIndexbrands = cache.get(brandsItem);
                if (cacheItemIndexbrands == null) {
                    cacheItemIndexbrands = com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.insertOrUpdate(realm, brandsItem, cache);
                }
                brandsOsList.setRow(i, cacheItemIndexbrands);
            }
        } else {
            brandsOsList.removeAll();
            if (brandsList != null) {
                for (com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData brandsItem : brandsList) {
                    Long cacheItemIndexbrands = cache.get(brandsItem);
                    if (cacheItemIndexbrands == null) {
                        cacheItemIndexbrands = com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.insertOrUpdate(realm, brandsItem, cache);
                    }
                    brandsOsList.addRow(cacheItemIndexbrands);
                }
            }
        }

        String realmGet$fullName = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNameColKey, rowIndex, realmGet$fullName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fullNameColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.imageCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$imageCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followerCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$followerCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followingCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$followingCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.contestCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$contestCount(), false);
        String realmGet$userToken = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$userToken();
        if (realmGet$userToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userTokenColKey, rowIndex, realmGet$userToken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userTokenColKey, rowIndex, false);
        }
        String realmGet$userName = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameColKey, rowIndex, realmGet$userName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userNameColKey, rowIndex, false);
        }
        String realmGet$email = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
        }
        String realmGet$phonePrefix = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$phonePrefix();
        if (realmGet$phonePrefix != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phonePrefixColKey, rowIndex, realmGet$phonePrefix, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phonePrefixColKey, rowIndex, false);
        }
        String realmGet$phoneNumber = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$phoneNumber();
        if (realmGet$phoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPasswordSetColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$isPasswordSet(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAnonymousColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$isAnonymous(), false);

        com.belsatro.sdk.db.realm.model.BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$image();
        if (imageObj != null) {
            Long cacheimage = cache.get(imageObj);
            if (cacheimage == null) {
                cacheimage = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageColKey, rowIndex, cacheimage, false);
        } else {
            // A null source link removes any link the reused row still had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.imageColKey, rowIndex);
        }

        com.belsatro.sdk.db.realm.model.BelsatroImageData coverObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$cover();
        if (coverObj != null) {
            Long cachecover = cache.get(coverObj);
            if (cachecover == null) {
                cachecover = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, coverObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.coverColKey, rowIndex, cachecover, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.coverColKey, rowIndex);
        }

        com.belsatro.sdk.db.realm.model.location.BelsatroCityData cityDataObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$cityData();
        if (cityDataObj != null) {
            Long cachecityData = cache.get(cityDataObj);
            if (cachecityData == null) {
                cachecityData = com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.insertOrUpdate(realm, cityDataObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.cityDataColKey, rowIndex, cachecityData, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.cityDataColKey, rowIndex);
        }
        String realmGet$pass = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$pass();
        if (realmGet$pass != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passColKey, rowIndex, realmGet$pass, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.passColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$isSynced(), false);
        String realmGet$ageGroup = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$ageGroup();
        if (realmGet$ageGroup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ageGroupColKey, rowIndex, realmGet$ageGroup, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ageGroupColKey, rowIndex, false);
        }
        java.util.Date realmGet$internalUpdateTime = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$internalUpdateTime();
        if (realmGet$internalUpdateTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, realmGet$internalUpdateTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, false);
        }
        // Returns the key of the row that was found or created.
        return rowIndex;
    }

    /**
     * Applies the insertOrUpdate steps to every object from the iterator, sharing the table
     * lookups and the cache across the run. Cached objects and managed objects of this realm are
     * skipped as in the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BelsatroMyProfile.class);
        long tableNativePtr = table.getNativePtr();
        BelsatroMyProfileColumnInfo columnInfo = (BelsatroMyProfileColumnInfo) realm.getSchema().getColumnInfo(BelsatroMyProfile.class);
        long pkColumnKey = columnInfo.userIDColKey;
        com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile object = null;
        while (objects.hasNext()) {
            object = (com.belsatro.sdk.db.realm.model.user.BelsatroMyProfile) objects.next();
            // Skipping cached objects also stops a profile reached both directly and as a child
            // from being written twice.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$userID();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            // Existing rows are reused here instead of raising a duplicate-key error.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$gender = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$gender();
            if (realmGet$gender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.genderColKey, rowIndex, realmGet$gender, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.genderColKey, rowIndex, false);
            }

            // The same length test as the single insertOrUpdate decides between setting each slot
            // in place and rebuilding the list.
            OsList authsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.authsColKey);
            RealmList<com.belsatro.sdk.db.realm.model.user.BelsatroAuth> authsList = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$auths();
            if (authsList != null && authsList.size() == authsOsList.size()) {
                // For lists of equal lengths, each element is set directly.
                int objectCount = authsList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.belsatro.sdk.db.realm.model.user.BelsatroAuth authsItem = authsList.get(i);
                    Long cacheItemIndexauths = cache.get(authsItem);
                    if (cacheItemIndexauths == null) {
                        cacheItemIndexauths = com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.insertOrUpdate(realm, authsItem, cache);
                    }
                    authsOsList.setRow(i, cacheItemIndexauths);
                }
            } else {
                authsOsList.removeAll();
                if (authsList != null) {
                    for (com.belsatro.sdk.db.realm.model.user.BelsatroAuth authsItem : authsList) {
                        Long cacheItemIndexauths = cache.get(authsItem);
                        if (cacheItemIndexauths == null) {
                            cacheItemIndexauths = com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.insertOrUpdate(realm, authsItem, cache);
                        }
                        authsOsList.addRow(cacheItemIndexauths);
                    }
                }
            }

            String realmGet$country = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$country();
            if (realmGet$country != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, rowIndex, false);
            }
            java.util.Date realmGet$birthDay = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$birthDay();
            if (realmGet$birthDay != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.birthDayColKey, rowIndex, realmGet$birthDay.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.birthDayColKey, rowIndex, false);
            }
            java.util.Date realmGet$joined = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$joined();
            if (realmGet$joined != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.joinedColKey, rowIndex, realmGet$joined.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.joinedColKey, rowIndex, false);
            }

            OsList brandsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.brandsColKey);
            RealmList<com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData> brandsList = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$brands();
            if (brandsList != null && brandsList.size() == brandsOsList.size()) {
                // For lists of equal lengths, each element is set directly.
                int objectCount = brandsList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData brandsItem = brandsList.get(i);
                    Long cacheItemIndexbrands = cache.get(brandsItem);
                    if (cacheItemIndexbrands == null) {
                        cacheItemIndexbrands = com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.insertOrUpdate(realm, brandsItem, cache);
                    }
                    brandsOsList.setRow(i, cacheItemIndexbrands);
                }
            } else {
                brandsOsList.removeAll();
                if (brandsList != null) {
                    for (com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData brandsItem : brandsList) {
                        Long cacheItemIndexbrands = cache.get(brandsItem);
                        if (cacheItemIndexbrands == null) {
                            cacheItemIndexbrands = com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.insertOrUpdate(realm, brandsItem, cache);
                        }
                        brandsOsList.addRow(cacheItemIndexbrands);
                    }
                }
            }

            String realmGet$fullName = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$fullName();
            if (realmGet$fullName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fullNameColKey, rowIndex, realmGet$fullName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fullNameColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.imageCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$imageCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.followerCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$followerCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.followingCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$followingCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.contestCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$contestCount(), false);
            String realmGet$userToken = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$userToken();
            if (realmGet$userToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userTokenColKey, rowIndex, realmGet$userToken, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userTokenColKey, rowIndex, false);
            }
            String realmGet$userName = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$userName();
            if (realmGet$userName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userNameColKey, rowIndex, realmGet$userName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userNameColKey, rowIndex, false);
            }
            String realmGet$email = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$email();
            if (realmGet$email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
            }
            String realmGet$phonePrefix = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$phonePrefix();
            if (realmGet$phonePrefix != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phonePrefixColKey, rowIndex, realmGet$phonePrefix, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.phonePrefixColKey, rowIndex, false);
            }
            String realmGet$phoneNumber = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$phoneNumber();
            if (realmGet$phoneNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isPasswordSetColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$isPasswordSet(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isAnonymousColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$isAnonymous(), false);

            com.belsatro.sdk.db.realm.model.BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$image();
            if (imageObj != null) {
                Long cacheimage = cache.get(imageObj);
                if (cacheimage == null) {
                    cacheimage = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, imageObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.imageColKey, rowIndex, cacheimage, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.imageColKey, rowIndex);
            }

            com.belsatro.sdk.db.realm.model.BelsatroImageData coverObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$cover();
            if (coverObj != null) {
                Long cachecover = cache.get(coverObj);
                if (cachecover == null) {
                    cachecover = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, coverObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.coverColKey, rowIndex, cachecover, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.coverColKey, rowIndex);
            }

            com.belsatro.sdk.db.realm.model.location.BelsatroCityData cityDataObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$cityData();
            if (cityDataObj != null) {
                Long cachecityData = cache.get(cityDataObj);
                if (cachecityData == null) {
                    cachecityData = com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.insertOrUpdate(realm, cityDataObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.cityDataColKey, rowIndex, cachecityData, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.cityDataColKey, rowIndex);
            }
            String realmGet$pass = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$pass();
            if (realmGet$pass != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.passColKey, rowIndex, realmGet$pass, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.passColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$isSynced(), false);
            String realmGet$ageGroup = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$ageGroup();
            if (realmGet$ageGroup != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ageGroupColKey, rowIndex, realmGet$ageGroup, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ageGroupColKey, rowIndex, false);
            }
            java.util.Date realmGet$internalUpdateTime = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) object).realmGet$internalUpdateTime();
            if (realmGet$internalUpdateTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, realmGet$internalUpdateTime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed profile, following lists and links down to maxDepth.
     * The cache records, for each source object, its copy and the smallest depth it was copied at,
     * so shared and cyclic references map to one copy.
     */
    public static BelsatroMyProfile createDetachedCopy(BelsatroMyProfile realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond the depth limit, or for a null source, there is nothing to copy and null is
        // returned. Links asked for past the limit therefore end up null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        BelsatroMyProfile unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new BelsatroMyProfile();
            // The new copy is cached before its properties are filled, so a cycle back to this
            // profile returns this same object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A profile seen before at the same or a shallower depth is returned unchanged,
                // since the earlier copy already reaches at least as deep.
                return (BelsatroMyProfile)cachedObject.object;
            }
            // A profile seen before only at a deeper level has the same copy object refilled from
            // this shallower depth, and its recorded depth is lowered. For example, an object
            // first met at depth 2 with maxDepth 2 has null lists; met again at depth 1, its lists
            // are now copied.
            unmanagedObject = (BelsatroMyProfile) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$userID(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$userID());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$gender(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$gender());
        // At the depth limit lists are set to null rather than to an empty list. With maxDepth 0
        // only scalars are copied, both lists are null, and the three links are null because their
        // copies are requested at depth 1.
        if (currentDepth == maxDepth) {
            ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$auths(null);
        } else {
            RealmList<com.belsatro.sdk.db.realm.model.user.BelsatroAuth> managedauthsList = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$auths();
            RealmList<com.belsatro.sdk.db.realm.model.user.BelsatroAuth> unmanagedauthsList = new RealmList<com.belsatro.sdk.db.realm.model.user.BelsatroAuth>();
            ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$auths(unmanagedauthsList);
            // nextDepth is at most maxDepth here, because this branch only runs below the limit,
            // so list items are copied rather than cut off.
            int nextDepth = currentDepth + 1;
            int size = managedauthsList.size();
            for (int i = 0; i < size; i++) {
                // Each auth item is detached by its own class with the shared cache, so an auth
                // also reachable through another path yields one copy.
                com.belsatro.sdk.db.realm.model.user.BelsatroAuth item = com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.createDetachedCopy(managedauthsList.get(i), nextDepth, maxDepth, cache);
                unmanagedauthsList.add(item);
            }
        }
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$country(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$country());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$birthDay(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$birthDay());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$joined(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$joined());
        // brands is cut off at the limit in the same way as auths.
        if (currentDepth == maxDepth) {
            ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$brands(null);
        } else {
            RealmList<com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData> managedbrandsList = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$brands();
            RealmList<com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData> unmanagedbrandsList = new RealmList<com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData>();
            ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$brands(unmanagedbrandsList);
            int nextDepth = currentDepth + 1;
            int size = managedbrandsList.size();
            for (int i = 0; i < size; i++) {
                com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData item = com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.createDetachedCopy(managedbrandsList.get(i), nextDepth, maxDepth, cache);
                unmanagedbrandsList.add(item);
            }
        }
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$fullName(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$fullName());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$imageCount(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$imageCount());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$followerCount(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$followerCount());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$followingCount(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$followingCount());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$contestCount(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$contestCount());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$userToken(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$userToken());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$userName(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$userName());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$email(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$email());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$phonePrefix(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$phonePrefix());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$phoneNumber(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$phoneNumber());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$isPasswordSet(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$isPasswordSet());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$isAnonymous(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$isAnonymous());

        // Deep copy of image
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$image(com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createDetachedCopy(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$image(), currentDepth + 1, maxDepth, cache));
        // Deep copy of cover
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$cover(com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createDetachedCopy(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$cover(), currentDepth + 1, maxDepth, cache));
        // Deep copy of cityData
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$cityData(com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.createDetachedCopy(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$cityData(), currentDepth + 1, maxDepth, cache));
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$pass(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$pass());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$isSynced(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$isSynced());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$ageGroup(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$ageGroup());
        ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) unmanagedObject).realmSet$internalUpdateTime(((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) realmObject).realmGet$internalUpdateTime());
        // Returns the same object that is stored in the cache for this source.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row bound to realmObject with every property of newObject in one
     * builder call. Nested lists and links are resolved first, each child taken from the cache or
     * passed through its class's copyOrUpdate with update forced to true, so children with
     * matching keys are updated too.
     */
    static BelsatroMyProfile update(Realm realm, BelsatroMyProfileColumnInfo columnInfo, BelsatroMyProfile realmObject, BelsatroMyProfile newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(BelsatroMyProfile.class);
        // The builder collects every value first; nothing touches the row until
        // updateExistingObject runs.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // When called from copyOrUpdate this key equals the one the row was found by.
        builder.addString(columnInfo.userIDColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$userID());
        builder.addString(columnInfo.genderColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$gender());

        // A non-null source list is turned into a managed list item by item before being handed to
        // the builder.
        RealmList<com.belsatro.sdk.db.realm.model.user.BelsatroAuth> authsList = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$auths();
        if (authsList != null) {
            RealmList<com.belsatro.sdk.db.realm.model.user.BelsatroAuth> authsManagedCopy = new RealmList<com.belsatro.sdk.db.realm.model.user.BelsatroAuth>();
            for (int i = 0; i < authsList.size(); i++) {
                com.belsatro.sdk.db.realm.model.user.BelsatroAuth authsItem = authsList.get(i);
                com.belsatro.sdk.db.realm.model.user.BelsatroAuth cacheauths = (com.belsatro.sdk.db.realm.model.user.BelsatroAuth) cache.get(authsItem);
                if (cacheauths != null) {
                    authsManagedCopy.add(cacheauths);
                } else {
                    authsManagedCopy.add(com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_user_BelsatroAuthRealmProxy.BelsatroAuthColumnInfo) realm.getSchema().getColumnInfo(com.belsatro.sdk.db.realm.model.user.BelsatroAuth.class), authsItem, true, cache, flags));
                }
            }
            // The managed list becomes the new content of the auths list.
            builder.addObjectList(columnInfo.authsColKey, authsManagedCopy);
        } else {
            // A null source list is written as an empty list, so the stored auths are cleared.
            builder.addObjectList(columnInfo.authsColKey, new RealmList<com.belsatro.sdk.db.realm.model.user.BelsatroAuth>());
        }

        builder.addString(columnInfo.countryColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$country());
        builder.addDate(columnInfo.birthDayColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$birthDay());
        builder.addDate(columnInfo.joinedColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$joined());

        RealmList<com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData> brandsList = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$brands();
        if (brandsList != null) {
            RealmList<com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData> brandsManagedCopy = new RealmList<com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData>();
            for (int i = 0; i < brandsList.size(); i++) {
                com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData brandsItem = brandsList.get(i);
                com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData cachebrands = (com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData) cache.get(brandsItem);
                if (cachebrands != null) {
                    brandsManagedCopy.add(cachebrands);
                } else {
                    brandsManagedCopy.add(com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.BelsatroBrandDataColumnInfo) realm.getSchema().getColumnInfo(com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData.class), brandsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.brandsColKey, brandsManagedCopy);
        } else {
            // A null brands list likewise clears the stored brands.
            builder.addObjectList(columnInfo.brandsColKey, new RealmList<com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData>());
        }

        builder.addString(columnInfo.fullNameColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$fullName());
        builder.addInteger(columnInfo.imageCountColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$imageCount());
        builder.addInteger(columnInfo.followerCountColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$followerCount());
        builder.addInteger(columnInfo.followingCountColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$followingCount());
        builder.addInteger(columnInfo.contestCountColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$contestCount());
        builder.addString(columnInfo.userTokenColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$userToken());
        builder.addString(columnInfo.userNameColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$userName());
        builder.addString(columnInfo.emailColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$email());
        builder.addString(columnInfo.phonePrefixColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$phonePrefix());
        builder.addString(columnInfo.phoneNumberColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$phoneNumber());
        builder.addBoolean(columnInfo.isPasswordSetColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$isPasswordSet());
        builder.addBoolean(columnInfo.isAnonymousColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$isAnonymous());

        com.belsatro.sdk.db.realm.model.BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$image();
        if (imageObj == null) {
            // A null image is written as a null link, removing any previous one.
            builder.addNull(columnInfo.imageColKey);
        } else {
            com.belsatro.sdk.db.realm.model.BelsatroImageData cacheimage = (com.belsatro.sdk.db.realm.model.BelsatroImageData) cache.get(imageObj);
            if (cacheimage != null) {
                builder.addObject(columnInfo.imageColKey, cacheimage);
            } else {
                // Uncached images go through the image class with update true, so an image with a
                // known key is updated rather than duplicated.
                builder.addObject(columnInfo.imageColKey, com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.BelsatroImageDataColumnInfo) realm.getSchema().getColumnInfo(com.belsatro.sdk.db.realm.model.BelsatroImageData.class), imageObj, true, cache, flags));
            }
        }

        com.belsatro.sdk.db.realm.model.BelsatroImageData coverObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$cover();
        if (coverObj == null) {
            builder.addNull(columnInfo.coverColKey);
        } else {
            com.belsatro.sdk.db.realm.model.BelsatroImageData cachecover = (com.belsatro.sdk.db.realm.model.BelsatroImageData) cache.get(coverObj);
            if (cachecover != null) {
                builder.addObject(columnInfo.coverColKey, cachecover);
            } else {
                builder.addObject(columnInfo.coverColKey, com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.BelsatroImageDataColumnInfo) realm.getSchema().getColumnInfo(com.belsatro.sdk.db.realm.model.BelsatroImageData.class), coverObj, true, cache, flags));
            }
        }

        com.belsatro.sdk.db.realm.model.location.BelsatroCityData cityDataObj = ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$cityData();
        if (cityDataObj == null) {
            builder.addNull(columnInfo.cityDataColKey);
        } else {
            com.belsatro.sdk.db.realm.model.location.BelsatroCityData cachecityData = (com.belsatro.sdk.db.realm.model.location.BelsatroCityData) cache.get(cityDataObj);
            if (cachecityData != null) {
                builder.addObject(columnInfo.cityDataColKey, cachecityData);
            } else {
                builder.addObject(columnInfo.cityDataColKey, com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_location_BelsatroCityDataRealmProxy.BelsatroCityDataColumnInfo) realm.getSchema().getColumnInfo(com.belsatro.sdk.db.realm.model.location.BelsatroCityData.class), cityDataObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.passColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$pass());
        builder.addBoolean(columnInfo.isSyncedColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$isSynced());
        builder.addString(columnInfo.ageGroupColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$ageGroup());
        builder.addDate(columnInfo.internalUpdateTimeColKey, ((com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxyInterface) newObject).realmGet$internalUpdateTime());

        // All collected values are applied to the existing row here, in one step.
        builder.updateExistingObject();
        // Returns the proxy created in copyOrUpdate, not newObject, so callers get the managed
        // row.
        return realmObject;
    }

    /**
     * Two proxies are equal only when they point at the same row of the same table in the same
     * realm file, with the same frozen state and version. Plain model objects and other classes
     * never equal this one, because the exact class is compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy.class != o.getClass()) return false;

        com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy aBelsatroMyProfile = (com_belsatro_sdk_db_realm_model_user_BelsatroMyProfileRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aBelsatroMyProfile.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely; proxies from different files differ even if their tables
        // and keys coincide.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live view of the same row are unequal.
        if (proxyState.getRealm$realm().isFrozen() != aBelsatroMyProfile.proxyState.getRealm$realm().isFrozen()) return false;
        // Proxies read at different versions of the same file compare unequal, even for the same
        // row.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aBelsatroMyProfile.proxyState.getRealm$realm().sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBelsatroMyProfile.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, as raw longs.
        if (proxyState.getRow$realm().getObjectKey() != aBelsatroMyProfile.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines path, table name and object key with the usual 31 multiplier. Version and frozen
     * state are left out, which still agrees with equals because equal proxies share all three
     * inputs.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For key 4294967298 (2^32 + 2), the high word 1 is
        // XORed into the low bits and the cast gives 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Lists every property in schema order as {name:value} pairs inside proxy[...]. Strings,
     * dates, numbers and booleans are printed as their values, lists as their element type and
     * size, and single links only as the target type name or null, so nested objects are not
     * expanded.
     */
    @Override
    public String toString() {
        // An invalid object, such as one whose realm is closed or whose row is gone, gives a fixed
        // text instead of having its columns read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BelsatroMyProfile = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("userID:");
        stringBuilder.append(realmGet$userID() != null ? realmGet$userID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("gender:");
        stringBuilder.append(realmGet$gender() != null ? realmGet$gender() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("auths:");
        // Only the list size is printed; three linked auths appear as [3] after the type name.
        stringBuilder.append("RealmList<BelsatroAuth>[").append(realmGet$auths().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("country:");
        stringBuilder.append(realmGet$country() != null ? realmGet$country() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("birthDay:");
        stringBuilder.append(realmGet$birthDay() != null ? realmGet$birthDay() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("joined:");
        stringBuilder.append(realmGet$joined() != null ? realmGet$joined() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("brands:");
        stringBuilder.append("RealmList<BelsatroBrandData>[").append(realmGet$brands().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("fullName:");
        stringBuilder.append(realmGet$fullName() != null ? realmGet$fullName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("imageCount:");
        stringBuilder.append(realmGet$imageCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("followerCount:");
        stringBuilder.append(realmGet$followerCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("followingCount:");
        stringBuilder.append(realmGet$followingCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("contestCount:");
        stringBuilder.append(realmGet$contestCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("userToken:");
        stringBuilder.append(realmGet$userToken() != null ? realmGet$userToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("userName:");
        stringBuilder.append(realmGet$userName() != null ? realmGet$userName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("phonePrefix:");
        stringBuilder.append(realmGet$phonePrefix() != null ? realmGet$phonePrefix() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("phoneNumber:");
        stringBuilder.append(realmGet$phoneNumber() != null ? realmGet$phoneNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isPasswordSet:");
        stringBuilder.append(realmGet$isPasswordSet());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isAnonymous:");
        stringBuilder.append(realmGet$isAnonymous());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("image:");
        // Single links print the target type name, not the target's contents, so toString does not
        // recurse into linked objects.
        stringBuilder.append(realmGet$image() != null ? "BelsatroImageData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("cover:");
        stringBuilder.append(realmGet$cover() != null ? "BelsatroImageData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("cityData:");
        stringBuilder.append(realmGet$cityData() != null ? "BelsatroCityData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("pass:");
        stringBuilder.append(realmGet$pass() != null ? realmGet$pass() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isSynced:");
        stringBuilder.append(realmGet$isSynced());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("ageGroup:");
        stringBuilder.append(realmGet$ageGroup() != null ? realmGet$ageGroup() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("internalUpdateTime:");
        stringBuilder.append(realmGet$internalUpdateTime() != null ? realmGet$internalUpdateTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        // The closing bracket ends the proxy[ opened at the start; fields are separated by commas
        // with no trailing comma.
        return stringBuilder.toString();
    }

    /**
     * Gives other code access to this object's realm and row. The list and link setters, copy and
     * insert read a linked object's key through this method.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
