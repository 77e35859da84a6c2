/*
 * Process-wide holder of a single int value. getInstance always returns the one SharedState
 * created lazily by InstanceHolder. The package-private constructor keeps other packages from
 * making more instances.
 */
package com.car.plugin.common;

public class SharedState {

    private int value;

    public static final SharedState getInstance() {
        return InstanceHolder.INSTANCE;
    }

    SharedState() {
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
