/*
 * Unmarshals OtherPersonInfo.PersonalCertificationBean, a nested type distinct from
 * PersonalInfo.PersonalCertificationBean, by passing the Parcel to its constructor; arrays come
 * back null-filled.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class OtherPersonInfoPersonalCertificationBeanCreator implements Parcelable.Creator<OtherPersonInfo.PersonalCertificationBean> {

    @Override
    public OtherPersonInfo.PersonalCertificationBean createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public OtherPersonInfo.PersonalCertificationBean[] newArray(int size) {
        return allocateArray(size);
    }

    /**
     * Parcel reads advance from the current position, so this bean's data must come next in the
     * parcel.
     */
    public OtherPersonInfo.PersonalCertificationBean readFromParcel(Parcel source) {

        return new OtherPersonInfo.PersonalCertificationBean(source);

    }

    public OtherPersonInfo.PersonalCertificationBean[] allocateArray(int size) {

        return new OtherPersonInfo.PersonalCertificationBean[size];

    }
}
