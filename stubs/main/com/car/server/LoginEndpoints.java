// Part of the API server stand-in: the account and login servers (not to be had here).
// - xproxy.account.example/3: /3/cgi/third and /3/cgi/third_bind (form token, plat) turn a one-time
//   code into a signed-in user: plat 13 a WeChat code (as the WeChat stand-in makes them: "wx" and
//   32 hex digits), plat 15 a token from /third/login; the user is the seed's WeChat or Xiaomi
//   account (seed_login.json). The reply carries an sso token and the user's access_token, the
//   session the app's own endpoints accept (a user without one gets a new one). /3/cgi/access_token
//   gives the access_token of an sso token, /3/cgi/logout?sso_token= ends the sso session.
//   Replies {ret, data}: ret 1 = success; -1 refused code or token, -2 unknown platform.
// - accounts.example/api/v1/accounts: verifyCode/ (JSON phone) keeps a six-digit code for the
//   phone (the text message; table sms_codes); login/ (phone, password = that code, valid 5 min,
//   once) signs in the phone's account (a new user for a new phone); liebaoLogin/ (token = an
//   access_token) signs its user in again. Replies {code, message, data:{token, userInfo}}: code 0 =
//   success, -2 bad phone, -12 wrong code, -8 expired token.
// - iptlogin.account.example/third/login (form appid): a one-time token for the Xiaomi account.
package com.car.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

public class LoginEndpoints implements ApiServer.Endpoints {
    static final long CODE_VALID_MS = 5 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();
    private ApiServer server;
    private ApiServer.Store store;

