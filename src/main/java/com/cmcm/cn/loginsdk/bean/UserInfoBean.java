/*
 * Carries one signed-in user's data (ids, tokens, profile fields, login type and token timing) and
 * moves it between components as a Parcelable, for example as an Intent extra. The Parcel holds
 * values with no names, so writeToParcel and the Parcel constructor must use the same field order
 * and types. CREATOR rebuilds instances from a Parcel. Apart from plain accessors, getLocation
 * supplies a default, and the login-time accessors share one field with the invailedTime
 * accessors.
 */
package com.cmcm.cn.loginsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class UserInfoBean implements Parcelable {

    private String accountId;
    private String token;
    private String accessToken;
    private String nickName;
    private String headIconUrl;
    private String gender;
    private String location;
    private String userPackName;
    /**
     * Boxed so it can be null. For that reason it is written with writeValue and read with
     * readValue. It also backs getLoginTime and setLoginTime.
     */
    private Long invailedTime;
    private String headSid;
    private String headSig;
    private int loginType;
    private long tokenUpdateTime;
    private long tokenValidPeriod;
    private String phoneNum;

    /**
     * Returns the same field as getUserPackName.
     */
    public String getsetUserPackName() {
        return userPackName;
    }

    public void setUserPackName(String userPackName) {
        this.userPackName = userPackName;
    }

    public String getUserPackName() {
        return userPackName;
    }

    public Long getInvailedTime() {
        return invailedTime;
    }

    public void setInvailedTime(Long invailedTime) {
        this.invailedTime = invailedTime;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public long getTokenUpdateTime() {
        return tokenUpdateTime;
    }

    public void setTokenUpdateTime(long tokenUpdateTime) {
        this.tokenUpdateTime = tokenUpdateTime;
    }

    public long getTokenValidPeriod() {
        return tokenValidPeriod;
    }

    public void setTokenValidPeriod(long tokenValidPeriod) {
        this.tokenValidPeriod = tokenValidPeriod;
    }

    public String getHeadSid() {
        return headSid;
    }

    public void setHeadSid(String headSid) {
        this.headSid = headSid;
    }

    public String getHeadSig() {
        return headSig;
    }

    public void setHeadSig(String headSig) {
        this.headSig = headSig;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLocation() {
        // A null or empty location is replaced by a fixed default and stored back, so the first
        // call changes the field. writeToParcel reads the field directly, so it writes the raw
        // value if this getter was never called.
        if (TextUtils.isEmpty(location)) {
            location = "中国";
        }
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Reads invailedTime, so setLoginTime and setInvailedTime overwrite each other's value.
     */
    public Long getLoginTime() {
        return invailedTime;
    }

    /**
     * The long is autoboxed into the Long field, so this setter never stores null.
     */
    public void setLoginTime(long loginTime) {
        this.invailedTime = loginTime;
    }

    /**
     * Leaves every String and the Long null, and loginType and both token times at zero.
     */
    public UserInfoBean() {

    }

    /**
     * Android finds this static field by its name when it unparcels a UserInfoBean, for example
     * through getParcelableExtra.
     */
    public static final Creator<UserInfoBean> CREATOR = new UserInfoBeanCreator();

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fifteen values are written in this exact order, and the Parcel constructor reads them
        // back in the same order. A new field must go in at the same position in both methods.
        dest.writeString(this.accountId);
        dest.writeString(this.token);
        dest.writeString(this.accessToken);
        dest.writeString(this.nickName);
        dest.writeString(this.headIconUrl);
        dest.writeString(this.gender);
        dest.writeString(this.location);
        dest.writeString(this.userPackName);
        // writeValue stores a type tag with the value, so a null invailedTime survives the round
        // trip.
        dest.writeValue(this.invailedTime);
        dest.writeString(this.headSid);
        dest.writeString(this.headSig);
        dest.writeInt(this.loginType);
        dest.writeLong(this.tokenUpdateTime);
        dest.writeLong(this.tokenValidPeriod);
        dest.writeString(this.phoneNum);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. A mismatch would shift every later value
     * into the wrong field.
     */
    protected UserInfoBean(Parcel in) {
        this.accountId = in.readString();
        this.token = in.readString();
        this.accessToken = in.readString();
        this.nickName = in.readString();
        this.headIconUrl = in.readString();
        this.gender = in.readString();
        this.location = in.readString();
        this.userPackName = in.readString();
        // readValue gives back either a Long or null, matching the writeValue call.
        this.invailedTime = (Long) in.readValue(Long.class.getClassLoader());
        this.headSid = in.readString();
        this.headSig = in.readString();
        this.loginType = in.readInt();
        this.tokenUpdateTime = in.readLong();
        this.tokenValidPeriod = in.readLong();
        this.phoneNum = in.readString();
    }
}
