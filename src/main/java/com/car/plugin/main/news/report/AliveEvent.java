/*
 * Collects one user's profile attributes through chained setters and sends them as a single
 * "cmcar_alive" event through HostInfocReporter. Each setter stores one value and returns this, so
 * a caller can build the event in one expression ending in send(). Any value that was never set
 * keeps its default of 0 or the empty string.
 */
package com.car.plugin.main.news.report;

import com.car.plugin.device.HostInfocReporter;

import java.util.HashMap;
import java.util.Map;

public class AliveEvent {

    private byte expert = 0;//	专家 默认0
    private String expertInfor = "";//	专家介绍 默认空字段
    private byte carOwner = 0;//	车主 默认0
    private String carType = "";//	车型 默认空字段
    private short carAge = 0;//	车龄 默认0
    private String city= "";//	城市 默认空字段
    private byte gender = 0;// 性别 默认0
    private String wechatName = "";//	微信名 默认空字段
    private String userId = "";//	id 默认空字段


    public AliveEvent setExpert(byte expert) {
        this.expert = expert;
        return this;
    }

    public AliveEvent setExpertInfor(String expertInfor) {
        this.expertInfor = expertInfor;
        return this;
    }

    public AliveEvent setCarOwner(byte carOwner) {
        this.carOwner = carOwner;
        return this;
    }

    public AliveEvent setCarType(String carType) {
        this.carType = carType;
        return this;
    }

    public AliveEvent setCarAge(short carAge) {
        this.carAge = carAge;
        return this;
    }

    public AliveEvent setCity(String city) {
        this.city = city;
        return this;
    }

    public AliveEvent setGender(byte gender) {
        this.gender = gender;
        return this;
    }

    public AliveEvent setWechatName(String wechatName) {
        this.wechatName = wechatName;
        return this;
    }

    public AliveEvent setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void send() {
        final Map<String, String> attrs = new HashMap<>();

        // The numeric fields become decimal text through + "", so every attribute reaches the
        // reporter as a string; for example, carAge 5 is sent as "5". The map keys are all lower
        // case, unlike the field names.
        attrs.put("expert", expert + "");
        // A null passed to a String setter goes into the map as a null value, which HashMap
        // accepts.
        attrs.put("expertinfor", expertInfor);
        attrs.put("carowner", carOwner + "");
        attrs.put("cartype", carType);
        attrs.put("carage", carAge + "");
        attrs.put("city", city);
        attrs.put("gender", gender + "");
        attrs.put("wechatname", wechatName);
        attrs.put("userid", userId);

        HostInfocReporter.reportEvent("cmcar_alive", attrs);
    }

}
