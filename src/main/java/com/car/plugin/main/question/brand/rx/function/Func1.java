/*
 * One-argument function, used for value mappers and for operators that turn subscribers into
 * subscribers.
 */
package com.car.plugin.main.question.brand.rx.function;

public interface Func1<T, R>{

    R call(T t);
}
