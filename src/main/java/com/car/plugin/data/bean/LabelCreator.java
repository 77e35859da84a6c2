/*
 * Rebuilds Label objects from a Parcel through the Label Parcel constructor, and allocates Label
 * arrays of the given size with all entries null.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LabelCreator implements Parcelable.Creator<Label> {

    @Override
    public Label createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Label[] newArray(int size) {
        return allocateArray(size);
    }

    public Label readFromParcel(Parcel source) {

        return new Label(source);

    }

    public Label[] allocateArray(int size) {

        return new Label[size];

    }
}
