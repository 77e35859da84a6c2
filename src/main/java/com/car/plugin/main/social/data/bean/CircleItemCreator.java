/*
 * Parcelable.Creator for CircleItem: createFromParcel passes the Parcel to CircleItem's Parcel
 * constructor, and newArray returns a new array of the requested size with every slot null.
 */
package com.car.plugin.main.social.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CircleItemCreator implements Parcelable.Creator<CircleItem> {

    public CircleItem createFromParcel(Parcel parcel) {
        return this.createCircleItem(parcel);
    }

    public CircleItem[] newArray(int size) {
        return this.newCircleItemArray(size);
    }

    public CircleItem createCircleItem(Parcel parcel) {
        return new CircleItem(parcel);
    }

    public CircleItem[] newCircleItemArray(int size) {
        return new CircleItem[size];
    }
}
