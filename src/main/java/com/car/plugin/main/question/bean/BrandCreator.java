/*
 * Package-private Parcelable.Creator for Brand: createFromParcel goes through createBrand to the
 * protected Brand(Parcel) constructor, and newArray goes through newBrandArray to allocate an
 * array of nulls.
 */
package com.car.plugin.main.question.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BrandCreator implements Parcelable.Creator<Brand> {

    public Brand createBrand(Parcel source) {
        return new Brand(source);
    }

    public Brand[] newBrandArray(int size) {
        return new Brand[size];
    }

    @Override
    public Brand createFromParcel(Parcel source) {
        return this.createBrand(source);
    }

    @Override
    public Brand[] newArray(int size) {
        return this.newBrandArray(size);
    }
}
