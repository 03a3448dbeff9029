/*
 * Holds a contest's response settings: a character limit, an auto title text and two flags for
 * whether city and country are required. There is no parsing code here, so values come only
 * through the setters or the Realm proxy. An instance that was never set has max_chars 0,
 * auto_title null and both flags false. Each public getter and setter forwards to its
 * realmGet$/realmSet$ accessor so that a managed proxy can serve the value from the database
 * instead of the field.
 */
package com.belsatro.sdk.db.realm.model.contest;

import io.realm.RealmObject;
import io.realm.com_belsatro_sdk_db_realm_model_contest_ResponseConfigRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ResponseConfig extends RealmObject
        implements com_belsatro_sdk_db_realm_model_contest_ResponseConfigRealmProxyInterface {

    //region member variables
    private int max_chars;
    private String auto_title;
    private boolean is_city_required;
    private boolean is_country_required;

    //endregion member variables

    public ResponseConfig() {
        // Only a managed proxy binds itself to its Realm context; plain instances built with new
        // skip this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    //region Getters and setters


    public String getAuto_title() {
        return realmGet$auto_title();
    }

    public int getMax_chars() {
        return realmGet$max_chars();
    }

    /**
     * The boolean getters keep the full field name after the is prefix, which gives
     * isIs_city_required and isIs_country_required.
     */
    public boolean isIs_city_required() {
        return realmGet$is_city_required();
    }

    public boolean isIs_country_required() {
        return realmGet$is_country_required();
    }

    public void setAuto_title(String auto_title) {
        realmSet$auto_title(auto_title);
    }

    public void setIs_city_required(boolean is_city_required) {
        realmSet$is_city_required(is_city_required);
    }

    public void setIs_country_required(boolean is_country_required) {
        realmSet$is_country_required(is_country_required);
    }

    public void setMax_chars(int max_chars) {
        realmSet$max_chars(max_chars);
    }

    //realm proxy implementations
    @Override
    public String realmGet$auto_title() {
        return auto_title;
    }

    @Override
    public boolean realmGet$is_city_required() {
        return is_city_required;
    }

    @Override
    public boolean realmGet$is_country_required() {
        return is_country_required;
    }

    @Override
    public int realmGet$max_chars() {
        return max_chars;
    }

    @Override
    public void realmSet$auto_title(String auto_title) {
        this.auto_title = auto_title;
    }

    @Override
    public void realmSet$is_city_required(boolean is_city_required) {
        this.is_city_required = is_city_required;
    }

    @Override
    public void realmSet$is_country_required(boolean is_country_required) {
        this.is_country_required = is_country_required;
    }

    @Override
    public void realmSet$max_chars(int max_chars) {
        this.max_chars = max_chars;
    }

    //endregion
}
