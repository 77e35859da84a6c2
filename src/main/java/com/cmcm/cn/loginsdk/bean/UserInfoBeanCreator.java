/*
 * Parcelable creator for UserInfoBean: rebuilds a bean through its Parcel constructor and makes
 * arrays of the requested size.
 */
package com.cmcm.cn.loginsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

class UserInfoBeanCreator implements Parcelable.Creator<UserInfoBean> {
    @Override
    public UserInfoBean createFromParcel(Parcel source) {
        return new UserInfoBean(source);
    }

    @Override
    public UserInfoBean[] newArray(int size) {
        return new UserInfoBean[size];
    }
}
