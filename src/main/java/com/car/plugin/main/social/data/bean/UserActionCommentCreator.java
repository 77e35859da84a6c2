/*
 * Parcelable.Creator for the nested UserAction.Comment type: createFromParcel passes the Parcel to
 * that type's Parcel constructor, and newArray allocates a UserAction.Comment array of the
 * requested size with every slot null.
 */
package com.car.plugin.main.social.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UserActionCommentCreator implements Parcelable.Creator<UserAction.Comment> {

    public UserAction.Comment createFromParcel(Parcel parcel) {
        return this.createUserActionComment(parcel);
    }

    public UserAction.Comment[] newArray(int size) {
        return this.newUserActionCommentArray(size);
    }

    public UserAction.Comment createUserActionComment(Parcel parcel) {
        return new UserAction.Comment(parcel);
    }

    public UserAction.Comment[] newUserActionCommentArray(int size) {
        return new UserAction.Comment[size];
    }
}
