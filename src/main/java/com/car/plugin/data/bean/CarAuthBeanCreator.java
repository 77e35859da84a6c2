/*
 * Reads CarAuthBean objects back out of a Parcel; the reading itself happens in the CarAuthBean
 * constructor, while newArray returns a sized array of null entries.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CarAuthBeanCreator implements Parcelable.Creator<CarAuthBean> {

    @Override
    public CarAuthBean createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CarAuthBean[] newArray(int size) {
        return allocateArray(size);
    }

    public CarAuthBean readFromParcel(Parcel source) {

        return new CarAuthBean(source);

    }

    public CarAuthBean[] allocateArray(int size) {

        return new CarAuthBean[size];

    }
}
