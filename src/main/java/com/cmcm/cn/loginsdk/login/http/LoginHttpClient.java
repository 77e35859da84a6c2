/*
 * Talks to the account proxy over HttpURLConnection. Each public call builds a URL-encoded form,
 * and postRequest sends it with the app id and the PhoneValidator signature headers. The JSON
 * reply becomes either a UserInfoBean, which is saved in AccountStore and passed to a
 * LoginStateCallback, or an access token string. The app id, salt and platform are static, so
 * every instance shares whatever the last init call set, and init must run before any request
 * because it prepares the signature. All network work blocks the calling thread, and outcomes are
 * also sent to LoginReport.
 */
package com.cmcm.cn.loginsdk.login.http;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.callback.AccessTokenObtentionCallback;
import com.cmcm.cn.loginsdk.callback.LoginStateCallback;
import com.cmcm.cn.loginsdk.newstorage.AccountStore;
import com.cmcm.cn.loginsdk.report.LoginReport;
import com.cmcm.cn.loginsdk.util.PhoneValidator;
import com.cmcm.library.network.OkHttpClientMgr;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.HttpUrl;

/**
 * 登陆HttpClient
 *
 */

public class LoginHttpClient {
    /**
     * Base of every endpoint below; each request URL is further passed through
     * OkHttpClientMgr.redirect before connecting.
     */
    private static final String HTTP_API = "https://xproxy.account.example/3";

    private static final String TOKEN_URL = HTTP_API + "/cgi/third";//token获取用户信息
    private static final String BIND_URL = HTTP_API + "/cgi/third_bind";//token绑定
    private static final String LOGOUT_URL = HTTP_API + "/cgi/logout";
    private static final String ACCESS_TOKEN_URL = HTTP_API + "/cgi/access_token";
    /**
     * Request kinds for postRequest. LOGIN and REBIND responses build a user; ACCESS_TOKEN ones give
     * a token.
     */
    private final static int LOGIN = 0;
    private final static int ACCESS_TOKEN = 1;
    private final static int REBIND = 2;
    /**
     * Total attempts, not extra retries: a request is sent at most twice.
     */
    private final static int RETRY_COUNT = 2;
    private String platformCode = "16";
    /**
     * Written by init through this, these static fields are shared across instances; until init
     * runs, the appid header is empty.
     */
    private static String appId = "";     // 应用ID
    private static String appSalt = "";   // 应用盐值
    private static String platform = "";  // 渠道ID
    private Context context;

    public LoginHttpClient(Context context) {
        this.context = context;
    }

    /**
     * Stores the ids, then sets up PhoneValidator with the salt and builds the signature from its
     * sid and the salt; postRequest later sends that sid and sig as headers.
     */
    public void init(String appId, String appSalt, String platform) {
        this.appId = appId;
        this.appSalt = appSalt;
        this.platform = platform; //渠道ID.
        PhoneValidator.init(context, this.appSalt);
        PhoneValidator.generateSig(PhoneValidator.getSid(), appSalt);
    }

    /**
     * 登录(不会触发自动绑定逻辑)
     *
     * @param ssoToken     sso_token
     * @param userInfoCall 回调接口
     */
    public void loginWithToken(String ssoToken, LoginStateCallback userInfoCall) {
        // Always a LOGIN request to the token endpoint: unlike loginOrBind it never takes the bind
        // path, whatever user is stored locally.
        String url = TOKEN_URL;
        String params = "";

        // Values are URL encoded. Example body: token=abc&plat=16&extra=getuser.
        params += String.format("token=%s", Uri.encode(ssoToken));
        params += String.format("&plat=%s", Uri.encode(platform));
        params += "&extra=getuser";
        postRequest(LOGIN, url, params, platform, userInfoCall, null);
    }

