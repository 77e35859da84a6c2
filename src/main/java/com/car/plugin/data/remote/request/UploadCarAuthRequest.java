/*
 * Copies a CarAuthBean into the request sent by RemoteDataApi.uploadCarAuth; the constructor fills
 * all six fields and the setters let callers change them before sending.
 */
package com.car.plugin.data.remote.request;

import com.car.plugin.data.bean.CarAuthBean;

public class UploadCarAuthRequest extends BaseRequest {
    private String license_image_id;
    private String phone;
    private String model;
    private String plate_number;
    /**
     * Stored as float, so whatever the bean's getAge returns is assigned to a float here.
     */
    private float age;
    private String submodel;

    /**
     * Exposes the access_token field inherited from BaseRequest, which this class never sets
     * itself.
     */
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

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

    /**
     * Copies values as they are, nulls included; a bean without a plate number yields plate_number
     * null, whereas UploadExpertAuthRequest replaces null ids.
     */
    public UploadCarAuthRequest(CarAuthBean carBean) {
        license_image_id = carBean.getLicense_image_id();
        phone = carBean.getPhone();
        model = carBean.getModel();
        plate_number = carBean.getPlate_number();
        age = carBean.getAge();
        submodel = carBean.getSubmodel();
    }


}
