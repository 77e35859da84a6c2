/*
 * Keeps the signed-in user's state for the plugin. Credentials and profile fields are written
 * through to a UserInfoStore, the latest PersonalInfo is cached in memory, and registered
 * UserInfoListener objects are told when the profile changes or the user logs out. initStore must
 * run before any store-backed getter or setter, because each of them goes through the store that
 * initStore creates. WeChat sign-in runs through the API object kept in wxApi. Logout clears local
 * state first, then reloads circles and asks the server to sign out.
 */
package com.car.plugin.main.news.session;

import android.content.Context;
import android.widget.Toast;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.callback.CarRepository;
import com.car.plugin.data.remote.request.WechatLogoutRequest;
import com.car.plugin.main.R;
import com.car.plugin.main.social.circles.model.CircleManager;
import com.cmcm.cn.loginsdk.LoginSDK;
import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cmcar.wxapi.LoginActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class LoginManager {

    /**
     * Null until wechatLogin runs; getWxApi returns whatever the most recent attempt created.
     */
    private IWXAPI wxApi;

    private UserInfoStore userInfoStore;

    private PersonalInfo personalInfo;

    private List<UserInfoListener> listeners = new ArrayList<>();

    private boolean initialized = false;

    /**
     * Package-private, so only code in this package, such as InstanceHolder, can build one.
     */
    LoginManager() {
    }

    public final static LoginManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Each call replaces the earlier store, but every store opens the same preferences file, so no
     * saved values are lost.
     */
    public void initStore(Context context) {
        userInfoStore = new UserInfoStore(context);
    }

    /**
     * Restores, once per process, the signed-in user's profile that updatePersonalInfo saved, so
     * getPersonalInfo answers after a restart before the server is asked again.
     */
    public void initLoginState() {
        if (initialized) {
            return;
        }
        initialized = true;
        // Runs only when stored credentials exist and updatePersonalInfo has not already filled
        // personalInfo. The restored copy carries just the uid, nickname, avatar, location and
        // gender.
        if (isLoggedIn() && personalInfo == null) {
            PersonalInfo info = new PersonalInfo();
            info.setUid(getUid());
            info.setNickname(getNickname());
            info.setAvatar(getAvatar());
            info.setLocation(getLocation());
            info.setGender(userInfoStore.getGender());
            personalInfo = info;
        }
    }

    public void setToken(String accessToken) {
        userInfoStore.saveToken(accessToken);
    }

    public String getToken() {
        return userInfoStore.getToken();
    }

    public void setAccountId(String accountId) {
        userInfoStore.saveAccountId(accountId);
    }

    public String getAccountId() {
        return userInfoStore.getAccountId();
    }

    public void setLoginNickname(String loginNickname) {
        userInfoStore.saveLoginNickname(loginNickname);
    }

    public String getLoginNickname() {
        return userInfoStore.getLoginNickname();
    }

    public void setLoginHeadIconUrl(String loginHeadIconUrl) {
        userInfoStore.saveLoginHeadIconUrl(loginHeadIconUrl);
    }

    public void setLoginLocation(String loginLocation) {
        userInfoStore.saveLoginLocation(loginLocation);
    }

    public void setLoginGender(int loginGender) {
        userInfoStore.saveLoginGender(loginGender);
    }

    public String getUid() {
        return userInfoStore.getUid();
    }

    public void setUid(String uid) {
        userInfoStore.saveUid(uid);
    }

    public void setNickname(String nickname) {
        userInfoStore.saveNickname(nickname);
    }

    public String getNickname() {
        return userInfoStore.getNickname();
    }

    public String getAvatar() {
        return userInfoStore.getAvatar();
    }

    public void setAvatar(String avatar) {
        userInfoStore.saveAvatar(avatar);
    }

    public String getLocation() {
        return userInfoStore.getLocation();
    }

    public void setLocation(String location) {
        userInfoStore.saveLocation(location);
    }

    public String getGenderName() {
        return userInfoStore.getGenderName();
    }

    public boolean isLoggedIn() {
        return userInfoStore.isLoggedIn();
    }

    public void clearUserInfo() {
        userInfoStore.clear();
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * The sign-in prompt, with the waiting screen that receives WeChat's code.
     */
    public static void clearCache(Context context) {
        LoginActivity.startWithMessageId(context, R.string.login_skip_desc);
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setGender(int gender) {
        userInfoStore.saveGender(gender);
    }

    public void setUnreadPraiseCount(int unreadPraiseCount) {
        userInfoStore.saveUnreadPraiseCount(unreadPraiseCount);
    }

    public void setUnreadReplyCount(int unReadReplyCount) {
        userInfoStore.saveUnreadReplyCount(unReadReplyCount);
    }

    /**
     * For wechat login
     */
    public void wechatLogin(Context context) {
        // The application context is used so that wxApi and the toast do not hold on to an
        // Activity.
        Context appContext = context.getApplicationContext();
        // Errors as well as exceptions are caught and printed, so a failure inside the WeChat SDK
        // never propagates out of this method.
        try {
            wxApi = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID", true);

            // When WeChat is not installed, only a toast is shown and no request is sent.
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(appContext, "尚未安装微信，请先安装微信", Toast.LENGTH_SHORT).show();
            } else {
                SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope asks WeChat for permission to read the user's profile,
                // not only their identity.
                req.scope = "snsapi_userinfo";

                wxApi.sendReq(req);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }catch (Error e2) {
            e2.printStackTrace();
        }
    }

    /**
     * A null bean changes nothing. Otherwise each login field is overwritten with whatever the
     * bean returns, including null.
     */
    public void updateFromLoginBean(UserInfoBean userInfo) {
        if (userInfo != null) {
            setAccountId(userInfo.getAccountId());
            setToken(userInfo.getAccessToken());
            setLoginNickname(userInfo.getNickName());
            setLoginHeadIconUrl(userInfo.getHeadIconUrl());
            setLoginLocation(userInfo.getLocation());
            // A null or non-numeric gender is skipped, leaving the saved gender as it was.
            try {
                setLoginGender(Integer.parseInt(userInfo.getGender()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For common user info
     */
    public void updatePersonalInfo(PersonalInfo info) {
        // Null is ignored. The in-memory copy is replaced first and listeners are notified last,
        // so a listener that calls getPersonalInfo sees the new info.
        if (info != null) {
            personalInfo = info;

            setUid(info.getUid());
            setNickname(info.getNickname());
            setAvatar(info.getAvatar());
            setLocation(info.getLocation());
            setGender(info.getGender());

            notifyListeners();
        }
    }

    /**
     * Duplicates are detected with equals, so adding the same listener twice still produces only
     * one callback.
     */
    public void addListener(UserInfoListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(UserInfoListener listener) {
        if (listeners.contains(listener))
            listeners.remove(listener);
    }

    private void notifyListeners() {
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without a ConcurrentModificationException.
        List<UserInfoListener> listListeners = new ArrayList<>(listeners);
        for (UserInfoListener listener : listListeners) {
            listener.onUserInfoChanged();
        }
    }

    public void logout(final Context context) {
        // Read the credentials before the stored user info is cleared
        WechatLogoutRequest request = new WechatLogoutRequest();
        request.setAccess_token(getToken());
        request.setUid(getAccountId());
        // Stored data and the cached info are cleared before listeners run, so they observe the
        // signed-out state. Circles are reloaded only after that.
        clearUserInfo();
        personalInfo = null;
        notifyListeners();
        CircleManager.getInstance().loadCircles();
        // The server call uses the credentials captured above. LogoutCallback only shows a toast
        // and changes no state.
        CarRepository.getInstance().logoutWechat(request, new LogoutCallback(this, context));
        LoginSDK.getInstance().logout();
    }

    public void release() {

    }

}
