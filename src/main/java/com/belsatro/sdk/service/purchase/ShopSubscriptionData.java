/*
 * Holds a subscription product's store id, its price in micros, its display price and its ISO 8601
 * period, all set through chained setters. The period string is turned into one of two things: a
 * rough length in milliseconds, counting a month as 30 days and a year as 365, or a localized
 * plural label. The label is read through BelsatroSettings' context, so it needs settings to be
 * initialized.
 */
package com.belsatro.sdk.service.purchase;

import com.belsatro.sdk.R;
import com.belsatro.sdk.service.settings.BelsatroSettings;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ShopSubscriptionData {
    private String iso8601Duration;
    private String playId;
    private long priceMicros;
    private String priceString;
    
    private static Date durationToDate(String str) {
        // Only a single number and unit are parsed. For P3M the text between P and the last
        // character is 3, so the result is 30 days in milliseconds times 3, which is
        // 7,776,000,000. A string such as P1Y2M makes parseInt throw NumberFormatException.
        int parseInt = Integer.parseInt(str.substring(1, str.length() - 1));
        char charAt = str.charAt(str.length() - 1);
        Date date = new Date(0L);
        if (charAt == 'M') {
            date.setTime(TimeUnit.DAYS.toMillis(30L) * parseInt);
        } else if (charAt == 'W') {
            date.setTime(TimeUnit.DAYS.toMillis(7L) * parseInt);
        } else if (charAt == 'Y') {
            date.setTime(TimeUnit.DAYS.toMillis(365L) * parseInt);
        }
        return date;
    }

    public String getDurationString() {
        return getDurationString(iso8601Duration);
    }

    public String getPlayId() {
        return this.playId;
    }

    public long getPriceMicros() {
        return this.priceMicros;
    }

    public String getPriceString() {
        return this.priceString;
    }

    /**
     * The Date starts at the epoch, so its time value is the period length in milliseconds.
     */
    public long getSubscriptionPeriod() {
        return durationToDate(iso8601Duration).getTime();
    }

    public ShopSubscriptionData setIso8601Duration(String str) {
        this.iso8601Duration = str;
        return this;
    }

    public ShopSubscriptionData setPlayId(String str) {
        this.playId = str;
        return this;
    }

    public ShopSubscriptionData setPriceMicros(long j) {
        this.priceMicros = j;
        return this;
    }

    public ShopSubscriptionData setPriceString(String str) {
        this.priceString = str;
        return this;
    }

    private static String getDurationString(String str) {
        // This uses the same single-value parsing as durationToDate, so a combined duration throws
        // here too.
        int parseInt = Integer.parseInt(str.substring(1, str.length() - 1));
        char charAt = str.charAt(str.length() - 1);
        if (charAt == 'M') {
            return BelsatroSettings.getContext().getResources().getQuantityString(R.plurals.months, parseInt, Integer.valueOf(parseInt));
        }
        if (charAt == 'W') {
            return BelsatroSettings.getContext().getResources().getQuantityString(R.plurals.weeks, parseInt, Integer.valueOf(parseInt));
        }
        if (charAt != 'Y') {
            // An unrecognized unit gives a null label.
            return null;
        }
        // A single year uses a fixed string resource instead of the years plural.
        if (parseInt == 1) {
            return BelsatroSettings.getString(R.string.belsatro_time_year);

        }
        return BelsatroSettings.getContext().getResources().getQuantityString(R.plurals.years, parseInt, Integer.valueOf(parseInt));
    }
}
