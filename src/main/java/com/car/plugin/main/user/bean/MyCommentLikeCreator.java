/*
 * Parcelable creator that rebuilds MyCommentLike objects from a Parcel through the
 * MyCommentLike(Parcel) constructor and allocates typed arrays for unparceling lists.
 */
package com.car.plugin.main.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MyCommentLikeCreator implements Parcelable.Creator<MyCommentLike> {

            @Override
            public MyCommentLike createFromParcel(Parcel in) {
                return new MyCommentLike(in);
            }

            @Override
            public MyCommentLike[] newArray(int size) {
                return new MyCommentLike[size];
            }
        }
