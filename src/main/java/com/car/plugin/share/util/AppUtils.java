/*
 * Finds which app packages are in the foreground and checks whether a package is installed.
 * getRunAppList picks a strategy by platform level: up to KitKat it reads the top activity of the
 * most recent task, later it filters running processes using hidden RunningAppProcessInfo fields
 * read by reflection. The ActivityManager and the reflected Field objects are cached in static
 * fields after first use.
 */
package com.car.plugin.share.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用相关工具
 */
public class AppUtils {
	
	private static final ComponentName s_recentComp = new ComponentName("com.android.systemui", "recents.RecentsActivity");

	/**
	 * Compared against the reflected flags and processState values below.
	 */
	private final static int FLAG_HAS_ACTIVITY = 0x4;

	private final static int PROCESS_STATE_TOP = 0x2;

	private final static int PROCESS_STATE_IMPORTANT_FOREGROUND = 0x3;

	private static ActivityManager s_activityManager = null;

	private static Field s_flagsField = null;

	private static Field s_processStateField = null;

	public static List<String> getRunAppList(Context context) {
		setActivityManager(context);
		List<String> processList = new ArrayList<String>();
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			// Asking for one task means the list holds at most one package.
			List<ActivityManager.RunningTaskInfo> runningTasks = s_activityManager
					.getRunningTasks(1);
			if (null != runningTasks && runningTasks.size() > 0) {
				for (ActivityManager.RunningTaskInfo info : runningTasks) {
				    processList.add(info.topActivity.getPackageName());
				}
			}
		} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			List<ComponentName> runningComp = getRunningAppProcess(s_activityManager);
			if (null != runningComp && runningComp.size() > 0) {
				for (ComponentName info : runningComp) {
                    processList.add(info.getPackageName());
				}
			}
		}
		return processList;
	}
	
	/**
	 * Synchronized so concurrent first calls store one manager; later calls reuse it even when
	 * another context is passed.
	 */
	private synchronized static void setActivityManager(Context context) {
		if (null == s_activityManager) {
			s_activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		}
	}

	private static List<ComponentName> getRunningAppProcess(ActivityManager activityManager) {
		List<ActivityManager.RunningAppProcessInfo> appList = activityManager.getRunningAppProcesses();
		// Stays null when no processes are reported; the caller checks for null before iterating.
		List<ComponentName> processList = null;
		if (null != appList && appList.size() > 0) {
			processList = new ArrayList<ComponentName>();
			for (ActivityManager.RunningAppProcessInfo process : appList) {
				// When the flags field can't be read, the process counts as having an activity
				// (see getProcessFlag).
				boolean hasActivity = (getProcessFlag(process) & FLAG_HAS_ACTIVITY) > 0;
				if (hasActivity) {
					// Processes with a known importance reason are skipped; only top process state
					// at foreground or visible importance is kept.
					if (process.importanceReasonCode != ActivityManager.RunningAppProcessInfo.REASON_UNKNOWN) {
						continue;
					} else if (getProcessState(process) == PROCESS_STATE_TOP) {
						if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
								|| process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
							ComponentName c;
							String pkgName;
							// The first listed package is used, except for an empty list or the
							// settings process on HTC, where the process name is used instead.
							if (null != process.pkgList && process.pkgList.length > 0
									&& !(DeviceUtils.isHTC() && process.processName.toLowerCase().equals("com.android.settings"))) {
								pkgName = process.pkgList[0];
							} else {
								pkgName = process.processName;
							}
							// The package name fills both parts; callers read only the package.
							c = new ComponentName(pkgName, pkgName);
							processList.add(c);
						}
					}
				}
			}
		}
		return processList;
	}

	private static int getProcessFlag(ActivityManager.RunningAppProcessInfo processInfo) {
		if (null == processInfo) {
			// A null process or any reflection failure returns FLAG_HAS_ACTIVITY, so the process
			// is not dropped on that ground.
			return FLAG_HAS_ACTIVITY;
		}
		try {
			if (null == s_flagsField) {
				s_flagsField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("flags");
			}
			return s_flagsField.getInt(processInfo);
		} catch (NoSuchFieldException e) {
			// Nothing
		} catch (IllegalArgumentException e) {
			// Nothing
		} catch (IllegalAccessException e) {
			// Nothing
		}
		return FLAG_HAS_ACTIVITY;
	}

	private static int getProcessState(ActivityManager.RunningAppProcessInfo process) {
		// Below Lollipop every process counts as top state, so only importance and reason filter
		// it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return PROCESS_STATE_TOP;
		}
		if (null == s_processStateField) {
			try {
				s_processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
		if (null != process && null != s_processStateField) {
			try {
				return s_processStateField.getInt(process);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// Without the field or its value, the process is reported as not top and is dropped by the
		// caller.
		return PROCESS_STATE_IMPORTANT_FOREGROUND;
	}
	
	/**
	 * 检测应用是否已经安装
	 */
	public static boolean checkApkExist(Context context, String pkgName){
        // Null or empty names return false without querying; GET_UNINSTALLED_PACKAGES also matches
        // packages uninstalled with their data kept.
        if (null == pkgName || "".equals(pkgName)){
            return false;
        }
        try
        {
            context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
}
