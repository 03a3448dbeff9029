/*
 * Declares Realm accessor pairs for one earnable entry: string kind, id and video URL, an earned
 * flag, a next-earn Date, a millisecond interval and a silver count.
 */
package io.realm;

import java.util.Date;

public interface com_belsatro_sdk_db_realm_model_contest_EarnByVideoRealmProxyInterface {
    public String realmGet$kind();
    public void realmSet$kind(String value);
    public String realmGet$earnable_id();
    public void realmSet$earnable_id(String value);
    public String realmGet$video_url();
    public void realmSet$video_url(String value);
    public boolean realmGet$is_earned();
    public void realmSet$is_earned(boolean value);
    public Date realmGet$earn_next();
    public void realmSet$earn_next(Date value);
    /**
     * interval_ms is a long, so a span such as one day (86,400,000 ms) fits, and it is kept apart
     * from the absolute earn_next Date.
     */
    public long realmGet$interval_ms();
    public void realmSet$interval_ms(long value);
    public int realmGet$silver_count();
    public void realmSet$silver_count(int value);
}
