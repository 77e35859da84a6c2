/*
 * Parcelable result of an image upload: an id and a status int, written and read in that order.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of upload_image: the stored image's id; a status other than 0 means the upload failed.
 */
public class AuthImage implements Parcelable {
    private String image_id;
    private int status;

    public AuthImage() {
    }

    AuthImage(Parcel in) {
        image_id = in.readString();
        // Must match writeToParcel: the string comes first, then the int.
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image_id);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field to rebuild the object from a parcel.
     */
    public static final Parcelable.Creator<AuthImage> CREATOR = new AuthImageCreator();

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
