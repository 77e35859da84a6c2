/*
 * Parcel creator for the nested Article.LikedUsers type, reading each instance through its Parcel
 * constructor and allocating arrays of it.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ArticleLikedUsersCreator implements Parcelable.Creator<Article.LikedUsers> {

    @Override
    public Article.LikedUsers createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Article.LikedUsers[] newArray(int size) {
        return allocateArray(size);
    }

    public Article.LikedUsers readFromParcel(Parcel source) {

        return new Article.LikedUsers(source);

    }

    /**
     * A size of 0 gives an empty array, and a negative size throws NegativeArraySizeException.
     */
    public Article.LikedUsers[] allocateArray(int size) {

        return new Article.LikedUsers[size];

    }
}
