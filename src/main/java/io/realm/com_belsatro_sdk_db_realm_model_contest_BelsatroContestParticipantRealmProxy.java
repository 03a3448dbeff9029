/*
 * Maps one participant model object onto a row of the table of the same name through the Realm
 * object-store API. A managed proxy is built only inside a thread-local object context: the caller
 * sets the context, constructs the proxy, then clears the context. After that, every accessor
 * checks the realm and reads or writes the row at keys held in the shared column-info object. The
 * static methods move data four ways. JSON object or stream goes into the table. An unmanaged
 * graph goes through an object builder (copyOrUpdate, copy, update) or straight to native rows
 * with a key cache (insert, insertOrUpdate). A managed row comes back out as an unmanaged graph
 * cut at a depth (createDetachedCopy). Linked objects and lists are passed to the linked type's
 * matching static method unless a cache already holds their result, so one call walks the whole
 * reachable graph and writes each object once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.belsatro.sdk.db.realm.model.BelsatroImageData;
import com.belsatro.sdk.db.realm.model.BelsatroVideoData;
import com.belsatro.sdk.db.realm.model.brand.BelsatroBrandData;
import com.belsatro.sdk.db.realm.model.contest.BelsatroContestParticipant;
import com.belsatro.sdk.db.realm.model.contest.MyVotes;
import com.belsatro.sdk.db.realm.model.contest.ParticipantArInfo;
import com.belsatro.sdk.db.realm.model.contest.ParticipantInfoField;
import com.belsatro.sdk.db.realm.model.contest.ParticipantResultGroup;
import com.belsatro.sdk.db.realm.model.user.BelsatroUserData;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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
 * Proxy behind a managed BelsatroContestParticipant. Every accessor reads or writes the underlying
 * row through proxyState instead of Java fields, and the static methods move objects between JSON,
 * unmanaged instances and the table. The same 24 persisted fields appear in the column info, the
 * schema, the accessors and each static copy path, so adding or renaming a field means touching
 * all of them together.
 */
