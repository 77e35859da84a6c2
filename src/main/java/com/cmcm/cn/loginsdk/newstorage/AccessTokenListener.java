/*
 * Callback for a token fetch: passes the obtained token and the waiting row's values to the
 * provider, which then stores the row.
 */
package com.cmcm.cn.loginsdk.newstorage;

import com.cmcm.cn.loginsdk.callback.AccessTokenObtentionCallback;

class AccessTokenListener implements AccessTokenObtentionCallback {
	final AccessTokenTask task;

	AccessTokenListener(AccessTokenTask task) {
		this.task = task;
	}

	public void onObtention(String accessToken) {
		task.provider.setAccessToken(accessToken, task.values);
	}
}
