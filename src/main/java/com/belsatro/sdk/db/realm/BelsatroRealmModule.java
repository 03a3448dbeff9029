package com.belsatro.sdk.db.realm;

import io.realm.annotations.RealmModule;

/**
 * The SDK's Realm module: every model class of the SDK, passed to the configuration in
 * BelsatroRealm.init.
 */
@RealmModule(library = true, allClasses = true)
public class BelsatroRealmModule {
}
