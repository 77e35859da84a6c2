/*
 * Persists the user's credentials, profile fields and unread counters in one SharedPreferences
 * file named after the package plus "_cmcar_user_info". Each save writes one key with apply, so it
 * returns before the disk write finishes. A getter returns an empty string or 0 when its key is
 * absent. Sign-in data (token, accountid and the login_ keys) and the app profile (uid, nickname,
 * headIconUrl, location, gender) use separate keys, and isLoggedIn looks only at the account id
 * and the token.
 */
package com.car.plugin.main.news.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class UserInfoStore {

    private final SharedPreferences prefs;

    public UserInfoStore(Context context) {
        context = context.getApplicationContext();
        // With MODE_MULTI_PROCESS, Android re-checks the file on disk when this constructor opens
        // it. A fresh store made by LoginManager.initStore therefore sees changes written by
        // another process.
        prefs = context.getSharedPreferences(context.getPackageName() + "_cmcar_user_info", Context.MODE_MULTI_PROCESS);
    }

    public void saveToken(String accessToken) {
        saveString("token", accessToken);
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public void saveAccountId(String accountId) {
        saveString("accountid", accountId);
    }

    public String getAccountId() {
        return prefs.getString("accountid", "");
    }

    public void saveLoginNickname(String loginNickname) {
        saveString("login_nickname", loginNickname);
    }

    public String getLoginNickname() {
        return prefs.getString("login_nickname", "");
    }

    public void saveLoginHeadIconUrl(String loginHeadIconUrl) {
        saveString("login_headIconUrl", loginHeadIconUrl);
    }

    public void saveLoginLocation(String loginLocation) {
        saveString("login_location", loginLocation);
    }

    public void saveLoginGender(int gender) {
        saveInt("login_gender", gender);
    }

    public String getUid() {
        return prefs.getString("cmcar_uid", "");
    }

    public void saveUid(String uid) {
        saveString("cmcar_uid", uid);
    }

    public void saveNickname(String nickname) {
        saveString("nickname", nickname);
    }

    public String getNickname() {
        return prefs.getString("nickname", "");
    }

    public void saveAvatar(String url) {
        saveString("headIconUrl", url);
    }

    public String getAvatar() {
        return prefs.getString("headIconUrl", "");
    }

    public void saveLocation(String location) {
        saveString("location", location);
    }

    public String getLocation() {
        // Slashes become spaces only when read; the stored value keeps them, so
        // "Guangdong/Shenzhen" reads back as "Guangdong Shenzhen".
        return prefs.getString("location", "").replace("/", " ");
    }

    public void saveGender(int gender) {
        saveInt("gender", gender);
    }

    public int getGender() {
        return prefs.getInt("gender", 0);
    }

    public String getGenderName() {
        int gender = prefs.getInt("gender", 0);
        return genderName(gender);
    }

    private String genderName(int gender) {
        String genderName;

        // 1 maps to 男 and 2 to 女. 0, the default when no gender is saved, and any other value map
        // to 未知.
        switch (gender) {
            case 1:
                genderName = "男";
                break;
            case 2:
                genderName = "女";
                break;
            default:
                genderName="未知";
                break;
        }

        return genderName;
    }

    public void saveUnreadPraiseCount(int count) {
        saveInt("unReadPraiseCount", count);
    }

    public void saveUnreadReplyCount(int count) {
        saveInt("unReadReplyCount", count);
    }

    /**
     * 是否已经登录
     */
    public boolean isLoggedIn() {
        // A non-empty account id or a non-empty token counts as logged in; both empty or absent
        // means logged out.
        return !TextUtils.isEmpty(getAccountId()) || !TextUtils.isEmpty(getToken());
    }

    public void clear() {
        // Removes every key in the file, including the unread counters, not only the login data.
        prefs.edit().clear().apply();
    }

    /**
     * Under SharedPreferences rules, putting a null value removes the key, so the matching getter
     * then returns its empty-string default.
     */
    private void saveString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private void saveInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

}
