/*
 * Declares paired getters and setters for a response setup: a title string, two required-field
 * flags and a character limit.
 */
package io.realm;

/**
 * Accessors of the persisted fields of ResponseConfig, which ResponseConfig implements itself.
 */
public interface com_belsatro_sdk_db_realm_model_contest_ResponseConfigRealmProxyInterface {
    public String realmGet$auto_title();
    public void realmSet$auto_title(String value);
    public boolean realmGet$is_city_required();
    public void realmSet$is_city_required(boolean value);
    public boolean realmGet$is_country_required();
    public void realmSet$is_country_required(boolean value);
    /**
     * max_chars is a primitive int, so readers always get a number, never null.
     */
    public int realmGet$max_chars();
    public void realmSet$max_chars(int value);
}
