/*
 * Base for update jobs run as Runnables: it streams an update file over HTTP to a ChunkHandler,
 * checks size and optional MD5, and decides from an INI description whether a newer version may be
 * installed. Download results are integer codes: 0 success, 9 MD5 mismatch, 10 HTTP, size or I/O
 * failure, or the handler's own nonzero code. A volatile running flag lets another thread ask the
 * task to stop.
 */
package com.car.plugin.update;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.car.plugin.MainPluginApp;
import com.car.plugin.common.VersionUtils;
import com.car.plugin.stringutil.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.DigestInputStream;
import java.security.MessageDigest;

abstract class UpdateTask implements Runnable {
    private int status = 0;
    /**
     * Volatile so a stop() from another thread is seen by isRunning() without locking.
     */
    private volatile boolean running = false;
    private Integer kind = 0;

    /**
     * Groups codes 1, 2, 3, 7 and 8 as finished; every other code is not.
     */
    static boolean isFinishedCode(int code) {
        return code == 2 || code == 3 || code == 7 || code == 8 || code == 1;
    }

    boolean isRunning() {
        return this.running;
    }

    void stop() {
        this.running = false;
    }

    void setStatus(int status) {
        this.status = status;
    }

    UpdateTask(int kind) {
        this.kind = kind;
    }

    int downloadTo(String baseUrl, UpdateInfo info, ChunkHandler handler) {
        // The info path is appended to baseUrl as is, so baseUrl must supply any separator.
        return fetchAndVerify(baseUrl + info.path, info, handler);
    }

    private int fetchAndVerify(String url, UpdateInfo info, ChunkHandler handler) {
        InputStream inputStream = null;
        try {
            URL targetUrl = new URL(url);
            URLConnection connection = targetUrl.openConnection();
            connection.setConnectTimeout(50000);
            connection.setReadTimeout(50000);
            connection.setUseCaches(false);
            connection.connect();
            // Non-HTTP connections skip the status check; HTTP status 400 and above returns 10
            // before any body is read.
            if (connection instanceof HttpURLConnection &&
                    ((HttpURLConnection) connection).getResponseCode() >= 400) {
                return 10; // HTTP错误
            }
            inputStream = connection.getInputStream();
            MessageDigest digest = null;
            if (info.md5 != null) { // 需要MD5校验
                digest = MessageDigest.getInstance("MD5");
                // Wrapping the stream makes every byte read also feed the digest, so the hash
                // covers exactly what the handler received.
                inputStream = new DigestInputStream(inputStream, digest); // 计算MD5
            }
            byte[] buffer = new byte[8192];
            int bytesRead;
            int total = 0;
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                int writeResult = handler.write(buffer, bytesRead);
                if (writeResult != 0) {
                    return writeResult; // 写入失败
                }
                total += bytesRead;
            }
            // A size of 0 disables the length check; e.g. size 5000 with 4999 bytes read returns
            // 10 without checking the MD5.
            if (info.size == 0 || info.size == total) { // 大小检查
                if (digest != null) {
                    String md5Hex = StringUtils.toHex(digest.digest());
                    // Hex case is ignored, so an upper- or lowercase MD5 in the info both match.
                    if (md5Hex.compareToIgnoreCase(info.md5) != 0) {
                        return 9; // MD5校验失败
                    }
                }
                return 0; // 成功
            }
            return 10; // 大小不匹配
        } catch (Exception e) {
            return 10; // 下载错误
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    // 关闭流异常
                }
            }
        }
    }

    static boolean isUpdateAvailable(IniFile info, String baseVersion, String currentVersion) {
        boolean available = false;
        // A missing or unparsable minimum leaves -1, which any installed version code passes,
        // including -1 from a failed lookup.
        String minVerCodeStr = info.getValue("version", baseVersion + "_minvercode"); // 读取最小版本号
        int minVerCode = -1;
        try {
            if (minVerCodeStr != null) {
                minVerCode = Integer.parseInt(minVerCodeStr);
            }
        } catch (NumberFormatException e) {
            // 解析异常
        }
        int currentVerCode = getVersionCode(MainPluginApp.getAppContext()); // 获取当前版本号
        // E.g. minimum 120 with installed code 118 returns false without comparing version names.
        if (currentVerCode >= minVerCode) { // 检查版本兼容性
            // Available only when the advertised version compares strictly greater than
            // currentVersion.
            available = VersionUtils.compareVersion(info.getValue("version", baseVersion), currentVersion) > 0; // 比较版本号
        }
        return available;
    }

    private static int getVersionCode(Context ctx) {
        ComponentName comp = new ComponentName(ctx, ctx.getClass());
        int versionCode = -1;
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            // 获取包信息异常
        }
        return versionCode;
    }
}
