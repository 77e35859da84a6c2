/*
 * Carries three strings, two image ids and a description, and flattens them into an Android
 * Parcel; writeToParcel and the Parcel constructor must use the same field order, and CREATOR
 * routes unmarshalling back to that constructor.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpertAuthBean implements Parcelable {

    private String business_card_image_id;
    private String work_card_image_id;
    private String description;

    public String getBusiness_card_image_id() {
        return business_card_image_id;
    }

    public void setBusiness_card_image_id(String business_card_image_id) {
        this.business_card_image_id = business_card_image_id;
    }

    public String getWork_card_image_id() {
        return work_card_image_id;
    }

    public void setWork_card_image_id(String work_card_image_id) {
        this.work_card_image_id = work_card_image_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel obtain, int flags) {
        // Write order must match the read order in the Parcel constructor below; Parcel strings
        // carry null, so unset fields come back null after the round trip.
        obtain.writeString(this.business_card_image_id);
        obtain.writeString(this.work_card_image_id);
        obtain.writeString(this.description);
    }

    public ExpertAuthBean() {
    }

    protected ExpertAuthBean(Parcel in) {
        this.business_card_image_id = in.readString();
        this.work_card_image_id = in.readString();
        this.description = in.readString();
    }

    public static final Parcelable.Creator<ExpertAuthBean> CREATOR = new ExpertAuthBeanCreator();
}
