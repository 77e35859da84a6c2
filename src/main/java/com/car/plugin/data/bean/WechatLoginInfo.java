/*
 * Holds the login reply, an access token plus the user's uid, nickname, avatar, location and
 * gender, and parcels it between components. writeToParcel and the Parcel constructor handle the
 * five strings and then the one int, in the same order.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of account/login: the session and the profile of the signed-in user.
 */
public class WechatLoginInfo implements Parcelable {
    /**
     * The session token; it is written into every Parcel made from this object.
     */
    private String access_token;
    private String uid;
    private String nick_name;
    private String avatar;
    private String location;
    private int gender;

    public WechatLoginInfo() {
    }

    /**
     * Mirrors writeToParcel exactly: five strings, then gender. Reading gender any earlier would
     * shift every string after it.
     */
    WechatLoginInfo(Parcel in) {
        access_token = in.readString();
        uid = in.readString();
        nick_name = in.readString();
        avatar = in.readString();
        location = in.readString();
        gender = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(access_token);
        dest.writeString(uid);
        dest.writeString(nick_name);
        dest.writeString(avatar);
        dest.writeString(location);
        dest.writeInt(gender);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The public static CREATOR that Android looks up to rebuild this object from a Parcel.
     */
    public static final Parcelable.Creator<WechatLoginInfo> CREATOR = new WechatLoginInfoCreator();

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
