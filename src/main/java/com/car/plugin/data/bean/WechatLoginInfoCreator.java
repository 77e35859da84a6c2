/*
 * Rebuilds WechatLoginInfo objects from a Parcel through the WechatLoginInfo Parcel constructor;
 * newArray goes through allocateArray and returns an array of the requested size with every
 * element null.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class WechatLoginInfoCreator implements Parcelable.Creator<WechatLoginInfo> {

    @Override
    public WechatLoginInfo createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public WechatLoginInfo[] newArray(int size) {
        return allocateArray(size);
    }

    public WechatLoginInfo readFromParcel(Parcel source) {

        return new WechatLoginInfo(source);

    }

    public WechatLoginInfo[] allocateArray(int size) {

        return new WechatLoginInfo[size];

    }
}
