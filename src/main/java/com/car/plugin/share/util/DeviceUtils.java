/*
 * Static helpers that identify the device and read device data. Model, manufacturer and brand are
 * lower-cased once at class load and matched against fixed names or prefixes. Other methods read
 * the SIM operator, line number, device id and Android ID from system services, pad ids to 32
 * characters, and count CPU cores from sysfs. The Note 3 result and the core count are cached
 * after the first call.
 */
package com.car.plugin.share.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public class DeviceUtils {

	public static final String GTI9100G = "gt-i9100g";
	private static final int UUID_LENGTH = 32;

	private static final String SAMS5_PREFIX = "sm-g900";
	private static final String SAMS6_PREFIX = "sm-g920";
	private static final String SAMS6_EDGE_PREFIX = "sm-g925";

	/**
	 * Lower-casing once lets most checks use equals or contains with lowercase literals.
	 */
	private static final String MODEL = Build.MODEL.toLowerCase();
	private static final String MANUFACTURER = Build.MANUFACTURER.toLowerCase();
	private static final String BRAND = Build.BRAND.toLowerCase();

	/**
	 * Boxed so null means not yet computed.
	 */
	private static Boolean sIsNote3;

	// 获得CPU核数
	private static int mCpuNum = 0;

	public static boolean isGTP1000() {
		return MODEL.equalsIgnoreCase("gt-p1000");
	}

	public static boolean isZTEU985() {
		return MANUFACTURER.equals("zte") && MODEL.contains("zte u985");
	}

	public static boolean isGtS5830i() {
		return MODEL.equalsIgnoreCase("gt-s5830i");
	}

	public static boolean isNexus5() {
		return MODEL.equals("nexus 5");
	}

	public static boolean isNote3() {
		if (sIsNote3 == null) {
			// (?i) ignores case and matches needs the whole string, so only models starting with
			// one of the two prefixes count.
			sIsNote3 = MODEL.matches("(?i)(SM-N900|SM-N750).*");
		}
		return sIsNote3;
	}

    /**
     * 判断是否为sb卡手机
     * @return 判断是否为sb卡手机
     */
    public static boolean isSB() {
        boolean res = false;
        // Any ZTE maker or model matches, as do listed model fragments for certain makers.
        if (MANUFACTURER.contains("spreadtrum")
                || MANUFACTURER.contains("zte")
                || MODEL.contains("zte")
                || (MANUFACTURER.contains("samsung") && MODEL.contains("gt-s7568"))
                || (MANUFACTURER.contains("alps") && MODEL.contains("r811"))
                || (MANUFACTURER.contains("samsung") && MODEL.contains("gt-s75"))
                || (MANUFACTURER.contains("k-touch") && MODEL.contains("e806"))
                || (MANUFACTURER.contains("amoi") && MODEL.contains("n821"))) {
            res = true;
        }
        return res;
    }

	public static boolean isSamsungS5() {
		return MODEL.contains(SAMS5_PREFIX);
	}

	public static boolean isSamsungS6() {
		return MODEL.contains(SAMS6_PREFIX);
	}

	public static boolean isSamsungS6Edge() {
		return MODEL.contains(SAMS6_EDGE_PREFIX);
	}

	public static boolean isHTC() {
		return BRAND.contains("htc");
	}

	public static boolean isLG() {
		return BRAND.contains("lge");
	}

	public static boolean isAsus() {
		return BRAND.equalsIgnoreCase("asus");
	}

	/**
	 * @return {@code TELEOM.MNC} in case of sim card exists, otherwise null
	 */
	public static String getMNC(Context context) {
		if (context != null) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String mcc_mnc = tm.getSimOperator();
			// The MNC is characters 3 and 4 of the operator string, e.g. 12345 gives 45; shorter
			// strings give null.
			if (mcc_mnc != null && mcc_mnc.length() >= 5) {
				StringBuilder mnc = new StringBuilder();
				mnc.append(mcc_mnc, 3, 5);
				return mnc.toString();
			}
		}
		return null;
	}

	public static String getImsi(Context context) {
		if (context == null) {
			return null;
		}

		// getUUID already left-pads to at least 32 characters, so the padding below adds nothing
		// and the result equals getUUID(context).
		String phoneIMEI = getUUID(context);
		int imeiLength = 0;
		if (phoneIMEI != null) {
			imeiLength = phoneIMEI.length();
		}

		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < UUID_LENGTH - imeiLength; i++) {
			builder.append('0');
		}

		if (phoneIMEI != null) {
			builder.append(phoneIMEI);
		}

		return builder.toString();
	}

	public static String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneIMEI = "";
		// A SecurityException, such as from a missing phone-state permission, or a null id yields
		// an empty string.
		try {
			phoneIMEI = tm.getDeviceId();
		} catch (java.lang.SecurityException e) {
		}
		if (phoneIMEI == null) {
			phoneIMEI = "";
		}
		return phoneIMEI;
	}

	public static String GetAndroidID(Context ctx) {
		String m_szAndroidID = "";
		try {
			// Any failure keeps the empty string, but a null value from the resolver is returned
			// as null.
			m_szAndroidID = Settings.System.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Throwable e) {
		}
		return m_szAndroidID;
	}

	public static String getUUID(Context context) {
		if (context == null) {
			return null;
		} else {
			return getUUID(GetAndroidID(context));
		}
	}

	/**
	 * Left-pads with zeros to 32 characters and keeps longer ids whole, e.g. a 16-character id
	 * gets 16 leading zeros and null gives 32 zeros.
	 */
	private static String getUUID(String phoneID) {
		int phoneIdLength = 0;
		if (phoneID != null) {
			phoneIdLength = phoneID.length();
		}

		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < UUID_LENGTH - phoneIdLength; i++) {
			builder.append('0');
		}

		if (phoneID != null) {
			builder.append(phoneID);
		}

		return builder.toString();
	}

	/**
	 * @return {@code TELEOM.MCC} in case of sim card exists, otherwise null
	 */
	public static String getMCC(Context context) {
		if (context != null) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String mcc_mnc = tm.getSimOperator();
			// The MCC is the first three characters, e.g. 12345 gives 123.
			if (mcc_mnc != null && mcc_mnc.length() >= 3) {
				StringBuilder mcc = new StringBuilder();
				mcc.append(mcc_mnc, 0, 3);
				return mcc.toString();
			}
		}
		return null;
	}

	public static boolean hasTelephony(Context context) {
		boolean has = false;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Any failure, including a null context or missing permission, yields false; an empty
			// non-null number still counts.
			has = tm.getLine1Number() != null;
		} catch (Throwable th) {

		}
		return has;
	}

	public static int getCpuNum() {
		// Cached once positive; every path below sets it to at least 1.
		if (mCpuNum > 0) {
			return mCpuNum;
		}

		File CPU_DIR = new File("/sys/devices/system/cpu");
		if (!CPU_DIR.exists() || !CPU_DIR.isDirectory()) {
			mCpuNum = 1;
			return mCpuNum;
		}

		String[] cpuInfoArr = CPU_DIR.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				if (TextUtils.isEmpty(filename)) {
					return false;
				}
				// Only names of cpu followed by digits count, e.g. cpu0 to cpu7 gives 8, while
				// cpufreq is excluded.
				return Pattern.matches("cpu\\d+", filename);
			}
		});

		if (cpuInfoArr == null || cpuInfoArr.length == 0) {
			mCpuNum = 1;
			return mCpuNum;
		}

		mCpuNum = cpuInfoArr.length;
		return mCpuNum;
	}
	
	public static String getModel() {
		return MODEL;
	}
}