    //如果检测到本地没有用户信息 那么就走登录逻辑，
    //如果本地有用户信息 触发该接口的自动绑定逻辑,其他逻辑一样
    public void loginOrBind(String ssoToken, LoginStateCallback userInfoCall) {
        String url;
        int requestMethod;
        String params = "";
        // The stored user decides the path: none means a plain login to the token endpoint, and
        // any stored user means a bind request.
        UserInfoBean b = AccountStore.getInstance(context).getUserInfo();
        if (b == null) {
            url = TOKEN_URL;
            requestMethod = LOGIN;
            // Only the fresh-login path sends this landing report.
            LoginReport.reportLanding(context, "", 6, 4, false);
        } else {
            url = BIND_URL;
            requestMethod = REBIND;
        }
        params += String.format("token=%s", Uri.encode(ssoToken));
        params += String.format("&plat=%s", Uri.encode(platform));
        params += "&extra=getuser";
        postRequest(requestMethod, url, params, platform, userInfoCall, null);
    }

    /**
     * 获取登录用户access token
     */
    public void fetchAccessToken(String ssoToken, AccessTokenObtentionCallback accessTokenObtentionCall) {
        // Sends only the token, with an empty platform and no login callback; the result reaches
        // only the access-token callback.
        String url = ACCESS_TOKEN_URL;
        String params = "";

        params += String.format("token=%s", Uri.encode(ssoToken));
        postRequest(ACCESS_TOKEN, url, params, "", null, accessTokenObtentionCall);
    }

    /**
     * 登出接口
     *
     * @param user UserInfoBean 类
     */
    public void logout(UserInfoBean user) {
        // Without a user, or with an empty token, nothing is cleared and no request is sent.
        if (user != null) {
            if (!TextUtils.isEmpty(user.getToken())) {
                // 清空本地存的用户信息
                AccountStore.getInstance(context).clearUserInfo();
                // 发送登出请求
                String url = LOGOUT_URL + String.format("?sso_token=%s", Uri.encode(user.getToken()));
                // The local store is cleared before the request, and request failures are only
                // printed, so the local logout stands even if the server call fails.
                sendLogoutRequest(url, user);
            }
        }
    }

