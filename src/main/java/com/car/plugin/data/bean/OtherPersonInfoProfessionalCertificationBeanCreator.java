/*
 * Creator for the nested OtherPersonInfo.ProfessionalCertificationBean: createFromParcel and
 * newArray forward to readFromParcel and allocateArray, which construct from the parcel and
 * allocate a sized array respectively.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class OtherPersonInfoProfessionalCertificationBeanCreator implements Parcelable.Creator<OtherPersonInfo.ProfessionalCertificationBean> {

    @Override
    public OtherPersonInfo.ProfessionalCertificationBean createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public OtherPersonInfo.ProfessionalCertificationBean[] newArray(int size) {
        return allocateArray(size);
    }

    /**
     * Reads sequentially from the parcel's current position, so this bean's data must come next in
     * the parcel.
     */
    public OtherPersonInfo.ProfessionalCertificationBean readFromParcel(Parcel source) {

        return new OtherPersonInfo.ProfessionalCertificationBean(source);

    }

    public OtherPersonInfo.ProfessionalCertificationBean[] allocateArray(int size) {

        return new OtherPersonInfo.ProfessionalCertificationBean[size];

    }
}
