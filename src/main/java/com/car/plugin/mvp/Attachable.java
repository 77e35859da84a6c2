package com.car.plugin.mvp;

/**
 * Lets a presenter hand itself to its view, as BasePresenter's constructor does.
 */
public interface Attachable<T> {
    void setPresenter(T t);

    /**
     * The name UserCenterPresenter calls; the same as setPresenter.
     */
    default void attachView(T t) {
        setPresenter(t);
    }
}
