/*
 * Serves as ExpertAuthBean.CREATOR: createFromParcel hands the parcel to the protected
 * ExpertAuthBean constructor, which reads the business card id, work card id and description in
 * that order.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ExpertAuthBeanCreator implements Parcelable.Creator<ExpertAuthBean> {

    @Override
    public ExpertAuthBean createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public ExpertAuthBean[] newArray(int size) {
        return allocateArray(size);
    }

    public ExpertAuthBean readFromParcel(Parcel source) {

        return new ExpertAuthBean(source);

    }

    public ExpertAuthBean[] allocateArray(int size) {

        return new ExpertAuthBean[size];

    }
}