@SuppressWarnings("all")
public class com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy extends BelsatroContestParticipant
    implements RealmObjectProxy, com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface {

    /**
     * Holds the 24 column keys of this table as read from the open file's schema, so accessors
     * never look a column up by name while running. Each proxy receives its instance from the
     * object context at construction and keeps it in its columnInfo field.
     */
    static final class BelsatroContestParticipantColumnInfo extends ColumnInfo {
        /**
         * Key of the primary key column; the JSON path, copyOrUpdate, insert and insertOrUpdate
         * all search rows through it with findFirstString or findFirstNull.
         */
        long participant_keyColKey;
        long statusColKey;
        long contest_keyColKey;
        long number_stringColKey;
        long titleColKey;
        long storyColKey;
        long vote_countColKey;
        long rater_countColKey;
        long running_numberColKey;
        long ratioColKey;
        long calculatedAverageVoteCountColKey;
        long participatedColKey;
        /**
         * Keys from my_votes through data belong to single-link columns, and resultGroups through
         * info_fields to list columns; the same long type holds both, and only
         * createExpectedObjectSchemaInfo says which kind each column is.
         */
        long my_votesColKey;
        long imageColKey;
        long videoColKey;
        long userColKey;
        long brandColKey;
        long dataColKey;
        long resultGroupsColKey;
        long alt_imagesColKey;
        long info_fieldsColKey;
        long isSyncedColKey;
        long internalUpdateTimeColKey;
        long internalActiveDataUpdateTimeColKey;

        /**
         * Fills every key from the live schema of the class named here. The base class receives
         * the property count 24, and each addColumnDetails call pairs the Java field name with the
         * stored column name, which are the same string for all 24 fields.
         */
        BelsatroContestParticipantColumnInfo(OsSchemaInfo schemaInfo) {
            super(24);
            // The lookup uses this exact class name, which must match the name given to the schema
            // builder, getSimpleClassName and ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BelsatroContestParticipant");
            // The first argument is the Java field name and the second the column name in the
            // file; both are identical here, so a rename has to change both arguments together.
            this.participant_keyColKey = addColumnDetails("participant_key", "participant_key", objectSchemaInfo);
            this.statusColKey = addColumnDetails("status", "status", objectSchemaInfo);
            this.contest_keyColKey = addColumnDetails("contest_key", "contest_key", objectSchemaInfo);
            this.number_stringColKey = addColumnDetails("number_string", "number_string", objectSchemaInfo);
            this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.storyColKey = addColumnDetails("story", "story", objectSchemaInfo);
            this.vote_countColKey = addColumnDetails("vote_count", "vote_count", objectSchemaInfo);
            this.rater_countColKey = addColumnDetails("rater_count", "rater_count", objectSchemaInfo);
            this.running_numberColKey = addColumnDetails("running_number", "running_number", objectSchemaInfo);
            this.ratioColKey = addColumnDetails("ratio", "ratio", objectSchemaInfo);
            this.calculatedAverageVoteCountColKey = addColumnDetails("calculatedAverageVoteCount", "calculatedAverageVoteCount", objectSchemaInfo);
            this.participatedColKey = addColumnDetails("participated", "participated", objectSchemaInfo);
            this.my_votesColKey = addColumnDetails("my_votes", "my_votes", objectSchemaInfo);
            this.imageColKey = addColumnDetails("image", "image", objectSchemaInfo);
            this.videoColKey = addColumnDetails("video", "video", objectSchemaInfo);
            this.userColKey = addColumnDetails("user", "user", objectSchemaInfo);
            this.brandColKey = addColumnDetails("brand", "brand", objectSchemaInfo);
            this.dataColKey = addColumnDetails("data", "data", objectSchemaInfo);
            this.resultGroupsColKey = addColumnDetails("resultGroups", "resultGroups", objectSchemaInfo);
            this.alt_imagesColKey = addColumnDetails("alt_images", "alt_images", objectSchemaInfo);
            this.info_fieldsColKey = addColumnDetails("info_fields", "info_fields", objectSchemaInfo);
            this.isSyncedColKey = addColumnDetails("isSynced", "isSynced", objectSchemaInfo);
            this.internalUpdateTimeColKey = addColumnDetails("internalUpdateTime", "internalUpdateTime", objectSchemaInfo);
            this.internalActiveDataUpdateTimeColKey = addColumnDetails("internalActiveDataUpdateTime", "internalActiveDataUpdateTime", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean). The base class takes the mutability flag, then copy(src, this)
         * transfers the 24 keys; a key left out of that method would stay at the long default of 0
         * in the clone.
         */
        BelsatroContestParticipantColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Must run after the base constructor, because it overwrites this instance's fields
            // with the source's keys.
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a clone with the requested mutability; the key transfer itself is done by
            // the two-argument copy.
            return new BelsatroContestParticipantColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be BelsatroContestParticipantColumnInfo; any other ColumnInfo type
         * fails with ClassCastException. All 24 keys are copied, so a field added to the class
         * needs a line here too.
         */
        @Override
        protected final void copy(ColumnInfo rawSrcColumnInfo, ColumnInfo rawDstColumnInfo) {
            final BelsatroContestParticipantColumnInfo src = (BelsatroContestParticipantColumnInfo) rawSrcColumnInfo;
            final BelsatroContestParticipantColumnInfo dst = (BelsatroContestParticipantColumnInfo) rawDstColumnInfo;
            dst.participant_keyColKey = src.participant_keyColKey;
            dst.statusColKey = src.statusColKey;
            dst.contest_keyColKey = src.contest_keyColKey;
            dst.number_stringColKey = src.number_stringColKey;
            dst.titleColKey = src.titleColKey;
            dst.storyColKey = src.storyColKey;
            dst.vote_countColKey = src.vote_countColKey;
            dst.rater_countColKey = src.rater_countColKey;
            dst.running_numberColKey = src.running_numberColKey;
            dst.ratioColKey = src.ratioColKey;
            dst.calculatedAverageVoteCountColKey = src.calculatedAverageVoteCountColKey;
            dst.participatedColKey = src.participatedColKey;
            dst.my_votesColKey = src.my_votesColKey;
            dst.imageColKey = src.imageColKey;
            dst.videoColKey = src.videoColKey;
            dst.userColKey = src.userColKey;
            dst.brandColKey = src.brandColKey;
            dst.dataColKey = src.dataColKey;
            dst.resultGroupsColKey = src.resultGroupsColKey;
            dst.alt_imagesColKey = src.alt_imagesColKey;
            dst.info_fieldsColKey = src.info_fieldsColKey;
            dst.isSyncedColKey = src.isSyncedColKey;
            dst.internalUpdateTimeColKey = src.internalUpdateTimeColKey;
            dst.internalActiveDataUpdateTimeColKey = src.internalActiveDataUpdateTimeColKey;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo; it
     * describes the table shape this proxy expects, independent of any open realm.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext and never in the constructor; every accessor
     * dereferences it through columnInfo.xxxColKey.
     */
    private BelsatroContestParticipantColumnInfo columnInfo;
    /**
     * Carries the realm, the row, the accept-default flag and the excluded field names.
     * isUnderConstruction stays true until the constructor calls setConstructionFinished, which is
     * what sends setters called from the model's own constructor down their construction branch.
     */
    private ProxyState<BelsatroContestParticipant> proxyState;
    /**
     * Filled on the first realmGet$resultGroups call and returned on every later one. It wraps the
     * row's list column rather than copying it, so it reflects writes made through
     * realmSet$resultGroups on the same row.
     */
    private RealmList<ParticipantResultGroup> resultGroupsRealmList;
    /**
     * Wrapper for the alt_images list column, created lazily by realmGet$alt_images and then
     * reused.
     */
    private RealmList<BelsatroImageData> alt_imagesRealmList;
    /**
     * Wrapper for the info_fields list column, created lazily by realmGet$info_fields and then
     * reused.
     */
    private RealmList<ParticipantInfoField> info_fieldsRealmList;

    /**
     * No instance fields have initializers, so proxyState can only be non-null here if
     * realm$injectObjectContext already ran while the superclass constructor executed. This is why
     * every construction in this class happens between objectContext.set and objectContext.clear;
     * without a prepared context the call below would throw NullPointerException.
     */
    com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy() {
        // Ends the construction phase. From here on, setters write real values and the primary key
        // setter throws instead of ignoring calls.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns at once when the state already exists, so a second call cannot move this proxy
        // onto another row or swap its column info.
        if (this.proxyState != null) {
            return;
        }

        // The object context is thread-local. Callers in this class set it just before `new` and
        // clear it right after, so the values read here belong to this one construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast throws ClassCastException if the context holds column info of another class.
        this.columnInfo = (BelsatroContestParticipantColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<BelsatroContestParticipant>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Every context set in this class passes false, so wrapping an existing row never lets the
        // model's field initializers overwrite stored values. createOrUpdateUsingJsonObject passes
        // true to createObjectInternal only when it creates a new object.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link fields that setters must leave alone during construction.
        // createOrUpdateUsingJsonObject fills this with the link keys present in the JSON, because
        // it assigns them itself right after construction.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$participant_key() {
        // Every getter checks that the owning realm is still usable before touching the row, so
        // misuse fails here rather than deep in native code.
        proxyState.getRealm$realm().checkIfValid();
        // The primary key column is not REQUIRED, so this getter may return null, and a null key
        // is a valid, searchable key.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.participant_keyColKey);
    }

    @Override
    public void realmSet$participant_key(String value) {
        // During construction the key was already fixed when the row was created, so an assignment
        // from the model constructor is dropped silently here.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction every call throws, even when the value equals the stored key; the
        // realm is checked first so an invalid realm reports that fault instead.
        throw new RealmException("Primary key field 'participant_key' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$status() {
        // Plain string read; a null status in the column comes back as null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusColKey);
    }

    @Override
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            // False when the proxy wraps an existing row: the field initializer's value is ignored
            // so the stored status survives.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row comes from the context that realm$injectObjectContext copied into
            // proxyState.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes go through the table with the object key, and the trailing true flags
                // them as default values, unlike the plain row setters used after construction.
                row.getTable().setNull(columnInfo.statusColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.statusColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Normal path after construction: validate the realm, then write through the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null is stored as a real null, since status is not REQUIRED in the schema.
            proxyState.getRow$realm().setNull(columnInfo.statusColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.statusColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$contest_key() {
        proxyState.getRealm$realm().checkIfValid();
        // contest_key is a plain nullable string column; nothing here checks that it names an
        // existing contest row.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contest_keyColKey);
    }

    @Override
    public void realmSet$contest_key(String value) {
        if (proxyState.isUnderConstruction()) {
            // Same construction rule as status: when existing rows are wrapped, default values are
            // refused and the stored contest_key stays.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contest_keyColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.contest_keyColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Outside construction null and non-null values take separate row calls, setNull and
        // setString.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contest_keyColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.contest_keyColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$number_string() {
        proxyState.getRealm$realm().checkIfValid();
        // number_string is stored as text; no numeric parsing or validation happens here.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.number_stringColKey);
    }

    @Override
    public void realmSet$number_string(String value) {
        if (proxyState.isUnderConstruction()) {
            // Wrapping an existing row skips this write, so the model constructor cannot reset
            // number_string.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.number_stringColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.number_stringColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.number_stringColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.number_stringColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string getter; an empty title and a null title stay distinct.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    @Override
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            // Construction writes of title happen only for new objects, where default values are
            // accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.titleColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$story() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string getter for story; the text is returned as stored, with no length limit
        // applied here.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.storyColKey);
    }

    @Override
    public void realmSet$story(String value) {
        if (proxyState.isUnderConstruction()) {
            // As with the other strings, the default is written only when the context accepts
            // defaults.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.storyColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.storyColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.storyColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.storyColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$vote_count() {
        proxyState.getRealm$realm().checkIfValid();
        // Required integer column, so there is no null check; the stored long is returned as is.
        return (long) proxyState.getRow$realm().getLong(columnInfo.vote_countColKey);
    }

    @Override
    public void realmSet$vote_count(long value) {
        // vote_count follows the same construction rule, but the value is a primitive and needs no
        // null branch.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The trailing true marks the initializer's value as a default.
            row.getTable().setLong(columnInfo.vote_countColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A plain long write; no range or sign check is made, so negative counts are stored as
        // given.
        proxyState.getRow$realm().setLong(columnInfo.vote_countColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$rater_count() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as a 64-bit integer but returned as int. The cast keeps only the low 32 bits, so
        // a stored 5 reads back 5 but a stored 2147483648 reads back -2147483648.
        return (int) proxyState.getRow$realm().getLong(columnInfo.rater_countColKey);
    }

    @Override
    public void realmSet$rater_count(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The int widens to long on the way in, so every value written through this setter
            // reads back unchanged through the getter.
            row.getTable().setLong(columnInfo.rater_countColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // No range check; 0 and negative values are stored as given.
        proxyState.getRow$realm().setLong(columnInfo.rater_countColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$running_number() {
        proxyState.getRealm$realm().checkIfValid();
        // Required integer column holding a full long; unlike rater_count no narrowing happens on
        // read.
        return (long) proxyState.getRow$realm().getLong(columnInfo.running_numberColKey);
    }

    @Override
    public void realmSet$running_number(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Construction-time write, flagged as default, only for new objects.
            row.getTable().setLong(columnInfo.running_numberColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.running_numberColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public double realmGet$ratio() {
        proxyState.getRealm$realm().checkIfValid();
        // Required double column; NaN and infinities come back exactly as they were stored, since
        // nothing here checks the range.
        return (double) proxyState.getRow$realm().getDouble(columnInfo.ratioColKey);
    }

    @Override
    public void realmSet$ratio(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Construction-time default write for ratio; skipped when wrapping an existing row.
            row.getTable().setDouble(columnInfo.ratioColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Written as given; nothing here derives ratio from the vote or rater counts.
        proxyState.getRow$realm().setDouble(columnInfo.ratioColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public double realmGet$calculatedAverageVoteCount() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the stored double; this class never computes it from vote_count and rater_count,
        // it only persists whatever a caller set.
        return (double) proxyState.getRow$realm().getDouble(columnInfo.calculatedAverageVoteCountColKey);
    }

    @Override
    public void realmSet$calculatedAverageVoteCount(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Construction default for calculatedAverageVoteCount, written only when defaults are
            // accepted.
            row.getTable().setDouble(columnInfo.calculatedAverageVoteCountColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.calculatedAverageVoteCountColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$participated() {
        proxyState.getRealm$realm().checkIfValid();
        // Dates are nullable, so the null test comes first and a missing date returns null rather
        // than a timestamp.
        if (proxyState.getRow$realm().isNull(columnInfo.participatedColKey)) {
            return null;
        }
        // Only reached for a non-null cell.
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.participatedColKey);
    }

    @Override
    public void realmSet$participated(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null initializer value during construction stores null; a non-null one is written
            // as a default date.
            if (value == null) {
                row.getTable().setNull(columnInfo.participatedColKey, row.getObjectKey(), true);
            } else {
                // Date writes use the table and the object key during construction, flagged as
                // default.
                row.getTable().setDate(columnInfo.participatedColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction null clears the date and any other value replaces it.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.participatedColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.participatedColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public MyVotes realmGet$my_votes() {
        proxyState.getRealm$realm().checkIfValid();
        // isNullLink separates an empty link from a set one, so only a set link is turned into an
        // object.
        if (proxyState.getRow$realm().isNullLink(columnInfo.my_votesColKey)) {
            return null;
        }
        // Resolves the stored object key into a managed object of the linked type. false and the
        // empty list give that object no default values and no excluded fields, the same choice as
        // the other contexts in this class.
        return proxyState.getRealm$realm().get(MyVotes.class, proxyState.getRow$realm().getLink(columnInfo.my_votesColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$my_votes(MyVotes value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped while constructing from JSON that contains my_votes, because
            // createOrUpdateUsingJsonObject assigns it from the JSON right afterwards.
            if (proxyState.getExcludeFields$realm().contains("my_votes")) {
                return;
            }
            // During construction an unmanaged value is first copied into the realm, so the link
            // can point at a real row. The cast to Realm throws ClassCastException if this proxy's
            // realm is another BaseRealm type.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null value during construction simply leaves the link empty.
                row.nullifyLink(columnInfo.my_votesColKey);
            } else {
                // Checks the value against this proxy's realm before its object key is read and
                // stored.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.my_votesColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // Outside construction no copy is made, so an unmanaged value reaches checkValidObject as
        // is.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null clears only the link; the previously linked object stays in its own table.
            proxyState.getRow$realm().nullifyLink(columnInfo.my_votesColKey);
            return;
        }
        // Same realm check as during construction, then the link is set to the target's object
        // key.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.my_votesColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    @Override
    public BelsatroImageData realmGet$image() {
        proxyState.getRealm$realm().checkIfValid();
        // Empty image link reads as null.
        if (proxyState.getRow$realm().isNullLink(columnInfo.imageColKey)) {
            return null;
        }
        // The image link and alt_images use the same image type, so one image row can be reached
        // both ways.
        return proxyState.getRealm$realm().get(BelsatroImageData.class, proxyState.getRow$realm().getLink(columnInfo.imageColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$image(BelsatroImageData value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded when the JSON supplies image, which is assigned after construction.
            if (proxyState.getExcludeFields$realm().contains("image")) {
                return;
            }
            // An unmanaged image is copied in first, so a freshly built object can link to it.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.imageColKey);
            } else {
                proxyState.checkValidObject(value);
                // Stores the target row's key in the image column, flagged as a default write.
                row.getTable().setLink(columnInfo.imageColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.imageColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.imageColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    @Override
    public BelsatroVideoData realmGet$video() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.videoColKey)) {
            return null;
        }
        // Resolves the video link into a managed object of the video type.
        return proxyState.getRealm$realm().get(BelsatroVideoData.class, proxyState.getRow$realm().getLink(columnInfo.videoColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$video(BelsatroVideoData value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded when the JSON supplies video.
            if (proxyState.getExcludeFields$realm().contains("video")) {
                return;
            }
            // Same automatic copy of an unmanaged value as the other links, during construction
            // only.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.videoColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.videoColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.videoColKey);
            return;
        }
        proxyState.checkValidObject(value);
        // Links the video row by its object key.
        proxyState.getRow$realm().setLink(columnInfo.videoColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    @Override
    public BelsatroUserData realmGet$user() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.userColKey)) {
            return null;
        }
        // Resolves the user link into a managed object of the user type; null when no user is
        // linked.
        return proxyState.getRealm$realm().get(BelsatroUserData.class, proxyState.getRow$realm().getLink(columnInfo.userColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$user(BelsatroUserData value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded when the JSON supplies user, which is then created or updated by the user
            // type's own JSON method.
            if (proxyState.getExcludeFields$realm().contains("user")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.userColKey);
            } else {
                proxyState.checkValidObject(value);
                // Links the user row during construction as a default write.
                row.getTable().setLink(columnInfo.userColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.userColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.userColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    @Override
    public BelsatroBrandData realmGet$brand() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.brandColKey)) {
            return null;
        }
        // Resolves the brand link; null when empty.
        return proxyState.getRealm$realm().get(BelsatroBrandData.class, proxyState.getRow$realm().getLink(columnInfo.brandColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$brand(BelsatroBrandData value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded when the JSON supplies brand.
            if (proxyState.getExcludeFields$realm().contains("brand")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.brandColKey);
            } else {
                proxyState.checkValidObject(value);
                // Links the brand row during construction as a default write.
                row.getTable().setLink(columnInfo.brandColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.brandColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.brandColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    @Override
    public ParticipantArInfo realmGet$data() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.dataColKey)) {
            return null;
        }
        // Resolves the data link into a managed object of its linked type.
        return proxyState.getRealm$realm().get(ParticipantArInfo.class, proxyState.getRow$realm().getLink(columnInfo.dataColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$data(ParticipantArInfo value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded when the JSON supplies data.
            if (proxyState.getExcludeFields$realm().contains("data")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.dataColKey);
            } else {
                proxyState.checkValidObject(value);
                // Links the data row during construction as a default write.
                row.getTable().setLink(columnInfo.dataColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.dataColKey);
            return;
        }
        proxyState.checkValidObject(value);
        // Outside construction the data value must already belong to this realm; no copy is made
        // here.
        proxyState.getRow$realm().setLink(columnInfo.dataColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<ParticipantResultGroup> realmGet$resultGroups() {
        // The realm is checked even when a cached wrapper exists, so a cached list is not handed
        // out from an invalid realm.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (resultGroupsRealmList != null) {
            return resultGroupsRealmList;
        } else {
            // getModelList returns the native list bound to this row's column; one wrapper is
            // enough because it reads through to the stored list.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.resultGroupsColKey);
            // The element class lets the wrapper turn stored keys into managed objects.
            resultGroupsRealmList = new RealmList<ParticipantResultGroup>(ParticipantResultGroup.class, osList, proxyState.getRealm$realm());
            return resultGroupsRealmList;
        }
    }

    @Override
    public void realmSet$resultGroups(RealmList<ParticipantResultGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("resultGroups")) {
                return;
            }
            // An unmanaged list is rebuilt with managed items: null and already managed items are
            // kept as they are, unmanaged ones are copied in one by one. Unlike the link setters
            // there is no return, so the rebuilt list then goes through the write path below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ParticipantResultGroup> original = value;
                value = new RealmList<ParticipantResultGroup>();
                for (ParticipantResultGroup item : original) {
                    // A null item is kept in the rebuilt list rather than dropped, so positions
                    // match the original.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both the construction path and later calls arrive here; only the construction path has
        // turned unmanaged items into managed ones.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.resultGroupsColKey);
        // Null counts as zero items; with a null value the else branch empties the stored list and
        // returns.
        int objects = (value != null) ? value.size() : 0;
        // Lists of equal length are overwritten row by row
        if (value != null && value.size() == osList.size()) {
            // Example: stored [a,b,c] with new [x,y,z] makes three setRow calls, one per slot.
            // With new [x,y] the sizes differ, so removeAll runs and then two addRow calls.
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each item is checked before its key is read, so a failing item stops the loop
                // with earlier slots already rewritten.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Unequal lengths replace the whole list. Null also lands here and leaves the list
            // empty.
            osList.removeAll();
            // Returning after removeAll means realmSet$resultGroups(null) clears the list rather
            // than removing the column.
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<BelsatroImageData> realmGet$alt_images() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (alt_imagesRealmList != null) {
            return alt_imagesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.alt_imagesColKey);
            // The wrapper holds image-type elements and is cached for later reads.
            alt_imagesRealmList = new RealmList<BelsatroImageData>(BelsatroImageData.class, osList, proxyState.getRealm$realm());
            return alt_imagesRealmList;
        }
    }

    @Override
    public void realmSet$alt_images(RealmList<BelsatroImageData> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("alt_images")) {
                return;
            }
            // Same rebuild as for resultGroups: unmanaged images are copied in, managed and null
            // entries pass through unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<BelsatroImageData> original = value;
                value = new RealmList<BelsatroImageData>();
                for (BelsatroImageData item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // Fetched fresh from the row rather than through alt_imagesRealmList, but both views refer
        // to the same stored list.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.alt_imagesColKey);
        int objects = (value != null) ? value.size() : 0;
        // Lists of equal length are overwritten row by row
        if (value != null && value.size() == osList.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Also reached with null, which empties alt_images.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<ParticipantInfoField> realmGet$info_fields() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (info_fieldsRealmList != null) {
            return info_fieldsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.info_fieldsColKey);
            // Wrapper for info_fields, cached for later reads.
            info_fieldsRealmList = new RealmList<ParticipantInfoField>(ParticipantInfoField.class, osList, proxyState.getRealm$realm());
            return info_fieldsRealmList;
        }
    }

    @Override
    public void realmSet$info_fields(RealmList<ParticipantInfoField> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("info_fields")) {
                return;
            }
            // Unmanaged info fields are copied in during construction; the rebuilt list then falls
            // through to the write below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ParticipantInfoField> original = value;
                value = new RealmList<ParticipantInfoField>();
                for (ParticipantInfoField item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.info_fieldsColKey);
        // Item count used by both branches; 0 for null.
        int objects = (value != null) ? value.size() : 0;
        // Lists of equal length are overwritten row by row
        if (value != null && value.size() == osList.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Different length or null: clear, then append in order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isSynced() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean column; read with no null check.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSyncedColKey);
    }

    @Override
    public void realmSet$isSynced(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // During construction the boolean is written as a default, and only when defaults are
            // accepted.
            row.getTable().setBoolean(columnInfo.isSyncedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Plain boolean write; no other field is touched.
        proxyState.getRow$realm().setBoolean(columnInfo.isSyncedColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$internalUpdateTime() {
        proxyState.getRealm$realm().checkIfValid();
        // Null test before reading, as for the other date columns.
        if (proxyState.getRow$realm().isNull(columnInfo.internalUpdateTimeColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.internalUpdateTimeColKey);
    }

    @Override
    public void realmSet$internalUpdateTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Construction-time null or date write, flagged as default.
            if (value == null) {
                row.getTable().setNull(columnInfo.internalUpdateTimeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.internalUpdateTimeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.internalUpdateTimeColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.internalUpdateTimeColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$internalActiveDataUpdateTime() {
        proxyState.getRealm$realm().checkIfValid();
        // Same nullable date read as internalUpdateTime, on its own column.
        if (proxyState.getRow$realm().isNull(columnInfo.internalActiveDataUpdateTimeColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.internalActiveDataUpdateTimeColKey);
    }

    @Override
    public void realmSet$internalActiveDataUpdateTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.internalActiveDataUpdateTimeColKey, row.getObjectKey(), true);
            } else {
                // Construction-time default write of this date.
                row.getTable().setDate(columnInfo.internalActiveDataUpdateTimeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.internalActiveDataUpdateTimeColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.internalActiveDataUpdateTimeColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        // Gives the static helpers access to the realm and row of any proxy, including those of
        // other classes, through the RealmObjectProxy interface.
        return proxyState;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 24 persisted and 0 computed properties; the 24 must match the additions below
        // and the count passed in the column info constructor.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BelsatroContestParticipant", 24, 0);
        // Only this property is the primary key. It is not REQUIRED, which is why the JSON and
        // insert paths use findFirstNull when the key is null.
        builder.addPersistedProperty("participant_key", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("status", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("contest_key", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("number_string", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("title", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("story", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // Primitive columns are REQUIRED, matching the checks that make the JSON paths throw on
        // null vote_count, rater_count, running_number, ratio, calculatedAverageVoteCount and
        // isSynced.
        builder.addPersistedProperty("vote_count", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("rater_count", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("running_number", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("ratio", RealmFieldType.DOUBLE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("calculatedAverageVoteCount", RealmFieldType.DOUBLE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("participated", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // Link properties name their target class instead of taking flags; OBJECT is a single
        // nullable link.
        builder.addPersistedLinkProperty("my_votes", RealmFieldType.OBJECT, "MyVotes");
        builder.addPersistedLinkProperty("image", RealmFieldType.OBJECT, "BelsatroImageData");
        builder.addPersistedLinkProperty("video", RealmFieldType.OBJECT, "BelsatroVideoData");
        builder.addPersistedLinkProperty("user", RealmFieldType.OBJECT, "BelsatroUserData");
        builder.addPersistedLinkProperty("brand", RealmFieldType.OBJECT, "BelsatroBrandData");
        builder.addPersistedLinkProperty("data", RealmFieldType.OBJECT, "ParticipantArInfo");
        // LIST properties are ordered lists of links; the writers keep element order through
        // addRow and setRow.
        builder.addPersistedLinkProperty("resultGroups", RealmFieldType.LIST, "ParticipantResultGroup");
        builder.addPersistedLinkProperty("alt_images", RealmFieldType.LIST, "BelsatroImageData");
        builder.addPersistedLinkProperty("info_fields", RealmFieldType.LIST, "ParticipantInfoField");
        // Declared after the lists, matching the column-info order, though lookups go by name.
        builder.addPersistedProperty("isSynced", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("internalUpdateTime", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("internalActiveDataUpdateTime", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // The finished description is stored once in expectedObjectSchemaInfo.
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load; callers get the same object every time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column info bound to the given schema, reading the file's real keys rather
     * than the expected layout.
     */
    public static BelsatroContestParticipantColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BelsatroContestParticipantColumnInfo(schemaInfo);
    }

    /**
     * Internal class name of the table; it must stay equal to the names used in the schema builder
     * and column info lookup.
     */
    public static String getSimpleClassName() {
        return "BelsatroContestParticipant";
    }

    /**
     * The same name again, as a constant. Every occurrence of "BelsatroContestParticipant" in this
     * class must stay in step.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "BelsatroContestParticipant";
    }

    /**
     * Writes one JSON object into the table and returns the managed participant. With update true,
     * an existing row with the same participant_key is reused; otherwise, or when none matches, a
     * new row is created and participant_key must be present. Only keys present in the JSON are
     * written, so absent fields keep their current or default values. Nested objects and arrays go
     * to the linked types' own JSON methods with the same update flag.
     */
    @SuppressWarnings("cast")
    public static BelsatroContestParticipant createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
                                                                           boolean update) throws JSONException {
        // Capacity 9 equals the number of link fields: six single links and three lists.
        final List<String> excludeFields = new ArrayList<String>(9);
        com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy obj = null;
        // Only the update mode searches for an existing row; otherwise a new row is always
        // attempted.
        if (update) {
            Table table = realm.getTable(BelsatroContestParticipant.class);
            BelsatroContestParticipantColumnInfo columnInfo = (BelsatroContestParticipantColumnInfo) realm.getSchema().getColumnInfo(BelsatroContestParticipant.class);
            long pkColumnKey = columnInfo.participant_keyColKey;
            long rowIndex = Table.NO_MATCH;
            // isNull is true both for a JSON null and for a missing key. So with update, a JSON
            // without participant_key looks for the row whose key is null.
            if (json.isNull("participant_key")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                // getString coerces non-string values, so {"participant_key": 42} searches for the
                // key "42".
                rowIndex = table.findFirstString(pkColumnKey, json.getString("participant_key"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set only around the constructor call and cleared in finally, so a
                // failure while building the proxy cannot leave stale state for the next
                // construction on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false because this wraps an existing row whose stored values must not be
                    // overwritten by field initializers.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(BelsatroContestParticipant.class), false, Collections.<String> emptyList());
                    obj = new com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy();
                } finally {
                    // Cleared even on failure, matching the contract realm$injectObjectContext
                    // relies on.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the key.
        if (obj == null) {
            // Each link present in the JSON is excluded from construction-time defaults, since the
            // code below assigns it from the JSON anyway; links absent from the JSON keep their
            // defaults.
            if (json.has("my_votes")) {
                excludeFields.add("my_votes");
            }
            if (json.has("image")) {
                excludeFields.add("image");
            }
            if (json.has("video")) {
                excludeFields.add("video");
            }
            if (json.has("user")) {
                excludeFields.add("user");
            }
            if (json.has("brand")) {
                excludeFields.add("brand");
            }
            if (json.has("data")) {
                excludeFields.add("data");
            }
            if (json.has("resultGroups")) {
                excludeFields.add("resultGroups");
            }
            if (json.has("alt_images")) {
                excludeFields.add("alt_images");
            }
            if (json.has("info_fields")) {
                excludeFields.add("info_fields");
            }
            // Creation needs the key in the JSON, even when it is null.
            if (json.has("participant_key")) {
                if (json.isNull("participant_key")) {
                    // A null key is allowed by the schema. true is passed where the other
                    // constructions pass false, so default values from the model constructor reach
                    // the new row except for excluded links.
                    obj = (io.realm.com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy) realm.createObjectInternal(BelsatroContestParticipant.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy) realm.createObjectInternal(BelsatroContestParticipant.class, json.getString("participant_key"), true, excludeFields);
                }
            } else {
                // Also the outcome of update mode when the JSON lacks the key and no row with a
                // null key exists.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'participant_key'.");
            }
        }
        // Each scalar field follows one shape: an absent key leaves the field alone, a JSON null
        // writes null, and any other value is written.
        if (json.has("status")) {
            if (json.isNull("status")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$status(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$status((String) json.getString("status"));
            }
        }
        if (json.has("contest_key")) {
            if (json.isNull("contest_key")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$contest_key(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$contest_key((String) json.getString("contest_key"));
            }
        }
        if (json.has("number_string")) {
            if (json.isNull("number_string")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$number_string(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$number_string((String) json.getString("number_string"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("story")) {
            if (json.isNull("story")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$story(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$story((String) json.getString("story"));
            }
        }
        // Required fields reject JSON null with IllegalArgumentException; fields handled above
        // have already been set on obj when this throws.
        if (json.has("vote_count")) {
            if (json.isNull("vote_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'vote_count' to null.");
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$vote_count((long) json.getLong("vote_count"));
            }
        }
        // getInt accepts numbers and numeric strings and drops any fraction, so 3.9 is stored as
        // 3.
        if (json.has("rater_count")) {
            if (json.isNull("rater_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rater_count' to null.");
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$rater_count((int) json.getInt("rater_count"));
            }
        }
        if (json.has("running_number")) {
            if (json.isNull("running_number")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'running_number' to null.");
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$running_number((long) json.getLong("running_number"));
            }
        }
        // getDouble accepts numbers and numeric strings; a non-numeric value makes it throw
        // JSONException.
        if (json.has("ratio")) {
            if (json.isNull("ratio")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ratio' to null.");
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$ratio((double) json.getDouble("ratio"));
            }
        }
        if (json.has("calculatedAverageVoteCount")) {
            if (json.isNull("calculatedAverageVoteCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'calculatedAverageVoteCount' to null.");
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$calculatedAverageVoteCount((double) json.getDouble("calculatedAverageVoteCount"));
            }
        }
        // Dates accept either form: a string is parsed by JsonUtils.stringToDate, and anything
        // else is read as milliseconds since the epoch, so 0 becomes the epoch instant itself.
        if (json.has("participated")) {
            if (json.isNull("participated")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$participated(null);
            } else {
                // get returns the raw value, so its type decides the parsing branch.
                Object timestamp = json.get("participated");
                // A boolean or nested object here fails in getLong with JSONException.
                if (timestamp instanceof String) {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$participated(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$participated(new Date(json.getLong("participated")));
                }
            }
        }
        // A nested object is created or updated by the linked type with the same update flag, then
        // linked; a value that is not an object makes getJSONObject throw.
        if (json.has("my_votes")) {
            if (json.isNull("my_votes")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$my_votes(null);
            } else {
                // The result is managed, so the setter below links it without the
                // construction-time copy.
                MyVotes myVotesObj = com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("my_votes"), update);
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$my_votes(myVotesObj);
            }
        }
        if (json.has("image")) {
            if (json.isNull("image")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$image(null);
            } else {
                BelsatroImageData imageObj = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("image"), update);
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$image(imageObj);
            }
        }
        if (json.has("video")) {
            if (json.isNull("video")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$video(null);
            } else {
                BelsatroVideoData videoObj = com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("video"), update);
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$video(videoObj);
            }
        }
        if (json.has("user")) {
            if (json.isNull("user")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$user(null);
            } else {
                BelsatroUserData userObj = com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$user(userObj);
            }
        }
        if (json.has("brand")) {
            if (json.isNull("brand")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$brand(null);
            } else {
                BelsatroBrandData brandObj = com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("brand"), update);
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$brand(brandObj);
            }
        }
        if (json.has("data")) {
            if (json.isNull("data")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$data(null);
            } else {
                ParticipantArInfo dataObj = com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("data"), update);
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$data(dataObj);
            }
        }
        // Clearing first makes the stored list equal the JSON array, in order; an empty array
        // leaves it empty.
        if (json.has("resultGroups")) {
            // JSON null goes through the setter, which empties the list.
            if (json.isNull("resultGroups")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$resultGroups(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmGet$resultGroups().clear();
                // getJSONArray throws when the value is not an array.
                JSONArray array = json.getJSONArray("resultGroups");
                // Each element becomes a managed child before it is appended;
                // realmGet$resultGroups returns the cached wrapper on every pass.
                for (int i = 0; i < array.length(); i++) {
                    ParticipantResultGroup item = com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmGet$resultGroups().add(item);
                }
            }
        }
        if (json.has("alt_images")) {
            if (json.isNull("alt_images")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$alt_images(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmGet$alt_images().clear();
                JSONArray array = json.getJSONArray("alt_images");
                for (int i = 0; i < array.length(); i++) {
                    BelsatroImageData item = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmGet$alt_images().add(item);
                }
            }
        }
        if (json.has("info_fields")) {
            if (json.isNull("info_fields")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$info_fields(null);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmGet$info_fields().clear();
                JSONArray array = json.getJSONArray("info_fields");
                for (int i = 0; i < array.length(); i++) {
                    ParticipantInfoField item = com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmGet$info_fields().add(item);
                }
            }
        }
        // getBoolean also accepts the strings "true" and "false", ignoring case.
        if (json.has("isSynced")) {
            if (json.isNull("isSynced")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSynced' to null.");
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$isSynced((boolean) json.getBoolean("isSynced"));
            }
        }
        // Same two date forms as participated: string parsed, otherwise milliseconds.
        if (json.has("internalUpdateTime")) {
            if (json.isNull("internalUpdateTime")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$internalUpdateTime(null);
            } else {
                Object timestamp = json.get("internalUpdateTime");
                if (timestamp instanceof String) {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$internalUpdateTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$internalUpdateTime(new Date(json.getLong("internalUpdateTime")));
                }
            }
        }
        if (json.has("internalActiveDataUpdateTime")) {
            if (json.isNull("internalActiveDataUpdateTime")) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$internalActiveDataUpdateTime(null);
            } else {
                Object timestamp = json.get("internalActiveDataUpdateTime");
                if (timestamp instanceof String) {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$internalActiveDataUpdateTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$internalActiveDataUpdateTime(new Date(json.getLong("internalActiveDataUpdateTime")));
                }
            }
        }
        // Returns the managed proxy, whether reused or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from a streaming reader into a new unmanaged participant, then copies
     * it into the realm, so no row exists until the whole object has been read. There is no update
     * mode; known keys are applied in stream order and unknown keys are skipped. The reader must
     * be at the start of an object and is left just past its end.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static BelsatroContestParticipant createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether participant_key appeared, even as null; only a missing key is rejected.
        boolean jsonHasPrimaryKey = false;
        // Unmanaged, so nothing reaches the table until copyToRealm at the end.
        BelsatroContestParticipant obj = new BelsatroContestParticipant();
        // Throws if the next token is not an object start.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys may arrive in any order; each is matched by exact name.
            if (name.equals("participant_key")) {
                // peek looks ahead without consuming; a null token must still be consumed with
                // skipValue before the next name.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$participant_key((String) reader.nextString());
                } else {
                    // Consumes the null token so the reader stays aligned with the next key.
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$participant_key(null);
                }
                // Set in both branches, so a null key counts as present.
                jsonHasPrimaryKey = true;
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$status(null);
                }
            } else if (name.equals("contest_key")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$contest_key((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$contest_key(null);
                }
            } else if (name.equals("number_string")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$number_string((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$number_string(null);
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$title(null);
                }
            } else if (name.equals("story")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$story((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$story(null);
                }
            } else if (name.equals("vote_count")) {
                // Required field: a null token is consumed and then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'vote_count' to null.");
                } else {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$vote_count((long) reader.nextLong());
                }
            } else if (name.equals("rater_count")) {
                // nextInt throws NumberFormatException when the number is not an exact int, such
                // as 2.5 or 3000000000, so this path is stricter than getInt in the JSONObject
                // method.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rater_count' to null.");
                } else {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$rater_count((int) reader.nextInt());
                }
            } else if (name.equals("running_number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'running_number' to null.");
                } else {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$running_number((long) reader.nextLong());
                }
            } else if (name.equals("ratio")) {
                // Required double; null is refused just like the integer fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ratio' to null.");
                } else {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$ratio((double) reader.nextDouble());
                }
            } else if (name.equals("calculatedAverageVoteCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'calculatedAverageVoteCount' to null.");
                } else {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$calculatedAverageVoteCount((double) reader.nextDouble());
                }
            } else if (name.equals("participated")) {
                // A null date is consumed and stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$participated(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Numeric timestamps count milliseconds since the epoch.
                    long timestamp = reader.nextLong();
                    // A value of -1 or below is read but ignored, leaving the field as the new
                    // object had it; for example -5 is dropped while 0 becomes the epoch.
                    if (timestamp > -1) {
                        ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$participated(new Date(timestamp));
                    }
                } else {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$participated(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("my_votes")) {
                // A null link is consumed and set to null; a nested object is read in place from
                // the same reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$my_votes(null);
                } else {
                    // The nested call consumes the whole nested object and returns the linked
                    // type's result, which is then assigned.
                    MyVotes myVotesObj = com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$my_votes(myVotesObj);
                }
            } else if (name.equals("image")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$image(null);
                } else {
                    BelsatroImageData imageObj = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$image(imageObj);
                }
            } else if (name.equals("video")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$video(null);
                } else {
                    BelsatroVideoData videoObj = com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$video(videoObj);
                }
            } else if (name.equals("user")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$user(null);
                } else {
                    BelsatroUserData userObj = com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$user(userObj);
                }
            } else if (name.equals("brand")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$brand(null);
                } else {
                    BelsatroBrandData brandObj = com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$brand(brandObj);
                }
            } else if (name.equals("data")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$data(null);
                } else {
                    ParticipantArInfo dataObj = com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$data(dataObj);
                }
            } else if (name.equals("resultGroups")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$resultGroups(null);
                } else {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$resultGroups(new RealmList<ParticipantResultGroup>());
                    // The empty list was attached just before, so realmGet$resultGroups returns it
                    // for the adds below; beginArray throws if the value is not an array.
                    reader.beginArray();
                    // Each element is read by the element type's stream method from the same
                    // reader.
                    while (reader.hasNext()) {
                        ParticipantResultGroup item = com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmGet$resultGroups().add(item);
                    }
                    // Consumes the closing bracket so the outer loop continues at the next key.
                    reader.endArray();
                }
            } else if (name.equals("alt_images")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$alt_images(null);
                } else {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$alt_images(new RealmList<BelsatroImageData>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        BelsatroImageData item = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmGet$alt_images().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("info_fields")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$info_fields(null);
                } else {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$info_fields(new RealmList<ParticipantInfoField>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ParticipantInfoField item = com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmGet$info_fields().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("isSynced")) {
                // Required boolean; null is consumed and refused.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSynced' to null.");
                } else {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$isSynced((boolean) reader.nextBoolean());
                }
            } else if (name.equals("internalUpdateTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$internalUpdateTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same millisecond rule as participated, including the skip for negative
                    // values.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$internalUpdateTime(new Date(timestamp));
                    }
                } else {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$internalUpdateTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("internalActiveDataUpdateTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$internalActiveDataUpdateTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$internalActiveDataUpdateTime(new Date(timestamp));
                    }
                } else {
                    ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) obj).realmSet$internalActiveDataUpdateTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested or not.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; the key check comes only after the whole object is read.
        reader.endObject();
        // A missing key fails here, before anything is copied into the realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'participant_key'.");
        }
        // copyToRealm turns the filled-in object and its links into managed rows and returns the
        // managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy by placing the row and column info in the thread-local
     * context for the constructor.
     */
    private static com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false keeps field initializers from writing into the row, so the values the caller just
        // built stay intact.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(BelsatroContestParticipant.class), false, Collections.<String>emptyList());
        com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy obj = new com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy();
        // Clears the context so the next construction on this thread starts empty.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for putting an unmanaged graph, or an object from another realm file, into this
     * realm. Objects already managed by this same file come back unchanged, and objects from
     * another thread are refused. With update true, participant_key decides between overwriting a
     * row (update) and creating one (copy). The cache maps each source object to its managed
     * result, so repeated or circular references reuse one row.
     */
    public static BelsatroContestParticipant copyOrUpdate(Realm realm, BelsatroContestParticipantColumnInfo columnInfo, BelsatroContestParticipant object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are treated purely as a source of values.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread check comes before the path check, so a same-file object from another
            // thread is refused too.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file path means the object is already stored here, so no copy is made and the
            // original instance returns.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already converted during this call returns its result; this ends recursion when
        // objects point back at each other.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BelsatroContestParticipant) cachedRealmObject;
        }

        BelsatroContestParticipant realmObject = null;
        boolean canUpdate = update;
        // Update mode first looks for a row with the source's key.
        if (canUpdate) {
            Table table = realm.getTable(BelsatroContestParticipant.class);
            long pkColumnKey = columnInfo.participant_keyColKey;
            long rowIndex = Table.NO_MATCH;
            // The key is read through the accessor interface, which works for unmanaged objects
            // and for proxies of another realm.
            String value = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$participant_key();
            if (value == null) {
                // A null key matches the row whose key is null, if one exists.
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // No match: a new row is created instead, but the original update flag still goes
                // to copy, so linked objects may be updated.
                canUpdate = false;
            } else {
                try {
                    // The existing row is wrapped with defaults off so nothing is reset.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy();
                    // Cached before update runs, so links back to this source inside the graph
                    // resolve to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row; copy creates a new one.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the source's values and links. Links are set after the row exists,
     * through this proxy's normal setters, so every linked value must already be managed; this is
     * why each one comes from the cache or from the linked type's copyOrUpdate.
     */
    @SuppressWarnings("cast")
    public static BelsatroContestParticipant copy(Realm realm, BelsatroContestParticipantColumnInfo columnInfo, BelsatroContestParticipant newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy is public and can be called without copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BelsatroContestParticipant) cachedRealmObject;
        }

        // The builder collects values for one row and writes them in createNewObject; the import
        // flags pass straight through.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(BelsatroContestParticipant.class), flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.participant_keyColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$participant_key());
        // Null strings are passed as they are; the nullable columns accept them.
        builder.addString(columnInfo.statusColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$status());
        builder.addString(columnInfo.contest_keyColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$contest_key());
        builder.addString(columnInfo.number_stringColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$number_string());
        builder.addString(columnInfo.titleColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$title());
        builder.addString(columnInfo.storyColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$story());
        builder.addInteger(columnInfo.vote_countColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$vote_count());
        builder.addInteger(columnInfo.rater_countColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$rater_count());
        builder.addInteger(columnInfo.running_numberColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$running_number());
        builder.addDouble(columnInfo.ratioColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$ratio());
        builder.addDouble(columnInfo.calculatedAverageVoteCountColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$calculatedAverageVoteCount());
        builder.addDate(columnInfo.participatedColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$participated());
        // isSynced is added with the scalars even though it is declared after the lists in the
        // schema.
        builder.addBoolean(columnInfo.isSyncedColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$isSynced());
        builder.addDate(columnInfo.internalUpdateTimeColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$internalUpdateTime());
        builder.addDate(columnInfo.internalActiveDataUpdateTimeColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$internalActiveDataUpdateTime());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is built on the new row with defaults off, so the values just written stay as
        // they are.
        com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching here, before any link is followed, lets a link that leads back to newObject
        // reuse this row instead of copying again.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        MyVotes myVotesObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$my_votes();
        // A null source link clears the link, which on a new row means it stays empty.
        if (myVotesObj == null) {
            ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$my_votes(null);
        } else {
            // A linked object already converted earlier in this call is reused instead of copied
            // twice.
            MyVotes cachemy_votes = (MyVotes) cache.get(myVotesObj);
            if (cachemy_votes != null) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$my_votes(cachemy_votes);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$my_votes(com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.MyVotesColumnInfo) realm.getSchema().getColumnInfo(MyVotes.class), myVotesObj, update, cache, flags));
            }
        }

        BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$image();
        if (imageObj == null) {
            ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$image(null);
        } else {
            BelsatroImageData cacheimage = (BelsatroImageData) cache.get(imageObj);
            if (cacheimage != null) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$image(cacheimage);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$image(com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.BelsatroImageDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroImageData.class), imageObj, update, cache, flags));
            }
        }

        BelsatroVideoData videoObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$video();
        if (videoObj == null) {
            ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$video(null);
        } else {
            BelsatroVideoData cachevideo = (BelsatroVideoData) cache.get(videoObj);
            if (cachevideo != null) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$video(cachevideo);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$video(com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.BelsatroVideoDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroVideoData.class), videoObj, update, cache, flags));
            }
        }

        BelsatroUserData userObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$user();
        if (userObj == null) {
            ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$user(null);
        } else {
            BelsatroUserData cacheuser = (BelsatroUserData) cache.get(userObj);
            if (cacheuser != null) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$user(cacheuser);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$user(com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.BelsatroUserDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroUserData.class), userObj, update, cache, flags));
            }
        }

        BelsatroBrandData brandObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$brand();
        if (brandObj == null) {
            ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$brand(null);
        } else {
            BelsatroBrandData cachebrand = (BelsatroBrandData) cache.get(brandObj);
            if (cachebrand != null) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$brand(cachebrand);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$brand(com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.BelsatroBrandDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroBrandData.class), brandObj, update, cache, flags));
            }
        }

        ParticipantArInfo dataObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$data();
        if (dataObj == null) {
            ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$data(null);
        } else {
            ParticipantArInfo cachedata = (ParticipantArInfo) cache.get(dataObj);
            if (cachedata != null) {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$data(cachedata);
            } else {
                ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmSet$data(com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.ParticipantArInfoColumnInfo) realm.getSchema().getColumnInfo(ParticipantArInfo.class), dataObj, update, cache, flags));
            }
        }

        // A null source list leaves the new row's list empty. Otherwise it is refilled in source
        // order, each item taken from the cache or converted by the item type's copyOrUpdate.
        RealmList<ParticipantResultGroup> resultGroupsList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$resultGroups();
        if (resultGroupsList != null) {
            RealmList<ParticipantResultGroup> resultGroupsRealmList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmGet$resultGroups();
            // On a new row the list starts empty, so this clear only ensures the refill below is
            // the whole content.
            resultGroupsRealmList.clear();
            // Indexed access keeps source order, including duplicates, which become repeated links
            // to one converted row.
            for (int i = 0; i < resultGroupsList.size(); i++) {
                ParticipantResultGroup resultGroupsItem = resultGroupsList.get(i);
                ParticipantResultGroup cacheresultGroups = (ParticipantResultGroup) cache.get(resultGroupsItem);
                if (cacheresultGroups != null) {
                    resultGroupsRealmList.add(cacheresultGroups);
                } else {
                    resultGroupsRealmList.add(com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.ParticipantResultGroupColumnInfo) realm.getSchema().getColumnInfo(ParticipantResultGroup.class), resultGroupsItem, update, cache, flags));
                }
            }
        }

        RealmList<BelsatroImageData> alt_imagesList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$alt_images();
        if (alt_imagesList != null) {
            RealmList<BelsatroImageData> alt_imagesRealmList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmGet$alt_images();
            alt_imagesRealmList.clear();
            for (int i = 0; i < alt_imagesList.size(); i++) {
                BelsatroImageData alt_imagesItem = alt_imagesList.get(i);
                BelsatroImageData cachealt_images = (BelsatroImageData) cache.get(alt_imagesItem);
                if (cachealt_images != null) {
                    alt_imagesRealmList.add(cachealt_images);
                } else {
                    alt_imagesRealmList.add(com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.BelsatroImageDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroImageData.class), alt_imagesItem, update, cache, flags));
                }
            }
        }

        RealmList<ParticipantInfoField> info_fieldsList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$info_fields();
        if (info_fieldsList != null) {
            RealmList<ParticipantInfoField> info_fieldsRealmList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObjectCopy).realmGet$info_fields();
            info_fieldsRealmList.clear();
            for (int i = 0; i < info_fieldsList.size(); i++) {
                ParticipantInfoField info_fieldsItem = info_fieldsList.get(i);
                ParticipantInfoField cacheinfo_fields = (ParticipantInfoField) cache.get(info_fieldsItem);
                if (cacheinfo_fields != null) {
                    info_fieldsRealmList.add(cacheinfo_fields);
                } else {
                    info_fieldsRealmList.add(com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.ParticipantInfoFieldColumnInfo) realm.getSchema().getColumnInfo(ParticipantInfoField.class), info_fieldsItem, update, cache, flags));
                }
            }
        }

        // The cache already maps newObject to this proxy.
        return realmObjectCopy;
    }

    /**
     * Writes one unmanaged object and its reachable graph straight to native rows without creating
     * proxies, returning the row's object key. Unlike insertOrUpdate, an existing row with the
     * same participant_key is an error, and null values are simply not written.
     */
    public static long insert(Realm realm, BelsatroContestParticipant object, Map<RealmModel,Long> cache) {
        // Already managed in this file: nothing is written and its existing key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(BelsatroContestParticipant.class);
        // The native pointer feeds the static Table setters used for the scalar and link columns
        // below.
        long tableNativePtr = table.getNativePtr();
        BelsatroContestParticipantColumnInfo columnInfo = (BelsatroContestParticipantColumnInfo) realm.getSchema().getColumnInfo(BelsatroContestParticipant.class);
        long pkColumnKey = columnInfo.participant_keyColKey;
        // The key is read through the accessor interface, so plain model objects and foreign
        // proxies both work.
        String primaryKeyValue = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$participant_key();
        long rowIndex = Table.NO_MATCH;
        // A null key looks for an existing null-key row, which would count as a duplicate.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A free key gets a new row; an existing one throws through
        // throwDuplicatePrimaryKeyException, so insert never overwrites.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are written, so a link back to this object finds its key instead of
        // inserting it again.
        cache.put(object, rowIndex);
        String realmGet$status = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$status();
        // Null strings are skipped, leaving the new row's column empty.
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        }
        String realmGet$contest_key = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$contest_key();
        if (realmGet$contest_key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contest_keyColKey, rowIndex, realmGet$contest_key, false);
        }
        String realmGet$number_string = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$number_string();
        if (realmGet$number_string != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.number_stringColKey, rowIndex, realmGet$number_string, false);
        }
        String realmGet$title = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        }
        String realmGet$story = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$story();
        if (realmGet$story != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storyColKey, rowIndex, realmGet$story, false);
        }
        // The trailing false passes each write as a regular value rather than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.vote_countColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$vote_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rater_countColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$rater_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.running_numberColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$running_number(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.ratioColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$ratio(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.calculatedAverageVoteCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$calculatedAverageVoteCount(), false);
        Date realmGet$participated = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$participated();
        if (realmGet$participated != null) {
            // Dates are stored through their millisecond value from getTime; null dates are
            // skipped.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.participatedColKey, rowIndex, realmGet$participated.getTime(), false);
        }

        // A linked object seen before in this call reuses its cached key; otherwise the linked
        // type's insert writes it and returns the key.
        MyVotes my_votesObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$my_votes();
        if (my_votesObj != null) {
            // The cache is shared across the whole graph, so a linked object reached twice is
            // written once.
            Long cachemy_votes = cache.get(my_votesObj);
            if (cachemy_votes == null) {
                cachemy_votes = com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.insert(realm, my_votesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.my_votesColKey, rowIndex, cachemy_votes, false);
        }

        BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$image();
        if (imageObj != null) {
            Long cacheimage = cache.get(imageObj);
            if (cacheimage == null) {
                cacheimage = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insert(realm, imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageColKey, rowIndex, cacheimage, false);
        }

        BelsatroVideoData videoObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$video();
        if (videoObj != null) {
            Long cachevideo = cache.get(videoObj);
            if (cachevideo == null) {
                cachevideo = com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.insert(realm, videoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.videoColKey, rowIndex, cachevideo, false);
        }

        BelsatroUserData userObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.insert(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userColKey, rowIndex, cacheuser, false);
        }

        BelsatroBrandData brandObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$brand();
        if (brandObj != null) {
            Long cachebrand = cache.get(brandObj);
            if (cachebrand == null) {
                cachebrand = com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.insert(realm, brandObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.brandColKey, rowIndex, cachebrand, false);
        }

        ParticipantArInfo dataObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$data();
        if (dataObj != null) {
            Long cachedata = cache.get(dataObj);
            if (cachedata == null) {
                cachedata = com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.insert(realm, dataObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.dataColKey, rowIndex, cachedata, false);
        }

        RealmList<ParticipantResultGroup> resultGroupsList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$resultGroups();
        if (resultGroupsList != null) {
            // Binds an OsList to the new row's list column; items are appended in source order,
            // and a null list leaves the column empty.
            OsList resultGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.resultGroupsColKey);
            // Each item is inserted once and appended by key, so the same item listed twice gives
            // two entries pointing at one row.
            for (ParticipantResultGroup resultGroupsItem : resultGroupsList) {
                Long cacheItemIndexresultGroups = cache.get(resultGroupsItem);
                if (cacheItemIndexresultGroups == null) {
                    cacheItemIndexresultGroups = com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.insert(realm, resultGroupsItem, cache);
                }
                resultGroupsOsList.addRow(cacheItemIndexresultGroups);
            }
        }

        RealmList<BelsatroImageData> alt_imagesList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$alt_images();
        if (alt_imagesList != null) {
            OsList alt_imagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.alt_imagesColKey);
            for (BelsatroImageData alt_imagesItem : alt_imagesList) {
                Long cacheItemIndexalt_images = cache.get(alt_imagesItem);
                if (cacheItemIndexalt_images == null) {
                    cacheItemIndexalt_images = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insert(realm, alt_imagesItem, cache);
                }
                alt_imagesOsList.addRow(cacheItemIndexalt_images);
            }
        }

        RealmList<ParticipantInfoField> info_fieldsList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$info_fields();
        if (info_fieldsList != null) {
            OsList info_fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.info_fieldsColKey);
            for (ParticipantInfoField info_fieldsItem : info_fieldsList) {
                Long cacheItemIndexinfo_fields = cache.get(info_fieldsItem);
                if (cacheItemIndexinfo_fields == null) {
                    cacheItemIndexinfo_fields = com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.insert(realm, info_fieldsItem, cache);
                }
                info_fieldsOsList.addRow(cacheItemIndexinfo_fields);
            }
        }

        // isSynced is written after the lists; these writes touch separate columns, so their order
        // does not change the stored result.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$isSynced(), false);
        Date realmGet$internalUpdateTime = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$internalUpdateTime();
        if (realmGet$internalUpdateTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, realmGet$internalUpdateTime.getTime(), false);
        }
        Date realmGet$internalActiveDataUpdateTime = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$internalActiveDataUpdateTime();
        if (realmGet$internalActiveDataUpdateTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.internalActiveDataUpdateTimeColKey, rowIndex, realmGet$internalActiveDataUpdateTime.getTime(), false);
        }
        // The value named rowIndex is the object key returned by createRowWithPrimaryKey.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, column info and native pointer are looked up once, then
     * each object goes through the same steps as the single insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Shared by every object of the batch; all must be of this participant type, or the
        // interface casts below throw.
        Table table = realm.getTable(BelsatroContestParticipant.class);
        long tableNativePtr = table.getNativePtr();
        BelsatroContestParticipantColumnInfo columnInfo = (BelsatroContestParticipantColumnInfo) realm.getSchema().getColumnInfo(BelsatroContestParticipant.class);
        long pkColumnKey = columnInfo.participant_keyColKey;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // A cached object was already written in this batch, for example as a link target of
            // an earlier object; writing it again would hit the duplicate-key check.
            if(!cache.containsKey(object)) {
                // Same-file managed objects are recorded with their key so later links to them
                // resolve without another write.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$participant_key();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // An existing key throws and stops the batch; objects before it have already
                    // been written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before links, as in the single insert, to break cycles within the batch.
                cache.put(object, rowIndex);
                String realmGet$status = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
                }
                String realmGet$contest_key = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$contest_key();
                if (realmGet$contest_key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contest_keyColKey, rowIndex, realmGet$contest_key, false);
                }
                String realmGet$number_string = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$number_string();
                if (realmGet$number_string != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.number_stringColKey, rowIndex, realmGet$number_string, false);
                }
                String realmGet$title = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
                }
                String realmGet$story = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$story();
                if (realmGet$story != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.storyColKey, rowIndex, realmGet$story, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.vote_countColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$vote_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rater_countColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$rater_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.running_numberColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$running_number(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.ratioColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$ratio(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.calculatedAverageVoteCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$calculatedAverageVoteCount(), false);
                Date realmGet$participated = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$participated();
                if (realmGet$participated != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.participatedColKey, rowIndex, realmGet$participated.getTime(), false);
                }

                MyVotes my_votesObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$my_votes();
                if (my_votesObj != null) {
                    Long cachemy_votes = cache.get(my_votesObj);
                    if (cachemy_votes == null) {
                        cachemy_votes = com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.insert(realm, my_votesObj, cache);
                    }
                    // Links here go through table.setLink with the row key, while the single
                    // insert uses the static native call for the same column.
                    table.setLink(columnInfo.my_votesColKey, rowIndex, cachemy_votes, false);
                }

                BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$image();
                if (imageObj != null) {
                    Long cacheimage = cache.get(imageObj);
                    if (cacheimage == null) {
                        cacheimage = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insert(realm, imageObj, cache);
                    }
                    table.setLink(columnInfo.imageColKey, rowIndex, cacheimage, false);
                }

                BelsatroVideoData videoObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$video();
                if (videoObj != null) {
                    Long cachevideo = cache.get(videoObj);
                    if (cachevideo == null) {
                        cachevideo = com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.insert(realm, videoObj, cache);
                    }
                    table.setLink(columnInfo.videoColKey, rowIndex, cachevideo, false);
                }

                BelsatroUserData userObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$user();
                if (userObj != null) {
                    Long cacheuser = cache.get(userObj);
                    if (cacheuser == null) {
                        cacheuser = com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.insert(realm, userObj, cache);
                    }
                    table.setLink(columnInfo.userColKey, rowIndex, cacheuser, false);
                }

                BelsatroBrandData brandObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$brand();
                if (brandObj != null) {
                    Long cachebrand = cache.get(brandObj);
                    if (cachebrand == null) {
                        cachebrand = com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.insert(realm, brandObj, cache);
                    }
                    table.setLink(columnInfo.brandColKey, rowIndex, cachebrand, false);
                }

                ParticipantArInfo dataObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$data();
                if (dataObj != null) {
                    Long cachedata = cache.get(dataObj);
                    if (cachedata == null) {
                        cachedata = com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.insert(realm, dataObj, cache);
                    }
                    table.setLink(columnInfo.dataColKey, rowIndex, cachedata, false);
                }

                RealmList<ParticipantResultGroup> resultGroupsList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$resultGroups();
                if (resultGroupsList != null) {
                    OsList resultGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.resultGroupsColKey);
                    for (ParticipantResultGroup resultGroupsItem : resultGroupsList) {
                        Long cacheItemIndexresultGroups = cache.get(resultGroupsItem);
                        if (cacheItemIndexresultGroups == null) {
                            cacheItemIndexresultGroups = com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.insert(realm, resultGroupsItem, cache);
                        }
                        resultGroupsOsList.addRow(cacheItemIndexresultGroups);
                    }
                }

                RealmList<BelsatroImageData> alt_imagesList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$alt_images();
                if (alt_imagesList != null) {
                    OsList alt_imagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.alt_imagesColKey);
                    for (BelsatroImageData alt_imagesItem : alt_imagesList) {
                        Long cacheItemIndexalt_images = cache.get(alt_imagesItem);
                        if (cacheItemIndexalt_images == null) {
                            cacheItemIndexalt_images = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insert(realm, alt_imagesItem, cache);
                        }
                        alt_imagesOsList.addRow(cacheItemIndexalt_images);
                    }
                }

                RealmList<ParticipantInfoField> info_fieldsList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$info_fields();
                if (info_fieldsList != null) {
                    OsList info_fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.info_fieldsColKey);
                    for (ParticipantInfoField info_fieldsItem : info_fieldsList) {
                        Long cacheItemIndexinfo_fields = cache.get(info_fieldsItem);
                        if (cacheItemIndexinfo_fields == null) {
                            cacheItemIndexinfo_fields = com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.insert(realm, info_fieldsItem, cache);
                        }
                        info_fieldsOsList.addRow(cacheItemIndexinfo_fields);
                    }
                }

                // Written per object at the end, as in the single insert.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$isSynced(), false);
                Date realmGet$internalUpdateTime = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$internalUpdateTime();
                if (realmGet$internalUpdateTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, realmGet$internalUpdateTime.getTime(), false);
                }
                Date realmGet$internalActiveDataUpdateTime = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$internalActiveDataUpdateTime();
                if (realmGet$internalActiveDataUpdateTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.internalActiveDataUpdateTimeColKey, rowIndex, realmGet$internalActiveDataUpdateTime.getTime(), false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same participant_key is overwritten instead of
     * refused. Every field is written, nulls included, so the row ends up matching the source.
     * Linked objects go through the linked types' insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, BelsatroContestParticipant object, Map<RealmModel,Long> cache) {
        // A managed object of this file is already up to date, so only its key comes back.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(BelsatroContestParticipant.class);
        long tableNativePtr = table.getNativePtr();
        BelsatroContestParticipantColumnInfo columnInfo = (BelsatroContestParticipantColumnInfo) realm.getSchema().getColumnInfo(BelsatroContestParticipant.class);
        long pkColumnKey = columnInfo.participant_keyColKey;
        String primaryKeyValue = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$participant_key();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A row is created only when the key is free; otherwise rowIndex already points at the row
        // to overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before links, so cycles end at this row.
        cache.put(object, rowIndex);
        String realmGet$status = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        } else {
            // An explicit null clears any value an earlier write left on this existing row.
            Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
        }
        String realmGet$contest_key = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$contest_key();
        if (realmGet$contest_key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contest_keyColKey, rowIndex, realmGet$contest_key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contest_keyColKey, rowIndex, false);
        }
        String realmGet$number_string = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$number_string();
        if (realmGet$number_string != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.number_stringColKey, rowIndex, realmGet$number_string, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.number_stringColKey, rowIndex, false);
        }
        String realmGet$title = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
        }
        String realmGet$story = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$story();
        if (realmGet$story != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storyColKey, rowIndex, realmGet$story, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.storyColKey, rowIndex, false);
        }
        // Required columns are always written, so a reused row takes the source's primitive
        // values.
        Table.nativeSetLong(tableNativePtr, columnInfo.vote_countColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$vote_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rater_countColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$rater_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.running_numberColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$running_number(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.ratioColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$ratio(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.calculatedAverageVoteCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$calculatedAverageVoteCount(), false);
        Date realmGet$participated = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$participated();
        if (realmGet$participated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.participatedColKey, rowIndex, realmGet$participated.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.participatedColKey, rowIndex, false);
        }

        MyVotes my_votesObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$my_votes();
        if (my_votesObj != null) {
            Long cachemy_votes = cache.get(my_votesObj);
            if (cachemy_votes == null) {
                cachemy_votes = com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.insertOrUpdate(realm, my_votesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.my_votesColKey, rowIndex, cachemy_votes, false);
        } else {
            // Drops a previous link when the source has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.my_votesColKey, rowIndex);
        }

        BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$image();
        if (imageObj != null) {
            Long cacheimage = cache.get(imageObj);
            if (cacheimage == null) {
                cacheimage = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageColKey, rowIndex, cacheimage, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.imageColKey, rowIndex);
        }

        BelsatroVideoData videoObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$video();
        if (videoObj != null) {
            Long cachevideo = cache.get(videoObj);
            if (cachevideo == null) {
                cachevideo = com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.insertOrUpdate(realm, videoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.videoColKey, rowIndex, cachevideo, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.videoColKey, rowIndex);
        }

        BelsatroUserData userObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.insertOrUpdate(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userColKey, rowIndex, cacheuser, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.userColKey, rowIndex);
        }

        BelsatroBrandData brandObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$brand();
        if (brandObj != null) {
            Long cachebrand = cache.get(brandObj);
            if (cachebrand == null) {
                cachebrand = com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.insertOrUpdate(realm, brandObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.brandColKey, rowIndex, cachebrand, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.brandColKey, rowIndex);
        }

        ParticipantArInfo dataObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$data();
        if (dataObj != null) {
            Long cachedata = cache.get(dataObj);
            if (cachedata == null) {
                cachedata = com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.insertOrUpdate(realm, dataObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.dataColKey, rowIndex, cachedata, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.dataColKey, rowIndex);
        }

        // The list is opened before the source is read so its current size can choose the
        // strategy: same length overwrites in place, any other case clears and appends.
        OsList resultGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.resultGroupsColKey);
        RealmList<ParticipantResultGroup> resultGroupsList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$resultGroups();
        // Example: the row list has 2 items and the source has 2, so there are two setRow calls.
        // If the source has 3 or is null, removeAll runs first, then three appends or none.
        if (resultGroupsList != null && resultGroupsList.size() == resultGroupsOsList.size()) {
            // Lists of equal length are overwritten row by row
            int objects = resultGroupsList.size();
            for (int i = 0; i < objects; i++) {
                ParticipantResultGroup resultGroupsItem = resultGroupsList.get(i);
                Long cacheItemIndexresultGroups = cache.get(resultGroupsItem);
                if (cacheItemIndexresultGroups == null) {
                    cacheItemIndexresultGroups = com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.insertOrUpdate(realm, resultGroupsItem, cache);
                }
                resultGroupsOsList.setRow(i, cacheItemIndexresultGroups);
            }
        } else {
            // Null also lands here, so a null source list empties the stored one.
            resultGroupsOsList.removeAll();
            // Appends in source order after the clear.
            if (resultGroupsList != null) {
                for (ParticipantResultGroup resultGroupsItem : resultGroupsList) {
                    Long cacheItemIndexresultGroups = cache.get(resultGroupsItem);
                    if (cacheItemIndexresultGroups == null) {
                        cacheItemIndexresultGroups = com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.insertOrUpdate(realm, resultGroupsItem, cache);
                    }
                    resultGroupsOsList.addRow(cacheItemIndexresultGroups);
                }
            }
        }

        OsList alt_imagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.alt_imagesColKey);
        RealmList<BelsatroImageData> alt_imagesList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$alt_images();
        if (alt_imagesList != null && alt_imagesList.size() == alt_imagesOsList.size()) {
            // Lists of equal length are overwritten row by row
            int objects = alt_imagesList.size();
            for (int i = 0; i < objects; i++) {
                BelsatroImageData alt_imagesItem = alt_imagesList.get(i);
                Long cacheItemIndexalt_images = cache.get(alt_imagesItem);
                if (cacheItemIndexalt_images == null) {
                    cacheItemIndexalt_images = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, alt_imagesItem, cache);
                }
                alt_imagesOsList.setRow(i, cacheItemIndexalt_images);
            }
        } else {
            alt_imagesOsList.removeAll();
            if (alt_imagesList != null) {
                for (BelsatroImageData alt_imagesItem : alt_imagesList) {
                    Long cacheItemIndexalt_images = cache.get(alt_imagesItem);
                    if (cacheItemIndexalt_images == null) {
                        cacheItemIndexalt_images = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, alt_imagesItem, cache);
                    }
                    alt_imagesOsList.addRow(cacheItemIndexalt_images);
                }
            }
        }

        OsList info_fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.info_fieldsColKey);
        RealmList<ParticipantInfoField> info_fieldsList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$info_fields();
        if (info_fieldsList != null && info_fieldsList.size() == info_fieldsOsList.size()) {
            // Lists of equal length are overwritten row by row
            int objects = info_fieldsList.size();
            for (int i = 0; i < objects; i++) {
                ParticipantInfoField info_fieldsItem = info_fieldsList.get(i);
                Long cacheItemIndexinfo_fields = cache.get(info_fieldsItem);
                if (cacheItemIndexinfo_fields == null) {
                    cacheItemIndexinfo_fields = com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.insertOrUpdate(realm, info_fieldsItem, cache);
                }
                info_fieldsOsList.setRow(i, cacheItemIndexinfo_fields);
            }
        } else {
            info_fieldsOsList.removeAll();
            if (info_fieldsList != null) {
                for (ParticipantInfoField info_fieldsItem : info_fieldsList) {
                    Long cacheItemIndexinfo_fields = cache.get(info_fieldsItem);
                    if (cacheItemIndexinfo_fields == null) {
                        cacheItemIndexinfo_fields = com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.insertOrUpdate(realm, info_fieldsItem, cache);
                    }
                    info_fieldsOsList.addRow(cacheItemIndexinfo_fields);
                }
            }
        }

        // Written last; the date columns after it are nulled when the source has no date.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$isSynced(), false);
        Date realmGet$internalUpdateTime = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$internalUpdateTime();
        if (realmGet$internalUpdateTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, realmGet$internalUpdateTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, false);
        }
        Date realmGet$internalActiveDataUpdateTime = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$internalActiveDataUpdateTime();
        if (realmGet$internalActiveDataUpdateTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.internalActiveDataUpdateTimeColKey, rowIndex, realmGet$internalActiveDataUpdateTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.internalActiveDataUpdateTimeColKey, rowIndex, false);
        }
        // Returns the key of the row written, new or reused.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: lookups happen once, then each object not yet cached is
     * written with the same overwrite rules as the single form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BelsatroContestParticipant.class);
        long tableNativePtr = table.getNativePtr();
        BelsatroContestParticipantColumnInfo columnInfo = (BelsatroContestParticipantColumnInfo) realm.getSchema().getColumnInfo(BelsatroContestParticipant.class);
        long pkColumnKey = columnInfo.participant_keyColKey;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // Objects already written in this batch, for example as link targets, are skipped
            // instead of written twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$participant_key();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // No duplicate check: an existing row is reused and overwritten.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                // Cached before links, as in the single form, so references between batch objects
                // resolve to one row.
                cache.put(object, rowIndex);
                String realmGet$status = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
                }
                String realmGet$contest_key = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$contest_key();
                if (realmGet$contest_key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contest_keyColKey, rowIndex, realmGet$contest_key, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contest_keyColKey, rowIndex, false);
                }
                String realmGet$number_string = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$number_string();
                if (realmGet$number_string != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.number_stringColKey, rowIndex, realmGet$number_string, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.number_stringColKey, rowIndex, false);
                }
                String realmGet$title = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
                }
                String realmGet$story = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$story();
                if (realmGet$story != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.storyColKey, rowIndex, realmGet$story, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.storyColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.vote_countColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$vote_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rater_countColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$rater_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.running_numberColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$running_number(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.ratioColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$ratio(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.calculatedAverageVoteCountColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$calculatedAverageVoteCount(), false);
                Date realmGet$participated = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$participated();
                if (realmGet$participated != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.participatedColKey, rowIndex, realmGet$participated.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.participatedColKey, rowIndex, false);
                }

                MyVotes my_votesObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$my_votes();
                if (my_votesObj != null) {
                    Long cachemy_votes = cache.get(my_votesObj);
                    if (cachemy_votes == null) {
                        cachemy_votes = com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.insertOrUpdate(realm, my_votesObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.my_votesColKey, rowIndex, cachemy_votes, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.my_votesColKey, rowIndex);
                }

                BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$image();
                if (imageObj != null) {
                    Long cacheimage = cache.get(imageObj);
                    if (cacheimage == null) {
                        cacheimage = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, imageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.imageColKey, rowIndex, cacheimage, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.imageColKey, rowIndex);
                }

                BelsatroVideoData videoObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$video();
                if (videoObj != null) {
                    Long cachevideo = cache.get(videoObj);
                    if (cachevideo == null) {
                        cachevideo = com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.insertOrUpdate(realm, videoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.videoColKey, rowIndex, cachevideo, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.videoColKey, rowIndex);
                }

                BelsatroUserData userObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$user();
                if (userObj != null) {
                    Long cacheuser = cache.get(userObj);
                    if (cacheuser == null) {
                        cacheuser = com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.insertOrUpdate(realm, userObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.userColKey, rowIndex, cacheuser, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.userColKey, rowIndex);
                }

                BelsatroBrandData brandObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$brand();
                if (brandObj != null) {
                    Long cachebrand = cache.get(brandObj);
                    if (cachebrand == null) {
                        cachebrand = com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.insertOrUpdate(realm, brandObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.brandColKey, rowIndex, cachebrand, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.brandColKey, rowIndex);
                }

                ParticipantArInfo dataObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$data();
                if (dataObj != null) {
                    Long cachedata = cache.get(dataObj);
                    if (cachedata == null) {
                        cachedata = com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.insertOrUpdate(realm, dataObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.dataColKey, rowIndex, cachedata, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.dataColKey, rowIndex);
                }

                OsList resultGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.resultGroupsColKey);
                RealmList<ParticipantResultGroup> resultGroupsList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$resultGroups();
                // Same size rule as the single form: matching lengths overwrite in place, anything
                // else clears and appends.
                if (resultGroupsList != null && resultGroupsList.size() == resultGroupsOsList.size()) {
                    // Lists of equal length are overwritten row by row
                    int objectsCount = resultGroupsList.size();
                    // The count is named objectsCount because objects already names the iterator
                    // parameter.
                    for (int i = 0; i < objectsCount; i++) {
                        ParticipantResultGroup resultGroupsItem = resultGroupsList.get(i);
                        Long cacheItemIndexresultGroups = cache.get(resultGroupsItem);
                        if (cacheItemIndexresultGroups == null) {
                            cacheItemIndexresultGroups = com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.insertOrUpdate(realm, resultGroupsItem, cache);
                        }
                        resultGroupsOsList.setRow(i, cacheItemIndexresultGroups);
                    }
                } else {
                    // A null or differently sized source list empties the stored list first.
                    resultGroupsOsList.removeAll();
                    if (resultGroupsList != null) {
                        for (ParticipantResultGroup resultGroupsItem : resultGroupsList) {
                            Long cacheItemIndexresultGroups = cache.get(resultGroupsItem);
                            if (cacheItemIndexresultGroups == null) {
                                cacheItemIndexresultGroups = com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.insertOrUpdate(realm, resultGroupsItem, cache);
                            }
                            resultGroupsOsList.addRow(cacheItemIndexresultGroups);
                        }
                    }
                }

                OsList alt_imagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.alt_imagesColKey);
                RealmList<BelsatroImageData> alt_imagesList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$alt_images();
                if (alt_imagesList != null && alt_imagesList.size() == alt_imagesOsList.size()) {
                    // Lists of equal length are overwritten row by row
                    int objectsCount = alt_imagesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        BelsatroImageData alt_imagesItem = alt_imagesList.get(i);
                        Long cacheItemIndexalt_images = cache.get(alt_imagesItem);
                        if (cacheItemIndexalt_images == null) {
                            cacheItemIndexalt_images = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, alt_imagesItem, cache);
                        }
                        alt_imagesOsList.setRow(i, cacheItemIndexalt_images);
                    }
                } else {
                    alt_imagesOsList.removeAll();
                    if (alt_imagesList != null) {
                        for (BelsatroImageData alt_imagesItem : alt_imagesList) {
                            Long cacheItemIndexalt_images = cache.get(alt_imagesItem);
                            if (cacheItemIndexalt_images == null) {
                                cacheItemIndexalt_images = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.insertOrUpdate(realm, alt_imagesItem, cache);
                            }
                            alt_imagesOsList.addRow(cacheItemIndexalt_images);
                        }
                    }
                }

                OsList info_fieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.info_fieldsColKey);
                RealmList<ParticipantInfoField> info_fieldsList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$info_fields();
                if (info_fieldsList != null && info_fieldsList.size() == info_fieldsOsList.size()) {
                    // Lists of equal length are overwritten row by row
                    int objectsCount = info_fieldsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ParticipantInfoField info_fieldsItem = info_fieldsList.get(i);
                        Long cacheItemIndexinfo_fields = cache.get(info_fieldsItem);
                        if (cacheItemIndexinfo_fields == null) {
                            cacheItemIndexinfo_fields = com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.insertOrUpdate(realm, info_fieldsItem, cache);
                        }
                        info_fieldsOsList.setRow(i, cacheItemIndexinfo_fields);
                    }
                } else {
                    info_fieldsOsList.removeAll();
                    if (info_fieldsList != null) {
                        for (ParticipantInfoField info_fieldsItem : info_fieldsList) {
                            Long cacheItemIndexinfo_fields = cache.get(info_fieldsItem);
                            if (cacheItemIndexinfo_fields == null) {
                                cacheItemIndexinfo_fields = com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.insertOrUpdate(realm, info_fieldsItem, cache);
                            }
                            info_fieldsOsList.addRow(cacheItemIndexinfo_fields);
                        }
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncedColKey, rowIndex, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$isSynced(), false);
                Date realmGet$internalUpdateTime = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$internalUpdateTime();
                if (realmGet$internalUpdateTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, realmGet$internalUpdateTime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.internalUpdateTimeColKey, rowIndex, false);
                }
                Date realmGet$internalActiveDataUpdateTime = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) object).realmGet$internalActiveDataUpdateTime();
                if (realmGet$internalActiveDataUpdateTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.internalActiveDataUpdateTimeColKey, rowIndex, realmGet$internalActiveDataUpdateTime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.internalActiveDataUpdateTimeColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed participant, following links down to maxDepth. Each
     * link step goes one level deeper; below maxDepth this object returns null, and at maxDepth
     * its lists become null, so the result is a tree cut at a fixed depth. The cache maps each
     * managed object to its copy and the shallowest depth seen, so shared and circular references
     * give one copy.
     */
    public static BelsatroContestParticipant createDetachedCopy(BelsatroContestParticipant realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1, a participant reached at depth 2 through some link returns
        // null here; a null source also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is shared with the linked types' copiers for the whole call.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        BelsatroContestParticipant unmanagedObject;
        // On the first visit the empty copy is cached before its fields are filled, so a path
        // leading back here returns this same instance.
        if (cachedObject == null) {
            unmanagedObject = new BelsatroContestParticipant();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: first reached at depth 2 (minDepth 2), then at depth 3, the cached copy
                // is returned as is; then at depth 1, it is refilled below with deeper links.
                return (BelsatroContestParticipant) cachedObject.object;
            }
            unmanagedObject = (BelsatroContestParticipant) cachedObject.object;
            // Records the shallower depth, so later visits at this depth or deeper reuse the copy.
            cachedObject.minDepth = currentDepth;
        }
        com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface unmanagedCopy = (com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) unmanagedObject;
        com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface realmSource = (com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) realmObject;
        // Values are copied through the accessor interface, from the managed getters into the
        // unmanaged copy's setters.
        unmanagedCopy.realmSet$participant_key(realmSource.realmGet$participant_key());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$contest_key(realmSource.realmGet$contest_key());
        unmanagedCopy.realmSet$number_string(realmSource.realmGet$number_string());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$story(realmSource.realmGet$story());
        // Primitive fields are copied at every depth; only links and lists are cut by maxDepth.
        unmanagedCopy.realmSet$vote_count(realmSource.realmGet$vote_count());
        unmanagedCopy.realmSet$rater_count(realmSource.realmGet$rater_count());
        unmanagedCopy.realmSet$running_number(realmSource.realmGet$running_number());
        unmanagedCopy.realmSet$ratio(realmSource.realmGet$ratio());
        unmanagedCopy.realmSet$calculatedAverageVoteCount(realmSource.realmGet$calculatedAverageVoteCount());
        // The date is handed over as the getter returns it.
        unmanagedCopy.realmSet$participated(realmSource.realmGet$participated());

        // Deep copy of my_votes
        unmanagedCopy.realmSet$my_votes(com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.createDetachedCopy(realmSource.realmGet$my_votes(), currentDepth + 1, maxDepth, cache));

        // Deep copy of image
        unmanagedCopy.realmSet$image(com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createDetachedCopy(realmSource.realmGet$image(), currentDepth + 1, maxDepth, cache));

        // Deep copy of video
        unmanagedCopy.realmSet$video(com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.createDetachedCopy(realmSource.realmGet$video(), currentDepth + 1, maxDepth, cache));

        // Deep copy of user
        unmanagedCopy.realmSet$user(com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.createDetachedCopy(realmSource.realmGet$user(), currentDepth + 1, maxDepth, cache));

        // Deep copy of brand
        unmanagedCopy.realmSet$brand(com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.createDetachedCopy(realmSource.realmGet$brand(), currentDepth + 1, maxDepth, cache));

        // Deep copy of data
        unmanagedCopy.realmSet$data(com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.createDetachedCopy(realmSource.realmGet$data(), currentDepth + 1, maxDepth, cache));

        // Deep copy of resultGroups
        if (currentDepth == maxDepth) {
            // At maxDepth the list is null, not empty, so a cut list differs from one with no
            // items.
            unmanagedCopy.realmSet$resultGroups(null);
        } else {
            RealmList<ParticipantResultGroup> managedresultGroupsList = realmSource.realmGet$resultGroups();
            RealmList<ParticipantResultGroup> unmanagedresultGroupsList = new RealmList<ParticipantResultGroup>();
            // The new list is attached before it is filled; items are appended in the managed
            // list's order.
            unmanagedCopy.realmSet$resultGroups(unmanagedresultGroupsList);
            // Each item is copied one level deeper than this object.
            int nextDepth = currentDepth + 1;
            // Size is read once; the managed list is read by index.
            int size = managedresultGroupsList.size();
            for (int i = 0; i < size; i++) {
                ParticipantResultGroup item = managedresultGroupsList.get(i);
                ParticipantResultGroup unmanagedItem = com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                unmanagedresultGroupsList.add(unmanagedItem);
            }
        }

        // Deep copy of alt_images
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$alt_images(null);
        } else {
            RealmList<BelsatroImageData> manageralt_imagesList = realmSource.realmGet$alt_images();
            RealmList<BelsatroImageData> unmanagedalt_imagesList = new RealmList<BelsatroImageData>();
            unmanagedCopy.realmSet$alt_images(unmanagedalt_imagesList);
            int nextDepth = currentDepth + 1;
            int size = manageralt_imagesList.size();
            for (int i = 0; i < size; i++) {
                BelsatroImageData item = manageralt_imagesList.get(i);
                BelsatroImageData unmanagedItem = com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                unmanagedalt_imagesList.add(unmanagedItem);
            }
        }

        // Deep copy of info_fields
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$info_fields(null);
        } else {
            RealmList<ParticipantInfoField> managedinfo_fieldsList = realmSource.realmGet$info_fields();
            RealmList<ParticipantInfoField> unmanagedinfo_fieldsList = new RealmList<ParticipantInfoField>();
            unmanagedCopy.realmSet$info_fields(unmanagedinfo_fieldsList);
            int nextDepth = currentDepth + 1;
            int size = managedinfo_fieldsList.size();
            for (int i = 0; i < size; i++) {
                ParticipantInfoField item = managedinfo_fieldsList.get(i);
                ParticipantInfoField unmanagedItem = com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                unmanagedinfo_fieldsList.add(unmanagedItem);
            }
        }
        // The last three scalars are copied after the lists; they are not limited by depth.
        unmanagedCopy.realmSet$isSynced(realmSource.realmGet$isSynced());
        unmanagedCopy.realmSet$internalUpdateTime(realmSource.realmGet$internalUpdateTime());
        unmanagedCopy.realmSet$internalActiveDataUpdateTime(realmSource.realmGet$internalActiveDataUpdateTime());
        // Returns the cached instance, so repeated visits hand back the same object.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row wrapped by realmObject with every value of newObject. Links and
     * list items go through the linked types' copyOrUpdate with update true, so they are
     * overwritten too when their own keys match. A null source list is written as an empty list.
     */
    static BelsatroContestParticipant update(Realm realm, BelsatroContestParticipantColumnInfo columnInfo, BelsatroContestParticipant realmObject, BelsatroContestParticipant newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A fresh builder collects the full set of values; nothing is written until
        // updateExistingObject.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(BelsatroContestParticipant.class), flags);
        // The key is written again with the value that selected this row, so it does not change.
        builder.addString(columnInfo.participant_keyColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$participant_key());
        builder.addString(columnInfo.statusColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$status());
        builder.addString(columnInfo.contest_keyColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$contest_key());
        builder.addString(columnInfo.number_stringColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$number_string());
        builder.addString(columnInfo.titleColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$title());
        builder.addString(columnInfo.storyColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$story());
        builder.addInteger(columnInfo.vote_countColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$vote_count());
        builder.addInteger(columnInfo.rater_countColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$rater_count());
        builder.addInteger(columnInfo.running_numberColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$running_number());
        builder.addDouble(columnInfo.ratioColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$ratio());
        builder.addDouble(columnInfo.calculatedAverageVoteCountColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$calculatedAverageVoteCount());
        // A null date in the source is passed as null and clears the stored date.
        builder.addDate(columnInfo.participatedColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$participated());

        MyVotes my_votesObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$my_votes();
        if (my_votesObj == null) {
            // A null link is written as null, removing any link the row had.
            builder.addNull(columnInfo.my_votesColKey);
        } else {
            MyVotes cachemy_votes = (MyVotes) cache.get(my_votesObj);
            if (cachemy_votes != null) {
                // A cached result from earlier in this call is linked directly.
                builder.addObject(columnInfo.my_votesColKey, cachemy_votes);
            } else {
                // update true here regardless of the caller's flag, so linked objects with
                // matching keys are overwritten as well.
                builder.addObject(columnInfo.my_votesColKey, com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_MyVotesRealmProxy.MyVotesColumnInfo) realm.getSchema().getColumnInfo(MyVotes.class), my_votesObj, true, cache, flags));
            }
        }

        BelsatroImageData imageObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$image();
        if (imageObj == null) {
            builder.addNull(columnInfo.imageColKey);
        } else {
            BelsatroImageData cacheimage = (BelsatroImageData) cache.get(imageObj);
            if (cacheimage != null) {
                builder.addObject(columnInfo.imageColKey, cacheimage);
            } else {
                builder.addObject(columnInfo.imageColKey, com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.BelsatroImageDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroImageData.class), imageObj, true, cache, flags));
            }
        }

        BelsatroVideoData videoObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$video();
        if (videoObj == null) {
            builder.addNull(columnInfo.videoColKey);
        } else {
            BelsatroVideoData cachevideo = (BelsatroVideoData) cache.get(videoObj);
            if (cachevideo != null) {
                builder.addObject(columnInfo.videoColKey, cachevideo);
            } else {
                builder.addObject(columnInfo.videoColKey, com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroVideoDataRealmProxy.BelsatroVideoDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroVideoData.class), videoObj, true, cache, flags));
            }
        }

        BelsatroUserData userObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$user();
        if (userObj == null) {
            builder.addNull(columnInfo.userColKey);
        } else {
            BelsatroUserData cacheuser = (BelsatroUserData) cache.get(userObj);
            if (cacheuser != null) {
                builder.addObject(columnInfo.userColKey, cacheuser);
            } else {
                builder.addObject(columnInfo.userColKey, com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_user_BelsatroUserDataRealmProxy.BelsatroUserDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroUserData.class), userObj, true, cache, flags));
            }
        }

        BelsatroBrandData brandObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$brand();
        if (brandObj == null) {
            builder.addNull(columnInfo.brandColKey);
        } else {
            BelsatroBrandData cachebrand = (BelsatroBrandData) cache.get(brandObj);
            if (cachebrand != null) {
                builder.addObject(columnInfo.brandColKey, cachebrand);
            } else {
                builder.addObject(columnInfo.brandColKey, com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_brand_BelsatroBrandDataRealmProxy.BelsatroBrandDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroBrandData.class), brandObj, true, cache, flags));
            }
        }

        ParticipantArInfo dataObj = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$data();
        if (dataObj == null) {
            builder.addNull(columnInfo.dataColKey);
        } else {
            ParticipantArInfo cachedata = (ParticipantArInfo) cache.get(dataObj);
            if (cachedata != null) {
                builder.addObject(columnInfo.dataColKey, cachedata);
            } else {
                builder.addObject(columnInfo.dataColKey, com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_ParticipantArInfoRealmProxy.ParticipantArInfoColumnInfo) realm.getSchema().getColumnInfo(ParticipantArInfo.class), dataObj, true, cache, flags));
            }
        }

        // Items are converted first into a separate list, then handed to the builder as one list.
        RealmList<ParticipantResultGroup> resultGroupsList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$resultGroups();
        if (resultGroupsList != null) {
            RealmList<ParticipantResultGroup> resultGroupsManagedCopy = new RealmList<ParticipantResultGroup>();
            for (int i = 0; i < resultGroupsList.size(); i++) {
                ParticipantResultGroup resultGroupsItem = resultGroupsList.get(i);
                ParticipantResultGroup cacheresultGroups = (ParticipantResultGroup) cache.get(resultGroupsItem);
                if (cacheresultGroups != null) {
                    resultGroupsManagedCopy.add(cacheresultGroups);
                } else {
                    resultGroupsManagedCopy.add(com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_ParticipantResultGroupRealmProxy.ParticipantResultGroupColumnInfo) realm.getSchema().getColumnInfo(ParticipantResultGroup.class), resultGroupsItem, true, cache, flags));
                }
            }
            // The whole stored list is replaced by the managed copy in source order.
            builder.addObjectList(columnInfo.resultGroupsColKey, resultGroupsManagedCopy);
        } else {
            // A null source list becomes an empty list, clearing the stored one.
            builder.addObjectList(columnInfo.resultGroupsColKey, new RealmList<ParticipantResultGroup>());
        }

        RealmList<BelsatroImageData> alt_imagesList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$alt_images();
        if (alt_imagesList != null) {
            RealmList<BelsatroImageData> alt_imagesManagedCopy = new RealmList<BelsatroImageData>();
            for (int i = 0; i < alt_imagesList.size(); i++) {
                BelsatroImageData alt_imagesItem = alt_imagesList.get(i);
                BelsatroImageData cachealt_images = (BelsatroImageData) cache.get(alt_imagesItem);
                if (cachealt_images != null) {
                    alt_imagesManagedCopy.add(cachealt_images);
                } else {
                    alt_imagesManagedCopy.add(com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_BelsatroImageDataRealmProxy.BelsatroImageDataColumnInfo) realm.getSchema().getColumnInfo(BelsatroImageData.class), alt_imagesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.alt_imagesColKey, alt_imagesManagedCopy);
        } else {
            builder.addObjectList(columnInfo.alt_imagesColKey, new RealmList<BelsatroImageData>());
        }

        RealmList<ParticipantInfoField> info_fieldsList = ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$info_fields();
        if (info_fieldsList != null) {
            RealmList<ParticipantInfoField> info_fieldsManagedCopy = new RealmList<ParticipantInfoField>();
            for (int i = 0; i < info_fieldsList.size(); i++) {
                ParticipantInfoField info_fieldsItem = info_fieldsList.get(i);
                ParticipantInfoField cacheinfo_fields = (ParticipantInfoField) cache.get(info_fieldsItem);
                if (cacheinfo_fields != null) {
                    info_fieldsManagedCopy.add(cacheinfo_fields);
                } else {
                    info_fieldsManagedCopy.add(com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.copyOrUpdate(realm, (com_belsatro_sdk_db_realm_model_contest_ParticipantInfoFieldRealmProxy.ParticipantInfoFieldColumnInfo) realm.getSchema().getColumnInfo(ParticipantInfoField.class), info_fieldsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.info_fieldsColKey, info_fieldsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.info_fieldsColKey, new RealmList<ParticipantInfoField>());
        }

        // isSynced is always written, since it is a required primitive.
        builder.addBoolean(columnInfo.isSyncedColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$isSynced());
        builder.addDate(columnInfo.internalUpdateTimeColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$internalUpdateTime());
        builder.addDate(columnInfo.internalActiveDataUpdateTimeColKey, ((com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxyInterface) newObject).realmGet$internalActiveDataUpdateTime());
        // Applies the collected values to the existing row that carries the same key.
        builder.updateExistingObject();
        // Returns the same proxy that was passed in, now reading the new values.
        return realmObject;
    }

    /**
     * Builds a one-line description of all 24 fields. When the object is no longer valid it
     * returns "Invalid object" instead of letting a getter throw.
     */
    @Override
    public String toString() {
        // This check comes first because every getter below validates the realm and would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BelsatroContestParticipant = proxy[");
        stringBuilder.append("{participant_key:");
        // Each nullable getter is called twice, once for the test and once for the value.
        stringBuilder.append(realmGet$participant_key() != null ? realmGet$participant_key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contest_key:");
        stringBuilder.append(realmGet$contest_key() != null ? realmGet$contest_key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number_string:");
        stringBuilder.append(realmGet$number_string() != null ? realmGet$number_string() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{story:");
        stringBuilder.append(realmGet$story() != null ? realmGet$story() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vote_count:");
        stringBuilder.append(realmGet$vote_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rater_count:");
        stringBuilder.append(realmGet$rater_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{running_number:");
        stringBuilder.append(realmGet$running_number());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ratio:");
        stringBuilder.append(realmGet$ratio());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{calculatedAverageVoteCount:");
        stringBuilder.append(realmGet$calculatedAverageVoteCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{participated:");
        stringBuilder.append(realmGet$participated() != null ? realmGet$participated() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{my_votes:");
        // A link shows only the linked type name when set, never its content, so the output stays
        // short and cycles are never walked.
        stringBuilder.append(realmGet$my_votes() != null ? "MyVotes" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? "BelsatroImageData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{video:");
        stringBuilder.append(realmGet$video() != null ? "BelsatroVideoData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        stringBuilder.append(realmGet$user() != null ? "BelsatroUserData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brand:");
        stringBuilder.append(realmGet$brand() != null ? "BelsatroBrandData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{data:");
        stringBuilder.append(realmGet$data() != null ? "ParticipantArInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{resultGroups:");
        // A list shows only its size, for example RealmList<ParticipantResultGroup>[3] for three
        // groups.
        stringBuilder.append("RealmList<ParticipantResultGroup>[").append(realmGet$resultGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alt_images:");
        stringBuilder.append("RealmList<BelsatroImageData>[").append(realmGet$alt_images().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{info_fields:");
        stringBuilder.append("RealmList<ParticipantInfoField>[").append(realmGet$info_fields().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSynced:");
        stringBuilder.append(realmGet$isSynced());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{internalUpdateTime:");
        stringBuilder.append(realmGet$internalUpdateTime() != null ? realmGet$internalUpdateTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{internalActiveDataUpdateTime:");
        stringBuilder.append(realmGet$internalActiveDataUpdateTime() != null ? realmGet$internalActiveDataUpdateTime() : "null");
        stringBuilder.append("}");
        // Closes the outer bracket opened with the class name.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Identity comes from the file path, table name and object key. equals checks all of these and
     * more, so equal proxies always hash alike.
     */
    @Override
    public int hashCode() {
        // A proxy of a closed realm can still hash, since no validity check runs here.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17 and 31 mixing, each term folded into the running result in turn.
        int result = 17;
        // A null path contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by xoring its halves; key 5 adds 5, and key 4294967296
        // (1 << 32) adds 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they view the same row of the same table, in the same file,
     * at the same version and with the same frozen state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal. An unmanaged
        // BelsatroContestParticipant never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        // The class check above makes this cast safe.
        com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy aBelsatroContestParticipant = (com_belsatro_sdk_db_realm_model_contest_BelsatroContestParticipantRealmProxy)o;

        BaseRealm otherRealm = aBelsatroContestParticipant.proxyState.getRealm$realm();
        BaseRealm realm = proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // Paths are compared null-aware, so two null paths count as the same.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // A frozen view and a live view of one row are never equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies whose realms sit at different versions compare unequal even for the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aBelsatroContestParticipant.proxyState.getRow$realm().getTable().getName();
        // Table names are also compared null-aware.
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        // The final test: same object key within the matched table.
        return proxyState.getRow$realm().getObjectKey() == aBelsatroContestParticipant.proxyState.getRow$realm().getObjectKey();
    }
}
