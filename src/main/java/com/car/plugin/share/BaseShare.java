/*
 * Base for sharing to WeChat, QQ, Qzone or the system chooser. Callers set a context, call init to
 * create the SDK handles and start the install checks, then call setData, whose id the subclass
 * turns into shareUrl through buildUrl, then showShareDialog. A tapped option's code comes back
 * through ShareActionListener, which calls onItemSelected and then the matching share method.
 * release drops the thumbnail and detaches the WeChat handle.
 */
package com.car.plugin.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.car.plugin.main.R;
import com.car.plugin.share.dialog.DialogManager;
import com.car.plugin.share2.ShareUiListener;
import com.car.plugin.util.DisplayUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public abstract class BaseShare {

    IWXAPI wxApi;
    /**
     * Written by WeChatInstallCheck and QQInstallCheck on their own threads; both stay false until
     * those finish, so a share tried that early shows the not-installed toast.
     */
    boolean wxInstalled;
    boolean qqInstalled;
    protected Bitmap thumbnail;
    protected Context context;
    protected String shareUrl;
    protected String title;
    protected String articleId;
    protected boolean isVideo;
    protected String description;
    protected String imageUrl;
    private Tencent mTencent = null;
    private ShareUiListener qqListener;


    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Needs setContext first, since the WeChat and QQ setup both read the context's application
     * context; the WeChat check runs after initWeChat because it reads wxApi.
     */
    public void init() {
        initWeChat();
        checkWeChatInstalled();
        initTencent();
        checkQQInstalled();
    }

    protected abstract String buildUrl(String shareId);

    protected abstract void onItemSelected(int item);

    /**
     * buildUrl runs here, so any subclass state it reads, such as ArticleShare's shareType, must
     * be set before this call.
     */
    public void setData(String articleId,String title, String description, Bitmap thumbnail, String imageUrl,boolean isVideo) {
        this.title = title;
        this.description = description;
        this.articleId = articleId;
        this.isVideo=isVideo;
        this.imageUrl = imageUrl;
        shareUrl=buildUrl(articleId);
        this.thumbnail=thumbnail;
    }


    public void release() {
        //destroy wechat api
        thumbnail = null;
        if (wxApi != null) {
            wxApi.detach();
            wxApi = null;
        }
    }

    public void showShareDialog() {
        // The height goes to DialogManager as dropZone; codes 100 to 104 are moments, friend, QQ,
        // Qzone and more, the same codes ShareActionListener and IndexShare test.
        int dialogHeight = DisplayUtil.dpToPx(context, 109.0F);

        // Show the share dialog
        DialogManager.show(context,
                dialogHeight,
                100,
                101,
                102,
                103,
                104,
                new ShareActionListener(this));
    }



    //---------- WeChat ----------
    private void initWeChat() {
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initTencent(){
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.context.getApplicationContext());
        qqListener = new ShareUiListener();
    }

    private void checkWeChatInstalled() {
        new Thread(new WeChatInstallCheck(this)).start();
    }

    private void checkQQInstalled(){
        new Thread(new QQInstallCheck(this)).start();
    }

    final void shareToWeChat(int scene, String shareUrl, String shareTitle, String shareContent) {
        if (!wxInstalled) {
            Toast.makeText(context, context.getResources().getString(R.string.no_install_weixin), Toast.LENGTH_SHORT).show();
            return;
        }
        // With no thumbnail set, nothing is sent and no toast is shown.
        if (thumbnail != null) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = shareUrl;
            WXMediaMessage msgObj = new WXMediaMessage(webpageObject);
            msgObj.title = shareTitle;
            msgObj.description = shareContent;

            msgObj.setThumbImage(thumbnail);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msgObj;
            req.scene = scene;
            // checkArgs is the SDK's own validation; on failure the request is logged and dropped.
            if (!req.checkArgs()) {
                Log.e("BaseShare", "Check Args Failed");
                return;
            }
            wxApi.sendReq(req);
        }
    }

    private String buildTransaction(final String type) {
        // Tags the request with the type followed by the current time in milliseconds, or with the
        // milliseconds alone when the type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    final void shareBySystem(String shareUrl) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT,title+shareUrl);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chooserIntent = Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_title,title));
        // NEW_TASK is set because the context may not be an Activity, and Android needs this flag
        // to start an activity from such a context.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooserIntent);
    }
    public void shareToQQ(final String shareUrl, final String shareTitle, final String shareSummary){
        if (!qqInstalled) {
            Toast.makeText(context, context.getResources().getString(R.string.no_install_qq), Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareSummary);
        params.putString("targetUrl", shareUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", context.getResources().getString(R.string.app_name));
        params.putInt("cflag", 0);
        // The cast means shareToQQ and shareToQzone need the context to be an Activity.
        mTencent.shareToQQ((Activity) context, params, qqListener);
    }

    final void shareToQzone(String shareUrl, String shareTitle, String shareSummary) {
        if (!qqInstalled) {
            Toast.makeText(context, context.getResources().getString(R.string.no_install_qq), Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareSummary);
        params.putString("targetUrl", shareUrl);
        ArrayList<String> imageUrlList = new ArrayList<String>();
        // Qzone takes the image as a list, so the single imageUrl is wrapped in one; cflag is 1
        // here, against 0 for QQ.
        imageUrlList.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrlList);
        params.putInt("cflag", 1);
        mTencent.shareToQzone((Activity) context, params, qqListener);
    }
}
