/*
 * Finds the install channel by scanning the app's own APK as a zip for an entry whose name starts
 * with the channel prefix. The text after the first underscore becomes the channel. If there is no
 * such entry, no context, or nothing after the underscore, the fallback channel "100" is used. Two
 * static caches sit in front of the scan.
 */
package com.car.plugin.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.car.plugin.MainPluginApp;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

    static public String channelCache = null;

    /**
     * The first result is stored in channelCache even when it is the fallback, so later calls do
     * not rescan. An empty cached value is also reported as "100".
     */
    public static String getChannel() {
        if (channelCache == null) {
            channelCache = readChannel();
        }
        return TextUtils.isEmpty(channelCache) ? "100" : channelCache;
    }

    private static String cachedChannel = null;
    /**
     * Only a non-fallback result is kept in cachedChannel. A direct call after a "100" result
     * scans the APK again.
     */
    public static String readChannel() {
        if (cachedChannel != null) {
            return cachedChannel;
        }
        String result = readChannelFromApk();
        if (!"100".equals(result)) {
            cachedChannel = result;
        }
        return result;

    }

    private static String readChannelFromApk() {
        Context context = MainPluginApp.getAppContext();
        if (context == null) return "100";
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String channel_fileName = "META-INF/cmcar_";
        String ret = "";
        // 判断是应用信息里是否有META-INF/cmcar_xxxx 这样的文件, 有的话读出渠道名字
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(channel_fileName)) {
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
        // Example: an entry "META-INF/cmcar_x_y" gives the channel "x_y", because only the first
        // part is cut off. An entry named exactly the prefix splits into one part, since trailing
        // empty strings are dropped, and an empty ret also yields one part; both fall back to
        // "100".
        String[] split = ret.split("_");
        if (split == null || split.length < 2) {
            ret = "100";
        } else {
            ret = ret.substring(split[0].length() + 1);
        }

        return ret;
    }

}
