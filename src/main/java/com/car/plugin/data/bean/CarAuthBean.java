/*
 * Parcelable form bean for a car-owner certification. Five strings and a float age move between
 * screens through writeToParcel and the Parcel constructor in one fixed order.
 */
package com.car.plugin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The car-owner certification form: licence photo id, phone, car model, plate and car age.
 */
public class CarAuthBean implements Parcelable {
    private String license_image_id;
    private String phone;
    private String model;
    private String submodel;
    private String plate_number;
    /**
     * This age is a float, while the certification age in OtherPersonInfo is an int.
     */
    private float age;

    public CarAuthBean() {
    }

    /**
     * Reads in writeToParcel's order: licence id, phone, model, submodel, plate, then age. Any
     * reordering on one side must be copied to the other.
     */
    CarAuthBean(Parcel in) {
        license_image_id = in.readString();
        phone = in.readString();
        model = in.readString();
        submodel = in.readString();
        plate_number = in.readString();
        age = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(license_image_id);
        dest.writeString(phone);
        dest.writeString(model);
        dest.writeString(submodel);
        dest.writeString(plate_number);
        dest.writeFloat(age);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild the form when it is read back from a parcel.
     */
    public static final Parcelable.Creator<CarAuthBean> CREATOR = new CarAuthBeanCreator();

    public String getLicense_image_id() {
        return license_image_id;
    }

    public void setLicense_image_id(String license_image_id) {
        this.license_image_id = license_image_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSubmodel() {
        return submodel;
    }

    public void setSubmodel(String submodel) {
        this.submodel = submodel;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public float getAge() {
        return age;
    }

    public void setAge(float age) {
        this.age = age;
    }
}
