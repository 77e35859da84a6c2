/*
 * Holds an approved professional certification and parcels it as status, description, comment, in
 * that order in both writeToParcel and the Parcel constructor. toProfessionalCertification builds
 * it from PersonalInfo.ProfessionalCertificationBean, which has the same three fields.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An approved professional (expert) certification as shown beside a user's name.
 */
public class ProfessionalCertification implements Parcelable {
    private int status;
    private String description;
    private String comment;

    public ProfessionalCertification() {
    }

    /**
     * Reads in the order writeToParcel writes; changing one side alone corrupts the object.
     */
    ProfessionalCertification(Parcel in) {
        status = in.readInt();
        description = in.readString();
        comment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(description);
        dest.writeString(comment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProfessionalCertification> CREATOR = new ProfessionalCertificationCreator();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Converts the signed-in user's certification; only an approved one (status 0) converts,
     * anything else gives null.
     */
    public static ProfessionalCertification toProfessionalCertification(PersonalInfo.ProfessionalCertificationBean bean) {
        // A null bean, or any status but 0, returns null; for example, status 2 gives null. The
        // status copied below is therefore always 0.
        if (bean != null && bean.getStatus() == 0) {
            ProfessionalCertification expert = new ProfessionalCertification();
            expert.setComment(bean.getComment());
            expert.setDescription(bean.getDescription());
            expert.setStatus(bean.getStatus());
            return expert;
        }
        return null;
    }
}
