/*
 * Parcelable.Creator for Comment: createFromParcel forwards to Comment's protected Parcel
 * constructor, and newArray allocates a Comment array of the given size with every slot null.
 */
package com.car.plugin.main.social.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentCreator implements Parcelable.Creator<Comment> {

    public Comment createFromParcel(Parcel parcel) {
        return this.createComment(parcel);
    }

    public Comment[] newArray(int size) {
        return this.newCommentArray(size);
    }

    public Comment createComment(Parcel parcel) {
        return new Comment(parcel);
    }

    public Comment[] newCommentArray(int size) {
        return new Comment[size];
    }
}
