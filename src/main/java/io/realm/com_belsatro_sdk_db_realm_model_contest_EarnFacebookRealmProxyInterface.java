/*
 * Declares the same seven accessor pairs, with the same names and types, as the EarnByVideo
 * interface, so both earnable kinds show callers identical fields, video_url included.
 */
package io.realm;

import java.util.Date;

public interface com_belsatro_sdk_db_realm_model_contest_EarnFacebookRealmProxyInterface {
    public String realmGet$kind();
    public void realmSet$kind(String value);
    public String realmGet$earnable_id();
    public void realmSet$earnable_id(String value);
    public String realmGet$video_url();
    public void realmSet$video_url(String value);
    public boolean realmGet$is_earned();
    public void realmSet$is_earned(boolean value);
    /**
     * earn_next is an absolute Date while interval_ms below is a length in milliseconds, and this
     * contract stores the two independently.
     */
    public Date realmGet$earn_next();
    public void realmSet$earn_next(Date value);
    public long realmGet$interval_ms();
    public void realmSet$interval_ms(long value);
    public int realmGet$silver_count();
    public void realmSet$silver_count(int value);
}
