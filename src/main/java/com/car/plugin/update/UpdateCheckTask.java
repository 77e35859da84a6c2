/*
 * Checks the server for a newer cmcar.apk and reports the outcome through UpdateCallback. run
 * calls checkUpdate. checkUpdate first downloads the version INI without using the cache and
 * compares it with the local version. If an update applies, it downloads the info INI, where the
 * cache is allowed, to get the APK path and description. fetchFile does each download: it keys the
 * cache file by MD5 of URL plus asset path, writes through FileWriteSink, can unzip the first
 * entry and check its MD5, then parses the INI. Failures set a status code and yield null, and a
 * non-null listener is called once whatever happens.
 */
package com.car.plugin.update;

import android.util.Log;

import com.car.plugin.stringutil.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 更新检查
 */
class UpdateCheckTask extends UpdateTask {
    private UpdateCallback listener;

    UpdateCheckTask(UpdateCallback listener) {
        super(4);
        this.listener = listener;
    }

    @Override
    public void run() {
        // 更新状态，开始检查
        setStatus(0);
        // The whole check runs synchronously inside run, so the listener is called on this same
        // thread before run returns.
        checkUpdate();
    }

    private void checkUpdate() {
        boolean needUpdate = false;
        // These empty-string defaults are what the listener receives when the check ends early,
        // fails or finds no update.
        String path = "";
        String desc = "";
        String newVersion = "";
        try {
            UpdateConfig config = UpdateConfig.getInstance();
            String version = config.getVersion();

            String urlBase = config.getIniUrl();

            // 初始提交数据：服务器版本信息文件获取填充
            UpdateInfo asset = new UpdateInfo();
            // Request path is the base URL followed by the UrlParams query string; fetchFile also
            // uses it in the cache key.
            asset.path = config.getBaseUrl();
            asset.path = asset.path + UrlParams.buildQueryString();

            // cache is false here, so this file is always downloaded; this asset carries no size
            // or MD5 in any case.
            IniFile apkVersionIni = fetchFile(urlBase, asset, false);
            if (apkVersionIni == null) {
                // 获取服务端版本文件失败
                Log.e("UpdateCheck", "parse apkVersionIni failed");
                return;
            }
            int isExist = UpdateHelper.compareVersion(apkVersionIni, version);
            // A comparison result of 5 ends the check with no update, and the finally block still
            // reports false; any other result goes on only if isFinishedCode accepts it.
            if (isExist == 5) {
                return;
            } else if (isFinishedCode(isExist)) {
                if (isUpdateAvailable(apkVersionIni, "cmcar.apk", version)) {
                    UpdateInfo infoEntry = new UpdateInfo();
                    infoEntry.load(apkVersionIni, "info");
                    // The info INI may come from the cache, checked against the size and md5
                    // listed in the version INI's info section.
                    IniFile apkInfoIni = fetchFile(urlBase, infoEntry, true);
                    if (apkInfoIni == null) {
                        Log.e("UpdateCheck", "parse apkInfoIni failed");
                        return;
                    } else {
                        String name = UpdateHelper.resolveApkPath(apkInfoIni, "cmcar.apk", version);

                        UpdateInfo updateApk = new UpdateInfo();
                        updateApk.load(apkInfoIni, name);
                        desc = apkInfoIni.getValue("global", "description");
                        needUpdate = true;

                        // The download location passed to the listener is path2 of the resolved
                        // APK section; the new version is read from the version section of the
                        // version INI.
                        path = updateApk.path2;
                        newVersion = apkVersionIni.getValue("version", "cmcar.apk");
                        Log.e("UpdateCheck", "need Update desc: " + desc);
                    }
                } else {
                    Log.e("UpdateCheck", "no need update");
                }
            }
        } catch (Exception e) {
            // Any exception, including a non-numeric size in an INI section, sets status 1; the
            // listener still receives the values gathered so far.
            setStatus(1);
        } finally {
            // Runs on every exit, early returns included, so a non-null listener is called exactly
            // once per check.
            if (listener != null) {
                listener.onUpdateResult(needUpdate, path, desc, newVersion);
            }
        }
    }

    private IniFile fetchFile(String url, UpdateInfo asset, boolean cache) {
        IniFile ini = null;
        try {
            CacheManager cacheMgr = CacheManager.getInstance();
            // Cache file name is the MD5 hex of the URL joined with the asset path, so the same
            // request always maps to the same file.
            String file = cacheMgr.md5(url + asset.path);
            String cachePath = cacheMgr.getCachePath(file);

            boolean bUseCache = false;
            // The cache is used only when the caller asks for it and isValidCache passes; a
            // failing check has already deleted the old file before it is rewritten below.
            if (cache && cacheMgr.isValidCache(file, asset.size, asset.md5))
                bUseCache = true;
            if (!bUseCache) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(cachePath);
                    // A download result of 0 means success; any other code is stored as the status
                    // and null is returned.
                    int code = downloadTo(url, asset, new FileWriteSink(this, fos));
                    if (code != 0) {// 返回0，下载成功
                        // 需要停止本次检查
                        setStatus(code);
                        return ini;
                    }
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            // For a compressed asset only the first zip entry is read, and the whole entry is
            // buffered in memory before parsing.
            if (asset.compressed) {
                ZipFile zip = null;
                InputStream is = null;
                try {
                    zip = new ZipFile(cachePath);
                    Enumeration<? extends ZipEntry> entries = zip.entries();
                    if (entries.hasMoreElements()) {
                        ZipEntry ze = entries.nextElement();
                        is = zip.getInputStream(ze);


                        MessageDigest msgDigest = null;
                        // The unzipped content is hashed only when md5_target is set; a mismatch
                        // sets status 9 and skips parsing.
                        if (!StringUtils.isEmpty(asset.md5Target)) {
                            msgDigest = MessageDigest.getInstance("MD5");
                        }

                        byte[] data = new byte[4096];
                        int len = 0;
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        while ((len = is.read(data, 0, data.length)) > 0) {
                            baos.write(data, 0, len);
                            if (msgDigest != null) {
                                msgDigest.update(data, 0, len);
                            }
                        }

                        boolean valid = true;
                        if (msgDigest != null) {
                            String md5 = StringUtils.toHex(msgDigest.digest());
                            if (md5.compareToIgnoreCase(asset.md5Target) != 0) {
                                setStatus(9);
                                valid = false;
                            }
                        }
                        if (valid) {
                            ini = new IniFile();
                            if (!ini.load(baos.toByteArray())) {
                                // Status 3 marks content that could not be parsed as an INI.
                                setStatus(3);
                                ini = null;
                            }
                        }
                    } else {
                        // An archive with no entries sets status 4 and leaves the result null.
                        setStatus(4);
                    }
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (zip != null) {
                        try {
                            zip.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else {
                // An uncompressed asset is parsed straight from the cache file; a parse failure
                // sets status 3.
                ini = new IniFile();
                if (!ini.load(new File(cachePath))) {
                    setStatus(3);
                    ini = null;
                }
            }
        } catch (Exception e) {
            // Any exception, such as an unreadable zip, sets status 1 and drops any partly built
            // INI.
            setStatus(1);
            ini = null;
        }

        return ini;
    }
}
