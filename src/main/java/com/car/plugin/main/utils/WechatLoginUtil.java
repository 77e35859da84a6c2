/*
 * Drives WeChat sign-in and sign-out and copies profile data returned by the server into the
 * UserBasicInfo store. requestAuth creates the WeChat API object, keeps it for getApi and sends an
 * authorization request. The two save methods write login and certification fields afterwards.
 * logout captures the token and account id, wipes local data, then notifies the server.
 * UserBasicInfo.init must have run before logout or either save method.
 */
package com.car.plugin.main.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.bean.WechatLoginInfo;
import com.car.plugin.data.remote.request.WechatLogoutRequest;
import com.car.plugin.data.source.LoadDataCallback;
import com.car.plugin.data.source.NewsRepository;
import com.car.plugin.main.R;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WechatLoginUtil {

    /**
     * Null until the first requestAuth; each call replaces it with a newly created API object.
     */
    private IWXAPI mApi;

    private WechatLoginUtil() {
    }

    public static WechatLoginUtil getInstance() {
        return WechatLoginUtilHolder.INSTANCE;
    }

    public void requestAuth(Context context) {
        context = context.getApplicationContext();
        // Both Exception and Error are caught and only printed, so a failure inside the WeChat SDK
        // never reaches the caller.
        try {
            mApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            // When WeChat is not installed, a toast asks the user to install it and no request is
            // sent.
            if (!mApi.isWXAppInstalled()) {
                Toast.makeText(context, "尚未安装微信，请先安装微信", Toast.LENGTH_SHORT).show();
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = REQUEST_AUTH_SCOPE;
                mApi.sendReq(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public IWXAPI getApi() {
        return mApi;
    }


    public void logout(final Context context) {

        WechatLogoutRequest request = new WechatLogoutRequest();
        // The token and account id must be read before resetParameters clears them, or the request
        // would carry the empty defaults.
        request.setAccess_token(UserBasicInfo.getInstance().getToken());
        request.setUid(UserBasicInfo.getInstance().getAccountid());
        // Local data is cleared before the server replies, so the user is logged out locally
        // whatever the outcome of the request.
        UserBasicInfo.getInstance().resetParameters(); //清空用户信息
        NewsRepository.getInstance().wechatLogout(request, new LoadDataCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onError(int errorCode, String message) {
                // The logout toast shows only for an error with code 0 and an empty message;
                // success and every other error show nothing.
                if (errorCode == 0 && TextUtils.isEmpty(message)) {
                    Toast.makeText(context, context.getString(R.string.logout), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void saveUserInfoData(WechatLoginInfo wechatMessage) {
        //存储用户信息
        UserBasicInfo.getInstance().setToken(wechatMessage.getAccess_token());
        UserBasicInfo.getInstance().setAccountid(wechatMessage.getUid());
        UserBasicInfo.getInstance().setNickName(wechatMessage.getNick_name());
        UserBasicInfo.getInstance().setHeadIconUrl(wechatMessage.getAvatar());
        UserBasicInfo.getInstance().setLocation(wechatMessage.getLocation());
        UserBasicInfo.getInstance().setGender(wechatMessage.getGender());
    }

    /**
     * Each field is written only when its condition holds and otherwise keeps its earlier stored
     * value; a null message writes nothing.
     */
    public void saveCertAndCarInfoData(PersonalInfo message) {
        //存储用户专家认证信息
        if (message != null && message.getProfessional_certification() != null
                && message.getProfessional_certification().getStatus() == 0
                && !TextUtils.isEmpty(message.getProfessional_certification().getDescription())) {
            UserBasicInfo.getInstance().setExpertCert(message.getProfessional_certification().getDescription());
        }

        //存储用户认证信息
        if (message != null && message.getPersonal_certification() != null
                && message.getPersonal_certification().getStatus() == 0
                && !TextUtils.isEmpty(message.getPersonal_certification().getDescription())) {
            UserBasicInfo.getInstance().setCarOwnerCert(message.getPersonal_certification().getDescription());
        }

        //存储用户车型信息
        if (message != null && message.getPersonal_certification() != null
                && !TextUtils.isEmpty(message.getPersonal_certification().getModel())) {
            // The car model is saved without checking the certification status, unlike the two
            // certificate fields above.
            UserBasicInfo.getInstance().setCarModel(message.getPersonal_certification().getModel());
        }

        //存储用户获赞总数
        if (message != null) {
            // The like total goes through setPraiseCount, so it is stored as text.
            UserBasicInfo.getInstance().setPraiseCount(message.getNum_like());
        }
    }


    public static final String REQUEST_AUTH_SCOPE = "snsapi_userinfo";

    private static class WechatLoginUtilHolder {
        private static final WechatLoginUtil INSTANCE = new WechatLoginUtil();
    }
}
