/*
 * Declares paired getters and setters for one sub-rating: its id, title, icon string, vote limit
 * and current average.
 */
package io.realm;

/**
 * Accessors of the persisted fields of SubRatingData, which SubRatingData implements itself.
 */
public interface com_belsatro_sdk_db_realm_model_contest_SubRatingDataRealmProxyInterface {
    /**
     * currentAverage is a double, the only fractional field here; maxVotes is an int.
     */
    public double realmGet$currentAverage();
    public void realmSet$currentAverage(double value);
    public String realmGet$icon_res();
    public void realmSet$icon_res(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public int realmGet$maxVotes();
    public void realmSet$maxVotes(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
}
