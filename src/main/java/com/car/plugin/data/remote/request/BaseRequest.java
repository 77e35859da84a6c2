package com.car.plugin.data.remote.request;

import com.car.plugin.main.news.session.LoginManager;

/**
 * Base of every request body: carries the signed-in account (uid = LoginManager's account id) and
 * its access token, read when the request is built. Subclasses must not declare fields of the same
 * names, as Gson refuses two JSON fields under one name.
 */
public class BaseRequest {
    protected String uid = LoginManager.getInstance().getAccountId();
    protected String access_token = LoginManager.getInstance().getToken();

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
