package com.car.plugin.base;

/**
 * Common view interface
 */
public interface BaseView<T> {

    /**
     * Binds this view to its presenter; T fixes the presenter type it accepts.
     */
    void setPresenter(T presenter);
}
