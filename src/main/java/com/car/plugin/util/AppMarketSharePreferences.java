/*
 * Wraps one SharePrefHelper in static methods that read and write named preference values:
 * activation-report counters and timestamps, root-check timing, the patch size limit, the main
 * version and various flags. init must run first; until then writes do nothing and most reads
 * return fixed defaults. Every write commits at once. Helpers such as isReportAcToday,
 * setReportAcToday, saveFlow and saveMaxPatchSize combine reads and writes of the same keys.
 */
package com.car.plugin.util;

import java.util.Calendar;
import java.util.Locale;

public class AppMarketSharePreferences {

    public static final String app_market_preference = "appmarketpreferences";

    public static final String firstappGuide = "firstappguide";

    public static final String img_display_key = "img_display";

    public static final String updatetime_key = "update_time";

    public static final String RePortTime = "ac_report_time";

    public static final String firstShortCutStart = "firstShortCutStart";

    public static final String firstCreateDeskSearchShortCut = "firstCreateDeskSearchShortCut";

    public static final String firstCloseSettingShortCut = "firstCloseSettingShortCut";

    public static final String firstCreateGameBoxShortCut = "firstCreateGameBoxShortCut";

    public static final String cutDownFlow = "cut_down_flow";

    public static final String deleteApkAfterSetup = "delete_apk_after_setup";

    public static final String maxPatchSize = "maxPatchSize";

    public static final String firstrecord_key = "isfirst";

    public static final String firstIntoHomepage = "firstIntoHomepage";

    public static final String needshowdialog_key = "needshowdialogs";

    public static final String needlist_key = "needlisttimes";

    public static final String newMediaTransferDoneSub = "newMediaTransferDoneSub";

    public static final String Installed_Day = "fisrt_install_day";

    public static final String shortCutUpgradeNum = "shortCutUpgradeNum";

    public static final String displayShortCutNum = "displayShortCutNum";

    public static final String fisrtSend_key = "fisrt_to_report";

    private static final String MAIN_VERSION = "mainversion";

    private static final String IS_NEED_GZIP = "isNeedGZip";
    private static final String LAST_SUBMIT_CACHE_TIME = "lastSubmitCacheTime";
    private static final String AUTO_ROOT_CHECK_TIME = "auto_root_check_time";
    private static final String AUTO_ROOT_CHECK_NOSHOW_FORED = "auto_root_check_noshow_fored";
    private static final String AUTO_ROOT_INSTALL = "auto_root_install";
    private static final String APP_INIT_LOADED = "isAppLoaded";

    public static final String LAST_APP_INSTALL_DIALOG_POP_TIME = "LastAppInstallDialogPopTime";
    public static final String LAST_APP_UNINSTALL_NOTIFICATION_POP_TIME = "LastAppUninstallNotificationPopTime";// 记录上次弹历史卸载的时间

    public static final String LAST_UPGRADE_OPERATE_TIME = "LastUpgradeOperateTime";//上次点击升级按钮的时间
    public static final String COMPT_UPDATE_TIME = "compt_update_time";//记录最后一次升级提示框的时间

    public static final String CUR_APK_VERCODE = "cur_apk_vercode";

    public static final String duplicatePhoneModel = "duplicatePhoneModel";
    public static final String DATA_SOURCE = "data_source";
    public static final String IMEI = "phone_imei";
    public static final String IMSI = "system_imsi";

    private static final String reportActiveCount = "ac_report_count";

    private static final String shortCutUpdateTime = "shortCutUpdateTime";
    public static final String timeSelfUpdTime = "time_self_update_time";
    public static final String homeSelfUpdTime = "home_self_update_time";

    /**
     * Stays null until init(); accessors that check it return 0, false or an empty string, or true
     * for image display and apk deletion.
     */
    private static SharePrefHelper appmarket = null;

    public static void init() {
        appmarket = new SharePrefHelper();
    }

    /**
     * Each setter writes through the helper's editor and commits straight away; before init it
     * does nothing.
     */
    public static void putLong(String keyString, long object) {
        if (appmarket != null) {
            appmarket.edit().putLong(keyString, object).commit();
        }
    }

