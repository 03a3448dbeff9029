package com.belsatro.sdk.db.realm.model.user;

import io.realm.RealmObject;

/**
 * The alternative sign-in provider of an auth entry. No field of it is read by the app.
 */
public class AltProvider extends RealmObject {
}
