/*
 * Declares Realm accessor pairs for a choice configuration: an ordered RealmList of ChoiceData
 * plus two int settings, grid_columns and max_choice_count.
 */
package io.realm;

import com.belsatro.sdk.db.realm.model.contest.ChoiceData;

public interface com_belsatro_sdk_db_realm_model_contest_ChoicesConfigRealmProxyInterface {
    public RealmList<ChoiceData> realmGet$choices();
    public void realmSet$choices(RealmList<ChoiceData> value);
    public int realmGet$grid_columns();
    public void realmSet$grid_columns(int value);
    public int realmGet$max_choice_count();
    public void realmSet$max_choice_count(int value);
}
