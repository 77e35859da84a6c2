/*
 * Unmarshals top-level ProfessionalCertification objects, distinct from the nested
 * ProfessionalCertificationBean types, by handing the Parcel to the ProfessionalCertification
 * constructor, and allocates arrays whose elements all start as null.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ProfessionalCertificationCreator implements Parcelable.Creator<ProfessionalCertification> {

    @Override
    public ProfessionalCertification createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public ProfessionalCertification[] newArray(int size) {
        return allocateArray(size);
    }

    public ProfessionalCertification readFromParcel(Parcel source) {

        return new ProfessionalCertification(source);

    }

    public ProfessionalCertification[] allocateArray(int size) {

        return new ProfessionalCertification[size];

    }
}
