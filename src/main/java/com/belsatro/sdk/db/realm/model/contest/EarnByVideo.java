/*
 * Persists one video-based earnable record in Realm, with seven fields and a plain getter and
 * setter for each and no logic between them. Nothing here computes or checks values: the next earn
 * time, interval, earned flag and silver count are stored exactly as the caller sets them.
 */
package com.belsatro.sdk.db.realm.model.contest;

import io.realm.RealmObject;

import java.util.Date;

/**
 * This class defines the RealmModel class for data defining an earnable that is earned by watching
 * a video.
 */
public class EarnByVideo extends RealmObject {

    /**
     * Field names become Realm column names, so renaming one changes the stored schema and needs a
     * migration.
     */
    private Date earn_next;
    private String earnable_id;
    private long interval_ms;
    private boolean is_earned;
    private String kind;
    private int silver_count;
    private String video_url;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public EarnByVideo() {
    }

    public Date getEarn_next() {
        return earn_next;
    }

    public String getEarnable_id() {
        return earnable_id;
    }

    public long getInterval_ms() {
        return interval_ms;
    }

    public String getKind() {
        return kind;
    }

    public int getSilver_count() {
        return silver_count;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * Getter for is_earned; it keeps the field's name rather than the usual isX form.
     */
    public boolean is_earned() {
        return is_earned;
    }

    public void setEarn_next(Date earn_next) {
        this.earn_next = earn_next;
    }

    public void setEarnable_id(String earnable_id) {
        this.earnable_id = earnable_id;
    }

    public void setInterval_ms(long interval_ms) {
        this.interval_ms = interval_ms;
    }

    public void setIs_earned(boolean is_earned) {
        this.is_earned = is_earned;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setSilver_count(int silver_count) {
        this.silver_count = silver_count;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

}
