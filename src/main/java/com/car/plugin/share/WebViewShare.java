/*
 * Shares a news page to WeChat chat, WeChat timeline, QQ, Qzone or the system chooser. init stores
 * the context, creates the QQ client and starts a background check for QQ. setShareData builds the
 * page URL from the news ID and stores the title, description and thumbnail. InitWeixin registers
 * the WeChat API and must run before any WeChat share, because shareAppDetailToWeixin calls
 * mWxApi. showAppDetailShareDialog opens a dialog, and the ID it is dismissed with picks one
 * target; every target reads the shared fields.
 */
package com.car.plugin.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.R;
import com.car.plugin.share.dialog.DialogConfig;
import com.car.plugin.share.qqapi.QQShareUiListener;
import com.car.plugin.share.util.AppUtils;
import com.car.plugin.share.util.UIutil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class WebViewShare {
	
	public  WebViewShare(){}
	
	private Tencent mTencent = null;
	/**
	 * Format string whose single %s receives the news ID in initShareData.
	 */
	private final String SHARE_URL = "https://share.example/web/share/index.html?id=%s";
	/**
	 * Set once in init and used for toasts, resources and starting activities. The QQ and Qzone
	 * paths cast it to Activity, so it must be an Activity for those paths.
	 */
	private Context mContext;
	private QQShareUiListener mQQShareListener;
	private int mSource = 0;
	/**
	 * Both install flags are written by background threads in getWeixinInstalled and
	 * getQQInstalled, and they read false until those threads finish.
	 */
	private boolean mIsWXAppInstalled;
	private boolean mIsQQAppInstalled;
	
	/**
	 * Dialog height in dp, converted to pixels for the device in showAppDetailShareDialog.
	 */
	private static final int SHARE_DIALOG_HEIGHT = 109;
	/**
	 * Dismiss IDs handed to the dialog and matched again in onDialogDismiss; the five values must
	 * stay distinct for the right target to be chosen.
	 */
	public static final int SHARE_DISMISS_BTN_CIRCLE = 100;
	public static final int SHARE_DISMISS_BTN_WEIXIN = 101;
	public static final int SHARE_DISMISS_BTN_QQ = 102;
	public static final int SHARE_DISMISS_BTN_QZONE = 103;
	public static final int SHARE_DISMISS_BTN_MORE = 104;
	
	private static final int SOCKET_TIMEOUT = 5000;
	
	private String mShareDescription; 
	private String mShareTitle;
	private String mShareImageUrl;
	/**
	 * Thumbnail for the WeChat message; while it is null the WeChat paths send nothing.
	 */
	private Bitmap mThumb; 
	private String mShareUrl;
	private boolean mbInitWeixin = true;
	
	private IWXAPI mWxApi;
	
	
	public void WebViewShare() {
		
	}
	
	/**
	 * Must run before any share, since every path uses mContext and the QQ and Qzone paths need
	 * the client and listener that initQQShare creates.
	 */
	public void init(Context context){
		mContext = context; 
		initQQShare();
		getQQInstalled();
	}
	
	/**
	 * Recreates and re-registers the WeChat API each time, and ShareManager calls it before every
	 * dialog, so the installed flag is checked again each time too.
	 */
	public void InitWeixin(){
		initWeiXinShare();
		getWeixinInstalled();
	}
	
	/**
	 * A null news ID formats as the text "null" inside the URL.
	 */
	public void setShareData(String strNewsID, String strTitle, String strDes, Bitmap bitmap){
		mShareTitle = strTitle;
		mShareDescription = strDes;
		initShareData(strNewsID); 
		mThumb = bitmap;
	}
	
	private  void initShareData(String strNewsID){
		// Example: ID 42 replaces %s, so the URL ends in ?id=42.
		mShareUrl = String.format(SHARE_URL, strNewsID);
	}
	
	private void parseJson(){
		
	}
	
	public void showAppDetailShareDialog() {
		int height = UIutil.dip2px(mContext, SHARE_DIALOG_HEIGHT);

		DialogConfig.showShareDialog(mContext, height, SHARE_DISMISS_BTN_CIRCLE,
				SHARE_DISMISS_BTN_WEIXIN, SHARE_DISMISS_BTN_QQ, SHARE_DISMISS_BTN_QZONE, SHARE_DISMISS_BTN_MORE,
				new DialogConfig.OnDialogDismissListener() {

					@Override
					public void onDialogDismiss(DialogInterface dialog,
							int dismissId) {
						// The timeline share puts title and description together in the title
						// field, while the chat share keeps them in separate fields.
						if (dismissId == SHARE_DISMISS_BTN_CIRCLE) {
							shareAppDetailToWeixin(SendMessageToWX.Req.WXSceneTimeline, mShareUrl,
									mShareTitle + mShareDescription, mShareDescription);
						} else if (dismissId == SHARE_DISMISS_BTN_WEIXIN) {
							shareAppDetailToWeixin(SendMessageToWX.Req.WXSceneSession, mShareUrl,
									mShareTitle, mShareDescription);
						} else if (dismissId == SHARE_DISMISS_BTN_QQ) {
							shareAppDetailToQQ(mShareUrl, mShareTitle, mShareDescription);
						} else if (dismissId == SHARE_DISMISS_BTN_QZONE) {
							shareAppDetailToQzone(mShareUrl, mShareTitle, mShareDescription);
						} else if (dismissId == SHARE_DISMISS_BTN_MORE) {
							// Any ID other than the five constants matches no branch, and nothing
							// is shared.
							shareMore(mShareUrl);
						}
						
					}
				});
	}
	
	private void initWeiXinShare() {
		
		// Built on the application context. The final true argument is the SDK's signature-check
		// flag, and the app ID is registered right after creation.
		mWxApi = WXAPIFactory.createWXAPI(mContext.getApplicationContext(),
				"YOUR_WX_APP_ID", true);
		mWxApi.registerApp("YOUR_WX_APP_ID");
	}
	
	private void initQQShare() {
		
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				mContext.getApplicationContext());
		mQQShareListener = new QQShareUiListener();
	}
	
	private void getWeixinInstalled() {
		// A new thread runs for each InitWeixin call, so a share chosen before it completes sees
		// the previous or default value.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// If mWxApi is null, this reports the app as not installed.
				mIsWXAppInstalled = mWxApi != null ? mWxApi.isWXAppInstalled() : false;
			}
		}).start();

	}
	
	private void getQQInstalled() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Checks for the QQ package through AppUtils, using the application-wide context
				// from MainPluginApp rather than mContext.
				mIsQQAppInstalled = AppUtils.checkApkExist(MainPluginApp.getAppContext(), "com.tencent.mobileqq");
						
			}
		}).start();

	}
	
	private void shareAppDetailToWeixin(int scene, String url, String title,
			String description) {
		// Not installed gives a toast only. Installed but with no thumbnail gives no request and
		// no message.
		if (!mIsWXAppInstalled) {
			Toast.makeText(mContext, 
							mContext.getResources().getString(R.string.no_install_weixin), Toast.LENGTH_SHORT).show();
		} else {
			
			if (mThumb != null) {
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = url;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = title;
				msg.description = description;
				msg.setThumbImage(mThumb);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// Example: type "webpage" at time 12345 ms gives "webpage12345".
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				req.scene = scene;
				mWxApi.sendReq(req);
			}

			
		}
	}
	
	/**
	 * A null type gives the bare millisecond count.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	private void shareMore(String url) {

		// Plain-text send whose subject is the title and whose body is the title followed straight
		// by the URL, with no separator between them.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, mShareTitle);
		intent.putExtra(Intent.EXTRA_TEXT, mShareTitle + url);
		// NEW_TASK allows startActivity to succeed even when mContext is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chooser heading is the share_title resource, formatted with the current title.
		mContext.startActivity(Intent.createChooser(intent,
				mContext.getResources().getString(R.string.share_title, mShareTitle)));

	}
	
	
	public void shareAppDetailToQQ(String url, String title,
			String description) {
		if(!mIsQQAppInstalled){
			
			Toast.makeText(mContext, 
					mContext.getResources()
							.getString(R.string.no_install_qq), Toast.LENGTH_SHORT)
					.show();
			
			return;
		}
		
		// Both arguments are the same field, so the result is null when mShareImageUrl is null.
		// Otherwise it is the thumbnail host followed by the last ";"-separated part.
		String imageUrl = getAppMinUrl(mShareImageUrl, mShareImageUrl);

		final Bundle params = new Bundle();
		// The bundle keys are the string names the Tencent SDK reads for a share request.
		params.putInt("req_type", 1);
		
		params.putString("title",
				title);
		params.putString("summary", description);
		params.putString("targetUrl", url);
		params.putString("imageUrl", imageUrl);
		params.putString("appName", mContext.getResources().getString(R.string.app_name));
		params.putInt("cflag", 0x00);
		
		// The cast throws ClassCastException when the context passed to init is not an Activity.
		mTencent.shareToQQ((Activity) mContext, params, mQQShareListener);
	}

	private void shareAppDetailToQzone(String url, String title,
			String description) {
		if(!mIsQQAppInstalled){
			
			Toast.makeText(mContext, 
					mContext.getResources()
							.getString(R.string.no_install_qq), Toast.LENGTH_SHORT)
					.show();
			
			return;
		}
		
		String imageUrl = getAppMinUrl(mShareImageUrl, mShareImageUrl);
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		
		params.putString("title",
				title);
		params.putString("summary", description);
		params.putString("targetUrl", url);
		
		// Qzone takes image URLs as a list, so the single URL is wrapped in one, even when it is
		// null.
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(imageUrl);
		params.putStringArrayList("imageUrl", imageUrls);
		
		params.putInt("cflag", 1);
		
		mTencent.shareToQzone((Activity) mContext, params, mQQShareListener);
	}
	
	/**
	 * Returns null only when both inputs are null. For a non-empty logoThurls it takes the last
	 * ";"-separated segment and prefixes the thumbnail host, so "a.png;b.png" yields the host plus
	 * "b.png". Otherwise logourl comes back unchanged.
	 */
	private static String getAppMinUrl(String logourl, String logoThurls) {

		if (logourl == null && logoThurls == null) {
			return null;
		}

		if (!TextUtils.isEmpty(logoThurls)) {
			String[] logothurlarray = logoThurls.split(";");
			// An input made only of separators, such as ";", splits into an empty array, so the
			// method falls through and returns logourl.
			if (logothurlarray != null && logothurlarray.length > 0) {
				int nPos = logothurlarray.length - 1;
				StringBuffer logourlbuffer = new StringBuffer(
						"http://thumbs.example");

				logourl = logourlbuffer.append(logothurlarray[nPos])
						.toString();
				return logourl;
			}
		}

		return logourl;
	}
	
}
