/*
 * Parcelable holder of a single uid string, written and read as one string.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of account/modify_info: the uid of the changed account.
 */
public class AccountUid implements Parcelable {
    private String uid;

    public AccountUid() {
    }

    AccountUid(Parcel in) {
        uid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field to rebuild the object from a parcel.
     */
    public static final Parcelable.Creator<AccountUid> CREATOR = new AccountUidCreator();

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
