// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy, the type of Realm's generated proxy classes. The
// in-memory store makes no proxies, so no object is one; models only test for it.
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
