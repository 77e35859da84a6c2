/*
 * Unmarshals the nested PersonalInfo.ProfessionalCertificationBean through its Parcel constructor
 * and sizes arrays for it; createFromParcel and newArray satisfy Parcelable.Creator by forwarding
 * to the public helpers.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PersonalInfoProfessionalCertificationBeanCreator implements Parcelable.Creator<PersonalInfo.ProfessionalCertificationBean> {

    @Override
    public PersonalInfo.ProfessionalCertificationBean createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public PersonalInfo.ProfessionalCertificationBean[] newArray(int size) {
        return allocateArray(size);
    }

    /**
     * Reads from the parcel's current position onward, so the bean's data must come next.
     */
    public PersonalInfo.ProfessionalCertificationBean readFromParcel(Parcel source) {

        return new PersonalInfo.ProfessionalCertificationBean(source);

    }

    public PersonalInfo.ProfessionalCertificationBean[] allocateArray(int size) {

        return new PersonalInfo.ProfessionalCertificationBean[size];

    }
}
