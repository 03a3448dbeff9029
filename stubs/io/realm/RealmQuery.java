// Stand-in for Realm Java's io.realm.RealmQuery over the in-memory store: OR-groups of AND-ed conditions and sort keys.
// Field paths with dots follow links; a step through a RealmList matches if any element matches.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class RealmQuery<E> {
    final RealmStore store;
    private final Class<E> clazz;
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> value == null ? v == null : value.equals(v));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> value == null ? v == null : value.equals(v));
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return equalNumber(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return equalNumber(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalNumber(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalNumber(fieldName, value);
    }

    private RealmQuery<E> equalNumber(String fieldName, Number value) {
        return add(fieldName, v -> value == null ? v == null : v instanceof Number && ((Number) v).longValue() == value.longValue());
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required");
        }
        boolean insensitive = casing == Case.INSENSITIVE;
        // Lowercasing here covers every Unicode letter; Realm Java's case-insensitive matching
        // covers only Latin-1 characters.
        String needle = insensitive ? value.toLowerCase(Locale.ROOT) : value;
        return add(fieldName, v -> v instanceof String
                && (insensitive ? ((String) v).toLowerCase(Locale.ROOT) : (String) v).contains(needle));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, v -> v != null);
    }

    /**
     * An or() with no condition before it, or with none after it, leaves an empty group here, and
     * matches() lets an empty group match every row; Realm Java rejects such a query with a
     * missing-side-of-OR error.
     */
    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        String[] path = checkPath(fieldName);
        // Ascending puts null first; descending reverses it. List.sort is stable.
        Comparator<Object> byField = Comparator.comparing(row -> first(row, path), Comparator.nullsFirst(RealmQuery::compare));
        if (sortOrder == Sort.DESCENDING) {
            byField = byField.reversed();
        }
        order = order == null ? byField : order.thenComparing(byField);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> result = new ArrayList<>();
        for (RealmObject row : store.rows(clazz)) {
            if (matches(row)) {
                result.add((E) row);
            }
        }
        if (order != null) {
            result.sort((Comparator<E>) (Comparator<?>) order);
        }
        return result;
    }

    private boolean matches(Object row) {
        for (List<Predicate<Object>> group : groups) {
            boolean all = true;
            for (Predicate<Object> condition : group) {
                if (!condition.test(row)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        String[] path = checkPath(fieldName);
        groups.get(groups.size() - 1).add(row -> {
            List<Object> values = new ArrayList<>();
            collect(row, path, 0, values);
            for (Object v : values) {
                if (test.test(v)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    /** Checks that every step of the path names a field; all but the last must be links or lists. */
    private String[] checkPath(String fieldName) {
        String[] path = fieldName.split("\\.");
        Class<?> type = clazz;
        for (int i = 0; i < path.length; i++) {
            RealmStore.FieldInfo f = RealmStore.info(type).field(path[i]);
            if (f == null || (i < path.length - 1 && f.target == null)) {
                throw new IllegalArgumentException("Invalid query: field '" + path[i] + "' not found in class '" + type.getSimpleName() + "'.");
            }
            type = f.target;
        }
        return path;
    }

    /** Adds the values at the end of the path; a null link gives null, a list gives each element's values. */
    private static void collect(Object row, String[] path, int step, List<Object> out) {
        if (row == null) {
            out.add(null);
            return;
        }
        RealmStore.FieldInfo f = RealmStore.info(row.getClass()).field(path[step]);
        Object value = f.get(row);
        if (step == path.length - 1) {
            out.add(value);
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                collect(item, path, step + 1, out);
            }
        } else {
            collect(value, path, step + 1, out);
        }
    }

    private static Object first(Object row, String[] path) {
        List<Object> values = new ArrayList<>();
        collect(row, path, 0, values);
        return values.isEmpty() ? null : values.get(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        return ((Comparable) a).compareTo(b);
    }
}
