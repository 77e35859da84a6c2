/*
 * Builds cmcar_cirle_list1 events from a byte action and a circle name via chained setters.
 */
package com.car.plugin.report;

import com.car.plugin.device.BaseReport;

/**
 * 圈子列表相关信息上报
 */
public class CircleListOneReport extends BaseReport {

    public CircleListOneReport() {
        super("cmcar_cirle_list1");
    }

    public CircleListOneReport setAction(byte action){
        set("action", action);
        return this;
    }

    public CircleListOneReport setName(String name){
        set("name", name);
        return this;
    }

    /**
     * Mutable public statics, not final, so any caller can change these values.
     */
    public static byte TYPE_ONE = 1;
    public static byte TYPE_TWO = 2;
    public static byte TYPE_THREE = 3;
    public static byte TYPE_FOUR = 4;


}