    public static void putBoolean(String keyString, Boolean value) {
        if (appmarket != null) {
            appmarket.edit().putBoolean(keyString, value).commit();
        }
    }

    public static void putInt(String keyString, Integer value) {
        if (appmarket != null) {
            appmarket.edit().putInt(keyString, value).commit();
        }
    }

    public static void putString(String keyString, String value) {
        if (appmarket != null) {
            appmarket.edit().putString(keyString, value).commit();
        }
    }

    /**
     * Before init this returns an empty string, the same result as a missing key.
     */
    public static String getString(String keyString) {
        if (appmarket == null) {
            return "";
        }
        return appmarket.getString(keyString, "");
    }

    public static int getInt(String keyString) {
        if (appmarket != null) {
            return appmarket.getInt(keyString, 0);
        }
        return 0;
    }

    /**
     * setInt, setLong and setBoolean take primitives and otherwise behave like their put
     * counterparts.
     */
    public static void setInt(String keyString, int value) {
        if (appmarket != null) {
            appmarket.edit().putInt(keyString, value).commit();
        }
    }

    public static long getLong(String keyString) {
        if (appmarket != null) {
            return appmarket.getLong(keyString, 0);
        }
        return 0;
    }

    public static void setLong(String keyString, long value) {
        if (appmarket != null) {
            appmarket.edit().putLong(keyString, value).commit();
        }
    }

    public static boolean getBoolean(String keyString) {
        if (appmarket != null) {
            return appmarket.getBoolean(keyString, false);
        }
        return false;
    }

    public static void setBoolean(String keyString, boolean value) {
        if (appmarket != null) {
            appmarket.edit().putBoolean(keyString, value).commit();
        }
    }
    /**
     * 是否已汇报激活
     *
     * @return 代表汇报激活
     */
    public static boolean isReportAcToday() {
        // report_time is 0 when nothing has been reported, which falls on a different day, so the
        // first check returns false.
        long report_time = getLong(RePortTime);
        long currentTime = Long.valueOf(System.currentTimeMillis());

        // Calendar.getInstance with a locale still uses the default time zone, so day boundaries
        // follow the device's zone.
        Calendar current = Calendar.getInstance(Locale.CHINESE);
        current.setTimeInMillis(currentTime);

        Calendar pre = Calendar.getInstance(Locale.CHINESE);
        pre.setTimeInMillis(report_time);

        boolean isSameDay = true;
        // On a new day the count restarts at 0 and the method returns false. On the same day it
        // returns true within two hours of the last report; after that it returns true only once
        // two reports are counted. Example: one report at 9:00 leaves count 1, so at 12:00 it
        // returns false; after a second report it returns true for the rest of that day.
        if (current.get(Calendar.DAY_OF_MONTH) != pre.get(Calendar.DAY_OF_MONTH) ||
                current.get(Calendar.MONTH) != pre.get(Calendar.MONTH) ||
                current.get(Calendar.YEAR) != pre.get(Calendar.YEAR)) {
            isSameDay = false;
            putLong(reportActiveCount, 0);
        } else {
            // 同一天内距上次汇报超过两小时
            if (Math.abs(currentTime - report_time) >= 7200000L) {
                long count = getLong(reportActiveCount);
                isSameDay = count >= 2;
            }
        }
        return isSameDay;
    }

    /**
     * 设置汇报激活
     */
    public static void setReportAcToday() {
        // The count is reset only inside isReportAcToday, so that check must run on a new day
        // before this call, or the count continues from the previous day.
        putLong(RePortTime, System.currentTimeMillis());

        long count = getLong(reportActiveCount);
        putLong(reportActiveCount, count + 1);
    }

    /**
     * 图片加载状态：是否加载图文
     */
    public static boolean getDisplay_img() {
        if (appmarket != null) {
            return appmarket.getBoolean(img_display_key, true);
        }
        return true;
    }

    /**
     * Keeps a running total: each call reads the stored sum and writes it back increased by num.
     */
    public static void saveFlow(long num) {
        long oldGzipFlow = getLong(cutDownFlow);
        oldGzipFlow += num;
        putLong(cutDownFlow, oldGzipFlow);
    }

