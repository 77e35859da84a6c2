/*
 * Keeps app login settings in SharedPreferences. The app id, salt and platform go to the
 * "loginSdkInfo_wx" file, and a logged-out flag goes to a separate file named by USER_LOGOUT. The
 * public static fields name the keys and that file and are not final, so reassigning one changes
 * where every later read and write goes.
 */
package com.cmcm.cn.loginsdk.newstorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.cn.loginsdk.bean.AppAccountInfo;

public class AppSaveAccountInfoUtils {
	public static String USER_APPID = "appid";
	public static String USER_APPSALT = "appSalt";
	public static String USER_APPPLAT = "appPlat";
	public static String USER_LOGOUT = "applogout";
	public static String USER_LOGOUT_COL = "applogoutcol";
	public static String USER_QUITE = "quite";

	public static void saveAppAccountInfo(Context context, String appId,
			String appSalt, String plat) {
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences(
					"loginSdkInfo_wx", 0);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(USER_APPID, appId);
			editor.putString(USER_APPSALT, appSalt);
			editor.putString(USER_APPPLAT, plat);
			// commit() writes synchronously, so the values are persisted when this returns.
			editor.commit();
		}
	}

	public static boolean isLogOut(Context context) {
		// False both for a null context and when the flag was never written.
		return context != null ? context.getSharedPreferences(USER_LOGOUT, 0)
				.getBoolean(USER_LOGOUT_COL, false) : false;
	}

	public static void insertLogOut(Context context) {
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences(USER_LOGOUT,
					0);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(USER_LOGOUT_COL, true);
			editor.commit();
		}
	}

	public static AppAccountInfo getAppAccountInfo(Context context, String appId,
			String appSalt, String plat) {
		AppAccountInfo info = null;
		if (context == null) {
			info = null;
		} else {
			SharedPreferences preferences = context.getSharedPreferences("loginSdkInfo_wx", 0);
			info = new AppAccountInfo();
			// Missing keys read as empty strings, so an app with nothing saved yields an
			// AppAccountInfo with three empty fields rather than null. Null is returned only for a
			// null context.
			info.setAppId(preferences.getString(USER_APPID, ""));
			info.setAppSalt(preferences.getString(USER_APPSALT, ""));
			info.setPlatform(preferences.getString(USER_APPPLAT, ""));
		}
		return info;
	}
}
