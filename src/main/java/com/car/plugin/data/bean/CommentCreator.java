/*
 * Deserializes Comment objects by passing the Parcel to the Comment constructor, and allocates
 * Comment arrays; the two overridden framework methods just forward to public helpers.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentCreator implements Parcelable.Creator<Comment> {

    @Override
    public Comment createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Comment[] newArray(int size) {
        return allocateArray(size);
    }

    public Comment readFromParcel(Parcel source) {

        return new Comment(source);

    }

    public Comment[] allocateArray(int size) {

        return new Comment[size];

    }
}
