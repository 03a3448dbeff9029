// Part of the in-memory stand-in for Realm Java (Realm's native engine cannot load on a JVM): the store behind one
// RealmConfiguration path, shared by every Realm instance and thread that opens it, kept for the life of the process.
// It keeps one instance per row (the managed object), one row per @PrimaryKey value, a write lock with a snapshot for
// rollback, and the change listeners, which it calls on their Looper after a commit changed what they watch.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Opening by path reuses one store from a static map, so every configuration with that path sees
 * the same tables, schema version and listeners; each model class's persisted fields and key are
 * found once by reflection and cached. A write runs begin, then edits, then commit or cancel:
 * begin takes the write lock and snapshots every table, field value and managed list. Commit
 * checks that each single link points at a live row of this store, cancelling and rethrowing if
 * one does not, and then drops the snapshot; cancel writes the snapshot back. Adding, copying and
 * deleting rows, commit and cancel each bump version. After a commit, each listener's target is
 * read again and compared with the state kept at its last call, links and list items by identity,
 * and only a difference or a deletion posts a call to the listener's Handler; a deleted target's
 * registration is dropped.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, ModelInfo> INFOS = new ConcurrentHashMap<>();

    final RealmSchema schema = new RealmSchema();
    volatile long version;
    private long schemaVersion;
    private Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<Registration> registrations = new ArrayList<>();
    // Saved at beginTransaction: each table's rows, each row's field values, each managed list's items.
    private Map<Class<?>, List<RealmObject>> savedTables;
    private IdentityHashMap<RealmObject, Object[]> savedValues;
    private IdentityHashMap<RealmList<Object>, List<Object>> savedLists;

    private RealmStore(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    static synchronized RealmStore open(RealmConfiguration config) {
        RealmStore store = STORES.get(config.path);
        if (store == null) {
            store = new RealmStore(config.schemaVersion);
            STORES.put(config.path, store);
        } else if (config.schemaVersion < store.schemaVersion) {
            throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.",
                    config.schemaVersion, store.schemaVersion));
        } else if (config.schemaVersion > store.schemaVersion) {
            // Unlike Realm, which deletes the whole file when a migration is needed, this stub
            // only deletes the rows inside a transaction, so the classes and fields recorded in
            // the schema stay and the commit still notifies listeners registered on the store.
            if (config.deleteRealmIfMigrationNeeded) {
                store.begin();
                for (Class<?> clazz : new ArrayList<>(store.tables.keySet())) {
                    for (RealmObject row : store.rows(clazz)) {
                        store.delete(row);
                    }
                }
                store.commit();
            } else if (config.migration == null) {
                throw new RealmMigrationNeededException(config.path, "Migration is required due to schema version change");
            } else {
                config.migration.migrate(new DynamicRealm(store.schema), store.schemaVersion, config.schemaVersion);
            }
            store.schemaVersion = config.schemaVersion;
        }
        return store;
    }

    // ---- model classes ----

    static final class FieldInfo {
        final Field field;
        final boolean list;
        final Class<?> target; // link class or list element class; null for a plain value

        FieldInfo(Field field) {
            this.field = field;
            field.setAccessible(true);
            this.list = RealmList.class.isAssignableFrom(field.getType());
            if (list) {
                this.target = field.getGenericType() instanceof ParameterizedType
                        ? (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] : Object.class;
            } else {
                this.target = RealmModel.class.isAssignableFrom(field.getType()) ? field.getType() : null;
            }
        }

        Object get(Object row) {
            try {
                return field.get(row);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Object row, Object value) {
            try {
                field.set(row, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static final class ModelInfo {
        final Class<?> clazz;
        final List<FieldInfo> fields = new ArrayList<>();
        final Map<String, FieldInfo> byName = new HashMap<>();
        FieldInfo primaryKey;

        ModelInfo(Class<?> clazz) {
            this.clazz = clazz;
            // Persisted fields: the non-static, non-transient ones declared below RealmObject.
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isSynthetic()) {
                        FieldInfo info = new FieldInfo(field);
                        fields.add(info);
                        byName.putIfAbsent(field.getName(), info);
                        if (primaryKey == null && field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                            primaryKey = info;
                        }
                    }
                }
            }
        }

        FieldInfo field(String name) {
            return byName.get(name);
        }
    }

    static ModelInfo info(Class<?> clazz) {
        return INFOS.computeIfAbsent(clazz, ModelInfo::new);
    }

    private static RealmObject newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    // ---- rows ----

    synchronized List<RealmObject> rows(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    private synchronized void register(RealmObject row) {
        ModelInfo info = info(row.getClass());
        schema.record(info);
        tables.computeIfAbsent(row.getClass(), c -> new ArrayList<>()).add(row);
        row.realm$store = this;
        version++;
    }

    private RealmObject find(ModelInfo info, Object primaryKey) {
        for (RealmObject row : rows(info.clazz)) {
            if (Objects.equals(info.primaryKey.get(row), primaryKey)) {
                return row;
            }
        }
        return null;
    }

    /** createObject: a new row with the class's default values and, if given, the primary key. */
    RealmObject create(Class<?> clazz, Object primaryKey) {
        ModelInfo info = info(clazz);
        if (info.primaryKey != null && find(info, primaryKey) != null) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKey);
        }
        RealmObject row = newInstance(clazz);
        if (info.primaryKey != null) {
            info.primaryKey.set(row, primaryKey);
        }
        register(row);
        manageLists(row, new IdentityHashMap<>());
        return row;
    }

    /**
     * copyToRealm (update false) and copyToRealmOrUpdate (update true): an object of this store is returned as it is.
     * Otherwise the row with the same primary key (update) or a new row gets every persisted field of the object;
     * linked objects and list items are copied in the same way.
     */
    RealmObject copyIn(Object object, boolean update, Map<Object, RealmObject> done) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        RealmObject source = (RealmObject) object;
        if (source.realm$store == this) {
            if (source.realm$deleted) {
                throw new IllegalArgumentException("Only valid managed objects can be copied into Realm.");
            }
            return source;
        }
        RealmObject target = done.get(source);
        if (target != null) {
            return target;
        }
        ModelInfo info = info(source.getClass());
        if (info.primaryKey != null) {
            Object primaryKey = info.primaryKey.get(source);
            target = find(info, primaryKey);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKey);
            }
        }
        if (target == null) {
            target = newInstance(source.getClass());
            if (info.primaryKey != null) {
                info.primaryKey.set(target, info.primaryKey.get(source));
            }
            register(target);
        }
        done.put(source, target);
        for (FieldInfo f : info.fields) {
            Object value = f.get(source);
            if (f.list) {
                setList(target, f, (Collection<?>) value, update, done);
            } else if (f.target != null) {
                f.set(target, value == null ? null : copyIn(value, update, done));
            } else {
                f.set(target, value instanceof Date ? new Date(((Date) value).getTime()) : value);
            }
        }
        version++;
        return target;
    }

    /** An item added to a managed list: copied in with copyToRealmOrUpdate if its class has a key, else copyToRealm. */
    @SuppressWarnings("unchecked")
    <E> E copyItem(E item) {
        return item instanceof RealmModel ? (E) copyIn(item, true, new IdentityHashMap<>()) : item;
    }

    @SuppressWarnings("unchecked")
    private void setList(RealmObject row, FieldInfo f, Collection<?> source, boolean update, Map<Object, RealmObject> done) {
        List<Object> items = new ArrayList<>();
        if (source != null) {
            for (Object item : new ArrayList<>(source)) {
                items.add(item instanceof RealmModel ? copyIn(item, update, done) : item);
            }
        }
        Object current = f.get(row);
        RealmList<Object> list = current instanceof RealmList && ((RealmList<Object>) current).store == this
                ? (RealmList<Object>) current : new RealmList<>();
        list.items.clear();
        list.items.addAll(items);
        list.store = this;
        f.set(row, list);
    }

    /** A managed list field is never null, and a plain list set on a managed object becomes a managed one. */
    private void manageLists(RealmObject row, Map<Object, RealmObject> done) {
        for (FieldInfo f : info(row.getClass()).fields) {
            Object value = f.get(row);
            if (f.list && !(value instanceof RealmList && ((RealmList<?>) value).store == this)) {
                setList(row, f, (Collection<?>) value, true, done);
            }
        }
    }

    /** copyFromRealm: a deep copy made of new unmanaged objects. */
    Object detach(Object row, Map<Object, Object> done) {
        if (row == null) {
            return null;
        }
        Object copy = done.get(row);
        if (copy != null) {
            return copy;
        }
        copy = newInstance(row.getClass());
        done.put(row, copy);
        for (FieldInfo f : info(row.getClass()).fields) {
            Object value = f.get(row);
            if (f.list && value != null) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (Collection<?>) value) {
                    list.items.add(item instanceof RealmModel ? detach(item, done) : item);
                }
                value = list;
            } else if (f.target != null) {
                value = detach(value, done);
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            f.set(copy, value);
        }
        return copy;
    }

    /** Removes the row, invalidates the instance, and drops it from every link and list of the store. */
    synchronized void delete(RealmObject row) {
        List<RealmObject> table = tables.get(row.getClass());
        if (table != null) {
            table.removeIf(r -> r == row);
        }
        row.realm$deleted = true;
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject other : rows) {
                for (FieldInfo f : info(other.getClass()).fields) {
                    Object value = f.get(other);
                    if (f.list && value != null) {
                        ((RealmList<?>) value).items.removeIf(item -> item == row);
                    } else if (value == row) {
                        f.set(other, null);
                    }
                }
            }
        }
        version++;
    }

    // ---- transactions ----

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    void begin() {
        writeLock.lock();
        synchronized (this) {
            savedTables = new LinkedHashMap<>();
            savedValues = new IdentityHashMap<>();
            savedLists = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmObject row : table.getValue()) {
                    List<FieldInfo> fields = info(row.getClass()).fields;
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = fields.get(i).get(row);
                        if (values[i] instanceof RealmList) {
                            savedLists.put((RealmList<Object>) values[i], new ArrayList<>(((RealmList<Object>) values[i]).items));
                        }
                    }
                    savedValues.put(row, values);
                }
            }
        }
    }

    /** Checks what setters wrote (Realm checks it in its setters), then ends the transaction and tells the listeners. */
    void commit() {
        try {
            for (Class<?> clazz : new ArrayList<>(tables.keySet())) {
                for (RealmObject row : rows(clazz)) {
                    manageLists(row, new IdentityHashMap<>());
                    for (FieldInfo f : info(clazz).fields) {
                        Object value = f.get(row);
                        if (!f.list && f.target != null && value != null
                                && (((RealmObject) value).realm$store != this || ((RealmObject) value).realm$deleted)) {
                            throw new IllegalArgumentException("'value' is not a valid managed object.");
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            cancel();
            throw e;
        }
        synchronized (this) {
            version++;
            savedTables = null;
            savedValues = null;
            savedLists = null;
        }
        writeLock.unlock();
        notifyListeners();
    }

    /** Puts back every row, value and list item saved at begin; rows made since become invalid. */
    void cancel() {
        synchronized (this) {
            for (List<RealmObject> rows : tables.values()) {
                for (RealmObject row : rows) {
                    if (!savedValues.containsKey(row)) {
                        row.realm$deleted = true;
                    }
                }
            }
            tables = savedTables;
            for (Map.Entry<RealmObject, Object[]> saved : savedValues.entrySet()) {
                List<FieldInfo> fields = info(saved.getKey().getClass()).fields;
                for (int i = 0; i < fields.size(); i++) {
                    fields.get(i).set(saved.getKey(), saved.getValue()[i]);
                }
                saved.getKey().realm$deleted = false;
            }
            for (Map.Entry<RealmList<Object>, List<Object>> saved : savedLists.entrySet()) {
                saved.getKey().items.clear();
                saved.getKey().items.addAll(saved.getValue());
            }
            version++;
            savedTables = null;
            savedValues = null;
            savedLists = null;
        }
        writeLock.unlock();
    }

    // ---- change listeners ----

    private static final class Registration {
        final Object target;
        final Object listener;
        final Handler handler;
        List<Object> state;

        Registration(Object target, Object listener, Handler handler, List<Object> state) {
            this.target = target;
            this.listener = listener;
            this.handler = handler;
            this.state = state;
        }
    }

    void addListener(Object target, Object listener) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        Registration registration = new Registration(target, listener, new Handler(looper), state(target));
        synchronized (this) {
            registrations.add(registration);
        }
    }

    synchronized void removeListener(Object target, Object listener) {
        registrations.removeIf(r -> r.target == target && r.listener == listener);
    }

    /** What a listener watches: an object's field values (links and items by identity), or a collection's items. */
    private static List<Object> state(Object target) {
        if (target instanceof RealmObject) {
            List<Object> values = new ArrayList<>();
            for (FieldInfo f : info(target.getClass()).fields) {
                Object value = f.get(target);
                values.add(value instanceof Collection ? new ArrayList<>((Collection<?>) value)
                        : value instanceof Date ? new Date(((Date) value).getTime()) : value);
            }
            return values;
        }
        return new ArrayList<>((Collection<?>) target);
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof List && b instanceof List) {
            List<?> x = (List<?>) a;
            List<?> y = (List<?>) b;
            if (x.size() != y.size()) {
                return false;
            }
            for (int i = 0; i < x.size(); i++) {
                if (!same(x.get(i), y.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return a instanceof RealmModel || b instanceof RealmModel ? a == b : Objects.equals(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void notifyListeners() {
        List<Registration> current;
        synchronized (this) {
            current = new ArrayList<>(registrations);
        }
        for (Registration r : current) {
            boolean deleted = r.target instanceof RealmObject && ((RealmObject) r.target).realm$deleted;
            List<Object> state = deleted ? r.state : state(r.target);
            List<String> changed = new ArrayList<>();
            if (r.target instanceof RealmObject) {
                List<FieldInfo> fields = info(r.target.getClass()).fields;
                for (int i = 0; i < fields.size(); i++) {
                    if (!same(state.get(i), r.state.get(i))) {
                        changed.add(fields.get(i).field.getName());
                    }
                }
            } else if (!same(state, r.state)) {
                changed.add("");
            }
            if (!deleted && changed.isEmpty()) {
                continue;
            }
            r.state = state;
            if (deleted) {
                synchronized (this) {
                    registrations.remove(r);
                }
            }
            ObjectChangeSet changeSet = new ObjectChangeSet() {
                @Override
                public boolean isDeleted() {
                    return deleted;
                }

                @Override
                public String[] getChangedFields() {
                    return changed.toArray(new String[0]);
                }

                @Override
                public boolean isFieldChanged(String fieldName) {
                    return changed.contains(fieldName);
                }
            };
            r.handler.post(() -> {
                if (r.listener instanceof RealmChangeListener) {
                    ((RealmChangeListener) r.listener).onChange(r.target);
                } else if (r.listener instanceof RealmObjectChangeListener) {
                    ((RealmObjectChangeListener) r.listener).onChange((RealmModel) r.target, changeSet);
                } else {
                    ((OrderedRealmCollectionChangeListener) r.listener).onChange(r.target, new OrderedCollectionChangeSet() {
                    });
                }
            });
        }
    }
}
