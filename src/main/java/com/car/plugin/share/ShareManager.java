/*
 * Wraps a single WebViewShare that is created and given its context only on the first
 * initWebViewShare call, while every call replaces the share data. showShareDlg then prepares
 * WeChat and opens the share dialog, and does nothing if init has never run.
 */
package com.car.plugin.share;

import android.content.Context;
import android.graphics.Bitmap;

public class ShareManager {

	private WebViewShare mWebViewShare; 
	
	public void initWebViewShare(Context context, String strNewsID,  String strTitle, String strDes, Bitmap bitmap){
		if(mWebViewShare == null){
			mWebViewShare = new WebViewShare();
			mWebViewShare.init(context);
		}
		if(mWebViewShare != null){
			mWebViewShare.setShareData(strNewsID, strTitle, strDes, bitmap);
		}
	}
	
	public void showShareDlg(){
		if(mWebViewShare != null){
			mWebViewShare.InitWeixin();
			mWebViewShare.showAppDetailShareDialog();
		}
		
	}
}
