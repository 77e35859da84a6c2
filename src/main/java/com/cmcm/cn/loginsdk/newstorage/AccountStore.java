package com.cmcm.cn.loginsdk.newstorage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.util.codec.TokenCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of AccountSourceProvider: the stored accounts, and among them the signed-in one (the row
 * flagged login = 1). Rows are written through the provider (a row without an access token, once
 * the SDK is initialised, only after the provider has fetched one). Writes empty UserInfoCache.
 */
public class AccountStore {
    /** How long a stored login stays valid: 30 days. */
    public static long expireTime = 30L * 24 * 60 * 60 * 1000;

    static final Uri USERS = Uri.parse("content://" + AccountSourceProvider.AUTORITY + "/"
            + AccountSourceProvider.TABLE_USER_NAME);

    private static AccountStore instance;
    private final ContentResolver resolver;
    private final boolean syncEnabled;

    private AccountStore(Context context, boolean syncEnabled) {
        resolver = context.getContentResolver();
        this.syncEnabled = syncEnabled;
    }

    public static synchronized AccountStore getInstance(Context context) {
        if (instance == null) {
            instance = new AccountStore(context.getApplicationContext(), false);
        }
        return instance;
    }

    /** The store of the application the SDK is initialised with; it fetches missing access tokens. */
    static synchronized void initialize(Context context) {
        instance = new AccountStore(context.getApplicationContext(), true);
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    /** The signed-in account, or null. */
    public UserInfoBean getUserInfo() {
        return getCurrentAccount();
    }

    public UserInfoBean getCurrentAccount() {
        List<UserInfoBean> current = query("login=?", new String[]{"1"});
        return current.isEmpty() ? null : current.get(0);
    }

    /** Keeps the user as the signed-in account, replacing an earlier row of the same account. */
    public void saveUserInfo(UserInfoBean bean) {
        if (bean == null) {
            return;
        }
        clearUserInfo();
        remove(bean);
        saveAccount(bean);
    }

    /** Signs the current account out; it stays in the list of stored accounts. */
    public void clearUserInfo() {
        ContentValues values = new ContentValues();
        values.put("login", "0");
        resolver.update(USERS, values, "login=?", new String[]{"1"});
    }

    public void remove(UserInfoBean bean) {
        if (bean != null && bean.getAccountId() != null) {
            resolver.delete(USERS, "accountId=?", new String[]{bean.getAccountId()});
            UserInfoCache.clearCache();
        }
    }

    /** Adds the account to the stored ones; it becomes the signed-in one if there is none. */
    public void saveAccount(UserInfoBean bean) {
        if (bean != null) {
            resolver.insert(USERS, toValues(bean));
            UserInfoCache.clearCache();
        }
    }

    public List<UserInfoBean> getAllAccounts() {
        return query(null, null);
    }

    public List<UserInfoBean> loadAccounts() {
        return getAllAccounts();
    }

    private List<UserInfoBean> query(String selection, String[] args) {
        List<UserInfoBean> beans = new ArrayList<UserInfoBean>();
        Cursor cursor = resolver.query(USERS, null, selection, args, "_id DESC");
        if (cursor == null) {
            return beans;
        }
        try {
            while (cursor.moveToNext()) {
                beans.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return beans;
    }

    private static ContentValues toValues(UserInfoBean bean) {
        ContentValues values = new ContentValues();
        values.put("accountId", bean.getAccountId());
        values.put("token", TokenCodec.encode(bean.getToken()));
        values.put("accestoken", TokenCodec.encode(bean.getAccessToken()));
        values.put("nickname", bean.getNickName());
        values.put("headicon", bean.getHeadIconUrl());
        values.put("gender", bean.getGender());
        values.put("location", bean.getLocation());
        values.put("logintime", bean.getLoginTime());
        values.put("logintype", bean.getLoginType());
        values.put("headsid", bean.getHeadSid());
        values.put("headsig", bean.getHeadSig());
        values.put("phone", bean.getPhoneNum());
        return values;
    }

    private static UserInfoBean fromCursor(Cursor c) {
        UserInfoBean bean = new UserInfoBean();
        bean.setAccountId(c.getString(c.getColumnIndex("accountId")));
        bean.setToken(TokenCodec.decode(c.getString(c.getColumnIndex("token"))));
        bean.setAccessToken(TokenCodec.decode(c.getString(c.getColumnIndex("accestoken"))));
        bean.setNickName(c.getString(c.getColumnIndex("nickname")));
        bean.setHeadIconUrl(c.getString(c.getColumnIndex("headicon")));
        bean.setGender(c.getString(c.getColumnIndex("gender")));
        bean.setLocation(c.getString(c.getColumnIndex("location")));
        int time = c.getColumnIndex("logintime");
        if (!c.isNull(time)) {
            bean.setLoginTime(c.getLong(time));
        }
        bean.setLoginType(c.getInt(c.getColumnIndex("logintype")));
        bean.setHeadSid(c.getString(c.getColumnIndex("headsid")));
        bean.setHeadSig(c.getString(c.getColumnIndex("headsig")));
        bean.setPhoneNum(c.getString(c.getColumnIndex("phone")));
        bean.setUserPackName(c.getString(c.getColumnIndex("userflag")));
        return bean;
    }
}
