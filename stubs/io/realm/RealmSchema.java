// Stand-in for Realm Java's io.realm.RealmSchema: the in-memory store's record of its classes and their fields,
// which a RealmMigration edits.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    /** Returns the schema of the class with this simple name, or null if the store has no such class. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    void record(RealmStore.ModelInfo info) {
        if (!classes.containsKey(info.clazz.getSimpleName())) {
            RealmObjectSchema schema = create(info.clazz.getSimpleName());
            for (RealmStore.FieldInfo f : info.fields) {
                schema.fields.put(f.field.getName(), f.field.getType().getSimpleName());
            }
        }
    }
}