    @Override
    public void register(final ApiServer server) {
        this.server = server;
        this.store = server.store;
        store.seed("seed_login.json");
        ApiServer.RawHandler third = new ApiServer.RawHandler() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request r) {
                return third(r.str("token"), r.str("plat"));
            }
        };
        server.route("/3/cgi/third", third);
        server.route("/3/cgi/third_bind", third);
        server.route("/3/cgi/access_token", new ApiServer.RawHandler() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request r) {
                JsonObject session = store.find("sso_sessions", "sso_token", r.str("token"));
                if (session == null) {
                    return ret(-1, null);
                }
                JsonObject data = new JsonObject();
                data.addProperty("access_token", session(store.find("users", "uid", ApiServer.Store.str(session, "uid"))));
                return ret(1, data);
            }
        });
        server.route("/3/cgi/logout", new ApiServer.RawHandler() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request r) {
                JsonObject session = store.find("sso_sessions", "sso_token", r.str("sso_token"));
                if (session == null) {
                    return ret(-1, null);
                }
                store.remove("sso_sessions", session);
                return ret(1, null);
            }
        });
        server.route("/third/login", new ApiServer.RawHandler() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request r) {
                if (r.str("appid") == null || r.str("appid").isEmpty()) {
                    return ret(-1, null);
                }
                JsonObject code = new JsonObject();
                code.addProperty("code", "mi" + UUID.randomUUID().toString().replace("-", ""));
                code.addProperty("plat", "15");
                store.insert("issued_codes", code);
                JsonObject data = new JsonObject();
                data.addProperty("token", ApiServer.Store.str(code, "code"));
                return ret(1, data);
            }
        });
        server.route("/api/v1/accounts/verifyCode/", new ApiServer.RawHandler() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request r) {
                String phone = r.str("phone");
                if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
                    return account(-2, "手机号码不正确", null);
                }
                for (JsonObject old : store.where("sms_codes", "phone", phone)) {
                    store.remove("sms_codes", old);
                }
                JsonObject sms = new JsonObject();
                sms.addProperty("phone", phone);
                // The six-digit code is only stored in sms_codes for the login endpoint to check,
                // and no text message is sent, unlike the account server, which sends the code to
                // the phone.
                sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
                sms.addProperty("time", System.currentTimeMillis());
                store.insert("sms_codes", sms);
                return account(0, "验证码已发送", null);
            }
        });
        server.route("/api/v1/accounts/login/", new ApiServer.RawHandler() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request r) {
                String phone = r.str("phone");
                JsonObject sms = store.find("sms_codes", "phone", phone);
                if (sms == null || !ApiServer.Store.str(sms, "code").equals(r.str("password"))
                        || System.currentTimeMillis() - sms.get("time").getAsLong() > CODE_VALID_MS) {
                    return account(-12, "验证码错误", null);
                }
                store.remove("sms_codes", sms);
                JsonObject link = store.find("phone_accounts", "phone", phone);
                JsonObject user = link == null ? null : store.find("users", "uid", ApiServer.Store.str(link, "uid"));
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("uid", store.newId("u"));
                    user.addProperty("access_token", "");
                    user.addProperty("nickname", "车友" + phone.substring(7));
                    user.addProperty("avatar", "");
                    user.addProperty("location", "");
                    user.addProperty("gender", 0);
                    store.insert("users", user);
                    link = new JsonObject();
                    link.addProperty("phone", phone);
                    link.addProperty("uid", ApiServer.Store.str(user, "uid"));
                    store.insert("phone_accounts", link);
                }
                return account(0, "", tokenInfo(user, phone, 3));
            }
        });
        server.route("/api/v1/accounts/liebaoLogin/", new ApiServer.RawHandler() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request r) {
                String token = r.str("token");
                JsonObject user = token == null || token.isEmpty() ? null : store.find("users", "access_token", token);
                if (user == null) {
                    return account(-8, "登录已过期，请重新登录", null);
                }
                JsonObject link = store.find("phone_accounts", "uid", ApiServer.Store.str(user, "uid"));
                return account(0, "", tokenInfo(user, link == null ? "" : ApiServer.Store.str(link, "phone"), 3));
            }
        });
    }

    /** Signs in the account a one-time code stands for. */
    private ApiServer.Reply third(String code, String plat) {
        String accounts;
        if ("13".equals(plat)) {
            if (code == null || !code.matches("wx[0-9a-f]{32}") || store.find("used_codes", "code", code) != null) {
                return ret(-1, null);
            }
            JsonObject used = new JsonObject();
            used.addProperty("code", code);
            store.insert("used_codes", used);
            accounts = "wechat_accounts";
        } else if ("15".equals(plat)) {
            JsonObject issued = store.find("issued_codes", "code", code);
            if (issued == null) {
                return ret(-1, null);
            }
            store.remove("issued_codes", issued);
            accounts = "xiaomi_accounts";
        } else {
            return ret(-2, null);
        }
        // Any accepted code signs in the first row of the platform's accounts table, so every code
        // gives the same seeded account; the account server instead signs in the account that the
        // code was issued for.
        JsonObject user = store.find("users", "uid", ApiServer.Store.str(store.table(accounts).get(0).getAsJsonObject(), "uid"));
        JsonObject info = new JsonObject();
        info.addProperty("access_token", session(user));
        info.addProperty("open_id", ApiServer.Store.str(user, "uid"));
        info.addProperty("nickname", ApiServer.Store.str(user, "nickname"));
        info.addProperty("avatar", ApiServer.Store.str(user, "avatar"));
        info.addProperty("gender", String.valueOf(ApiServer.Store.num(user, "gender")));
        info.addProperty("location", ApiServer.Store.str(user, "location"));
        JsonObject extra = new JsonObject();
        extra.add("user_info", info);
        JsonObject data = new JsonObject();
        data.addProperty("sso_token", ssoSession(user, plat));
        data.add("extra", extra);
        return ret(1, data);
    }

    /** The user's access_token, made where the user has none. */
    private String session(JsonObject user) {
        String token = ApiServer.Store.str(user, "access_token");
        if (token == null || token.isEmpty()) {
            token = "token-" + UUID.randomUUID().toString().replace("-", "");
            user.addProperty("access_token", token);
        }
        return token;
    }

    private String ssoSession(JsonObject user, String plat) {
        JsonObject session = new JsonObject();
        session.addProperty("sso_token", "sso-" + UUID.randomUUID().toString().replace("-", ""));
        session.addProperty("uid", ApiServer.Store.str(user, "uid"));
        session.addProperty("plat", plat);
        store.insert("sso_sessions", session);
        return ApiServer.Store.str(session, "sso_token");
    }

    private JsonObject tokenInfo(JsonObject user, String phone, int loginType) {
        long now = System.currentTimeMillis();
        session(user);
        JsonObject info = new JsonObject();
        info.addProperty("accountId", ApiServer.Store.str(user, "uid"));
        info.addProperty("nickName", ApiServer.Store.str(user, "nickname"));
        info.addProperty("headIconUrl", ApiServer.Store.str(user, "avatar"));
        info.addProperty("phone", phone);
        info.addProperty("region", ApiServer.Store.str(user, "location"));
        info.addProperty("status", 0);
        info.addProperty("userType", 0);
        info.addProperty("loginType", loginType);
        info.addProperty("loginTime", now);
        info.addProperty("expireTime", now + 30L * 24 * 60 * 60 * 1000);
        JsonObject data = new JsonObject();
        data.addProperty("token", ssoSession(user, "phone"));
        data.add("userInfo", info);
        return data;
    }

    private static ApiServer.Reply ret(int ret, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", ret);
        reply.add("data", data);
        return ApiServer.Reply.json(reply);
    }

    private static ApiServer.Reply account(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data);
        return ApiServer.Reply.json(reply);
    }
}
