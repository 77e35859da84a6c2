/*
 * Mutable holder for a car's firm and type strings; both stay null until their setters are called.
 */
package com.car.plugin.setting.bean;

public class CarTypeBean {

    private String carFirm;
    private String carType;

    public String getCarFirm() {
        return carFirm;
    }

    public void setCarFirm(String carFirm) {
        this.carFirm = carFirm;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }
}
