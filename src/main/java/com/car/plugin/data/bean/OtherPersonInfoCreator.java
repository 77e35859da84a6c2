/*
 * Restores OtherPersonInfo instances from a Parcel; readFromParcel holds the only real step,
 * constructing from the parcel, while allocateArray backs newArray with a plain sized array.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class OtherPersonInfoCreator implements Parcelable.Creator<OtherPersonInfo> {

    @Override
    public OtherPersonInfo createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public OtherPersonInfo[] newArray(int size) {
        return allocateArray(size);
    }

    public OtherPersonInfo readFromParcel(Parcel source) {

        return new OtherPersonInfo(source);

    }

    public OtherPersonInfo[] allocateArray(int size) {

        return new OtherPersonInfo[size];

    }
}
