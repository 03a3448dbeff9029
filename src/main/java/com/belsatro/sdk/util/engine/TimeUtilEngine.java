/*
 * Converts between Date values and the string formats used for server timestamps, birthdays and
 * display, builds relative "time since" labels from string resources, and decides whether a
 * periodic refresh is due. Each formatter is a ThreadLocal wrapper, so each thread lazily gets its
 * own SimpleDateFormat, a class that is not thread-safe. The server timestamp format works in UTC
 * and the others use the default zone. The timeSince and shouldUpdate overloads each funnel into
 * one worker: string timestamps go through parseServerTime, Date arguments are reduced to
 * milliseconds, and the long-based shouldUpdate logs its decision using logTime and formatTime.
 */
package com.belsatro.sdk.util.engine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsatro.sdk.R;
import com.belsatro.sdk.service.log.QLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtilEngine {

    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String TAG = "TimeEngine";
    /**
     * The quoted 'Z' is matched as literal text, not as an offset, so the UTC zone set here is
     * what makes parsing and printing treat the value as UTC.
     */
    private static final ThreadLocalDateFormatter serverTimeFormat = new ThreadLocalDateFormatter(SERVER_DATE_FORMAT, TimeZone.getTimeZone("UTC")); // 2017-05-23T12:00:00Z
    /**
     * No zone is given, so parsing uses the default zone and a date string becomes local midnight.
     */
    private static final ThreadLocalDateFormatter serverBirthdayFormat = new ThreadLocalDateFormatter("yyyy-MM-dd"); // 2017-05-23
    private static final ThreadLocalDateFormatter birthdayDateFormat = new ThreadLocalDateFormatter("dd.MM.yyyy");
    private static final ThreadLocalDateFormatter dateAndTimeFormat = new ThreadLocalDateFormatter("dd.MM.yyyy HH:mm");

    /**
     * Adds a zero to the left if the number is less than 10.
     * E.g. when 9 is entered, returns "09".
     * Otherwise returns the number as is, e.g. "11".
     */
    private String addZeroToLessThanTen(int number) {
        String out = "";
        if (number < 10) {
            out += "" + 0;
        }
        out += number;
        return out;
    }

    private String timeSinceLong(Context context, @Nullable Date serverTime) {
        if (context == null) {
            return null;
        }

        if (serverTime == null) {
            return null;
        }

        // Compares wall-clock now with the server time; a timestamp in the future gives a negative
        // gap and the just-now text.
        long currentTime = System.currentTimeMillis();
        long serverTimeMillis = serverTime.getTime();
        long timeSince = currentTime - serverTimeMillis;
        Resources res = context.getResources();
        String timeSinceText;
        if (timeSince < 0) {
            timeSinceText = context.getString(R.string.belsatro_time_just_now);
        } else if (TimeUnit.MILLISECONDS.toSeconds(timeSince) <= 60) {
            timeSinceText = context.getString(R.string.belsatro_time_long_moments_ago);
        } else {
            long minutes = TimeUnit.MILLISECONDS.toMinutes(timeSince);
            // Each tier converts the whole elapsed time, not a remainder, so 90 minutes reaches
            // hours = 1 and shows as one hour.
            if (minutes < 60) {
                timeSinceText = res.getQuantityString(R.plurals.belsatro_plural_time_long_minute, (int) minutes, minutes);
            } else {
                long hours = TimeUnit.MILLISECONDS.toHours(timeSince);
                if (hours < 24) {
                    timeSinceText = res.getQuantityString(R.plurals.belsatro_plural_time_long_hour, (int) hours, hours);
                } else {
                    long days = TimeUnit.MILLISECONDS.toDays(timeSince);
                    // Up to 7 days is shown in days, so 8 days is the first value to reach weeks =
                    // 1.
                    if (days <= 7) {
                        timeSinceText = res.getQuantityString(R.plurals.belsatro_plural_time_long_day, (int) days, days);
                    } else {
                        long weeks = days / 7;
                        // Branch order matters here. Weeks 6 to 51 become months via weeks / 4, so
                        // 10 weeks gives 2. Weeks 1 to 5, and exactly 52, fall to the week branch,
                        // and above 52 weeks the count is years = days / 365.
                        if (weeks < 52 && weeks > 5) {
                            long month = weeks / 4;
                            timeSinceText = res.getQuantityString(R.plurals.belsatro_plural_time_long_month, (int) month, month);
                        } else if (weeks <= 52) {
                            timeSinceText = res.getQuantityString(R.plurals.belsatro_plural_time_long_week, (int) weeks, weeks);
                        } else {
                            long years = days / 365;
                            timeSinceText = res.getQuantityString(R.plurals.belsatro_plural_time_long_year, (int) years, years);
                        }
                    }
                }
            }
        }
        return timeSinceText;
    }

    private String timeSinceShort(Context context, @Nullable Date serverTime) {
        if (context == null) {
            return null;
        }

        if (serverTime == null) {
            return null;
        }

        long currentTime = System.currentTimeMillis();
        long serverTimeMillis = serverTime.getTime();
        long timeSince = currentTime - serverTimeMillis;

        String timeSinceText;
        if (timeSince < 0) {
            timeSinceText = context.getString(R.string.belsatro_time_just_now);
        } else {
            long seconds = TimeUnit.MILLISECONDS.toSeconds(timeSince);
            // The thresholds match timeSinceLong, but there is no month tier and no moments-ago
            // text. Up to 60 s shows the seconds count itself, including 0.
            if (seconds <= 60) {
                timeSinceText = context.getString(R.string.belsatro_time_sec, seconds);
            } else {
                long minutes = TimeUnit.MILLISECONDS.toMinutes(timeSince);
                if (minutes < 60) {
                    timeSinceText = context.getString(R.string.belsatro_time_min, minutes);
                } else {
                    long hours = TimeUnit.MILLISECONDS.toHours(timeSince);
                    if (hours < 24) {
                        timeSinceText = context.getString(R.string.belsatro_time_hours, hours);
                    } else {
                        long days = TimeUnit.MILLISECONDS.toDays(timeSince);
                        if (days <= 7) {
                            timeSinceText = context.getString(R.string.belsatro_time_days, days);
                        } else {
                            long weeks = days / 7;
                            // From 8 days up to 52 weeks (at most 370 days) the label is in weeks;
                            // beyond that it is years = days / 365.
                            if (weeks <= 52) {
                                timeSinceText = context.getString(R.string.belsatro_time_weeks, weeks);
                            } else {
                                long years = days / 365;
                                timeSinceText = context.getString(R.string.belsatro_time_years, years);
                            }
                        }
                    }
                }
            }
        }
        return timeSinceText;
    }

    public String formatBirthDay(Date birthDay) {
        // Formats as day.month.year in the default zone, for example 23.05.2017.
        return birthdayDateFormat.get().format(birthDay);
    }

    @Nullable
    public String formatDateAndTime(@Nullable Date date) {
        if (date == null) {
            return null;
        }
        return dateAndTimeFormat.get().format(date);
    }

    public String formatServiceBirthday(Date birthDay) {
        // Uses the yyyy-MM-dd server form, the same one parseBirthDate reads back.
        return serverBirthdayFormat.get().format(birthDay);
    }

    @Nullable
    public String formatTime(@Nullable Date time) {
        if (time == null) {
            return null;
        }
        // Gives the UTC server form, as in 2017-05-23T12:00:00Z; shouldUpdate also uses it for its
        // log line.
        return serverTimeFormat.get().format(time);
    }

    /**
     * Returns the time in the format hour:minute for the given calendar object.
     */
    public String getTimeOfDay(Calendar cal) {
        // HOUR_OF_DAY runs 0 to 23, so 9:05 in the evening prints as 21:05.
        return addZeroToLessThanTen(cal.get(Calendar.HOUR_OF_DAY)) + ":" +
                addZeroToLessThanTen(cal.get(Calendar.MINUTE));
    }

    public String logTime(long timeMs) {
        // Zero parts are left out and days are not capped. For example 3723004 ms gives "1h, 2min,
        // 3s, 4ms".
        int millis = (int) (timeMs % 1000);
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(timeMs) % 60);
        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(timeMs) % 60);
        int hours = (int) (TimeUnit.MILLISECONDS.toHours(timeMs) % 24);
        int days = (int) TimeUnit.MILLISECONDS.toDays(timeMs);

        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days);
            sb.append(" days");
        }
        if (hours > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(hours);
            sb.append("h");
        }
        if (minutes > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(minutes);
            sb.append("min");
        }
        if (seconds > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(seconds);
            sb.append("s");
        }
        if (millis > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(millis);
            sb.append("ms");
        }
        // Only reached when no part is positive, so 0 gives "0ms".
        if (sb.length() == 0) {
            // Nothing added yet
            sb.append(timeMs);
            sb.append("ms");
        }

        return sb.toString();
    }

    @Nullable
    public Date parseBirthDate(String birthDate) {
        Date date = null;
        // Null or empty input returns null, and so does unparseable text, whose ParseException is
        // logged as a warning and not rethrown.
        if (!TextUtils.isEmpty(birthDate)) {
            try {
                date = serverBirthdayFormat.get().parse(birthDate);
            } catch (ParseException e) {
                QLog.w(e, TAG, "Error parsing birthday");
            }
        }
        return date;
    }

    @Nullable
    public Date parseServerTime(String serverTime) {
        Date date = null;
        // Same contract as parseBirthDate, but the UTC server pattern is used and the rejected
        // string is included in the warning.
        if (!TextUtils.isEmpty(serverTime)) {
            try {
                date = serverTimeFormat.get().parse(serverTime);
            } catch (ParseException e) {
                QLog.w(e, TAG, "unable to parse serverTime[%s]", serverTime);
            }
        }
        return date;
    }

    /**
     * @param lastUpdate milliseconds
     * @param interval   milliseconds
     */
    public boolean shouldUpdate(long lastUpdate, long interval) {
        // Passes a null tag, so the untagged log line is written.
        return shouldUpdate(null, lastUpdate, interval);
    }

    public String timeServerFormat(Date date) {
        return serverTimeFormat.get().format(date);
    }

    @Nullable
    public String timeSince(Context context, @NonNull String serverTime) {
        // Defaults to the short label form.
        return timeSince(context, serverTime, false);
    }

    /**
     * @param lastUpdate time of the previous update
     * @param interval   milliseconds
     */
    public boolean shouldUpdate(Date lastUpdate, long interval) {
        // Passes a null tag; a null lastUpdate is handled by the three-argument overload.
        return shouldUpdate(null, lastUpdate, interval);
    }

    @Nullable
    public String timeSince(Context context, @NonNull String serverTime, boolean longText) {
        // An empty or unparseable string becomes null here, and both workers then return null.
        Date date = parseServerTime(serverTime);
        return timeSince(context, date, longText);
    }

    /**
     * @param tag        log tag, nothing extra is logged when null
     * @param lastUpdate time of the previous update
     * @param interval   milliseconds
     */
    public boolean shouldUpdate(String tag, Date lastUpdate, long interval) {
        // A null lastUpdate returns true at once and skips the logging done by the long overload.
        return (lastUpdate == null) || (shouldUpdate(tag, lastUpdate.getTime(), interval));
    }

    @Nullable
    public String timeSince(Context context, @Nullable Date date, boolean longText) {
        // Null context or null date returns null from either worker.
        return longText ? timeSinceLong(context, date) : timeSinceShort(context, date);
    }

    /**
     * @param tag        log tag, nothing extra is logged when null
     * @param lastUpdate milliseconds
     * @param interval   milliseconds
     */
    public boolean shouldUpdate(String tag, long lastUpdate, long interval) {
        boolean shouldUpdate = false;
        // Inclusive check: a lastUpdate 1000 ms ago with an interval of 1000 returns true. A
        // lastUpdate in the future gives a negative gap, which is false for any interval of zero
        // or more.
        long timeSince = System.currentTimeMillis() - lastUpdate;
        if (timeSince >= interval) {
            shouldUpdate = true;
        }
        // A debug line is logged on every call; the tag only adds a prefix to it.
        if (tag != null) {
            QLog.d(TAG, "[%s] shouldUpdate[%s] timeSince[%s / %s]previousUpdate[%s]", tag, shouldUpdate, logTime(timeSince), logTime(interval), formatTime(new Date(lastUpdate)));
        } else {
            QLog.d(TAG, "shouldUpdate[%s] timeSince[%s / %s]previousUpdate[%s]", shouldUpdate, logTime(timeSince), logTime(interval), formatTime(new Date(lastUpdate)));
        }
        return shouldUpdate;
    }

    /**
     * ThreadLocal that holds one SimpleDateFormat per thread, built on the first get() from the
     * stored pattern and optional zone.
     */
    private static class ThreadLocalDateFormatter extends ThreadLocal<DateFormat> {

        private final String format;
        private final TimeZone timeZone;

        ThreadLocalDateFormatter(String format) {
            this.format = format;
            this.timeZone = null;
        }

        public ThreadLocalDateFormatter(String format, TimeZone timeZone) {
            this.format = format;
            this.timeZone = timeZone;
        }

        @Override
        protected DateFormat initialValue() {
            // Locale.US is fixed so that parsing and printing do not follow the device locale and
            // server strings are read the same way on every device.
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
            if (timeZone != null) {
                simpleDateFormat.setTimeZone(timeZone);
            }
            return simpleDateFormat;
        }
    }
}
