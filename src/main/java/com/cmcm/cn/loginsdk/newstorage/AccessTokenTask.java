/*
 * Runs off the calling thread to fetch an access token for a pending account row. When the row has
 * no "accestoken" and sync is enabled, it decodes the stored "token" value and requests a token.
 * The token's callback then stores the row through the provider.
 */
package com.cmcm.cn.loginsdk.newstorage;

import android.content.ContentValues;
import android.text.TextUtils;

import com.cmcm.cn.loginsdk.login.http.LoginHttpClient;
import com.cmcm.cn.loginsdk.util.codec.TokenCodec;

class AccessTokenTask implements Runnable {
	final AccountSourceProvider provider;
	final ContentValues values;

	AccessTokenTask(AccountSourceProvider provider,
			ContentValues values) {
		this.provider = provider;
		this.values = values;
	}

	public void run() {
		boolean hasToken = true;
		String accessToken = values != null ? (String) values.get("accestoken") : "";

		if (TextUtils.isEmpty(accessToken)) {
			hasToken = false;
		}
		
		if (!hasToken && AccountStore.getInstance(provider.getContext()).isSyncEnabled()) {
			new LoginHttpClient(provider.getContext()).fetchAccessToken(
					TokenCodec.decode(values.getAsString("token")),
					new AccessTokenListener(this));
		}
	}
}
