/*
 * Plain holder for an alert dialog's settings: title and body text, button labels, which buttons
 * show, and an icon drawable resource.
 */
package com.car.plugin.share.dialog;

import com.car.plugin.main.R;

public class AlertDialogParam {

	public CharSequence titleText = null;
	public CharSequence contentText = null;
	public String btnCancelText = null;
	public String btnOkText = null;
	public boolean btnCancelShow = true;
	public boolean btnOKShow = true;
	public int iconResid = R.drawable.sjzs_alert_dlg_new_title_icon_uninstall;
	public boolean btnCloseShow = false;

}
