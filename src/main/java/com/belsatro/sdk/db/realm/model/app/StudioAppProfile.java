/*
 * Builds a Realm-backed app profile from JSON in two steps: a Gson parse fills the plain fields,
 * then the JSON entries are scanned again. That scan turns the three phase objects and the auth
 * method strings into objects copied into the given Realm and attaches them to the profile. The
 * profile itself is returned unmanaged, so the caller decides how to store it. Each copyToRealm
 * call here needs the Realm to be inside a write transaction, and Realm throws otherwise.
 * StudioProfilePhase supplies the parsing for each phase, and the JsonReader overload only
 * converts the stream to a JsonObject first.
 */
package com.belsatro.sdk.db.realm.model.app;

import com.belsatro.sdk.db.realm.BelsatroRealm;
import com.belsatro.sdk.db.realm.model.BelsatroRealmString;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.stream.JsonReader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Map;
import java.util.Set;

public class StudioAppProfile extends RealmObject {

    /**
     * String constants grouped under an interface, so they are implicitly public static final. The
     * profile_type field is a plain String, and nothing in this class restricts it to these
     * values.
     */
    public interface ProfileType {
        String ANONYMOUS_PROVIDER           = "anonymous_provider";
        String PROVIDER_LOGIN               = "provider_login";
        String BELSATRO_LOGIN               = "belsatro_login";
        String STUDIO_PROVIDER_REGISTER     = "studio_provider_register";
    }

    /**
     * Same constant pattern as ProfileType, applied to the initial_form string.
     */
    public interface InitialForm {
        String LOGIN    = "login";
        String REGISTER = "register";
    }

    private String                          profile_type;
    /**
     * Each entry wraps one string in BelsatroRealmString because a list of Realm objects is needed
     * here. readAppProfile fills it with managed copies.
     */
    private RealmList<BelsatroRealmString>  auth_methods;
    private String                          initial_form;
    private StudioProfilePhase              register;
    private StudioProfilePhase              login;
    private StudioProfilePhase              profile;
    private boolean                         is_name_enabled;
    private boolean                         is_gender_enabled;
    private boolean                         is_age_enabled;
    private boolean                         is_city_enabled;
    private boolean                         is_profile_image_enabled;
    private boolean                         is_profile_enabled;
    private boolean                         is_forgot_your_password_enabled;
    private String                          provider_key;
    private String                          alt_provider_id;
    private String                          firebase_project_key;

    public String getProfile_type() {
        return profile_type;
    }

    public RealmList<BelsatroRealmString> getAuth_methods() {
        return auth_methods;
    }

    public String getInitial_form() {
        return initial_form;
    }

    public StudioProfilePhase getRegister() {
        return register;
    }

    public StudioProfilePhase getLogin() {
        return login;
    }

    public StudioProfilePhase getProfile() {
        return profile;
    }

    public boolean isIs_name_enabled() {
        return is_name_enabled;
    }

    public boolean isIs_gender_enabled() {
        return is_gender_enabled;
    }

    public boolean isIs_age_enabled() {
        return is_age_enabled;
    }

    public boolean isIs_city_enabled() {
        return is_city_enabled;
    }

    public boolean isIs_profile_image_enabled() {
        return is_profile_image_enabled;
    }

    public boolean isIs_profile_enabled() {
        return is_profile_enabled;
    }

    public boolean isIs_forgot_your_password_enabled() {
        return is_forgot_your_password_enabled;
    }

    public String getProvider_key() {
        return provider_key;
    }

    public String getAlt_provider_id() {
        return alt_provider_id;
    }

    public String getFirebase_project_key() {
        return firebase_project_key;
    }

    public void setProfile_type(String profile_type) {
        this.profile_type = profile_type;
    }

    public void setAuth_methods(RealmList<BelsatroRealmString> auth_methods) {
        this.auth_methods = auth_methods;
    }

    /**
     * Unlike most setters here, this returns this so calls can be chained.
     */
    public StudioAppProfile setInitial_form(String initial_form) {
        this.initial_form = initial_form;
        return this;
    }

    public void setRegister(StudioProfilePhase register) {
        this.register = register;
    }

    public void setLogin(StudioProfilePhase login) {
        this.login = login;
    }

    public void setProfile(StudioProfilePhase profile) {
        this.profile = profile;
    }

    public void setIs_name_enabled(boolean is_name_enabled) {
        this.is_name_enabled = is_name_enabled;
    }

