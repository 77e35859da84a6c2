/*
 * Parcelable holder of a single image id string. writeToParcel and the Parcel constructor write
 * and read only that string, so they must stay in step.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of account/upload_image: the id of the uploaded avatar.
 */
public class AccountImage implements Parcelable {
    private String image_id;

    public AccountImage() {
    }

    AccountImage(Parcel in) {
        image_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild the object from a parcel.
     */
    public static final Parcelable.Creator<AccountImage> CREATOR = new AccountImageCreator();

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }
}
