/*
 * Declares a realmGet$ and realmSet$ pair for each persisted field of the studio app profile,
 * through which Realm's proxy for that model reads and writes the stored values. Three fields link
 * nested StudioProfilePhase objects for register, login and profile, auth_methods holds a list,
 * and the remaining fields are plain strings or boolean flags.
 */
package io.realm;

import com.belsatro.sdk.db.realm.model.BelsatroRealmString;
import com.belsatro.sdk.db.realm.model.app.StudioProfilePhase;

public interface com_belsatro_sdk_db_realm_model_app_StudioAppProfileRealmProxyInterface {

    /**
     * The register, login and profile accessors all use the same StudioProfilePhase type, so each
     * phase is a separately stored object.
     */
    public StudioProfilePhase realmGet$register();
    public void realmSet$register(StudioProfilePhase value);
    public StudioProfilePhase realmGet$login();
    public void realmSet$login(StudioProfilePhase value);
    public StudioProfilePhase realmGet$profile();
    public void realmSet$profile(StudioProfilePhase value);
    /**
     * The authentication methods are held as a RealmList of BelsatroRealmString wrappers, not as a
     * list of plain String values.
     */
    public RealmList<BelsatroRealmString> realmGet$auth_methods();
    public void realmSet$auth_methods(RealmList<BelsatroRealmString> value);
    public String realmGet$alt_provider_id();
    public void realmSet$alt_provider_id(String value);
    public String realmGet$firebase_project_key();
    public void realmSet$firebase_project_key(String value);
    public String realmGet$initial_form();
    public void realmSet$initial_form(String value);
    /**
     * These flags are primitive booleans, so their getters return true or false and never null,
     * unlike the String accessors.
     */
    public boolean realmGet$is_profile_enabled();
    public void realmSet$is_profile_enabled(boolean value);
    public String realmGet$profile_type();
    public void realmSet$profile_type(String value);
    public boolean realmGet$is_profile_image_enabled();
    public void realmSet$is_profile_image_enabled(boolean value);
    public boolean realmGet$is_name_enabled();
    public void realmSet$is_name_enabled(boolean value);
    public boolean realmGet$is_age_enabled();
    public void realmSet$is_age_enabled(boolean value);
    public boolean realmGet$is_gender_enabled();
    public void realmSet$is_gender_enabled(boolean value);
    public boolean realmGet$is_city_enabled();
    public void realmSet$is_city_enabled(boolean value);
    public String realmGet$provider_key();
    public void realmSet$provider_key(String value);
    public boolean realmGet$is_forgot_your_password_enabled();
    public void realmSet$is_forgot_your_password_enabled(boolean value);
}
