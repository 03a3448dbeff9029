// Stand-in for Realm Java's io.realm.RealmModel (Realm's native engine cannot load on a JVM): marker of model classes.
package io.realm;

public interface RealmModel {
}
