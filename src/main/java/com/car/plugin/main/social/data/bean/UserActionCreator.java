/*
 * Parcelable.Creator for UserAction: createFromParcel forwards the Parcel to UserAction's Parcel
 * constructor, and newArray returns a new UserAction array of the given size with every slot null.
 */
package com.car.plugin.main.social.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UserActionCreator implements Parcelable.Creator<UserAction> {

    public UserAction createFromParcel(Parcel parcel) {
        return this.createUserAction(parcel);
    }

    public UserAction[] newArray(int size) {
        return this.newUserActionArray(size);
    }

    public UserAction createUserAction(Parcel parcel) {
        return new UserAction(parcel);
    }

    public UserAction[] newUserActionArray(int size) {
        return new UserAction[size];
    }
}
