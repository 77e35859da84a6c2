/*
 * Caches the account list from AccountStore in a static field, reloading it whenever the cache is
 * null or empty.
 */
package com.cmcm.cn.loginsdk.newstorage;

import android.content.Context;

import com.cmcm.cn.loginsdk.bean.UserInfoBean;

import java.util.List;

public class UserInfoCache {
	private static List<UserInfoBean> cachedAccounts;

	public static List<UserInfoBean> getAccounts(Context context) {
		List<UserInfoBean> infoBeans = null;
		if (context == null) {
			infoBeans = null;
		} else {
			// An empty cached list counts as absent, so accounts are reloaded on each call until
			// the store returns some.
			if (cachedAccounts != null && !cachedAccounts.isEmpty()) {
				return cachedAccounts;
			}
			cachedAccounts = AccountStore.getInstance(context).loadAccounts();
			infoBeans = cachedAccounts;

		}
		return infoBeans;
	}

	public static void clearCache() {
		if (cachedAccounts != null) {
			// Empties the shared list in place, so any list getAccounts returned earlier also
			// becomes empty.
			cachedAccounts.clear();
		}
	}
}
