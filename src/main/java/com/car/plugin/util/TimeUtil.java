/*
 * Turns a past date into a short Chinese relative-time label, and falls back to a month-day string
 * once ten or more days have passed.
 */
package com.car.plugin.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtil {

    private static final long ONE_MINUTE = TimeUnit.MINUTES.toMillis(1);
    private static final long ONE_HOUR = TimeUnit.HOURS.toMillis(1);
    private static final long ONE_DAY = TimeUnit.DAYS.toMillis(1);

    private static DateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd", Locale.CHINA);

    public static String getPrettyTime(Date date) {
        if (date == null) {
            return "";
        }

        String ret = "";
        long time = System.currentTimeMillis();
        long delta = time - date.getTime();

        // Buckets by elapsed milliseconds, e.g. 95 minutes is under a day and gives 95/60 = 1
        // hour, 29.9 minutes gives 29 minutes, and 30 to 59 minutes share one fixed half-hour
        // label; a future date gives a negative delta and lands here.
        if (delta < 1L * ONE_MINUTE) {
            ret = "刚刚";
        } else if (delta < 30L * ONE_MINUTE) {
            long minutes = delta / ONE_MINUTE;
            ret = String.valueOf(minutes) + "分钟前";
        } else if (delta < ONE_HOUR) {
            ret = "半个小时前";
        } else if (delta < ONE_DAY) {
            long hours = delta / ONE_HOUR;
            ret = String.valueOf(hours) + "小时前";
        } else if (delta < 10L * ONE_DAY) {
            long days = delta / ONE_DAY;
            ret = String.valueOf(days) + "天前";
        } else {
            ret = DATE_FORMAT.format(date);
        }

        return ret;
    }

}
