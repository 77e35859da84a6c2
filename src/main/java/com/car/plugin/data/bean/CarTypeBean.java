/*
 * Plain mutable holder for two strings, carFirm and carType, with a getter and setter each and no
 * validation, so either may be null.
 */
package com.car.plugin.data.bean;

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
