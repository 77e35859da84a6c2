/*
 * Recreates AuthImage instances from a Parcel via the AuthImage Parcel constructor, and creates
 * AuthImage arrays of the requested length with every element initially null.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AuthImageCreator implements Parcelable.Creator<AuthImage> {

    @Override
    public AuthImage createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public AuthImage[] newArray(int size) {
        return allocateArray(size);
    }

    public AuthImage readFromParcel(Parcel source) {

        return new AuthImage(source);

    }

    public AuthImage[] allocateArray(int size) {

        return new AuthImage[size];

    }
}
