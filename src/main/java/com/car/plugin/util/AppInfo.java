/*
 * Works out the app's distribution channel id from a marker entry inside the installed package
 * archive and caches it in static fields. getChannelIdString is the entry point: it fills sLocalCN
 * once from getRealChannelId, which keeps a found channel in mRealChannel. Both methods fall back
 * to DEFAULT_CHANNEL when no channel is found.
 */
package com.car.plugin.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.car.plugin.MainPluginApp;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppInfo {
    /**
     * Filled the first time getChannelIdString runs, even with the default value, so through that
     * method a missing entry is not searched for again.
     */
    public static String sLocalCN = null;
    /**
     * Set only when the channel differs from the default, so direct calls to getRealChannelId
     * repeat the archive scan until a real channel is found.
     */
    private static String mRealChannel = null;

    private static final String DEFAULT_CHANNEL = "100";

    public static String getChannelIdString() {
        if (sLocalCN == null) {
            sLocalCN = getRealChannelId();
        }
        String channelId = sLocalCN;
        if (TextUtils.isEmpty(channelId)) {
            channelId = DEFAULT_CHANNEL;
        }
        return channelId;
    }

    public static String getRealChannelId() {
        String channelId;
        if (mRealChannel != null) {
            channelId = mRealChannel;
        } else {
            channelId = getChannelFromMetaInf();
            if (!DEFAULT_CHANNEL.equals(channelId)) {
                mRealChannel = channelId;
            }
        }
        return channelId;
    }

    private static String getChannelFromMetaInf() {
        // Without an application context the archive path is unknown, so the default is returned.
        Context context = MainPluginApp.getAppContext();
        if (context == null) {
            return DEFAULT_CHANNEL;
        }
        ApplicationInfo appInfo = context.getApplicationInfo();
        String sourceDir = appInfo.sourceDir;
        String ret = "";
        ZipFile zipfile = null;
        try {
            // Opens the package file as a zip and takes the first entry whose name starts with the
            // marker prefix; the finally block closes the file even when reading fails.
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/cmcar_")) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The channel is everything after the first underscore: for an entry named
        // META-INF/cmcar_12_a, split[0] is META-INF/cmcar and the result is 12_a. With no match,
        // ret is empty, split yields one element and the default is used. A name that ends in a
        // bare underscore also yields one element, because split drops trailing empty strings.
        String[] split = ret.split("_");
        String channel;
        if (split == null || split.length < 2) {
            channel = DEFAULT_CHANNEL;
        } else {
            channel = ret.substring(split[0].length() + 1);
        }
        return channel;
    }
}
