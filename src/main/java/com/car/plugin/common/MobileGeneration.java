/*
 * Mobile network generation levels, each given a fixed integer code at construction.
 */
package com.car.plugin.common;

public enum MobileGeneration {
    UNKNOW(-1),
    NO(0),
    _2G(3),
    _3G(4),
    _4G(5);

    private final int value;

    MobileGeneration(int value) {
        this.value = value;
    }

}
