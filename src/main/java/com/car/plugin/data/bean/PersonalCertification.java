/*
 * Holds a user's car-owner certification and passes it between Android components as a Parcel. An
 * instance is built either with the no-arg constructor and setters, or by toPersonalCertification,
 * which copies fields from a PersonalInfo.PersonalCertificationBean. The Parcel constructor and
 * writeToParcel must handle the six fields in the same order: status, description, model_name,
 * model_subname, age, comment.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An approved car-owner certification: the car model and the car's age.
 */
public class PersonalCertification implements Parcelable {
    /**
     * The converter only accepts beans whose status is 0, so a converted instance carries 0 here.
     */
    private int status;
    private String description;
    private String model_name;
    private String model_subname;
    /**
     * Kept as a float, so fractional ages such as 2.5 survive the Parcel round trip.
     */
    private float age;
    private String comment;

    public PersonalCertification() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping two string reads would
     * silently swap their values, and misplacing the float read would corrupt every field after
     * it.
     */
    PersonalCertification(Parcel in) {
        status = in.readInt();
        description = in.readString();
        model_name = in.readString();
        model_subname = in.readString();
        age = in.readFloat();
        comment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(description);
        dest.writeString(model_name);
        dest.writeString(model_subname);
        dest.writeFloat(age);
        dest.writeString(comment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android unparcels through this public static CREATOR field, which here is a
     * PersonalCertificationCreator.
     */
    public static final Parcelable.Creator<PersonalCertification> CREATOR = new PersonalCertificationCreator();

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

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getModel_subname() {
        return model_subname;
    }

    public void setModel_subname(String model_subname) {
        this.model_subname = model_subname;
    }

    public float getAge() {
        return age;
    }

    public void setAge(float age) {
        this.age = age;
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
    public static PersonalCertification toPersonalCertification(PersonalInfo.PersonalCertificationBean bean) {
        // A null bean, or a status of 1 (in review) or 2 (refused), returns null, so callers must
        // check for null. For example, a bean with status 1 gives null.
        if (bean != null && bean.getStatus() == 0) {
            PersonalCertification personal = new PersonalCertification();
            personal.setDescription(bean.getDescription());
            // The bean's model and subModel map onto model_name and model_subname, because the two
            // classes name these fields differently.
            personal.setModel_name(bean.getModel());
            personal.setModel_subname(bean.getSubModel());
            personal.setAge(bean.getAge());
            personal.setStatus(bean.getStatus());
            personal.setComment(bean.getComment());
            return personal;
        }
        return null;
    }
}
