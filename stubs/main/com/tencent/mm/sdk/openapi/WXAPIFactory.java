// Stand-in for the WeChat open SDK (not served). The WeChat app is played by this stand-in: a
// sign-in request (SendAuth.Req) is answered, as WeChat would, by starting the app's
// <package>.wxapi.WXEntryActivity with a SendAuth.Resp carrying a fresh one-time code; a share
// request (SendMessageToWX.Req) is answered with a successful SendMessageToWX.Resp.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    /**
     * checkSignature is ignored here.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WeChat(context, appId);
    }

    private static final class WeChat implements IWXAPI {
        private Context context;
        private String appId;

        WeChat(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Reports WeChat as installed whenever a context is held, whereas the WeChat SDK
            // checks for the WeChat app itself.
            return context != null;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return context != null;
        }

        /**
         * Answers at once by starting the app's own WXEntryActivity, where the WeChat SDK hands
         * the request to WeChat.
         */
        @Override
        public boolean sendReq(BaseReq req) {
            if (context == null || req == null || !req.checkArgs()) {
                return false;
            }
            BaseResp resp;
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = "wx" + UUID.randomUUID().toString().replace("-", "");
                auth.state = ((SendAuth.Req) req).state;
                resp = auth;
            } else if (req instanceof SendMessageToWX.Req) {
                resp = new SendMessageToWX.Resp();
            } else {
                return false;
            }
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = req.transaction;
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"));
            intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            int type = BaseResp.typeOf(extras);
            if (handler == null || type == 0) {
                return false;
            }
            // Only replies are delivered here, so WeChat's own requests never reach onReq as they
            // do with the WeChat SDK.
            handler.onResp(type == SendAuth.COMMAND ? new SendAuth.Resp(extras) : new SendMessageToWX.Resp(extras));
            return true;
        }

        @Override
        public void detach() {
            context = null;
        }
    }
}
