/*
 * Turns a Date into a short relative-time label from string resources, based on its distance from
 * the current time. Dates older than the relative range fall back to a blank label or a month-day
 * string. A null date gives an empty string.
 */
package com.car.plugin.common;

import android.text.format.DateUtils;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TimeFormatter {


    private static final long minuteMillis = TimeUnit.MINUTES.toMillis(1);
    private static final long hourMillis = TimeUnit.HOURS.toMillis(1);
    private static final long dayMillis = TimeUnit.DAYS.toMillis(1);

    /**
     * Each thread gets its own "MM-dd" formatter from ShortDateFormatHolder.
     */
    private static final ThreadLocal<DateFormat> dateFormat = new ShortDateFormatHolder();

    public static String formatRelativeTime(Date time) {
        if (time == null) {
            return "";
        } else {
            long diff = System.currentTimeMillis() - time.getTime();
            // Under one hour gives the just-now text, and future dates also fall here because
            // their difference is negative. Under six hours gives whole hours, so 2.5 hours shows
            // 2. Otherwise it gives the today text if the date is today, else an empty string.
            return diff < hourMillis ? getString(R.string.time_just_now) : diff < hourMillis * 6 ? getString(R.string.time_hour_before, (int) (diff / hourMillis)) : DateUtils.isToday(time.getTime()) ? getString(R.string.time_today) : "";
        }
    }

    public static String formatRelativeDetail(Date time) {
        if (time == null) {
            return "";
        } else {
            long diff = System.currentTimeMillis() - time.getTime();
            // Thresholds are checked in this order: under 1 minute, whole minutes under 30, the
            // half-hour text under 1 hour, whole hours under 1 day, and whole days under 10.
            // Beyond that it uses the "MM-dd" date. For example, 45 minutes gives the half-hour
            // text and 3h5m gives 3.
            return diff < minuteMillis ? getString(R.string.time_just_now) : diff < minuteMillis * 30 ? getString(R.string.time_minute_before, (int) (diff / minuteMillis)) : diff < hourMillis ? getString(R.string.time_half_hour_before) : diff < dayMillis ? getString(R.string.time_hour_before, (int) (diff / hourMillis)) : diff < dayMillis * 10 ? getString(R.string.time_day_before, (int) (diff / dayMillis)) : dateFormat.get().format(time);
        }
    }

    private static String getString(int res) {
        return MainPluginApp.getAppContext().getString(res);
    }

    private static String getString(int res, Object value) {
        return MainPluginApp.getAppContext().getString(res, value);
    }
}
