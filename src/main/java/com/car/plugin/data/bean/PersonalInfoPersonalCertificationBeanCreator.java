/*
 * Creator for the nested PersonalInfo.PersonalCertificationBean; readFromParcel builds one from
 * the parcel and allocateArray returns an array of the given length with null entries.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PersonalInfoPersonalCertificationBeanCreator implements Parcelable.Creator<PersonalInfo.PersonalCertificationBean> {

    @Override
    public PersonalInfo.PersonalCertificationBean createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public PersonalInfo.PersonalCertificationBean[] newArray(int size) {
        return allocateArray(size);
    }

    public PersonalInfo.PersonalCertificationBean readFromParcel(Parcel source) {

        return new PersonalInfo.PersonalCertificationBean(source);

    }

    /**
     * A negative size throws NegativeArraySizeException; 0 gives an empty array.
     */
    public PersonalInfo.PersonalCertificationBean[] allocateArray(int size) {

        return new PersonalInfo.PersonalCertificationBean[size];

    }
}
