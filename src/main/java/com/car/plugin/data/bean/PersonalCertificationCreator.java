/*
 * Rebuilds top-level PersonalCertification objects, as opposed to the nested certification beans
 * of PersonalInfo and OtherPersonInfo, by passing the Parcel to the PersonalCertification
 * constructor; newArray returns a null-filled sized array.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PersonalCertificationCreator implements Parcelable.Creator<PersonalCertification> {

    @Override
    public PersonalCertification createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public PersonalCertification[] newArray(int size) {
        return allocateArray(size);
    }

    public PersonalCertification readFromParcel(Parcel source) {

        return new PersonalCertification(source);

    }

    public PersonalCertification[] allocateArray(int size) {

        return new PersonalCertification[size];

    }
}
