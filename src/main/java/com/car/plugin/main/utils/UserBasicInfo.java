/*
 * Process-wide singleton that fronts the persisted user profile. After init builds the preference
 * store, every profile getter and setter forwards straight to UserBasicInfoPreference, so the
 * values survive restarts. The only state held in memory is the praised-comment list, which init
 * parses from the "user_praise" string. init must run before any other profile call, because the
 * preference field stays null until then and each forwarding method would throw a
 * NullPointerException.
 */
package com.car.plugin.main.utils;

import android.content.Context;

import com.car.plugin.data.bean.PraisedComment;
import com.car.plugin.util.SharedPreferencesUtil;
import com.car.plugin.util.XmlUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserBasicInfo {

    /**
     * Null until init runs; every profile accessor below dereferences it.
     */
    private UserBasicInfoPreference mUserBasicInfoPreference;

    /**
     * Held only in memory; setPraisedComments swaps the reference and nothing here writes the list
     * back to storage.
     */
    private List<PraisedComment> praisedComments;

    private UserBasicInfo() {
    }

    public static final UserBasicInfo getInstance() {
        return UserBasicInfoHolder.INSTANCE;
    }

    /**
     * Reads the saved praise XML with an empty-string default and parses it. A null parse result
     * becomes an empty list, so callers can iterate without a null check. An IOException only
     * prints the trace and leaves the previous list in place, which is null on the first call.
     * Calling init again rebuilds the preference wrapper and parses the list again.
     */
    public void init(Context context) {
        mUserBasicInfoPreference = new UserBasicInfoPreference(context);

        String praiseString = SharedPreferencesUtil.getInstance(context).getString("user_praise","");
        try {
            List<PraisedComment> comments = XmlUtils.getPraisedComments(praiseString);
            if (comments == null) {
                comments = new ArrayList<>();
            }
            setPraisedComments(comments);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public List<PraisedComment> getPraisedComments() {
        return praisedComments;
    }

    public void setPraisedComments(List<PraisedComment> praisedComments) {
        this.praisedComments = praisedComments;
    }

    public void setToken(String token) {
        mUserBasicInfoPreference.setToken(token);
    }

    public String getToken() {
        return mUserBasicInfoPreference.getToken();
    }

    public void setAccountid(String accounts) {
        mUserBasicInfoPreference.setAccountid(accounts);
    }

    public String getAccountid() {
        return mUserBasicInfoPreference.getAccountid();
    }

    public void setNickName(String nickName) {
        mUserBasicInfoPreference.setNickName(nickName);
    }

    public String getNickName() {
        return mUserBasicInfoPreference.getNickName();
    }

    public void setHeadIconUrl(String url) {
        mUserBasicInfoPreference.setHeadIconUrl(url);
    }

    public String getHeadIconUrl() {
        return mUserBasicInfoPreference.getHeadIconUrl();
    }

    public void setLocation(String location) {
        mUserBasicInfoPreference.setLocation(location);
    }

    public String getLocation() {
        return mUserBasicInfoPreference.getLocation();
    }

    /**
     * Takes the numeric code, but getGender returns the display label: setGender(2) followed by
     * getGender() gives the female label.
     */
    public void setGender(int sex) {
        mUserBasicInfoPreference.setGender(sex);
    }

    public String getGender() {
        return mUserBasicInfoPreference.getGender();
    }

    public void setExpertCert(String cert) {
        mUserBasicInfoPreference.setExpertCert(cert);
    }

    public String getExpertCert() {
        return mUserBasicInfoPreference.getExpertCert();
    }

    /**
     * The preference layer stores this as text, so setPraiseCount(12) reads back as "12", and as
     * "" before any set.
     */
    public void setPraiseCount(int praiseCount) {
        mUserBasicInfoPreference.setPraiseCount(praiseCount);
    }

    public String getPraiseCount() {
        return mUserBasicInfoPreference.getPraiseCount();
    }

    public void setReplyCount(int replyCount) {
        mUserBasicInfoPreference.setReplyCount(replyCount);
    }

    public String getReplyCount() {
        return mUserBasicInfoPreference.getReplyCount();
    }

    /**
     * Unlike the totals, the unread counts stay ints and read back as 0 when never set.
     */
    public void setUnReadPraiseCount(int praiseCount) {
        mUserBasicInfoPreference.setUnReadPraiseCount(praiseCount);
    }

    public int getUnReadPraiseCount() {
        return mUserBasicInfoPreference.getUnReadPraiseCount();
    }

    public void setUnReadReplyCount(int replyCount) {
        mUserBasicInfoPreference.setUnReadReplyCount(replyCount);
    }

    public int getUnReadReplyCount() {
        return mUserBasicInfoPreference.getUnReadReplyCount();
    }

    public void setCarModel(String model) {
        mUserBasicInfoPreference.setCarModel(model);
    }

    public String getCarModel() {
        return mUserBasicInfoPreference.getCarModel();
    }

    public void setCarOwnerCert(String cert) {
        mUserBasicInfoPreference.setCarOwnerCert(cert);
    }

    public String getCarOwnerCert() {
        return mUserBasicInfoPreference.getCarOwnerCert();
    }

    public boolean isLogin() {
        return mUserBasicInfoPreference.isLogin();
    }

    /**
     * Clears every stored field, so isLogin turns false afterwards; the in-memory praised-comment
     * list is left untouched.
     */
    public void resetParameters() {
        mUserBasicInfoPreference.resetParameters();
    }

    /**
     * The instance is built when this holder class is first initialized, on the first getInstance
     * call, and JVM class initialization runs that only once.
     */
    private static class UserBasicInfoHolder {
        private static final UserBasicInfo INSTANCE = new UserBasicInfo();
    }

}
