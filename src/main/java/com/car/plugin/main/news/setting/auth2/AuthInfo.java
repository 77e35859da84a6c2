package com.car.plugin.main.news.setting.auth2;

/**
 * Payload for the dialog; show picks the car or expert part by type.
 */
public class AuthInfo {

    private CarAuthInfo car;
    private ExpertAuthInfo expert;

    public CarAuthInfo getCar() {
        return car;
    }

    public ExpertAuthInfo getExpert() {
        return expert;
    }

    public void setExpert(ExpertAuthInfo expert) {
        this.expert = expert;
    }
}
