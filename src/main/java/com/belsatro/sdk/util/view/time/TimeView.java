/*
 * Shows either a fixed override text or the time left until, or passed since, an end date, placed
 * between a prefix and a trailing text. The label is rebuilt only when setEndTime is called.
 * overrideText, setPrefix, setEndText and showSeconds therefore take effect only if they are
 * called before it, and nothing refreshes the text on a schedule.
 */
package com.belsatro.sdk.util.view.time;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * View for showing remaining time
 */
public class TimeView extends AppCompatTextView {

    private static final String TAG = "TimeView";
    private Date endDate;
    private boolean showSeconds = false;
    /**
     * Records whether the end date was already past at the last rebuild.
     */
    private boolean isPast = false;
    private String prefix = "";
    private String endText = "";
    /**
     * When non-empty, replaces the computed time text entirely.
     */
    private String text = null;

    public TimeView(Context context) {
        super(context);
        init();
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setNumberStyle(R.style.BaseLightText);
        setNumberTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    private void setNumberStyle(int textApperanceResId) {
        this.setTextAppearance(getContext(), textApperanceResId);
    }

    /**
     * Returns "0" for values below 10, so a single digit gets a leading zero when this is
     * prepended to the formatted unit string.
     */
    private String getPrefix(int time) {
        return time < 10 ? "0" : "";
    }

    @SuppressLint("SetTextI18n")
    private void update() {
        // The override text takes precedence over any end date.
        if (!TextUtils.isEmpty(text)) {
            setText(text);
            return;
        }
        if (endDate == null) {
            return;
        }
        Date currentTime = new Date();
        // An end date before now switches to the elapsed-time wording from BelsatroUtil.
        isPast = endDate.before(currentTime);
        if (isPast) {
            setText(String.format("%s %s %s", prefix, BelsatroUtil.time().timeSince(getContext(), endDate, true), endText));
            return;
        }
        long difference = endDate.getTime() - currentTime.getTime();
        // Each unit except days is taken modulo the next larger one; for example, 90061000 ms
        // gives 1 day, 1 hour, 1 minute and 1 second.
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(difference) % 60);
        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(difference) % 60);
        int hours = (int) (TimeUnit.MILLISECONDS.toHours(difference) % 24);
        int days = (int) TimeUnit.MILLISECONDS.toDays(difference);
        // Seconds are included only when showSeconds is set; otherwise that slot is an empty
        // string between the spaces.
        setText(String.format("%s %s %s %s %s %s", prefix,
                getPrefix(days) + BelsatroSettings.getString(R.string.belsatro_time_days, days),
                getPrefix(hours) + BelsatroSettings.getString(R.string.belsatro_time_hours, hours),
                getPrefix(minutes) + BelsatroSettings.getString(R.string.belsatro_time_min, minutes),
                showSeconds ? (getPrefix(seconds) + BelsatroSettings.getString(R.string.belsatro_time_sec, seconds)) : "",
                endText));
    }

    public String getEndText() {
        return endText;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Only stored here; it is shown at the next setEndTime call.
     */
    public void overrideText(String text){
        this.text = text;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }

    public void setEndTime(Date date) {
        this.endDate = date;
        update();
    }

    public void setNumberTextSize(int unit, float size) {
        setTextSize(unit, size);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void showSeconds(boolean show) {
        showSeconds = show;
    }

}
