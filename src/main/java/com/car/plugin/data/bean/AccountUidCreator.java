/*
 * Turns a Parcel back into an AccountUid by passing it to the AccountUid constructor;
 * createFromParcel and newArray only forward to the two public helpers below.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountUidCreator implements Parcelable.Creator<AccountUid> {

    @Override
    public AccountUid createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public AccountUid[] newArray(int size) {
        return allocateArray(size);
    }

    public AccountUid readFromParcel(Parcel source) {

        return new AccountUid(source);

    }

    public AccountUid[] allocateArray(int size) {

        return new AccountUid[size];

    }
}
