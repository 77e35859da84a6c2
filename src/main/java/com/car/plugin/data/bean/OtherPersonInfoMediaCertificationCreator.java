/*
 * Parcel creator for the nested OtherPersonInfo.MediaCertification type; createFromParcel goes
 * through readFromParcel to the nested type's Parcel constructor, and newArray through
 * allocateArray.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class OtherPersonInfoMediaCertificationCreator implements Parcelable.Creator<OtherPersonInfo.MediaCertification> {

    @Override
    public OtherPersonInfo.MediaCertification createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public OtherPersonInfo.MediaCertification[] newArray(int size) {
        return allocateArray(size);
    }

    public OtherPersonInfo.MediaCertification readFromParcel(Parcel source) {

        return new OtherPersonInfo.MediaCertification(source);

    }

    /**
     * Size 0 yields an empty array, and a negative size throws NegativeArraySizeException.
     */
    public OtherPersonInfo.MediaCertification[] allocateArray(int size) {

        return new OtherPersonInfo.MediaCertification[size];

    }
}
