/*
 * Persists brand lists as Gson JSON text in files under the app's private appcache directory,
 * choosing the file by an int code. load and save map the same code to the same file, so data
 * saved under 5 or 7 is read back only with that code. Saving to either followed-brands file also
 * marks the brand selection as shown in SettingPrefs.
 */
package com.car.plugin.main.question.brand.source;

import android.content.Context;
import android.support.annotation.NonNull;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.news.setting.auth3.SettingPrefs;
import com.car.plugin.main.question.bean.BrandList;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Stores brand lists as JSON files: 5 selects the followed brands file, 7 the followed brands file
 * used without login, any other value the file of all brands.
 */
public class BrandFileStore {
    /**
     * Returns null when the file is missing, unreadable or not valid JSON, so callers must treat
     * null as no stored list.
     */
    public static BrandList load(final int from) {
        String path = brandsPath();
        if (from == 5) {
            path = followPath();
        } else if (from == 7) {
            path = followNoLoginPath();
        }

        BrandList list = null;

        if (new File(path).exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(path));
                Gson gson = new Gson();
                list = gson.fromJson(reader, BrandList.class);
            } catch (Exception e) {
                list = null;
            } finally {
                closeQuietly(reader);
            }
        }
        return list;
    }

    public static void save(@NonNull final BrandList brands, final int to) {
        Gson gson = new Gson();
        String serialized = gson.toJson(brands);
        BufferedWriter writer = null;
        String path = brandsPath();
        if (to == 5) {
            path = followPath();
            // This flag is set before the file is opened, so it stays set even if the write below
            // fails.
            SettingPrefs.getInstance(MainPluginApp.getAppContext()).setShowedSelectBrand(true);
        } else if (to == 7) {
            path = followNoLoginPath();
            SettingPrefs.getInstance(MainPluginApp.getAppContext()).setShowedSelectBrand(true);
        }

        try {
            // FileWriter without append replaces the file's earlier contents; write errors are
            // swallowed, so a failed save is silent.
            writer = new BufferedWriter(new FileWriter(path));
            writer.write(serialized);
        } catch (Exception ignored) {
        } finally {
            closeQuietly(writer);
        }
    }

    private static String brandsPath() {
        // getDir creates the directory if needed, so the path is valid on first use.
        return MainPluginApp.getAppContext().getApplicationContext().getDir("appcache", Context.MODE_PRIVATE)
                .getPath() + "/brands.data";
    }

    private static String followPath() {
        return MainPluginApp.getAppContext().getApplicationContext().getDir("appcache", Context.MODE_PRIVATE)
                .getPath() + "/brands_follow.data";
    }

    private static String followNoLoginPath() {
        return MainPluginApp.getAppContext().getApplicationContext().getDir("appcache", Context.MODE_PRIVATE)
                .getPath() + "/brands_follow_no_login.data";
    }

    /**
     * Close failures are only printed, never thrown, so they cannot change the result of load or
     * save.
     */
    private static void closeQuietly(Closeable input) {
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
