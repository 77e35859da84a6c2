/*
 * Restores PersonalInfo from a Parcel via its Parcel constructor and allocates PersonalInfo
 * arrays; the overridden framework methods delegate to two public helpers doing the same work.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PersonalInfoCreator implements Parcelable.Creator<PersonalInfo> {

    @Override
    public PersonalInfo createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public PersonalInfo[] newArray(int size) {
        return allocateArray(size);
    }

    public PersonalInfo readFromParcel(Parcel source) {

        return new PersonalInfo(source);

    }

    public PersonalInfo[] allocateArray(int size) {

        return new PersonalInfo[size];

    }
}
