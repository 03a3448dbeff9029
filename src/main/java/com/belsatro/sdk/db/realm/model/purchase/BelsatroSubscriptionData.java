/*
 * Realm model of one subscription's state: its start, expiry and grace-end dates, the auto-renew
 * and access flags, and a month count. readSubscription builds a fresh object from a server JSON
 * object, and inGracePeriod combines three of the stored fields into one check. Callers such as
 * MyShopPurchase copy the result into Realm themselves.
 */
package com.belsatro.sdk.db.realm.model.purchase;

import android.text.TextUtils;

import com.belsatro.sdk.util.engine.BelsatroUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Date;
import java.util.Map;
import java.util.Set;

public class BelsatroSubscriptionData extends RealmObject {
    private Date start_datetime;

    private Date expiry_datetime;

    private Date sub_grace_end;

    private boolean is_auto_renew;

    private boolean has_sub_access;

    private int sub_months;

    /**
     * True only when access is granted, auto-renew is on and a grace-end date exists. It never
     * compares sub_grace_end with the current time, so a grace date already in the past still
     * counts.
     */
    public boolean inGracePeriod() {
        return isHas_sub_access() && isIs_auto_renew() && getSub_grace_end() != null;
    }

    /**
     * Returns null for a null object, otherwise a new unmanaged instance. Unknown keys are
     * ignored, and keys absent from the JSON keep the defaults set below.
     */
    public static BelsatroSubscriptionData readSubscription(Realm realm, JsonObject jsonObject) {
        if (jsonObject == null) return null;
        BelsatroSubscriptionData subscription = new BelsatroSubscriptionData();
        // Grace end, expiry and both flags are reset explicitly. start_datetime and sub_months are
        // left at their field defaults, null and 0.
        subscription.setSub_grace_end(null);
        subscription.setExpiry_datetime(null);
        subscription.setHas_sub_access(false);
        subscription.setIs_auto_renew(false);

        Set<Map.Entry<String, JsonElement>> jsonDataSet = jsonObject.entrySet();
        for (Map.Entry<String, JsonElement> dataEntry : jsonDataSet) {
            switch (dataEntry.getKey()) {
                case "start_datetime":
                    String start_datetime = dataEntry.getValue().getAsString();
                    // An empty string skips parsing, so the date stays null rather than becoming a
                    // parse result.
                    if (!TextUtils.isEmpty(start_datetime)) {
                        subscription.setStart_datetime(BelsatroUtil.time().parseServerTime(start_datetime));
                    }
                    break;
                case "expiry_datetime":
                    String expiry_datetime = dataEntry.getValue().getAsString();
                    if (!TextUtils.isEmpty(expiry_datetime)) {
                        subscription.setExpiry_datetime(BelsatroUtil.time().parseServerTime(expiry_datetime));
                    }
                    break;
                case "sub_grace_end":
                    String sub_grace_end = dataEntry.getValue().getAsString();
                    if (!TextUtils.isEmpty(sub_grace_end)) {
                        subscription.setSub_grace_end(BelsatroUtil.time().parseServerTime(sub_grace_end));
                    }
                    break;
                case "is_auto_renew":
                    subscription.setIs_auto_renew(dataEntry.getValue().getAsBoolean());
                    break;
                case "has_sub_access":
                    subscription.setHas_sub_access(dataEntry.getValue().getAsBoolean());
                    break;
                case "sub_months":
                    // If the key is absent, sub_months stays 0, so 0 cannot be told apart from
                    // "not sent".
                    subscription.setSub_months(dataEntry.getValue().getAsInt());
                    break;
            }
        }

        return subscription;
    }

    public Date getExpiry_datetime() {
        return expiry_datetime;
    }

    public Date getStart_datetime() {
        return start_datetime;
    }

    public Date getSub_grace_end() {
        return sub_grace_end;
    }

    public int getSub_months() {
        return sub_months;
    }

    public boolean isHas_sub_access() {
        return has_sub_access;
    }

    public boolean isIs_auto_renew() {
        return is_auto_renew;
    }

    public void setExpiry_datetime(Date expiry_datetime) {
        this.expiry_datetime = expiry_datetime;
    }

    public void setHas_sub_access(boolean has_sub_access) {
        this.has_sub_access = has_sub_access;
    }

    public void setIs_auto_renew(boolean is_auto_renew) {
        this.is_auto_renew = is_auto_renew;
    }

    public void setStart_datetime(Date start_datetime) {
        this.start_datetime = start_datetime;
    }

    public void setSub_grace_end(Date sub_grace_end) {
        this.sub_grace_end = sub_grace_end;
    }

    public void setSub_months(int sub_months) {
        this.sub_months = sub_months;
    }
}
