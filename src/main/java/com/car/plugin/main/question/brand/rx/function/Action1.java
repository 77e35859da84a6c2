/*
 * Callback that takes one argument and returns nothing; it is the base of the subscribe action.
 */
package com.car.plugin.main.question.brand.rx.function;

public interface Action1<T> {
    void call(T t);
}
