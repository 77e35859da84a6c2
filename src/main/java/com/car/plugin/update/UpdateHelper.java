package com.car.plugin.update;

import com.car.plugin.common.VersionUtils;

/**
 * Reads the server's version and info ini files for UpdateCheckTask.
 */
class UpdateHelper {

    /**
     * 5 when the version file names no version of the apk (stop); else 1 newer, 2 same, 3 older
     * than the installed version (the check goes on and decides through the minimum version code).
     */
    static int compareVersion(IniFile versionIni, String version) {
        String serverVersion = versionIni.getValue("version", "cmcar.apk");
        if (serverVersion == null || serverVersion.isEmpty()) {
            return 5;
        }
        int result = VersionUtils.compareVersion(serverVersion, version);
        return result > 0 ? 1 : result == 0 ? 2 : 3;
    }

    /**
     * The info file's section that describes the apk: the one named after it.
     */
    static String resolveApkPath(IniFile infoIni, String name, String version) {
        return name;
    }
}