    /**
     * POST请求方法
     */
    private void postRequest(int requestMethod, String url, String params, String platform, LoginStateCallback callback,
                             AccessTokenObtentionCallback accessTokenObtentionCallback) {
        // An empty URL returns without calling either callback.
        if (TextUtils.isEmpty(url))
            return;

        // Durations are reported in whole seconds by integer division; for example, 2,500 ms gives
        // 2.
        long startTime = System.currentTimeMillis();
        int result = 0;
        // With no network the method returns and neither callback is called.
        if (PhoneValidator.isNetworkAvailable(this.context)) {
            HttpURLConnection connection = null;
            // Content-Length below is the length of this byte array.
            byte[] bytes = params.getBytes();
            byte[] response = null;

            try {
                // A thrown exception leaves the loop at once for the catch below. Only a response
                // code of -1, which HttpURLConnection returns for a reply that is not valid HTTP,
                // leads to a 2 second pause and one more attempt.
                for (int i = 0; i < RETRY_COUNT; i++) {
                    URL urlPost = new URL(OkHttpClientMgr.redirect(HttpUrl.parse(url)).toString());
                    connection = (HttpURLConnection) urlPost.openConnection();
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    connection.setRequestProperty("Content-Length", String.valueOf(bytes.length));
                    // The appid, sid and sig headers carry the values prepared by init.
                    connection.setRequestProperty("appid", appId);
                    connection.setRequestProperty("sid", PhoneValidator.getSid());
                    connection.setRequestProperty("sig", PhoneValidator.getSig());
                    // writedata
                    OutputStream outStream = connection.getOutputStream();
                    outStream.write(bytes);
                    outStream.flush();
                    outStream.close();
                    // read request result
                    result = connection.getResponseCode();
                    // A status of 400 or above is read from the error stream, so the error body
                    // can still be parsed; a null stream leaves the response null.
                    InputStream in = result >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream() : connection.getInputStream();
                    response = in != null ? PhoneValidator.readBytes(in) : null;
                    // 没有有效响应码时重试
                    if (result != -1) {
                        break;
                    }
                    SystemClock.sleep(2000L);
                }
                // Reported with code 0 after the loop whatever the status, even -1 after both
                // attempts; status errors are reported later by handleLoginResponse.
                LoginReport.reportErrorCode(this.context, 1,
                        0, (int) ((System.currentTimeMillis() - startTime)/1000));
                // The request kind picks the parser; LOGIN and REBIND share the login parser,
                // which also gets the platform for the login type.
                if (requestMethod == LOGIN || requestMethod == REBIND)
                    handleLoginResponse(requestMethod, result, PhoneValidator.bytesToString(response), platform, callback);
                else if (requestMethod == ACCESS_TOKEN)
                    handleTokenResponse(requestMethod, result, PhoneValidator.bytesToString(response), accessTokenObtentionCallback);
            } catch (Exception e) {
                // Any failure, including one thrown while handling the reply, notifies each
                // callback that was given: the login callback with an error, the token callback
                // with an empty token.
                e.printStackTrace();
                if (callback != null)
                    callback.onError(e.hashCode(), e.toString());
                if (accessTokenObtentionCallback != null)
                    accessTokenObtentionCallback.onObtention("");
                LoginReport.reportErrorCode(this.context, 1,
                        99, (int) ((System.currentTimeMillis() - startTime)/1000));
            } finally {
                if (null != connection) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * 发送登出请求
     */
    private void sendLogoutRequest(String postTokenUrl, UserInfoBean user) {
        if (TextUtils.isEmpty(postTokenUrl)) {
            return;
        }

        String urlPost;
        URL url;
        urlPost = new String(postTokenUrl);
        HttpURLConnection connection = null;
        try {
            url = new URL(OkHttpClientMgr.redirect(HttpUrl.parse(urlPost)).toString());
            connection = (HttpURLConnection) url.openConnection();
            // A GET carrying the sid and sig saved on the user at login, not the current ones from
            // PhoneValidator.
            connection.setRequestMethod("GET");
            connection.setRequestProperty("appid", appId);
            connection.setRequestProperty("sid", user.getHeadSid());
            connection.setRequestProperty("sig", user.getHeadSig());
            // 发起请求
            connection.getResponseCode();
        } catch (Exception e) {
            // Failures are only printed; logout has no callback.
            e.printStackTrace();
        } finally {
            if (null != connection) {
                connection.disconnect();
            }
        }
    }

    /**
     * 根据登录结果回调回应给用户
     *
     * @param result       请求结果
     * @param response     请求返回的response
     * @param callback     回调接口
     */
    private void handleLoginResponse(int requestMethod, int result, String response, String platform, LoginStateCallback callback) {
        // Analyze the response
        long startTime = 0L;
        // An empty response produces no callback and no report, unless its status is an error.
        if (!TextUtils.isEmpty(response) || result >= HttpURLConnection.HTTP_BAD_REQUEST) {

            // Only status 200 is parsed; any other status, for example 500, is reported with that
            // code and gives the error "Internet500".
            if (result == HttpURLConnection.HTTP_OK) {
                try {
                    UserInfoBean b;
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.getInt("ret");
                    // A ret other than 1 is passed on as the error code and inside the message.
                    if (ret != 1) {
                        if (callback != null) {
                            callback.onError(ret, "Error code:" + ret);
                        }
                        LoginReport.reportErrorCode(this.context, 3, ret, 0);
                    } else {
                        JSONObject resultJson = jsonObject.getJSONObject("data");
                        // data.extra.user_info must be present before the request kind is checked;
                        // a missing key throws JSONException, which is handled below.
                        JSONObject loginJson = resultJson.getJSONObject("extra").getJSONObject("user_info");
                        // LOGIN and REBIND build a user. Other request kinds end here with no
                        // callback.
                        switch (requestMethod) {
                            case REBIND:
                            case LOGIN:
                                // Timing starts here, so the reported duration covers only
                                // building, delivering and saving the user.
                                startTime = System.currentTimeMillis();
                                String tokenString = resultJson.getString("sso_token");
                                String accessToken = loginJson.getString("access_token");
                                String open_id = loginJson.getString("open_id");
                                String nickName = loginJson.getString("nickname");
                                String head_url = loginJson.getString("avatar");
                                String gender = loginJson.getString("gender");
                                String location = loginJson.getString("location");
                                b = new UserInfoBean();
                                b.setAccountId(open_id);
                                b.setToken(tokenString);
                                b.setAccessToken(accessToken);
                                b.setNickName(nickName);
                                b.setHeadIconUrl(head_url);
                                b.setGender(gender);
                                b.setLocation(location);
                                //保存签名信息，登出时使用
                                b.setHeadSid(PhoneValidator.getSid());
                                b.setHeadSig(PhoneValidator.getSig());
                                try {
                                    // A platform that is not a decimal number only prints the
                                    // error; the bean keeps its default login type.
                                    b.setLoginType(Integer.parseInt(platform));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                b.setLoginTime(System.currentTimeMillis());
                                b.setUserPackName(this.context.getPackageName());
                                // The callback runs before the user is saved, so code in onSuccess
                                // that reads AccountStore may still see the previous user.
                                if (callback != null) {
                                    callback.onSuccess(b);
                                }
                                // 记录登录的用户信息
                                AccountStore.getInstance(this.context).saveUserInfo(b);
                                LoginReport.reportErrorCode(this.context, 2, 0, (int) ((System.currentTimeMillis() - startTime)/1000));
                                reportLoginType(b);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onError(e.hashCode(), e.toString());
                    }
                    e.printStackTrace();
                    // A malformed or incomplete reply sends a landing report with zero values and
                    // an error report with code 99.
                    LoginReport.reportLanding(this.context, "0", 0, 0, false);
                    LoginReport.reportErrorCode(this.context, 4, 99, 0);
                }
            } else {
                LoginReport.reportErrorCode(this.context, 1, result, 0);
                if (callback != null) {
                    callback.onError(result, "Internet" + result);
                }
            }
        }
    }

    private void reportLoginType(UserInfoBean b) {
        int loginType = 0;
        int landingType = 0;
        if (b != null) {
            // Maps the login type to report codes: 13 gives 4 and 2, 15 gives 5 and 3, 16 gives 6
            // and 4; any other type reports 0 and 0.
            switch (b.getLoginType()) {
                case 13:
                    loginType = 4;
                    landingType = 2;
                    break;
                case 15:
                    loginType = 5;
                    landingType = 3;
                    break;
                case 16:
                    loginType = 6;
                    landingType = 4;
                    break;
            }
            LoginReport.reportLanding(this.context, b.getAccountId(), loginType, landingType, true);
        }
    }

    /**
     * 获取access token回应给调用方
     */
    private void handleTokenResponse(int requestMethod, int result, String response, AccessTokenObtentionCallback handler) {
        // An empty response or a null handler ends without any callback, so the caller gets no
        // token at all.
        if (!TextUtils.isEmpty(response)) {
            if (handler != null) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // The data object is required even for a non-200 status; without it, the
                    // JSONException branch answers with an empty token.
                    JSONObject dataObj = obj.getJSONObject("data");

                    switch (requestMethod) {
                        case ACCESS_TOKEN:
                            // Only status 200 yields a token; for example, a 401 reply with a data
                            // object gives an empty string.
                            if (result == HttpURLConnection.HTTP_OK) {
                                handler.onObtention(dataObj.getString("access_token"));
                            } else {
                                handler.onObtention("");
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.onObtention("");
                }
            }

        }
    }

}
