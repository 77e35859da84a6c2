/*
 * Ends the code login started by onLoginClick. Both outcomes dismiss the progress dialog. Only
 * success passes the UserInfoBean on to onLoginSuccess, and an error leaves the screen open with
 * no message.
 */
package com.cmcm.cn.loginsdk.commonlogin;

import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.callback.LoginStateCallback;

class LoginDialogCallback implements LoginStateCallback {
	final AccountLoginActivity activity;
	final LoginProgressDialog dialog;
	LoginDialogCallback(AccountLoginActivity activity, LoginProgressDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onSuccess(UserInfoBean bean) {
		dialog.dismiss();
		activity.onLoginSuccess(bean);
	}

	@Override
	public void onError(int state, String msgInfo) {
		dialog.dismiss();
	}

}
