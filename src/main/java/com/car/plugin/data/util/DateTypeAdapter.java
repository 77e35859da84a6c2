/*
 * Gson adapter converting Date to and from text in a fixed year-month-day hour:minute:second
 * pattern; a null Date is written as an empty string, and empty or unparsable text reads back as
 * null.
 */
package com.car.plugin.data.util;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTypeAdapter extends TypeAdapter<Date> {
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public DateTypeAdapter() {
    }

    public void write(JsonWriter writer, Date date) throws IOException {
        this.writeDate(writer, date);
    }

    public Date read(JsonReader reader) throws IOException {
        return this.readDate(reader);
    }

    public void writeDate(JsonWriter writer, Date date) throws IOException {
        // Writing an empty string, not JSON null, keeps the value readable by nextString.
        writer.value(date != null ? this.formatter.format(date) : "");
    }

    public Date readDate(JsonReader reader) throws IOException {
        String dateStr = reader.nextString();
        if (!TextUtils.isEmpty(dateStr)) {
            // Parse errors are swallowed, so bad input yields null instead of failing
            // deserialization.
            try {
                return this.formatter.parse(dateStr);
            } catch (Throwable ignored) {
            }
        }

        return null;
    }
}
