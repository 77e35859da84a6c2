package com.car.plugin.data.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads the data of a Result&lt;Void&gt; reply as null. Gson would otherwise reflect on
 * java.lang.Void, which a Java 9+ VM (tests, the start command) refuses.
 */
public class VoidTypeAdapter extends TypeAdapter<Void> {
    @Override
    public void write(JsonWriter writer, Void value) throws IOException {
        writer.nullValue();
    }

    @Override
    public Void read(JsonReader reader) throws IOException {
        reader.skipValue();
        return null;
    }
}
