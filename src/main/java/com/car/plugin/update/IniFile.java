/*
 * Parses ini text into a map of sections, each a map of keys to values, and answers lookups by
 * section and key. load(File) reads the file's bytes and hands them to load(byte[]), which does
 * the parsing.
 */
package com.car.plugin.update;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * An ini file of the update server: "[section]" lines, then "key=value" lines; lines starting with
 * ';' or '#' are comments.
 */
class IniFile {

    private final Map<String, Map<String, String>> sections = new HashMap<>();

    IniFile() {
    }

    /**
     * Returns null for a missing section or key.
     */
    String getValue(String section, String key) {
        Map<String, String> values = sections.get(section);
        return values == null ? null : values.get(key);
    }

    /**
     * False when the data holds no section at all.
     */
    boolean load(byte[] data) {
        // Each load replaces all earlier content.
        sections.clear();
        Map<String, String> current = null;
        for (String line : new String(data, java.nio.charset.Charset.forName("UTF-8")).split("\r?\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
                continue;
            }
            // A repeated section name starts a fresh map that replaces the earlier one, and key
            // lines before the first section are dropped.
            if (line.startsWith("[") && line.endsWith("]")) {
                current = new HashMap<>();
                sections.put(line.substring(1, line.length() - 1).trim(), current);
            } else if (current != null && line.indexOf('=') > 0) {
                // The first '=' splits the line, so "a = b=c" gives key "a" and value "b=c". A
                // line starting with '=' is skipped, and a repeated key keeps its last value.
                int eq = line.indexOf('=');
                current.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        return !sections.isEmpty();
    }

    boolean load(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return load(data);
        } catch (IOException e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
