/*
 * ThreadLocal that gives each thread its own "MM-dd" SimpleDateFormat. SimpleDateFormat must not
 * be shared between threads.
 */
package com.car.plugin.common;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class ShortDateFormatHolder extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return createFormat();
    }

    protected DateFormat createFormat() {
        return new SimpleDateFormat("MM-dd", Locale.CHINA);
    }
}
