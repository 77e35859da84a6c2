/*
 * Describes one downloadable update file as read from a named INI section: its paths, size, MD5
 * checks, delta kind and whether it is zipped. load clears every field through reset before
 * reading, so keys missing from the section fall back to null, 0 or false instead of keeping old
 * values. description is only ever cleared by reset and never loaded.
 */
package com.car.plugin.update;

import com.car.plugin.stringutil.StringUtils;

/**
 * 更新文件信息封装
 */
public class UpdateInfo {
    // file path, appended to the base url
    public String path;

    // apk file path
    String path2;

    // file size
    public int size;

    // file MD5, maybe null
    String md5;

    // MD5 of the target file after unzip, maybe empty
    String md5Target;

    // delta type: 1 - binary, 2 - sqlite
    int deltaType;

    // whether this zipped
    boolean compressed;

    // description for the update package
    public String description;


    UpdateInfo() {
        this.reset();
    }

    void load(IniFile ini, String name) {
        this.reset();
        path = ini.getValue(name, "path");
        path2 = ini.getValue(name, "path2");
        // Integer.parseInt is used, so a non-numeric size throws NumberFormatException to the
        // caller; an empty or blank value gives 0.
        this.size = parseSize(ini, name);
        this.md5 = ini.getValue(name, "md5");
        this.md5Target = ini.getValue(name, "md5_target");
        this.deltaType = this.parseDeltaType(ini, name);
        this.compressed = this.parseCompressed(ini, name);

    }

    public void reset() {
        this.path = null;
        this.path2 = null;
        this.size = 0;
        this.md5 = null;
        this.md5Target = null;
        this.deltaType = 0;
        this.compressed = false;
        this.description = null;
    }

    private static int parseSize(IniFile ini, String name) {
        int ret = 0;
        String value = ini.getValue(name, "size");
        if (!StringUtils.isEmpty(value)) {
            ret = Integer.parseInt(value);
        }
        return ret;
    }

    private static int parseDeltaType(IniFile ini, String name) {
        int ret = 0;
        String value = ini.getValue(name, "delta");
        if (!StringUtils.isEmpty(value)) {
            // Matching ignores case: "Binary" gives 1, "SQLite" gives 2, and any other text leaves
            // 0.
            if ("binary".compareToIgnoreCase(value) == 0) {
                ret = 1;
            } else if ("sqlite".compareToIgnoreCase(value) == 0) {
                ret = 2;
            }
        }
        return ret;
    }

    private static boolean parseCompressed(IniFile ini, String name) {
        boolean ret = false;
        String value = ini.getValue(name, "compressed");
        if (!StringUtils.isEmpty(value)) {
            // Only a case-insensitive "true" turns compression on; values such as "yes" or "1"
            // give false.
            ret = ("true".compareToIgnoreCase(value) == 0) ? true : false;
        }
        return ret;
    }
}