    public void setIs_gender_enabled(boolean is_gender_enabled) {
        this.is_gender_enabled = is_gender_enabled;
    }

    public void setIs_age_enabled(boolean is_age_enabled) {
        this.is_age_enabled = is_age_enabled;
    }

    public void setIs_city_enabled(boolean is_city_enabled) {
        this.is_city_enabled = is_city_enabled;
    }

    public void setIs_profile_image_enabled(boolean is_profile_image_enabled) {
        this.is_profile_image_enabled = is_profile_image_enabled;
    }

    public void setIs_profile_enabled(boolean is_profile_enabled) {
        this.is_profile_enabled = is_profile_enabled;
    }

    /**
     * Also returns this for chaining, like setInitial_form.
     */
    public StudioAppProfile setIs_forgot_your_password_enabled(boolean is_forgot_your_password_enabled) {
        this.is_forgot_your_password_enabled = is_forgot_your_password_enabled;
        return this;
    }

    public void setProvider_key(String provider_key) {
        this.provider_key = provider_key;
    }

    public void setAlt_provider_id(String alt_provider_id) {
        this.alt_provider_id = alt_provider_id;
    }

    public void setFirebase_project_key(String firebase_project_key) {
        this.firebase_project_key = firebase_project_key;
    }

    // Plain fields are parsed directly; nested phases and auth methods are read separately and copied into the realm.
    public static StudioAppProfile readAppProfile(Realm realm, JsonObject jsonObject) {
        // Null input yields null rather than an empty profile, so callers must check the result.
        if(jsonObject==null){
            return null;
        }
        // This parse sets the plain fields. For each of register, login, profile and auth_methods
        // present in the JSON, the loop below replaces the value with one built by hand.
        StudioAppProfile profile = BelsatroRealm.getRealmSkippingGsonParser().fromJson(jsonObject, StudioAppProfile.class);

        Set<Map.Entry<String, JsonElement>> entries = jsonObject.entrySet();
        // Keys not handled in the switch are left to whatever the parse above did with them.
        for(Map.Entry<String, JsonElement> entry : entries){
            switch (entry.getKey()){
                case "register":
                    // The value must be a JSON object, since Gson's getAsJsonObject throws for any
                    // other element, including JSON null. The unmanaged phase is copied into the
                    // Realm, and the managed copy is what the profile keeps.
                    StudioProfilePhase register = StudioProfilePhase.readProfilePhase(realm, entry.getValue().getAsJsonObject());
                    if(register!=null) {
                        profile.setRegister(realm.copyToRealm(register));
                    }
                    break;
                case "login":
                    StudioProfilePhase login = StudioProfilePhase.readProfilePhase(realm, entry.getValue().getAsJsonObject());
                    if(login!=null) {
                        profile.setLogin(realm.copyToRealm(login));
                    }
                    break;
                case "profile":
                    StudioProfilePhase profileItem = StudioProfilePhase.readProfilePhase(realm, entry.getValue().getAsJsonObject());
                    if(profileItem!=null) {
                        profile.setProfile(realm.copyToRealm(profileItem));
                    }
                    break;
                case "auth_methods":
                    // getAsJsonArray throws if the value is not a JSON array.
                    JsonArray array = entry.getValue().getAsJsonArray();
                    if(array!=null) {
                        // The list itself stays unmanaged; only its elements are copied into the
                        // Realm, one at a time.
                        RealmList<BelsatroRealmString> authMethods = new RealmList<>();
                        // Example: ["email", "phone"] gives two BelsatroRealmString rows in the
                        // Realm and a list of size two. An empty array still sets an empty,
                        // non-null list.
                        for (int i = 0; i < array.size(); i++) {
                            // getAsString needs each element to be a primitive, so a nested object
                            // or array here throws.
                            String rawString = array.get(i).getAsString();
                            BelsatroRealmString realmString = new BelsatroRealmString();
                            realmString.setValue(rawString);
                            authMethods.add(realm.copyToRealm(realmString));
                        }
                        profile.setAuth_methods(authMethods);
                    }
                    break;
                default:
                    break;
            }
        }

        return profile;
    }

    public static StudioAppProfile readAppProfile(Realm realm, JsonReader jsonReader){
        // If readJsonObject yields null, the null check in the other overload makes this return
        // null too.
        return readAppProfile(realm, BelsatroUtil.api().readJsonObject(jsonReader));
    }
}
