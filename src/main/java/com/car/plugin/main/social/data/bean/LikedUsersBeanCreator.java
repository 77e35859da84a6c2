/*
 * Parcelable.Creator for Article.LikedUsersBean, used as that class's CREATOR. Article's Parcel
 * constructor relies on it through createTypedArrayList. createFromParcel calls the bean's Parcel
 * constructor, and newArray allocates an array of nulls.
 */
package com.car.plugin.main.social.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LikedUsersBeanCreator implements Parcelable.Creator<Article.LikedUsersBean> {

    public Article.LikedUsersBean createFromParcel(Parcel parcel) {
        return this.createLikedUsersBean(parcel);
    }

    public Article.LikedUsersBean[] newArray(int size) {
        return this.newLikedUsersBeanArray(size);
    }

    public Article.LikedUsersBean createLikedUsersBean(Parcel parcel) {
        return new Article.LikedUsersBean(parcel);
    }

    public Article.LikedUsersBean[] newLikedUsersBeanArray(int size) {
        return new Article.LikedUsersBean[size];
    }

}
