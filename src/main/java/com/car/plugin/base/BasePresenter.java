package com.car.plugin.base;

/**
 * Common presenter interface
 */
public interface BasePresenter {
}
