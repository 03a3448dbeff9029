package com.belsatro.sdk.db.realm;

import android.text.TextUtils;
import android.widget.Toast;

import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmObjectChangeListener;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.ManageableObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;

public final class BelsatroRealmHelper<T> {

    private static final String TAG = "BelsatroRealmHelper";

    private TransactionResultListener<T> resultListener;
    private OnAfterTransactionListener completedListener;
    private TransactionSuccessListener successListener;
    private TransactionErrorListener errorListener;
    private RealmObjectChangeListener<? extends RealmModel> objectChangeListener;
    private Realm.Transaction simpleTransaction;
    private BelsatroTransaction<T> returningTransaction;
    private BelsatroRealmRead readRealm;
    private BelsatroTransaction<T> returningRealmRead;
    private Throwable error = null;
    private T result;
    private boolean isSuccessful;

    private BelsatroRealmHelper() {
    }

    public static void callSetter(Object self, String fieldName, Object... params) {
        // A missing setter is skipped silently and reflection failures are only printed, so
        // callers cannot tell whether the value was written.
        Method setter = getSetter(self.getClass(), fieldName);
        if (setter == null) {
            return;
        }
        try {
            setter.invoke(self, params);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private static Field getField(Class<?> clazz, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            return field;
        } catch (NoSuchFieldException e) {
            Class<?> superClass = clazz.getSuperclass();
            // Recursion stops at Object, since Object is assignable from RealmModel. Fields of
            // RealmObject and other superclasses are still searched.
            if (superClass == null || superClass.isAssignableFrom(RealmModel.class))
                return null;
            else
                return getField(superClass, fieldName);
        }
    }

    private static Method getGetter(Class<?> clazz, String fieldName) {
        if (fieldName.isEmpty()) {
            return null;
        }

        Field field = getField(clazz, fieldName);
        // Only a Boolean-typed field gets an "is" getter. Any other or unknown field gets "get";
        // for example "updated" becomes getUpdated.
        boolean isBoolean = field != null && Boolean.class.isAssignableFrom(field.getType());

        StringBuilder builder = new StringBuilder(isBoolean ? "is" : "get");
        builder.append(Character.toUpperCase(fieldName.charAt(0)));
        if (fieldName.length() > 1) {
            builder.append(fieldName.substring(1));
        }
        String getterName = builder.toString();
        return getMethod(clazz, getterName);
    }

    private static Method getMethod(Class<?> clazz, String methodName, Class<?>... paramTypes) {
        try {
            return clazz.getDeclaredMethod(methodName, paramTypes);
        } catch (NoSuchMethodException e) {
            Class<?> superClass = clazz.getSuperclass();
            if (superClass == null || superClass.isAssignableFrom(RealmModel.class))
                return null;
            else
                return getMethod(superClass, methodName, paramTypes);
        }
    }

    private static Field getPrimaryKeyField(Class<?> className) {
        for (Field field : className.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        Class<?> superClass = className.getSuperclass();
        if (superClass == null || superClass.isAssignableFrom(RealmModel.class))
            return null;
        else
            return getPrimaryKeyField(superClass);
    }

    private static String getPrimaryKeyFieldName(Class<?> className) {
        Field field = getPrimaryKeyField(className);
        return field != null ? field.getName() : null;
    }

    private static Method getSetter(Class<?> clazz, String fieldName) {

        if (fieldName.isEmpty()) {
            return null;
        }

        StringBuilder builder = new StringBuilder("set");
        builder.append(Character.toUpperCase(fieldName.charAt(0)));
        if (fieldName.length() > 1) {
            builder.append(fieldName.substring(1));
        }
        String setterName = builder.toString();
        Field field = getField(clazz, fieldName);
        // The setter must take exactly the field's declared type. With no matching field, no
        // setter is looked up.
        return field != null ? getMethod(clazz, setterName, field.getType()) : null;
    }

    public static <T extends RealmModel> T getWithPrimaryKey(Realm realm, Class<T> clazz, Object primaryKey){
        String primaryKeyFieldName = getPrimaryKeyFieldName(clazz);
        if (TextUtils.isEmpty(primaryKeyFieldName)) {
            return null;
        }

        // A nullable primary key can be looked up with a null value
        if (primaryKey == null) {
            Field field = getField(clazz, primaryKeyFieldName);
            // A null key only matches when the field is an object type without @Required. A
            // primitive or required key returns null.
            if (field != null && isNullableField(field)) {
                return realm.where(clazz).isNull(primaryKeyFieldName).findFirst();
            } else {
                return null;
            }
        }

        // Only String, Byte, Short, Integer and Long keys are matched; any other key object
        // returns null.
        if (primaryKey instanceof String) {
            return realm.where(clazz).equalTo(primaryKeyFieldName, (String) primaryKey).findFirst();
        } else if (primaryKey instanceof Byte) {
            return realm.where(clazz).equalTo(primaryKeyFieldName, (Byte) primaryKey).findFirst();
        } else if (primaryKey instanceof Short) {
            return realm.where(clazz).equalTo(primaryKeyFieldName, (Short) primaryKey).findFirst();
        } else if (primaryKey instanceof Integer) {
            return realm.where(clazz).equalTo(primaryKeyFieldName, (Integer) primaryKey).findFirst();
        } else if (primaryKey instanceof Long) {
            return realm.where(clazz).equalTo(primaryKeyFieldName, (Long) primaryKey).findFirst();
        } else {
            return null;
        }
    }

    private void handleObjectListening() {
        if (objectChangeListener == null) {
            return;
        }

        // Listeners are attached only to managed results.
        if (result instanceof ManageableObject && ((ManageableObject) result).isManaged()) {

            if (result instanceof RealmObject) {
                ((RealmObject) result).addChangeListener(objectChangeListener);
            } else if (result instanceof RealmList) {
                ((RealmList) result).addChangeListener((o, changeSet) -> {
                    // RealmList and RealmResults changes are forwarded with a null object and a
                    // null change set, so the listener must accept nulls.
                    objectChangeListener.onChange(null, null);
                });
            } else if (result instanceof RealmResults) {
                ((RealmResults) result).addChangeListener((o, changeSet) -> {
                    objectChangeListener.onChange(null, null);
                });
            }
        } else {
            if (result instanceof ManageableObject && !((ManageableObject) result).isManaged())
                QLog.w(TAG, "Realm object is not managed, unable to attach listener");
            else if (result == null)
                QLog.w(TAG, "Unable to add Realm listener, result is null");
        }
    }

    private static boolean isNullableField(Field field) {
        // Primitive fields and @Required fields cannot hold null in Realm.
        return !field.getType().isPrimitive() && !field.isAnnotationPresent(Required.class);
    }

    public static boolean isOutdated(RealmModel realmModel, String fieldName, JsonObject dataElement) {
        if (TextUtils.isEmpty(fieldName)) return false;

        JsonElement jsonElement = dataElement.get(fieldName);
        if (jsonElement == null) return false;
        String jsonTime = jsonElement.getAsString();

        if (TextUtils.isEmpty(jsonTime)) return false;

        Method getter = getGetter(realmModel.getClass(), fieldName);
        if (getter != null && getter.getReturnType().isAssignableFrom(Date.class)) {
            try {
                Date realmLastUpdateTime = (Date) getter.invoke(realmModel);

                Date apiUpdateTime = BelsatroUtil.time().parseServerTime(jsonTime);
                if (apiUpdateTime == null || realmLastUpdateTime == null) return false;

                // Only a strictly later stored time counts as outdated. Equal times, a missing or
                // empty JSON value, an unparsable time, a null stored value or a getter not
                // returning Date all give false, so the incoming data is applied.
                if (realmLastUpdateTime.after(apiUpdateTime)) {
                    return true;
                }

            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static void showOutdatedToast(Class clazz) {
        Toast.makeText(BelsatroSettings.getContext(), "Debug: (" + clazz.getSimpleName() + ") Outdated data returned!", Toast.LENGTH_LONG).show();
    }

    private static <T extends RealmModel> RealmList<T> parseArray(Realm realm, Class<?> genericType, JsonArray dataArray) {
        RealmList<T> newArray = new RealmList<>();

        for (int i = 0; i < dataArray.size(); i++) {
            // Items that are not JSON objects are skipped, so the list can be shorter than the
            // array: [{...}, 5, {...}] gives two items.
            JsonElement json = dataArray.get(i);
            if (json.isJsonObject()) {
                newArray.add(parseData(realm, genericType, json.getAsJsonObject()));
            }
        }
        return newArray;
    }

    public static <T extends RealmModel> T parseData(Realm realm, Class<?> clazz, JsonObject dataElement) {
        Field primaryKeyField = getPrimaryKeyField(clazz);
        if (primaryKeyField == null) {
            return parseDataWithoutPrimaryKey(realm, clazz, dataElement);
        }

        return parseDataWithPrimaryKey(realm, clazz, dataElement, primaryKeyField);
    }

    private static <T extends RealmModel> T parseDataWithPrimaryKey(Realm realm, Class<?> clazz, JsonObject dataElement, Field primaryKeyField) {
        JsonElement elementPK = dataElement.get(primaryKeyField.getName());
        // JSON without the primary-key member yields null and nothing is written.
        if (elementPK == null) {
            return null;
        }

        Object primaryKey = null;
        Class<?> primaryKeyClass = primaryKeyField.getType();
        if (String.class.equals(primaryKeyClass)) {
            primaryKey = elementPK.getAsString();
        } else if (Number.class.isAssignableFrom(primaryKeyClass) || primaryKeyClass.isPrimitive()) {
            primaryKey = toNumber(elementPK, primaryKeyClass);
        }

        T realmModel = getWithPrimaryKey(realm, (Class<T>) clazz, primaryKey);
        // A stored object newer than the incoming JSON is returned unchanged: no fields are
        // written and nothing is copied to Realm.
        if (realmModel != null && isOutdated(realmModel, "updated", dataElement)) {
            // Stored object is newer than the incoming data
            return realmModel;
        } else if (realmModel == null) {
            // New object to be added to Realm
            try {
                // A new object needs its primary key set before copyToRealmOrUpdate, because Realm
                // matches rows by that key. The class must have a public no-argument constructor.
                realmModel = ((Constructor<T>) clazz.getConstructor()).newInstance();
                callSetter(realmModel, primaryKeyField.getName(), primaryKey);
            } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
                e.printStackTrace();
                return null;
            }
        }

        // Stamped on every accepted write, new or existing, but not when the stored copy was kept
        // as newer. A class without this setter is left as it is.
        callSetter(realmModel, "internalUpdateTime", new Date());
        // Populate the fields
        parseFields(realm, dataElement, realmModel);

        // Replaces any row with the same key. Like every write here, this must run inside a Realm
        // write transaction.
        return realm.copyToRealmOrUpdate(realmModel);
    }

    private static Object toNumber(JsonElement element, Class<?> type) {
        if (Integer.class.equals(type) || int.class.equals(type)) return element.getAsInt();
        if (Long.class.equals(type) || long.class.equals(type)) return element.getAsLong();
        if (Short.class.equals(type) || short.class.equals(type)) return element.getAsShort();
        if (Byte.class.equals(type) || byte.class.equals(type)) return element.getAsByte();
        if (Double.class.equals(type) || double.class.equals(type)) return element.getAsDouble();
        if (Float.class.equals(type) || float.class.equals(type)) return element.getAsFloat();
        return element.getAsNumber();
    }

    private static <T extends RealmModel> T parseDataWithoutPrimaryKey(Realm realm, Class<?> clazz, JsonObject dataElement) {
        try {
            T realmModel = ((Constructor<T>) clazz.getConstructor()).newInstance();
            parseFields(realm, dataElement, realmModel);

            // Each call inserts a new row, so a class without a primary key gets one row per
            // parsed JSON object, even for identical input.
            return realm.copyToRealm(realmModel);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void parseFields(Realm realm, JsonObject elementData, Object realmModel) {
        for (Map.Entry<String, JsonElement> jsonEntry : elementData.entrySet()) {
            String key = jsonEntry.getKey();
            JsonElement jsonValue = jsonEntry.getValue();

            // The lookup walks superclasses, so JSON keys also match inherited fields. Keys with
            // no matching field are ignored.
            Field field = getField(realmModel.getClass(), key);
            // Skip field that does not exist or has been already set
            if (field == null || field.isAnnotationPresent(PrimaryKey.class)) {
                continue;
            }

            // Iterate fields matching json keys
            Class<?> type = field.getType();
            // Only String, boxed Number, Boolean, RealmList and RealmModel fields are filled.
            // Fields of any other type keep their current value.
            if (String.class.isAssignableFrom(type) && jsonValue.isJsonNull()) {
                callSetter(realmModel, key, (Object) null);
            } else if (String.class.isAssignableFrom(type)) {
                try {
                    callSetter(realmModel, key, jsonValue.getAsString());
                } catch (UnsupportedOperationException e) {
                    // Some of the "string" are json objects
                    e.printStackTrace();
                    // The object is stored as its JSON text; for example {"a":1} becomes the
                    // string {"a":1}.
                    callSetter(realmModel, key, jsonValue.getAsJsonObject().toString());
                }
            } else if (Number.class.isAssignableFrom(type)) {
                callSetter(realmModel, key, toNumber(jsonValue, type));
            } else if (Boolean.class.isAssignableFrom(type)) {
                callSetter(realmModel, key, jsonValue.getAsBoolean());
            } else if (RealmList.class.isAssignableFrom(type)) {
                Type realmArrType = field.getGenericType();
                // A raw RealmList without a type argument has no item class to parse into, so it
                // is skipped.
                if (realmArrType instanceof ParameterizedType) {
                    Type typeOfArrayItem = ((ParameterizedType) realmArrType).getActualTypeArguments()[0];
                    callSetter(realmModel, key,
                            BelsatroRealmHelper.parseArray(realm, ((Class<?>) typeOfArrayItem), jsonValue.getAsJsonArray()));
                }
            } else if (RealmModel.class.isAssignableFrom(type)) {
                // The nested object is parsed and stored first and then linked, so the same
                // primary-key rules apply recursively.
                callSetter(realmModel, key,
                        BelsatroRealmHelper.parseData(realm, type, jsonValue.getAsJsonObject()));
            }
        }
    }

    /**
     * Creates new Realm transaction to be run in Belsatro transactor.
     * This transaction does not return any data, however it can be used
     * to provide Realm data object from Realm to user.
     *
     * @param realmRead Transaction run in background thread for chosen realm.
     * @return Realm transaction that can be run in queue.
     */
    public static BelsatroRealmHelper<Void> read(BelsatroRealmRead realmRead) {
        // Each factory fills exactly one of the four transaction slots; the others stay null.
        if (realmRead == null) {
            throw new IllegalArgumentException("Trying to make Belsatro Realm transaction with null transaction");
        }

        BelsatroRealmHelper<Void> belsatroRealm = new BelsatroRealmHelper<>();
        belsatroRealm.readRealm = realmRead;

        return belsatroRealm;
    }

    /**
     * Creates new Realm transaction to be run in Belsatro transactor.
     * This transaction returns data read from Realm to user.
     *
     * @param returningRealmRead Transaction run in background thread for chosen realm. Transaction
     *                           returns RealmModel data, which is then provided to user in calling layer
     * @return Realm transaction that can be run in queue.
     */
    public static <Data> BelsatroRealmHelper<Data> read(BelsatroTransaction<Data> returningRealmRead) {
        if (returningRealmRead == null) {
            throw new IllegalArgumentException("Trying to make Belsatro Realm transaction with null transaction");
        }

        BelsatroRealmHelper<Data> belsatroRealm = new BelsatroRealmHelper<>();
        belsatroRealm.returningRealmRead = returningRealmRead;

        return belsatroRealm;
    }

    /**
     * Creates new Realm transaction to be run in Belsatro transactor
     *
     * @param simpleTransaction Transaction to be performed on Realm.
     *                          Does not return any data
     * @return Realm transaction that can be run in queue.
     */
    public static BelsatroRealmHelper<Void> transaction(Realm.Transaction simpleTransaction) {
        if (simpleTransaction == null) {
            throw new IllegalArgumentException("Trying to make Belsatro Realm transaction with null transaction");
        }

        BelsatroRealmHelper<Void> belsatroRealm = new BelsatroRealmHelper<>();
        belsatroRealm.simpleTransaction = simpleTransaction;

        return belsatroRealm;
    }

    /**
     * Creates new Realm transaction to be run in Belsatro transactor,
     * that returns any data.
     *
     * @param returningTransaction Transaction to be performed on Realm.
     *                             Transaction returns RealmModel data, which is then provided to user in calling layer.
     * @return Realm transaction that can be run in queue.
     */
    public static <Data> BelsatroRealmHelper<Data> transaction(BelsatroTransaction<Data> returningTransaction) {
        if (returningTransaction == null) {
            throw new IllegalArgumentException("Trying to make Belsatro Realm transaction with null transaction");
        }

        BelsatroRealmHelper<Data> belsatroRealm = new BelsatroRealmHelper<>();
        belsatroRealm.returningTransaction = returningTransaction;

        return belsatroRealm;
    }

    /**
     * Steps run in a fixed order. readRealm runs outside any write transaction, then
     * returningRealmRead, simpleTransaction and returningTransaction each run in their own write
     * transaction. The last returning step to run sets result.
     */
    T executeTransactions(Realm realm) {
        try {
            // Read realm returns no data to user
            if (this.readRealm != null) {
                // Runs without executeTransaction, so this step must not write to Realm.
                this.readRealm.readRealm(realm);
            }

            // Read realm returns RealmModel data to be consumed in calling layer
            if (this.returningRealmRead != null) {
                realm.executeTransaction(r -> this.result = this.returningRealmRead.runTransaction(r));
            }


            if (this.simpleTransaction != null) {
                realm.executeTransaction(this.simpleTransaction);
            }

            if(this.returningTransaction != null) {
                realm.executeTransaction(r -> this.result = this.returningTransaction.runTransaction(r));
            }

            // Handle the RealmObjectChangeListener
            handleObjectListening();
            // Result of transaction sent to caller layer
            if (this.resultListener != null) {
                // Posted rather than called, so it runs on the UI thread, possibly after this
                // method has returned.
                BelsatroWorkService.runOnUiThread(() -> this.resultListener.onTransactionResult(this.result));
            }

            this.isSuccessful = true;

        } catch (Throwable throwable) {
            this.isSuccessful = false;
            this.error = throwable;
            QLog.w(throwable, TAG, "Error executing Realm transactions");
        }

        // Either the error listener or the success listener is posted, never both. The completion
        // listener is posted in both cases.
        if (this.error != null) {
            if (this.errorListener != null) {

                BelsatroWorkService.runOnUiThread(() -> this.errorListener.onTransactionError(this.error));
            }
        } else if (this.successListener != null) {
            BelsatroWorkService.runOnUiThread(() -> this.successListener.onSuccess());
        }

        if (this.completedListener != null) {
            BelsatroWorkService.runOnUiThread(() -> this.completedListener.onAfterTransaction(this.isSuccessful));
        }

        // Null for the Void factories, on a failure before any returning step finished, or when
        // the step itself returned null.
        return this.result;
    }

    /**
     * Use this method if this transaction is running synchronously and this transaction returns some data.
     *
     * @return to be returned data, null if no data in this transaction.
     */
    public T getData() {
        return BelsatroRealm.getData(this);
    }

    TransactionResultListener<T> getResultListener() {
        return resultListener;
    }

    /**
     * Add listener called after all transactions of this transaction have been run,
     * with the information whether they succeeded.
     *
     * @param listener When transactions have been run.
     * @return this
     */
    public BelsatroRealmHelper<T> onAfterTransaction(OnAfterTransactionListener listener) {
        this.completedListener = listener;
        return this;
    }

    /**
     * Add listener to handle transaction errors
     *
     * @param listener When an error occurs in Realm transactions.
     * @return this
     */
    public BelsatroRealmHelper<T> onError(TransactionErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    /**
     * Add listener when all transactions of this transaction have been completed.
     * If transaction is having multiple transactions, then the last transaction
     * to be run in transaction is the one whose result is returned.
     *
     * @param listener When result is returned from Realm.
     * @return this
     */
    public BelsatroRealmHelper<T> onResult(TransactionResultListener<T> listener) {
        this.resultListener = listener;
        return this;
    }

    /**
     * Add listener called when Realm transactions have succeeded.
     *
     * @param listener When transactions have succeeded.
     * @return this
     */
    public BelsatroRealmHelper<T> onSuccess(TransactionSuccessListener listener) {
        this.successListener = listener;
        return this;
    }

    /**
     * Puts already constructed transaction in transaction runner for UI thread.
     *
     */
    public void runOnUiThread() {
        BelsatroRealm.runTransactionInUiThread(this);
    }

    /**
     * Puts already constructed transaction in transaction runner.
     *
     */
    public void runTransactionAsync() {
        BelsatroRealm.postTransaction(this);
    }

    /**
     * Puts already constructed transaction in transaction runner.
     * Run this transaction as BLOCKING. Please do this only when you really need to.
     */
    public void runTransactionSync() {
        // The returned data is discarded; use getData to obtain it.
        BelsatroRealm.getData(this);
    }

    /**
     * Set listener to listen RealmObject changes
     *
     * @param listener RealmObject in transaction has changed
     * @return this
     */
    public BelsatroRealmHelper<T> setRealmChangeListener(RealmObjectChangeListener<? extends RealmModel> listener) {
        // Acts only when the result is a managed RealmObject, RealmList or RealmResults. It is
        // attached after all transactions have run.
        this.objectChangeListener = listener;
        return this;
    }

    /**
     * Interface to idlely read from Realm
     */
    public interface BelsatroRealmRead {
        /**
         * Read from Realm.
         * @param realm to be read.
         */
        void readRealm(Realm realm);
    }

    /**
     * Interface for same thread transactions to Realm
     */
    public interface BelsatroTransaction<T> {
        /**
         * Run transaction in Realm.
         * @param realm to be read.
         */
        T runTransaction(Realm realm);
    }

    /**
     * Interface when all transactions have been performed and returned value from transactions is
     * ready to be handled.
     */
    public interface TransactionResultListener<T> {
        void onTransactionResult(T data);
    }

    /**
     * Interface when transactions have been performed and handled.
     */
    public interface OnAfterTransactionListener {
        void onAfterTransaction(boolean isSuccess);
    }

    /**
     * Interface when transactions have been successfully run.
     */
    public interface TransactionSuccessListener {
        void onSuccess();
    }

    /**
     * Interface when transactions encountered an error while handling transaction.
     */
    public interface TransactionErrorListener {
        void onTransactionError(Throwable e);
    }
}
