/*
 * Holds QQ share constants, an app id plus share type and result codes, and an IUiListener whose
 * complete, error and cancel callbacks do nothing.
 */
package com.car.plugin.share.qqapi;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/** QQ 开放平台的 接口，实现回调接口 */
public class QQShareUiListener implements IUiListener {

	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

	public static final int REPORT_SHARE_TYPE_QQ = 2;

	public static final int REPORT_SHARE_RESULT_OTHER = 0;
	public static final int REPORT_SHARE_RESULT_SECCEED = 1;
	public static final int REPORT_SHARE_RESULT_CANCEL = 2;
	public static final int REPORT_SHARE_RESULT_NO_INSTALL = 3;
	@Override
	public void onComplete(Object response) {
	}

	@Override
	public void onError(UiError e) {
	}

	@Override
	public void onCancel() {
	}
}
