/*
 * Rebuilds AccountImage objects from a Parcel by handing the parcel to the AccountImage
 * constructor, and allocates AccountImage arrays whose slots all start null.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountImageCreator implements Parcelable.Creator<AccountImage> {

    @Override
    public AccountImage createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public AccountImage[] newArray(int size) {
        return allocateArray(size);
    }

    public AccountImage readFromParcel(Parcel source) {

        return new AccountImage(source);

    }

    public AccountImage[] allocateArray(int size) {

        return new AccountImage[size];

    }
}
