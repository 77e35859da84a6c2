/*
 * Stores the signed-in user's profile as key-value pairs in one SharedPreferences file, named
 * after the app package plus "_cmcar_user_info". Setters go through two private helpers that write
 * a single key and commit it with apply, which updates memory at once and writes to disk in the
 * background. Getters read directly, each with a fixed default. Some values change on the way out:
 * gender codes become labels, slashes in the location become spaces, and the two total counts are
 * kept as strings.
 */
package com.car.plugin.main.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class UserBasicInfoPreference {

    private static final String SHARED_PREF_NAME = "_cmcar_user_info";

    /**
     * Labels that getGender returns for male, female and any other stored code.
     */
    public static final String MALE = "男";
    public static final String FEMALE = "女";
    public static final String NONE = "未知";

    /**
     * Codes that setGender expects; 0, the default when nothing is stored, maps to NONE.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public static final String TOKEN = "token";
    public static final String ACCOUNTID = "accountid";
    public static final String NICKNAME = "nickname";
    public static final String HEADICONURL = "headIconUrl";
    public static final String LOCATION = "location";
    public static final String GENDER = "gender";
    public static final String EXPERTCERT = "expertCert";  // 专家认证信息
    public static final String PRAISECOUNT = "praiseCount";   // 用户总共得到的赞
    public static final String REPLY_COUNT = "replyCount";  // 用户总共的回复数量
    public static final String UNREAD_PRAISE_COUNT = "unReadPraiseCount";
    public static final String UNREAD_REPLY_COUNT = "unReadReplyCount";
    public static final String CARMODEL = "carModel";
    public static final String CAROWNERCERT = "carOwnerCert";

    private final SharedPreferences mUserInfoPref;

    public UserBasicInfoPreference(Context context) {
        // The file is opened on the application context, so holding this object does not keep an
        // activity alive.
        mUserInfoPref = context.getApplicationContext().getSharedPreferences(context.getPackageName() + SHARED_PREF_NAME, Context.MODE_MULTI_PROCESS);
    }

    public void setToken(String token) {
        setStringParameter(TOKEN, token);
    }

    public String getToken() {
        return mUserInfoPref.getString(TOKEN, "");
    }

    public void setAccountid(String accountid) {
        setStringParameter(ACCOUNTID, accountid);
    }

    public String getAccountid() {
        return mUserInfoPref.getString(ACCOUNTID, "");
    }

    public void setNickName(String nickName) {
        setStringParameter(NICKNAME, nickName);
    }

    public String getNickName() {
        return mUserInfoPref.getString(NICKNAME, "");
    }

    public void setHeadIconUrl(String url) {
        setStringParameter(HEADICONURL, url);
    }

    public String getHeadIconUrl() {
        return mUserInfoPref.getString(HEADICONURL, "");
    }

    public void setLocation(String location) {
        setStringParameter(LOCATION, location);
    }

    public String getLocation() {
        // Slashes become spaces, so a stored "Guangdong/Shenzhen" reads back as "Guangdong
        // Shenzhen"; a missing value gives "".
        return mUserInfoPref.getString(LOCATION, "").replace("/", " ");
    }

    public void setGender(int sex) {
        setIntParameter(GENDER, sex);
    }

    /**
     * Maps the stored int to a label: 1 gives MALE, 2 gives FEMALE, and 0 (unset) or any other
     * number gives NONE.
     */
    public String getGender() {
        String tem;
        int sex = mUserInfoPref.getInt(GENDER, 0);
        switch (sex) {
            case GENDER_MALE:
                tem = MALE;
                break;
            case GENDER_FEMALE:
                tem = FEMALE;
                break;
            default:
                tem = NONE;
        }
        return tem;
    }

    public void setExpertCert(String cert) {
        setStringParameter(EXPERTCERT, cert);
    }

    public String getExpertCert() {
        return mUserInfoPref.getString(EXPERTCERT, "");
    }

    public void setPraiseCount(int praiseCount) {
        // Written as a string, so a read returns "" rather than 0 before any set, unlike the
        // unread counters, which use int storage.
        setStringParameter(PRAISECOUNT, String.valueOf(praiseCount));
    }

    public String getPraiseCount() {
        return mUserInfoPref.getString(PRAISECOUNT, "");
    }

    public void setReplyCount(int replyCount) {
        setStringParameter(REPLY_COUNT, String.valueOf(replyCount));
    }

    public String getReplyCount() {
        return mUserInfoPref.getString(REPLY_COUNT, "");
    }

    public void setUnReadPraiseCount(int praiseCount) {
        setIntParameter(UNREAD_PRAISE_COUNT, praiseCount);
    }

    public int getUnReadPraiseCount() {
        return mUserInfoPref.getInt(UNREAD_PRAISE_COUNT, 0);
    }

    public void setUnReadReplyCount(int replyCount) {
        setIntParameter(UNREAD_REPLY_COUNT, replyCount);
    }

    public int getUnReadReplyCount() {
        return mUserInfoPref.getInt(UNREAD_REPLY_COUNT, 0);
    }

    public void setCarModel(String model) {
        setStringParameter(CARMODEL, model);
    }

    public String getCarModel() {
        return mUserInfoPref.getString(CARMODEL, "");
    }

    public void setCarOwnerCert(String cert) {
        setStringParameter(CAROWNERCERT, cert);
    }

    public String getCarOwnerCert() {
        return mUserInfoPref.getString(CAROWNERCERT, "");
    }

    /**
     * Login is inferred only from a non-empty account id; the token is not checked.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getAccountid());
    }

    public void resetParameters() {
        // Removes every key in this file, including the token and account id, so all getters fall
        // back to their defaults.
        mUserInfoPref.edit().clear().apply();
    }

    /**
     * Each call opens its own editor and applies one key, so a run of setters queues one apply per
     * field.
     */
    private void setStringParameter(String key, String value) {
        SharedPreferences.Editor editor = mUserInfoPref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private void setIntParameter(String key, int value) {
        SharedPreferences.Editor editor = mUserInfoPref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

}