    public static long getAllFlow() {
        return getLong(cutDownFlow);
    }

    public static boolean getDeleteApkAfterSetupState() {
        if (appmarket != null) {
            return appmarket.getBoolean(deleteApkAfterSetup, true);
        }
        return true;
    }

    /**
     * size is given in megabytes and stored in bytes, so 30 becomes 30 * 1024 * 1024 = 31457280;
     * sizes of 20 or less are ignored.
     */
    public static void saveMaxPatchSize(int size) {
        if (size > 20 && size != getMaxPatchSize()) {
            long patchSize = size * 1024 * 1024;
            putLong(maxPatchSize, patchSize);
        }
    }

    public static long getMaxPatchSize() {
        // A stored value of 20 or less, including the unset value 0, gives 20971520, which is 20 *
        // 1024 * 1024, the same scaling saveMaxPatchSize applies.
        if (getLong(maxPatchSize) <= 20) {
            return 20971520L;
        }
        return getLong(maxPatchSize);
    }

    /**
     * 版本是否变化
     */
    public static boolean isDifferentVersion(long version) {
        // With nothing stored, the previous version reads as 0, so any nonzero version counts as
        // different until setMainVersion records it.
        long pre_version = getLong(MAIN_VERSION);
        return pre_version != version;
    }

    public static void setMainVersion(long version) {
        putLong(MAIN_VERSION, version);
    }

    public static void setIsNeedGZip(boolean isNeedGZip) {
        if (appmarket != null) {
            appmarket.edit().putBoolean(IS_NEED_GZIP, isNeedGZip).commit();
        }
    }

    public static boolean isNeedGZip() {
        // Returns true when the key has never been written.
        return appmarket.getBoolean(IS_NEED_GZIP, true);
    }

    /**
     * 设置App是否已完成初始化工作.
     */
    public static void setAppLoaded(boolean isLoaded) {
        if (appmarket != null) {
            appmarket.edit().putBoolean(APP_INIT_LOADED, isLoaded).commit();
        }
    }

    /**
     * 获取当前App是否完成初始化工作.
     *
     */
    public static boolean isAppLoaded() {
        if (appmarket != null) {
            return appmarket.getBoolean(APP_INIT_LOADED, false);
        }
        return false;
    }

    /**
     * 设置自动RootCheck上次提交时间.
     */
    public static void setAutoRootCheckTime(long currentTimeMillis) {
        putLong(AUTO_ROOT_CHECK_TIME, currentTimeMillis);
    }

    /**
     * 获取自动RootCheck上次提交时间.
     */
    public static long getAutoRootCheckTime() {
        return getLong(AUTO_ROOT_CHECK_TIME);
    }

    /**
     * 不在显示首页RootCheck浮层.
     */
    public static void setAutoRootCheckNoShowFored(boolean isFored) {
        putBoolean(AUTO_ROOT_CHECK_NOSHOW_FORED, isFored);
    }

    /**
     * 获取是否在显示首页RootCheck浮层.
     */
    public static boolean getAutoRootCheckNoShowFored() {
        // Reads false until setAutoRootCheckNoShowFored stores true.
        return getBoolean(AUTO_ROOT_CHECK_NOSHOW_FORED);
    }

    /**
     * 获取自动RootCheck是否已经过7天.
     * <p>
     * Note: 提交间隔必须大于等于7天
     * </p>
     */
    public static boolean isAutoRootCheckSurpassDay() {
        long currentTime = System.currentTimeMillis();
        long autoRootCheckTime = getAutoRootCheckTime();
        // Counts whole days, rounded down, so 6 days and 23 hours gives 6; the divisor 86400000
        // fits in an int.
        int gap = (int) ((currentTime - autoRootCheckTime) / (1000 * 24 * 60 * 60));// 获取天数差
        // A stored time of 0 means no check has been recorded, which passes at once whatever the
        // gap.
        return autoRootCheckTime == 0 || gap >= 7;
    }
}
